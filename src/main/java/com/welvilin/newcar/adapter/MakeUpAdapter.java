/*
 * Lists orders in a RecyclerView, one item_makeup row per other.DataBean, with a name, a car name
 * and a pay button. orderType and state choose the row background and the pay button's label and
 * enabled state. Tapping pay opens WXPayEntryActivity for orderType "1" and InsureActivity for
 * anything else. Row taps go to the OnItemClickListener with the position kept in the row tag.
 */
package com.welvilin.newcar.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvilin.newcar.R;
import com.welvilin.newcar.service.pojo.other;
import com.welvilin.newcar.views.mine.InsureActivity;
import com.welvilin.newcar.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.List;

public class MakeUpAdapter extends RecyclerView.Adapter<MakeUpAdapter.MyViewHolder> implements View.OnClickListener {
    public Context c;
    /**
     * Replaced by the caller's list in the constructor. Only the reference is kept.
     */
    List<other.DataBean> listData = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener = null;

    public MakeUpAdapter(Context c, List<other.DataBean> listdata) {
        this.c = c;
        this.listData = listdata;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    public void setOnClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(c).inflate(R.layout.item_makeup, viewGroup, false);
        MyViewHolder mh = new MyViewHolder(itemView);
        itemView.setOnClickListener(this);
        itemView.setTag(mh);
        return mh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.name1.setText(listData.get(position).getName());
        holder.name2.setText(listData.get(position).getCarName());

        // orderType "1" uses the bcsfbg background. Any other value, null included, falls to the
        // zfbxbg branch.
        if ("1".equals(listData.get(position).getOrderType()))
        {
            holder.bg.setBackgroundResource(R.drawable.bcsfbg);

            // State "2" shows 已支付 and disables pay, so a disabled view delivers no click. Every
            // branch sets enabled explicitly because a recycled row keeps its previous state.
            if ("2".equals(listData.get(position).getState())){
                holder.pay.setEnabled(false);
                holder.pay.setText("已支付");
            }else{
                holder.pay.setEnabled(true);
                holder.pay.setText("立即补充");
            }
        }else{
            holder.bg.setBackgroundResource(R.drawable.zfbxbg);
            holder.pay.setEnabled(true);
            holder.pay.setText("立即支付");
        }

        // The listener captures this bind's position and checks orderType again when tapped.
        holder.pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(listData.get(position).getOrderType()))
                {
                    Intent intent=new Intent(c, WXPayEntryActivity.class);
                    intent.putExtra("id",listData.get(position).getId());
                    // The order id is passed through unchanged, and orderType is sent as "2" for
                    // the payment screen.
                    intent.putExtra("orderType","2");
                    c.startActivity(intent);
                }else{
                    Intent intent=new Intent(c, InsureActivity.class);
                    intent.putExtra("id",listData.get(position).getId());
                    c.startActivity(intent);
                }
            }
        });

        // Overwrites the holder tag set at creation, so onClick's int cast gets the position.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class MyViewHolder extends  RecyclerView.ViewHolder{
        @BindView(R.id.name1)
        TextView name1;
        @BindView(R.id.name2)
        TextView name2;
        @BindView(R.id.pay)
        TextView pay;
        @BindView(R.id.bg)
        LinearLayout bg;
        public MyViewHolder(View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //也是自定义的接口
    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

}
