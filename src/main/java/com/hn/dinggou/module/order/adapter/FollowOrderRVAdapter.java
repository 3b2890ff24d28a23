/*
 * RecyclerView adapter for follow-order rows. onBindViewHolder writes the nick name and level, the
 * product with direction and deposit, the follower count and the follow state. Each ViewHolder
 * registers itself once as click listener on the row and four of its children and turns a tap into
 * one FollowOrderListener call. Buttons pass the row's adapter position, which refers to this
 * adapter's list, while a tap on the row passes the bean's id.
 */
package com.hn.dinggou.module.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hn.dinggou.R;
import com.koudai.model.ArithUtil;
import com.koudai.model.FollowOrderBean;

import java.util.List;

/**
 * 跟单列表：每行有详情、跟单、K线、社区和关注五个动作
 */
public class FollowOrderRVAdapter extends RecyclerView.Adapter<FollowOrderRVAdapter.ViewHolder> {
    private Context mContext;
    private List<FollowOrderBean> mList;
    private FollowOrderListener mListener;
    /**
     * False unless setRoundBg(true) is called; it decides the row background on every bind.
     */
    private boolean mRoundBg;

    public FollowOrderRVAdapter(Context context, List<FollowOrderBean> list, FollowOrderListener listener) {
        mContext = context;
        mList = list;
        mListener = listener;
    }

    // 每行用圆角背景
    public void setRoundBg(boolean roundBg) {
        mRoundBg = roundBg;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_follow_order, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FollowOrderBean bean = mList.get(position);
        // Set on every bind, with 0 removing the background, so a recycled row never keeps the
        // other style.
        holder.itemView.setBackgroundResource(mRoundBg ? R.drawable.bg_round_white : 0);
        holder.tv_nick_name.setText(bean.nick_name + "　等级" + bean.level);
        // trade_type 1 reads 买涨 and any other value reads 买跌; parts are joined with full-width
        // spaces and the deposit is formatted by ArithUtil.
        holder.tv_pro_name.setText(bean.pro_name + (bean.trade_type == 1 ? "　买涨　" : "　买跌　")
                + "保证金" + ArithUtil.format(bean.trade_deposit));
        holder.tv_follow_count.setText(bean.follow_me_count + "人关注");
        // 已关注的用户不能再关注
        holder.tv_follow_user.setText(bean.is_user_follow ? "已关注" : "关注");
        // A disabled view gets no clicks, so onClickToFollowUser fires only for users not yet
        // followed.
        holder.tv_follow_user.setEnabled(!bean.is_user_follow);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_nick_name;
        private TextView tv_pro_name;
        private TextView tv_follow_count;
        private TextView tv_follow_user;

        ViewHolder(View v) {
            super(v);
            tv_nick_name = v.findViewById(R.id.tv_nick_name);
            tv_pro_name = v.findViewById(R.id.tv_pro_name);
            tv_follow_count = v.findViewById(R.id.tv_follow_count);
            tv_follow_user = v.findViewById(R.id.tv_follow_user);
            // One listener serves the row and its four buttons; a tap on a button is taken by the
            // button and does not also reach the row.
            v.setOnClickListener(this);
            tv_follow_user.setOnClickListener(this);
            v.findViewById(R.id.tv_follow).setOnClickListener(this);
            v.findViewById(R.id.tv_k_line).setOnClickListener(this);
            v.findViewById(R.id.tv_bbs).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Read at click time, so it matches the row's current place after insertions or
            // removals.
            int position = getAdapterPosition();
            switch (view.getId()) {
                case R.id.tv_follow_user:
                    mListener.onClickToFollowUser(position);
                    break;
                case R.id.tv_follow:
                    mListener.onClickFollow(position);
                    break;
                case R.id.tv_k_line:
                    mListener.onClickGoKLine(position);
                    break;
                case R.id.tv_bbs:
                    mListener.onClickToBBS(position);
                    break;
                default:
                    // Any id not matched above is the row itself, which asks for details by the
                    // bean's id instead of its position.
                    mListener.onClickDetail(mList.get(position).id);
                    break;
            }
        }
    }

    /**
     * Callbacks for one row's actions; all but onClickDetail take the adapter position.
     */
    public interface FollowOrderListener {
        // 跟单用户详情
        void onClickDetail(String id);

        // 跟单
        void onClickFollow(int position);

        void onClickGoKLine(int position);

        // 社区
        void onClickToBBS(int position);

        // 关注用户
        void onClickToFollowUser(int position);
    }
}
