/*
 * Holds action strings for custom broadcasts; each value equals its constant name, so actions stay
 * distinct only while names do.
 */
package com.huawei.util.localbroadcast;

/**
 * 自定义消息Action常量类，所有自定义的消息Action请在此定义
 */
public interface CustomBroadcastConstants {

    String REFRESH_LIST_ACTION = "REFRESH_LIST_ACTION";
    
    //参会列表成员添加
    String MODIFY_CONF_ATTENDEES = "MODIFY_CONF_ATTENDEES";

    // 创建会议结果刷新广播
    String MODIFY_CONF_SUCCESS = "MODIFY_CONF_SUCCESS";

    // 添加成员
    String ADD_ATTENDEE_CREATE_CONF = "ADD_ATTENDEE_CREATE_CONF";
    
    //添加参会成员
    String ADD_ATTENDEE_IN_CONF = "ADD_ATTENDEE_IN_CONF";

    String GROUP_ADD_CONF_SITES = "GROUP_ADD_CONF_SITES";
}
