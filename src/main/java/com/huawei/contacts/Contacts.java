/*
 * Holds the in-memory contact list behind ContactLogic, re-sorting it with ContactComparator after
 * every add, and answers lookups by id, name or definition with a linear scan. getAllContacts
 * hands out the live list, so callers can remove or reorder entries directly.
 */
package com.huawei.contacts;

import com.huawei.common.LogSDK;
import com.huawei.common.PersonalContact;
import com.huawei.utils.ContactComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class Contacts {
    private List<PersonalContact> personalContacts = new ArrayList<PersonalContact>();

    /**
     * A null contact is ignored; each insert triggers a full re-sort.
     */
    public void add(PersonalContact personalContact) {
        if (null == personalContact) {
            LogSDK.i("contact:");
            return;
        }
        personalContacts.add(personalContact);
        Collections.sort(personalContacts, ContactComparator.getIns());
    }

    /**
     * Null elements inside the list are added too; ContactComparator has to cope with them during
     * the sort.
     */
    public void addContacts(List<PersonalContact> contacts) {
        if (null == contacts) {
            LogSDK.e("list is null");
            return;
        }
        personalContacts.addAll(contacts);
        Collections.sort(personalContacts, ContactComparator.getIns());
    }

    /**
     * Removes every entry whose id equals the argument's id; entries with a null id are never
     * removed.
     */
    public void remove(PersonalContact personalContact) {
        if (null == personalContact) {
            LogSDK.e("contact is null");
            return;
        }
        String contactId = personalContact.getContactId();
        Iterator<PersonalContact> contactIter = personalContacts.iterator();
        PersonalContact contact = null;
        while (contactIter.hasNext()) {
            contact = contactIter.next();
            if (contact != null && contact.getContactId() != null
                    && contact.getContactId().equals(contactId)) {
                contactIter.remove();
            }
        }
    }

    /**
     * Returns the first match, or a new empty PersonalContact rather than null when ID is null or
     * nothing matches, so callers cannot detect a miss by checking for null.
     */
    public PersonalContact getContactByID(String ID) {
        PersonalContact personalContact = new PersonalContact();
        if (ID != null) {
            for (PersonalContact personalContact1 : personalContacts) {
                if (null == personalContact1) {
                    continue;
                }
                if (ID.equals(personalContact1.getContactId())) {
                    return personalContact1;
                }
            }
        }
        return personalContact;
    }
    
    public PersonalContact getContactByName(String name) {
        PersonalContact personalContact = new PersonalContact();
        if (name != null) {
            for (PersonalContact personalContact1 : personalContacts) {
                if (null == personalContact1) {
                    continue;
                }
                if (name.equals(personalContact1.getName())) {
                    return personalContact1;
                }
            }
        }
        return personalContact;
    }

    public PersonalContact getContactByDN(String DN) {
        PersonalContact personalContact = new PersonalContact();
        if (DN != null) {
            for (PersonalContact personalContact1 : personalContacts) {
                if (null == personalContact1) {
                    continue;
                }
                if (DN.equals(personalContact1.getDefinition())) {
                    return personalContact1;
                }
            }
        }
        return personalContact;
    }

    public int getPersonalCount() {
        return personalContacts.size();
    }

    /**
     * Returns the internal list itself, which ContactLogic relies on to sort and remove in place.
     */
    public List<PersonalContact> getAllContacts() {
        return personalContacts;
    }

    public void clear() {
        personalContacts.clear();
    }
}
