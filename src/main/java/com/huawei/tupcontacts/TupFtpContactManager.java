/*
 * Downloads an enterprise address book from an FTP server and loads it into DataManager as
 * enterprise contacts. getIns hands out one shared instance, and init loads the CorpManager
 * library, initializes DataManager and registers the notify object for enterprise update events.
 * downloadFtpAddrBook builds a CorpdirDownloadInfo from a NetAddress plus the configured save and
 * certificate directories, then passes it to CorpManager. CorpManager was built with this object
 * as its callback, so the outcome arrives in onNetAddressDownLoadResult. On result 0,
 * analysisFtpFile parses the downloaded vCard file and replaces or clears the stored enterprise
 * contacts between DataManager's before and after update hooks.
 */
package com.huawei.tupcontacts;

import android.content.Context;

import com.huawei.application.BaseApp;
import com.huawei.common.LogSDK;
import com.huawei.common.PersonalContact;
import com.huawei.manager.DataManager;
import com.huawei.utils.AnalysisUtil;
import com.huawei.utils.StringUtil;
import com.huawei.utils.ZipUtil;

import common.CorpManagerNotify;

import dorririx.CorpManager;

import java.util.List;

import object.CorpdirDownloadInfo;
import object.NetAddress;

/**
 * 企业通讯录单例管理类，负责与sdk构造函数和回调等功能进行交互，一般情况下，一套应用程序只需要有一个FtpContactManager实例.<br>
 */
