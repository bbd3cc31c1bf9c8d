/*
 * Static helpers that read device identity and state from Android system services, and manage two
 * wake locks held during calls. Most queries return a fallback (an empty string, the default MAC,
 * or false) when a service is missing or access is denied, instead of throwing. Several of them
 * take their context from BaseApp.getApp rather than a parameter. The wake-lock methods are
 * synchronized on the class, which guards the two shared lock fields.
 */
package com.huawei.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.huawei.application.BaseApp;
import com.huawei.common.LogUI;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * 设备状态：终端标识、网络、耳机、系统通话与通话中的屏幕控制
 */
public final class DeviceUtil
{
    /**
     * Returned by getMacAddress whenever no wlan0 address can be read.
     */
    private static final String DEFAULT_MAC = "02:00:00:00:00:00";

    /**
     * Both wake locks are created lazily on first use and kept for the life of the process; they
     * are touched only inside the synchronized methods below.
     */
    private static PowerManager.WakeLock screenLock;

    private static PowerManager.WakeLock proximityLock;

    private DeviceUtil()
    {
    }

    /**
     * 终端标识：IMEI，没有读取权限时用ANDROID_ID，保证同一设备上取值不变
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context)
    {
        // Starts as null so that a missing service or a denied permission both fall through to
        // ANDROID_ID.
        String imei = null;
        try
        {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (null != tm)
            {
                // getDeviceId may return null, which also leads to the ANDROID_ID fallback.
                imei = tm.getDeviceId();
            }
        }
        catch (SecurityException e)
        {
            // A missing permission is only logged; imei stays null.
            LogUI.i("no permission to read imei");
        }
        // An empty IMEI is treated the same as a missing one.
        if (null == imei || imei.isEmpty())
        {
            imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // Never returns null: if ANDROID_ID is null too, the result is the empty string.
        return null == imei ? "" : imei;
    }

    /**
     * WLAN网卡的MAC地址，取不到时返回02:00:00:00:00:00
     */
    public static String getMacAddress()
    {
        try
        {
            // Any failure here, including from getNetworkInterfaces, is caught below and gives
            // DEFAULT_MAC.
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : interfaces)
            {
                // Only the interface named wlan0, compared case-insensitively, is used.
                if (!"wlan0".equalsIgnoreCase(nif.getName()))
                {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (null == mac || mac.length == 0)
                {
                    // If wlan0 has no readable address, the search stops and DEFAULT_MAC is
                    // returned.
                    break;
                }
                StringBuilder builder = new StringBuilder();
                for (byte b : mac)
                {
                    if (builder.length() > 0)
                    {
                        builder.append(':');
                    }
                    // Each byte becomes two uppercase hex digits, joined by colons; for example
                    // the bytes 0x0A, 0xFF give "0A:FF".
                    builder.append(String.format("%02X", b));
                }
                return builder.toString();
            }
        }
        catch (Exception e)
        {
            LogUI.e("get mac address failed");
        }
        return DEFAULT_MAC;
    }

    public static String getSystemModel()
    {
        return Build.MODEL;
    }

    /**
     * 系统电话是否正在通话或振铃
     */
    @SuppressLint("MissingPermission")
    public static boolean isInSIMCall()
    {
        // If BaseApp has no application object, this reports that no call is in progress.
        Context context = BaseApp.getApp();
        if (null == context)
        {
            return false;
        }
        try
        {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Any state other than idle, whether ringing or off-hook, counts as a call.
            return null != tm && TelephonyManager.CALL_STATE_IDLE != tm.getCallState();
        }
        catch (SecurityException e)
        {
            // Without permission the call state is unknown and is reported as no call.
            return false;
        }
    }

    /**
     * 蓝牙耳机是否已连接
     */
    @SuppressLint("MissingPermission")
    public static boolean isBluthoothConnected()
    {
        try
        {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            // True only when the adapter exists, is switched on and the HEADSET profile is
            // connected; a device connected on another profile does not count.
            return null != adapter && adapter.isEnabled()
                && BluetoothProfile.STATE_CONNECTED == adapter.getProfileConnectionState(BluetoothProfile.HEADSET);
        }
        catch (SecurityException e)
        {
            return false;
        }
    }

    /**
     * 有线耳机是否已插入
     */
    @SuppressWarnings("deprecation")
    public static boolean isWireHeadSetConnected()
    {
        Context context = BaseApp.getApp();
        if (null == context)
        {
            return false;
        }
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // False when there is no context or no audio service.
        return null != am && am.isWiredHeadsetOn();
    }

    @SuppressWarnings("deprecation")
    public static boolean isWifiConnect()
    {
        Context context = BaseApp.getApp();
        if (null == context)
        {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = null == cm ? null : cm.getActiveNetworkInfo();
        // The active network must be both connected and of type Wi-Fi; being on mobile data
        // returns false even if Wi-Fi is available.
        return null != info && info.isConnected() && ConnectivityManager.TYPE_WIFI == info.getType();
    }

    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Context context, String className)
    {
        // context must not be null, because it is used without a check.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (null == am)
        {
            return false;
        }
        // Integer.MAX_VALUE asks for every running service the system will report.
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        if (null == services)
        {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services)
        {
            // Compares fully qualified class names exactly; className must not be null.
            if (className.equals(info.service.getClassName()))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * 通话中保持屏幕常亮
     */
    @SuppressWarnings("deprecation")
    public static synchronized void setKeepScreenOn(Activity activity)
    {
        if (null == activity)
        {
            return;
        }
        // The lock is built once from the application context, so later calls made with other
        // activities reuse the same lock.
        if (null == screenLock)
        {
            PowerManager pm = (PowerManager) activity.getApplicationContext().getSystemService(Context.POWER_SERVICE);
            if (null == pm)
            {
                return;
            }
            // ON_AFTER_RELEASE keeps the screen on a little longer after release instead of
            // turning it off at once.
            screenLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE,
                "esx:keepScreenOn");
            // Because the lock is not reference counted, one release undoes any number of
            // acquires; with the isHeld check, repeated calls hold it only once.
            screenLock.setReferenceCounted(false);
        }
        if (!screenLock.isHeld())
        {
            // Acquired with no timeout, so it stays held until releaseWakeLock.
            screenLock.acquire();
        }
    }

    /**
     * 通话中贴近耳朵时由距离传感器关闭屏幕
     */
    public static synchronized void setScreenStateSensor(Activity activity)
    {
        if (null == activity)
        {
            return;
        }
        if (null == proximityLock)
        {
            PowerManager pm = (PowerManager) activity.getApplicationContext().getSystemService(Context.POWER_SERVICE);
            // If the device does not support this level, nothing is stored and proximityLock stays
            // null, so the next call checks again.
            if (null == pm || !pm.isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK))
            {
                return;
            }
            proximityLock = pm.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "esx:proximity");
            // Not reference counted, for the same reason as screenLock.
            proximityLock.setReferenceCounted(false);
        }
        if (!proximityLock.isHeld())
        {
            proximityLock.acquire();
        }
    }

    /**
     * 通话结束，释放屏幕常亮与距离传感器
     */
    public static synchronized void releaseWakeLock()
    {
        // The locks are released but kept, so the next call reacquires the same objects; if
        // neither lock was created or held, nothing happens.
        if (null != screenLock && screenLock.isHeld())
        {
            screenLock.release();
        }
        if (null != proximityLock && proximityLock.isHeld())
        {
            proximityLock.release();
        }
    }
}
