/*
 * Shows a stack of views with the same drawable, each spinning a full turn on a staggered delay,
 * as a looping loading indicator. The views and animators are built the first time
 * setVisibility(VISIBLE) or reStartCircleAnimation runs. After that, start calls are ignored while
 * the animation is marked as running. The set's end listener restarts it while the layout is
 * shown. Otherwise it clears the running flag, so the next VISIBLE call starts it again.
 */
package com.huawei.app.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import com.icbc.esx.R;

import java.util.ArrayList;
import java.util.List;

public class TECircleBackground extends RelativeLayout {

    private boolean circleAnimationRunning = false;

    /**
     * Set in init to 2000 ms, 8 views and a 222 ms step.
     */
    private int circleAmount, circleDelay, circleDurationTime;

    private AnimatorSet circleAnimatorSet;

    private List<Animator> circleAnimatorList = new ArrayList<>(0);

    private List<RippleView> circleViewList = new ArrayList<>(0);

    private boolean isInit = false;

    public TECircleBackground(Context context) {
        super(context);
    }

    public TECircleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TECircleBackground(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init() {
        if (isInEditMode()) {
            return;
        }

        circleDurationTime = 2000; //动画周期
        circleAmount = 8; //圆环数量
        // Integer division: 2000 / (8 + 1) = 222.
        circleDelay = circleDurationTime / (circleAmount + 1); //每1个圆环延时动画

        if (circleAnimatorSet == null) {
            circleAnimatorSet = new AnimatorSet();
            circleAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator()); //加减速插值器

            circleAnimatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Looping is done by restarting on end rather than by a repeat count. Once the
                    // layout is hidden, the chain stops here.
                    if (isShown()) { //控件是否还显示
                        circleAnimatorSet.start();
                    } else {
                        circleAnimationRunning = false;
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }
            });
        }

        circleAnimatorList.clear();
        // Removes every child of this layout, not only earlier ring views.
        removeAllViews();
        circleViewList.clear();
        circleAnimationRunning = false;

        for (int i = 0; i < circleAmount; i++) {
            RippleView rippleView = new RippleView(getContext());
            rippleView.setBackgroundResource(R.drawable.te_loading);
            addView(rippleView);
            circleViewList.add(rippleView);

            // Rotates from 360 to 0 degrees, one counter-clockwise turn per cycle.
            ObjectAnimator animator = ObjectAnimator.ofFloat(rippleView, "rotation",
                    360.0f, 0.0f);
            // Each delay is i * 222 / 3 in integer math: 0 ms for the first view, 74 ms for the
            // second and 518 ms for the eighth.
            animator.setStartDelay(circleDelay * i / 3); //设置延时 使得圆环逐步出现动画
            animator.setDuration(circleDurationTime); //动画周期,循环执行
            circleAnimatorList.add(animator);
        }

        // The set ends when its slowest animator ends, after 518 + 2000 ms, and then the listener
        // restarts it.
        circleAnimatorSet.playTogether(circleAnimatorList);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        // Only VISIBLE triggers a start; hiding does not cancel the animation, the end listener
        // stops it.
        if (visibility == VISIBLE) {
            reStartCircleAnimation();
        }
    }

    //开始动画
    public void startCircleAnimation() {
        if (!isCircleAnimationRunning()) {
            int size = circleViewList.size(); //圆圈的数量
            for (int i = 0; i < size; i++) {
                // Ring views are created GONE and are shown only here.
                circleViewList.get(i).setVisibility(View.VISIBLE); //循环显示
            }
            circleAnimatorSet.start();
            circleAnimationRunning = true;
        }
    }

    public void reStartCircleAnimation() {
        if (!isInit) {
            init();
            isInit = true;
        }
        startCircleAnimation();
    }

    //判断动画是否正在运行
    public boolean isCircleAnimationRunning() {
        return circleAnimationRunning;
    }

    //是否已调用init()的标识
    public boolean isCircleAnimationInit() {
        return isInit;
    }

    /**
     * Draws nothing itself; only its background drawable is visible.
     */
    private final class RippleView extends View { //旋转的圆环View
        RippleView(Context context) {
            super(context);
            setVisibility(GONE); //初始隐藏
        }

        @Override
        protected void onDraw(Canvas canvas) {
        }
    }
}
