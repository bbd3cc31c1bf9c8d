/*
 * A plain class, so instances compare by identity; creatPhone and unitId are read-only, and the
 * other eight fields can be reassigned.
 */
package com.huawei.group.data.respond

class SiteEnty(
    var unitName: String,
    var orderId: String,
    var create: Int,
    var siteName: String,
    var telephone: String,
    var id: Int,
    var networkType: String,
    val creatPhone: String,
    var terUri: String,
    val unitId: String
)
