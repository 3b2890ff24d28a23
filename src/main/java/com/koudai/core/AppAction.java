/*
 * Declares the backend calls the app makes; none returns its result, and each answer comes back
 * later through an ActionLogoutCallbackListener.
 */
package com.koudai.core;

import com.koudai.model.FollowOrderBean;
import com.koudai.model.FollowOrderRequestBean;
import com.koudai.model.FollowUserBean;
import com.koudai.model.HomeInfoBean;

import java.util.List;

/**
 * 应用对后台的调用；回答都在主线程
 */
public interface AppAction {
    // 资讯页面的地址
    String getNewsInfoUrl(String id, int type);

    void getHomeInfo(ActionLogoutCallbackListener<HomeInfoBean> listener);

    /**
     * The request bean carries the filters and sort field; the answer is a list of rows.
     */
    void getFollowOrderList(FollowOrderRequestBean bean, ActionLogoutCallbackListener<List<FollowOrderBean>> listener);

    /**
     * Success carries no data, which is why the result type is Void.
     */
    void followUser(FollowUserBean bean, ActionLogoutCallbackListener<Void> listener);

    // 跟单下单
    void createOrder(String pro_code, int trade_type, String follow_id, double unit_price,
                     ActionLogoutCallbackListener<Void> listener);
}
