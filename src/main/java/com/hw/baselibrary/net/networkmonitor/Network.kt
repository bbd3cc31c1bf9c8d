package com.hw.baselibrary.net.networkmonitor

/** 注解 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Network(val netType: NetType = NetType.AUTO)
