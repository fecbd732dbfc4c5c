/*
 * Lists tag strings and highlights the entry at pos: blue text with the underline view shown,
 * while every other entry is grey with the line hidden. A single click handler, the adapter
 * itself, is set on each row when it is created. It reports the position that onBindViewHolder
 * stored in the row's tag. The highlight moves only through setPos.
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

import java.util.ArrayList;
import java.util.List;

/**
 * 参数配置顶部的分组标签，setPos 选中的一项高亮。
 */
public class ParamerTagAdapter extends RecyclerView.Adapter<ParamerTagAdapter.MyViewHolder> implements View.OnClickListener {
    public Context c;
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * Replaced by the constructor's list, which is kept by reference, so the caller's later edits
     * appear after a notify call; the list must not be null because getItemCount reads its size.
     */
    List<String> listData = new ArrayList<>();
    /**
     * 选中的位置，默认第一项
     */
    private int pos = 0;

    public ParamerTagAdapter(Context c, List<String> listData) {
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
            // The tag is the position written at the last bind, so the listener gets the adapter
            // position of what the row shows now.
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    /**
     * Rebinds every row through notifyDataSetChanged. For example, setPos(2) while pos is 0 turns
     * row 0 grey and row 2 blue. A value outside 0..size-1 matches no row, so nothing is
     * highlighted.
     */
    public void setPos(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(c).inflate(R.layout.item_hri_tag, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        // Set once per created view, not per bind, because recycled views keep their listener.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.name.setText(listData.get(position));
        if (position == pos) {
            holder.name.setTextColor(Color.parseColor("#3980F4"));
            holder.line.setVisibility(View.VISIBLE);
        } else {
            holder.name.setTextColor(Color.parseColor("#666666"));
            // INVISIBLE keeps the line's space, so highlighted and plain rows have the same
            // height.
            holder.line.setVisibility(View.INVISIBLE);
        }
        // Must run on every bind: a recycled view would otherwise report the position it showed
        // before.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.line)
        View line;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
