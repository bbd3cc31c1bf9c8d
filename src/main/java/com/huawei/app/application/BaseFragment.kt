/*
 * Base fragment that inflates the layout a subclass chooses and calls the subclass setup hooks in
 * a fixed order. mActivity is set on attach and the layout is inflated in onCreateView. Arguments
 * then go to initData once the view exists, and initView and setListener run afterwards in
 * onActivityCreated.
 */
package com.huawei.app.application

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class BaseFragment : Fragment(){


    /**
     * Time in milliseconds of the last click accepted by multipleClicks; it starts at zero, so the
     * first check always passes.
     */
    private var lastClickTime : Long = 0

    protected lateinit var mActivity:Activity

    protected lateinit var mInflater: LayoutInflater

    protected lateinit var mContentView: View

    /**
     * 初始化view 及view事件
     */
    abstract fun initView(savedInstanceState: Bundle?,contentView: View)

    /**
     * 加载布局
     */
    abstract fun bindLayout(): Int

    /**
     * 初始化数据
     */
    abstract fun initData(bundle: Bundle?)

    abstract fun setListener()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host context is not an Activity.
        mActivity=context as Activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mInflater=inflater
        setRootLayout(bindLayout())
        return mContentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData(this.arguments)

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView(savedInstanceState,mContentView)
        setListener()
    }

    override fun onDestroyView() {
        val parent = this.mContentView.parent as? ViewGroup
        parent?.removeView(this.mContentView)
        super.onDestroyView()
    }

    /**
     * 开始时的准备工作，加载现身的layout.xml
     * 此函数必须放于initView之前调用
     *
     * @param layoutId layout布局id
     */
    fun setRootLayout(layoutId: Int) {
        if (layoutId <= 0) {
            return
        }
        // Inflating with a null root means the layout_* attributes on the layout's root element
        // are not applied here.
        mContentView = mInflater.inflate(layoutId, null)
    }

    /**
     * 防止多次点击
     *
     * @return boolean true 500毫秒内重复点击；false 正常点击
     */
    @Synchronized
    fun multipleClicks(): Boolean {
        val curClickTime = System.currentTimeMillis()
        // Example: after a click accepted at 1000 ms, a click at 1300 ms returns true and leaves
        // lastClickTime at 1000, while a click at 1600 ms returns false and records 1600.
        if (curClickTime - lastClickTime < 500) {
            return true
        }
        lastClickTime = curClickTime
        return false
    }


}
