/*
 * Tracks the app's live screens in one shared stack so other code can find, finish or reorder them
 * by type. Screens enter through push and leave through popup. The newest screen is the top
 * element, while lookups scan from index 0, the oldest, and return the first match. Bulk calls
 * such as loginOut, finishAllViewInTask and popupActivityToHomeActivity clear data and finish
 * screens. The bring-to-front calls start an activity with reorder flags, then move the matching
 * entry to the top so the stack matches what is shown. A second piece of state, lastShowActivity,
 * holds a screen recorded by setNowShowActivity or setLastShowActivity; bringHomeActivityToFront
 * and whenCallEndShowLastActivity act on it later.
 */
package com.huawei.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.huawei.activity.AboutActivity;
import com.huawei.activity.CallComingActivity;
import com.huawei.activity.ExtendedConfActivity;
import com.huawei.activity.HomeActivity;
import com.huawei.activity.ImgFileListActivity;
import com.huawei.activity.ImgShowActivity;
import com.huawei.activity.LoginActivity;
import com.huawei.activity.UpdateTmpActivity;
import com.huawei.activity.VideoInfoActivity;
import com.huawei.app.application.BaseActivity;
import com.huawei.app.application.EspaceApp;

import java.util.Stack;

/**
 * 
 * 应用程序内资源统一管理(单例)
 * 
 */
public final class ActivityStackManager
{
    /**
     * 当前管理器
     */
    public static final ActivityStackManager INSTANCE = new ActivityStackManager();
    
    /**
     * Activity 栈
     */
    private Stack<BaseActivity> activityStack;
    
    /**
     * lastShowActivity描述：视频通话,免打扰设置的时候将要显示的Activity
     */
    private BaseActivity lastShowActivity;
    
    /**
     * [方法简要描述]：获取当前栈的大小
     */
    public int getStackSize()
    {
        return activityStack.size();
    }
    
    private ActivityStackManager()
    {
        // Runs once, from the INSTANCE initializer; the field is assigned nowhere else, so every
        // caller shares this one stack.
        activityStack = new Stack<BaseActivity>();
    }
    
    /**
     * 将新的界面压入栈中
     * 
     * @param cap
     */
    public void push(BaseActivity cap)
    {
        // A null screen is ignored without logging, so push(null) is a harmless no-op for callers
        // whose lookup found nothing.
        if (null == cap)
        {
            return;
        }
        
        LogUI.d("ActivityTask  push :" + cap.toString());
        
        activityStack.push(cap);
    }
    
    public void finishAllViewInTask()
    {
        // Size is read once and exactly that many pops are made, so the stack empties top-first,
        // newest screen first, and each screen has clearData called before finish.
        int size = activityStack.size();
        for (int i = 0; i < size; i++)
        {
            BaseActivity activity = activityStack.pop();
            
            if (null != activity)
            {
                LogUI.i("finishAllViewInTask() activity : " + activity.toString());
                activity.clearData();
                activity.finish();
            }
        }
    }
    
    /**
     * 登出时，清理所有的Activity，只保留登录页
     */
    public void loginOut()
    {
        LogUI.i("loginOut() activity enter size:" + activityStack.size());
        // The count is taken before popping because each pop shrinks the stack; looping on the
        // live size would stop halfway.
        int size = activityStack.size();
        Activity loginActivity = null;
        for (int i = 0; i < size; i++)
        {
            BaseActivity activity = activityStack.pop();
            if (null != activity)
            {
                // Popping runs newest to oldest and each match overwrites loginActivity, so the
                // screen kept is the oldest LoginActivity; every non-login screen is cleared and
                // finished.
                if (activity instanceof LoginActivity)
                {
                    loginActivity = activity;
                    LogUI.i("loginOut()  activity : " + activity.toString());
                }
                else
                {
                    LogUI.i("loginOut() activity : " + activity.toString());
                    activity.clearData();
                    activity.finish();
                }
            }
        }
        
        // The stack is emptied outright here, so when the method returns it holds at most one
        // entry, the kept login screen.
        activityStack.clear();
        
        if (null != loginActivity)
        {
            activityStack.push((BaseActivity)loginActivity);
        }
        
        LogUI.i("loginOut() activity leave ");
    }
    
