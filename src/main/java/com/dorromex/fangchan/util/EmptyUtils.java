/*
 * Text emptiness checks that delegate to Android's TextUtils.
 */
package com.dorromex.fangchan.util;

import android.text.TextUtils;

public class EmptyUtils {

    /**
     * Null or an empty text.
     */
    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * True for any non-empty text, including one made only of spaces.
     */
    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }
}
