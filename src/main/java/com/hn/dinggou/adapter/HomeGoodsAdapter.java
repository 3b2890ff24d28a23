/*
 * Binds one goods cell: the name, the price formatted by ArithUtil with a ¥ prefix, and the image
 * loaded by Glide; rows and taps come from BaseRVAdapter.
 */
package com.hn.dinggou.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hn.dinggou.R;
import com.hn.dinggou.base.BaseRVAdapter;
import com.hn.dinggou.base.MyApplication;
import com.koudai.model.ArithUtil;
import com.koudai.model.ShopGoodsListBean;

import java.util.List;

/**
 * 首页商品格子
 */
public class HomeGoodsAdapter extends BaseRVAdapter<ShopGoodsListBean> {

    public HomeGoodsAdapter(Context context, List<ShopGoodsListBean> list) {
        super(context, list, R.layout.item_home_goods);
    }

    @Override
    protected void bindView(View view, ShopGoodsListBean item) {
        ((TextView) view.findViewById(R.id.tv_name)).setText(item.getName());
        ((TextView) view.findViewById(R.id.tv_price)).setText("¥" + ArithUtil.format(item.getPrice()));
        // Uses the app-wide options from MyApplication; Glide drops any earlier load into the same
        // reused view.
        Glide.with(mContext).load(item.getImg()).apply(MyApplication.mImageOptions)
                .into((ImageView) view.findViewById(R.id.iv_img));
    }
}
