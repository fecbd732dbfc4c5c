/*
 * Shows a row of avatar images, one for each string in the list, each loaded by Glide and cropped
 * into a circle. There is no click or selection handling, and the item count is the list size.
 */
package com.welvilin.newcar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welvilin.newcar.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 看过的人的头像，一行横排的圆形小图。
 */
public class HeadAdapter extends RecyclerView.Adapter<HeadAdapter.MyViewHolder> {
    public Context c;
    /**
     * Starts as an empty list, so a null constructor argument leaves this list empty and
     * getItemCount returns 0.
     */
    List<String> listData = new ArrayList<>();

    public HeadAdapter(Context c, List<String> listData) {
        this.c = c;
        // 接口可能不给头像列表，这时显示空行
        if (listData != null) {
            this.listData = listData;
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(c).inflate(R.layout.item_head_avatar, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Glide is given the application context, so the load follows the application's lifecycle
        // rather than the lifecycle of the context passed in.
        Glide.with(c.getApplicationContext())
                .load(listData.get(position))
                .apply(RequestOptions.circleCropTransform())
                .into(holder.img);
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView img;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