    /**
     * 获取登录页面
     */
    public Activity getLoginActivity()
    {
        // Scans from index 0, the oldest entry, so the first LoginActivity pushed wins. Size is
        // read once; if the stack shrinks mid-scan, Vector.get throws
        // ArrayIndexOutOfBoundsException, which ends the scan and yields null.
        int size = activityStack.size();
        
        LogUI.i("getLoginActivity() size : " + size);
        for (int i = 0; i < size; i++)
        {
            try
            {
                Activity activity = activityStack.get(i);
                
                // 查找LoginActivity的地址
                if (null != activity && activity instanceof LoginActivity)
                {
                    return activity;
                }
            }
            catch (ArrayIndexOutOfBoundsException e)
            {
                LogUI.e("get login activity error.");
                break;
            }
        }
        
        return null;
    }
    
    /**
     * 根据下标取出对应位置的activity
     * 
     * @param index
     * @return
     */
    public Activity getActivityByIndex(int index)
    {
        // Index 0 is the bottom of the stack and size minus one is the top; an index outside that
        // range throws ArrayIndexOutOfBoundsException.
        return activityStack.get(index);
    }
    
    /**
     * 获取会议室页面
     */
    public Activity getVideoInfoActivity()
    {
        // Same oldest-first scan as getLoginActivity, returning the first VideoInfoActivity or
        // null.
        int size = activityStack.size();
        
        LogUI.i("getVideoInfoActivity() size : " + size);
        for (int i = 0; i < size; i++)
        {
            try
            {
                Activity activity = activityStack.get(i);
                
                // 查找VideoInfoActivity的地址
                if (null != activity && activity instanceof VideoInfoActivity)
                {
                    return activity;
                }
            }
            catch (ArrayIndexOutOfBoundsException e)
            {
                LogUI.e("get video info activity error.");
                break;
            }
        }
        
        return null;
    }
    
    /**
     * 获取当前栈顶界面
     * 
     * @return
     */
    public BaseActivity getCurrentActivity()
    {
        if (!activityStack.isEmpty())
        {
            // lastElement is the most recently pushed entry; the isEmpty check avoids its
            // NoSuchElementException and gives null instead.
            return activityStack.lastElement();
        }
        
        return null;
    }
    
    /**
     * 删除
     * 
     * @param cap
     * @return
     */
    public boolean popup(Activity cap)
    {
        if (null == cap)
        {
            return false;
        }
        
        // removeElement drops only the first equal entry, the one nearest the bottom, and returns
        // false when the screen is absent. The screen itself is not finished here.
        boolean bRet = activityStack.removeElement(cap);
        LogUI.d("ActivityTask  remove :" + cap.toString() + " , result = " + bRet);
        
        return bRet;
    }
    
    /**
     * 获取主页面
     */
    public Activity getHomeActivity()
    {
        // Oldest-first scan for the first HomeActivity; the bring-to-front methods use this result
        // to move the home entry to the top.
        int size = activityStack.size();
        
        LogUI.i("activityStack size : " + size);
        for (int i = 0; i < size; i++)
        {
            try
            {
                Activity activity = activityStack.get(i);
                
                // 查找HomeActivity的地址
                if (null != activity && activity instanceof HomeActivity)
                {
                    return activity;
                }
            }
            catch (ArrayIndexOutOfBoundsException e)
            {
                LogUI.e("get login activity error.");
                break;
            }
        }
        
        return null;
    }
    
