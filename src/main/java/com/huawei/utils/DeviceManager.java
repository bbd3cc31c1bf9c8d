/*
 * Reports network details on Android. A local IPv4 address is chosen in this order: a VPN
 * interface (tun before ppp), then Wi-Fi connection info, then the first non-loopback IPv4 address
 * on any interface. It also reports the subnet mask for that address, an address on an interface
 * whose description contains HW_VIRTUAL_CARD, and whether Wi-Fi, mobile, LTE or Ethernet is
 * connected. getIpAddress stores its result in the static ip field, and getMask matches interface
 * addresses against that field, so getIpAddress must run first. Mobile subtypes are split into 2G
 * and 3G/4G-or-newer using TelephonyManager constants plus local numeric constants.
 */
package com.huawei.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.huawei.application.BaseApp;
import com.huawei.common.ConfigSDK;
import com.huawei.common.LogSDK;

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
 * class for eSDK provide device info
 * 
 * 
 */
public final class DeviceManager
{
    
    /**
     * Holds the last address getIpAddress settled on; getMask compares every interface address
     * with it, so it must be set before getMask is called.
     */
    private static String ip;
    
    // LTE
    private static final int NETWORK_TYPE_LTE_CA = 19;
    
    /**
     * The subtype numbers 16 to 19 are compared directly with NetworkInfo.getSubtype().
     * is3GConnect counts GSM as 2G, counts the other three as 3G/4G, and counts any subtype above
     * LTE_CA as newer than 4G+.
     */
    private static final int NETWORK_TYPE_IWLAN = 18;
    
    private static final int NETWORK_TYPE_TD_SCDMA = 17;

    private static final int NETWORK_TYPE_GSM = 16;

    private DeviceManager()
    {
    }
    
