package com.huawei.app.net.bean

data class QueryAddressBookBean(val code:Int,val msg:String,val data:List<UserBean>)

/**
 * Plain class, not a data class, so equality is by identity and two beans with the same fields are
 * not equal.
 */
class UserBean(var departmentName:String,var id:Int,var phone:String,var user:String){

    override fun toString(): String {
        return "UserBean departmentName:$departmentName id:$id phone:$phone user:$user"
    }
}
