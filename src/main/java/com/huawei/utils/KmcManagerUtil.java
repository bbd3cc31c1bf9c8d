/*
 * Provides the app's key material by loading the native KMC libraries, starting a key store held
 * in a main and a backup file under the app's files directory, and creating four master key ids
 * once, which are saved through ConfigSDK. getIns builds the single instance and runs loadLib and
 * then init, and the getters work only after that. The getters look up key strings by the ids that
 * ConfigSDK holds, and they return fixed strings while the encryption version is 0. clearData
 * removes stored master keys by id, and uninit shuts down the native layer and drops the instance,
 * so the next getIns starts again from the beginning.
 */
package com.huawei.utils;

import com.company.KmcIntParam;
import com.company.KmcKeyStoreFileName;
import com.company.KmcMasterKey;
import com.company.KmcMkInfo;
import com.company.KmcStringParam;
import com.company.WsecFPCallBack;
import com.company.WsecInit;
import com.huawei.application.BaseApp;
import com.huawei.common.ConfigSDK;
import com.huawei.common.LogSDK;

import java.security.SecureRandom;

/**
 * KMC密钥管理模块初始化
 */
public class KmcManagerUtil implements WsecFPCallBack
{
    /**
     * 当前密钥生成方案版本号
     */
    public static final int CURRENT_ENCRYPT_VERSION = 2;
    
    /**
     * Set on the first getIns call and cleared by uninit; all callers share this one instance.
     */
    private static KmcManagerUtil ins = null;
    
    /**
     * 将key保存在kmc文件的单元ID
     */
    private static final int KMC_CREATE_ULDOMAIN = 0;
    
    /**
     * Static native handles created in init and shared by every getter, createK and clearData.
     */
    private static KmcMasterKey kmcMasterKey;
    
    private static WsecInit wsecInit;
    
    /*
     * 初始化的生成的kmcId 最大值
     */
    private int kmcKIdMax = -1;
    
    /*
     * 密钥vector 随机生成参数
     */
    private SecureRandom ivSecreRandom;
    
    /**
     * 初始化KmcManagerUtil
     */
    public KmcManagerUtil()
    {
        // Used only by getVectorStr to make random initial vectors.
        ivSecreRandom = new SecureRandom();
    }
    
    /**
     * 获取实例
     */
    public static synchronized KmcManagerUtil getIns()
    {
        // The native libraries must be loaded before init runs, because init makes the first JNI
        // calls.
        if (ins == null)
        {
            ins = new KmcManagerUtil();

            loadLib();
            ins.init();
        }
        return ins;
    }
    
    /**
     * 加载lib库
     */
    private static void loadLib()
    {
        System.loadLibrary("securec");
        System.loadLibrary("ipsi_osal");
        System.loadLibrary("ipsi_crypto");
        System.loadLibrary("KMC");
    }
    
    /**
     * Returns true when databaseList is null or empty; for example, a fresh install with no
     * databases gives true, so init sets the current encryption version.
     */
    private boolean isAppDatabaseEmpty()
    {
        boolean flag = true;
        String[] databaseOpration = BaseApp.getApp().databaseList();
        if (null != databaseOpration)
        {
            int length = databaseOpration.length;
            LogSDK.i("databaseOpration length " + length);

            // 数据库文件大于0，则不是第一次使用
            if (0 != length)
            {
                flag = false;
            }
        }

        return flag;
    }
    
    /**
     * Order matters: JNI init, then logging and callback registration, then key store
     * initialization, then the version choice, then key id creation, since createK needs a working
     * key store.
     */
    private void init()
    {
        LogSDK.i("initKmcUtils in");

        kmcMasterKey = new KmcMasterKey();
        wsecInit = new WsecInit(this);
        wsecInit.JniInit();
        
        /* KMC REGFUNC */
        
        KmcStringParam moduleName = new KmcStringParam();
        moduleName.setString("WSEC_CBB");
        
        KmcStringParam key = new KmcStringParam();
        key.setString("kmcfilename");
        
        KmcStringParam value = new KmcStringParam();
        value.setString("\0");
        
        wsecInit.processWriLog(2, moduleName, key, 64, value);
        wsecInit.RegFuncEx(this);

        KmcKeyStoreFileName fileName = new KmcKeyStoreFileName();
        // Both key store files sit in the app's files directory, kstore.dat as the main file and
        // kstorebak.dat as the backup.
        String filePath = ZipUtil.getCanonicalPath(BaseApp.getApp().getFilesDir());

        fileName.setFileNameMain(filePath + "/" + "kstore.dat");
        fileName.setFileNameSpare(filePath + "/" + "kstorebak.dat");
        wsecInit.InitializeEx(1, fileName, false);

        /*
         * 根据数据库是否为空，决定使用的加密版本
         */
        if (isAppDatabaseEmpty())
        {
            // 表示新安装，直接用新的版本加密
            ConfigSDK.getIns().setEncriptionVersion(CURRENT_ENCRYPT_VERSION);
        }

        // Runs after the version is chosen so the version and the key ids are settled before any
        // getter is used.
        createK();

        LogSDK.i("initKmcUtils leave EncriptionVersion : " + ConfigSDK.getIns().getEncriptionVersion());
    }
    
    /**
     * 获取Kmc中更新,存储的用于加密密码的秘钥
     */
    public String getKmcKStr()
    {
        return getKMCCreateK(ConfigSDK.getIns().getEncriptionKId());
    }
    
