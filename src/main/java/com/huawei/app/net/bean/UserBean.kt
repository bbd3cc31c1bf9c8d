/*
 * Carries one user's account, department and SIP login fields as a Serializable record that a
 * multi-item list adapter shows as a user row. Beans that differ only in id or isCheck count as
 * equal.
 */
package com.huawei.app.net.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.huawei.app.adapter.SearchPeopleAdapter
import java.io.Serializable

data class UserBean(
    var id: Int,
    var userLoginId: String,
    var userName: String,
    var deptCode: String,
    var deptName: String,
    var shortName: String,
    var isCheck: Boolean,
    var sipNum: String,
    val adminCode: String,
    val adminName: String,
    val firstChar: String,
    val scIp: String,
    val sipAccount: String,
    val sipPassword: String,
    val token: Any,
    val deptShortName: String,
    val networkType: String,
    var create: Int = 0
) : Serializable, MultiItemEntity {

    override fun getItemType(): Int {
        return SearchPeopleAdapter.TYPE_USER_BEAN
    }

    // Identity is defined by SIP number and user name only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // When other is null, its class is also null, so this returns false.
        if (javaClass != other?.javaClass) return false

        other as UserBean
        if (sipNum != other.sipNum) return false
        if (userName != other.userName) return false

        return true
    }

    override fun hashCode(): Int {
        // Mixes the same two fields that equals compares. Changing sipNum or userName while the
        // bean sits in a hash set or map makes it unfindable.
        var result = sipNum.hashCode()
        result = 31 * result + userName.hashCode()
        return result
    }

}
