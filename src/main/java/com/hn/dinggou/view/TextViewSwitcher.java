/*
 * A ViewFlipper whose pages are built from a RollingTextAdapter and whose click reports the index
 * of the page on screen.
 */
package com.hn.dinggou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

/**
 * 滚动的一行：每项一个 view，startFlipping 后依次显示
 */
public class TextViewSwitcher extends ViewFlipper {

    public TextViewSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(RollingTextAdapter adapter) {
        // Stops flipping and drops the old pages first, so a new adapter replaces the pages rather
        // than adding to them; flipping stays stopped until startFlipping is called again.
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // convertView is always null here, so every position gets a newly built view.
            addView(adapter.getView(getContext(), null, i));
        }
    }

    // 点击时给出正在显示的一项
    public void setOnItemClickListener(final OnItemClickListener listener) {
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is read when the click happens: after two showNext calls on three
                // pages, the listener gets 2.
                listener.onClick(getDisplayedChild());
            }
        });
    }

    public interface OnItemClickListener {
        void onClick(int index);
    }
}
