// Stand-in for the native corporate-directory library behind dorririx.CorpManager: a download copies the directory and version files beside this shadow to the requested local paths and reports through CorpManager's own callback.
package enginestub;

import common.TupParser;
import dorririx.CorpManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@Implements(CorpManager.class)
public class ShadowCorpManager {
    /** Result codes of a download: 0 done, 1 failed. */
    private static final int RESULT_OK = 0;
    private static final int RESULT_FAILED = 1;

    @RealObject
    private CorpManager realObject;

    @Implementation
    protected void tupCorpdirJniInit() {
    }

    @Implementation
    protected void tupCorpdirJniUninit() {
    }

    @Implementation
    protected int tupCorpdirInit(String xml) {
        return 0;
    }

    @Implementation
    protected int tupCorpdirUnInit() {
        return 0;
    }

    @Implementation
    protected int tupCorpdirDownloadNetAddr(String xml) {
        String dirPath = TupParser.findStringElement(xml, "<localCorpDirPath>", "</localCorpDirPath>", "");
        String dirName = TupParser.findStringElement(xml, "<localCorpDirName>", "</localCorpDirName>", "");
        String verPath = TupParser.findStringElement(xml, "<localVerPath>", "</localVerPath>", "");
        String verName = TupParser.findStringElement(xml, "<localVerName>", "</localVerName>", "");
        if (dirPath.length() == 0 || dirName.length() == 0) {
            return 1;
        }
        int result = RESULT_OK;
        try {
            copy("Netaddrs.vcf", new File(dirPath, dirName));
            if (verPath.length() > 0 && verName.length() > 0) {
                copy("Version.txt", new File(verPath, verName));
            }
        } catch (IOException e) {
            result = RESULT_FAILED;
        }
        realObject.processNotifyCallback(CorpManager.CORP_JNI_DOWNLOAD_NOTIFY_EVT, "<result>" + result + "</result>");
        return 0;
    }

    private static void copy(String dataFile, File to) throws IOException {
        byte[] data = DataFiles.read(dataFile);
        File dir = to.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        FileOutputStream out = new FileOutputStream(to);
        try {
            out.write(data);
        } finally {
            out.close();
        }
    }
}
