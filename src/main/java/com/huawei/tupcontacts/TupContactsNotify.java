/*
 * One callback type covering the FTP, LDAP, local-contact and call-record listener interfaces.
 */
package com.huawei.tupcontacts;

public interface TupContactsNotify extends TupFtpContactNotify, TupLdapContactNotify,
        TupLocalContactNotify, TupCallRecordsNotify {
}