    /**
     * [方法简要描述]：获取拓展会议页面，
     * 
     * * 并从stack中pop出来，然后再finish掉
     * 
     */
    public void getExtendedConfActivityAndRemove()
    {
        // Only the oldest ExtendedConfActivity is handled. It is taken off the stack before finish
        // is called and the method then returns, so any later instance stays.
        int size = activityStack.size();
        
        LogUI.i("getSpecifyActivityAndRemove() size : " + size);
        for (int i = 0; i < size; i++)
        {
            try
            {
                BaseActivity activity = activityStack.get(i);
                
                // 查找ExtendedConfActivity的地址
                if (null != activity && activity instanceof ExtendedConfActivity)
                {
                    popup(activity);
                    activity.finish();
                    return;
                }
            }
            catch (ArrayIndexOutOfBoundsException e)
            {
                LogUI.e("get ExtendedConfActivity error.");
                break;
            }
        }
        
    }
    
    /**
     * [方法简要描述]：获取会议界面上获取发送图片文件的页面，并从stack中pop出来，然后再finish掉
     */
    public void getImgFileListActivityAndRemove()
    {
        // Same take-off-then-finish pattern, applied to the oldest ImgFileListActivity only.
        int size = activityStack.size();
        
        LogUI.i("getImgFileListActivityAndRemove() size : " + size);
        for (int i = 0; i < size; i++)
        {
            try
            {
                BaseActivity activity = activityStack.get(i);
                
                // 查找ImgFileListActivity的地址
                if (null != activity && activity instanceof ImgFileListActivity)
                {
                    popup(activity);
                    activity.finish();
                    return;
                }
            }
            catch (ArrayIndexOutOfBoundsException e)
            {
                LogUI.e("get ImgFileListActivity error.");
                break;
            }
        }
        
    }
    
    /**
     * [方法简要描述]：会议界面，点击“查看大图”，并在ImgShowActivity查看图片时，用户选择“返回”操作。
     */
    public void getImgShowActivityAndRemove()
    {
        // Same take-off-then-finish pattern, applied to the oldest ImgShowActivity only.
        int size = activityStack.size();
        
        LogUI.i("getImgFileListActivityAndRemove() size : " + size);
        for (int i = 0; i < size; i++)
        {
            try
            {
                BaseActivity activity = activityStack.get(i);
                
                // 查找ImgShowActivity的地址
                if (null != activity && activity instanceof ImgShowActivity)
                {
                    popup(activity);
                    activity.finish();
                    return;
                }
            }
            catch (ArrayIndexOutOfBoundsException e)
            {
                LogUI.e("get ImgShowActivity error.");
                break;
            }
        }
        
    }
    
    /**
     * 功能描述： 当前只允许有一个LoginActivity界面
     * 
     * @return
     */
    public boolean isInLoginPage()
    {
        // 有一个LoginActivity为正常，其他为异常
        int loginCount = 0;
        // Counts every LoginActivity and returns true unless the count is exactly one: a count of
        // 0 gives true, 1 gives false and 2 gives true.
        int size = activityStack.size();
        
        LogUI.d("activityStack size : " + size);
        for (int i = 0; i < size; i++)
        {
            try
            {
                BaseActivity activity = activityStack.get(i);
                if (null != activity && activity instanceof LoginActivity)
                {
                    loginCount++;
                }
            }
            catch (ArrayIndexOutOfBoundsException e)
            {
                LogUI.e("isInLoginPage error ");
                break;
            }
        }
        return loginCount != 1;
    }
    
    /**
     * 功能描述： 在stack中只有login界面的时候，一般是退出后进入的
     */
    public boolean isOnlyLoginPage()
    {
        int size = activityStack.size();
        LogUI.d("activityStack size : " + size);
        // The size check runs first, so get(0) is never called on an empty stack; a single
        // non-login screen returns false.
        return size == 1 && activityStack.get(0) instanceof LoginActivity;
    }
    
    /**
     * [方法简要描述]： Activity栈的内容
     */
    public void stackTrace()
    {
        LogUI.i("stackTrace() activityStack:" + activityStack.toString());
    }
    
