/*
 * Holds integer codes for LDAPS cipher suites, grouped by the protocol label in each name, from
 * which callers build the int[] handed to TupLdapManager.StartLdapService. Each value is
 * 0x03000000 combined with a small suite code. Several names in different groups share one value,
 * so a value alone does not show which group's name was used. The class is final and only declares
 * constants.
 */
package com.company;

/**
 * Every field is a compile-time constant, so it is inlined into the classes that use it, and
 * changing a value here means recompiling those classes.
 */
public final class TupLdapCiperList {
    /**
     * The OR works as addition because all the low codes fit in the low byte. For example
     * 0x03000000 | 0x00000001 is 0x03000001, which TupLdapParam.getLdapCiperArray writes out in
     * decimal as 50331649.
     */
    public static final int TUP_LDAPS_E_TLS11_CK_RSA_NULL_MD5 = (0x03000000 | 0x00000001);
    public static final int TUP_LDAPS_E_TLS11_CK_RSA_NULL_SHA = (0x03000000 | 0x00000002);
    public static final int TUP_LDAPS_E_TLS11_CK_RSA_RC4_128_MD5 = (0x03000000 | 0x00000004);
    public static final int TUP_LDAPS_E_TLS11_CK_RSA_RC4_128_SHA = (0x03000000 | 0x00000005);
    public static final int TUP_LDAPS_E_TLS11_CK_RSA_DES_64_CBC_SHA = (0x03000000 | 0x00000009);
    public static final int TUP_LDAPS_E_TLS11_CK_RSA_DES_192_CBC3_SHA = (0x03000000 | 0x0000000a);
    public static final int TUP_LDAPS_E_TLS11_CK_EDH_DSS_DES_64_CBC_SHA = (0x03000000 | 0x00000012);
    public static final int TUP_LDAPS_E_TLS11_CK_EDH_DSS_DES_192_CBC3_SHA = (0x03000000 | 0x00000013);
    public static final int TUP_LDAPS_E_TLS11_CK_EDH_RSA_DES_64_CBC_SHA = (0x03000000 | 0x00000015);
    public static final int TUP_LDAPS_E_TLS11_CK_EDH_RSA_DES_192_CBC3_SHA = (0x03000000 | 0x00000016);
    public static final int TUP_LDAPS_E_TLS11_CK_ADH_RC4_128_MD5 = (0x03000000 | 0x00000018);
    public static final int TUP_LDAPS_E_TLS11_CK_ADH_DES_64_CBC_SHA = (0x03000000 | 0x0000001a);
    public static final int TUP_LDAPS_E_TLS11_CK_ADH_DES_192_CBC3_SHA = (0x03000000 | 0x0000001b);
    /**
     * Low codes jump from 0x1b to 0x2f between these entries, so the values do not form a dense
     * range; 0x0300002f in decimal is 50331695.
     */
    public static final int TUP_LDAPS_E_TLS11_CK_RSA_WITH_AES_128_SHA = (0x03000000 | 0x0000002f);
    public static final int TUP_LDAPS_E_TLS11_CK_DHE_DSS_WITH_AES_128_SHA = (0x03000000 | 0x00000032);
    public static final int TUP_LDAPS_E_TLS11_CK_DHE_RSA_WITH_AES_128_SHA = (0x03000000 | 0x00000033);
    public static final int TUP_LDAPS_E_TLS11_CK_ADH_WITH_AES_128_SHA = (0x03000000 | 0x00000034);
    public static final int TUP_LDAPS_E_TLS11_CK_RSA_WITH_AES_256_SHA = (0x03000000 | 0x00000035);
    public static final int TUP_LDAPS_E_TLS11_CK_DHE_DSS_WITH_AES_256_SHA = (0x03000000 | 0x00000038);
    public static final int TUP_LDAPS_E_TLS11_CK_DHE_RSA_WITH_AES_256_SHA = (0x03000000 | 0x00000039);
    public static final int TUP_LDAPS_E_TLS11_CK_ADH_WITH_AES_256_SHA = (0x03000000 | 0x0000003A);
    /**
     * TLS12 and TLS1 names are listed in pairs with equal values, and both equal the TLS11 name
     * with the same low code, so one switch cannot hold separate case labels for them.
     */
    public static final int TUP_LDAPS_E_TLS12_CK_RSA_NULL_MD5 = 0x03000001;
    public static final int TUP_LDAPS_E_TLS1_CK_RSA_NULL_MD5 = 0x03000001;
    public static final int TUP_LDAPS_E_TLS12_CK_RSA_NULL_SHA = 0x03000002;
    public static final int TUP_LDAPS_E_TLS1_CK_RSA_NULL_SHA = 0x03000002;
    public static final int TUP_LDAPS_E_TLS12_CK_RSA_RC4_128_MD5 = 0x03000004;
    public static final int TUP_LDAPS_E_TLS1_CK_RSA_RC4_128_MD5 = 0x03000004;
    public static final int TUP_LDAPS_E_TLS12_CK_ADH_RC4_128_MD5 = 0x03000018;
    public static final int TUP_LDAPS_E_TLS1_CK_ADH_RC4_128_MD5 = 0x03000018;
    public static final int TUP_LDAPS_E_TLS12_CK_RSA_RC4_128_SHA = 0x03000005;
    public static final int TUP_LDAPS_E_TLS1_CK_RSA_RC4_128_SHA = 0x03000005;
    /**
     * The 3DES_EDE names carry the same values as the DES_192_CBC3 names in the other groups, for
     * example 0x0300000a here and on the TLS11 RSA entry.
     */
    public static final int TUP_LDAPS_E_TLS12_CK_RSA_3DES_EDE_CBC_SHA = 0x0300000a;
    public static final int TUP_LDAPS_E_TLS12_CK_DHE_DSS_3DES_EDE_CBC_SHA = 0x03000013;
    public static final int TUP_LDAPS_E_TLS12_CK_DHE_RSA_3DES_EDE_CBC_SHA = 0x03000016;
    public static final int TUP_LDAPS_E_TLS12_CK_ADH_3DES_EDE_CBC_SHA = 0x0300001b;
    public static final int TUP_LDAPS_E_TLS12_CK_RSA_AES_128_CBC_SHA = 0x0300002f;
    public static final int TUP_LDAPS_E_TLS12_CK_DHE_DSS_AES_128_CBC_SHA = 0x03000032;
    public static final int TUP_LDAPS_E_TLS12_CK_DHE_RSA_AES_128_CBC_SHA = 0x03000033;
    public static final int TUP_LDAPS_E_TLS12_CK_ADH_AES_128_CBC_SHA = 0x03000034;
    public static final int TUP_LDAPS_E_TLS12_CK_RSA_AES_256_CBC_SHA = 0x03000035;
    public static final int TUP_LDAPS_E_TLS12_CK_DHE_DSS_AES_256_CBC_SHA = 0x03000038;
    public static final int TUP_LDAPS_E_TLS12_CK_DHE_RSA_AES_256_CBC_SHA = 0x03000039;
    public static final int TUP_LDAPS_E_TLS12_CK_ADH_AES_256_CBC_SHA = 0x0300003A;
    /**
     * From 0x0300003B upward the codes appear only under TLS12 names, because the TLS11 and TLS1
     * groups stop at 0x0300003A.
     */
    public static final int TUP_LDAPS_E_TLS12_CK_RSA_NULL_SHA256 = 0x0300003B;
    public static final int TUP_LDAPS_E_TLS12_CK_RSA_AES_128_CBC_SHA256 = 0x0300003C;
    public static final int TUP_LDAPS_E_TLS12_CK_RSA_AES_256_CBC_SHA256 = 0x0300003D;
    public static final int TUP_LDAPS_E_TLS12_CK_DHE_DSS_AES_128_CBC_SHA256 = 0x03000040;
    public static final int TUP_LDAPS_E_TLS12_CK_DHE_RSA_AES_128_CBC_SHA256 = 0x03000067;
    public static final int TUP_LDAPS_E_TLS12_CK_DHE_DSS_AES_256_CBC_SHA256 = 0x0300006A;
    public static final int TUP_LDAPS_E_TLS12_CK_DHE_RSA_AES_256_CBC_SHA256 = 0x0300006B;
    public static final int TUP_LDAPS_E_TLS12_CK_ADH_AES_128_CBC_SHA256 = 0x0300006C;
    public static final int TUP_LDAPS_E_TLS12_CK_ADH_AES_256_CBC_SHA256 = 0x0300006D;
    /**
     * The GCM entries skip 0xA0 and 0xA1, so even the TLS12 group's values have gaps and cannot be
     * recognised by a simple range test.
     */
    public static final int TUP_LDAPS_E_TLS12_CK_RSA_WITH_AES_128_GCM_SHA256 = 0x0300009C;
    public static final int TUP_LDAPS_E_TLS12_CK_RSA_WITH_AES_256_GCM_SHA384 = 0x0300009D;
    public static final int TUP_LDAPS_E_TLS12_CK_DHE_RSA_WITH_AES_128_GCM_SHA256 = 0x0300009E;
    public static final int TUP_LDAPS_E_TLS12_CK_DHE_RSA_WITH_AES_256_GCM_SHA384 = 0x0300009F;
    public static final int TUP_LDAPS_E_TLS12_CK_DHE_DSS_WITH_AES_128_GCM_SHA256 = 0x030000A2;
    public static final int TUP_LDAPS_E_TLS12_CK_DHE_DSS_WITH_AES_256_GCM_SHA384 = 0x030000A3;
    /**
     * The 40-bit entries (low codes 0x03, 0x08, 0x11, 0x14, 0x17, 0x19) exist only under TLS1
     * names, while the remaining TLS1 entries repeat the TLS11 values one for one.
     */
    public static final int TUP_LDAPS_E_TLS1_CK_RSA_DES_40_CBC_SHA = (0x03000000 | 0x00000008);
    public static final int TUP_LDAPS_E_TLS1_CK_RSA_RC4_40_MD5 = (0x03000000 | 0x00000003);
    public static final int TUP_LDAPS_E_TLS1_CK_RSA_DES_64_CBC_SHA = (0x03000000 | 0x00000009);
    public static final int TUP_LDAPS_E_TLS1_CK_RSA_DES_192_CBC3_SHA = (0x03000000 | 0x0000000a);
    public static final int TUP_LDAPS_E_TLS1_CK_EDH_DSS_DES_40_CBC_SHA = (0x03000000 | 0x00000011);
    public static final int TUP_LDAPS_E_TLS1_CK_EDH_DSS_DES_64_CBC_SHA = (0x03000000 | 0x00000012);
    public static final int TUP_LDAPS_E_TLS1_CK_EDH_DSS_DES_192_CBC3_SHA = (0x03000000 | 0x00000013);
    public static final int TUP_LDAPS_E_TLS1_CK_EDH_RSA_DES_40_CBC_SHA = (0x03000000 | 0x00000014);
    public static final int TUP_LDAPS_E_TLS1_CK_EDH_RSA_DES_64_CBC_SHA = (0x03000000 | 0x00000015);
    public static final int TUP_LDAPS_E_TLS1_CK_EDH_RSA_DES_192_CBC3_SHA = (0x03000000 | 0x00000016);
    public static final int TUP_LDAPS_E_TLS1_CK_ADH_RC4_40_MD5 = (0x03000000 | 0x00000017);
    public static final int TUP_LDAPS_E_TLS1_CK_ADH_DES_40_CBC_SHA = (0x03000000 | 0x00000019);
    public static final int TUP_LDAPS_E_TLS1_CK_ADH_DES_64_CBC_SHA = (0x03000000 | 0x0000001a);
    public static final int TUP_LDAPS_E_TLS1_CK_ADH_DES_192_CBC3_SHA = (0x03000000 | 0x0000001b);
    public static final int TUP_LDAPS_E_TLS1_CK_RSA_WITH_AES_128_SHA = (0x03000000 | 0x0000002f);
    public static final int TUP_LDAPS_E_TLS1_CK_DHE_DSS_WITH_AES_128_SHA = (0x03000000 | 0x00000032);
    public static final int TUP_LDAPS_E_TLS1_CK_DHE_RSA_WITH_AES_128_SHA = (0x03000000 | 0x00000033);
    public static final int TUP_LDAPS_E_TLS1_CK_ADH_WITH_AES_128_SHA = (0x03000000 | 0x00000034);
    public static final int TUP_LDAPS_E_TLS1_CK_RSA_WITH_AES_256_SHA = (0x03000000 | 0x00000035);
    public static final int TUP_LDAPS_E_TLS1_CK_DHE_DSS_WITH_AES_256_SHA = (0x03000000 | 0x00000038);
    public static final int TUP_LDAPS_E_TLS1_CK_DHE_RSA_WITH_AES_256_SHA = (0x03000000 | 0x00000039);
    /**
     * Its value 0x0300003A is also held by the TLS11 and TLS12 ADH AES-256 names.
     */
    public static final int TUP_LDAPS_E_TLS1_CK_ADH_WITH_AES_256_SHA = (0x03000000 | 0x0000003A);

}
