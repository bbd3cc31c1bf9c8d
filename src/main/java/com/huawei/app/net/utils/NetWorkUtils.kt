/*
 * Scans the device's network interfaces for the first non-loopback address of the requested
 * family. An IPv4 address is returned as found; an IPv6 address loses its zone suffix and is
 * upper-cased.
 */
package com.huawei.app.net.utils

import java.net.Inet4Address
import java.net.NetworkInterface

/**
 * 网络工具
 */
object NetWorkUtils {

    /**
     * 获取本机IP地址
     *
     * @param useIPv4 true: the first IPv4 address, false: the first IPv6 address
     * @return the address, or "" when the device has none
     */
    fun getIPAddress(useIPv4: Boolean): String {
        try {
            // getNetworkInterfaces returns null when the device has no interfaces. The elvis
            // operator turns that into an empty loop, so the method ends with an empty string.
            for (intf in NetworkInterface.getNetworkInterfaces()?.toList() ?: emptyList()) {
                for (addr in intf.inetAddresses.toList()) {
                    if (addr.isLoopbackAddress) {
                        continue
                    }
                    val host = addr.hostAddress ?: continue
                    val isIPv4 = addr is Inet4Address
                    if (useIPv4 && isIPv4) {
                        return host
                    }
                    if (!useIPv4 && !isIPv4) {
                        // 去掉网卡后缀 (fe80::1%wlan0)
                        val index = host.indexOf('%')
                        // For "fe80::a1b2%2" the '%' is at index 10, so the result is
                        // "FE80::A1B2".
                        return if (index < 0) host.toUpperCase() else host.substring(0, index).toUpperCase()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }
}
