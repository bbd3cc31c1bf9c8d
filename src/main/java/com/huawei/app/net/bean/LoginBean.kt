/*
 * Models a login response: a status code, a message and a list of entries, each holding SIP
 * credentials, server IP, token, a user and first department info.
 */
package com.huawei.app.net.bean

data class LoginBean(
    val code: Int,
    val `data`: List<Data>,
    val msg: String

) {
    /**
     * isFirstLogin is the only mutable field here and defaults to 0 when not supplied.
     */
    data class Data(
        val firstDeptInfo: FirstDeptInfo,
        val intranetCode: String,
        val networkCode: String,
        val scIp: String,
        val serviceAreaCode: String,
        val sipNum: String,
        val sipPassword: String,
        val sipUri: String,
        val token: String,
        val user: User,
        var isFirstLogin:Int =0

    ) {
        /**
         * Prints only four fields, leaving out user, department and the area and network codes.
         */
        override fun toString(): String {
            return "Data(scIp='$scIp', sipNum='$sipNum', sipPassword='$sipPassword', token='$token')"
        }

        data class User(
            val deptCode: String,
            val deptName: String,
            val name: String,
            val shortName: String,
            val sip: String,
            var isCheck: Boolean = false //是否选中
        )

        data class FirstDeptInfo(
            val id: Int,
            val orderNum: Int,
            val struFname: String,
            val struGrade: String,
            val struId: String,
            val struSname: String,
            val supStru: String
        )
    }
}
