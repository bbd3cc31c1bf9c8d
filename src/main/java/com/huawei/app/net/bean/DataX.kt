package com.huawei.app.net.bean

/**
 * Pairs department records with user records; both lists are non-null. Both lists are mutable and
 * shared by reference. Edits through this object change the lists seen by every holder.
 */
data class DataX(
    val departments: List<Department>,
    val users: MutableList<UserBean>
)
