/*
 * Numeric wheel adapter for appointment time pickers. A minute wheel multiplies each value by a
 * five-minute step. By default, values are formatted with two digits and are not minutes.
 */
package com.huawei.app.view.wheel.adapter;

import android.content.Context;

/**
 * 预约时间选择用的数字滚轮适配器；分钟滚轮以5分钟为一格
 */
public class CustomNumericWheelAdapter extends NumericWheelAdapter {
    private static final int MINUTE_STEP = 5;

    private final boolean isMinute;

    public CustomNumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, "%02d", false);
    }

    public CustomNumericWheelAdapter(Context context, int minValue, int maxValue, IntParamFunction<String> function) {
        super(context, minValue, maxValue, function);
        // With a custom function this is never a minute wheel, so values are not scaled.
        this.isMinute = false;
    }

    public CustomNumericWheelAdapter(Context context, int minValue, int maxValue, String format, boolean isMinute) {
        super(context, minValue, maxValue, format);
        this.isMinute = isMinute;
    }

    @Override
    protected int valueOf(int value) {
        // Minute wheels scale by five, so value 3 gives 15; all other wheels return the value
        // unchanged.
        return isMinute ? value * MINUTE_STEP : value;
    }
}
