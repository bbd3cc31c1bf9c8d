/*
 * Checks TupParser's certificate date parsing and its two field checks, under Robolectric with a
 * bare Application. A tagged text is read field by field into a DateTime, with sec64 as a long.
 * checkInt and checkString each return a boolean for a value and a field name.
 */
package cmpt.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cmpt.object.DateTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TupParserTest {
    @Test
    public void parsesCertificateDate() {
        // The tags come in one fixed order, but each assertion reads a single field, so the test
        // only needs every tag to be found.
        DateTime t = TupParser.parseCertDateTime("<year>2030</year><month>6</month><day>15</day><hour>8</hour>"
                + "<minute>30</minute><second>5</second><sec64>1907735405</sec64>");
        assertEquals(2030, t.getYear());
        assertEquals(6, t.getMonth());
        assertEquals(15, t.getDay());
        assertEquals(1907735405L, t.getSec64());
    }

    @Test
    public void missingFieldsAreZeroAndChecksFollowTheirBounds() {
        // A non-numeric year and absent fields, sec64 included, all come back as zero rather than
        // raising an exception.
        DateTime t = TupParser.parseCertDateTime("<year>x</year>");
        assertEquals(0, t.getYear());
        assertEquals(0L, t.getSec64());
        // checkInt passes -1 but fails -2, and checkString passes null but fails an empty string.
        assertTrue(TupParser.checkInt(-1, "f"));
        assertFalse(TupParser.checkInt(-2, "f"));
        assertTrue(TupParser.checkString(null, "f"));
        assertFalse(TupParser.checkString("", "f"));
    }
}
