/*
 * Renders article content blocks from getInfoDetail.DataBean.ContentBean, and each holder carries
 * a text view and an image view. A block shows its text when the text is non-empty and shows its
 * image, loaded by Glide, when the image string is non-empty. Each part that is empty is hidden
 * with GONE, and a block with both parts shows both. No clicks or selection are handled.
 */
package com.welvilin.newcar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welvilin.newcar.R;
import com.welvilin.newcar.service.pojo.getInfoDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯正文：每段是一段文字或一张图，空的一项不显示。
 */
public class InfoAdapter extends RecyclerView.Adapter<InfoAdapter.MyViewHolder> {
    public Context c;
    List<getInfoDetail.DataBean.ContentBean> listData = new ArrayList<>();

    public InfoAdapter(Context c, List<getInfoDetail.DataBean.ContentBean> listData) {
        this.c = c;
        this.listData = listData;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(c).inflate(R.layout.item_info_content, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        getInfoDetail.DataBean.ContentBean bean = listData.get(position);
        // 两个分支都设可见性，复用的 holder 还留着上一段的状态
        if (TextUtils.isEmpty(bean.getText())) {
            // GONE rather than INVISIBLE, so an empty part takes no space in the row.
            holder.text.setVisibility(View.GONE);
        } else {
            holder.text.setVisibility(View.VISIBLE);
            holder.text.setText(bean.getText());
        }
        // TextUtils.isEmpty treats both null and an empty string as empty, so either one hides the
        // image.
        if (TextUtils.isEmpty(bean.getImg())) {
            holder.img.setVisibility(View.GONE);
        } else {
            holder.img.setVisibility(View.VISIBLE);
            // The image is loaded only when it is visible; because the view is reused, this load
            // replaces the previous block's picture.
            Glide.with(c.getApplicationContext()).load(bean.getImg()).into(holder.img);
        }
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.img)
        ImageView img;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
