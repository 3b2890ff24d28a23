/*
 * Builds the home screen as one RecyclerView driven by HomeAdapter and fills it from two requests
 * made through the application's AppAction. loadHomeInfo runs in onCreate and again on each
 * refresh tap. Only when it succeeds does it store the product and advert lists on MyApplication,
 * push each section into the adapter and then start loadFollowOrderList. The follow-order request
 * object is one instance shared with the adapter, and every follow-list request sends it. Most
 * HomeListener taps only show a toast naming the entry; banners, important data, hot products and
 * the follow-order center open screens through RouteUtil.
 */
package com.hn.dinggou;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hn.dinggou.adapter.HomeAdapter;
import com.hn.dinggou.base.BaseActivity;
import com.hn.dinggou.base.MyApplication;
import com.hn.dinggou.utils.RouteUtil;
import com.hn.dinggou.utils.ToastUtil;
import com.koudai.core.AppAction;
import com.koudai.model.DataUtils;
import com.koudai.model.DayBean;
import com.koudai.model.FollowOrderBean;
import com.koudai.model.FollowOrderRequestBean;
import com.koudai.model.HomeData;
import com.koudai.model.HomeInfoBean;
import com.koudai.model.HomeNewsBean;
import com.koudai.model.NewsItemBean;
import com.koudai.model.ProGroupBean;
import com.koudai.model.ShopGoodsListBean;
import com.koudai.model.XAGModule;

import java.util.List;

/**
 * 首页：HomeAdapter 的列表，数据来自后台
 */
