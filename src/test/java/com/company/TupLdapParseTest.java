/*
 * Checks that TupLdapParse.parserLdapResultValue fills a TupResultValue from a tagged LDAP result,
 * with numbers boxed as Integer and text kept as String. It also checks that parsing tolerates
 * unknown tags and input that stops mid-tag.
 */
package com.company;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TupLdapParseTest {
    @Test
    public void readsEveryResultField() {
        // The unknown tag must be skipped without failing. ulRetCode is present in the input but
        // is not asserted here.
        TupResultValue v = TupLdapParse.parserLdapResultValue("<result><ulMsgId>4</ulMsgId><ulSeqNo>12</ulSeqNo>"
                + "<ulRetCode>0</ulRetCode><ulFlag>1</ulFlag><ulIndex>2</ulIndex><caAttribute>cn</caAttribute>"
                + "<caValue>Alice Zhang</caValue><cookie>abc</cookie><unknown>9</unknown></result>");
        assertEquals(Integer.valueOf(4), v.getUlMsgId());
        assertEquals(Integer.valueOf(12), v.getUlSeqNo());
        assertEquals(Integer.valueOf(1), v.getUlFlag());
        assertEquals(Integer.valueOf(2), v.getUlIndex());
        assertEquals("cn", v.getCaAttribute());
        assertEquals("Alice Zhang", v.getCaValue());
        assertEquals("abc", v.getCookie());
    }

    @Test
    public void malformedTextKeepsWhatWasRead() {
        // The text stops inside an unclosed caValue, yet ulCode, read before that point, must
        // still come back as 23.
        TupResultValue v = TupLdapParse.parserLdapResultValue("<result><ulCode>23</ulCode><caValue>x");
        assertEquals(Integer.valueOf(23), v.getUlCode());
    }
}
