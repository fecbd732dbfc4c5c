/*
 * Shows one keyword string per row. The adapter listens to every row itself and passes the tapped
 * view with the position stored in its tag to the listener from setOnItemClickListener. With no
 * listener, taps do nothing. The list is read directly, so the caller must notify the adapter
 * after changing it.
 */
package com.welvilin.newcar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvilin.newcar.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史，一行一个关键字。
 */
public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.MyViewHolder> implements View.OnClickListener {
    public Context c;
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * The constructor replaces this with the caller's list by reference; a null list fails in
     * getItemCount.
     */
    List<String> listData = new ArrayList<>();

    public SearchAdapter(Context c, List<String> listData) {
        this.c = c;
        this.listData = listData;
    }

    //定义接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The position comes from the tag set at the last bind, not from the holder.
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(c).inflate(R.layout.item_search_history, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        // Added once per created view; recycling keeps the listener, and only the tag changes.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.name.setText(listData.get(position));
        // Must be updated on every bind, or a reused row reports the keyword position it showed
        // earlier.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
