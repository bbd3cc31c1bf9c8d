/*
 * Builds the XML request strings for initializing and downloading the corporate directory by
 * concatenating values straight into fixed tag text under a tupImCorp root, with \r\n after most
 * closing child tags. No escaping or validation is done. Java string concatenation turns a null
 * String value into the text "null".
 */
package common;

import object.CorpdirDownloadInfo;

/**
 * 组装通讯录入参的类
 */
public class CorpManagerParam
{

    /**
     * 初始化通讯录信息
     * @param maxSize
     * @param numMaxSize
     * @param intLogLevel
     * @param strlogPath
     * @return String
     */
    public static String getInitInfo(int maxSize, int numMaxSize,
            int intLogLevel, String strlogPath)
    {
        StringBuilder builder = new StringBuilder();

        // numMaxSize goes into fileCount. Example: getInitInfo(1024, 5, 3, "/log") starts
        // "<tupImCorp><initNet><maxSize>1024</maxSize>\r\n<fileCount>5</fileCount>\r\n<logLevel>3</logLevel>".
        builder.append("<tupImCorp><initNet><maxSize>" + maxSize + "</maxSize>\r\n<fileCount>"
                + numMaxSize + "</fileCount>\r\n<logLevel>"
                + intLogLevel + "</logLevel>\r\n<logPath>" + strlogPath
                + "</logPath>\r\n</initNet>\r\n</tupImCorp>");

        return builder.toString();

    }

    /**
     * 下载公司信息 
     * @param downloadInfo
     * @return String
     */
    public static String getDownloadInfo(CorpdirDownloadInfo downloadInfo)
    {
        StringBuilder builder = new StringBuilder();

        // downloadInfo must be non-null, or the first getter call throws NullPointerException.
        // Each getter result is written verbatim in this fixed tag order, including account and
        // password, and the FTP port and SSL flag come last.
        builder.append("<tupImCorp><downloadInfo><certFileDir>"
                + downloadInfo.getCertFileDir() + "</certFileDir>\r\n<account>"
                + downloadInfo.getAccount() + "</account>\r\n<password>"
                + downloadInfo.getPassword() + "</password>\r\n<remoteVerName>"
                + downloadInfo.getRemoteVerName() + "</remoteVerName>\r\n<remoteCorpDirName>"
                + downloadInfo.getRemoteCorpDirName() + "</remoteCorpDirName>\r\n<localVerPath>"
                + downloadInfo.getLocalVerPath() + "</localVerPath>\r\n<localVerName>"
                + downloadInfo.getLocalVerName() + "</localVerName>\r\n<localCorpDirPath>"
                + downloadInfo.getLocalCorpDirPath() + "</localCorpDirPath>\r\n<localCorpDirName>"
                + downloadInfo.getLocalCorpDirName() + "</localCorpDirName>\r\n<socketType>"
                + downloadInfo.getSocketType() + "</socketType>\r\n<len>"
                + downloadInfo.getLen() + "</len>\r\n<FTPAddress>"
                + downloadInfo.getFTPAddress() + "</FTPAddress>\r\n<FTPPort>"
                + downloadInfo.getFtpPort() + "</FTPPort>\r\n<FTPDisableSSL>"
                + downloadInfo.getDisableSSL() + "</FTPDisableSSL>\r\n</downloadInfo>\r\n</tupImCorp>");

        return builder.toString();
    }
}
