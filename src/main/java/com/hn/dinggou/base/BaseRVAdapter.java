/*
 * Base for single-layout RecyclerView lists. Subclasses supply bindView; the base inflates
 * mLayoutId for each holder, passes each row's item to bindView and reports taps to an optional
 * OnItemClickListener with the whole list and the tapped position.
 */
package com.hn.dinggou.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter over a list, one layout a row; a tap on a row reaches the OnItemClickListener.
 */
public abstract class BaseRVAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context mContext;
    protected List<T> mList;
    private final int mLayoutId;
    private OnItemClickListener mOnItemClickListener;

    public BaseRVAdapter(Context context, List<T> list, int layoutId) {
        mContext = context;
        mList = list;
        mLayoutId = layoutId;
    }

    /**
     * Replaces the list reference and redraws every row; the list must not be null, since
     * getItemCount calls size() on it.
     */
    public void setData(List<T> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is made.
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(
                LayoutInflater.from(mContext).inflate(mLayoutId, parent, false)) {
        };
        // Set once per holder, not per bind; the position is read when the tap happens, so it
        // follows moves made since binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener may be set or cleared at any time; with none, taps do nothing.
                if (mOnItemClickListener != null) {
                    // This adapter does not turn on stable ids, so the id is RecyclerView.NO_ID
                    // unless a subclass does.
                    mOnItemClickListener.onItemClick(mList, v, holder.getAdapterPosition(), holder.getItemId());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindView(holder.itemView, mList.get(position));
    }

    protected abstract void bindView(View view, T item);

    public interface OnItemClickListener {
        void onItemClick(List list, View v, int position, long id);
    }
}
