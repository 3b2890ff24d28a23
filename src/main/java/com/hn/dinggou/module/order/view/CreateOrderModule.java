/*
 * Places a follow order through the application's AppAction, sending the product's code, and shows
 * 跟单成功 on success; failure and an expired login go through BaseActivity.Callback. One instance is
 * made on the first getInstance call and kept in a static field.
 */
package com.hn.dinggou.module.order.view;

import com.hn.dinggou.base.BaseActivity;
import com.hn.dinggou.base.MyApplication;
import com.hn.dinggou.utils.ToastUtil;
import com.koudai.model.ProGroupBean;

/**
 * 跟单下单
 */
public class CreateOrderModule {
    private static CreateOrderModule sInstance;

    public static CreateOrderModule getInstance() {
        if (sInstance == null) {
            sInstance = new CreateOrderModule();
        }
        return sInstance;
    }

    // 通过 AppAction 下单，并告诉用户结果；登录失效时请用户登录
    public void createOrder(final BaseActivity activity, int trade_type, String id, ProGroupBean product,
                            double unit_price) {
        ((MyApplication) activity.getApplication()).getAppAction().createOrder(product.getPro_code(), trade_type, id,
                unit_price, new BaseActivity.Callback<Void>(activity) {
                    @Override
                    public void onSuccess(Void result) {
                        ToastUtil.showToast(activity, "跟单成功");
                    }
                });
    }
}