    /**
     * [方法简要描述]：把发起会议，添加成员，会议室这些activity全干掉，只显示主页面
     */
    public void popupActivityToHomeActivity()
    {
        // Example: the stack is [Home, A, B]. At i=0 Home is found, so i becomes 1. A is cleared
        // and finished, and once it has left the stack the refreshed size is 2 and index 1 holds
        // B. B goes the same way, the size becomes 1 and the loop ends with only Home. Moving past
        // a non-home entry depends on finish taking it off the stack.
        int size = activityStack.size();
        int i = 0;
        // 只有遇到主页面时才前移下标，其他界面结束后会从栈中移除
        for (; i < size; size = activityStack.size())
        {
            BaseActivity activity = activityStack.get(i);
            if (null != activity)
            {
                // Every HomeActivity met is kept: it gets setChildActivityShowing(false) and
                // dismissAllDialogs, and only then does i move past it.
                if (activity instanceof HomeActivity)
                {
                    ((HomeActivity)activity).setChildActivityShowing(false);
                    // 遍历所有带dialog的Activity，dismiss掉dialog
                    activity.dismissAllDialogs();
                    i++;
                }
                else
                {
                    activity.clearData();
                    activity.finish();
                }
            }
        }
    }
    
    /**
     * [方法简要描述]：把home界面弹出
     */
    public void bringHomeActivityToFront(Context context)
    {
        // Acts only when lastShowActivity holds a non-home screen; when it is null or a
        // HomeActivity, the method just logs it.
        if (null != lastShowActivity && !(lastShowActivity instanceof HomeActivity))
        {
            
            Intent it = new Intent(context, HomeActivity.class);
            // FLAG_ACTIVITY_REORDER_TO_FRONT brings an already running HomeActivity to the front
            // of its task instead of creating another instance.
            it.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(it);
            
            // After reordering, the home entry is moved to the top of the stack to match what is
            // shown; if no home exists, nothing is pushed.
            BaseActivity homeActivity = (BaseActivity)getHomeActivity();
            popup(homeActivity);// 删除栈中原先的主页面activity
            push(homeActivity);
            
        }
        else
        {
            LogUI.i("lastShowActivity:" + lastShowActivity);
        }
    }
    
    /**
     * [方法简要描述]：直接强制home弹出，不需要判断
     */
    public void forceBringHomeActivityToFront(Context context)
    {
        // Same start, reorder and stack move as bringHomeActivityToFront, but lastShowActivity is
        // not checked.
        Intent it = new Intent(context, HomeActivity.class);
        it.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(it);
        
        BaseActivity homeActivity = (BaseActivity)getHomeActivity();
        popup(homeActivity);// 删除栈中原先的主页面activity
        push(homeActivity);
    }
    
    public void bringTaskBackToFront()
    {
        // Starts from the application object; FLAG_ACTIVITY_NEW_TASK is required when an activity
        // is started from a non-Activity context.
        Intent it = new Intent(EspaceApp.getIns(), UpdateTmpActivity.class);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        it.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        EspaceApp.getIns().startActivity(it);
    }
    
    public void bingToHomeWhenRunBack(Context context, int type)
    {
        // A null context returns before anything is started or the stack is touched.
        if (null == context)
        {
            return;
        }
        // The type argument reaches UpdateTmpActivity as the integer extra "time". The intent is
        // built on the given context but started through the application object, which is why
        // NEW_TASK is set.
        Intent it = new Intent(context, UpdateTmpActivity.class);
        it.putExtra("time", type);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        EspaceApp.getIns().startActivity(it);
        // Removing and re-pushing the current top screen leaves it on top.
        BaseActivity currentActivity = getCurrentActivity();
        popup(currentActivity);// 把当前界面移到栈顶
        activityStack.push(currentActivity);
    }
    
    public void setNowShowActivity()
    {
        // Records the top screen unless it is a HomeActivity. On an empty stack getCurrentActivity
        // gives null, which is not a HomeActivity, so lastShowActivity is reset to null.
        if (!(this.getCurrentActivity() instanceof HomeActivity))
        {
            lastShowActivity = this.getCurrentActivity();
        }
    }
    
