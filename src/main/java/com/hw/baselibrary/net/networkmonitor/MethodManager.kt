package com.hw.baselibrary.net.networkmonitor

import java.lang.reflect.Method

/**
 * Holds a reflected Method together with a Class and a NetType value.
 */
class MethodManager(
    var type: Class<*>,
    var netType: NetType,
    var method: Method
) {
}
