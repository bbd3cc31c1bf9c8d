package com.huawei.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.huawei.common.PersonalContact;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** The downloaded enterprise address book (NetaddrBook.vcf) becomes the contact list, sorted by name. */
public class AnalysisUtilTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private List<PersonalContact> parse(String vcf) throws Exception {
        FileOutputStream out = new FileOutputStream(new File(dir.getRoot(), "NetaddrBook.vcf"));
        out.write(vcf.replace("\n", "\r\n").getBytes("UTF-8"));
        out.close();
        return AnalysisUtil.analysisNetAddrBook(dir.getRoot().getPath());
    }

    @Test
    public void blankLinesAreSkippedAndABrokenFileIsAFailure() throws Exception {
        List<PersonalContact> list = parse("BEGIN:VCARD\nN:周杰\nTEL;WORK;VIDEO:1002\nEND:VCARD\n\n"
                + "BEGIN:VCARD\nN:阿强\nTEL;WORK;VIDEO:1001\nEND:VCARD\n");
        assertEquals(2, list.size());
        assertEquals("阿强", list.get(0).getName());
        assertEquals("1001", list.get(0).getNumberOne());
        assertEquals("周杰", list.get(1).getName());

        // a record whose BEGIN is missing: not the cards before it as if that were all
        assertNull(parse("BEGIN:VCARD\nN:周杰\nEND:VCARD\nN:阿强\nEND:VCARD\n"));
    }
}
