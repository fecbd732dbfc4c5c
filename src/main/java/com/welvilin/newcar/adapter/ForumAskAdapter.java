/*
 * Lists the user's replies as text-only rows holding the reply text, the title of the post it
 * answers and the reply time; no images are loaded. Each row is tagged with its position on bind,
 * and the adapter, as the click listener for every row, hands that tag to the registered
 * OnItemClickListener.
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
import com.welvilin.newcar.service.pojo.userPostReply;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的回答：回答的内容、所答帖子的标题和回答时间。
 */
public class ForumAskAdapter extends RecyclerView.Adapter<ForumAskAdapter.MyViewHolder> implements View.OnClickListener {
    public Context c;
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * The constructor replaces this with the caller's list, shared by reference.
     */
    List<userPostReply.DataBean> listData = new ArrayList<>();

    public ForumAskAdapter(Context c, List<userPostReply.DataBean> listData) {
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
            // Unboxes the Integer position written during binding; taps do nothing while no
            // listener is set.
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(c).inflate(R.layout.item_forum_ask, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.content.setText(listData.get(position).getContent());
        // The label goes in front of the title, so a title X shows as 原帖：X.
        holder.title.setText("原帖：" + listData.get(position).getTitle());
        // The time string is shown exactly as it arrives.
        holder.time.setText(listData.get(position).getAddTime());
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.time)
        TextView time;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
