package com.huawei.activity;

/**
 * 主界面的会议列表页：即会议列表 MeettingListFragment（下拉刷新、分页加载、入会、会议详情）
 */
public class ConfListFragment extends MeettingListFragment {
}
