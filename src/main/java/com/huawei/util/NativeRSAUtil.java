/*
 * Exposes four RSA encrypt and decrypt operations implemented in the native library that getIns
 * loads. The constructor is private and every operation is an instance method, so the library is
 * always loaded by getIns before any native call can run.
 */
package com.huawei.util;

/**
 * android jni实现私钥解密功能
 *
 */
public class NativeRSAUtil {

    /**
     * Volatile, so a thread that sees a non-null value from the unlocked first check also sees a
     * fully constructed object.
     */
    private static volatile NativeRSAUtil mInstance;

    private NativeRSAUtil() {
    }

    public static NativeRSAUtil getIns() {
        if (mInstance == null) {
            synchronized (NativeRSAUtil.class) {
                if (mInstance == null) {
                    // The library is loaded before the instance is published; if loading throws,
                    // mInstance stays null and the next getIns call retries.
                    loadLib();
                    mInstance = new NativeRSAUtil();
                }
            }
        }

        return mInstance;
    }

    private static void loadLib() {
        System.loadLibrary("jni_native_rsa");
    }

    /**
     * 私钥解密
     *
     * @param bytes
     * @return
     */
    public native String decrypt_RSA_by_private_key(byte[] bytes);

    /**
     * 私钥加密
     *
     * @param str
     * @return
     */
    public native byte[] encrypt_RSA_by_private_key(String str);

    /**
     * 公钥加密
     *
     * @param str
     * @return
     */
    public native byte[] encrypt_RSA_by_public_key(String str);

    /**
     * 公钥解密
     *
     * @param bytes
     * @return
     */
    public native String decrypt_RSA_by_public_key(byte[] bytes);
}
