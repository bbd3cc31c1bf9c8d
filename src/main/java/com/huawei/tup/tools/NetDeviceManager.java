/*
 * Static helpers that query the device's network state and identifiers through Android system
 * services and java.net interface enumeration. getIpAddress picks a local IPv4 address by trying
 * VPN interfaces first, then the Wi-Fi address, then any non-loopback interface. It stores its
 * choice in the shared static ip field. getMask reads that field to find the matching interface's
 * prefix length, so it must run after getIpAddress. The remaining methods independently classify
 * the active connection (Wi-Fi, mobile generation, LTE, Ethernet) or read the IMEI, serial number
 * and MAC address.
 */
package com.huawei.tup.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 网络工具类
 *
 */
public final class NetDeviceManager {

    /**
     * Last address picked by getIpAddress, overwritten at every fallback stage; null until
     * getIpAddress first runs, and read by getMask.
     */
    private static String ip;

    private NetDeviceManager() {
    }

    /**
     * 检测网络环境并获取ip地址
     *
     * @param context
     * @return ip地址
     */
    public static String getIpAddress(Context context) {
        // VPN addresses win over all others; getVpnIP returns null when neither ppp0 nor tun0 has
        // an IPv4 address.
        ip = getVpnIP();
        if (ip != null && !ip.isEmpty()) {
            return ip;
        }

        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ipAddress = wifiInfo.getIpAddress();
        ip = intToIp(ipAddress);
        Log.d("TSDK_NetDev", "wifi: intAddr[" + ipAddress + "],stringAddr[" + ip + "]");
        if (ipAddress != 0) {
            return ip;
        }

        // Last resort: the first non-loopback IPv4 address across all interfaces, in enumeration
        // order, with no preference by interface name.
        try {
            Enumeration<NetworkInterface> enNetI = NetworkInterface.getNetworkInterfaces();
            if (null == enNetI) {
                return ip;
            }
            while (enNetI.hasMoreElements()) {
                NetworkInterface netI = enNetI.nextElement();
                Enumeration<InetAddress> enumIP = netI.getInetAddresses();
                String name = netI.getName().toLowerCase();
                while (enumIP.hasMoreElements()) {
                    InetAddress inetAddress = enumIP.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        ip = inetAddress.getHostAddress();
                        if (isIPV4Addr(ip)) {
                            Log.d("TSDK_NetDev", "ip is " + ip);
                            return ip;
                        }
                    }
                }
            }
        } catch (SocketException ex) {
        }
        Log.d("TSDK_NetDev", "wifi:ip[" + ip + "]");
        return ip;
    }

    /**
     * 判断条件是否为IP地址
     *
     * @param ipString
     * @return 是否为IP地址
     */
    public static boolean isIPV4Addr(String ipString) {
        String ip =
                "^((25[0-5]|2[0-4][0-9]|1[0-9][0-9]|[1-9]?[0-9])\\.){3}"
                        + "(25[0-5]|2[0-4][0-9]|1[0-9][0-9]|[1-9]?[0-9])$";
        Pattern pattern = Pattern.compile(ip);
        Matcher matcher = pattern.matcher(ipString);
        return matcher.matches();
    }

    /**
     * 获取VPN(ppp0/tun0)地址，tun0优先
     *
     * @return vpn地址
     */
    private static String getVpnIP() {
        // Only interfaces named exactly ppp0 or tun0 (after lower-casing) are examined; if one
        // holds several IPv4 addresses, the last one seen is kept.
        try {
            String tmpIPPPP = null;
            String tmpIPTun = null;
            String ipTmp = null;
            Enumeration<NetworkInterface> enNetI = NetworkInterface.getNetworkInterfaces();
            if (enNetI == null) {
                return null;
            }
            while (enNetI.hasMoreElements()) {
                NetworkInterface netInterface = enNetI.nextElement();
                Enumeration<InetAddress> enumIPAddr = netInterface.getInetAddresses();
                String name = netInterface.getName().toLowerCase();
                if (name.equals("ppp0") || name.equals("tun0")) {
                    while (enumIPAddr.hasMoreElements()) {
                        InetAddress inetAddress = enumIPAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress()) {
                            ipTmp = inetAddress.getHostAddress();
                            if (isIPV4Addr(ipTmp)) {
                                if (name.equals("ppp0")) {
                                    tmpIPPPP = ipTmp;
                                    Log.d("TSDK_NetDev", "ppp0 Ip is " + ipTmp);
                                } else if (name.equals("tun0")) {
                                    tmpIPTun = ipTmp;
                                    Log.d("TSDK_NetDev", "tun0 Ip is " + ipTmp);
                                }
                            }
                        }
                    }
                }
            }

            // tun0 is preferred over ppp0 whatever order the interfaces are enumerated in.
            if (tmpIPTun != null && !tmpIPTun.isEmpty()) {
                return tmpIPTun;
            }
            if (tmpIPPPP != null && !tmpIPPPP.isEmpty()) {
                return tmpIPPPP;
            }
            // Reached only when neither VPN interface had an IPv4 address, so there is no VPN
            // address to report.
            return null;
        } catch (SocketException ex) {
        }
        return null;
    }

    /**
     * 获取HW_VIRTUAL_CARD ip地址
     *
     * @return HW_VIRTUAL_CARD ip地址
     */
    public static String getSVNIP() {
        // Reads the address from each interface's string form rather than its address list; a
        // SocketException leaves the list partial or empty, so the result may be null.
        String ipResult = null;
        List<String> ifList = new ArrayList<String>();
        try {
            Enumeration<NetworkInterface> networks = NetworkInterface.getNetworkInterfaces();

            if (null == networks) {
                return null;
            }
            while (networks.hasMoreElements()) {
                NetworkInterface network = networks.nextElement();
                ifList.add(network.toString());
            }
        } catch (SocketException e) {
        }

        for (String ifName : ifList) {
            if (ifName.contains("HW_VIRTUAL_CARD")) {
                ipResult = ifName.substring(ifName.lastIndexOf("[/") + 2, ifName.lastIndexOf("]"));
            }
        }

        Log.d("TSDK_NetDev", "HW_VIRTUAL_CARD ip  = " + ipResult);
        return ipResult;
    }

    /**
     * 将32位整型转换为ip地址
     *
     * @param ipInt
     * @return ip地址
     */
    public static String intToIp(int ipInt) {
        StringBuilder sb = new StringBuilder();
        sb.append(ipInt & 0xFF).append(".");
        sb.append((ipInt >> 8) & 0xFF).append(".");
        sb.append((ipInt >> 16) & 0xFF).append(".");
        sb.append((ipInt >> 24) & 0xFF);
        return sb.toString();
    }

    /**
     * True only when a Wi-Fi NetworkInfo exists and reports connected; a null context gives false.
     */
    private static boolean isWIFIConnect(Context context) {
        if (null == context) {
            return false;
        }
        ConnectivityManager mgrConn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetInfo = mgrConn.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        boolean wifiConnect = false;
        if (wifiNetInfo != null) {
            wifiConnect = wifiNetInfo.isConnected();
        }
        return wifiConnect;
    }

    /**
     * Classifies the active network: 2G mobile subtypes give false, 3G/4G subtypes give true
     * without checking the connection state, and a non-mobile network named "LTE" counts only if
     * connected.
     */
    private static boolean is3GConnect(Context context) {
        if (null == context) {
            return false;
        }
        boolean mobileConnect = false;

        ConnectivityManager mgrConn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileNetInfo = mgrConn.getActiveNetworkInfo();
        Log.d("TSDK_NetDev", "info is : " + mobileNetInfo);

        if (null != mobileNetInfo) {
            Log.d("TSDK_NetDev", "info typr is : " + "info.getSubtype() : "
                    + mobileNetInfo.getSubtype() + "info.getSubtypeName() : " + mobileNetInfo.getSubtypeName()
                    + "info.getType() : " + mobileNetInfo.getType() + "info.getTypeName() : "
                    + mobileNetInfo.getTypeName());
        }

        if (null == mobileNetInfo) {
            Log.e("TSDK_NetDev", " MOBILE_TYPE is null  ! ");
        } else if ((mobileNetInfo.getType() == ConnectivityManager.TYPE_MOBILE)) {
            int subType = mobileNetInfo.getSubtype();
            Log.d("TSDK_NetDev", "subType is : " + subType);
            // These 2G subtypes are only logged; mobileConnect stays false.
            if (subType == TelephonyManager.NETWORK_TYPE_CDMA
                    || subType == TelephonyManager.NETWORK_TYPE_GPRS || subType == TelephonyManager.NETWORK_TYPE_EDGE
                    || subType == TelephonyManager.NETWORK_TYPE_1xRTT
                    || subType == TelephonyManager.NETWORK_TYPE_IDEN) {
                Log.i("TSDK_NetDev", "is 2g conect");
            } else if (is3g4gSubType(subType)) {
                Log.i("TSDK_NetDev", "is 3g / 4g conect");
                mobileConnect = true;
            }
        } else if (mobileNetInfo.getTypeName().equalsIgnoreCase("LTE") && mobileNetInfo.isConnected()) {
            mobileConnect = true;
        }
        return mobileConnect;
    }

    /**
     * 是否仅包括LTE连接
     *
     * @param context
     * @return 是否仅包括LTE连接
     */
    public static boolean isLTEConnect(Context context) {
        // Decides by the active network's type name alone, so a mobile connection reporting an LTE
        // subtype but a different type name gives false.
        if (null == context) {
            return false;
        }
        boolean mobileConnect = false;
        ConnectivityManager mgrConn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileNetInfo = mgrConn.getActiveNetworkInfo();
        if (null == mobileNetInfo) {
            Log.e("TSDK_NetDev", " MOBILE_TYPE is null  ! ");
        } else if (mobileNetInfo.getTypeName().equalsIgnoreCase("LTE") && mobileNetInfo.isConnected()) {
            mobileConnect = true;
        }
        return mobileConnect;
    }

    /**
     * Checks the Ethernet network specifically, not the active one; no Ethernet NetworkInfo gives
     * false.
     */
    private static boolean isEthernetConnect(Context context) {
        if (null == context) {
            return false;
        }
        ConnectivityManager mgrConn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = mgrConn.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
        if (null == netInfo) {
            Log.e("TSDK_NetDev", " TYPE_ETHERNET is null  ! ");
            return false;
        }
        Log.d("TSDK_NetDev", netInfo.toString());
        return netInfo.isConnected();
    }

    /**
     * 获取手机IMEI号
     *
     * @param context 上下文 上下文
     * @return IMEI号，如果为空返回空字符串
     */
    public static String getIMEI(Context context) {
        // 实例化TelephonyManager对象
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // A null device id is mapped to "" so callers never receive null.
        String imeiStr = telephonyManager.getDeviceId();

        if (imeiStr == null) {
            imeiStr = "";
        }
        // 返回IMEI号
        return imeiStr;
    }

    /**
     * 获取设备序列号 对应： android.os.Build.SERIAL
     *
     * @return SDK版本大于8时返回android.os.Build.SERIAL，否则返回null
     */
    public static String getSerialNum() {
        // SDK 8 and below return null.
        if (Build.VERSION.SDK_INT > 8) {
            return Build.SERIAL;
        }
        return null;
    }

    /**
     * 获取MAC地址
     *
     * @param context 上下文 上下文
     * @return 如果mac地址存在则返回,否则返回null
     */
    public static String getMacAddress(Context context) {
        // Returns null when the Wi-Fi service or its connection info is unavailable.
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifi != null) {
            WifiInfo info = wifi.getConnectionInfo();
            if (info != null) {
                return info.getMacAddress();
            }
        }
        return null;
    }

    /**
     * 检测是否有网络接入
     *
     * @param context
     * @return 是否有网络接入
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            // True as soon as any known network reports CONNECTED, whichever type it is.
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // 获取到当前ip地址的子网掩码

    public static String getMask() {
        // Returns null when no interface address equals ip or when anything throws, including the
        // case where getIpAddress has not yet set ip.
        try {
            // 遍历所有的网络接口
            for (Enumeration<?> en = NetworkInterface.getNetworkInterfaces(); en != null && en.hasMoreElements(); ) {
                // 得到每一个网络接口绑定的所有ip
                NetworkInterface nif = (NetworkInterface) en.nextElement();

                // 遍历每一个接口绑定的所有ip
                for (InterfaceAddress address : nif.getInterfaceAddresses()) {
                    InetAddress ipAddress = address.getAddress();

                    if (!ipAddress.isLoopbackAddress() && ip.equals(ipAddress.getHostAddress())) {
                        String mask = toStrMask(address.getNetworkPrefixLength());
                        Log.d("TSDK_NetDev", "ipAddress = " + ipAddress.getHostAddress() + ", mask = " + mask);
                        return mask;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String toStrMask(int netPrefixLength) {
        StringBuffer sb = new StringBuffer();
        // Shifting all ones left by (32 - prefix) leaves prefix leading one bits: prefix 24 gives
        // 0xFFFFFF00, and prefix 32 shifts by 0 and keeps 0xFFFFFFFF.
        int netmask = 0xffffffff << (32 - netPrefixLength);
        int part = 0;

        for (int i = 3; i >= 0; i--) {
            // Bytes are taken most significant first; the 0xff mask drops the sign bits that the
            // arithmetic shift copies in.
            part = (netmask >> (8 * i)) & 0xff;
            sb.append(part);
            if (i > 0) {
                sb.append(".");
            }
        }

        return sb.toString();
    }

    /**
     * Lists the subtypes counted as 3G or 4G, LTE included, for is3GConnect.
     */
    private static boolean is3g4gSubType(int subType) {
        return subType == TelephonyManager.NETWORK_TYPE_UMTS || subType == TelephonyManager.NETWORK_TYPE_HSDPA
                || subType == TelephonyManager.NETWORK_TYPE_EVDO_0 || subType == TelephonyManager.NETWORK_TYPE_EVDO_A
                || subType == TelephonyManager.NETWORK_TYPE_EVDO_B || subType == TelephonyManager.NETWORK_TYPE_HSPA
                || subType == TelephonyManager.NETWORK_TYPE_HSUPA
                || subType == TelephonyManager.NETWORK_TYPE_HSPAP
                || subType == TelephonyManager.NETWORK_TYPE_EHRPD
                || subType == TelephonyManager.NETWORK_TYPE_LTE;
    }
}
