/*
 * Registers one system network callback and dispatches each NetType it posts to observer methods
 * marked @Network, which are found by reflection. Each observer is scanned once at registration
 * and kept in a map keyed by the observer object. post copies that map under its lock and invokes
 * methods outside the lock, so observers may register or unregister during dispatch. init does
 * nothing until BaseApp has an application.
 */
package com.hw.baselibrary.net.networkmonitor

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest
import com.huawei.application.BaseApp

/**
 * 网络监听管理: registers the network callback and calls the observers' @Network methods
 */
object NetworkManager {

    var networkCallback: NetworkCallbackImpl? = null
        private set

    private val observers = HashMap<Any, List<MethodManager>>()

    fun init() {
        // Stops a repeated init from registering a second callback.
        if (networkCallback != null) {
            return
        }
        val app = BaseApp.getApp() ?: return
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val callback = NetworkCallbackImpl()
        manager.registerNetworkCallback(NetworkRequest.Builder().build(), callback)
        networkCallback = callback
    }

    fun registerObserver(register: Any) {
        synchronized(observers) {
            // Registering the same object twice keeps its first method list.
            if (!observers.containsKey(register)) {
                observers[register] = findAnnotationMethod(register)
            }
        }
    }

    fun unRegisterObserver(register: Any) {
        synchronized(observers) {
            observers.remove(register)
        }
    }

    /**
     * 分发网络变化: AUTO takes every change, WIFI and MOBILE their own and the loss of the network
     */
    fun post(netType: NetType) {
        val targets = synchronized(observers) { HashMap(observers) }
        for ((observer, methods) in targets) {
            for (manager in methods) {
                // Skips methods whose parameter cannot hold a NetType, for example a String
                // parameter.
                if (!manager.type.isAssignableFrom(netType.javaClass)) {
                    continue
                }
                // Trace: posting MOBILE reaches AUTO and MOBILE methods but not WIFI or NONE
                // methods, while posting NONE reaches all four kinds.
                val wanted = when (manager.netType) {
                    NetType.AUTO -> true
                    NetType.NONE -> netType == NetType.NONE
                    else -> netType == manager.netType || netType == NetType.NONE
                }
                if (wanted) {
                    manager.method.isAccessible = true
                    // Runs on the thread that called post. An exception from the observer escapes
                    // post wrapped by reflection, and the remaining methods are not called.
                    manager.method.invoke(observer, netType)
                }
            }
        }
    }

    private fun findAnnotationMethod(register: Any): List<MethodManager> {
        val methodList = ArrayList<MethodManager>()
        var clazz: Class<*>? = register.javaClass
        // Walks up the superclass chain until it reaches a framework class, so annotated methods
        // inherited from app superclasses are collected too.
        while (clazz != null && !clazz.name.startsWith("android.") && !clazz.name.startsWith("java.")) {
            for (method in clazz.declaredMethods) {
                val network = method.getAnnotation(Network::class.java) ?: continue
                val parameterTypes = method.parameterTypes
                if (parameterTypes.size != 1) {
                    // An annotated method without exactly one parameter makes registration throw.
                    throw RuntimeException(method.name + " must have exactly one parameter")
                }
                methodList.add(MethodManager(parameterTypes[0], network.netType, method))
            }
            clazz = clazz.superclass
        }
        return methodList
    }
}
