package com.huawei.app.net.api

import com.huawei.app.net.bean.AddressBookBean
import com.huawei.app.net.bean.BaseData
import com.huawei.app.net.bean.BaseDataNoList
import com.huawei.app.net.bean.LoginBean
import com.huawei.app.net.bean.ModifyPwdBean
import com.huawei.app.net.bean.QueryAddressBookBean
import com.huawei.app.net.bean.QueryConfSiteBean
import com.huawei.app.net.bean.QueryDeptsAndUsersBean
import com.huawei.app.net.bean.QueryInfoBaseBean
import com.huawei.app.net.bean.SipInfo
import com.huawei.app.net.bean.SmsCodeBean
import com.huawei.app.net.bean.UserBean
import com.huawei.app.net.bean.VersionBean
import com.huawei.app.net.bean.VersionInfoBean
import com.hw.baselibrary.net.Urls

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Description ：会议
 */
interface ConfControlApi {

    /**
     * login
     *
     * @param userName   用户名
     * @param password   密码
     * @param clientIp   手机ip地址
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("v2/user/login")
    fun login(
        @Query(value = "userName") userName: String?,
        @Query(value = "password") password: String?,
        @Query(value = "clientIp") clientIp: String?,
        @Query(value = "clientName") clientName: String?,
        @Query(value = "clientMac") clientMac: String?,
        @Query(value = "type") type: Int=Urls.APP_TYPE,
        @Query(value = "networkType") networkType: String?,
        @Query(value = "version") version: String?
    ): Observable<LoginBean>

    /**
     * 验证码登录
     *
     * @param userName   用户名
     * @param clientIp   手机ip地址
     * @param msgCode    验证码
     */
    @GET("v2/user/login")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun smsCodeLogin(
        @Query(value = "userName") userName: String?,
        @Query(value = "clientIp") clientIp: String?,
        @Query(value = "clientName") clientName: String?,
        @Query(value = "clientMac") clientMac: String?,
        @Query(value = "type") type: Int=Urls.APP_TYPE,
        @Query(value = "networkType") networkType: String?,
        @Query(value = "msgCode") msgCode: String?,
        @Query(value = "version") version: String?
    ): Observable<LoginBean>
    /**
     *
     * @description 水印开关
     */
    @GET("v2/conf/waterMarkBySwitch")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun waterMarkBySwitch(

        @Query("siteId") siteId: String,
        @Query("type") type: String=Urls.APP_TYPE.toString(),
        @Query("userLoginId") accessCode: String="userLoginId",
        @Query("sipNum") sipNum: String="sipNum"
    ): Observable<BaseDataNoList>
    /**
     *
     * @description 修改密码
     * @param userName 用户名
     * @param newPwd 新密码
     * @param nowPwd 原始密码
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("v2/api/ad/updatePassword")
    fun changePwd(
        @Query("userName") userName: String?,
        @Query("newPwd") newPwd: String?,
        @Query("nowPwd") nowPwd: String?
    ): Observable<ModifyPwdBean>

    /**
     *
     * @description 查询版本信息
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @GET("v2/version/queryVersion")
    fun queryAppVersion(@Query("type") type: String): Observable<VersionBean>

    /**
     *
     *  查询会议信息
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @GET("v2/conf/queryConfBySiteInfosAccessCode")
    fun queryConfBySiteInfosAccessCode(@Query("terUri") terUri: String): Observable<QueryConfSiteBean>

    /**
     *
     *  查询手机账号
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @GET("v2/user/getName")
    fun querySipInfo(@Query("userLoginId") userLoginId: String): Observable<BaseData<SipInfo>>

    /**
     *  查询用户信息
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @GET("v2/user/queryUsersByUserLoginId")
    fun queryUsersByUserLoginId(@Query("userLoginId") userLoginId: String):Observable<BaseData<UserBean>>

    /**
     *
     *  查询部门
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @GET("v2/user/queryDeptsAndUsers")
    fun queryUserByDeptCode(
        @Query("deptCode") deptCode: String,
        @Query("type") type: String?= Urls.APP_TYPE.toString(),
        @Query("userLoginId") userLoginId: String,
        @Query("token") token: String
    ): Observable<QueryDeptsAndUsersBean>

    /**
     *
     *  查询部门成员
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @GET("v2/user/queryUsersByUserName")
    fun queryUserByUserName(
        @Query("deptCode") deptCode: String,
        @Query("userName") userName: String,
        @Query("userLoginId") userLoginId: String,
        @Query("token") token: String
    ): Observable<BaseData<UserBean>>

    /**
     *
     *  查询与会者信息
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @GET("v2/conf/getConfSitesBySmcConfId")
    fun getConfSitesBySmcConfId(
        @Query("accessCode") accessCode: String,
        @Query("userLoginId") userLoginId: String,
        @Query("token") token: String
    ): Observable<QueryInfoBaseBean>

    /**
     *  添加通讯簿
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @GET("v2/user/addAddressBook")
    fun addAddressBook(
        @Query("userLoginId") userLoginId: String,
        @Query("token") token: String,
        @Query("userLoginIds") userLoginIds: String


    ):Observable<AddressBookBean>

    /**
     *  查询地址簿
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @GET("v2/user/addressBookList")
    fun addressBookList(
        @Query("userLoginId") userLoginId: String,
        @Query("token") token: String
    ):Observable<QueryAddressBookBean>

    /**
     *  删除地址簿成员
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @GET("v2/user/deleteAddressBook")
    fun deleteAddressBook(
        @Query("userLoginId") userLoginId: String,
        @Query("token") token: String,
        @Query("userLoginIds") userLoginIds: String
    ):Observable<AddressBookBean>

    /**
     *  开启功能开关
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @GET("v2/conf/openSetAudioSwitch")
    fun openSetAudioSwitch(
        @Query("userLoginId") userLoginId: String,
        @Query("type") type: Int=Urls.APP_TYPE,
        @Query("token") token: String,
        @Query("accessCode") accessCode: String
    ):Observable<BaseDataNoList>

    /**
     *  关闭功能开关
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @GET("v2/conf/closeSetAudioSwitch")
    fun closeSetAudioSwitch(
        @Query("userLoginId") userLoginId: String,
        @Query("type") type: Int=Urls.APP_TYPE,
        @Query("token") token: String,
        @Query("accessCode") accessCode: String
    ):Observable<BaseDataNoList>

    /**
     *
     *  发送短信验证码
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @GET("v2/user/sendMsgCode")
    fun sendMsgCode(@Query("mobile") mobile: String): Observable<SmsCodeBean>

    /**
     *
     *  验证各版本更新
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @GET("v2/version/versionCodeGetVersion")
    fun versionCodeGetVersion(@Query("versionNumber") versionNumber: String): Observable<VersionInfoBean>

    /**
     *
     *  查询版本
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @GET("v2/version/queryVersion")
    fun queryVersion(
        @Query("type") type: String,
        @Query("userLoginId") userLoginId: String,
        @Query("token") token: String
    ): Observable<VersionBean>

}
