/*
 * Lets the user pick a product from the list the last home load stored on MyApplication. It shows
 * their names and returns the picked product's code; before any home load that list is empty, and
 * so is the popup.
 */
package com.hn.dinggou.module.order.view;

import android.app.Activity;

import com.hn.dinggou.base.MyApplication;
import com.koudai.model.ProGroupBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择品种
 */
public class ProGroupBeanPopupWindow extends ChoosePopupWindow {
    private List<ProGroupBean> mList;
    private ProGroupListener mListener;

    public ProGroupBeanPopupWindow(Activity activity, ProGroupListener listener) {
        this(activity, ((MyApplication) activity.getApplication()).getProGroupList(), listener);
    }

    private ProGroupBeanPopupWindow(Activity activity, List<ProGroupBean> list, ProGroupListener listener) {
        // Names are built in list order, so a tapped index points at the same bean in mList.
        super(activity, names(list));
        mList = list;
        mListener = listener;
    }

    private static List<String> names(List<ProGroupBean> list) {
        List<String> names = new ArrayList<>();
        for (ProGroupBean bean : list) {
            names.add(bean.getPro_name());
        }
        return names;
    }

    @Override
    void onChoose(int position) {
        mListener.onClickProduct(mList.get(position).getPro_code());
    }

    public interface ProGroupListener {
        void onClickProduct(String code);
    }
}
