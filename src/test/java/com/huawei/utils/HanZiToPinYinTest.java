/*
 * Checks that HanYuPinYin turns Chinese characters into lowercase pinyin and keeps Latin letters
 * and digits. Sorting contact names by that pinyin with a Collator for Locale.CHINA orders them by
 * sound.
 */
package com.huawei.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/** Contact names get the pinyin that the contact lists sort and search by. */
public class HanZiToPinYinTest {
    @Test
    public void namesBecomePinyinAndSortByIt() {
        assertEquals("zhangsan", HanYuPinYin.toHanYuPinyin("张三"));
        // In a mixed name the Latin letters are lowercased as well, while the digit is kept.
        assertEquals("lilei2", HanYuPinYin.toHanYuPinyin("李Lei2"));
        assertEquals("kou", HanYuPinYin.toHanYuPinyin("蔻"));
        // A name with no Chinese characters keeps its case: "Bob" stays "Bob", not "bob".
        assertEquals("Bob", HanYuPinYin.toHanYuPinyin("Bob"));
        // the search key keeps each Chinese character apart
        assertEquals("zhang$san$", HanYuPinYin.toHanYuPinyin(HanYuPinYin.selectIsoLateChinese("张a三")));

        List<String> names = new ArrayList<String>(Arrays.asList("周杰", "阿强", "王五", "Bob", "李四"));
        final Collator collator = Collator.getInstance(Locale.CHINA);
        Collections.sort(names, new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                // Each comparison converts both names again. The Collator is used instead of
                // String.compareTo because compareTo would put "Bob" first ('B' is 66, 'a' is 97),
                // while the Collator places it between "aqiang" and "lisi".
                return collator.compare(HanYuPinYin.toHanYuPinyin(lhs), HanYuPinYin.toHanYuPinyin(rhs));
            }
        });
        assertEquals(Arrays.asList("阿强", "Bob", "李四", "王五", "周杰"), names);
    }
}
