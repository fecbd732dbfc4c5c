/*
 * Binds brand entries to rows showing a logo and a name. onCreateViewHolder inflates item_az_brand
 * and registers the adapter itself as the row's click listener. onBindViewHolder fills the name,
 * loads the logo with Glide, and stores the position as the view's tag. The list data comes from
 * the base class constructor.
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
import com.welvilin.newcar.service.pojo.getBrands;

import java.util.List;

/**
 * 品牌字母列表：每行品牌 logo 和名称。
 */
public class BrandItemAdapter extends AZBaseAdapter<getBrands.DataBean, BrandItemAdapter.MyViewHolder> {

    private Context c;

    public BrandItemAdapter(Context c, List<AZItemEntity<getBrands.DataBean>> listData) {
        super(listData);
        this.c = c;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(c).inflate(R.layout.item_az_brand, parent, false);
        // The listener is attached once per created view; the position a click refers to is
        // whatever tag the latest bind wrote.
        view.setOnClickListener(this);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        getBrands.DataBean bean = listData.get(position).getValue();
        holder.name.setText(bean.getName());
        Glide.with(c).load(bean.getLogo()).into(holder.img);
        // Rewritten on every bind because a recycled view may now show another position.
        holder.itemView.setTag(position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.name)
        TextView name;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Assigns img and name through the matching generated ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
