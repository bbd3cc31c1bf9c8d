package com.huawei.app.net.bean

/**
 * Pairs department records with user records; both lists are non-null.
 */
data class DataX(
    val departments: List<Department>,
    val users: List<UserBean>
)
