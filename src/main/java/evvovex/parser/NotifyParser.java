/*
 * Turns conference notifications into model objects: tagged text for a conference list, one site
 * or a set of floor attendees, and a packed byte array for the attendee list. The text parsers
 * look up one element per field through TupParser, convert numbers with -1 as the fallback and
 * fill a new object, using indexed tag names such as <ucConfID0> for repeated entries. The binary
 * parser walks the byte array through one stream, reading fields in the widths of a size table and
 * decoding integers with byteArrayToInt and strings with getStrlen. The class has no fields, so
 * calls share no state.
 */
package evvovex.parser;

import android.util.Base64;

import evvovex.common.TupBool;
import evvovex.object.ConfInfo;
import evvovex.object.ConfList;
import evvovex.object.FloorAttendee;
import evvovex.object.SiteInfo;
import evvovex.sdk.TupParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static helpers and is never instantiated by the shown code.
 */
public class NotifyParser
{
    /**
     * Builds a ConfList from tagged text, reading the header counts before the entries because
     * usConfCount sets the loop bound. With a count of 2 the loop asks for <ucConfID0> and then
     * <ucConfID1>, and likewise for the other tags. A count that converts to -1 or 0 makes the
     * loop run zero times, and the result then carries an empty list.
     */
    public static ConfList parseConfList(String info)
    {
        ConfList confList = new ConfList();
        List<ConfInfo> listConfInfo = new ArrayList<ConfInfo>();
        String strRes = "";
        // Each lookup passes "" as the last argument to findStringElement, and each number
        // conversion passes -1 as its fallback.
        strRes = TupParser.findStringElement(info, "<usConfCount>", "</usConfCount>", "");
        confList.setConfCount(TupParser.stringToInt(strRes, -1));
        strRes = TupParser.findStringElement(info, "<usConfStartSeq>", "</usConfStartSeq>", "");
        confList.setConfStartSeq(TupParser.stringToInt(strRes, -1));
        strRes = TupParser.findStringElement(info, "<ucRemainConf>", "</ucRemainConf>", "");
        // The numeric flag is mapped through TupBool.getByIndex, so a missing or non-numeric value
        // hands -1 to that lookup.
        confList.setHasRemainConf(TupBool.getByIndex(TupParser.stringToInt(strRes, -1)));
        
        for (int i = 0; i < confList.getConfCount(); i++)
        {
            ConfInfo confInfo = new ConfInfo();
            // The entry index i is appended to every tag name, so entry 3 is read only from tags
            // such as <ucConfName3>.
            strRes = TupParser.findStringElement(info, "<ucConfID" + i + ">", "</ucConfID" + i + ">", "");
            confInfo.setConfID(strRes);
            strRes = TupParser.findStringElement(info, "<ucConfName" + i + ">", "</ucConfName" + i + ">", "");
            confInfo.setConfName(strRes);
            strRes = TupParser.findStringElement(info, "<ucConfDesc" + i + ">", "</ucConfDesc" + i + ">", "");
            confInfo.setUcConfDesc(strRes);
            strRes = TupParser.findStringElement(info, "<udwConfStartTime" + i + ">", "</udwConfStartTime" + i + ">",
                "");
            // Start and end times are stored as int values, again with -1 as the conversion
            // fallback.
            confInfo.setUdwConfStartTime(TupParser.stringToInt(strRes, -1));
            strRes = TupParser.findStringElement(info, "<udwConfEndTime" + i + ">", "</udwConfEndTime" + i + ">", "");
            confInfo.setUdwConfEndTime(TupParser.stringToInt(strRes, -1));
            listConfInfo.add(confInfo);
        }
        
        // The list is attached even when no entries were read, so callers get an empty list rather
        // than none.
        confList.setConfInfoList(listConfInfo);
        
        return confList;
    }
    
