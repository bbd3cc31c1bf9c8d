/*
 * Combines the TUP callback base class with the LDAP, corporate-directory and login notify
 * interfaces, for one implementing subclass.
 */
package com.huawei.voip;

import com.company.TupLdapNotify;
import com.huawei.tup.login.LoginNotifyCallback;

import common.CorpManagerNotify;
import common.TupCallBackBaseNotify;

public abstract class TupNotify extends TupCallBackBaseNotify
  implements TupLdapNotify, CorpManagerNotify, LoginNotifyCallback
{
}
