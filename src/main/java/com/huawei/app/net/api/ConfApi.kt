/*
 * Declares the backend's conference and group endpoints as a Retrofit interface. Retrofit builds
 * the HTTP calls, and each method returns an RxJava Observable that sends its request when
 * subscribed. The methods share no state. Each call carries its own identity values: most send
 * userLoginId and many add token. Most methods put every argument in the query string, even for
 * POST. The Int parameters named type default to Urls.APP_TYPE. Because that default comes first
 * in most signatures, a Kotlin caller who leaves it out must pass the remaining arguments by name,
 * for example queryGroupList(userLoginId = id, token = t). Several paths are declared more than
 * once, with different verbs, argument types or response wrappers.
 */
package com.huawei.app.net.api

import com.huawei.app.net.bean.BaseData
import com.huawei.app.net.bean.BaseDataNoList
import com.huawei.app.net.bean.ConfBean
import com.huawei.app.net.bean.GroupBeanList
import com.huawei.app.net.bean.GroupDetailBeanList
import com.huawei.app.net.bean.GroupListData
import com.huawei.app.net.bean.WhiteBlackPersonBean
import com.huawei.group.data.respond.BaseRespond
import com.huawei.group.data.respond.GroupDataDetail
import com.hw.baselibrary.net.Urls

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * description：会议及群组接口api
 */
interface ConfApi {


    //创建即时会议
    @POST("v2/conf/createConf")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun createConf(@Query("name") name: String, @Query("duration") duration: Int,
                   @Query("confType") confType: Int, @Query("confPwd") confPwd: String,
                   @Query("unitIdsAndSiteIds") unitIdsAndSiteIds: String, @Query("userLoginId") userLoginId: String,
                   @Query("token") token: String, @Query("rate") rate: String, @Query("type") type: String,
                   @Query("chairmanPwd") chairmanPwd: String): Observable<BaseDataNoList>


    //创建会议（无参数）
    @POST("v2/conf/createConf")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun createConf(): Observable<BaseDataNoList>

    //创建排程会议
    @POST("v2/conf/createScheduleConf")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun createScheduleConf(@Query("name") name: String, @Query("beginTime") beginTime: String,
                           @Query("duration") duration: Int, @Query("confType") confType: Int,
                           @Query("confPwd") confPwd: String, @Query("unitIdsAndSiteIds") unitIdsAndSiteIds: String,
                           @Query("userLoginId") userLoginId: String, @Query("token") token: String,
                           @Query("rate") rate: String, @Query("type") type: String, @Query("chairmanPwd") chairmanPwd: String): Observable<BaseDataNoList>


    //停止会议
    @GET("v2/conf/stopConf")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun stopConf(@Query("accessCode") accessCode: String, @Query("userLoginId") userLoginId: String,
                                @Query("token") token: String, @Query("type") type: String): Observable<BaseDataNoList>


    //取消会议
    @GET("v2/conf/cancelConf")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun cancelConf(@Query("confId") confId: Int, @Query("userLoginId") userLoginId: String,
                                @Query("token") token: String): Observable<BaseDataNoList>


    //编辑会议预约
    @POST("v2/conf/editFutureConf")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun editFutureConf(@Query("confId") confId: Int, @Query("name") name: String,
                       @Query("beginTime") beginTime: String, @Query("duration") duration: Int,
                       @Query("confType") confType: Int, @Query("confPwd") confPwd: String,
                       @Query("unitIdsAndSiteIds") unitIdsAndSiteIds: String, @Query("userLoginId") userLoginId: String,
                       @Query("token") token: String, @Query("type") type: String,
                       @Query("rate") rate: String, @Query("chairmanPwd") chairmanPwd: String): Observable<BaseDataNoList>


    //延长会议
    @GET("v2/conf/prolongConf")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun prolongConf(@Query("type") type: Int = Urls.APP_TYPE, @Query("userLoginId") userLoginId: String,
                                   @Query("accessCode") accessCode: String, @Query("token") token: String,
                                   @Query("proTime") proTime: Int): Observable<BaseDataNoList>


    //踢出成员
    @GET("v2/conf/removeSite")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun removeSite(@Query("type") type: Int = Urls.APP_TYPE, @Query("userLoginId") userLoginId: String,
                                  @Query("accessCode") accessCode: String, @Query("token") token: String,
                                  @Query("sipNum") sipNum: String): Observable<BaseDataNoList>


