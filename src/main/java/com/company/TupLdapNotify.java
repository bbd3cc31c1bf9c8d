/*
 * Callback that receives one TupResultValue per onTupLdapCallBack call.
 */
package com.company;

public interface TupLdapNotify {

    void onTupLdapCallBack(TupResultValue p0);
}
