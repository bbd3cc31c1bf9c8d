/*
 * Turns ConnectivityManager callbacks into two outputs: a status string for one optional listener,
 * and a NetType posted through NetworkManager to annotated observers. Availability reaches only
 * the listener, and capability changes post the type. Loss reaches both.
 */
package com.hw.baselibrary.net.networkmonitor

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/**
 * 网络状态回调: tells the listener "Connected" or "Disconnected" and the observers the net type
 */
class NetworkCallbackImpl : ConnectivityManager.NetworkCallback() {

    /**
     * Holds a single listener; setting another replaces it, and null stops status reports.
     */
    private var listener: NetworkChangeListener? = null

    fun setNetworkChangeListener(listener: NetworkChangeListener?) {
        this.listener = listener
    }

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        listener?.onNetworkChange("Connected")
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        listener?.onNetworkChange("Disconnected")
        // NONE is delivered by NetworkManager to AUTO, WIFI, MOBILE and NONE observers alike.
        NetworkManager.post(NetType.NONE)
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            NetworkManager.post(NetType.WIFI)
        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            NetworkManager.post(NetType.MOBILE)
        }
    }

    interface NetworkChangeListener {
        fun onNetworkChange(statusCode: String)
    }
}