    /**
     * Fills one SiteInfo from a flat set of tags without indexes. Only the name arrives
     * Base64-encoded. Every numeric field passes -1 as its fallback, unlike parseAttendeeList,
     * which stores 0 once its input runs out.
     */
    public static SiteInfo parseSiteInfo(String info)
    {
        SiteInfo siteinfo = new SiteInfo();
        String strRes = "";
        
        // Base64.decode with DEFAULT throws IllegalArgumentException on malformed input, and that
        // exception leaves this method without a result.
        strRes = TupParser.findStringElement(info, "<name>", "</name>", "");
        
        // The decoded bytes become a String in the platform default charset.
        byte[] b = Base64.decode(strRes, Base64.DEFAULT);
        siteinfo.setName(new String(b));
        strRes = TupParser.findStringElement(info, "<number>", "</number>", "");
        siteinfo.setNumber(strRes);
        strRes = TupParser.findStringElement(info, "<dwUnJoinReason>", "</dwUnJoinReason>", "");
        siteinfo.setDwUnJoinReason(TupParser.stringToInt(strRes, -1));
        strRes = TupParser.findStringElement(info, "<autoViewSeq>", "</autoViewSeq>", "");
        siteinfo.setwAutoViewSeq(TupParser.stringToInt(strRes, -1));
        strRes = TupParser.findStringElement(info, "<autoBroadSeq>", "</autoBroadSeq>", "");
        siteinfo.setwAutoBroadSeq(TupParser.stringToInt(strRes, -1));
        strRes = TupParser.findStringElement(info, "<ucAutoView>", "</ucAutoView>", "");
        siteinfo.setIsAutoView(TupParser.stringToInt(strRes, -1));
        strRes = TupParser.findStringElement(info, "<ucAutoBroad>", "</ucAutoBroad>", "");
        siteinfo.setIsAutoBroad(TupParser.stringToInt(strRes, -1));
        strRes = TupParser.findStringElement(info, "<ucSiteNum>", "</ucSiteNum>", "");
        siteinfo.setSiteNum(TupParser.stringToInt(strRes, -1));
        strRes = TupParser.findStringElement(info, "<ucIsUsed>", "</ucIsUsed>", "");
        siteinfo.setIsUsed(TupParser.stringToInt(strRes, -1));
        strRes = TupParser.findStringElement(info, "<ucJoinConf>", "</ucJoinConf>", "");
        siteinfo.setJoinConf(TupParser.stringToInt(strRes, -1));
        strRes = TupParser.findStringElement(info, "<ucM>", "</ucM>", "");
        siteinfo.setM(TupParser.stringToInt(strRes, -1));
        strRes = TupParser.findStringElement(info, "<ucT>", "</ucT>", "");
        siteinfo.setT(TupParser.stringToInt(strRes, -1));
        strRes = TupParser.findStringElement(info, "<ucType>", "</ucType>", "");
        siteinfo.setType(TupParser.stringToInt(strRes, -1));
        strRes = TupParser.findStringElement(info, "<ucIsPSTN>", "</ucIsPSTN>", "");
        siteinfo.setIsPSTN(TupParser.stringToInt(strRes, -1));
        strRes = TupParser.findStringElement(info, "<ucGetName>", "</ucGetName>", "");
        siteinfo.setIsGetName(TupParser.stringToInt(strRes, -1));
        strRes = TupParser.findStringElement(info, "<ucGetNumber>", "</ucGetNumber>", "");
        siteinfo.setIsGetNumber(TupParser.stringToInt(strRes, -1));
        strRes = TupParser.findStringElement(info, "<ucMute>", "</ucMute>", "");
        siteinfo.setIsMute(TupParser.stringToInt(strRes, -1));
        strRes = TupParser.findStringElement(info, "<ucSilent>", "</ucSilent>", "");
        siteinfo.setIsSilent(TupParser.stringToInt(strRes, -1));
        strRes = TupParser.findStringElement(info, "<ucReqTalk>", "</ucReqTalk>", "");
        siteinfo.setIsReqTalk(TupParser.stringToInt(strRes, -1));
        strRes = TupParser.findStringElement(info, "<ucTPMain>", "</ucTPMain>", "");
        siteinfo.setIsTPMain(TupParser.stringToInt(strRes, -1));
        strRes = TupParser.findStringElement(info, "<ucScreenNum>", "</ucScreenNum>", "");
        siteinfo.setScreenNum(TupParser.stringToInt(strRes, -1));
        strRes = TupParser.findStringElement(info, "<ucHasRefresh>", "</ucHasRefresh>", "");
        siteinfo.setHasRefresh(TupParser.stringToInt(strRes, -1));
        strRes = TupParser.findStringElement(info, "<ucChair>", "</ucChair>", "");
        siteinfo.setIsChair(TupParser.stringToInt(strRes, -1));
        strRes = TupParser.findStringElement(info, "<ucLocalMute>", "</ucLocalMute>", "");
        siteinfo.setIsLocalMute(TupParser.stringToInt(strRes, -1));
        
        return siteinfo;
    }
    
