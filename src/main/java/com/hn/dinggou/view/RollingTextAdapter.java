/*
 * Supplies the item count and one view per position that TextViewSwitcher.setAdapter adds as its
 * pages.
 */
package com.hn.dinggou.view;

import android.content.Context;
import android.view.View;

/**
 * TextViewSwitcher 的数据
 */
public abstract class RollingTextAdapter {

    public abstract int getCount();

    public abstract View getView(Context context, View convertView, int position);
}
