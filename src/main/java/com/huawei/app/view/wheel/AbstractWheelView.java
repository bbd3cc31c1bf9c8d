/*
 * Adds the alpha factors for the centre row and the other rows, plus a divider drawable, that
 * WheelView uses when drawing. Each setter redraws.
 */
package com.huawei.app.view.wheel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * 带选中分隔线和透明度系数的滚轮
 */
public abstract class AbstractWheelView extends AbstractWheel {
    /**
     * Multiplied by 255 to give the text alpha; 1 means fully opaque.
     */
    protected float activeCoeff = 1f;
    protected float passiveCoeff = 1f;
    protected Drawable selectionDivider;

    public AbstractWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setActiveCoeff(float activeCoeff) {
        this.activeCoeff = activeCoeff;
        invalidate();
    }

    public void setPassiveCoeff(float passiveCoeff) {
        this.passiveCoeff = passiveCoeff;
        invalidate();
    }

    public void setSelectionDivider(Drawable selectionDivider) {
        this.selectionDivider = selectionDivider;
        invalidate();
    }
}
