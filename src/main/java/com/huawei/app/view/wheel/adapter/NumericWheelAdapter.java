/*
 * Supplies the labels of a numeric picker wheel. Item i stands for minValue + i, passed through
 * the overridable valueOf. Its text comes from the conversion function if one was given, else from
 * the format string, else from plain decimal.
 */
package com.huawei.app.view.wheel.adapter;

import android.content.Context;

/**
 * 数字滚轮适配器：条目为 minValue..maxValue，文字按格式或转换函数生成
 */
public class NumericWheelAdapter {
    /**
     * 把条目数值转换为显示内容
     */
    public interface IntParamFunction<T> {
        T apply(int data);
    }

    protected final Context context;
    private final int minValue;
    private final int maxValue;
    private final String format;
    private IntParamFunction<String> textFunction;

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        this.context = context;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue, IntParamFunction<String> function) {
        this(context, minValue, maxValue, (String) null);
        this.textFunction = function;
    }

    /**
     * Both bounds count, so 0..59 gives 60 items. If maxValue is below minValue the count is zero
     * or negative, and getItemText then rejects every index.
     */
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    /**
     * 第 index 个条目的文字
     */
    public String getItemText(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        // Subclasses change the shown number here. With minValue 1, index 3 gives 4 unless valueOf
        // maps it to something else.
        int value = valueOf(minValue + index);
        if (textFunction != null) {
            return textFunction.apply(value);
        }
        return format != null ? String.format(format, value) : Integer.toString(value);
    }

    protected int valueOf(int value) {
        return value;
    }
}
