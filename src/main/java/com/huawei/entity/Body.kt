/*
 * Immutable string-only record nested in PushInfoBean as its body, with data-class equality and
 * copy.
 */
package com.huawei.entity

data class Body (
        val activity: String,
        val after_open: String,
        val play_lights: String,
        val play_sound: String,
        val play_vibrate: String,
        val text: String,
        val ticker: String,
        val title: String
)
