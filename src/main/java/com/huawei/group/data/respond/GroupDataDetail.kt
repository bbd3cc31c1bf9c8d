/*
 * Holds a group's name, id and number, plus mutable lists of its sites and users.
 */
package com.huawei.group.data.respond

import com.huawei.app.net.bean.UserBean

class GroupDataDetail(
    var groupName: String,
    var groupId: String,
    var groupNumber: String,
    var siteEnty:MutableList<SiteEnty>,
    var userBeanList:MutableList<UserBean>,
)
