/*
 * Immutable top-level record combining a Body, an Extra and two string fields.
 */
package com.huawei.entity

data class PushInfoBean (
        val body: Body,
        val display_type: String,
        val extra: Extra,
        val msg_id: String
)
