/*
 * Shows brand logos and names in a RecyclerView, plus one extra trailing cell with a fixed label,
 * and reports taps to one registered listener. Binding stores each row's position as its view tag;
 * the adapter is the click listener for every row and reads that tag back to tell which cell was
 * tapped. If no listener is set, taps are ignored.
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
import com.welvilin.newcar.service.pojo.getCarListCondition;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页品牌格子：各品牌的标志和名字，最后多一格“更多品牌”，点它的位置等于品牌数。
 */
public class BrandAdapter extends RecyclerView.Adapter<BrandAdapter.MyViewHolder> implements View.OnClickListener {
    public Context c;
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * The constructor replaces this empty list with the caller's list, which is kept by reference
     * rather than copied, so later edits to it appear only after a notify call.
     */
    List<getCarListCondition.DataBean.BrandConditionsBean> listData = new ArrayList<>();

    public BrandAdapter(Context c, List<getCarListCondition.DataBean.BrandConditionsBean> listData) {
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
            // The tag is the Integer stored in onBindViewHolder, so the position reported is the
            // one from the row's last bind.
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(c).inflate(R.layout.item_home_brand, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        // One shared listener serves every row; rows are told apart by their tags, not by
        // listeners of their own.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Any position at or past the brand count is the extra cell; with 3 brands, positions 0 to
        // 2 show brands and position 3 shows the label.
        if (position < listData.size()) {
            Glide.with(c.getApplicationContext()).load(listData.get(position).getLogo()).into(holder.img);
            holder.name.setText(listData.get(position).getName());
        } else {
            // 复用的格子可能还在加载上一个品牌的标志
            Glide.with(c.getApplicationContext()).clear(holder.img);
            holder.img.setImageDrawable(null);
            holder.name.setText("更多品牌");
        }
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // One more than the brand count, so an empty list still shows the single extra cell.
        return listData.size() + 1;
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