    /**
     * get Device ip address
     * 
     * @return ip string
     */
    public static String getIpAddress()
    {
        // A VPN address takes priority over Wi-Fi and the other interfaces, and getVpnIP prefers
        // tun over ppp.
        ip = getVpnIP(); // vpn连接
        if (!StringUtil.isStringEmpty(ip))
        {
            return ip;
        }
        WifiManager wifiManager = (WifiManager)BaseApp.getApp()
        		.getApplicationContext()
        		.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo != null)
        {
            int ipAddress = wifiInfo.getIpAddress();
            ip = intToIp(ipAddress); // wifi连接
            LogSDK.d("wifi: intAddr[" + ipAddress + "],stringAddr[" + ip + "]");
            if (ipAddress != 0)
            {
                return ip;
            }
        }
        try
        {
            Enumeration<NetworkInterface> enumeration = NetworkInterface.getNetworkInterfaces();
            if (enumeration == null)
            {
                return ip;
            }
            while (enumeration.hasMoreElements())
            {
                NetworkInterface networkInterface = enumeration.nextElement();
                Enumeration<InetAddress> ias = networkInterface.getInetAddresses();
                String name = networkInterface.getName();
                name = name.toLowerCase();
                // With the isShenZhenGongAn setting, only interfaces that are up and whose name
                // contains "rmnet" are considered.
                if (ConfigSDK.getIns().isShenZhenGongAn() && (!name.contains("rmnet")
                		|| !networkInterface.isUp()))
                {
                    continue;
                }
                while (ias.hasMoreElements())
                {
                    InetAddress ia = ias.nextElement();
                    if (!ia.isLoopbackAddress())
                    {
                        // ip is overwritten before the IPv4 test. If no IPv4 address is found
                        // anywhere, the method returns the last non-loopback address it saw, which
                        // may be IPv6.
                        ip = ia.getHostAddress();
                        if (isIPV4Addr(ip))
                        {
                            LogSDK.d("ip is " + ip);
                            return ip;
                        }
                    }
                }
            }
        }
        catch (SocketException ex)
        {
        }
        LogSDK.d("wifi:ip[" + ip + "]");
        return ip;
    }
    
    /**
     * 判断ipv4
     * 
     * @param addr
     *            addr
     * @return boolean ipv4
     */
    public static boolean isIPV4Addr(String addr)
    {
        String regex = "^((25[0-5]|2[0-4][0-9]|1[0-9][0-9]|[1-9]?[0-9])\\.){3}"
                + "(25[0-5]|2[0-4][0-9]|1[0-9][0-9]|[1-9]?[0-9])$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(addr);
        return m.matches();
    }
    
    /**
     * Scans every interface whose lowercased name contains "ppp" or "tun" and keeps the last IPv4
     * address seen for each kind. A tun address wins over a ppp address.
     */
    private static String getVpnIP()
    {
        String pppIP = null;
        String tunIP = null;
        String ip = null;
        try
        {
            Enumeration<NetworkInterface> enumeration = NetworkInterface.getNetworkInterfaces();
            if (enumeration == null)
                return null;
            while (enumeration.hasMoreElements())
            {
                NetworkInterface networkInterface = enumeration.nextElement();
                Enumeration<InetAddress> ias = networkInterface.getInetAddresses();
                String intfName = networkInterface.getName();
                intfName = intfName.toLowerCase();
                // This is a substring test, so any name containing these letters qualifies, not
                // only names that start with them.
                if (intfName.contains("ppp") || intfName.contains("tun"))
                {
                    while (ias.hasMoreElements())
                    {
                        InetAddress ia = ias.nextElement();
                        if (!ia.isLoopbackAddress())
                        {
                            ip = ia.getHostAddress();
                            if (isIPV4Addr(ip))
                            {
                                if (intfName.contains("ppp"))
                                {
                                    LogSDK.i("ppp network interface Ip is " + ip + " intfName = " + intfName);
                                    pppIP = ip;
                                }
                                else if (intfName.contains("tun"))
                                {
                                    LogSDK.i("tun network interface Ip is " + ip + " intfName = " + intfName);
                                    tunIP = ip;
                                }
                            }
                        }
                    }
                }
            }
        }
        catch (SocketException ex)
        {
        }
        // without a tun/ppp IPv4 address, null is returned
        String result = null;
        if (!StringUtil.isStringEmpty(tunIP))
        {
            result = tunIP;
            LogSDK.i("tunIp network result Ip = " + result);
        }
        else if (!StringUtil.isStringEmpty(pppIP))
        {
            result = pppIP;
            LogSDK.i("ppp network result Ip = " + result);
        }
        
        return result;
    }
    
    /**
     * Collects the toString text of every interface. For each text that contains HW_VIRTUAL_CARD,
     * it takes the part between the last "[/" and the last "]". When several interfaces match, the
     * last one in enumeration order wins, and null is returned when none match.
     */
    public static String getSVNIP()
    {
        List<String> list = new ArrayList<String>();
        try
        {
            Enumeration<NetworkInterface> enumeration = NetworkInterface.getNetworkInterfaces();
            if (enumeration == null)
                return null;
            while (enumeration.hasMoreElements())
            {
                NetworkInterface networkInterface = enumeration.nextElement();
                list.add(networkInterface.toString());
            }
        }
        catch (SocketException ex)
        {
        }
        String svnIP = null;
        String vitualcard = "HW_VIRTUAL_CARD";
        for (String string : list)
        {
            if (string.contains(vitualcard))
            {
                svnIP = string.substring(string.lastIndexOf("[/") + 2, string.lastIndexOf("]"));
            }
        }
        LogSDK.i("HW_VIRTUAL_CARD ip  == " + svnIP);
        return svnIP;
    }
    
    /**
     * int to ip
     * 
     * @param paramInt
     *            param
     * @return ip
     */
    public static String intToIp(int paramInt)
    {
        return (paramInt & 0xFF) + "." + (0xFF & paramInt >> 8) + "." + (0xFF & paramInt >> 16) + "."
                + (0xFF & paramInt >> 24);
    }
    
    /**
     * connect to the wifi
     * 
     * @param context
     *            context
     * @return if true connected
     */
    private static boolean isWIFIConnect(Context context)
    {
        if (context == null)
        {
            return false;
        }
        // This checks the Wi-Fi network specifically, not the active one, so it can be true while
        // another network is active.
        ConnectivityManager connectMgr = (ConnectivityManager)context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (info == null)
        {
            return false;
        }
        return info.isConnected();
    }
    
    /**
     * use 3G or 4G or 4G+
     *
     * @param context
     *            context
     * @return if 3G/4G/4G+ return true
     */
    private static boolean is3GConnect(Context context)
    {
        if (context == null)
        {
            return false;
        }
        ConnectivityManager connectMgr = (ConnectivityManager)context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectMgr.getActiveNetworkInfo();
        if (info != null)
        {
            LogSDK.i("info type is : info.getSubtype() : " + info.getSubtype() + "info.getSubtypeName() : "
                    + info.getSubtypeName() + "info.getType() : " + info.getType() + "info.getTypeName() : "
                    + info.getTypeName());
        }
        if (info == null)
        {
            LogSDK.e(" MOBILE_TYPE is null  ! ");
            return false;
        }
        boolean result;
        // A mobile network counts when its subtype is 3G or newer. For example, subtype 13 (LTE)
        // is true, subtype 20 is true as newer than LTE_CA, and subtype 16 (GSM) or 0 is false. A
        // non-mobile network counts only if its type name is "LTE", ignoring case, and it is
        // connected.
        if ((info.getType() == ConnectivityManager.TYPE_MOBILE))
        {
            int subType = info.getSubtype();
            LogSDK.e("subType is : " + subType);
            if ((subType == TelephonyManager.NETWORK_TYPE_GPRS)
                    || (subType == TelephonyManager.NETWORK_TYPE_EDGE)
                    || (subType == TelephonyManager.NETWORK_TYPE_CDMA)
                    || (subType == TelephonyManager.NETWORK_TYPE_IDEN)
                    || (subType == TelephonyManager.NETWORK_TYPE_1xRTT)
                    || (subType == NETWORK_TYPE_GSM))
            {
                LogSDK.i("is 2g connect");
                result = false;
            }
            else if (is3g4gSubType(subType))
            {
                LogSDK.i("is 3g / 4g / 4g+ connect");
                result = true;
            }
            else if (subType > NETWORK_TYPE_LTE_CA)
            {
                LogSDK.i("over 4g+ connect");
                result = true;
            }
            else
            {
                result = false;
            }
        }
        else
            result = info.getTypeName().equalsIgnoreCase("LTE")
                    && info.isConnected();
        return result;
    }
    
    /**
     * use LTE
     *
     * @param context
     *            context
     * @return if LTE connected return true
     */
    public static boolean isLTEConnect(Context context)
    {
        // True only when the active network's type name equals "LTE", ignoring case, and it is
        // connected. A TYPE_MOBILE network on an LTE subtype does not count here, unlike in
        // is3GConnect.
        if (context == null)
        {
            return false;
        }
        ConnectivityManager connectMgr = (ConnectivityManager)context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectMgr.getActiveNetworkInfo();
        boolean result = false;
        if (info == null)
        {
            LogSDK.e(" MOBILE_TYPE is null  ! ");
        }
        else if (info.getTypeName().equalsIgnoreCase("LTE"))
        {
            if (info.isConnected())
            {
                result = true;
            }
        }
        return result;
    }
    
    /**
     * isEthernetConnect
     * 
     * @param context
     *            context
     * @return if isEthernetConnect return true
     */
    private static boolean isEthernetConnect(Context context)
    {
        if (context == null)
            return false;
        boolean result = false;
        ConnectivityManager connectMgr = (ConnectivityManager)context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A device with no Ethernet network info gives null here and counts as not connected.
        NetworkInfo info = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
        if (info != null)
        {
            result = info.isConnected();
        }
        else
        {
            LogSDK.d(" TYPE_ETHERNET is null  ! ");
        }
        return result;
    }
    
    /**
     * 网络是否可用
     *
     * @param context
     *            context
     * @return boolean (`true` if true)
     */
    public static boolean isNetworkAvailable(Context context)
    {
        
        // True when any network reported by getAllNetworkInfo is CONNECTED, whatever its type.
        ConnectivityManager manager = (ConnectivityManager)context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null != manager)
        {
            NetworkInfo[] allNetworkInfo = manager.getAllNetworkInfo();
            if (null != allNetworkInfo)
            {
                for (int i = 0; i < allNetworkInfo.length; i++)
                {
                    if (allNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED)
                    {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    
    /**
     * 判断当前是不是正在使用3G网络
     * 
     * @param context
     *            context
     * @return boolean (`true` if true)
     */
    public static boolean isUse3G(Context context)
    {
        // The active network must qualify as 3G or newer while the Wi-Fi network is not connected.
        return is3GConnect(context) && !isWIFIConnect(context);
    }
    
    /**
     * isUseWifi
     * 
     * @param context
     *            context
     * @return boolean (`true` if true)
     */
    public static boolean isUseWifi(Context context)
    {
        return isWIFIConnect(context);
    }
    
    /**
     * isWifiOr3GAvailable
     * 
     * @param context
     *            context
     * @return boolean (`true` if true)
     */
    public static boolean isWifiOr3GAvailable(Context context)
    {
        // Short-circuits in order, so Ethernet is queried only when neither Wi-Fi nor mobile
        // qualifies.
        return isWIFIConnect(context) || is3GConnect(context) || isEthernetConnect(context);
    }
    
    /**
     * Walks every interface address looking for one whose text equals the stored ip and converts
     * its prefix length. It returns null when nothing matches or an exception is caught.
     */
    public static String getMask()
    {
        String address = null;
        String mask = null;
        try
        {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en != null && en
                    .hasMoreElements();)
            {
                NetworkInterface networkInterface = en.nextElement();
                List<InterfaceAddress> interfaceAddresses = networkInterface.getInterfaceAddresses();
                for (InterfaceAddress interfaceAddress : interfaceAddresses)
                {
                    InetAddress inetAddress = interfaceAddress.getAddress();
                    if (!inetAddress.isLoopbackAddress())
                    {
                        address = inetAddress.getHostAddress();
                        if (ip.equals(address))
                        {
                            mask = toStrMask(interfaceAddress.getNetworkPrefixLength());
                            LogSDK.i("ipAddress = " + inetAddress.getHostAddress() + ", mask = " + mask);
                            return mask;
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return mask;
    }
    
    private static String toStrMask(int length)
    {
        StringBuffer strBuffer = new StringBuffer();
        // Subtraction binds before the shift, so length 24 gives -1 << 8, which is 0xFFFFFF00.
        int maskBits = -1 << 32 - length;
        // dotted decimal, most significant byte first
        for (int i = 3; i >= 0; i--)
        {
            strBuffer.append(maskBits >> i * 8 & 0xFF);
            if (i > 0)
            {
                strBuffer.append(".");
            }
        }
        return strBuffer.toString();
    }
    
    /**
     * Covers UMTS through LTE plus the local TD_SCDMA, IWLAN and LTE_CA numbers; any subtype not
     * listed here and not above LTE_CA counts as not 3G/4G.
     */
    private static boolean is3g4gSubType(int subType)
    {
        return subType == TelephonyManager.NETWORK_TYPE_UMTS || subType == TelephonyManager.NETWORK_TYPE_HSDPA
                || subType == TelephonyManager.NETWORK_TYPE_HSUPA
                || subType == TelephonyManager.NETWORK_TYPE_HSPA
                || subType == TelephonyManager.NETWORK_TYPE_EVDO_0
                || subType == TelephonyManager.NETWORK_TYPE_EVDO_A
                || subType == TelephonyManager.NETWORK_TYPE_EVDO_B
                || subType == TelephonyManager.NETWORK_TYPE_HSPAP
                || subType == TelephonyManager.NETWORK_TYPE_EHRPD
                || subType == TelephonyManager.NETWORK_TYPE_LTE // LTE
                || subType == NETWORK_TYPE_TD_SCDMA
                || subType == NETWORK_TYPE_IWLAN
                || subType == NETWORK_TYPE_LTE_CA;
        
    }
    
}
