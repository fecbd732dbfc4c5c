/*
 * Shows a ranked sales list in a RecyclerView, one item_top row per getTopList.DataBean.
 * onBindViewHolder numbers each row starting from 1, colours the rank badge by position, chooses
 * which name fields to show, and shows the monthly sales figure. Row taps reach the adapter's
 * onClick, which passes the position kept in the row's tag to mOnItemClickListener.
 */
package com.welvilin.newcar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvilin.newcar.R;
import com.welvilin.newcar.service.pojo.getTopList;

import java.util.ArrayList;
import java.util.List;

public class TopAdapter extends RecyclerView.Adapter<TopAdapter.MyViewHolder> implements
        View.OnClickListener{
    public Context c;

    private OnItemClickListener mOnItemClickListener = null;
    List<getTopList.DataBean> listData=new ArrayList<>();
    public TopAdapter(Context c,List<getTopList.DataBean> listData) {
     this.c = c;
     this.listData=listData;
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v,(int)v.getTag());
        }
    }

    public void setOnClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(c).inflate(R.layout.item_top, parent, false);
        MyViewHolder vh = new MyViewHolder(view);
        view.setOnClickListener(this);
        view.setTag(vh);
        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Positions 0, 1 and 2 each get their own badge colour, and every later row shares
        // #CCCCCC.
        switch (position){
            case 0:
                holder.top.setBackgroundColor(Color.parseColor("#FC524A"));
                break;
            case 1:
                holder.top.setBackgroundColor(Color.parseColor("#FF853C"));
                break;
            case 2:
                holder.top.setBackgroundColor(Color.parseColor("#3980F4"));
                break;
            default:
                holder.top.setBackgroundColor(Color.parseColor("#CCCCCC"));
                break;
        }
        // position+1 gives a 1-based rank: position 0 shows "1" and position 9 shows "10".
        holder.top.setText(position+1+"");
        // With a null or empty series name, only the brand name is shown and name2 is hidden;
        // otherwise name1 shows the factory and name2 the series. Both branches set name2's
        // visibility because a recycled row may still carry the other state.
        if("".equals(listData.get(position).getSeries_name())||listData.get(position).getSeries_name()==null){
            holder.name1.setText(listData.get(position).getBrand_name());
            holder.name2.setVisibility(View.GONE);
        }else {
            holder.name2.setVisibility(View.VISIBLE);
            holder.name1.setText(listData.get(position).getFactory());
            holder.name2.setText(listData.get(position).getSeries_name());
        }
        holder.count.setText("（月销："+listData.get(position).getMonth_sal()+"）");
        // This replaces the holder tag set in onCreateViewHolder, so onClick can cast the tag to
        // an int position.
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

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.top)
        TextView top;
        @BindView(R.id.name1)
        TextView name1;
        @BindView(R.id.name2)
        TextView name2;
        @BindView(R.id.count)
        TextView count;
        @BindView(R.id.see)
        TextView see;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }

}
