/*
 * The whole home-page answer as Gson decodes it. The list fields start empty, so a missing key
 * leaves an empty list, while important and lucky stay null when they are absent.
 */
package com.koudai.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页数据
 */
public class HomeInfoBean {
    public boolean xag_open;
    public ArrayList<ImageItemBean> images = new ArrayList<>();
    public List<ProGroupBean> pro_group = new ArrayList<>();
    public List<HomeData> advert = new ArrayList<>();
    public List<NewsNoticeBean> news_notice = new ArrayList<>();
    public List<ShopGoodsListBean> goods = new ArrayList<>();
    public List<HomeNewsBean> news = new ArrayList<>();
    public List<SellOrderInfoBean> profit_square = new ArrayList<>();
    public ImpDataBean important;
    public LuckyDetailBean lucky;
}
