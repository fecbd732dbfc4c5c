/*
 * Lists promotions as an image with a title, one row for each entry in the given list. Each bound
 * row is tagged with its position, and the adapter, which acts as the click listener for every
 * row, passes that tag to the registered OnItemClickListener.
 */
package com.welvilin.newcar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welvilin.newcar.R;
import com.welvilin.newcar.service.pojo.getAllActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 购车优惠活动：活动图和标题，点击一项交给 OnItemClickListener。
 */
public class BuyCarActivityAdapter extends RecyclerView.Adapter<BuyCarActivityAdapter.MyViewHolder> implements View.OnClickListener {
    public Context c;
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * The constructor overwrites this with the caller's list, so the adapter and the caller share
     * one list.
     */
    List<getAllActivity.DataBean> listData = new ArrayList<>();

    public BuyCarActivityAdapter(Context c, List<getAllActivity.DataBean> listData) {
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
            // The cast unboxes the Integer tag set during binding; without a registered listener a
            // tap does nothing.
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(c).inflate(R.layout.item_buy_car_activity, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // getItemCount returns listData.size(), so as long as the list is not changed without a
        // notify call, position is always a valid index.
        Glide.with(c.getApplicationContext()).load(listData.get(position).getImg()).into(holder.img);
        holder.name.setText(listData.get(position).getTitle());
        // Rebinding rewrites the tag, so a recycled row reports its new position.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.name)
        TextView name;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
