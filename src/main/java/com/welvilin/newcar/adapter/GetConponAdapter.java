/*
 * Lists discount entries from getDetail.DataBean.DiscountsBean, one row per entry, and each row
 * shows only that entry's name. It has no click handling or selection state, and the row count is
 * simply the size of the list passed in.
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
import com.welvilin.newcar.service.pojo.getDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 车型详情的优惠弹窗，一行一条优惠。
 */
public class GetConponAdapter extends RecyclerView.Adapter<GetConponAdapter.MyViewHolder> {
    public Context c;
    List<getDetail.DataBean.DiscountsBean> listData = new ArrayList<>();

    /**
     * The list is held by reference, so edits the caller makes to it need a notify call before
     * they appear.
     */
    public GetConponAdapter(Context c, List<getDetail.DataBean.DiscountsBean> listData) {
        this.c = c;
        this.listData = listData;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(c).inflate(R.layout.item_get_conpon, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Binding only sets the text, since the row holds no other state that a recycled holder
        // would need reset.
        holder.name.setText(listData.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
