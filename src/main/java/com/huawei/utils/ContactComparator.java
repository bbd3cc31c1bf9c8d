/*
 * Sorts contacts by presence state first, then by pinyin under a Chinese-locale Collator. Among
 * states 1, 2 and 0, the order is 1, then 2, then 0. Contacts with equal states are ordered by
 * pinyin, falling back to the name when the pinyin is empty. getIns returns a shared instance.
 */
package com.huawei.utils;

import com.huawei.common.PersonalContact;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class ContactComparator implements Comparator<PersonalContact> {
    private static ContactComparator ins = new ContactComparator();
    private Comparator<Object> cmp;

    public ContactComparator() {
        this.cmp = Collator.getInstance(Locale.CHINA);
    }

    @Override
    public int compare(PersonalContact lhs, PersonalContact rhs) {
        String lhsPinYin = getPinYin(lhs);
        String rhsPinYin = getPinYin(rhs);
        if (1 == lhs.getStatePresence() && 1 != rhs.getStatePresence()) {
            return -1;
        }
        if (2 == lhs.getStatePresence() && rhs.getStatePresence() == 0) {
            return -1;
        }

        if (lhs.getStatePresence() == rhs.getStatePresence()) {
            // A contact without pinyin or name sorts before one that has them; two such contacts
            // compare equal.
            if (lhsPinYin == null || rhsPinYin == null) { // 拼音为空则排在前面
                return lhsPinYin == rhsPinYin ? 0 : (lhsPinYin == null ? -1 : 1);
            }
            return this.cmp.compare(lhsPinYin, rhsPinYin);
            // 按字母排序
        }
        else {
            // Any other pair of differing states puts lhs after rhs.
            return 1;
        }
    }

    private String getPinYin(PersonalContact contact) {
        if (contact == null) {
            return null;
        }
        String name = contact.getNamePinyin();
        // An empty pinyin falls back to the name, so a contact sorts by its raw name until its
        // pinyin is filled in.
        if (StringUtil.isStringEmpty(name)) {
            name = contact.getName();
        }
        return name;
    }

    public static ContactComparator getIns() {
        return ins;
    }
}
