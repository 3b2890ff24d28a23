/*
 * ListView adapter for hot products. It shows the first CLOSED_COUNT items until setOpenAll(true),
 * then the whole list, and both setters redraw at once. Each row shows the product through
 * ProdOnlyView and the tread's z_l and d_l values followed by a percent sign.
 */
package com.hn.dinggou.module.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hn.dinggou.R;
import com.hn.dinggou.view.ProdOnlyView;
import com.koudai.model.ProGroupBean;

import java.util.List;

/**
 * 热门商品：展开前只显示前两个
 */
public class HomeProBeanAdapter extends BaseAdapter {
    /**
     * Rows shown while closed.
     */
    private static final int CLOSED_COUNT = 2;
    private Context mContext;
    private List<ProGroupBean> mList;
    /**
     * False by default, so a new adapter starts closed.
     */
    private boolean mOpenAll;

    public HomeProBeanAdapter(Context context, List<ProGroupBean> list) {
        mContext = context;
        mList = list;
    }

    public void setDataList(List<ProGroupBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void setOpenAll(boolean openAll) {
        mOpenAll = openAll;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Example: five products show 2 closed and 5 open; a single product shows 1 either way.
        return mOpenAll ? mList.size() : Math.min(CLOSED_COUNT, mList.size());
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : View.inflate(mContext, R.layout.item_home_pro, null);
        // getTread() must not return null for any bean that is shown.
        ProGroupBean bean = mList.get(position);
        ((ProdOnlyView) view.findViewById(R.id.ptv_view)).setText(bean);
        ((TextView) view.findViewById(R.id.tv_order_up_number)).setText(bean.getTread().getZ_l() + "%");
        ((TextView) view.findViewById(R.id.tv_order_down_number)).setText(bean.getTread().getD_l() + "%");
        return view;
    }
}
