/*
 * Binds car entries to rows showing an image, the car name and a guide price. onCreateViewHolder
 * inflates item_az_car and registers the adapter as the row's click listener. onBindViewHolder
 * loads the image with Glide, sets both texts, and stores the position as the view's tag for click
 * handling. The list data comes from the base class constructor.
 */
package com.welvilin.newcar.custom.azlist;

import android.content.Context;
import android.support.annotation.NonNull;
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
import com.welvilin.newcar.service.pojo.getCarList;

import java.util.List;

/**
 * 车型字母列表：每行车型图片、名称和指导价。
 */
public class CarItemAdapter extends AZBaseAdapter<getCarList.DataBean, CarItemAdapter.MyViewHolder> {

    private Context c;

    public CarItemAdapter(Context c, List<AZItemEntity<getCarList.DataBean>> listData) {
        super(listData);
        this.c = c;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(c).inflate(R.layout.item_az_car, parent, false);
        // Attached once per created view; which row was clicked is read from the tag written on
        // bind, not captured here.
        view.setOnClickListener(this);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        getCarList.DataBean bean = listData.get(position).getValue();
        Glide.with(c).load(bean.getIndexImg()).into(holder.img);
        holder.name.setText(bean.getCarName());
        // The factory price is appended as-is after the fixed Chinese label, with no formatting or
        // currency handling.
        holder.zdj.setText("指导价：" + bean.getFactoryPrice());
        // Rewritten on every bind because a recycled view may be showing a different position.
        holder.itemView.setTag(position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.zdj)
        TextView zdj;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
