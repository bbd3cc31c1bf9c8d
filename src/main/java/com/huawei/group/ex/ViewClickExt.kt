/*
 * These extensions make the receiving activity or fragment the click listener for each given view,
 * either passed directly or looked up by id.
 */
package com.huawei.group.ex

import android.view.View
import com.huawei.group.activity.BaseKActivity
import com.huawei.group.fragment.BaseFragment
import com.huawei.group.presenter.BaseDataPresenter

fun BaseKActivity.addViewsClick(vararg views:View){
    for (view in views){
        // The cast throws ClassCastException if the receiver does not implement
        // View.OnClickListener.
        view.setOnClickListener(this as View.OnClickListener)
    }
}

fun BaseKActivity.addViewsClick(vararg viewIds:Int){
    for (viewId in viewIds){
        findViewById<View>(viewId).setOnClickListener(this as View.OnClickListener)
    }
}
fun BaseFragment<BaseDataPresenter>.addViewsClick(view:View,vararg viewIds:Int){
    for (viewId in viewIds){
        // Ids are searched inside the given root view, not the fragment.
        view.findViewById<View>(viewId).setOnClickListener(this as View.OnClickListener)
    }
}
