/*
 * Drives a home screen as a RecyclerView that always holds nine rows: eight fixed sections, each
 * with its own view type and holder, and one bottom row whose contents can be switched. Callers
 * push data through the set and add methods. These store the data in adapter fields and call
 * notifyItemChanged for the matching row. When a row is rebound, its holder's setData reads those
 * shared fields again. Holders forward taps to the HomeListener given at construction. The bottom
 * row's filter controls edit, in place, the FollowOrderRequestBean supplied through
 * setFollowRequestBean, so that setter must run before those controls are used.
 */
package com.hn.dinggou.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hn.dinggou.R;
import com.hn.dinggou.base.BaseActivity;
import com.hn.dinggou.base.BaseRVAdapter;
import com.hn.dinggou.base.MyApplication;
import com.hn.dinggou.module.home.adapter.EconomicsAdapter;
import com.hn.dinggou.module.home.adapter.HomeNewsAdapter;
import com.hn.dinggou.module.home.adapter.HomeProBeanAdapter;
import com.hn.dinggou.module.order.adapter.FollowOrderRVAdapter;
import com.hn.dinggou.module.order.view.CreateOrderModule;
import com.hn.dinggou.module.order.view.LevelPopupWindow;
import com.hn.dinggou.module.order.view.ProGroupBeanPopupWindow;
import com.hn.dinggou.utils.FastClickUtil;
import com.hn.dinggou.utils.RouteUtil;
import com.hn.dinggou.utils.TimeCount;
import com.hn.dinggou.utils.ToastUtil;
import com.hn.dinggou.view.CustomTextView;
import com.hn.dinggou.view.ImageCycleView;
import com.hn.dinggou.view.MarqueeTextView;
import com.hn.dinggou.view.MyGridView;
import com.hn.dinggou.view.MyListView;
import com.hn.dinggou.view.ProdOnlyView;
import com.hn.dinggou.view.RollingTextAdapter;
import com.hn.dinggou.view.TextViewSwitcher;
import com.koudai.core.ActionLogoutCallbackListener;
import com.koudai.core.AppAction;
import com.koudai.model.AccountBean;
import com.koudai.model.ArithUtil;
import com.koudai.model.DataUtils;
import com.koudai.model.DayBean;
import com.koudai.model.FollowOrderBean;
import com.koudai.model.FollowOrderRequestBean;
import com.koudai.model.FollowUserBean;
import com.koudai.model.FormatUtil;
import com.koudai.model.HomeData;
import com.koudai.model.HomeNewsBean;
import com.koudai.model.ImageItemBean;
import com.koudai.model.ImpDataBean;
import com.koudai.model.LuckyDetailBean;
import com.koudai.model.NewsItemBean;
import com.koudai.model.NewsNoticeBean;
import com.koudai.model.NoticeBean;
import com.koudai.model.ProGroupBean;
import com.koudai.model.ProfitItemBean;
import com.koudai.model.SellOrderInfoBean;
import com.koudai.model.ShopGoodsListBean;
import com.koudai.model.Utils;
import com.koudai.model.XAGModule;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each constant is both a fixed row position and that row's view type, because getItemViewType
     * returns the position itself below FRONT_FIXED_ITEM_COUNT. Changing these values therefore
     * reorders the sections on screen.
     */
    public static final int HEADER_INDEX = 0;
    public static final int PROBEAN_INDEX = 1;
    public static final int MENU_INDEX = 2;
    public static final int GIF_INDEX = 3;
    public static final int ADVERT_INDEX = 4;
    public static final int NOTICE_INDEX = 5;
    public static final int IMPORTANT_INDEX = 6;
    public static final int PROFIT_SQUARE = 7;

    /**
     * Equals 8. It is the number of fixed rows, and also the position and view type of the single
     * bottom list row, since getItemCount adds one to it.
     */
    public static final int FRONT_FIXED_ITEM_COUNT = PROFIT_SQUARE + 1;

    private Context mContext;
    private BaseActivity mActivity;
    /**
     * Set by setHomeGoodsList. While true, the bottom row styles the goods tab directly when it
     * shows goods, and switches that tab back to selector drawables when the tab group changes.
     */
    public boolean mFirstIn;
    private LayoutInflater layoutInflater;
    private HomeListener mHomeListener;
    // 数据集合
    private ArrayList<ImageItemBean> mImageList = new ArrayList<>();
    private ImageItemBean mHotActivityInfo;
    /**
     * Filled only by setProfitList. The only reader is isProfitEmpty, and no row is notified when
     * it changes.
     */
    private List<ProfitItemBean> profitList = new ArrayList<>();
    private List<ProGroupBean> mHotProList = new ArrayList<>();
    private List<FollowOrderBean> mFollowOrderList = new ArrayList<>();
    /**
     * Grows page by page through addNewsList. It is read by getItem and isNewsEmpty.
     */
    private List<NewsItemBean> mDatas = new ArrayList<>();
    private List<SellOrderInfoBean> profitSquareList = new ArrayList<>();
    /**
     * Replaced by the caller's own list object in setNewsNoticeList. The header row reads it on
     * every bind, and null or empty hides the notice strip.
     */
    private List<NewsNoticeBean> newsNoticeBeanList = new ArrayList<>();
    /**
     * Replaced by reference in addDayList rather than extended.
     */
    private List<DayBean> mDayList = new ArrayList<>();

    private List<ShopGoodsListBean> mHomeGoodsList = new ArrayList<>();
    /**
     * Replaced by reference in setNewsList. It is shared by the calendar section row and by the
     * bottom list when that list shows type 2.
     */
    private List<HomeNewsBean> mHomeNewsList = new ArrayList<>();
    private NoticeBean mNoticeBean;
    private boolean isRefreshBannerImage = true;
    private boolean isRefreshRolling = true;
    /**
     * Latest important-data entry. Its end time holds the seconds left in the countdown, and the
     * running timer writes it back every second so a later setImportantData can compare against
     * the live value.
     */
    private ImpDataBean impDataBean;
    /**
     * Raised by setImportantData when the countdown must restart. ImportantDataViewHolder.setData
     * starts a timer and clears the flag, so one update starts at most one timer.
     */
    private boolean isResetTimer = false;
    // 列表类型选择
    private int mListType = 0;
    private LuckyDetailBean mLuckyBean;
    private ViewGroup mParent;
    /**
     * Taken from the application in the constructor. It builds news URLs for the header notices
     * and sends the follow-user request from the bottom list.
     */
    private AppAction mAppAction;

    private MyApplication myApplication;
    /**
     * Filter state for the follow order list. The bottom row mutates this same object and hands it
     * to onChangeFollowRequestBean. It stays null until setFollowRequestBean is called.
     */
    private FollowOrderRequestBean mFollowOrderRequestBean;

    /**
     * The context is cast to BaseActivity and its application to MyApplication. Any other context
     * type therefore fails here with ClassCastException.
     */
    public HomeAdapter(Context context, HomeListener l) {
        mContext = context;
        mActivity = (BaseActivity) context;
        layoutInflater = LayoutInflater.from(context);
        mHomeListener = l;
        myApplication = (MyApplication) mContext.getApplicationContext();
        mAppAction = myApplication.getAppAction();
    }

    /**
     * Inflates one layout and holder per view type. getItemViewType only yields 0 to 8, so the
     * null default is only reached for a type outside that range.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mParent = parent;
        switch (viewType) {
            case HEADER_INDEX:
                return new HeadViewHolder(
                        layoutInflater.inflate(R.layout.item_new_home_type_head, parent, false));

            case PROBEAN_INDEX:
                return new HotProViewHolder(
                        layoutInflater.inflate(R.layout.item_home_type_hot_pro, parent, false));

            case MENU_INDEX:
                return new MenuViewHolder(
                        layoutInflater.inflate(R.layout.item_home_type_menu, parent, false));

            case GIF_INDEX:
                return new GifViewHolder(
                        layoutInflater.inflate(R.layout.item_home_type_gif, parent, false));

            case ADVERT_INDEX:
                return new AdvertViewHolder(
                        layoutInflater.inflate(R.layout.item_home_advert, parent, false));


            case NOTICE_INDEX:
                return new HomeNewsViewHolder(
                        layoutInflater.inflate(R.layout.item_home_news_list, parent, false));

            case IMPORTANT_INDEX:
                return new ImportantDataViewHolder(
                        layoutInflater.inflate(R.layout.item_home_type_important_data, parent, false));
            case PROFIT_SQUARE:
                return new ProfitSquareViewHolder(
                        layoutInflater.inflate(R.layout.item_home_square_list, parent, false));
            // The bottom list's view type is FRONT_FIXED_ITEM_COUNT, 8, the value getItemViewType
            // returns for every position from 8 on.
            case FRONT_FIXED_ITEM_COUNT:
                return new MessageListViewHolder(
                        layoutInflater.inflate(R.layout.item_home_type_list, parent, false));
            default:
                return null;

        }

    }

    /**
     * Dispatches on the holder's class rather than on the position. Each setData re-reads adapter
     * fields at bind time. The payload passed to notifyItemChanged is not inspected, because the
     * payload-taking overload is not overridden and falls through to this method.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeadViewHolder) {
            // 头部
            ((HeadViewHolder) holder).setData();
        } else if (holder instanceof HotProViewHolder) {
            // 热门商品
            ((HotProViewHolder) holder).setData();
        } else if (holder instanceof MenuViewHolder) {
            // 快捷入口
            ((MenuViewHolder) holder).setData();
        } else if (holder instanceof AdvertViewHolder) {
            // 轮播图
            ((AdvertViewHolder) holder).setData();
        } else if (holder instanceof ImportantDataViewHolder) {
            ((ImportantDataViewHolder) holder).setData();
        } else if (holder instanceof HomeNewsViewHolder) {
            ((HomeNewsViewHolder) holder).setData();
            // 财经日历
        } else if (holder instanceof GifViewHolder) {
            // gif
            ((GifViewHolder) holder).setData();
        } else if (holder instanceof ProfitSquareViewHolder) {
            // 数据滚动
            ((ProfitSquareViewHolder) holder).setData();
        } else if (holder instanceof MessageListViewHolder) {
            // 底部列表
            ((MessageListViewHolder) holder).setData(position - FRONT_FIXED_ITEM_COUNT);
        }
    }

    // 设置轮播图数据
    public void setImageList(ArrayList<ImageItemBean> imageList) {
        isRefreshBannerImage = true;
        mImageList.clear();
        mImageList.addAll(imageList);
        // The list is copied element by element into mImageList, so later edits to the caller's
        // list do not reach the banner until this is called again.
        notifyItemChanged(ADVERT_INDEX, true);
    }

    // 设置商品列表数据
    public void setHomeGoodsList(List<ShopGoodsListBean> goodsList, boolean isFirst) {
        // isFirst is kept for the bottom row's tab styling, not for the goods themselves.
        this.mFirstIn = isFirst;
        mHomeGoodsList.clear();
        mHomeGoodsList.addAll(goodsList);
        // When XAGModule reports closed, the bottom list is forced to the goods grid, type 1.
        // Otherwise the type chosen earlier is kept.
        if (!XAGModule.getInstance(mContext).isXAGOpen()) {
            mListType = 1;
        }
        notifyItemChanged(FRONT_FIXED_ITEM_COUNT, true);
    }

    /**
     * Copies the items but notifies no row, unlike the other setters.
     */
    public void setProfitList(List<ProfitItemBean> profitList) {
        isRefreshRolling = true;
        this.profitList.clear();
        this.profitList.addAll(profitList);
    }

    public void setNotice(NoticeBean noticeBean) {
        mNoticeBean = noticeBean;
        notifyItemChanged(HEADER_INDEX, true);
    }

    /**
     * Stores the caller's list itself, not a copy. The header captures whatever list this field
     * holds at its next bind.
     */
    public void setNewsNoticeList(List<NewsNoticeBean> newsNoticeBeanList) {
        this.newsNoticeBeanList = newsNoticeBeanList;
        notifyItemChanged(HEADER_INDEX, true);
    }

    public void setHotProList(List<ProGroupBean> data) {
        mHotProList.clear();
        mHotProList.addAll(data);
        notifyItemChanged(PROBEAN_INDEX, true);
    }

    /**
     * Carries no data. The GIF row fetches its advert from the application each time it binds, so
     * this only forces that rebind.
     */
    public void setMenuGif() {
        notifyItemChanged(GIF_INDEX, true);
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the current hot product list.
     */
    public ProGroupBean getHotPro(int position) {
        return mHotProList.get(position);
    }

    /**
     * Decides whether the countdown restarts. With no previous entry it always restarts. Otherwise
     * the new end time is compared with the stored one, which the running timer lowers every
     * second, and a restart happens only when they differ by more than 10. Example: stored 300 and
     * new 305 differ by 5, so the timer keeps running and the new entry is given 300. A new value
     * of 320 differs by 20, so the timer restarts from 320 seconds.
     */
    public void setImportantData(ImpDataBean impDataBean) {
        long time = 0;
        if (this.impDataBean != null) {
            time = this.impDataBean.getEnd_time();
        }
        isResetTimer =
                this.impDataBean == null || Math.abs(impDataBean.getEnd_time() - time) > 10;
        this.impDataBean = impDataBean;
        if (!isResetTimer) {
            // Writes into the caller's object, so its end time afterwards matches the countdown
            // already running and the display does not jump.
            impDataBean.setEnd_time(time);
        }
        notifyItemChanged(IMPORTANT_INDEX, true);
    }

    /**
     * Both the calendar section and the bottom list read mHomeNewsList, so both rows are rebound.
     */
    public void setNewsList(List<HomeNewsBean> homeNewsList) {
        mHomeNewsList = homeNewsList;
        notifyItemChanged(FRONT_FIXED_ITEM_COUNT, true);
        notifyItemChanged(NOTICE_INDEX, true);
    }

    /**
     * Appends without replacing or removing duplicates, so repeated pages accumulate in mDatas.
     */
    public void addNewsList(List<NewsItemBean> newsList) {
        mDatas.addAll(newsList);
        notifyItemChanged(FRONT_FIXED_ITEM_COUNT, true);
    }


    public void setProfitSquareList(List<SellOrderInfoBean> originalDatas) {
        isRefreshRolling = true;
        this.profitSquareList.clear();
        this.profitSquareList.addAll(originalDatas);
        notifyItemChanged(PROFIT_SQUARE, true);
    }

    /**
     * Replaces mDayList with the caller's list object rather than appending to it.
     */
    public void addDayList(List<DayBean> dayList) {
        this.mDayList = dayList;
        notifyItemChanged(FRONT_FIXED_ITEM_COUNT, true);
    }

    /**
     * Clears and refills the same list object that was handed to FollowOrderRVAdapter, instead of
     * assigning a new list to the field.
     */
    public void setFollowOrderList(List<FollowOrderBean> followOrderList) {
        mFollowOrderList.clear();
        mFollowOrderList.addAll(followOrderList);
        notifyItemChanged(FRONT_FIXED_ITEM_COUNT, true);
    }

    /**
     * Out-of-range positions print the stack trace and return null instead of throwing.
     */
    public NewsItemBean getItem(final int position) {
        try {
            return mDatas.get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public boolean isBannerEmpty() {
        return mImageList.isEmpty();
    }

    public boolean isProfitSquareEmpty() {
        return profitSquareList.isEmpty();
    }

    public boolean isProfitEmpty() {
        return profitList.isEmpty();
    }

    public boolean isNewsEmpty() {
        return mDatas.isEmpty();
    }

    /**
     * The menu row reads the lucky-day entry from shared preferences under sp_lucky_item during
     * bind. Refreshing it only needs a rebind of the menu and hot product rows.
     */
    public void setLuckyBean(LuckyDetailBean bean) {
        notifyItemChanged(MENU_INDEX, true);
        notifyItemChanged(PROBEAN_INDEX, true);
    }

    /**
     * Must run before any filter control in the bottom row is tapped, since those handlers write
     * straight into this object.
     */
    public void setFollowRequestBean(FollowOrderRequestBean followOrderRequestBean) {
        mFollowOrderRequestBean = followOrderRequestBean;
    }

    /**
     * Positions 0 to 7 map to themselves and every later position maps to 8. With a count of 9,
     * only position 8 takes the second branch.
     */
    @Override
    public int getItemViewType(int position) {
        return position < FRONT_FIXED_ITEM_COUNT ? position : FRONT_FIXED_ITEM_COUNT;
    }

    /**
     * Eight fixed sections plus one bottom row, independent of loaded data. Sections with no data
     * hide their own views instead of being removed.
     */
    @Override
    public int getItemCount() {
        return FRONT_FIXED_ITEM_COUNT + 1;
    }



    /**
     * 利差广场
     */
    private class ProfitSquareViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private LinearLayout ll_border;
        private TextViewSwitcher ts_notice;
        private LinearLayout ll_profit;
        private TextView iv_right_arrow;

        ProfitSquareViewHolder(View itemView) {
            super(itemView);
            ll_border = itemView.findViewById(R.id.ll_border);
            ll_profit = itemView.findViewById(R.id.ll_profit);
            ts_notice = itemView.findViewById(R.id.ts_notice);
            iv_right_arrow = itemView.findViewById(R.id.iv_right_arrow);
            iv_right_arrow.setOnClickListener(this);
            ll_profit.setOnClickListener(this);
        }


        /**
         * Installs a new RollingTextAdapter on each bind. Its getView reads profitSquareList by
         * position when called, so it follows the current list contents. Flipping starts only with
         * two or more entries. An empty list hides the whole section.
         */
        private void setData() {
            if (profitSquareList != null && profitSquareList.size() > 0) {
                ll_border.setVisibility(View.VISIBLE);
                ts_notice.setAdapter(new RollingTextAdapter() {
                    @Override
                    public int getCount() {
                        return profitSquareList.size();
                    }

                    @Override
                    public View getView(Context context, View convertView, int position) {
                        // A fresh view is inflated for every item, and convertView is not reused.
                        View ll = View.inflate(context, R.layout.item_home_notice_scroll, null);
                        TextView tv_time = ll.findViewById(R.id.tv_time);
                        TextView tv_name = ll.findViewById(R.id.tv_name);
                        CustomTextView tv_rate_number = ll.findViewById(R.id.tv_rate_number);
                        CustomTextView tv_win_money = ll.findViewById(R.id.tv_win_money);
                        ImageView iv_header = ll.findViewById(R.id.iv_header);
                        SellOrderInfoBean bean = profitSquareList.get(position);
                        // Shows the nickname and only the first character of the product name, so
                        // the product name must be at least one character long.
                        tv_name.setText(bean.getNick_name() + "　|　订购「" + bean.getPro_name().substring(0, 1) + "」商品");
                        // Rate is pro_loss divided by (unit price times amount), times 100, or 0
                        // when that product is 0. Example: unit price 50 and amount 4 give 200,
                        // and a pro_loss of 30 gives 30 / 200 * 100 = 15, shown as
                        // ArithUtil.format of 15 followed by a percent sign. pro_loss is parsed
                        // with Double.valueOf, so non-numeric text throws.
                        double marginPrice = ArithUtil.mul(bean.getUnit_price(), bean.getAmount());
                        double margin = marginPrice != 0 ? ArithUtil.mul(ArithUtil.div(Double.valueOf(bean.getPro_loss()), marginPrice), 100) : 0;
                        tv_rate_number.setText(ArithUtil.format(margin) + "%");
                        tv_win_money.setText(ArithUtil.format(Double.valueOf(bean.getPro_loss())));
                        tv_time.setText(FormatUtil.dateToStamp(bean.getBuild_time_unix(), bean.getLiqui_time_unix()));
                        Glide.with(mContext).load(bean.getHeader_img()).apply(MyApplication.mImageOptions).into(iv_header);
                        return ll;
                    }
                });

                if (profitSquareList.size() > 1) {
                    ts_notice.startFlipping();
                }
            } else {
                ll_border.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View view) {
            // Taps that FastClickUtil reports as coming too quickly after the previous one are
            // dropped.
            if (FastClickUtil.isFastClick()) {
                return;
            }

            switch (view.getId()) {
                case R.id.iv_right_arrow:
                case R.id.ll_profit:
                    mHomeListener.onClickProfitSquare();
                    break;
            }
        }
    }

    /***
     ** 重要数据
     */
    private class ImportantDataViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private View rl_border;
        private View ll_timer;
        private TextView tv_title;
        private TextView tv_time;
        private TextView tv_value;
        private TextView tv_title_text;
        private TextView tv_hour_ten;
        private TextView tv_hour;
        private TextView tv_minute_ten;
        private TextView tv_minute;
        private TextView tv_seconds_ten;
        private TextView tv_seconds;
        private TextView tv_result;

        /**
         * The timer driving this holder. When it is replaced, the old timer's callbacks fail the
         * hash check and change nothing.
         */
        private TimeCount timeCount;

        ImportantDataViewHolder(View v) {
            super(v);
            rl_border = v.findViewById(R.id.rl_border);
            ll_timer = v.findViewById(R.id.ll_timer);
            tv_title = v.findViewById(R.id.tv_title);
            tv_time = v.findViewById(R.id.tv_time);
            tv_value = v.findViewById(R.id.tv_value);
            tv_title_text = v.findViewById(R.id.tv_title_text);
            tv_result = v.findViewById(R.id.tv_result);
            tv_hour_ten = v.findViewById(R.id.tv_hour_ten);
            tv_hour = v.findViewById(R.id.tv_hour);
            tv_minute_ten = v.findViewById(R.id.tv_minute_ten);
            tv_minute = v.findViewById(R.id.tv_minute);
            tv_seconds_ten = v.findViewById(R.id.tv_seconds_ten);
            tv_seconds = v.findViewById(R.id.tv_seconds);
            rl_border.setOnClickListener(this);
            tv_result.setOnClickListener(this);

            rl_border.setFocusable(false);
        }

        /**
         * The section shows only when show_type is 1. With end time above zero, a timer is started
         * only if isResetTimer is set, and otherwise any running timer keeps ticking. With end
         * time zero or below, an existing timer is finished through finishTimeCount, and without
         * one setResult shows the outcome immediately.
         */
        private void setData() {
            if (impDataBean != null && impDataBean.getShow_type() == 1) {
                tv_title.setText(impDataBean.getTitle());
                tv_title_text.setText("倒计时");
                // end_time_unix is in seconds. The long literal 1000L keeps the millisecond
                // product from overflowing int arithmetic.
                tv_time.setText(String.format("公布时间：%s",
                        Utils.getWeekData(impDataBean.getEnd_time_unix() * 1000L)));
                String value =
                        String.format("前值：%s　| 预测：%s |　实际：%s", impDataBean.getFront_val(), impDataBean.getForecast_val(),
                                impDataBean.getActual_val());
                tv_value.setText(value);
                if (impDataBean.getEnd_time() > 0) {
                    // 开启倒计时
                    if (isResetTimer) {
                        startTimer();
                        isResetTimer = false;
                    }
                } else {
                    if (timeCount != null) {
                        timeCount.finishTimeCount();
                    } else {
                        setResult();
                    }
                }
                rl_border.setVisibility(View.VISIBLE);
            } else {
                rl_border.setVisibility(View.GONE);
            }
        }

        /**
         * Finishes any previous timer first, so at most one timer per holder is started from here.
         */
        private void startTimer() {
            if (timeCount != null) {
                timeCount.finishTimeCount();
            }
            // end_time holds seconds left. Multiplying by 1000 gives the duration in milliseconds,
            // ticking every 1000 ms.
            long millisInFuture = impDataBean.getEnd_time() * 1000;
            timeCount = new TimeCount(millisInFuture, 1000) {
                // Captures this timer's identity at creation. Both callbacks compare it with the
                // current timeCount so that a replaced timer's late callbacks are ignored.
                final int HASH_CODE = hashCode();

                @Override
                public void onTick(long millisUntilFinished) {
                    // 判断是否是同一个计时
                    if (timeCount != null && HASH_CODE == timeCount.hashCode()) {
                        // Stores the remaining whole seconds back into the bean, which
                        // setImportantData uses to decide whether a new entry restarts the timer.
                        impDataBean.setEnd_time(millisUntilFinished / 1000);
                        // Splits the remaining time into two-digit fields. Example: 3,725,000 ms
                        // is 3725 s, so hour = 1, minute = 3725 % 3600 / 60 = 2 and seconds = 5,
                        // displayed digit by digit as 0 1, 0 2, 0 5. With 100 or more hours, hour
                        // / 10 has two digits and both land in the tens view.
                        long second = millisUntilFinished / 1000;
                        long hour = second / 60 / 60;
                        long minute = second % (60 * 60) / 60;
                        long seconds = second % 60;
                        String hour_ten = String.valueOf(hour / 10);
                        String hour_one = String.valueOf(hour % 10);
                        String minute_ten = String.valueOf(minute / 10);
                        String minute_one = String.valueOf(minute % 10);
                        String seconds_ten = String.valueOf(seconds / 10);
                        String seconds_one = String.valueOf(seconds % 10);
                        tv_hour_ten.setText(hour_ten);
                        tv_hour.setText(hour_one);
                        tv_minute_ten.setText(minute_ten);
                        tv_minute.setText(minute_one);
                        tv_seconds_ten.setText(seconds_ten);
                        tv_seconds.setText(seconds_one);
                    }
                }


                @Override
                public void onFinish() {
                    // 判断是否是同一个计时
                    if (timeCount != null && HASH_CODE == timeCount.hashCode() &&
                            impDataBean.getEnd_time() <= 1) {
                        // Reached only for the current timer when at most one second is left in
                        // the bean. Setting 0 makes a later bind take the result branch instead of
                        // starting a timer.
                        impDataBean.setEnd_time(0);
                        setResult();
                    }
                }
            };
            timeCount.start();
            ll_timer.setVisibility(View.VISIBLE);
            tv_result.setVisibility(View.GONE);
        }

        /**
         * goods_status picks the look of the result button. Statuses 1 to 3 show push_text on the
         * empty-bordered background in buy red, buy green or the main text colour. Status 4 shows
         * push_text with a refresh icon and no background. Any other value shows the pending label
         * with the refresh icon.
         */
        private void setResult() {
            ll_timer.setVisibility(View.GONE);
            tv_result.setVisibility(View.VISIBLE);
            tv_title_text.setText("公布内容：");
            switch (impDataBean.getGoods_status()) {
                //1：公布-买涨
                case 1:
                    setColor(R.color.buy_red, impDataBean.getPush_text(), 0,
                            R.drawable.border_important_empty_bg);
                    break;
                //2：公布-买跌
                case 2:
                    setColor(R.color.buy_green, impDataBean.getPush_text(), 0,
                            R.drawable.border_important_empty_bg);
                    break;
                //3：公布-中立
                case 3:
                    setColor(R.color.text_main, impDataBean.getPush_text(), 0,
                            R.drawable.border_important_empty_bg);
                    break;
                //4：不公布
                case 4:
                    setColor(R.color.text_main, impDataBean.getPush_text(),
                            R.mipmap.icon_refresh, 0);
                    break;
                // 待公布
                default:
                    setColor(R.color.text_main, "待公布", R.mipmap.icon_refresh, 0);
                    break;
            }
        }

        /**
         * Passing 0 for right_drawable or bg removes that drawable or the background, which is how
         * the status cases switch between icon and border styles.
         */
        private void setColor(int color_res, String text, int right_drawable, int bg) {
            tv_result.setTextColor(ContextCompat.getColor(mContext, color_res));
            tv_result.setText(text);
            tv_result.setCompoundDrawablesWithIntrinsicBounds(0, 0, right_drawable, 0);
            tv_result.setBackgroundResource(bg);
        }

        @Override
        public void onClick(View v) {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            switch (v.getId()) {
                case R.id.rl_border:
                    mHomeListener.onClickImportantData(impDataBean.getLink(), impDataBean.getTitle());
                    break;
                case R.id.tv_result:
                    // Status 4 turns the result button into a refresh request. Every other status
                    // opens the entry's link, the same as tapping the section.
                    if (impDataBean.getGoods_status() == 4) {
                        // 刷新数据
                        mHomeListener.onClickRefresh();
                    } else {
                        mHomeListener.onClickImportantData(impDataBean.getLink(), impDataBean.getTitle());
                    }
                    break;
            }
        }
    }

    /**
     * Advert View
     */
    private class AdvertViewHolder extends RecyclerView.ViewHolder
            implements ImageCycleView.ImageCycleViewListener {
        private ImageCycleView icv_image;
        private LinearLayout ll_banner;
        private ImageView iv_newer_guide;

        public AdvertViewHolder(View view) {
            super(view);
            icv_image = view.findViewById(R.id.icv_image);
            ll_banner = view.findViewById(R.id.ll_banner);
            iv_newer_guide = view.findViewById(R.id.iv_newer_guide);
            iv_newer_guide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mHomeListener.onClickInvestSchool();
                }
            });
        }

        /**
         * With an empty list the banner container is hidden. With data it is not made visible here
         * but in displayImage, once an image has actually been loaded.
         */
        private void setData() {
            if (mImageList.size() > 0) {
                icv_image.setImageResources(mImageList, this);
            } else {
                ll_banner.setVisibility(View.GONE);
            }
        }

        @Override
        public void displayImage(String imageUrl, ImageView imageView) {
            // DiskCacheStrategy.ALL keeps both the downloaded data and the transformed result in
            // the disk cache.
            RequestOptions options =
                    new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop();
            // Crops to the centre and rounds the banner image corners with an 18 px radius.
            options = options.transform(new CenterCrop(), new RoundedCorners(18));
            Glide
                    .with(mContext)
                    .load(imageUrl)
                    .apply(options)
                    .into(new ImageViewTarget<Drawable>(imageView) {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            super.onResourceReady(resource, transition);
                        }

                        // Called by Glide with the loaded drawable. Showing ll_banner here ties
                        // the container's visibility to a successful load.
                        @Override
                        protected void setResource(Drawable resource) {
                            imageView.setImageDrawable(resource);
                            ll_banner.setVisibility(View.VISIBLE);
                        }
                    });
        }

        @Override
        public void onImageClick(ImageItemBean info, int position, View imageView) {
            mHomeListener.onClickBanner(info.getUrl());
        }
    }

    /**
     * 快捷入口
     */
    private class MenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private View rl_tzxt;
        private View rl_recharge;
        private View rl_flzq;
        private View rl_zxkf;
        private View rl_kf;
        private View rl_cjrl;
        private View rl_follow;
        private ImageView iv_recharge;
        private ImageView iv_wait_get;
        private ImageView iv_un_use;
        private ImageView iv_follow_new;
        private RelativeLayout rl_luck_layout;
        private LinearLayout ll_lucky_content;
        private TextView tv_pro_name;
        private TextView tv_join_us;

        MenuViewHolder(View v) {
            super(v);
            iv_recharge = v.findViewById(R.id.iv_recharge);
            iv_wait_get = v.findViewById(R.id.iv_wait_get);
            iv_un_use = v.findViewById(R.id.iv_un_use);
            iv_follow_new = v.findViewById(R.id.iv_follow_new);
            rl_tzxt = v.findViewById(R.id.rl_tzxt);
            rl_recharge = v.findViewById(R.id.rl_recharge);
            rl_flzq = v.findViewById(R.id.rl_flzq);
            rl_zxkf = v.findViewById(R.id.rl_zxkf);
            rl_kf = v.findViewById(R.id.rl_kf);
            rl_cjrl = v.findViewById(R.id.rl_cjrl);
            rl_follow = v.findViewById(R.id.rl_follow);
            rl_luck_layout = v.findViewById(R.id.rl_luck_layout);
            ll_lucky_content = v.findViewById(R.id.ll_lucky_content);
            tv_join_us = v.findViewById(R.id.tv_join_us);
            tv_pro_name = v.findViewById(R.id.tv_pro_name);

            rl_tzxt.setOnClickListener(this);
            rl_flzq.setOnClickListener(this);
            rl_recharge.setOnClickListener(this);
            rl_zxkf.setOnClickListener(this);
            rl_kf.setOnClickListener(this);
            rl_cjrl.setOnClickListener(this);
            rl_follow.setOnClickListener(this);
            rl_luck_layout.setOnClickListener(this);
        }

        private void setData() {
            XAGModule.getInstance(mContext).setViewVisible(rl_follow, View.GONE);

            // 充值
            Glide.with(mContext).load(R.mipmap.gif_first_recharge).apply(MyApplication.mImageOptions).into(iv_recharge);

            AccountBean bean = DataUtils.getAccountBean(mContext);
            // The unused-ticket badge needs a logged-in user and a cached account bean with at
            // least one unused ticket. A missing bean or a logged-out state hides it.
            if (DataUtils.isLogin(mContext)) {
                if (bean != null && bean.getNo_use_ticket_count() > 0) {
                    iv_un_use.setVisibility(View.VISIBLE);
                } else {
                    iv_un_use.setVisibility(View.GONE);
                }
            } else {
                iv_un_use.setVisibility(View.GONE);
            }
            // The pending badge shows only for a logged-in user for whom DataUtils.isFirstRecharge
            // is true.
            if (DataUtils.isLogin(mContext) && DataUtils.isFirstRecharge(mContext)) {
                iv_wait_get.setVisibility(View.VISIBLE);
            } else {
                iv_wait_get.setVisibility(View.GONE);
            }
            // 是否为卖出幸运日
            LuckyDetailBean luckyBean = DataUtils.getObjectSPByTag(mContext, "sp_lucky_item", LuckyDetailBean.class);
            // The lucky-day panel replaces the join prompt only when the cached entry exists and
            // has a non-empty product name.
            if (luckyBean != null && !TextUtils.isEmpty(luckyBean.pro_name)) {
                tv_join_us.setVisibility(View.GONE);
                ll_lucky_content.setVisibility(View.VISIBLE);
                tv_pro_name.setText(luckyBean.pro_name);
            } else {
                tv_join_us.setVisibility(View.VISIBLE);
                ll_lucky_content.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View view) {
            if (FastClickUtil.isFastClick()) {
                return;
            }

            switch (view.getId()) {
                // 投资学堂
                case R.id.rl_tzxt:
                    mHomeListener.onClickInvestSchool();
                    break;

                // 福利中心
                case R.id.rl_flzq:
                    mHomeListener.onClickWelfare();
                    break;

                // 充值
                case R.id.rl_recharge:
                    mHomeListener.onClickRecharge();
                    break;

                // This entry is reported as onClickMainTask. Customer service is reached through
                // rl_kf instead.
                case R.id.rl_zxkf:
                    mHomeListener.onClickMainTask();
                    break;

                // 客服
                case R.id.rl_kf:
                    mHomeListener.onClickCustomService();
                    break;

                // 财经日历
                case R.id.rl_cjrl:
                    mHomeListener.onClickCJRL();
                    break;

                case R.id.rl_follow:
                    mHomeListener.onClickFollowOrder();
                    break;
                case R.id.rl_luck_layout:
                    mHomeListener.onClickLuckyDay();
                    break;
            }
        }
    }

    /**
     * gif
     */
    private class GifViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView iv_gif;
        private HomeData mData;

        GifViewHolder(View v) {
            super(v);
            iv_gif = v.findViewById(R.id.iv_gif);
            iv_gif.setOnClickListener(this);
        }

        private void setData() {
            // Fetches advert setting 1 from the application on every bind and keeps it in mData
            // for the click handler. Missing data or an empty image URL hides the image.
            mData = myApplication.getAdvertSetting(1);
            if (mData == null || TextUtils.isEmpty(mData.getImg())) {
                iv_gif.setVisibility(View.GONE);
            } else {
                iv_gif.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(mData.getImg()).apply(MyApplication.mImageOptions).into(iv_gif);
            }
        }


        @Override
        public void onClick(View view) {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            switch (view.getId()) {
                case R.id.iv_gif:
                    if (mData != null) {
                        mHomeListener.onClickGifAdvert(mData);
                    }
                    break;
            }
        }
    }

    /**
     * 财经日历
     */
    private class HomeNewsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private LinearLayout ll_border;
        private MyListView lv_news;

        private HomeNewsAdapter mNewsAdapter;

        HomeNewsViewHolder(View v) {
            super(v);
            ll_border = v.findViewById(R.id.ll_border);
            lv_news = v.findViewById(R.id.lv_news);
        }

        /**
         * The ListView adapter is created on the first bind that has data, and later binds pass
         * the current list through setList. The item click handler indexes mHomeNewsList when
         * tapped, so it follows whatever list setNewsList last stored.
         */
        private void setData() {
            if (mHomeNewsList != null && mHomeNewsList.size() > 0) {
                ll_border.setVisibility(View.VISIBLE);
                if (mNewsAdapter == null) {
                    mNewsAdapter = new HomeNewsAdapter(mContext, mHomeNewsList);
                    lv_news.setAdapter(mNewsAdapter);
                    lv_news.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i,
                                                long l) {
                            mHomeListener.onClickNews(mHomeNewsList.get(i));
                        }
                    });
                } else {
                    mNewsAdapter.setList(mHomeNewsList);
                }
            } else {
                ll_border.setVisibility(View.GONE);
            }

        }

        @Override
        public void onClick(View view) {
        }
    }

    /**
     * 热门商品
     */
    private class HotProViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyGridView mgv_pro;
        private LinearLayout ll_pro_bean_bg;
        private RelativeLayout ll_horizontal;
        private View view_bottom_line;

        private HomeProBeanAdapter adapter;
        private ProdOnlyView ptv_view;

        private TextView tv_order_up;
        private TextView tv_order_down;
        private boolean isOpen;
        private boolean isInit = false;

        private ImageView iv_home_open;

        HotProViewHolder(View view) {
            super(view);
            mgv_pro = view.findViewById(R.id.mgv_pro);
            ptv_view = view.findViewById(R.id.ptv_view);
            ll_horizontal = view.findViewById(R.id.ll_horizontal);
            ll_pro_bean_bg = view.findViewById(R.id.ll_pro_bean_bg);
            view_bottom_line = view.findViewById(R.id.view_bottom_line);
            tv_order_up = view.findViewById(R.id.tv_order_up_number);
            tv_order_down = view.findViewById(R.id.tv_order_down_number);
            iv_home_open = view.findViewById(R.id.iv_home_open);
            iv_home_open.setOnClickListener(this);
        }

        private void setData() {
            // The first bind creates the grid adapter over mHotProList and marks the holder
            // initialised. Later binds push the current list into that adapter instead of creating
            // another.
            if (adapter == null && !isInit) {
                isInit = true;
                adapter = new HomeProBeanAdapter(mContext, mHotProList);
                mgv_pro.setAdapter(adapter);
                mgv_pro.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (mHotProList != null && mHotProList.size() > 0) {
                            // A tap at an index equal to the list size, one past the last product,
                            // opens nothing. An empty list shows a toast asking the user to
                            // restart.
                            if (position != mHotProList.size()) {
                                ProGroupBean proListBean = mHotProList.get(position);
                                mHomeListener.onClickHotPro(proListBean);
                            }
                        } else {
                            ToastUtil.showToast(mContext, "加载商品失败，请重启应用");
                        }
                    }
                });
            } else if (adapter != null) {
                adapter.setDataList(mHotProList);
            } else {
                isInit = false;
            }

            // With XAG open, the full product grid is shown. Otherwise only the first product is
            // shown, in a horizontal card with its up and down percentages from getTread. With XAG
            // closed and no products, neither branch changes visibility.
            if (XAGModule.getInstance(mContext).isXAGOpen()) {
                ll_pro_bean_bg.setVisibility(View.VISIBLE);
                ll_horizontal.setVisibility(View.GONE);
                mgv_pro.setVisibility(View.VISIBLE);
            } else {
                if (mHotProList != null && mHotProList.size() > 0) {
                    ll_horizontal.setVisibility(View.VISIBLE);
                    ll_pro_bean_bg.setVisibility(View.GONE);
                    ll_horizontal.setOnClickListener(this);
                    ProGroupBean proListBean = mHotProList.get(0);
                    ptv_view.setText(proListBean);
                    mgv_pro.setVisibility(View.GONE);
                    tv_order_up.setText(proListBean.getTread().getZ_l() + "%");
                    tv_order_down.setText(proListBean.getTread().getD_l() + "%");
                }
            }

            // The expand arrow and its divider appear only when there are more than two products.
            if (mHotProList != null && mHotProList.size() > 2) {
                iv_home_open.setVisibility(View.VISIBLE);
                view_bottom_line.setVisibility(View.VISIBLE);
            } else {
                iv_home_open.setVisibility(View.GONE);
                view_bottom_line.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // 第一个热门商品
                case R.id.ll_horizontal:
                    if (mHotProList != null && mHotProList.size() > 0) {
                        mHomeListener.onClickHotPro(mHotProList.get(0));
                    }
                    break;

                case R.id.iv_home_open:
                    // The expanded state lives in this holder. Each tap flips it, swaps the arrow
                    // image and tells the grid adapter whether to show every item.
                    isOpen = !isOpen;
                    if (isOpen) {
                        iv_home_open.setImageResource(R.mipmap.icon_home_arrow_close);
                    } else {
                        iv_home_open.setImageResource(R.mipmap.icon_home_arrow_open);
                    }
                    adapter.setOpenAll(isOpen);
                    break;
            }
        }
    }

    /**
     * 头部
     */
    private class HeadViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, ImageCycleView.ImageCycleViewListener {


        private LinearLayout ll_customer_service;
        private LinearLayout ll_sign;
        private TextView tv_app_name;
        private View ll_message;
        private ImageView tv_sign;
        private View iv_message_dot;
        private ImageView iv_come_register;
        private RelativeLayout rl_newer_recharge;
        private TextView tv_over_time;
        private RelativeLayout rl_notice;
        private TextViewSwitcher ts_notice;


        HeadViewHolder(View v) {
            super(v);
            ll_customer_service = v.findViewById(R.id.ll_customer_service);
            ll_message = v.findViewById(R.id.ll_message);
            tv_app_name = v.findViewById(R.id.tv_app_name);
            ll_sign = v.findViewById(R.id.ll_sign);
            tv_sign = v.findViewById(R.id.tv_sign);
            iv_message_dot = v.findViewById(R.id.iv_message_dot);
            iv_come_register = v.findViewById(R.id.iv_come_register);
            rl_newer_recharge = v.findViewById(R.id.rl_newer_recharge);
            tv_over_time = v.findViewById(R.id.tv_over_time);
            rl_notice = v.findViewById(R.id.rl_notice);
            ts_notice = v.findViewById(R.id.ts_notice);

            ll_customer_service.setOnClickListener(this);
            ll_sign.setOnClickListener(this);
            ll_message.setOnClickListener(this);
            rl_newer_recharge.setOnClickListener(this);
            iv_come_register.setOnClickListener(this);
            tv_app_name.setOnClickListener(this);
        }

        /**
         * Reloads the red packet image on every bind. The message dot follows the sp_has_message
         * flag read from shared preferences.
         */
        private void setData() {
            Glide.with(mContext).load(R.mipmap.img_home_title_red_packet).apply(MyApplication.mImageOptions).into(tv_sign);

            if (DataUtils.getBooleanSPByTag(mContext, "sp_has_message")) {
                iv_message_dot.setVisibility(View.VISIBLE);
            } else {
                iv_message_dot.setVisibility(View.GONE);
            }

            if (newsNoticeBeanList != null && newsNoticeBeanList.size() > 0) {
                rl_notice.setVisibility(View.VISIBLE);
                // Captures the current list in a local variable so the rolling adapter and its
                // click handler keep using it even if setNewsNoticeList later swaps the field.
                List<NewsNoticeBean> list = newsNoticeBeanList;
                ts_notice.setAdapter(new RollingTextAdapter() {
                    @Override
                    public int getCount() {
                        return list.size();
                    }

                    @Override
                    public View getView(Context context, View convertView, int position) {
                        View ll = View.inflate(context, R.layout.item_notice_scroll, null);
                        MarqueeTextView tv = ll.findViewById(R.id.it_tv);
                        tv.setText(list.get(position).title);
                        return ll;
                    }
                });
                ts_notice.setOnItemClickListener(new TextViewSwitcher.OnItemClickListener() {
                    @Override
                    public void onClick(int index) {
                        // Opens, in a web view, the news URL that AppAction builds from the tapped
                        // notice's id.
                        String url = mAppAction.getNewsInfoUrl(list.get(index).id, 1);
                        RouteUtil.toWebViewActivity(mActivity, url);
                    }
                });

                // Flipping starts only with two or more notices, so a single notice stays still.
                if (list.size() > 1) {
                    ts_notice.startFlipping();
                }
            } else {
                rl_notice.setVisibility(View.GONE);
            }

            // 去充值
            if (DataUtils.isLogin(mContext)) {
                rl_newer_recharge.setVisibility(View.VISIBLE);
                iv_come_register.setVisibility(View.GONE);
                // For logged-in users the recharge tip shows only while isFirstRecharge is true.
                // The expiry label also needs a stored registration time.
                if (DataUtils.isFirstRecharge(mContext)) {
                    rl_newer_recharge.setBackgroundResource(R.mipmap.img_home_first_recharge_tips);
                    // The stored registration time is read as seconds, and Long.valueOf throws if
                    // it is not a whole number.
                    if (!TextUtils.isEmpty(DataUtils.getStringSPByTag(mContext, "sp_register_time"))) {
                        rl_newer_recharge.setVisibility(View.VISIBLE);
                        long tenDaysMillis = 10L * 24 * 60 * 60 * 1000; //10天
                        // Remaining ms = register seconds × 1000 + 864,000,000 (the 10 days held
                        // in tenDaysMillis) − now. This value is negative once the 10 days
                        // have passed.
                        long time = tenDaysMillis + Long.valueOf(DataUtils.getStringSPByTag(mContext, "sp_register_time")) * 1000 - System.currentTimeMillis();
                        // Example: a registration exactly 3 days ago leaves 864,000,000 −
                        // 259,200,000 = 604,800,000, which is passed unchanged to
                        // FormatUtil.secondToDay to form the label.
                        String day = FormatUtil.secondToDay(time);
                        tv_over_time.setText(day + "后过期");
                        tv_over_time.setVisibility(View.VISIBLE);
                    }
                } else {
                    rl_newer_recharge.setVisibility(View.GONE);
                    tv_over_time.setVisibility(View.GONE);
                }
                tv_app_name.setText("你好，" + DataUtils.getNickName(mContext));
            } else {
                tv_app_name.setText("Hi，请登录");
                rl_newer_recharge.setVisibility(View.GONE);
                tv_over_time.setVisibility(View.GONE);
                iv_come_register.setVisibility(View.VISIBLE);
            }
        }


        @Override
        public void onClick(View view) {
            if (FastClickUtil.isFastClick()) {
                return;
            }

            switch (view.getId()) {
                case R.id.ll_customer_service:
                    mHomeListener.onClickCustomService();
                    break;
                case R.id.ll_message:
                    mHomeListener.onClickMessage();
                    break;
                case R.id.ll_sign:
                    mHomeListener.onClickSign();
                    break;
                case R.id.rl_newer_recharge:
                    mHomeListener.onClickRecharge();
                    break;
                // The register image for logged-out users and the recharge tip for logged-in users
                // both lead to onClickRecharge.
                case R.id.iv_come_register:
                    mHomeListener.onClickRecharge();
                    break;
                case R.id.tv_app_name:
                    // Tapping the name acts only when logged out, and then hands control to the
                    // activity's logged-out handling.
                    if (!DataUtils.isLogin(mContext)) {
                        mActivity.onLogoutStatus();
                    }
                    break;
            }
        }

        @Override
        public void displayImage(String imageUrl, ImageView imageView) {
            Glide.with(mContext).load(imageUrl).apply(MyApplication.mImageOptions).into(imageView);
        }

        @Override
        public void onImageClick(ImageItemBean info, int position, View imageView) {
            mHomeListener.onClickBanner(info.getUrl());
        }
    }

    /**
     * Hosts the bottom row. It holds one RecyclerView whose layout manager and adapter are swapped
     * by mListType, a radio group that changes that type, and a filter bar that edits the shared
     * follow request bean.
     */
    private class MessageListViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, ProGroupBeanPopupWindow.ProGroupListener, LevelPopupWindow.LevelPopupListener {
        private RecyclerView rv_list;
        private EconomicsAdapter mEconomicsAdapter;
        private FollowOrderRVAdapter mFollowRVAdapter;
        private RadioButton rb_follow_order;
        private LinearLayout ll_choose_product;
        private RadioGroup rg_group;
        private RadioButton rb_goods_mail;
        private HomeGoodsAdapter mGoodsAdapter;
        /**
         * Result of XAGModule.changeShopGoodsList, recomputed on every bind. The goods click
         * handler indexes this list, not mHomeGoodsList.
         */
        private List<ShopGoodsListBean> mChangeGoodsList;
        private MyGridView gv_day;
        private LinearLayout ll_day;
        private RelativeLayout rl_choose;
        private TextView tv_all, tv_money, tv_follow_check_more, tv_choose_product, tv_level_name, tv_disk;
        private ProGroupBeanPopupWindow chooseWindow;
        private LinearLayout ll_choose_level;
        private LevelPopupWindow chooseLevelWindow;

        MessageListViewHolder(View v) {
            super(v);
            rv_list = v.findViewById(R.id.rv_list);
            // The inner list cannot scroll vertically, so scrolling is left to the outer home
            // RecyclerView.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            layoutManager.setSmoothScrollbarEnabled(false);
            rv_list.setLayoutManager(layoutManager);
            rv_list.setHasFixedSize(true);
            rv_list.setNestedScrollingEnabled(false);
            rv_list.setFocusable(false);

            rb_follow_order = v.findViewById(R.id.rb_follow_order);
            ll_choose_product = v.findViewById(R.id.ll_choose_product);
            rg_group = v.findViewById(R.id.rg_group);
            rb_goods_mail = v.findViewById(R.id.rb_goods_mail);
            rg_group.setOnCheckedChangeListener(this);
            gv_day = v.findViewById(R.id.gv_day);
            rl_choose = v.findViewById(R.id.rl_choose);
            tv_all = v.findViewById(R.id.tv_all);
            tv_money = v.findViewById(R.id.tv_money);
            tv_follow_check_more = v.findViewById(R.id.tv_follow_check_more);
            tv_choose_product = v.findViewById(R.id.tv_choose_product);
            tv_disk = v.findViewById(R.id.tv_disk);
            tv_level_name = v.findViewById(R.id.tv_level_name);
            tv_all.setOnClickListener(this);
            tv_money.setOnClickListener(this);
            ll_choose_product.setOnClickListener(this);
            tv_follow_check_more.setOnClickListener(this);
            tv_level_name.setOnClickListener(this);
        }

        /**
         * The body is wrapped in a catch-all. Any exception while building the list is printed,
         * and whatever the row showed before stays in place.
         */
        public void setData(final int position) {
            try {
                XAGModule.getInstance(mContext).setViewVisible(rb_follow_order, View.GONE);
                mChangeGoodsList =
                        XAGModule.getInstance(mContext).changeShopGoodsList(mHomeGoodsList);
                // mListType selects the bottom list: 0 is follow orders, 1 is the two-column
                // goods grid, and 2 is the economic calendar.
                if (mListType == 1) {
                    // On the first entry with XAG closed, the goods tab is given its underline
                    // background and dark text directly here.
                    if (mFirstIn && !XAGModule.getInstance(mContext).isXAGOpen()) {
                        rb_goods_mail.setBackgroundResource(R.drawable.radio_home_down_line);
                        rb_goods_mail.setTextColor(ContextCompat.getColor(mContext, R.color.color_black_01));
                    }
                    rl_choose.setVisibility(View.GONE);
                    if (mGoodsAdapter == null) {
                        mGoodsAdapter = new HomeGoodsAdapter(mContext, mChangeGoodsList);
                        mGoodsAdapter.setOnItemClickListener(new BaseRVAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(List list, View v, int i, long id) {
                                mHomeListener.onClickBuyGoods(mChangeGoodsList.get(i));
                            }
                        });
                    } else {
                        mGoodsAdapter.setData(mChangeGoodsList);
                    }
                    // A new two-column grid manager is installed on each bind. The adapter is set
                    // again only when a different one is attached, so repeated binds reuse the
                    // goods adapter.
                    GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    rv_list.setLayoutManager(layoutManager);
                    if (mGoodsAdapter != rv_list.getAdapter()) {
                        rv_list.setAdapter(mGoodsAdapter);
                    }
                } else {
                    // Types 0 and 2 use a single-column manager that defers scrolling to the outer
                    // list.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    rv_list.setLayoutManager(layoutManager);
                }

                // For type 0, the follow adapter is built once over mFollowOrderList and reused.
                // The filter bar is shown only for this type.
                if (mListType == 0) {
                    if (mFollowRVAdapter == null) {
                        mFollowRVAdapter =
                                new FollowOrderRVAdapter(mContext, mFollowOrderList,
                                        new FollowOrderRVAdapter.FollowOrderListener() {
                                            @Override
                                            public void onClickDetail(String id) {
                                                RouteUtil.toFollowOrderUserActivity(mActivity, id);
                                            }

                                            @Override
                                            public void onClickFollow(int position) {
                                                // Looks up the product by its code in the
                                                // application. The listener is told either way,
                                                // possibly with null, and an order is created only
                                                // when the product is found, otherwise a toast is
                                                // shown.
                                                FollowOrderBean bean = mFollowOrderList.get(position);
                                                ProGroupBean proGroupBean = myApplication.getProGroupBeanByCode(bean.pro_code);
                                                mHomeListener.onClickFollowGroupBean(proGroupBean);
                                                if (proGroupBean != null) {
                                                    CreateOrderModule.getInstance().createOrder(mActivity, bean.trade_type, bean.id, proGroupBean, bean.unit_price);
                                                } else {
                                                    ToastUtil.showToast(mActivity, "未获取的产品信息");
                                                }
                                            }


                                            @Override
                                            public void onClickGoKLine(int position) {
                                                FollowOrderBean bean = mFollowOrderList.get(position);
                                                ProGroupBean proGroupBean = myApplication.getProGroupBeanByCode(bean.pro_code);
                                                // proGroupBean may be null when the code is unknown,
                                                // and it is passed to the market screen as is.
                                                RouteUtil.toMarketActivity(mActivity, proGroupBean);
                                            }

                                            @Override
                                            public void onClickToBBS(int position) {
                                                FollowOrderBean bean = mFollowOrderList.get(position);
                                                RouteUtil.toMainSnsActivity(mActivity, bean.pro_name);
                                            }

                                            @Override
                                            public void onClickToFollowUser(int position) {
                                                FollowOrderBean bean = mFollowOrderList.get(position);
                                                // Marks every loaded order from the same user as
                                                // followed and raises its follower count before the
                                                // request answers, so the list updates at once. A
                                                // failed request shows the server message and leaves
                                                // these local changes in place.
                                                for (FollowOrderBean item : mFollowOrderList) {
                                                    if (item.user_id.equals(bean.user_id)) {
                                                        item.is_user_follow = true;
                                                        item.follow_me_count++;
                                                    }
                                                }
                                                mFollowRVAdapter.notifyDataSetChanged();
                                                FollowUserBean followUserBean = new FollowUserBean();
                                                followUserBean.type = 1;
                                                followUserBean.userId = bean.user_id;
                                                mAppAction.followUser(followUserBean, new ActionLogoutCallbackListener<Void>() {
                                                    @Override
                                                    public void onSuccess(Void result) {
                                                        ToastUtil.showToast(mContext, "已关注");
                                                    }

                                                    @Override
                                                    public void onFailure(String errorCode, String msg) {
                                                        ToastUtil.showToast(mContext, msg);
                                                    }

                                                    @Override
                                                    public void onLogout(String errorCode, String msg) {
                                                        mActivity.onLogoutStatus();
                                                    }
                                                });
                                            }
                                        });

                    }
                    mFollowRVAdapter.setRoundBg(true);
                    rl_choose.setVisibility(View.VISIBLE);
                    rv_list.setAdapter(mFollowRVAdapter);
                } else if (mListType == 2) {
                    rl_choose.setVisibility(View.GONE);
                    // For type 2, a new calendar adapter is built on every bind over
                    // mHomeNewsList. Its click handler indexes that field when tapped.
                    mEconomicsAdapter = new EconomicsAdapter(mContext, mHomeNewsList);
                    mEconomicsAdapter.setOnItemClickListener(new BaseRVAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(List list, View v, int position, long id) {
                            mHomeListener.onClickCalendar(mHomeNewsList.get(position));
                        }
                    });
                    rv_list.setAdapter(mEconomicsAdapter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @Override
        public void onClick(View view) {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            switch (view.getId()) {
                case R.id.tv_all:
                    // Resets all filters on the shared bean to their defaults, clears the choices
                    // in both popups if they exist, restores the default styling and then reports
                    // the bean.
                    mFollowOrderRequestBean.order = "trade_deposit";
                    mFollowOrderRequestBean.id = "";
                    mFollowOrderRequestBean.week_rate_num = 0.0;
                    mFollowOrderRequestBean.pro_code = "";
                    mFollowOrderRequestBean.level = 0;
                    if (chooseWindow != null) {
                        chooseWindow.resetChoose();
                    }
                    if (chooseLevelWindow != null) {
                        chooseLevelWindow.resetChoose();
                    }
                    changeStatus(0);

                    mHomeListener.onChangeFollowRequestBean(mFollowOrderRequestBean);
                    break;

                case R.id.tv_money:
                    // Clears order and id but keeps any product and level filters already chosen.
                    mFollowOrderRequestBean.order = "";
                    mFollowOrderRequestBean.id = "";
                    changeStatus(1);

                    mHomeListener.onChangeFollowRequestBean(mFollowOrderRequestBean);
                    break;

                case R.id.ll_choose_product:
                    // The product popup is created on first use and reused afterwards, shown as a
                    // drop-down below the filter bar. The level popup below follows the same
                    // pattern.
                    if (chooseWindow == null) {
                        chooseWindow = new ProGroupBeanPopupWindow(mActivity, this);
                    }
                    chooseWindow.showAsDropDown(rl_choose);
                    break;

                case R.id.tv_follow_check_more:
                    RouteUtil.toFollowOrderCenterActivity(mActivity);
                    break;

                case R.id.tv_level_name:
                    if (chooseLevelWindow == null) {
                        chooseLevelWindow = new LevelPopupWindow(mActivity, this);
                    }
                    chooseLevelWindow.showAsDropDown(rl_choose);
                    break;
            }
        }

        public void setTextStyle(int position) {
            // Child index i is compared with mListType, so the radio children must be ordered
            // follow, goods, calendar to match the values 0, 1 and 2.
            for (int i = 0; i < rg_group.getChildCount(); i++) {
                RadioButton button = (RadioButton) rg_group.getChildAt(i);
                if (position == i) {
                    button.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    button.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // While mFirstIn is set, the goods tab's direct styling is replaced with the selector
            // drawables, so it then follows the checked state like the other tabs.
            if (mFirstIn) {
                rb_goods_mail.setBackgroundResource(R.drawable.radio_home_selector);
                rb_goods_mail.setTextColor(ContextCompat.getColorStateList(mContext, R.drawable.radio_text_color_black_01_selector));
            }
            switch (checkedId) {
                case R.id.rb_cjrl:
                    mListType = 2;
                    break;
                case R.id.rb_follow_order:
                    mListType = 0;
                    break;
                case R.id.rb_goods_mail:
                    mListType = 1;
                    break;
            }
            // Only styles the tabs and reports the new type. The row's list is rebuilt when a
            // setter next notifies row 8 and setData runs again.
            setTextStyle(mListType);
            mHomeListener.onClickListType(mListType);
        }

        /**
         * Type 1 highlights tv_money, 2 highlights the level option and 3 highlights the product
         * option, each greying the all option. Any other value, as used by the all option with 0,
         * restores the defaults: all highlighted, the rest grey with grey arrows and their default
         * labels.
         */
        private void changeStatus(int type) {
            if (type == 1) {
                tv_money.setTextColor(ContextCompat.getColor(mContext, R.color.color_blue_07));
                tv_all.setTextColor(ContextCompat.getColor(mContext, R.color.color_black_02));
            } else if (type == 2) {
                tv_level_name.setTextColor(ContextCompat.getColor(mContext, R.color.color_blue_07));
                tv_level_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_follow_arrow_blue_down, 0);
                tv_all.setTextColor(ContextCompat.getColor(mContext, R.color.color_black_02));
            } else if (type == 3) {
                tv_choose_product.setTextColor(ContextCompat.getColor(mContext, R.color.color_blue_07));
                tv_choose_product.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_follow_arrow_blue_down, 0);
                tv_all.setTextColor(ContextCompat.getColor(mContext, R.color.color_black_02));
            } else {
                tv_all.setTextColor(ContextCompat.getColor(mContext, R.color.color_blue_07));
                tv_money.setTextColor(ContextCompat.getColor(mContext, R.color.color_black_02));
                tv_choose_product.setTextColor(ContextCompat.getColor(mContext, R.color.color_black_02));
                tv_choose_product.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_follow_arrow_gray_down, 0);

                tv_level_name.setTextColor(ContextCompat.getColor(mContext, R.color.color_black_02));
                tv_level_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_follow_arrow_gray_down, 0);
                tv_choose_product.setText("品种");
                tv_level_name.setText("等级");
            }
        }

        @Override
        public void onClickProduct(String code) {
            mFollowOrderRequestBean.pro_code = code;
            changeStatus(3);
            // The chosen code must resolve through getProGroupBeanByCode, because its result is
            // dereferenced for the product name.
            tv_choose_product.setText(myApplication.getProGroupBeanByCode(code).getPro_name());

            mHomeListener.onChangeFollowRequestBean(mFollowOrderRequestBean);
        }

        /**
         * Stores the chosen level on the shared bean, shows its name and reports the updated bean.
         */
        @Override
        public void onClickLevel(String name, int level) {
            mFollowOrderRequestBean.level = level;
            changeStatus(2);
            tv_level_name.setText(name);
            mHomeListener.onChangeFollowRequestBean(mFollowOrderRequestBean);
        }
    }

    /**
     * Home 列表点击事件
     */
    public interface HomeListener {
        //近期利好活动信息
        void onClickHotActivity();

        // 签到
        void onClickSign();

        // 消息
        void onClickMessage();

        // 客服
        void onClickCustomService();

        // 公告
        void onClickNotice();

        // 和盈亏有关的部分
        void onClickProfit();

        // 福利详情
        void onClickWelfare();

        // 任务中心
        void onClickTask();

        // 投资学堂
        void onClickInvestSchool();

        // 跟单
        void onClickFollowOrder();

        // 日期点击
        void onClickDay(DayBean dayBean);

        // 跟单点击用户
        void onClickFollowGroupBean(ProGroupBean groupBean);

        // 显示财经日历
        void onClickCJRL();

        // 财经日历
        void onClickCalendar(HomeNewsBean mHomeBean);

        // 市场
        void onClickShopMall();


        // 新手任务
        void onClickNewTeacher();

        // 点击广告
        void onClickBanner(String url);

        // 点击热门商品
        void onClickHotPro(ProGroupBean bean);

        // 点击重要数据
        void onClickImportantData(String url, String name);

        // 点击刷新
        void onClickRefresh();

        // 点击Gif
        void onClickGifAdvert(HomeData data);

        // 切换底部列表类型
        void onClickListType(int type);

        // 点击资讯item
        void onClickNewsItem(NewsItemBean item);

        /**
         * Raised with the tapped item from the calendar section's ListView.
         */
        void onClickNews(HomeNewsBean item);

        // 点击商品
        void onClickBuyGoods(ShopGoodsListBean goodsListBean);

        /**
         * Raised by the rl_zxkf menu entry.
         */
        void onClickMainTask();

        //幸运日
        void onClickLuckyDay();

        // 利差广场
        void onClickProfitSquare();

        // 入金
        void onClickRecharge();

        // 修改跟单信息
        void onChangeFollowRequestBean(FollowOrderRequestBean bean);
    }

}
