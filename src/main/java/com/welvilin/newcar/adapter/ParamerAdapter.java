/*
 * Shows car parameter groups from getCarParam.DataBean. Each row has a group name and a nested
 * vertical RecyclerView that lists that group's entries through ParChildAdapter. The nested list
 * gets its layout manager once, when the holder is created, and a fresh child adapter is attached
 * on every bind.
 */
package com.welvilin.newcar.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvilin.newcar.R;
import com.welvilin.newcar.service.pojo.getCarParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 参数配置：每组一个组名，组内各行交给 ParChildAdapter。
 */
public class ParamerAdapter extends RecyclerView.Adapter<ParamerAdapter.MyViewHolder> {
    public Context c;
    List<getCarParam.DataBean> listData = new ArrayList<>();

    public ParamerAdapter(Context c, List<getCarParam.DataBean> listData) {
        this.c = c;
        this.listData = listData;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(c).inflate(R.layout.item_paramer, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        // Set once per holder, since a RecyclerView needs a layout manager before it shows
        // anything and holders are reused.
        holder.listview.setLayoutManager(new LinearLayoutManager(c));
        // 组内各行跟着外层列表一起滚动
        holder.listview.setNestedScrollingEnabled(false);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.name.setText(listData.get(position).getName());
        // 每次绑定都换成这一组的子列表，复用的 holder 不会留着上一组的行
        List<getCarParam.DataBean.ParamListBean> paramList = listData.get(position).getParamList();
        // A null getParamList is replaced with an empty list, so ParChildAdapter always receives a
        // list and the group then shows only its name.
        holder.listview.setAdapter(new ParChildAdapter(c,
                paramList == null ? new ArrayList<getCarParam.DataBean.ParamListBean>() : paramList));
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.listview)
        RecyclerView listview;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
