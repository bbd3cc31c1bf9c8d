/*
 * Static helpers that animate views for sliding panels, for switching the call screen between the
 * small and large window, and for a looping frame animation on a view background. Horizontal
 * slides use TranslateAnimation, while the left and top slides, as well as window resizing, use
 * ScaleAnimation. Each listener clears the animation when it ends and sets the final visibility,
 * because view animations only change how the view is drawn. The resize helpers hide the
 * fragment's video views first and give them back through CallFragment.whenAnimEnd.
 * startBackgroundAnimation stores its drawable in a static field, so stopBackgroundAnimation can
 * stop it later.
 */
package com.huawei.util;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.huawei.activity.CallFragment;
import com.huawei.activity.HomeActivity;
import com.huawei.common.EventHandler;
import com.huawei.common.LogUI;
import com.huawei.logic.CallLogic;

/**
 * 动画工具类
 *
 */
public final class AnimationUtil
{
    /**
     * 默认动画时长(ms)
     */
    public static final int ANIMATION_DEFAULT_TIME = 500;

    /**
     * 短动画时长(ms)
     */
    public static final int ANIMATION_SHORT_TIME = 250;

    /**
     * Holds only the most recent background drawable, so each start replaces it, and only that one
     * can be stopped.
     */
    private static AnimationDrawable animationDrawable;

    private AnimationUtil()
    {
    }

    /**
     * 界面从右侧滑入屏幕
     * 
     * @param slidingView 屏幕外可隐藏控件
     */
    public static void slideInFromRight(final View slidingView)
    {
        if (null == slidingView)
        {
            return;
        }

        // A width of zero means the view has not been laid out yet; measuring it gives
        // getMeasuredWidth a usable start offset.
        if (0 == slidingView.getWidth())
        {
            measureView(slidingView);
        }

        // Starts the full measured width to the right and moves to the laid-out position, with no
        // vertical movement since both y values are getTop. A 300 px wide view travels from +300
        // to 0.
        final Animation anim = new TranslateAnimation(slidingView.getMeasuredWidth(), 0, slidingView.getTop(),
            slidingView.getTop());

        anim.setAnimationListener(new Animation.AnimationListener()
        {

            @Override
            public void onAnimationStart(Animation arg0)
            {
                // Visibility is set here, not before starting, so the view first appears already
                // offset. bringToFront draws it above its siblings while it slides.
                slidingView.setVisibility(View.VISIBLE);
                slidingView.bringToFront();
            }

            @Override
            public void onAnimationRepeat(Animation arg0)
            {
            }

            @Override
            public void onAnimationEnd(Animation arg0)
            {
                // Resets the scroll and removes the finished animation, so the view is not left
                // holding a completed animation.
                slidingView.scrollTo(0, slidingView.getTop());
                anim.cancel();
                slidingView.clearAnimation();
            }
        });

        anim.setDuration(ANIMATION_SHORT_TIME);

        slidingView.startAnimation(anim);

    }

    private static void measureView(View slidingView)
    {
        // UNSPECIFIED lets the view report its natural size without parent limits.
        slidingView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
    }

    /**
     * 界面向右滑出到屏幕外
     * 
     * @param slidingView 滑出控件
     */
    public static void slideOutToRight(final View slidingView)
    {
        if (null == slidingView)
        {
            return;
        }

        // A view that is already GONE has nothing to slide out, so no animation is started.
        if (View.GONE == slidingView.getVisibility())
        {
            return;
        }

        // Moving width + 1 pushes the view fully past its right edge; a 300 px view ends 301 px to
        // the right.
        final Animation anim =
            new TranslateAnimation(0, slidingView.getWidth() + 1, slidingView.getTop(), slidingView.getTop());
        anim.setAnimationListener(new Animation.AnimationListener()
        {

            @Override
            public void onAnimationStart(Animation animation)
            {

            }

            @Override
            public void onAnimationRepeat(Animation arg0)
            {

            }

            @Override
            public void onAnimationEnd(Animation arg0)
            {
                // The view is set GONE at the end; otherwise it would be drawn back at its
                // laid-out place once the translation stops.
                slidingView.setVisibility(View.GONE);
                slidingView.scrollTo(0, slidingView.getTop());
                anim.cancel();
                slidingView.clearAnimation();
            }
        });
        anim.setDuration(ANIMATION_SHORT_TIME);
        slidingView.startAnimation(anim);
    }

