/*
 * Shows ten rows of one fixed layout in a RecyclerView without binding any data to them.
 * onCreateViewHolder inflates each row and registers the adapter as its click listener.
 * onBindViewHolder only tags the row with its position, and onClick casts that tag back to report
 * the tap to the item listener, if one is set.
 */
package com.welvilin.newcar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.welvilin.newcar.R;

//dynamic  动态
public class DynamicAdapter extends RecyclerView.Adapter<DynamicAdapter.MyViewHolder> implements View.OnClickListener {


    /**
     * The context this adapter inflates its rows with.
     */
    public Context c;


    /**
     * Only the context is kept; there is no data list, since getItemCount fixes the count.
     */
    public DynamicAdapter(Context appContext) {
        c = appContext;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener = null;


    //设置onItem的监听事件
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    public void setOnClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {


        public MyViewHolder(View view) {
            super(view);

            // The holder declares no annotated fields, so this binding assigns nothing.
            ButterKnife.bind(this, view);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(c).inflate(R.layout.item_dynamic, parent, false);

        MyViewHolder vh = new MyViewHolder(view);

        view.setOnClickListener(this);//动态注册监听器
        // onBindViewHolder replaces this tag with the position before any tap can read it.
        view.setTag(vh);//为布局设置tag

        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.itemView.setTag(position);

    }


    @Override
    public int getItemCount() {
        // The row count is always ten, whatever the caller supplies.
        return 10;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions.
        return position;
    }


}
