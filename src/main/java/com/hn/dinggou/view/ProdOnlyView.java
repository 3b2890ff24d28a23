/*
 * TextView that shows a ProGroupBean by its product name; the inherited setText calls still work
 * alongside this overload.
 */
package com.hn.dinggou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.koudai.model.ProGroupBean;

/**
 * 显示一个产品
 */
public class ProdOnlyView extends TextView {

    public ProdOnlyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(ProGroupBean bean) {
        setText(bean.getPro_name());
    }
}