    /**
     * Reads floorAttendeeNum entries from tags suffixed with the entry index, so entry 0 uses
     * <m0>, <t0> and <volumn0>. The count comes from the caller and not from info, so a zero or
     * negative count returns an empty list even when the tags are present.
     */
    public static List<FloorAttendee> parseFloorAttendee(String info, int floorAttendeeNum)
    {
    	List<FloorAttendee> listFloorAttendee = new ArrayList<FloorAttendee>();
        String strRes = "";
        for (int i = 0; i < floorAttendeeNum; i++)
        {
        	FloorAttendee siteinfo = new FloorAttendee();
            strRes = TupParser.findStringElement(info, "<m" + i + ">", "</m" + i + ">", "");
            siteinfo.setM(TupParser.stringToInt(strRes, -1));
            strRes = TupParser.findStringElement(info, "<t" + i + ">", "</t" + i + ">", "");
            siteinfo.setT(TupParser.stringToInt(strRes, -1));
            strRes = TupParser.findStringElement(info, "<volumn" + i + ">", "</volumn" + i + ">", "");
            siteinfo.setVolumn(TupParser.stringToInt(strRes, -1));
            // Entries are appended in index order, so list position i matches the tag suffix i.
            listFloorAttendee.add(siteinfo);
        }
        return listFloorAttendee;
    }
    
    /**
     * Decodes the first size bytes of b as a big-endian unsigned value, and b must hold at least
     * size bytes. With size 4, a first byte of 0x80 or more gives a negative int, because the
     * shift reaches the sign bit.
     */
    public static int byteArrayToInt(byte[] b, int size)
    {
        int mask = 0xff;
        int ret = 0;
        
        for (int i = 0; i < size; i++)
        {
            // Masking with 0xff turns a byte such as 0xFF, which Java holds as -1, into 255 before
            // the shift, which keeps its sign bits out of the higher positions. The first byte
            // gets the largest shift: {0x01, 0x02} with size 2 gives (1 << 8) + 2 = 258. Because
            // the shifted bytes never overlap, the addition acts like a bitwise OR.
            ret += (b[i] & mask) << (size - 1 - i) * 8;
        }
        return ret;
    }
    
    /**
     * Returns the length of a zero-terminated string in the first len bytes: the index of the
     * first zero byte, or len when there is none. For example, 'a', 'b', 0 gives 2.
     */
    public static int getStrlen(byte[] bb, int len)
    {
        for (int i = 0; i < len; i++)
        {
            if (0 == bb[i])
            {
                return i;
            }
        }
        
        return len;
    }
    
