/*
 * Data holders for a version-check response: a status code and message wrapping one ContentBean
 * that describes a release.
 */
package com.huawei.app.net.bean

data class VersionInfoBean(var code: Int, var msg: String, var data: ContentBean) {
    /**
     * Every release field is a read-only, non-null value, and forcedUpgrade is typed as a String
     * rather than a Boolean.
     */
    data class ContentBean(val id: Int
                           , val versionNumber: String
                           , val versionName: String
                           , val context: String
                           , val uploadTime: String
                           , val state: Int
                           , val versionUrl: String
                           , val type: Int
                           , val userLoginIds: String
                           , val versionKey: String
                           , val forcedUpgrade: String
                           , val forcedUpgradeName:String)
}