    //设置主席
    @GET("v2/conf/setChairman")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun setChairman(@Query("type") type: Int = Urls.APP_TYPE, @Query("userLoginId") userLoginId: String,
                                   @Query("accessCode") accessCode: String, @Query("token") token: String,
                                   @Query("sipNum") sipNum: String, @Query("chairPassword") chairPassword: String): Observable<BaseDataNoList>


    //释放主席
    @GET("v2/conf/releaseChairman")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun releaseChairman(@Query("type") type: Int = Urls.APP_TYPE, @Query("userLoginId") userLoginId: String,
                                       @Query("accessCode") accessCode: String, @Query("token") token: String,
                                       @Query("sipNum") sipNum: String): Observable<BaseDataNoList>


    //与会者放弃发言
    @GET("v2/conf/handDown")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun handDown(@Query("type") type: Int = Urls.APP_TYPE, @Query("userLoginId") userLoginId: String,
                                @Query("accessCode") accessCode: String, @Query("token") token: String,
                                @Query("sipNum") sipNum: String): Observable<BaseDataNoList>


    //与会者请求发言
    @GET("v2/conf/handUp")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun handUp(@Query("type") type: Int = Urls.APP_TYPE, @Query("userLoginId") userLoginId: String,
                              @Query("accessCode") accessCode: String, @Query("token") token: String,
                              @Query("sipNum") sipNum: String): Observable<BaseDataNoList>


    //控制麦克风
    @GET("v2/conf/ctrlMic")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun ctrlMic(@Query("type") type: Int = Urls.APP_TYPE, @Query("userLoginId") userLoginId: String,
                               @Query("accessCode") accessCode: String, @Query("token") token: String,
                               @Query("sipNum") sipNum: String, @Query("ctrlType") ctrlType: Int): Observable<BaseDataNoList>


    //控制广播
    @POST("v2/conf/ctrlBroadcast")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun ctrlBroadcast(@Query("accessCode") accessCode: String, @Query("userLoginId") userLoginId: String,
                                     @Query("type") type: String, @Query("token") token: String,
                                     @Query("sipNum") sipNum: String, @Query("ctrlType") ctrlType: String): Observable<BaseDataNoList>


    //点名
    @POST("v2/conf/ctrlRollCall")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun ctrlRollCall(@Query("accessCode") accessCode: String, @Query("userLoginId") userLoginId: String,
                                    @Query("type") type: String, @Query("token") token: String,
                                    @Query("sipNum") sipNum: String): Observable<BaseDataNoList>


    //会议列表
    @GET("v2/conf/queryListApp")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun queryConfList(@Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int,
                                     @Query("userLoginId") userLoginId: String,@Query("token") token: String): Observable<BaseData<ConfBean>>


    //更新群组
    @GET("v2/user/updateByGroupInfo")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun updateByGroupInfo(@Query("type") type: Int = Urls.APP_TYPE, @Query("userLoginId") userLoginId: String,
                                         @Query("token") token: String, @Query("sipNums") sipNums: String,
                                         @Query("groupName") groupName: String, @Query("groupId") groupId: Int): Observable<BaseDataNoList>


    //保存群组
    @GET("v2/user/saveByGroupInfo")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun saveByGroupInfo(@Query("type") type: Int = Urls.APP_TYPE, @Query("userLoginId") userLoginId: String,
                                       @Query("token") token: String, @Query("sipNums") sipNums: String, @Query("groupName") groupName: String): Observable<BaseDataNoList>


    //查询群组列表
    @GET("v2/user/queryGroupList")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun queryGroupList(@Query("type") type: Int = Urls.APP_TYPE, @Query("userLoginId") userLoginId: String,
                                      @Query("token") token: String): Observable<GroupBeanList>


    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("v2/user/queryGroupList")
    fun queryGroupListByPost(@Query("type") type: Int = Urls.APP_TYPE,
                             @Query("userLoginId") userLoginId: String,
                             @Query("token") token: String): Observable<GroupListData>


    //查询群组详情
    @GET("v2/user/queryByGroupId")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun queryByGroupId(@Query("type") type: Int = Urls.APP_TYPE, @Query("userLoginId") userLoginId: String,
                                      @Query("token") token: String, @Query("groupId") groupId: Int): Observable<GroupDetailBeanList>


