/*
 * Checks that TupParser.findStringElement returns the text between a given opening and closing
 * tag, or the default when the tag or the text is missing. It also checks that stringToInt gives
 * the default for text that is not a number or is empty.
 */
package common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TupParserTest {
    @Test
    public void findsElementAndParsesNumbers() {
        String text = "<tupCall><serverAddress>10.1.1.1</serverAddress><serverPort>5060</serverPort></tupCall>";
        assertEquals("10.1.1.1", TupParser.findStringElement(text, "<serverAddress>", "</serverAddress>", "x"));
        assertEquals(5060, TupParser.stringToInt(TupParser.findStringElement(text, "<serverPort>", "</serverPort>", ""), -1));
    }

    @Test
    public void missingElementOrBadNumberGivesDefault() {
        assertEquals("none", TupParser.findStringElement("<a>1</a>", "<b>", "</b>", "none"));
        assertEquals("none", TupParser.findStringElement(null, "<b>", "</b>", "none"));
        // A number with trailing letters is not parsed partly: "12a" gives the default, not 12.
        assertEquals(-1, TupParser.stringToInt("12a", -1));
        assertEquals(7, TupParser.stringToInt("", 7));
    }
}
