/*
 * Groups the constants for an LDAP contact search into nested holder classes: attribute names to
 * request or read, filter prefixes, filter modes, contact and call-type codes, scope codes, and
 * size limits. None of these classes holds state or methods. Every value is a static final
 * primitive or String literal, so it is a compile-time constant. Most filter prefixes are built
 * from an attribute name in LDAP_ATTRIBUTE as "(" + name + "=", which ties the two groups
 * together.
 */
package com.huawei.common;

/**
 * The class holds only nested holders and four int constants. Because each value is a compile-time
 * constant, Java copies it into the classes that use it, so changing a value means rebuilding
 * those callers too.
 */
public class LdapParam {
    // LDAP搜索结果枚举值
    public static final class SEARCH_RESULT_FLAG {
        /** 搜索结果类型：数据结束 */
        public static final int OVER = 0;

        /** 搜索结果类型：数据 */
        public static final int DATA = 1;
    }

    // LDAP属性名
    public static class LDAP_ATTRIBUTE {
        /**
         * Each value is the exact attribute-name text, and the constant names do not always match
         * it. For example, LDAP_ATTRIBUTE_STR_DN holds "EntryUuid" and
         * LDAP_ATTRIBUTE_STR_SIPIDENTITY_SIPURL holds "SIPIdentitySIPURI", so go by the value, not
         * the name.
         */
        public static final String LDAP_ATTRIBUTE_STR_H320IDENTITY_CC = "h320IdentityCC" ;               // ITU E.164 Country Code
        public static final String LDAP_ATTRIBUTE_STR_H320IDENTITY_NDC = "h320IdentityNDC" ;             // National Direct Code
        public static final String LDAP_ATTRIBUTE_STR_H320IDENTITY_SN = "h320IdentitySN" ;               // Subscriber Number
        public static final String LDAP_ATTRIBUTE_STR_H323IDENTITY_TRANSPORTID = "h323IdentitytransportID" ;     //eg: host name or(exclusive) IP address
        public static final String LDAP_ATTRIBUTE_STR_H323IDENTITY_URLID = "h323IdentityURL-ID";            // eg: 10
        public static final String LDAP_ATTRIBUTE_STR_H323IDENTITY_DIALEDDIGITS = "h323IdentitydialedDigits" ;      // E.164 dialable phone number
        public static final String LDAP_ATTRIBUTE_STR_MAIL = "mail" ;                                   // Email address
        public static final String LDAP_ATTRIBUTE_STR_TELEPHONENUMBER = "telephoneNumber" ;             // Office phone
        public static final String LDAP_ATTRIBUTE_STR_MOBILE = "mobile" ;                               // Mobile phone
        public static final String LDAP_ATTRIBUTE_STR_POSTTALADDRESS = "postalAddress" ;                // Address
        public static final String LDAP_ATTRIBUTE_STR_UID = "uid";                                      // User ID
        public static final String LDAP_ATTRIBUTE_STR_DISPLAYNAME = "displayName";
        public static final String LDAP_ATTRIBUTE_STR_CN = "cn";
        public static final String LDAP_ATTRIBUTE_STR_OU = "ou";
        public static final String LDAP_ATTRIBUTE_STR_DN = "EntryUuid";
        public static final String LDAP_ATTRIBUTE_STR_H323IDENTITYTP_TRANSPORTIDM = "TPh323IdentitytransportIDM";
        public static final String LDAP_ATTRIBUTE_STR_H323IDENTITYTP_DIALEDDIGITSM = "TPh323IdentitydialedDigitsM";
        public static final String LDAP_ATTRIBUTE_STR_SIPIDENTITYTP_SIPURIM = "TPSIPIdentitySIPURIM";
        public static final String LDAP_ATTRIBUTE_STR_SIPIDENTITYTP_AddressM = "TPSIPIdentityAddressM";
        public static final String LDAP_ATTRIBUTE_STR_SIPIDENTITY_SIPURL = "SIPIdentitySIPURI";
        public static final String LDAP_ATTRIBUTE_STR_SIPIDENTITY_ADDRESS = "SIPIdentityAddress";
        public static final String LDAP_ATTRIBUTE_STR_SIPIDENTITYCT_DIALEDDIGITS = "CTSIPIdentitydialedDigits";
        public static final String LDAP_ATTRIBUTE_STR_SIPIDENTITYVCC_NUMBER = "VCCIdentityNumber";
        public static final String LDAP_ATTRIBUTE_STR_E14E1IDENTITY_NUMBER = "E14E1IdentityNumber";
        public static final String LDAP_ATTRIBUTE_STR_LYNCUC_RTCSIP_PRIMARYUSERADDRESS = "msRTCSIP-PrimaryUserAddress";
        public static final String LDAP_ATTRIBUTE_STR_LYNCUC_RTCSIP_LINE = "msRTCSIP-Line";
        public static final String LDAP_ATTRIBUTE_STR_TPTYPE = "TPType";
    }

    /**
     * 0：综合搜索
     * 1：精确搜索
     */
    public static class LDAPC_FILTER_MODE_E {
        /**
         * FUZZY (0) and PRECISE (1) match the 0 and 1 in the class comment. 0xFF is 255, which
         * matches neither mode.
         */
        public static final int LDAPC_FILTER_MODE_FUZZY = 0;             /* 模糊搜索 */
        public static final int LDAPC_FILTER_MODE_PRECISE = 1;           /* 精准搜索,Filter没有使用* */
        public static final int LDAPC_FILTER_MODE_BUTT = 0xFF;
    }

