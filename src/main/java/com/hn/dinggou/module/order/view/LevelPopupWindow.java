/*
 * Picks a follow level from the follow_level string array. The tapped index plus one is the level,
 * so the first name gives level 1 and the third gives level 3.
 */
package com.hn.dinggou.module.order.view;

import android.app.Activity;

import com.hn.dinggou.R;

import java.util.Arrays;
import java.util.List;

/**
 * 选择等级：第几项就是几级
 */
public class LevelPopupWindow extends ChoosePopupWindow {
    private List<String> mNames;
    private LevelPopupListener mListener;

    public LevelPopupWindow(Activity activity, LevelPopupListener listener) {
        // The public constructor reads the array; the private one keeps that list so onChoose can
        // return the chosen name with its level.
        this(activity, Arrays.asList(activity.getResources().getStringArray(R.array.follow_level)), listener);
    }

    private LevelPopupWindow(Activity activity, List<String> names, LevelPopupListener listener) {
        super(activity, names);
        mNames = names;
        mListener = listener;
    }

    @Override
    void onChoose(int position) {
        mListener.onClickLevel(mNames.get(position), position + 1);
    }

    public interface LevelPopupListener {
        void onClickLevel(String name, int level);
    }
}