    /**
     * 大窗和小窗切换动画——小窗变大窗的动画，大窗体布局放大动画
     * 
     * @param subView 子布局view
     * @param home homeActivity
     * @param currentFragment 当前碎片
     */
    public static void subLayoutScaleBig(final ViewGroup subView, final HomeActivity home,
        final CallFragment currentFragment)
    {

        if ((null == subView) || (null == home) || (null == currentFragment))
        {
            LogUI.e("param error return");
            return;
        }

        // Element 0 of each row is cast to View and hidden during the resize; every row must hold
        // a View there.
        final Object[][] views = currentFragment.getVideoViewSub();
        if (views == null)
        {
            LogUI.e("views is null return");
            return;
        }

        // 隐藏视频View，以免放大布局的时候视频显示有问题
        for (int i = 0; i < views.length; i++)
        {
            ((View)views[i][0]).setVisibility(View.GONE);
        }

        // 要变大
        final float start_x = subView.getMeasuredWidth();
        final float start_y = subView.getMeasuredHeight();

        // Scales each axis from 1 to screen size divided by current size, around the view's
        // bottom-right corner, so it grows up and to the left. A 270x480 view on a 1080x1920
        // screen scales by 4 in both directions.
        final ScaleAnimation scaleAnima =
            new ScaleAnimation(1f, LayoutUtil.getInstance().getScreenWidth() / start_x, 1f,
                LayoutUtil.getInstance().getScreenHeight() / start_y, start_x, start_y);
        scaleAnima.setDuration(ANIMATION_DEFAULT_TIME);
        scaleAnima.setAnimationListener(new Animation.AnimationListener()
        {

            @Override
            public void onAnimationStart(Animation arg0)
            {

            }

            @Override
            public void onAnimationRepeat(Animation arg0)
            {
            }

            @Override
            public void onAnimationEnd(Animation arg0)
            {
                scaleAnima.cancel();
                subView.clearAnimation();
                // Runs after clearAnimation, handing the fragment the same views array that was
                // hidden, with true marking the enlarge case.
                currentFragment.whenAnimEnd(true, views);

                // With VoIP status 0, the home activity also goes back to its welcome screen after
                // the enlarge.
                if (CallLogic.getIns().getVoipStatus() == 0)
                {
                    home.backToWelcome();
                }
            }
        });
        subView.startAnimation(scaleAnima);
    }

    /**
     * 小窗切换动画——大窗变小窗的动画，小窗体布局放大动画
     * 
     * @param subView 子布局view
     * @param sub_width 变小视图宽度
     * @param sub_height 变小视图高度
     * @param currentFragment 当前碎片
     */
    public static void subLayoutScaleSmall(final ViewGroup subView, final float sub_width, final float sub_height,
        final CallFragment currentFragment)
    {

        if ((null == subView) || (null == currentFragment))
        {
            LogUI.e("param error return");
            return;
        }

        final Object[][] views = currentFragment.getVideoViewSub();

        if (views == null)
        {
            LogUI.e("views is null return");
            return;
        }

        // 隐藏视频View，以免放大布局的时候视频显示有问题
        for (int i = 0; i < views.length; i++)
        {
            ((View)views[i][0]).setVisibility(View.GONE);
        }

        // 要变小
        final float start_x = subView.getMeasuredWidth();
        final float start_y = subView.getMeasuredHeight();

        // Scales from current size divided by target size down to 1, around the point (sub_width,
        // sub_height). With a current width of 1080 and sub_width 270, x starts at 4 and ends at
        // 1.
        ScaleAnimation scaleAnima =
            new ScaleAnimation(start_x / sub_width, 1f, start_y / sub_height, 1f, sub_width, sub_height);

        scaleAnima.setDuration(ANIMATION_DEFAULT_TIME);
        scaleAnima.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation arg0)
            {

            }

            @Override
            public void onAnimationRepeat(Animation arg0)
            {

            }

