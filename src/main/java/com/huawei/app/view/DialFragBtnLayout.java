/*
 * Forces the layout's height from its width so each of three button slots across keeps a 26:18
 * width-to-height shape.
 */
package com.huawei.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class DialFragBtnLayout extends LinearLayout
{

    private float ratio = 0;
    
    public DialFragBtnLayout(Context context)
    {
        super(context);
        initRatio();

    }
    
    public DialFragBtnLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initRatio();
    }   
    
    public DialFragBtnLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initRatio();
    }
    
    private void initRatio()
    {
        float ok_width = (float)26;
        float ok_high = (float)18;
        // 26/18 is about 1.444 and is used as width divided by height.
        ratio = ok_width/ok_high;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        
        // The width is taken from the incoming width spec, so the first pass already has it.
        float btn_width = (MeasureSpec.getSize(widthMeasureSpec)/3);
        // getSize/3 is integer division done before the float assignment: width 1080 gives 360,
        // then 360/1.444 is about 249.2.
        float btn_high  = btn_width/ratio;
        
        // Adding 0.5 before the int cast rounds to nearest, so 249.2 becomes 249, applied with
        // EXACTLY whatever height spec the parent gave.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (btn_high + 0.5f),
                MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
