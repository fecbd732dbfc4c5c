/*
 * Shows one filter group's options as text items from a list of strings. The item at pos is
 * painted red with white text, and the rest are light grey with dark text. Each item view is
 * tagged with its position at bind time. The adapter listens for clicks on every item and passes
 * that tag to the listener set with setOnItemClickListener. Because pos starts at -1, nothing is
 * selected until setPos is called.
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

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选页一组里的选项，setPos 标出选中的那一项。
 */
public class PCAdapter extends RecyclerView.Adapter<PCAdapter.MyViewHolder> implements View.OnClickListener {

    List<String> listData = new ArrayList<>();
    private Context c;
    /* 选中项的位置，-1 表示没有 */
    private int pos = -1;

    public PCAdapter(Context c, List<String> listData) {
        this.c = c;
        this.listData = listData;
    }

    private OnItemClickListener mOnItemClickListener = null;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Redraws every item. Passing -1 clears the selection, and setPos(1), for example, marks only
     * the second option.
     */
    public void setPos(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(c).inflate(R.layout.item_p_c, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.name.setText(listData.get(position));
        // Both branches set the background and the text color, so a recycled item never keeps
        // another option's selected look.
        if (position == pos) {
            holder.name.setBackgroundColor(Color.parseColor("#FC524A"));
            holder.name.setTextColor(Color.WHITE);
        } else {
            holder.name.setBackgroundColor(Color.parseColor("#F2F2F2"));
            holder.name.setTextColor(Color.parseColor("#333333"));
        }
        // The tag is refreshed on each bind, so onClick gets the item's current position.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    /**
     * Uses the position as the item id, so an item's id changes if the order of the list changes.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name)
        TextView name;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