            @Override
            public void onAnimationEnd(Animation arg0)
            {
                subView.clearAnimation();
                currentFragment.whenAnimEnd(false, views);

                // Requests a redraw once the fragment has restored its views for the small window.
                subView.postInvalidate();
            }
        });

        subView.startAnimation(scaleAnima);
    }

    /**
     * 界面从左侧滑入
     * 
     * @param slidingView 滑入控件
     */
    public static void slideInFromLeft(final View slidingView)
    {
        if (null == slidingView)
        {
            LogUI.e("slidingView is null");
            return;
        }

        // Width scales from 0 to full around the left edge, and height stays at 1, so the view
        // widens from the left.
        final ScaleAnimation scaleAnima =
            new ScaleAnimation(0f, 1f, 1f, 1f, 0f, 0f);

        scaleAnima.setDuration(ANIMATION_DEFAULT_TIME);

        // The animation is attached first, and the listener is set before startAnimation, so
        // onAnimationStart still fires.
        slidingView.setAnimation(scaleAnima);

        scaleAnima.setAnimationListener(new Animation.AnimationListener()
        {

            @Override
            public void onAnimationStart(Animation arg0)
            {
                slidingView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation arg0)
            {

            }

            @Override
            public void onAnimationEnd(Animation arg0)
            {
                slidingView.clearAnimation();
                scaleAnima.cancel();
            }
        });

        slidingView.startAnimation(scaleAnima);
    }

    /**
     * 界面向左滑出隐藏
     * 
     * @param slidingView 隐藏控件
     */
    public static void slideOutToLeft(final View slidingView)
    {
        // Width shrinks from 1 to 0 around the left edge, collapsing the view toward the left.
        ScaleAnimation scaleAnimation =
            new ScaleAnimation(1f, 0f, 1f, 1f, 0f, 0f);
        doSlideOutAnim(scaleAnimation, slidingView);
    }

    /**
     * 会议列表或与会者列表从顶部隐藏
     * 
     * @param view 隐藏控件
     */
    public static void subLayoutSlidOutTop(final View view)
    {
        // Height shrinks from 1 to 0 around the top edge, collapsing the view upward.
        ScaleAnimation scaleAnimation =
            new ScaleAnimation(1f, 1f, 1f, 0f, 0f, 0f);
        doSlideOutAnim(scaleAnimation, view);
    }

    private static void doSlideOutAnim(ScaleAnimation anima, final View slidingView)
    {
        // Both public callers pass a new animation, so in practice only a null view stops here.
        if (null == slidingView || null == anima)
        {
            LogUI.e("slidingView or ScaleAnimation is null return");
            return;
        }

        final ScaleAnimation finalScaleAnima = anima;

        finalScaleAnima.setDuration(ANIMATION_DEFAULT_TIME);

        slidingView.setAnimation(anima);

        finalScaleAnima.setAnimationListener(new Animation.AnimationListener()
        {

            @Override
            public void onAnimationStart(Animation arg0)
            {
                slidingView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation arg0)
            {
            }

            @Override
            public void onAnimationEnd(Animation arg0)
            {
                // GONE at the end keeps the collapsed view from being drawn again at full size
                // once the animation clears.
                slidingView.setVisibility(View.GONE);
                slidingView.clearAnimation();
                finalScaleAnima.cancel();
            }
        });

        slidingView.startAnimation(anima);
    }

    /**
     * 会议列表或与会者列表从顶部显示
     * 
     * @param slidingView 显示控件
     */
    public static void subLayoutSlidInFromTop(final View slidingView)
    {

        // Height grows from 0 to 1 around the top edge; unlike the other helpers, this one has no
        // null check on the view.
        final ScaleAnimation scaleAnimation =
            new ScaleAnimation(1f, 1f, 0f, 1f, 0f, 0f);
        scaleAnimation.setDuration(ANIMATION_DEFAULT_TIME);

        slidingView.setAnimation(scaleAnimation);

        scaleAnimation.setAnimationListener(new Animation.AnimationListener()
        {

            @Override
            public void onAnimationStart(Animation arg0)
            {
                slidingView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation arg0)
            {
            }

            @Override
            public void onAnimationEnd(Animation arg0)
            {
                slidingView.setVisibility(View.VISIBLE);
                slidingView.clearAnimation();
                scaleAnimation.cancel();
            }
        });

        slidingView.startAnimation(scaleAnimation);
    }

    /**
     * 帧动画启动
     *
     * @param view 启动帧控件
     * @param duration 帧动画延迟启动时长(ms)
     */
    public static void startBackgroundAnimation(final View view, final int duration)
    {
        if (null == view)
        {
            LogUI.e("view is null");
            return;
        }
        // The background must be an AnimationDrawable or null; a null background logs an error and
        // starts nothing.
        animationDrawable = (AnimationDrawable)view.getBackground();

        if (null == animationDrawable)
        {
            LogUI.e("animationDrawable is null");
            return;
        }
        // Not one-shot, so the frames loop until stopBackgroundAnimation stops them.
        animationDrawable.setOneShot(false);

        // The drawable starts after the given delay on the application handler. The Runnable reads
        // the static field when it runs, so a later call made within the delay decides which
        // drawable starts.
        EventHandler.getApplicationHandler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                animationDrawable.start();
            }
        }, duration);
    }

    /**
     * 帧动画停止
     */
    public static void stopBackgroundAnimation()
    {
        if (null != animationDrawable)
        {
            // Only a running drawable is stopped; the reference is kept afterwards.
            if (animationDrawable.isRunning())
            {
                animationDrawable.stop();
            }
        }
    }
}
