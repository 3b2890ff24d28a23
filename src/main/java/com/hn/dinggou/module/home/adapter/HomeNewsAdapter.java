/*
 * ListView adapter for home news. Each row shows a HomeNewsBean's time and title in
 * item_home_news, and setList swaps the list and redraws.
 */
package com.hn.dinggou.module.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hn.dinggou.R;
import com.koudai.model.HomeNewsBean;

import java.util.List;

/**
 * 首页资讯
 */
public class HomeNewsAdapter extends BaseAdapter {
    private Context mContext;
    private List<HomeNewsBean> mList;

    public HomeNewsAdapter(Context context, List<HomeNewsBean> list) {
        mContext = context;
        mList = list;
    }

    public void setList(List<HomeNewsBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list must not be null.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when items before it are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated with no parent, so the root's XML layout parameters are not applied; a recycled
        // row has both texts rebound.
        View view = convertView != null ? convertView : View.inflate(mContext, R.layout.item_home_news, null);
        ((TextView) view.findViewById(R.id.tv_time)).setText(mList.get(position).getTime());
        ((TextView) view.findViewById(R.id.tv_title)).setText(mList.get(position).getTitle());
        return view;
    }
}
