// Stand-in helper for the native-library shadows: reads the small data files kept beside them in stubs/shadows/enginestub.
package enginestub;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

final class DataFiles {
    private DataFiles() {
    }

    /** The file from the test class path when it is there, else from stubs/shadows/enginestub under the project. */
    static byte[] read(String name) throws IOException {
        InputStream in = DataFiles.class.getResourceAsStream(name);
        if (in == null) {
            in = new FileInputStream(new File("stubs/shadows/enginestub", name));
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
