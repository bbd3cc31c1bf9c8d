/*
 * Shuffles an array in place with SecureRandom and returns the same array; a null or empty array
 * comes back untouched.
 */
package com.huawei.utils;

import java.security.SecureRandom;

public final class ArraysUtil {
    public static <T> T[] randomSort(T[] array) {
        if (array != null && array.length > 0) {
            SecureRandom random = new SecureRandom();
            for (int i = 0; i < array.length; i++) {
                // Each position in turn is swapped with an index drawn from the whole array, which
                // can be the position itself.
                swap(array, i, random.nextInt(array.length));
            }
        }
        return array;
    }

    /**
     * Rejects a null array, or an index outside 0 to length-1, with IllegalArgumentException
     * before touching the array.
     */
    public static <T> void swap(T[] arr, int i, int j) {
        if (arr == null) {
            throw new IllegalArgumentException("parameter arr is null.");
        }
        if (i < 0 || i >= arr.length || j < 0 || j >= arr.length) {
            throw new IllegalArgumentException("parameter i or j is out of range.");
        }
        T temp = arr[i];
        arr[i] = arr[j];
        arr[j] = temp;
    }

}
