/*
 * Shows economic-calendar entries as a RecyclerView list, one item_home_news row per HomeNewsBean
 * with its time and title; taps go through BaseRVAdapter's listener.
 */
package com.hn.dinggou.module.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hn.dinggou.R;
import com.hn.dinggou.base.BaseRVAdapter;
import com.koudai.model.HomeNewsBean;

import java.util.List;

/**
 * 财经日历
 */
public class EconomicsAdapter extends BaseRVAdapter<HomeNewsBean> {

    public EconomicsAdapter(Context context, List<HomeNewsBean> list) {
        // Same row layout as HomeNewsAdapter, so both lists look alike.
        super(context, list, R.layout.item_home_news);
    }

    @Override
    protected void bindView(View view, HomeNewsBean item) {
        ((TextView) view.findViewById(R.id.tv_time)).setText(item.getTime());
        ((TextView) view.findViewById(R.id.tv_title)).setText(item.getTitle());
    }
}