    /**
     * [方法简要描述]：视频通话，免打扰设置时点击电话按钮
     */
    public void whenCallEndShowLastActivity()
    {
        if (null == lastShowActivity)
        {
            return;
        }
        else
        {
            LogUI.i("show last activity:" + lastShowActivity);
            
            // Relaunches the recorded screen with its own starting intent, then finishes the old
            // instance and forgets it. If that intent is null, the method returns and
            // lastShowActivity stays set.
            Intent intent = lastShowActivity.getIntent();
            if (null == intent)
            {
                return;
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            lastShowActivity.startActivity(intent);
            lastShowActivity.finish();
            lastShowActivity = null;
        }
    }
    
    /**
     * 获取lastShowActivity的属性值
     * 
     * @return lastShowActivity
     */
    public BaseActivity getLastShowActivity()
    {
        return lastShowActivity;
    }
    
    /**
     * 设置lastShowActivity的属性值
     * 
     * @param lastShowActivity
     */
    public void setLastShowActivity(BaseActivity lastShowActivity)
    {
        this.lastShowActivity = lastShowActivity;
    }
    
    public void removeCallComingActivity()
    {
        int size = activityStack.size();
        
        LogUI.i("removeCallComingActivity() StackSize : " + size);
        
        // Clears and finishes only the oldest CallComingActivity. Unlike the AndRemove methods it
        // does not call popup, so the stack entry leaves only if something else removes it.
        for (int i = 0; i < size; i++)
        {
            try
            {
                BaseActivity activity = activityStack.get(i);
                
                // 查找CallComingActivity的地址
                if (null != activity && activity instanceof CallComingActivity)
                {
                    activity.clearData();
                    activity.finish();
                    return;
                }
            }
            catch (ArrayIndexOutOfBoundsException e)
            {
                LogUI.i("removeCallComingActivity() error");
                break;
            }
        }
        
    }
    
    public void removeAboutActivity()
    {
        int size = activityStack.size();
        
        LogUI.i("removeAboutActivity() StackSize : " + size);
        
        // Same pattern for the oldest AboutActivity: clearData and finish with no popup, then
        // return.
        for (int i = 0; i < size; i++)
        {
            try
            {
                BaseActivity activity = activityStack.get(i);
                
                // 查找AboutActivity的地址
                if (null != activity && activity instanceof AboutActivity)
                {
                    activity.clearData();
                    activity.finish();
                    return;
                }
            }
            catch (ArrayIndexOutOfBoundsException e)
            {
                LogUI.i("removeAboutActivity() error");
                break;
            }
        }
    }
    
    /**
     * [方法简要描述]：判断栈中是否存在呼入页面
     */
    public boolean isCallComingActivityExist()
    {
        // Oldest-first existence check; if the stack shrinks mid-scan, the catch ends the loop and
        // false is returned.
        int size = activityStack.size();
        
        for (int i = 0; i < size; i++)
        {
            try
            {
                Activity activity = activityStack.get(i);
                
                if (null != activity && activity instanceof CallComingActivity)
                {
                    return true;
                }
            }
            catch (ArrayIndexOutOfBoundsException e)
            {
                LogUI.i("isCallComingActivityExist() error");
                break;
            }
        }
        
        return false;
    }
    
    /**
     * 删除指定界面
     */
    public <T> void removeActivity(Class<T> classType)
    {
        // Matches by exact runtime class, so subclasses of classType are skipped, and every match
        // is finished rather than just the first. The size is re-read on each pass, so a shrinking
        // stack ends the loop instead of overrunning it.
        if (activityStack.size() > 0)
        {
            for (int i = 0; i < activityStack.size(); i++)
            {
                BaseActivity activity = activityStack.get(i);
                if (null != activity && activity.getClass().equals(classType))
                {
                    activity.clearData();
                    activity.finish();
                }
            }
        }
    }
    
}
