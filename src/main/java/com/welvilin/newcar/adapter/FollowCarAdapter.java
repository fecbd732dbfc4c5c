/*
 * Lists followed cars as rows with an image, a name and three labelled price texts. Binding fills
 * every view from one bean and tags the row with its position; the adapter is the click listener
 * for every row and passes that tag to the registered OnItemClickListener, and ignores taps if
 * none is set.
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
import com.welvilin.newcar.service.pojo.getMyAttentionCars;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注列表：车图、车名、首付、月供和指导价。
 */
public class FollowCarAdapter extends RecyclerView.Adapter<FollowCarAdapter.MyViewHolder> implements View.OnClickListener {
    public Context c;
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * The constructor swaps in the caller's list, which is shared, not copied.
     */
    List<getMyAttentionCars.DataBean> listData = new ArrayList<>();

    public FollowCarAdapter(Context c, List<getMyAttentionCars.DataBean> listData) {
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
            // The Integer tag written in onBindViewHolder is unboxed to give the position.
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(c).inflate(R.layout.item_car_row, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The bean is fetched once and reused for every field of the row.
        getMyAttentionCars.DataBean bean = listData.get(position);
        Glide.with(c.getApplicationContext()).load(bean.getIndexImg()).into(holder.img);
        holder.name.setText(bean.getCarName());
        // Each label is placed before the value as returned, so a value of 5万 shows as 首付：5万; no
        // formatting or unit is added here.
        holder.sf.setText("首付：" + bean.getFistPay());
        holder.yg.setText("月供：" + bean.getMonthPay());
        holder.zdj.setText("指导价：" + bean.getFactoryPrice());
        // Rewritten on every bind, so a recycled row reports the position it now shows.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // Matches the list size exactly, so every bound position is a valid index.
        return listData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.sf)
        TextView sf;
        @BindView(R.id.yg)
        TextView yg;
        @BindView(R.id.zdj)
        TextView zdj;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
