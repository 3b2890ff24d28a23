/*
 * Wraps one boolean preference that switches the trading parts on or off. Each getInstance call
 * makes a new wrapper over the same stored value, so every instance reads the same flag.
 */
package com.koudai.model;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * XAG 模块的开关：打开时显示交易的部分，关闭时显示商城。开关由首页数据带来，保存在设置里。
 */
public class XAGModule {
    private static final String SP_XAG_OPEN = "sp_xag_open";
    private final Context mContext;

    private XAGModule(Context context) {
        mContext = context;
    }

    public static XAGModule getInstance(Context context) {
        return new XAGModule(context);
    }

    public boolean isXAGOpen() {
        // An unset flag reads as false, so setViewVisible applies the caller's visibility until
        // true is saved.
        return DataUtils.getBooleanSPByTag(mContext, SP_XAG_OPEN);
    }

    public void setXAGOpen(boolean open) {
        DataUtils.setBooleanSPByTag(mContext, SP_XAG_OPEN, open);
    }

    // 打开时显示 view，关闭时设为 visibility
    public void setViewVisible(View view, int visibility) {
        // The visibility argument is used only while the flag is off; for example, View.GONE hides
        // the view.
        view.setVisibility(isXAGOpen() ? View.VISIBLE : visibility);
    }

    // 商品格子显示的列表
    public List<ShopGoodsListBean> changeShopGoodsList(List<ShopGoodsListBean> list) {
        // Returns a new list holding the same items, so changing its order or length leaves the
        // caller's list as it was.
        return new ArrayList<>(list);
    }
}
