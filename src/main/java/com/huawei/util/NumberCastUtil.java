package com.huawei.util;

/**
 * 数据转化util
 */

public final class NumberCastUtil {

    private NumberCastUtil() {
    }

    /**
     * Results outside the int range clamp to its bounds.
     */
    public static int getInt(long d) {
        return (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, d));
    }

    /**
     * Halves round up, e.g. 2.5 gives 3 and -2.5 gives -2.
     */
    public static int getInt(float d) {
        return Math.round(d);
    }

    public static double getDouble(int i ) {
        return i;
    }
}
