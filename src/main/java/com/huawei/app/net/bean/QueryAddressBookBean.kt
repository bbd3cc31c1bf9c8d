/*
 * Immutable holder of an integer code, a message and UserBean entries.
 */
package com.huawei.app.net.bean

data class QueryAddressBookBean(val code:Int,val msg:String,val data:List<UserBean>)

