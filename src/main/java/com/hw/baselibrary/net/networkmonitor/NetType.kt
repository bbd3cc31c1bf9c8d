package com.hw.baselibrary.net.networkmonitor

/**
 * Network kinds; AUTO is the default value of the Network annotation.
 */
enum class NetType {
    AUTO,
    NONE,
    WIFI,
    MOBILE
}
