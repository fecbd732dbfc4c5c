/*
 * Lists price ranges as a RecyclerView of single text rows, each showing one PriceRangesBean's
 * name. Clicking a row passes the view and the row's position to the OnItemClickListener set
 * through either setter; with none set, clicks do nothing.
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
import com.welvilin.newcar.service.pojo.getCarListCondition;

import java.util.ArrayList;
import java.util.List;

public class HomePriceAdapter extends RecyclerView.Adapter<HomePriceAdapter.MyViewHolder> implements View.OnClickListener {

    public Context c;

    private OnItemClickListener mOnItemClickListener = null;

    /**
     * The constructor's list is kept by reference in place of this empty one.
     */
    List<getCarListCondition.DataBean.PriceRangesBean> priceListData = new ArrayList<>();

    public HomePriceAdapter(Context c, List<getCarListCondition.DataBean.PriceRangesBean> priceListData) {
        this.c = c;
        this.priceListData = priceListData;
    }

    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * onBindViewHolder overwrites the holder tag with the Integer position, so the tag read below
     * is the position.
     */
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }


    public void setOnClickListener(HomePriceAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public HomePriceAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: the parent supplies layout params and RecyclerView attaches the
        // row.
        View v = LayoutInflater.from(c).inflate(R.layout.item_home_price, parent, false);
        HomePriceAdapter.MyViewHolder vh = new HomePriceAdapter.MyViewHolder(v);
        v.setOnClickListener(this);
        v.setTag(vh);
        return vh;
    }

    @Override
    public void onBindViewHolder(HomePriceAdapter.MyViewHolder holder, final int position) {
        holder.btnSelectPriceA.setText(priceListData.get(position).getName());
        // Rebinding a recycled row refreshes this tag to its new position.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return priceListData.size();
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids shift when items move.
        return position;
    }

    /**
     * ButterKnife.bind needs btn_select_price_a in item_home_price to be a TextView.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.btn_select_price_a)
        TextView btnSelectPriceA;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
