/*
 * Feeds NotifyParser the tag strings that conference notifications carry and checks the objects it
 * builds. List entries use tags ending in their index (ucConfID0, ucConfID1), counted by
 * usConfCount. Site names are Base64. Floor attendees are indexed the same way, with their count
 * passed as an argument. Two byte helpers read a big-endian integer and the length up to a zero
 * byte.
 */
package evvovex.parser;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import evvovex.common.TupBool;
import evvovex.object.ConfList;
import evvovex.object.FloorAttendee;
import evvovex.object.SiteInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NotifyParserTest {
    @Test
    public void parsesNumberedConferenceList() {
        ConfList list = NotifyParser.parseConfList("<usConfCount>2</usConfCount><usConfStartSeq>0</usConfStartSeq>"
                + "<ucRemainConf>1</ucRemainConf><ucConfID0>1001</ucConfID0><ucConfName0>Weekly</ucConfName0>"
                + "<udwConfStartTime0>100</udwConfStartTime0><udwConfEndTime0>200</udwConfEndTime0>"
                + "<ucConfID1>1002</ucConfID1><ucConfName1>Review</ucConfName1>");
        // The count of 2 comes from usConfCount; the second entry is built even though it has
        // fewer tags.
        assertEquals(2, list.getConfCount());
        // ucRemainConf 1 becomes TUP_TRUE.
        assertEquals(TupBool.TUP_TRUE, list.getHasRemainConf());
        assertEquals("1001", list.getConfInfoList().get(0).getConfID());
        assertEquals("Weekly", list.getConfInfoList().get(0).getConfName());
        assertEquals(200, list.getConfInfoList().get(0).getUdwConfEndTime());
        assertEquals("Review", list.getConfInfoList().get(1).getConfName());
        // A tag missing from an entry gives -1.
        assertEquals(-1, list.getConfInfoList().get(1).getUdwConfStartTime());
    }

    @Test
    public void missingCountGivesEmptyList() {
        ConfList list = NotifyParser.parseConfList("<ucRemainConf>0</ucRemainConf>");
        // Without usConfCount no entries are built.
        assertEquals(0, list.getConfInfoList().size());
        assertEquals(TupBool.TUP_FALSE, list.getHasRemainConf());
    }

    @Test
    public void siteNameIsBase64() {
        // Base64.DEFAULT adds a trailing newline, which the parser must tolerate when it decodes.
        String name = Base64.encodeToString("Room A".getBytes(), Base64.DEFAULT);
        SiteInfo site = NotifyParser.parseSiteInfo("<name>" + name + "</name><number>2001</number><ucM>1</ucM>"
                + "<ucT>3</ucT><ucMute>1</ucMute><ucJoinConf>1</ucJoinConf>");
        assertEquals("Room A", site.getName());
        assertEquals("2001", site.getNumber());
        assertEquals(1, site.getM());
        assertEquals(3, site.getT());
        assertEquals(1, site.getIsMute());
        // A site with no chair tag gets -1.
        assertEquals(-1, site.getIsChair());
    }

    @Test
    public void parsesFloorAttendeesAndBinaryRecords() {
        List<FloorAttendee> floor = NotifyParser.parseFloorAttendee("<m0>1</m0><t0>2</t0><volumn0>50</volumn0>"
                + "<m1>1</m1><t1>4</t1>", 2);
        assertEquals(2, floor.size());
        assertEquals(50, floor.get(0).getVolumn());
        assertEquals(4, floor.get(1).getT());
        // Big-endian: 1 × 256 + 2 = 258.
        assertEquals(258, NotifyParser.byteArrayToInt(new byte[] {1, 2}, 2));
        // Counts bytes up to the first zero: "abc" gives 3, and 'd' is ignored.
        assertEquals(3, NotifyParser.getStrlen(new byte[] {'a', 'b', 'c', 0, 'd'}, 5));
    }
}
