/*
 * Shows the replies of a post, one row per ReplyListBean. The row's avatar is loaded through Glide
 * and cropped to a circle, and its three text fields are filled from the bean. Unlike the other
 * adapters in this package it sets no click listener, so its rows report no taps.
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
import com.bumptech.glide.request.RequestOptions;
import com.welvilin.newcar.R;
import com.welvilin.newcar.service.pojo.detail;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子详情下的回答：回答人头像、昵称、时间和内容。
 */
public class RateAdapter extends RecyclerView.Adapter<RateAdapter.MyViewHolder> {
    public Context c;
    /**
     * The constructor replaces this with the caller's list by reference; the list must not be
     * null, since getItemCount reads its size.
     */
    List<detail.DataBean.ReplyListBean> listData = new ArrayList<>();

    public RateAdapter(List<detail.DataBean.ReplyListBean> listData, Context c) {
        this.c = c;
        this.listData = listData;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(c).inflate(R.layout.item_rate, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        detail.DataBean.ReplyListBean bean = listData.get(position);
        // Using the application context means the request does not follow an activity's lifecycle.
        // A circle crop is applied before the image reaches the recycled ImageView.
        Glide.with(c.getApplicationContext())
                .load(bean.getHeadPortrait())
                .apply(RequestOptions.circleCropTransform())
                .into(holder.head);
        // Every field is set on each bind, so a recycled row never keeps the previous reply's
        // text.
        holder.nickname.setText(bean.getNickName());
        holder.time.setText(bean.getAddTime());
        holder.content.setText(bean.getContent());
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.head)
        ImageView head;
        @BindView(R.id.nickname)
        TextView nickname;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.content)
        TextView content;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
