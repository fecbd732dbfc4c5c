/*
 * Lists the ranked entries of one board inside a row of SearchTopAdapter. Each bind paints a
 * numbered rank badge from the position, fills the name texts according to brandBoard and tags the
 * row view with its position. Row taps go through onClick to the listener set by either setter,
 * which receives that position.
 */
package com.welvilin.newcar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvilin.newcar.R;
import com.welvilin.newcar.service.pojo.getAllTopList;

import java.util.List;

/**
 * Ranked entries of one board. brandBoard selects the text layout: "1" for brand names, anything else
 * for factory and series.
 */
public class SearchTopChildAdapter extends RecyclerView.Adapter<SearchTopChildAdapter.MyViewHolder> implements View.OnClickListener {
    public Context c;
    /**
     * Kept as passed to the constructor; getItemCount reads it directly, so a null list fails
     * there.
     */
    List<getAllTopList.DataBean.TopListBean> topList;
    /**
     * Compared as "1".equals(brandBoard), so a null value takes the factory and series branch.
     */
    String brandBoard;

    public SearchTopChildAdapter(Context c, List<getAllTopList.DataBean.TopListBean> topList, String brandBoard) {
        this.c = c;
        this.brandBoard = brandBoard;
        this.topList = topList;

    }

    /**
     * 需要使用接口回调
     */
    private SearchTopChildAdapter.OnItemClickListener mOnItemClickListener = null;

    //define interface
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public void onClick(View v) {
        // The tag holds the Integer position stored at the end of onBindViewHolder, so the
        // listener receives the entry index.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    public void setOnItemClickListener(SearchTopChildAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


    /**
     * Writes the same field as setOnItemClickListener; the later call replaces the earlier
     * listener.
     */
    public void setOnClickListener(SearchTopChildAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public SearchTopChildAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(c).inflate(R.layout.item_child_top, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        // All rows share this adapter as their click listener.
        view.setOnClickListener(this);
        view.setTag(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull SearchTopChildAdapter.MyViewHolder holder, final int i) {


        // Example: position 0 shows badge "1" with the first color, positions 1 and 2 get their
        // own colors, and position 3 onward share the last one. The color is set on every bind, so
        // a reused row never keeps an earlier rank's color.
        switch (i) {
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
        holder.top.setText((i + 1) + "");
        // Visibility is set in both branches so a reused row view never keeps the name2 state from
        // its previous bind.
        if ("1".equals(brandBoard)) {
            holder.name1.setText(topList.get(i).getBrand_name());
            holder.name2.setVisibility(View.GONE);
        } else {
            holder.name2.setVisibility(View.VISIBLE);
            holder.name1.setText(topList.get(i).getFactory());
            holder.name2.setText(topList.get(i).getSeries_name());
        }
        holder.itemView.setTag(i);
    }

    @Override
    public int getItemCount() {
        return topList.size();
    }

    @Override
    public long getItemId(int i) {
        // Uses the position as the id, so ids follow list positions rather than the entries.
        return i;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.top)
        TextView top;
        @BindView(R.id.name1)
        TextView name1;
        @BindView(R.id.name2)
        TextView name2;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills top, name1 and name2 through the generated
            // SearchTopChildAdapter$MyViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);

        }
    }
}
