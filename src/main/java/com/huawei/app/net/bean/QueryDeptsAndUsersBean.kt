/*
 * Holds a code, a message and a DataX value, plus two mutable classes whose toString prints every
 * property.
 */
package com.huawei.app.net.bean

data class QueryDeptsAndUsersBean(val code:Int,val data:DataX,val msg: String)


/**
 * This is a plain class, so equality is by identity. parentId is a String while departmentId is an
 * Int.
 */
class DepartmentsBean(var departmentId:Int, var departmentName:String, var parentId:String){
    override fun toString(): String {

        return "DepartmentsBean departmentId: $departmentId departmentName:$departmentName parentId: $parentId"
    }
}

class UsersBean(var areaCode:String,var id:Int,var phone:String,var user:String,var departmentName:String){
    override fun toString(): String {
        // departmentName appears under the label department.
        return "UsersBean areaCode:$areaCode id:$id phone:$phone user:$user department:$departmentName"
    }
}
