package com.huawei.app.net.bean

import java.io.Serializable

/**
 * One group of a group list; createUri is the SIP number of the user who created it.
 */
data class GroupBean(
    val id: Int,
    val groupName: String,
    val groupNumber: String,
    val createUri: String
) : Serializable
