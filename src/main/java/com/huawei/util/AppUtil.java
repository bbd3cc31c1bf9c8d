package com.huawei.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.huawei.common.LogUI;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 应用程序静态工具类
 */
public final class AppUtil
{
    private static long lastClickTime;
    
    private static final String VERSION_INNER = "";

    private static final String VERSION_BUILD_TIME = "Build 20200212";

    private static final int MIN_CLICK_DELAY_TIME = 1000;

    public static final String UPDATE_URL = "https://appcenter.example";

    private AppUtil()
    {

    }

    /**
     * 获得App Version
     *
     * @param context 上下文
     * @return App Version
     */
    public static String getAppVersion(Context context)
    {
        String version = "";
        try
        {
            final PackageManager packageManager = context.getPackageManager();
            if (packageManager == null)
            {
                LogUI.e("get packageManager is null");
                return "";
            }
            // Flag 0 asks for basic package info only, and versionName is enough here.
            final PackageInfo packageinfo =
                packageManager.getPackageInfo(context.getPackageName(), 0);

            // Makes "V<versionName>  <build string> <inner>". On failure it returns an empty
            // string.
            version = "V" + packageinfo.versionName + "  "+ VERSION_BUILD_TIME + " " + VERSION_INNER;

        }
        catch (PackageManager.NameNotFoundException e)
        {
            LogUI.e("Progress get an NameNotFoundException.");
        }
        return version;
    }

    /**
     * 获得 App Version Name
     *
     * @param context 上下文
     * @return App Version Name
     */
    public static String getAppVersionName(Context context)
    {
        String version = "";
        try
        {
            final PackageManager packageManager = context.getPackageManager();
            if (packageManager == null)
            {
                LogUI.e("get packageManager is null");
                return "";
            }
            final PackageInfo packageinfo =
                packageManager.getPackageInfo(context.getPackageName(), 0);

            version = "V" + packageinfo.versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            LogUI.e("Progress get an NameNotFoundException.");
        }
        return version;
    }

    /**
     * 获取apk中classes.dex文件的SHA-256值进行返回！
     *
     * @param context 上下文
     * @return String
     */
    public static String getClassDexSHA256(Context context)
    {
        String appSigned = "";
        InputStream inputStream = null;
        MessageDigest digest = null;
        try
        {
            digest = MessageDigest.getInstance("SHA-256");
            String apkFilePath = context.getPackageCodePath();
            // The APK is opened as a zip to hash classes.dex. If there is no such entry, or any
            // exception is thrown, the result is an empty string.
            ZipFile zipFile = new ZipFile(apkFilePath);
            ZipEntry classesEntry = zipFile.getEntry("classes.dex");
            if (null != classesEntry)
            {
                inputStream = zipFile.getInputStream(classesEntry);
                byte[] buffer = new byte[1024];
                int count;
                while ((count = inputStream.read(buffer)) > 0)
                {
                    digest.update(buffer, 0, count);
                }
                // The digest is Base64-encoded, and trim removes the newline that Base64.DEFAULT
                // adds.
                appSigned = Base64.encodeToString(digest.digest(), Base64.DEFAULT);
                appSigned = appSigned.trim();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (null != inputStream)
            {
                try
                {
                    inputStream.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        Log.i("DexCheck", "getClassDexSHA256 classes.dex file SHA256 value = "+appSigned);
        return appSigned;
    }

    /**
     * 启动浏览器工具类
     * 
     * @param context 上下文
     * @param strUrl URL链接
     */

    public static void startBrowser(Context context, String strUrl)
    {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // A null or empty strUrl, or no activity that can open the link, makes startActivity fail;
        // the caller must handle that.
        Uri uri = Uri.parse(strUrl);
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * 判断快速双击,如果1秒内多次点击，频繁刷新，容易发生crash,如果1秒内多次点击，第一次点击会生效，之后这1秒内的点击均为无效点击
     *
     * @return 1秒内第一次点击为true，其余均为false
     */
    public static boolean isFastClick()
    {
        // The time is updated on every call, so taps kept under 1000 ms apart stay blocked until a
        // full second passes.
        long curTime = System.currentTimeMillis();
        // Despite the name, true means the click counts: 1000 ms or more have passed since the
        // last call.
        boolean flag = curTime - lastClickTime >= MIN_CLICK_DELAY_TIME;
        lastClickTime = curTime;
        return flag;
    }

    /**
     * 随机生产六位验证吗
     *
     * @return 随机生产六位验证码
     */
    public static String getNum() {
        // nextInt(900000) gives 0 to 899999, so the code runs from 100000 to 999999 and always has
        // six digits.
        return "" + (100000 + new SecureRandom().nextInt(900000));
    }

    /**
     * 返回当前日期
     *
     * @return 当前日期
     */
    public static String createFileDay() {
        SimpleDateFormat today = new SimpleDateFormat("MM-dd-yyyy", Locale.getDefault());
        return today.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Mobile phone number rule check.
     *
     * @param mobileNumber String number to check, may be null or empty.
     * @return true if mobileNumber has 11 characters.
     */
    public static boolean isMobileNumber(String mobileNumber)
    {
        if (TextUtils.isEmpty(mobileNumber))
        {
            return false;
        }
        // Only the length is checked (11 characters); the characters are not checked to be digits.
        if (mobileNumber.length() != 11)
        {
            return false;
        }
        return true;
    }

    /**
     * Replace origin value with replaceBy in url.
     *
     * @param url     input url.
     * @param key     original key.
     * @param replace new value.
     * @return new url.
     */
    public static String replaceUrl(String url, String key, String replace)
    {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key))
        {
            return url;
        }
        // The key is quoted so it matches literally, and replaces every key=value up to the next
        // '&'. For example, replacing a with 9 in "x?a=1&b=2" gives "x?a=9&b=2". The key must start
        // the url or follow '?' or '&', so a longer name such as "ba=" is not matched.
        return url.replaceAll("(?<=^|[?&])(" + Pattern.quote(key) + "=[^&]*)", Matcher.quoteReplacement(key + "=" + replace));
    }
}
