/*
 * Static helpers for the login and password-change screens: several password-strength checks, each
 * with its own rule set, conversion of login error messages and password-change error codes into
 * numbers and string resource ids, an inclusive range check on a TextView's number, and input
 * filters for EditText fields. The password checks compare against the login number read from the
 * ConfigApp singleton at call time. No state is kept between calls.
 */
package com.huawei.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;
import android.widget.TextView;

import com.huawei.common.ConfigApp;
import com.huawei.utils.StringUtil;
import com.icbc.esx.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TeMobileUIUtils {

    /**
     * Private constructor blocks instantiation, since every member is static.
     */
    private TeMobileUIUtils() {

    }

    /**
     * 密码强度判断
     *
     * @param str 密码字符
     * @return true ：强字符， false ： 非强字符
     */
    public static boolean checkPassWdMediax(String str, String oldPassword) {
        // Empty input is rejected first; the later checks run in order and the first failure
        // returns false. Example: "Abc12345" has a digit, a lowercase and an uppercase letter and
        // length 8, so it returns true, while "Abc1234" fails on length.
        if(StringUtil.isStringEmpty(str)) {
            return false;
        }
        if(str.equals(oldPassword)) {
            return false;
        }
        // The login number written backwards is rejected too, compared exactly and
        // case-sensitively.
        String reverse = new StringBuffer().append(str).reverse().toString();
        if(reverse.equals(ConfigApp.getInstance().getLoginNumber()) || str.equals(ConfigApp.getInstance().getLoginNumber())) {
               return false;
        }
        Pattern p_number = Pattern.compile("[0-9]");
        Pattern p_strLower = Pattern.compile("[a-z]");
        Pattern p_strUpper = Pattern.compile("[A-Z]");
        Matcher m_number = p_number.matcher(str);
        Matcher m_strLower = p_strLower.matcher(str);
        Matcher m_strUpper = p_strUpper.matcher(str);
        // find(0) resets each matcher and searches from index 0, so each class must appear once
        // anywhere; the 8 to 16 inclusive length test runs only after all three are found.
        if(m_number.find(0) && m_strLower.find(0) && m_strUpper.find(0)) {
            int length = str.length();
            if(length<8 || length>16) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

     /**
     * 密码强度判断
     *
     * @param str 密码字符
     * @return true ：强字符， false ： 非强字符
     */
    public static boolean checkPassWdSmc(String str, String oldPassword) {
        boolean isweak;
        if (isweak = str.length() <=7 || str.length() >= 32
                || str.matches("[0-9]{1,}") || str.matches("[a-z]+")
                || str.matches("[A-Z]+")
                || ((str.matches("[^0-9a-zA-Z]+") && (!str.contains(" "))) && (!str.matches(".*[\u4e00-\u9fff].*")) && (!str.contains(",")))
                || str.matches(".*[\u4e00-\u9fff].*") || str.contains(" ") || str.contains(",") || new StringBuffer(str).reverse().toString().equals(ConfigApp.getInstance().getLoginNumber()) || str.equals(ConfigApp.getInstance().getLoginNumber())) {
        }
        // Equality with the old password is tested after isweak, so an otherwise strong password
        // still fails. Example: "abc123de" matches no weak form and returns true unless it equals
        // oldPassword.
        if(str.equals(oldPassword)){
            return false;
        }
        return !isweak;
    }

    /**
     * Requires length 8 to 32, a digit, a lowercase and an uppercase letter, a
     * StringUtil.getRepeatCharMaxCount result of at most 3, no case-insensitive occurrence of the
     * login number in the password or its reverse, and a StringUtil.getDifferenceCharsCount of at
     * least 2 against oldPassword, checked in that order.
     */
    public static boolean checkPassWdStyleUportal(String str,String oldPassword) {
        if (StringUtil.isStringEmpty(str)) {
            //未输入密码
            return false;
        }
        int length = str.length();
        if (length < 8 || length > 32) {
            return false;
        }
        String loginNumber = ConfigApp.getInstance().getLoginNumber();

        Pattern p_number = Pattern.compile("[0-9]");
        Pattern p_strLower = Pattern.compile("[a-z]");
        Pattern p_strUpper = Pattern.compile("[A-Z]");
        Matcher m_number = p_number.matcher(str);
        Matcher m_strLower = p_strLower.matcher(str);
        Matcher m_strUpper = p_strUpper.matcher(str);
        if (m_number.find(0) && m_strLower.find(0) && m_strUpper.find(0)) {
            //字符内容包含大小写字母数字
        } else {
            return false;
        }
        if (StringUtil.getRepeatCharMaxCount(str) > 3) {
            //连续字符不能大于三个
            return false;
        }
        // The login number is matched as a substring ignoring case, so "Xy12345678Ab" fails when
        // the login number is "12345678".
        if (!(new StringBuffer().append(str).reverse().toString().toLowerCase().contains(loginNumber.toLowerCase()) || str.toLowerCase().contains(loginNumber.toLowerCase()))) {
            //于用户名相同或相反的弱口令
        } else {
            return false;
        }
        if (StringUtil.getDifferenceCharsCount(oldPassword, str) >= 2) {
            //与旧密码相比至少2位不同
        } else {
            return false;
        }
        return true;

    }

    /**
     * Only length 8 to 32 and at least one digit and one lowercase letter are required; uppercase
     * is optional and no login number or old password is compared. Example: "abcd1234" returns
     * true.
     */
    public static boolean checkPassWdStyleUportal(String str) {
        if (StringUtil.isStringEmpty(str)) {
            //未输入密码
            return false;
        }
        int length = str.length();
        if (length < 8 || length > 32) {
            return false;
        }
        ConfigApp.getInstance().getLoginNumber();

        Pattern p_number = Pattern.compile("[0-9]");
        Pattern p_strLetter = Pattern.compile("[a-z]");
        Matcher m_number = p_number.matcher(str);
        Matcher m_strLetter = p_strLetter.matcher(str);
        if (m_number.find(0) && m_strLetter.find(0)) {
            //字符内容包含小写字母和数字
        } else {
            return false;
        }
        return true;

    }

    /**
     * 判断TextView或EditText里的内容是否在指定的范围里
     *
     * @param view     要检查的TextView或EditText
     * @param maxRange 范围的上限值
     * @param minRange 范围的下限值
     */
    public static boolean isMatch(TextView view, int maxRange, int minRange) {
        // Bounds are inclusive and the parameters come max first, then min. Empty text returns
        // early; text that parseInt rejects, such as "1.5" or a value beyond the int range, is
        // caught and gives false. Example: "15" with max 20 and min 10 returns true.
        boolean isMatched = false;
        // The text is read as a CharSequence, so content from an EditText and from a plain
        // TextView are both handled here.
        CharSequence text = view.getText();
        if ("".equals(text.toString())) {
            return isMatched;
        }
        try {
            int amount = Integer.parseInt(text.toString());
            if (amount <= maxRange && amount >= minRange) {
                isMatched = true;
            }
        } catch (NumberFormatException e) {
            isMatched = false;
        }
        return isMatched;
    }

    /**
     * 特殊处理连接异常code
     */
    public static int getErrorCode(String errorStr) {
        // Known login error messages map to codes by exact, case-sensitive comparison; any other
        // message returns 0. errorStr must be non-null.
        int errorCode = 0;
        if (errorStr.equals("Conect error")) {
            errorCode = 104;
        } else if (errorStr.equals("Network invalid")) {
            errorCode = 108;
        } else if (errorStr.equals("Time out")) {
            errorCode = -1;
        } else if (errorStr.equals("has logined on other device")) {
            errorCode = 480;
        } else if (errorStr.equals("register time out")) {
            errorCode = 408;
        } else if (errorStr.equals("tcp connect server error")) {
            errorCode = 499;
        } else if (errorStr.equals("Sip TCP connect failed")) {
            errorCode = 834;
        } else if (errorStr.equals("Sip TLS connect failed")) {
            errorCode = 835;
        }

        // 可能配置界面登录出现非网络的错误信息： 解析成相应的错误码
        else if (errorStr.equals("AccountNum OverLimit")) {
            errorCode = 109;
        } else if (errorStr.equals("Certificate error")) {
            errorCode = 110;
        } else if (errorStr.equals("please change pass")) {
            errorCode = 111;
        } else if (errorStr.equals("password expired")) {
            errorCode = 126;
        } else if (errorStr.equals("locked")) {
            errorCode = 112;
        } else if (errorStr.equals("certificate unavailable")) {
            errorCode = 113;
        } else if (errorStr.equals("certificate overdue")) {
            errorCode = 114;
        } else if (errorStr.equals("server busy")) {
            errorCode = 115;
        } else if (errorStr.equals("account forbidden")) {
            errorCode = 116;
        } else if (errorStr.equals("account locked")) {
            errorCode = 117;
        } else if (errorStr.equals("login failed")) {
            errorCode = 118;
        } else if (errorStr.equals("account or password error")) {
            errorCode = 119;
        } else if (errorStr.equals("device cer unavailable")) {
            errorCode = 120;
        } else if (errorStr.equals("device cer overdue")) {
            errorCode = 121;
        } else if (errorStr.equals("both overdue")) {
            errorCode = 122;
        } else if (errorStr.equals("both unavailable")) {
            errorCode = 123;
        } else if (errorStr.equals("certificate unavailabledevice cer overdue")) {
            errorCode = 124;
        } else if (errorStr.equals("certificate overduedevice cer unavailable")) {
            errorCode = 125;
        }
        return errorCode;
    }

    /**
     * Replaces any filters already set on the EditText with a content filter and a 64-character
     * LengthFilter; a null EditText is ignored.
     */
    public static void setEtFilter(EditText et) {
        if (et == null) {
            return;
        }
        InputFilter[] filters = {
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start,
                                               int end, Spanned dest, int dstart, int dend) {

                        // The pattern is compiled on every edit and applied only to the inserted
                        // source text. If any character matches its ranges, returning the empty
                        // string discards the whole insertion, so pasting "ab" plus one matching
                        // character inserts nothing; returning null keeps the input, which the
                        // length filter then limits.
                        Pattern pattern = Pattern
                                .compile(
                                        "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
                                        Pattern.UNICODE_CASE
                                                | Pattern.CASE_INSENSITIVE);
                        Matcher emojiMatcher = pattern.matcher(source);
                        if (emojiMatcher.find()) {
                            return "";
                        }
                        return null;
                    }
                }, new InputFilter.LengthFilter(64)};
        et.setFilters(filters);
    }

    /**
     * Same filters as the single-argument overload, with the caller's length passed straight to
     * LengthFilter.
     */
    public static void setEtFilter(EditText et, int length) {
        if (et == null) {
            return;
        }
        InputFilter[] filters = {
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start,
                                               int end, Spanned dest, int dstart, int dend) {

                        Pattern pattern = Pattern
                                .compile(
                                        "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
                                        Pattern.UNICODE_CASE
                                                | Pattern.CASE_INSENSITIVE);
                        Matcher emojiMatcher = pattern.matcher(source);
                        if (emojiMatcher.find()) {
                            return "";
                        }
                        return null;
                    }
                }, new InputFilter.LengthFilter(length)};
        et.setFilters(filters);
    }

    //设置密码功能错误码返回处理
    public static int parseChangePassErrorCodeToStrInt(int errorCode) {
        // Maps password-change error codes 19 to 30 to the matching tip's string resource id; any
        // other code falls back to the generic failure string.
        int result;
        switch (errorCode) {
            case 19:
                result = R.string.change_password_style_tip_unsupport;
                break;
            case 20:
                result = R.string.change_password_style_tip_old_error;
                break;
            case 21:
                result = R.string.change_password_style_tip_length_error;
                break;
            case 22:
                result = R.string.change_password_style_tip_complex;
                break;
            case 23:
                result = R.string.change_password_style_tip_again;
                break;
            case 24:
                result = R.string.change_password_style_tip_multy;
                break;
            case 25:
                result = R.string.change_password_style_tip_time;
                break;
            case 26:
                result = R.string.change_password_style_tip_account;
                break;
            case 27:
                result = R.string.change_password_style_tip_diff_count;
                break;
            case 28:
                result = R.string.change_password_style_tip_ssh;
                break;
            case 29:
                result = R.string.change_password_style_tip_account_or_password;
                break;
            case 30:
                result = R.string.change_password_style_tip_lock;
                break;
            default:
                result = R.string.set_password_unsuccess;
                break;
        }
        return result;
    }

}
