/*
 * Reads an XML result string into a TupResultValue with a pull parser, walking events until the
 * end of the document. The object is created on the start-document event, and each recognised
 * start tag fills one field from its text. Element nesting and order therefore do not matter, and
 * a repeated element keeps its last value.
 */
package com.company;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class TupLdapParse {
    public static TupResultValue parserLdapResultValue(String data){
        int eventType;

        // Stays null, and is returned as null, if an exception occurs before the start-document
        // event is handled.
        TupResultValue tupResultValue = null;

        try{
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();
            // A null data argument makes the StringReader constructor throw NullPointerException,
            // which the catch blocks below do not handle.
            xpp.setInput(new StringReader(data));
            eventType = xpp.getEventType();



            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        tupResultValue = new TupResultValue();
                        break;
                    case XmlPullParser.START_TAG:
                        if ("ulMsgId".equals(xpp.getName())) {
                            // new Integer throws NumberFormatException for empty or non-numeric
                            // text, which is not caught here and reaches the caller. nextText
                            // leaves the parser on the matching end tag, whose name is still this
                            // element's, so the checks below cannot match it again.
                            tupResultValue.setUlMsgId(new Integer(xpp.nextText()));
                        }
                        if ("ulVersion".equals(xpp.getName())) {
                            tupResultValue.setUlVersion(new Integer(xpp.nextText()));
                        }

                        if ("ulSeqNo".equals(xpp.getName())) {
                            tupResultValue.setUlSeqNo(new Integer(xpp.nextText()));
                        }

                        if ("ulRetCode".equals(xpp.getName())) {
                            tupResultValue.setUlRetCode(new Integer(xpp.nextText()));
                        }

                        if ("ulFlag".equals(xpp.getName())) {
                            tupResultValue.setUlFlag(new Integer(xpp.nextText()));
                        }

                        if ("ulCode".equals(xpp.getName())) {
                            tupResultValue.setUlCode(new Integer(xpp.nextText()));
                        }

                        if ("ulIndex".equals(xpp.getName())){
                            tupResultValue.setUlIndex(new Integer(xpp.nextText()));
                        }

                        if ("ulNum".equals(xpp.getName())){
                            tupResultValue.setUlNum(new Integer(xpp.nextText()));
                        }

                        if ("caAttribute".equals(xpp.getName())) {
                            tupResultValue.setCaAttribute(xpp.nextText());
                        }
                        if ("caValue".equals(xpp.getName())) {
                            tupResultValue.setCaValue(xpp.nextText());
                        }
                        if ("cookie".equals(xpp.getName())) {
                            tupResultValue.setCookie(xpp.nextText());
                        }
                        break;
                }
                eventType = xpp.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return tupResultValue;
    }

}
