/*
 * Extends the contact-notify interface and adds no members of its own.
 */
package com.huawei.voip;

import com.huawei.tupcontacts.TupLdapContactNotify;

public interface LdapListener extends TupLdapContactNotify {
}
