/*
 * TextView subclass with only the constructor that layout inflation uses; it adds no drawing of
 * its own.
 */
package com.dorromex.fangchan.ui.home.pinyin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 侧边栏选中字母的圆形提示
 */
public class CircleImageView extends TextView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
