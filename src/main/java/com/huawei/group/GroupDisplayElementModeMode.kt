/*
 * Three modes a group display screen can run in: create, edit, view-only.
 */
package com.huawei.group

enum class GroupDisplayElementModeMode {
    /**
     * 创建
     */
    CREATE,
    /**
     * 编辑
     */
    EDIT,
    /**
     * 只查看
     */
    JUST_SHOW
}
