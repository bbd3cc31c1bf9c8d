/*
 * Converts text that contains ideographs in the range U+4E00 to U+9FA5 to lowercase pinyin, using
 * the tokens that HanZiToPinYin produces. It also provides helpers that pull those characters,
 * optionally with trailing digits, out of a string.
 */
package com.huawei.utils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HanYuPinYin
{
    public static String toHanYuPinyin(String str)
    {
        if (str == null)
        {
            return null;
        }
        String words;
        words = selectChinese(str);
        // A string with no such characters is returned as is, without lowercasing.
        if (words == null || words.length() == 0)
        {
            return str;
        }
        
        // The whole input is tokenized, not only its Chinese part, so other tokens keep their
        // source text. An empty token list yields "".
        ArrayList<HanZiToPinYin.Token> list = HanZiToPinYin.getInstance().get(str);
        StringBuilder pinyinBuffer = new StringBuilder();
        if (list != null && list.size() > 0)
        {
            for (HanZiToPinYin.Token token : list)
            {
                // type 2 marks a token converted to pinyin
                if (2 == token.type)
                {
                    pinyinBuffer.append(token.target);
                }
                else
                {
                    pinyinBuffer.append(token.source);
                }
            }
        }
        return pinyinBuffer.toString().toLowerCase();
    }
    
    /**
     * select chinese
     *
     */
    public static String selectChinese(String str)
    {
        return selectChinese(str, false);
    }
    
    private static String selectChinese(String str, boolean mratch)
    {
        // 去掉所有特殊字符
        String regEx;
        // When mratch is true, digits that directly follow a character are kept. For example,
        // "a中12b文" gives "中12文" with true and "中文" with false.
        regEx = "[\u4e00-\u9fa5]" + ((mratch) ? ("\\d*") : (""));
        StringBuilder stringbuffer = new StringBuilder();
        Pattern p = Pattern.compile(regEx);
        Matcher matcheraccent = p.matcher(str);
        
        while (matcheraccent.find())
        {
            stringbuffer.append(matcheraccent.group());
        }
        
        return stringbuffer.toString();
    }
    
    /**
     * Appends "$" after every matched character, so "a中文" gives "中$文$".
     */
    public static String selectIsoLateChinese(String str)
    {
        // 去掉所有特殊字符
        StringBuilder stringbuffer = new StringBuilder();
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher matcheraccent = p.matcher(str);
        
        while (matcheraccent.find())
        {
            stringbuffer.append(matcheraccent.group());
            stringbuffer.append("$");
        }
        return stringbuffer.toString();
    }
    
    public static String selectChineseAndNum(String str)
    {
        return selectChinese(str, true);
    }
}