public class MainActivity extends BaseActivity implements HomeAdapter.HomeListener {
    private HomeAdapter mHomeAdapter;
    private AppAction mAppAction;
    /**
     * Created once and handed to HomeAdapter in onCreate; every follow-list request sends this
     * same object.
     */
    private FollowOrderRequestBean mFollowOrderRequestBean = new FollowOrderRequestBean();
    /**
     * Passed to setHomeGoodsList, which so gets true on the first successful home load only and
     * false on every later one.
     */
    private boolean mFirstIn = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setBackgroundResource(R.color.bg_main);
        // The activity is both the context and the HomeListener that receives every tap.
        mHomeAdapter = new HomeAdapter(this, this);
        mHomeAdapter.setFollowRequestBean(mFollowOrderRequestBean);
        recyclerView.setAdapter(mHomeAdapter);
        setContentView(recyclerView);
        // Must be set before loadHomeInfo, which calls it right away.
        mAppAction = ((MyApplication) getApplication()).getAppAction();
        loadHomeInfo();
    }

    private void loadHomeInfo() {
        mAppAction.getHomeInfo(new Callback<HomeInfoBean>(this) {
            @Override
            public void onSuccess(HomeInfoBean data) {
                MyApplication application = (MyApplication) getApplication();
                // Stored on the application so that product lookups by code and
                // ProGroupBeanPopupWindow see the latest list.
                application.setProGroupList(data.pro_group);
                application.setAdvertList(data.advert);
                XAGModule.getInstance(MainActivity.this).setXAGOpen(data.xag_open);
                // Saved to preferences under sp_lucky_item as well as shown, so the value outlasts
                // this activity.
                DataUtils.setObjectSPByTag(MainActivity.this, "sp_lucky_item", data.lucky);
                mHomeAdapter.setImageList(data.images);
                mHomeAdapter.setHotProList(data.pro_group);
                mHomeAdapter.setNewsNoticeList(data.news_notice);
                mHomeAdapter.setMenuGif();
                mHomeAdapter.setLuckyBean(data.lucky);
                mHomeAdapter.setHomeGoodsList(data.goods, mFirstIn);
                mHomeAdapter.setNewsList(data.news);
                mHomeAdapter.setProfitSquareList(data.profit_square);
                mHomeAdapter.setImportantData(data.important);
                // Cleared only after a success, so a failed first load still counts as the first
                // on the next try.
                mFirstIn = false;
                // Follow orders load only after home info succeeds; if home info fails, the follow
                // list is not requested.
                loadFollowOrderList();
            }
        });
    }

    private void loadFollowOrderList() {
        // A failure shows the server message and an expired login runs onLogoutStatus, both
        // through BaseActivity.Callback.
        mAppAction.getFollowOrderList(mFollowOrderRequestBean, new Callback<List<FollowOrderBean>>(this) {
            @Override
            public void onSuccess(List<FollowOrderBean> list) {
                mHomeAdapter.setFollowOrderList(list);
            }
        });
    }

    @Override
    public void onLogoutStatus() {
        // Clears the stored login and shows the prompt before the rows are rebound; the second
        // argument below is a row count, not an end index.
        super.onLogoutStatus();
        // the header and the menu show the login
        mHomeAdapter.notifyItemRangeChanged(HomeAdapter.HEADER_INDEX, HomeAdapter.MENU_INDEX + 1, true);
    }

    // 本应用里没有的页面：告诉用户点了哪一项
    private void showEntry(String name) {
        ToastUtil.showToast(this, name);
    }

    @Override
    public void onClickBanner(String url) {
        RouteUtil.toWebViewActivity(this, url);
    }

    @Override
    public void onClickImportantData(String url, String name) {
        // Only the address is used; the name is not passed on.
        RouteUtil.toWebViewActivity(this, url);
    }

    @Override
    public void onClickHotPro(ProGroupBean bean) {
        // The bean reaches the market screen as JSON, through RouteUtil.
        RouteUtil.toMarketActivity(this, bean);
    }

    @Override
    public void onClickFollowOrder() {
        RouteUtil.toFollowOrderCenterActivity(this);
    }

    @Override
    public void onClickRefresh() {
        // Reloads every section and then the follow list, the same path as onCreate.
        loadHomeInfo();
    }

    @Override
    public void onClickListType(int type) {
        // with a payload, as HomeAdapter's own changes, the row keeps its holder and the tab it shows
        mHomeAdapter.notifyItemChanged(HomeAdapter.FRONT_FIXED_ITEM_COUNT, true);
    }

    @Override
    public void onChangeFollowRequestBean(FollowOrderRequestBean bean) {
        // The request sends the shared mFollowOrderRequestBean field, the object the adapter was
        // given in onCreate, rather than the argument.
        loadFollowOrderList();
    }

    @Override
    public void onClickFollowGroupBean(ProGroupBean groupBean) {
        // CreateOrderModule tells the outcome of the follow
    }

    @Override
    public void onClickHotActivity() {
        showEntry("近期利好活动");
    }

    @Override
    public void onClickSign() {
        showEntry("签到");
    }

    @Override
    public void onClickMessage() {
        showEntry("消息");
    }

    @Override
    public void onClickCustomService() {
        showEntry("客服");
    }

    @Override
    public void onClickNotice() {
        showEntry("公告");
    }

    @Override
    public void onClickProfit() {
        showEntry("盈亏");
    }

    @Override
    public void onClickWelfare() {
        showEntry("福利中心");
    }

    @Override
    public void onClickTask() {
        showEntry("任务中心");
    }

    @Override
    public void onClickInvestSchool() {
        showEntry("投资学堂");
    }

    @Override
    public void onClickDay(DayBean dayBean) {
        showEntry("日期");
    }

    @Override
    public void onClickCJRL() {
        showEntry("财经日历");
    }

    @Override
    public void onClickCalendar(HomeNewsBean mHomeBean) {
        // The title is appended, so a title X shows 财经日历：X.
        showEntry("财经日历：" + mHomeBean.getTitle());
    }

    @Override
    public void onClickShopMall() {
        showEntry("商城");
    }

    @Override
    public void onClickNewTeacher() {
        showEntry("新手任务");
    }

    @Override
    public void onClickGifAdvert(HomeData data) {
        showEntry("广告：" + data.getLink());
    }

    @Override
    public void onClickNewsItem(NewsItemBean item) {
        showEntry("资讯");
    }

    @Override
    public void onClickNews(HomeNewsBean item) {
        showEntry("资讯：" + item.getTitle());
    }

    @Override
    public void onClickBuyGoods(ShopGoodsListBean goodsListBean) {
        showEntry("商品：" + goodsListBean.getName());
    }

    @Override
    public void onClickMainTask() {
        showEntry("新手任务");
    }

    @Override
    public void onClickLuckyDay() {
        showEntry("幸运日");
    }

    @Override
    public void onClickProfitSquare() {
        showEntry("利差广场");
    }

    @Override
    public void onClickRecharge() {
        showEntry("充值");
    }
}