    //滤波字符串定义
    public static class LDAP_FILTER_INFO {
        /**
         * Each prefix lacks the value and the closing bracket of an RFC 4515 equality filter, so
         * LDAP_FILTER_STR_MAIL + "bob" + ")" gives "(mail=bob)". In precise mode the value carries
         * no "*". Of the 21 prefixes, only "(homePhone=" has no counterpart in LDAP_ATTRIBUTE.
         */
        public static final String LDAP_FILTER_STR_H320IDENTITY_SN = "(h320IdentitySN=" ;
        public static final String LDAP_FILTER_STR_HOMEPHONE = "(homePhone=" ;               //按名称匹配联系人电话
        public static final String LDAP_FILTER_STR_POSTALADDRESS = "(postalAddress=" ;       //按地址匹配
        public static final String LDAP_FILTER_STR_MOBILE = "(mobile=" ;                     //按名称匹配手机号
        public static final String LDAP_FILTER_STR_MAIL = "(mail=" ;                         //按名称匹配邮箱地址
        public static final String LDAP_FILTER_STR_DISPLAYNAME = "(displayName=" ;           //按名称匹配联系人名称
        public static final String LDAP_FILTER_STR_CN = "(cn=" ;
        public static final String LDAP_FILTER_STR_TELEPHONENUMBER = "(telephoneNumber=" ;
        public static final String LDAP_FILTER_STR_H323IDENTITYTP_TRANSPORTIDM = "(TPh323IdentitytransportIDM=" ;
        public static final String LDAP_FILTER_STR_H323IDENTITY_DIALEDDIGITS = "(h323IdentitydialedDigits=";
        public static final String LDAP_FILTER_STR_H323IDENTITYTP_DIALEDDIGITSM = "(TPh323IdentitydialedDigitsM=";
        public static final String LDAP_FILTER_STR_E14E1IDENTITY_NUMBER = "(E14E1IdentityNumber=";
        public static final String LDAP_FILTER_STR_SIPIDENTITY_SIPURL = "(SIPIdentitySIPURI=" ;
        public static final String LDAP_FILTER_STR_SIPIDENTITY_ADDRESS = "(SIPIdentityAddress=" ;
        public static final String LDAP_FILTER_STR_SIPIDENTITYTP_SIPURIM = "(TPSIPIdentitySIPURIM=" ;
        public static final String LDAP_FILTER_STR_SIPIDENTITYTP_AddressM = "(TPSIPIdentityAddressM=" ;
        public static final String LDAP_FILTER_STR_SIPIDENTITYCT_DIALEDDIGITS = "(CTSIPIdentitydialedDigits=" ;
        public static final String LDAP_FILTER_STR_SIPIDENTITYVCC_NUMBER = "(VCCIdentityNumber=" ;
        public static final String LDAP_FILTER_STR_LYNCUC_RTCSIP_PRIMARYUSERADDRESS = "(msRTCSIP-PrimaryUserAddress=" ;
        public static final String LDAP_FILTER_STR_LYNCUC_RTCSIP_LINE = "(msRTCSIP-Line=" ;
        public static final String LDAP_FILTER_STR_TPTYPE = "(TPtype=" ;
    }


    /**
     * terminal的联系人类型
     */
    public static class TECONTACT_TYPE_E {
        /**
         * The codes are sparse: 1 and 4 are not assigned, so a loop over 0..7 must not treat every
         * number as a type. 0xFF is 255, which lies outside every listed code.
         */
        public static final int CONTACT_H320_TYPE = 0;
        public static final int CONTACT_E1_TYPE = 2;
        public static final int CONTACT_H323_TYPE = 3;
        public static final int CONTACT_4E1_TYPE = 5;
        public static final int CONTACT_SIP_TYPE = 6;
        public static final int CONTACT_SIP_H323_TYPE = 7;
        public static final int CONTACT_TYPE_BUTT = 0xFF;
    }


    /**
     * 通信账号的类型
     */
    public static final class LDAP_TPTYPE {
        /**
         * These codes are Strings, not ints, so compare them with equals() rather than ==.
         */
        public static final String TPTYPE_E1 = "6";            //批量E1
        public static final String TPTYPE_4E1 = "7";
    }

    /**
     * SIP (1), H323 (2) and H320 (4) are single bits, and each combination is their sum. For
     * example, SIP_AND_H320 = 1 + 4 = 5, and 5 & 2 == 0 shows it has no H323 part. All three
     * together give 7.
     */
    public static class LDAP_SEACH_CONTACT_CALLTYPE {
        public static final int SIP = 1;
        public static final int H323 = 2;
        public static final int SIP_AND_H323 = 3;           //SIP + H323
        public static final int H320 = 4;
        public static final int SIP_AND_H320  =  5;
        public static final int H323_AND_H320 = 6;
        public static final int SIP_AND_H323_AND_H320 = 7;
    }


     public static class LDAP_SEARCH_SCOPE {
        /**
         * Only these two scope codes, 13 and 14, are defined. They are plain ints, so nothing here
         * stops another int from being passed where a scope is expected.
         */
        public static final int LDAP_SCOPE_SINGLE_LEVEL = 13;    //一层深度
        public static final int LDAP_SCOPE_WHOLE_SUBTREE = 14;   //多层
     }


    /**
     * Both limits are counts, not indexes. Nothing in this class enforces them.
     */
    public static final int LDAP_SEARCH_MAX_COUNT = 18;                       //搜索字段的最大个数
    public static final int LDAP_SEARCH_MAX_KEYS = 3;                         //用户输入的关键字个数

    /**
     * The page size equals the result cap, so one full page of 50 already reaches
     * LDAP_RESULT_MAX_COUNT.
     */
    public static final int LDAP_SEARCH_PAGE_SIZE = 50;                       //结果集分页查询，每页大小
    public static final int LDAP_RESULT_MAX_COUNT = 50;                       //结果的最大数量
}