public class TupFtpContactManager
    implements CorpManagerNotify
{
    /**
     * Created on the first getIns call; later calls return this same object and ignore their
     * arguments.
     */
    private static TupFtpContactManager instance;

    /**
     * Registered with DataManager in init, so it receives enterprise contact update events.
     */
    private TupFtpContactNotify notify;

    private Context context;

    /**
     * Built with this object as its CorpManagerNotify, which is how download results reach
     * onNetAddressDownLoadResult.
     */
    private CorpManager corpManager;

    /**
     * Stays null until set; the getter then falls back to the app's files directory.
     */
    private String ftpAddrBookSavePath;

    /**
     * Directory expected to hold root_cert_use.pem; while null, the getter falls back to the app's
     * files directory.
     */
    private String certFileDir;

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param notify 通知对象
     */
    public TupFtpContactManager(Context context, TupFtpContactNotify notify){
        this.notify = notify;
        this.context = context;
        corpManager = new CorpManager(this);
    }

    /**
     * 静态初始化一个 TupFtpContactManager
     *
     * @param context 上下文
     * @param notify 通知对象
     */
    public static synchronized TupFtpContactManager getIns(Context context, TupFtpContactNotify notify) {
        // The method is synchronized, so two threads cannot both see null and create two
        // instances.
        if (null == instance){
            instance = new TupFtpContactManager(context, notify);
        }
        return instance;
    }

    /**
     * 初始化通知对象与sdk
     * 
     * @param dataPath 数据存放路径
     * @return boolean true-初始化成功，false-初始化失败
     */
    public boolean init(String dataPath){
        boolean result;
        // The library is loaded before DataManager is initialized, on every init call.
        corpManager.loadLib();
        result = DataManager.getIns().init(context, dataPath);
        if (result){
            // Registration is attempted only when DataManager init succeeded, so false means
            // either step failed.
            result = DataManager.getIns().regEnterpriseUpdateListen(notify);
        }
        return result;
    }

    /**
     * 获取FTP通讯录下载路径
     * @return 通讯录下载路径
     */
    public String getFtpAddrBookSavePath(){
        if (null == ftpAddrBookSavePath) {
            // The fallback is computed on each call and not stored, so a later set still takes
            // effect.
            return ZipUtil.getCanonicalPath(BaseApp.getApp().getFilesDir());
        }
        return ftpAddrBookSavePath;
    }

    /**
     * 设置FTP通讯录下载路径
     * @param ftpAddrBookSavePath FTP通讯录下载路径
     */
    public void setFtpAddrBookSavePath(String ftpAddrBookSavePath){
        this.ftpAddrBookSavePath = ftpAddrBookSavePath;
    }
        
    /**
     * 获取FTP证书文件路径
     * @return FTP证书文件路径
     */
    public String getCertFileDir() {
        if (null == certFileDir) {
            return ZipUtil.getCanonicalPath(BaseApp.getApp().getFilesDir());
        }
        return certFileDir;
    }

    /**
     * 设置FTP证书文件路径
     * @param certFileDir FTP证书文件路径
     */
    public void setCertFileDir(String certFileDir) {
        this.certFileDir = certFileDir;
    }
    
    /**
     * 下载FTP通讯录文件
     * @param coField   通讯录属性
     */
    public void downloadFtpAddrBook(NetAddress coField) {
        LogSDK.d("downloadFtpAddrBook enter");
        
        // The current save path is resolved here, so the local version and vCard files go to the
        // files directory unless a path was set beforehand.
        CorpdirDownloadInfo downloadParam = getNetAddrBookDownloadParam(coField,getFtpAddrBookSavePath());
        corpManager.tupNetCorpdirDownloadNetAddr(downloadParam);
        LogSDK.d("downloadFtpAddrBook leave");
    }

    private CorpdirDownloadInfo getNetAddrBookDownloadParam(NetAddress netAddrBook, String ftpAddrBookSavePath) {
        CorpdirDownloadInfo downloadParam = new CorpdirDownloadInfo();
        downloadParam.setCertFileDir(getCertFileDir() + "/root_cert_use.pem");
        
        // Len is the character count of the address string, so a 12-character address gives 12;
        // getAddress must not be null here.
        downloadParam.setLen(netAddrBook.getAddress().length());
        
        // An empty or null remote file path falls back to ./Netaddrs.vcf, relative to the FTP
        // login directory.
        if (StringUtil.isStringEmpty(netAddrBook.getFilePath())) {
            downloadParam.setRemoteCorpDirName("./Netaddrs.vcf");
        } else {
            downloadParam.setRemoteCorpDirName(netAddrBook.getFilePath());
        }
        
        if (StringUtil.isStringEmpty(netAddrBook.getVersion())) {
            downloadParam.setRemoteVerName("./Version.txt");
        } else {
            downloadParam.setRemoteVerName(netAddrBook.getVersion());
        }
        
        downloadParam.setAccount(netAddrBook.getUserName());
        downloadParam.setPassword(netAddrBook.getPassword());
        downloadParam.setFTPAddress(netAddrBook.getAddress());

        // The local names are fixed, and analysisFtpFile later deletes NetaddrBook.vcf by this
        // exact name in the same directory.
        downloadParam.setLocalVerName("Version.txt");
        downloadParam.setLocalVerPath(ftpAddrBookSavePath);
        downloadParam.setLocalCorpDirPath(ftpAddrBookSavePath);
        downloadParam.setLocalCorpDirName("NetaddrBook.vcf");

        return downloadParam;
    }

    /**
     * The downloaded vCard is deleted right after parsing, whether or not contacts were found. A
     * null or empty result clears all stored enterprise contacts, and otherwise the parsed list is
     * handed to updateEnterpriseContacts. This method always returns 0.
     */
    private int analysisFtpFile() {
        LogSDK.d("enter analysisFtpFile.");
        if (null != DataManager.getIns()){
            // Opens the update bracket that execEnterpriseAfterUpdate closes after the contacts
            // change.
            DataManager.getIns().execEnterpriseBeforeUpdate();
        }
        List<PersonalContact> list = AnalysisUtil.analysisNetAddrBook(getFtpAddrBookSavePath());  
        TupContactsUtil.deleteFile(getFtpAddrBookSavePath()+ "/NetaddrBook.vcf");   
        if (null == list || list.isEmpty()) {
            LogSDK.d("analysisNetAddrBook is empty do not update addressBook.");

            DataManager.getIns().clearEnterpriseContactData();  
        } else {
            DataManager.getIns().updateEnterpriseContacts(list);
        }

        if (null != DataManager.getIns()){
            DataManager.getIns().execEnterpriseAfterUpdate();
        }
        LogSDK.d("leave analysisFtpFile.");
        
        return 0;
    }

    @Override
    public void onNetAddressDownLoadResult(int result) {
        // Only result 0 triggers parsing; any other code is just logged, and the stored contacts
        // are left as they were.
        if (result == 0) {
            analysisFtpFile();
        } else {
            LogSDK.i("FTP download failed, onNetAddressDownLoadResult unsuccess.");
        }
    }
}
