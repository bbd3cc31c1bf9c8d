/*
 * Two-level immutable holder: an outer code and message wrap one nested Data record, so every
 * field is reached through data. All properties are read-only and non-nullable.
 */
package com.huawei.app.net.bean

data class QueryConfSiteBean (
    val code: Int,
    val data: Data,
    val msg: String
) {
    /**
     * Being a data class, Data gets value equality, copy and componentN from its constructor
     * properties. Ids and counts are Int, while the online flags and most other fields are String.
     */
    data class Data (
        val smcId: Int,
        val orderId: String,
        val mcuName: String,
        val terFactoryName: String,
        val available: Int,
        val siteName: String,
        val terminalName: String,
        val userLevel: String,
        val availableName: String,
        val terFactory: Int,
        val unitId: Int,
        val id: Int,
        val networkType: Int,
        val h323Online: String,
        val terModel: String,
        val dialingMode: String,
        val terType: String,
        val scIp: String,
        val rateName: String,
        val unitName: String,
        val protocolType: String,
        val sipOnline: String,
        val smcName: String,
        val terModelVal: String,
        val gkOnline: String,
        val delStatus: Int,
        val terTypeName: String,
        val terUri: String
    )
}