    //查询群组列表
    @GET("v2/user/queryByGetGroupInfo")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun queryByGetGroupInfo(@Query("type") type: Int = Urls.APP_TYPE, @Query("userLoginId") userLoginId: String): Observable<GroupBeanList>


    //查询黑白名单
    @GET("v2/user/queryBlackWhiteList")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun queryBlackWhiteList(@Query("userLoginId") userLoginId: String,
                                           @Query("token") userToken: String, @Query("type") type: Int = Urls.APP_TYPE): Observable<WhiteBlackPersonBean>


    /**
     * Unlike most calls here, this one sends neither userLoginId nor token. The request is
     * identified only by type, sipNum and the two id strings nowId and newId, all as query
     * parameters. The reply is read as BaseDataNoList, the same wrapper used by the conference
     * control calls above.
     */
    @GET("v2/user/mobileByGroupInfo")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun mobileByGroupInfo(@Query("type") type: Int = Urls.APP_TYPE, @Query("sipNum") sipNum: String,
                                         @Query("nowId") nowId: String, @Query("newId") newId: String): Observable<BaseDataNoList>


    //群组解散
    @GET("v2/user/dismissGroup")
    fun quitGroup(@Query("type") type: Int = Urls.APP_TYPE, @Query("userLoginId") userLoginId: String,
                     @Query("token") token: String, @Query("groupId") groupId: String): Observable<BaseRespond<Any>>

    //申请加入群聊
    @GET("v2/user/applayInGroup")
    fun joinGroup(@Query("type") type: Int = Urls.APP_TYPE, @Query("userLoginId") userLoginId: String,
                     @Query("token") token: String, @Query("groupId") groupId: String): Observable<BaseRespond<Any>>

    //保存群组
    @FormUrlEncoded
    @POST("v2/user/saveByGroupInfo")
    fun saveGroup(@Field("type") type: Int = Urls.APP_TYPE, @Field("userLoginId") userLoginId: String,
                     @Field("token") token: String, @Field("groupName") groupName: String, @Field("sipNums") sipNums: String): Observable<BaseRespond<Any>>

    //通过keyword搜索群聊
    @GET("v2/user/searchGroups")
    fun searchGroupByKey(@Query("type") type: Int = Urls.APP_TYPE, @Query("groupId") groupCode: String,
                     @Query("userLoginId") userLoginId: String, @Query("token") token: String): Observable<GroupListData>
    //更新群组
    @FormUrlEncoded
    @POST("v2/user/updateByGroupInfo")
    fun editGroup(@Field("type") type: Int = Urls.APP_TYPE, @Field("userLoginId") userLoginId: String,
                  @Field("token") token: String, @Field("groupName") groupName: String, @Field("groupId") groupId: String, @Field("sipNums") sipNums: String): Observable<BaseRespond<Any>>

    /**
     * Both this method and deleteGroup below call v2/user/delByGroupInfo. This one sends groupId
     * as an Int, adds no token and reads the reply as BaseDataNoList. deleteGroup sends groupId as
     * a String plus the token and reads BaseRespond<Any>. A caller that switches between them must
     * also switch how it checks the result, since the two wrappers are separate types.
     * queryByGroupId and groupDetail pair up the same way.
     */
    @GET("v2/user/delByGroupInfo")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun delByGroupInfo(@Query("type") type: Int = Urls.APP_TYPE, @Query("userLoginId") userLoginId: String,
                       @Query("groupId") groupId: Int): Observable<BaseDataNoList>

    //删除群组
    @GET("v2/user/delByGroupInfo")
    fun deleteGroup(@Query("type") type: Int = Urls.APP_TYPE,
                    @Query("userLoginId") userLoginId: String,
                    @Query("token") token: String,
                    @Query("groupId") groupId: String): Observable<BaseRespond<Any>>

    //群组详情
    @GET("v2/user/queryByGroupId")
    fun groupDetail(@Query("type") type: Int = Urls.APP_TYPE,
                    @Query("userLoginId") userLoginId: String,
                    @Query("token") token: String,
                    @Query("groupId") groupId: String): Observable<BaseRespond<GroupDataDetail>>
}
