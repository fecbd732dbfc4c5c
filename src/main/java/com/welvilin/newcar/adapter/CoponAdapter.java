/*
 * Lists coupons in a RecyclerView, one item_copon row per entry, showing each coupon's sum,
 * description, name and end time. Every row's use button opens StarBuyCarActivity without extras.
 * Whole-row clicks are passed, together with the position stored in the row's tag during binding,
 * to an optional listener.
 */
package com.welvilin.newcar.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvilin.newcar.R;
import com.welvilin.newcar.service.pojo.getCouponList;
import com.welvilin.newcar.views.car.StarBuyCarActivity;

import java.util.ArrayList;
import java.util.List;

public class CoponAdapter extends RecyclerView.Adapter<CoponAdapter.MyViewHolder>
        implements View.OnClickListener {
        /**
         * Replaced in the constructor by the caller's own list, which the adapter then reads
         * directly.
         */
        List<getCouponList.DataBean> all=new ArrayList<>();
        /**
         * The context given to this adapter's constructor.
         */
        public Context c;
    public CoponAdapter(Context c,List<getCouponList.DataBean> all) {
        this.all=all;
        this.c = c;

    }

    private CoponAdapter.OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(CoponAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            // This cast works only after binding has replaced the holder tag with an Integer
            // position.
            mOnItemClickListener.onItemClick(view, (Integer) view.getTag());

        }
    }

    public void setOnClickListener(CoponAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public CoponAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(c).inflate(R.layout.item_copon, parent, false);
        CoponAdapter.MyViewHolder holder = new CoponAdapter.MyViewHolder(view);
        // The adapter itself handles row clicks and forwards them to the listener.
        view.setOnClickListener(this);
        view.setTag(holder);

        return holder;
    }

    @Override
    public void onBindViewHolder(final CoponAdapter.MyViewHolder holder, final int position) {

        // The sum is passed to setText as it is, so it must be text and not a number.
        holder.price.setText(all.get(position).getSum());
        holder.desc.setText(all.get(position).getDesc());
        holder.name.setText(all.get(position).getName());
        holder.time.setText(all.get(position).getEndTime());
        holder.btnUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same screen opens for every coupon, because no coupon data goes into the
                // intent.
                Intent i = new Intent(c, StarBuyCarActivity.class);
                c.startActivity(i);
            }
        });
        // Stores the position that onClick reads back from the tag.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return all.size();
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so it moves when the list changes.
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.btn_use)
        TextView btnUse;
        @BindView(R.id.desc)
        TextView desc;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
