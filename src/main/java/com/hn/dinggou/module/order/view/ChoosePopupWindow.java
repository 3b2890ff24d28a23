/*
 * Base for full-width drop-down pickers. It shows a list of names with single-choice marks; a tap
 * dismisses the popup and hands the tapped index to the subclass's onChoose. Subclasses keep the
 * data behind the names in the same order, so the index maps back to it.
 */
package com.hn.dinggou.module.order.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

/**
 * 下拉选择：选中一项后关闭
 */
abstract class ChoosePopupWindow extends PopupWindow implements AdapterView.OnItemClickListener {
    private ListView mListView;

    ChoosePopupWindow(Activity activity, List<String> names) {
        // Full width, and only as tall as the list.
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mListView = new ListView(activity);
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mListView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_single_choice, names));
        mListView.setOnItemClickListener(this);
        setContentView(mListView);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Focusable, so the popup takes key input and the back key closes it.
        setFocusable(true);
    }

    // 清除选中
    public void resetChoose() {
        // Drops the checked row; requestLayout makes the list redraw its marks.
        mListView.clearChoices();
        mListView.requestLayout();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Closed before onChoose, so the callback runs with the popup already gone.
        dismiss();
        onChoose(position);
    }

    abstract void onChoose(int position);
}
