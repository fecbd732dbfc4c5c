/*
 * Fills post rows from collected-post beans: a round avatar, a nickname, a time, a title, the
 * body, an answer count and at most one image. Every bind sets every view, including the image's
 * visibility, so a recycled row never keeps a previous post's state. The row's position is stored
 * as its tag and passed to the registered OnItemClickListener on a tap. It inflates the same row
 * layout as FourmAdapter.
 */
package com.welvilin.newcar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welvilin.newcar.R;
import com.welvilin.newcar.service.pojo.collectList;

import java.util.ArrayList;
import java.util.List;

/**
 * 我收藏的帖子（也用于我发的帖子）：发帖人头像、昵称、时间、标题、正文、首图和回答数。
 */
public class ForumFollowAdapter extends RecyclerView.Adapter<ForumFollowAdapter.MyViewHolder> implements View.OnClickListener {
    public Context c;
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * Overwritten by the constructor with the caller's list, which the adapter shares.
     */
    List<collectList.DataBean> listData = new ArrayList<>();

    public ForumFollowAdapter(Context c, List<collectList.DataBean> listData) {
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
            // The Integer tag set in onBindViewHolder is unboxed to the row position; nothing
            // happens without a listener.
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(c).inflate(R.layout.item_forum_post, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        collectList.DataBean bean = listData.get(position);
        // circleCropTransform crops the avatar to a circle before it is shown.
        Glide.with(c.getApplicationContext())
                .load(bean.getHeadPortrait())
                .apply(RequestOptions.circleCropTransform())
                .into(holder.head);
        holder.nickname.setText(bean.getNickName());
        holder.time.setText(bean.getAddTime());
        holder.title.setText(bean.getTitle());
        holder.content.setText(bean.getContent());
        // The label follows the count, so a count of 3 shows as 3回答.
        holder.count.setText(bean.getAnswerCount() + "回答");
        // 只显示第一张图，没有图就不占位置
        if (bean.getImages() == null || bean.getImages().size() == 0) {
            holder.img.setVisibility(View.GONE);
        } else {
            holder.img.setVisibility(View.VISIBLE);
            // Only index 0 is read; the size check above keeps it in range.
            Glide.with(c.getApplicationContext()).load(bean.getImages().get(0)).into(holder.img);
        }
        // Rewritten on every bind so a recycled row reports its current position.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.head)
        ImageView head;
        @BindView(R.id.nickname)
        TextView nickname;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.count)
        TextView count;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
