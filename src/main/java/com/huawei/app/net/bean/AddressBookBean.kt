package com.huawei.app.net.bean

/**
 * @Description：添加/删除地址簿成员
 */

data class AddressBookBean(val code: Int, val msg: String, val data: String)
