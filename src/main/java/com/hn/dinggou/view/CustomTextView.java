/*
 * Plain TextView with only the XML constructor, so it can be used from layouts but not built in
 * code from a context alone.
 */
package com.hn.dinggou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 数字文字
 */
public class CustomTextView extends TextView {

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
