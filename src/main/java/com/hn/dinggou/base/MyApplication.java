/*
 * Holds app-wide state: the AppAction built in onCreate from the server_url string, shared Glide
 * options, and the product and advert lists the home screen stores after each load.
 * getProGroupBeanByCode and getAdvertSetting scan those lists for the first match; before the
 * first home load the lists are empty and both return null.
 */
package com.hn.dinggou.base;

import android.app.Application;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hn.dinggou.R;
import com.koudai.core.AppAction;
import com.koudai.core.AppActionImpl;
import com.koudai.model.HomeData;
import com.koudai.model.ProGroupBean;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {
    /**
     * DiskCacheStrategy.ALL keeps both the original data and the decoded result on disk, for every
     * load that applies these options.
     */
    public static RequestOptions mImageOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);

    private AppAction mAppAction;
    // 首页数据带来的产品和广告设置
    private List<ProGroupBean> mProGroupList = new ArrayList<>();
    private List<HomeData> mAdvertList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity, so getAppAction is set by the time
        // activity code calls it.
        mAppAction = new AppActionImpl(this, getString(R.string.server_url));
    }

    public AppAction getAppAction() {
        return mAppAction;
    }

    public List<ProGroupBean> getProGroupList() {
        return mProGroupList;
    }

    public void setProGroupList(List<ProGroupBean> list) {
        // Replaces the list rather than copying it, so lookups see exactly the list passed in.
        mProGroupList = list;
    }

    public void setAdvertList(List<HomeData> list) {
        mAdvertList = list;
    }

    // 没有这个产品时为 null
    public ProGroupBean getProGroupBeanByCode(String code) {
        for (ProGroupBean bean : mProGroupList) {
            // Each bean's code must not be null; a null argument simply never matches.
            if (bean.getPro_code().equals(code)) {
                return bean;
            }
        }
        return null;
    }

    // 没有这个类型的广告时为 null
    public HomeData getAdvertSetting(int type) {
        for (HomeData data : mAdvertList) {
            // When several adverts share a type, the first in the list wins.
            if (data.getType() == type) {
                return data;
            }
        }
        return null;
    }
}
