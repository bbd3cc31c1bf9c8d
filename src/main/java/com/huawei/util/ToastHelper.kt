/*
 * Shows Android toasts through the BaseApp application context. The short, long and duration
 * overloads take text or a string resource id, build a new toast on each call, and show nothing
 * while isShow is false. showToastByTime instead reuses one toast held in mToast, swapping its
 * text when the message changes.
 */
package com.huawei.util

import android.widget.Toast
import com.huawei.application.BaseApp

object ToastHelper {

    /**
     * Created by the first showToastByTime call and reused afterwards; the other show methods
     * never touch it.
     */
    private var mToast: Toast? = null

    private var oldMsg: String? = null
    private var oneTime: Long = 0
    private var twoTime: Long = 0

    private fun ToastHelper() {
        throw UnsupportedOperationException("cannot be instantiated")
    }

    /** is show */
    var isShow = true

    /**
     * 短时间显示
     * @message 信息
     */
    fun showShort(message: String) {
        if (isShow) Toast.makeText(BaseApp.getApp(), message, Toast.LENGTH_SHORT).show()
    }

    /**
     * 短时间显示
     * @message 信息
     */
    fun showShort(message: Int) {
        if (isShow) Toast.makeText(BaseApp.getApp(), message, Toast.LENGTH_SHORT).show()
    }

    /**
     * 长时间显示
     * @message 信息
     */
    fun showLong(message: CharSequence) {
        if (isShow) Toast.makeText(BaseApp.getApp(), message, Toast.LENGTH_LONG).show()
    }

    /**
     * 长时间显示
     * @message 信息
     */
    fun showLong(message: Int) {
        if (isShow) Toast.makeText(BaseApp.getApp(), message, Toast.LENGTH_LONG).show()
    }

    /**
     * 指定时间显示
     * @message 信息
     * @duration 显示时间差
     */
    fun show(message: CharSequence, duration: Int) {
        if (isShow) Toast.makeText(BaseApp.getApp(), message, duration).show()
    }

    /**
     * 指定时间显示
     * @message 信息
     * @duration 显示时间差
     */
    fun show(message: Int, duration: Int) {
        if (isShow) Toast.makeText(BaseApp.getApp(), message, duration).show()
    }

    /**
     * 基于时间的Toast
     *@param msg 信息
     * */
    fun showToastByTime(msg: String) {
        if (mToast == null) {
            mToast = Toast.makeText(BaseApp.getApp(), msg, Toast.LENGTH_LONG)
            mToast?.show()
            oneTime = System.currentTimeMillis()
        } else {
            twoTime = System.currentTimeMillis()
            if (msg == oldMsg) {
                // A repeat of the last text is shown again only if more than 1 ms has passed since
                // oneTime.
                if (twoTime - oneTime > 1L) {
                    mToast?.show()
                }
            } else {
                oldMsg = msg
                mToast?.setText(msg)
                mToast?.show()
            }
        }
        oneTime = twoTime
    }
}
