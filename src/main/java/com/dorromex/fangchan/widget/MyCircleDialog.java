package com.dorromex.fangchan.widget;

import android.app.Dialog;
import android.content.Context;

import com.dorromex.fangchan.R;

/**
 * The loading dialog: no title, transparent window, the caller sets its content.
 */
public class MyCircleDialog extends Dialog {

    public MyCircleDialog(Context context) {
        super(context, R.style.my_dialog);
    }
}
