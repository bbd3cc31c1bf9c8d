/*
 * Stores per-account data in the "userinfo_config" preferences as one string per account key, in
 * the form wordpass:<password>;misscallrecord:<count>. addUserInfoToSharePre writes that string,
 * getUserInfo parses it back by searching for the tags and separators, and delUserInfoInSharePre
 * removes the key. getIns must be called first, because it also sets the static preferences field
 * that the other methods read.
 */
package com.huawei.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.app.application.EspaceApp;

public class UserInfoHelp {
    private static UserInfoHelp ins;
    private static SharedPreferences sharPrefr;
    private String pwdTag = "wordpass:";
    private String missCallRecordTag = "misscallrecord:";
    private String semicolon = ";";
    private String colon = ":";
    
    /**
     * 单例方法
     * @return 单例对象
     */
    public synchronized static UserInfoHelp getIns() {
        if (null == ins) {
            ins = new UserInfoHelp();
        }
        
        // Reassigned on every call, not only when the instance is first created.
        sharPrefr = EspaceApp.getIns().getSharedPreferences(
            "userinfo_config", Context.MODE_PRIVATE);
        return ins;
    }
    
    /**
     * 根据账号获取用户信息，包括本地文件带密码
     * @param account 用户账号
     * @return userInfo 对应账号的用户信息
     */
    public UserInfo getUserInfo(String account) {
        if ((null == account) || ("".equals(account))) {
            return null;
        }
        
        UserInfo userInfo = new UserInfo();
        // An account with no entry yields the default "userinfos", which contains neither tag, so
        // the result has an empty password and a count of 0.
        String str = sharPrefr.getString(account, "userinfos");
        String[] userInfoStr = str.split(semicolon);
        
        String wordPass = "";
        int missCallCounts = 0;
        for (int i = 0; i < userInfoStr.length; i++) {
            if (userInfoStr[i].contains("wordpass")) {
                // The password runs from just after the first colon up to the last
                // ";misscallrecord" marker, or to the end if the marker is missing; for
                // "wordpass:ab;misscallrecord:3" that gives "ab".
                int end = str.lastIndexOf(semicolon + missCallRecordTag);
                wordPass = str.substring(
                    str.indexOf(colon) + 1,
                    end > str.indexOf(colon) ? end : str.length());
            }
            if (userInfoStr[i].contains("misscallrecord")) {
                // The count is everything after the last colon, which is 3 in the example above; a
                // non-numeric tail makes parseInt throw NumberFormatException.
                String count = str.substring(
                    str.lastIndexOf(colon) + 1,
                    str.length());
                missCallCounts = Integer.parseInt(count);
            }
        }
        userInfo.setAccount(account);
        userInfo.setUserWordPass(wordPass);
        userInfo.setMissCallCounts(missCallCounts);
        return userInfo;
    }
    
    /**
     * 保存用户信息到本地文件
     * @param userInfo 用户信息
     */
    public void addUserInfoToSharePre(UserInfo userInfo) {
        if (null == userInfo) {
            return;
        }
        
        StringBuilder userInfoStr = new StringBuilder();
        userInfoStr.append(pwdTag).append(userInfo.getUserPassWord())
            .append(semicolon).append(missCallRecordTag)
            .append(userInfo.getMissCallCounts());
        
        SharedPreferences.Editor result = sharPrefr.edit();
        // Replaces any earlier entry for the same account.
        result.putString(userInfo.getAccount(), userInfoStr.toString());
        
        // commit writes synchronously, and its boolean result is not checked.
        result.commit();
    }
    
    /**
     * 删除本地存储的用户信息
     * @param account 用户名
     */
    public void delUserInfoInSharePre(String account) {
        if ((null == account) || ("".equals(account))) {
            return;
        }
        
        SharedPreferences.Editor result = sharPrefr.edit();
        result.remove(account);
        result.commit();
    }
}
