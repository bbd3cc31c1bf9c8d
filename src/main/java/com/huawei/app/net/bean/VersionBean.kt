/*
 * Models a version-check response: a code and message wrapping one ContentBean with version
 * number, name, update notes, URLs, state and forced-upgrade flag, all as strings.
 */
package com.huawei.app.net.bean

data class VersionBean(
    var code: Int,
    var msg: String,
    var data: ContentBean,
) {
    data class ContentBean(
        var id: Int,
        var versionNumber: String, // 版本号
        var versionName: String, // 版本名称
        var context: String, // 更新信息
        var uploadTime: String,
        var versionUrl: String, //网页地址
        var apkUrl: String, //apk的下载地址
        var state: String, //当前状态
        var forcedUpgrade: String, //是否强制更新
    )
}