    /**
     * 获取Kmc中更新,存储的用于加密密码的秘钥向量
     */
    public String getKmcVectorStr()
    {
        return getKMCCreateK(ConfigSDK.getIns().getEncriptionVectorId());
    }
    
    /**
     * 获取向量秘钥
     */
    public String getVectorStr()
    {
        // 12 random bytes Base64-encode to exactly 16 characters, and each call gives a new value
        // that does not depend on the KMC store.
        byte[] vector = new byte[12];
        ivSecreRandom.nextBytes(vector);
        String ivStr = Base64.encode(vector);
        return ivStr;
    }

    public String getDatakmcKStr()
    {
        return getKMCCreateK(ConfigSDK.getIns().getDataEncriptionKId());
    }

    public String getDatakmcVectorStr()
    {
        return getKMCCreateK(ConfigSDK.getIns().getDataEncriptionVectorId());
    }
    
    /**
     * 从KMC模块中获取KMC密钥
     */
    private int createGetKMCKId()
    {

        KmcIntParam param = new KmcIntParam();
        // The result code is only logged, so the method returns whatever id the native call wrote
        // into param, even when the call failed.
        int result = kmcMasterKey.CreateMkEx(KMC_CREATE_ULDOMAIN, param);
        LogSDK.i("CreateMkEx result " + result + "param.getIntParam() : " + param.getIntParam());
        return param.getIntParam();
    }
    
    /**
     * 初始化KMC
     */
    public void createK()
    {

        // New ids are made only when all four saved ids are 0, in this order: password key,
        // password vector, data key, data vector; on later runs the saved ids are reused.
        if (0 == ConfigSDK.getIns().getEncriptionKId() && 0 == ConfigSDK.getIns().getEncriptionVectorId() && 0 == ConfigSDK.getIns()
                .getDataEncriptionKId() && 0 == ConfigSDK.getIns().getDataEncriptionVectorId())
        {
            ConfigSDK.getIns().setEncriptionKId(createGetKMCKId());
            ConfigSDK.getIns().setEncriptionVectorId(createGetKMCKId());
            ConfigSDK.getIns().setDataEncriptionKId(createGetKMCKId());
            ConfigSDK.getIns().setDataEncriptionVectorId(createGetKMCKId());
        }

        // The data vector id is created last, so it is taken as the highest id for clearData to
        // use.
        kmcKIdMax = ConfigSDK.getIns().getDataEncriptionVectorId();
    }
    
    /**
     * 获取加密密码用的S字符串
     */
    public String getKMCEncryptionK()
    {
        // 为适配老版本数据，数据版本号不为0时使用密钥方案
        if (0 != ConfigSDK.getIns().getEncriptionVersion())
        {
            // A non-zero version uses the key from the KMC store; version 0 keeps the fixed string
            // so data written under the old scheme can still be read.
            return getKmcKStr();
        }
        else
        {
            return "PLACEHOLDER_KEY0";
        }

    }

    /**
     * 获取加密密码用的向量初值
     */
    public String getKMCEncryptionVector()
    {
        // 为适配老版本数据，数据版本号不为0时使用密钥方案
        if (0 != ConfigSDK.getIns().getEncriptionVersion())
        {
            return getKmcVectorStr();
        }
        else
        {
            return "PLACEHOLDER_IV00";
        }
    }

    /**
     * 获取数据库加密密码用的向量初值
     */
    public String getKMCDataEncryptionVector()
    {
        // 为适配老版本数据，数据版本号不为0时使用密钥方案
        if (0 != ConfigSDK.getIns().getEncriptionVersion())
        {
            return getDatakmcVectorStr();
        }
        else
        {
            return "IV_PLHDR";
        }
    }

    /**
     * 从KMC模块中获取KMC密钥
     */
    private String getKMCCreateK(int kmcId)
    {

        KmcMkInfo info = new KmcMkInfo();

        KmcIntParam intParam = new KmcIntParam();
        // Sets the length parameter passed to GetMkDetail to 128.
        intParam.setIntParam(128); // 固定的128位秘钥

        KmcStringParam str = new KmcStringParam();
        // The return code is ignored, and the key string is read from str after the call.
        kmcMasterKey.GetMkDetail(KMC_CREATE_ULDOMAIN, kmcId, info, str, intParam);

        return str.getString();
    }
    
    /**
     * 登出清除之前的密钥信息
     */
    public void clearData()
    {
        // Removes ids 2 through kmcKIdMax; if createK has not run, kmcKIdMax is -1 and nothing is
        // removed.
        for (int i = 2; i <= kmcKIdMax; i++)
        {
            kmcMasterKey.RmvMk(KMC_CREATE_ULDOMAIN, i);
        }
    }
    
    /**
     * 反初始化操作
     */
    public void uninit()
    {
        wsecInit.JniUninit();
        // Clearing ins makes the next getIns load the libraries and run init again.
        ins = null;
    }
    
    /**
     * The native layer's log, event and notify callbacks are registered through RegFuncEx and are
     * left empty here.
     */
    @Override
    public void WSEC_FP_WriLog(int level, KmcStringParam module, KmcStringParam keyField, int keyLength, KmcStringParam logInfo)
    {
    }
    
    @Override
    public void WSEC_FP_DoEvents()
    {
    }
    
    @Override
    public void WSEC_FP_Notify(int length, KmcStringParam configFile, int notifyType)
    {
    }
}
