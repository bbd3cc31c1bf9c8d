/*
 * Checks the XML that CorpManagerParam builds for a corporate directory download and for
 * initialization, by reading single elements back with TupParser.findStringElement.
 */
package common;

import static org.junit.Assert.assertEquals;

import object.CorpdirDownloadInfo;

import org.junit.Test;

public class CorpManagerParamTest {
    @Test
    public void downloadInfoCarriesEveryField() {
        CorpdirDownloadInfo info = new CorpdirDownloadInfo();
        info.setAccount("ftpuser");
        info.setPassword("secret");
        info.setFTPAddress("127.0.0.1");
        info.setLocalCorpDirPath("/tmp/corp");
        info.setLocalCorpDirName("NetaddrBook.vcf");
        info.setRemoteCorpDirName("./Netaddrs.vcf");
        String xml = CorpManagerParam.getDownloadInfo(info);
        assertEquals("ftpuser", TupParser.findStringElement(xml, "<account>", "</account>", ""));
        assertEquals("secret", TupParser.findStringElement(xml, "<password>", "</password>", ""));
        assertEquals("127.0.0.1", TupParser.findStringElement(xml, "<FTPAddress>", "</FTPAddress>", ""));
        // The port was never set and comes out as "0".
        assertEquals("0", TupParser.findStringElement(xml, "<FTPPort>", "</FTPPort>", ""));
        assertEquals("/tmp/corp", TupParser.findStringElement(xml, "<localCorpDirPath>", "</localCorpDirPath>", ""));
        assertEquals("NetaddrBook.vcf", TupParser.findStringElement(xml, "<localCorpDirName>", "</localCorpDirName>", ""));
        // A version name that was never set appears as the text "null", not as an empty element.
        assertEquals("null", TupParser.findStringElement(xml, "<localVerName>", "</localVerName>", ""));
    }

    @Test
    public void initInfoNestsSettingsInInitNet() {
        // The values 10, 3 and "/log" come back as maxSize, fileCount and logPath; the 2 is not
        // checked.
        String xml = CorpManagerParam.getInitInfo(10, 3, 2, "/log");
        // The settings are read only from inside initNet, so they pass only if they are nested
        // there.
        String init = TupParser.findStringElement(xml, "<initNet>", "</initNet>", "");
        assertEquals("10", TupParser.findStringElement(init, "<maxSize>", "</maxSize>", ""));
        assertEquals("3", TupParser.findStringElement(init, "<fileCount>", "</fileCount>", ""));
        assertEquals("/log", TupParser.findStringElement(init, "<logPath>", "</logPath>", ""));
    }
}
