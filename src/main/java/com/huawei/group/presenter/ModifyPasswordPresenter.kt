/*
 * Deprecated presenter that only passes its WindowInteractive to BaseDataPresenter.
 */
package com.huawei.group.presenter

import com.huawei.group.interfaces.WindowInteractive

@Deprecated(message = "绑定修改密码的观察者类，已废弃")
class ModifyPasswordPresenter:BaseDataPresenter{

    constructor(windowInteractive: WindowInteractive) : super(windowInteractive)

}
