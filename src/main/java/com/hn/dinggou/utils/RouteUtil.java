/*
 * Opens each target screen by starting a RouteActivity class with one string extra under
 * EXTRA_TEXT; every public method goes through start. The market screen gets its ProGroupBean as
 * JSON made by Gson, and the follow-order center gets no text.
 */
package com.hn.dinggou.utils;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.hn.dinggou.module.route.RouteActivity;
import com.koudai.model.ProGroupBean;

/**
 * 打开各个页面
 */
public class RouteUtil {

    public static void toWebViewActivity(Activity activity, String url) {
        start(activity, RouteActivity.Web.class, url);
    }

    // 行情
    public static void toMarketActivity(Activity activity, ProGroupBean bean) {
        // Gson writes the bean's fields as JSON, so the bean fits in one string extra.
        start(activity, RouteActivity.Market.class, new Gson().toJson(bean));
    }

    // 社区
    public static void toMainSnsActivity(Activity activity, String pro_name) {
        start(activity, RouteActivity.MainSns.class, pro_name);
    }

    public static void toFollowOrderCenterActivity(Activity activity) {
        // The extra is null here.
        start(activity, RouteActivity.FollowOrderCenter.class, null);
    }

    public static void toFollowOrderUserActivity(Activity activity, String id) {
        start(activity, RouteActivity.FollowOrderUser.class, id);
    }

    private static void start(Activity activity, Class<?> cls, String text) {
        activity.startActivity(new Intent(activity, cls).putExtra(RouteActivity.EXTRA_TEXT, text));
    }
}