    /**
     * Decodes the packed attendee block as back-to-back fixed-layout records of 356 bytes each,
     * the sum of arrMax: 193 + 131 + 4 + 2 + 2, eighteen single bytes, then 2 and 4. A null or
     * empty array yields an empty list. Any other array yields exactly 400 entries, so bytes past
     * 400 records are ignored, and records that start after the data ends keep empty strings and 0
     * values.
     */
    public static List<SiteInfo> parseAttendeeList(byte[] info)
    {
        System.out.println("info len " + (info == null ? 0 : info.length));
        List<SiteInfo> attlist = new ArrayList<SiteInfo>();
        if (info == null || info.length == 0)
        {
            System.out.println("info is empty !");
        }
        else
        {
            // One scratch buffer, sized to the largest field (the 193-byte name), is reused for
            // every read, and each decode looks only at the leading bytes of the field just read.
            byte[] bb = new byte[193];
            // A single stream carries the read position across all fields and records, so the
            // reads must follow the arrMax order exactly, or every later field is misaligned.
            ByteArrayInputStream is = new ByteArrayInputStream(info);
            
            /* byte size of each field of one attendee record, in read order */
            int[] arrMax = {193,
                            131,
                            4,
                            2,
                            2,
                            1,
                            1,
                            1,
                            1,
                            1,
                            1,
                            1,
                            1,
                            1,
                            1,
                            1,
                            1,
                            1,
                            1,
                            1,
                            1,
                            1,
                            1,
                            2,
                            4};
            
            // The loop runs a fixed 400 passes whatever info.length is, and each pass appends one
            // SiteInfo.
            for (int i = 0; i < 400; i++)
            {
                SiteInfo siteInfo = new SiteInfo();
                // ByteArrayInputStream.read returns -1 only when no bytes remain. Near the end of
                // the array it may return fewer bytes than requested.
                int count = is.read(bb, 0, arrMax[0]);
                String s = "";
                if (-1 == count)
                {
                    s = "";
                }
                else
                {
                    // The name ends at the first zero byte within its 193-byte slot, so "Room"
                    // followed by zero padding becomes "Room". The bytes are decoded in the
                    // platform default charset.
                    s = new String(bb, 0, getStrlen(bb, arrMax[0]));
                }
                siteInfo.setName(s);
                
                count = is.read(bb, 0, arrMax[1]);
                if (-1 == count)
                {
                    s = "";
                }
                else
                {
                    // The whole 131-byte slot is converted and then trimmed. String.trim strips
                    // characters up to and including the space character, which covers zero bytes,
                    // so padding at either end is removed.
                    s = new String(bb, 0, arrMax[1]);
                    s = s.trim();
                }
                siteInfo.setNumber(s);
                
                // Integer fields are big-endian: the 4 bytes 00 00 01 02 give 258.
                count = is.read(bb, 0, arrMax[2]);
                if (-1 == count)
                {
                    // Once the stream is exhausted, each integer field gets 0, not the -1 fallback
                    // used by parseSiteInfo.
                    siteInfo.setDwUnJoinReason(0);
                }
                else
                {
                    siteInfo.setDwUnJoinReason(byteArrayToInt(bb, 4));
                }
                
                count = is.read(bb, 0, arrMax[3]);
                if (-1 == count)
                {
                    siteInfo.setwAutoViewSeq(0);
                }
                else
                {
                    siteInfo.setwAutoViewSeq(byteArrayToInt(bb, 2));
                }
                
                count = is.read(bb, 0, arrMax[4]);
                if (-1 == count)
                {
                    siteInfo.setwAutoBroadSeq(0);
                }
                else
                {
                    siteInfo.setwAutoBroadSeq(byteArrayToInt(bb, 2));
                }
                // Single-byte fields follow from here, each decoded as an unsigned value from 0 to
                // 255.
                count = is.read(bb, 0, arrMax[5]);
                if (-1 == count)
                {
                    siteInfo.setIsAutoView(0);
                }
                else
                {
                    siteInfo.setIsAutoView(byteArrayToInt(bb, 1));
                }
                count = is.read(bb, 0, arrMax[6]);
                if (-1 == count)
                {
                    siteInfo.setIsAutoBroad(0);
                }
                else
                {
                    siteInfo.setIsAutoBroad(byteArrayToInt(bb, 1));
                }
                count = is.read(bb, 0, arrMax[7]);
                if (-1 == count)
                {
                    siteInfo.setSiteNum(0);
                }
                else
                {
                    siteInfo.setSiteNum(byteArrayToInt(bb, 1));
                }
                count = is.read(bb, 0, arrMax[8]);
                if (-1 == count)
                {
                    siteInfo.setIsUsed(0);
                }
                else
                {
                    siteInfo.setIsUsed(byteArrayToInt(bb, 1));
                }
                count = is.read(bb, 0, arrMax[9]);
                if (-1 == count)
                {
                    siteInfo.setJoinConf(0);
                }
                else
                {
                    siteInfo.setJoinConf(byteArrayToInt(bb, 1));
                }
                count = is.read(bb, 0, arrMax[10]);
                if (-1 == count)
                {
                    siteInfo.setM(0);
                }
                else
                {
                    siteInfo.setM(byteArrayToInt(bb, 1));
                }
                count = is.read(bb, 0, arrMax[11]);
                if (-1 == count)
                {
                    siteInfo.setT(0);
                }
                else
                {
                    siteInfo.setT(byteArrayToInt(bb, 1));
                }
                count = is.read(bb, 0, arrMax[12]);
                if (-1 == count)
                {
                    siteInfo.setType(0);
                }
                else
                {
                    siteInfo.setType(byteArrayToInt(bb, 1));
                }
                count = is.read(bb, 0, arrMax[13]);
                if (-1 == count)
                {
                    siteInfo.setIsPSTN(0);
                }
                else
                {
                    siteInfo.setIsPSTN(byteArrayToInt(bb, 1));
                }
                count = is.read(bb, 0, arrMax[14]);
                if (-1 == count)
                {
                    siteInfo.setIsGetName(0);
                }
                else
                {
                    siteInfo.setIsGetName(byteArrayToInt(bb, 1));
                }
                count = is.read(bb, 0, arrMax[15]);
                if (-1 == count)
                {
                    siteInfo.setIsGetNumber(0);
                }
                else
                {
                    siteInfo.setIsGetNumber(byteArrayToInt(bb, 1));
                }
                count = is.read(bb, 0, arrMax[16]);
                if (-1 == count)
                {
                    siteInfo.setIsMute(0);
                }
                else
                {
                    siteInfo.setIsMute(byteArrayToInt(bb, 1));
                }
                
                count = is.read(bb, 0, arrMax[17]);
                if (-1 == count)
                {
                    siteInfo.setIsSilent(0);
                }
                else
                {
                    siteInfo.setIsSilent(byteArrayToInt(bb, 1));
                }
                
                count = is.read(bb, 0, arrMax[18]);
                if (-1 == count)
                {
                    siteInfo.setIsReqTalk(0);
                }
                else
                {
                    siteInfo.setIsReqTalk(byteArrayToInt(bb, 1));
                }
                
                count = is.read(bb, 0, arrMax[19]);
                if (-1 == count)
                {
                    siteInfo.setIsTPMain(0);
                }
                else
                {
                    siteInfo.setIsTPMain(byteArrayToInt(bb, 1));
                }
                
                count = is.read(bb, 0, arrMax[20]);
                if (-1 == count)
                {
                    siteInfo.setScreenNum(0);
                }
                else
                {
                    siteInfo.setScreenNum(byteArrayToInt(bb, 1));
                }
                
                count = is.read(bb, 0, arrMax[21]);
                if (-1 == count)
                {
                    siteInfo.setHasRefresh(0);
                }
                else
                {
                    siteInfo.setHasRefresh(byteArrayToInt(bb, 1));
                }
                
                count = is.read(bb, 0, arrMax[22]);
                if (-1 == count)
                {
                    siteInfo.setIsChair(0);
                }
                else
                {
                    siteInfo.setIsChair(byteArrayToInt(bb, 1));
                }
                
                count = is.read(bb, 0, arrMax[23]);
                if (-1 == count)
                {
                    siteInfo.setIsLocalMute(0);
                }
                else
                {
                    siteInfo.setIsLocalMute(byteArrayToInt(bb, 1));
                }
                // The trailing 4-byte field is read only to advance the stream, so the next
                // record's name starts at the right offset; its value is discarded.
                count = is.read(bb, 0, arrMax[24]);
                attlist.add(siteInfo);
            }
            
            // ByteArrayInputStream.close is declared to throw IOException, so the call needs this
            // handler even though the list is already complete.
            try {
            	  is.close();
            } catch (IOException e) {
            	 e.printStackTrace();
            }
        }
        // The list holds records in stream order and is empty only for null or empty input.
        return attlist;
    }
}
