package com.huawei.tupcontacts;

/**
 * Feature switches for the contact services; every switch defaults to true. Nothing in this class
 * acts on them.
 */
public class TupContactsCfgParam {

    private boolean isSupportLocalContact = true;// Whether the support of local contacts
    private boolean isSupportCallRecord = true;// Whether the support of call records
    private boolean isSupportLdapContact = true;// Whether the support of Ldap contacts
    private boolean isSupportFtpContact = true;// Whether the support of Ftp contacts

    public boolean isSupportLocalContact() {
        return isSupportLocalContact;
    }

    public void setSupportLocalContact(boolean isSupportLocalContact) {
        this.isSupportLocalContact = isSupportLocalContact;
    }

    public boolean isSupportFtpContact() {
        return isSupportFtpContact;
    }

    public void setSupportFtpContact(boolean isSupportFtpContact) {
        this.isSupportFtpContact = isSupportFtpContact;
    }

    public boolean isSupportLdapContact() {
        return isSupportLdapContact;
    }

    public void setSupportLdapContact(boolean isSupportLdapContact) {
        this.isSupportLdapContact = isSupportLdapContact;
    }

    public boolean isSupportCallRecord() {
        return isSupportCallRecord;
    }

    public void setSupportCallRecord(boolean isSupportCallRecord) {
        this.isSupportCallRecord = isSupportCallRecord;
    }
}
