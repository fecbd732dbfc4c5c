/*
 * Shows a RecyclerView list of posts built from getList.DataBean items; each row gets the first
 * image with rounded corners, the trimmed content and the title. The adapter is the click listener
 * of every row and passes the row position, kept in the view's tag, to an optional
 * OnItemClickListener.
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.welvilin.newcar.R;
import com.welvilin.newcar.service.pojo.getList;

import java.util.ArrayList;
import java.util.List;

public class HomeHotNewAdapter extends RecyclerView.Adapter<HomeHotNewAdapter.MyViewHolder> implements View.OnClickListener {

    public Context c;

    private OnItemClickListener mOnItemClickListener = null;

    /**
     * Replaced by the constructor's list, which is kept by reference; getItemCount and every bind
     * read it.
     */
    List<getList.DataBean> zixunrewenListData = new ArrayList<>();


    public HomeHotNewAdapter(Context c, List<getList.DataBean> zixunrewenListData) {
        this.c = c;
        this.zixunrewenListData = zixunrewenListData;
    }

    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * The int cast relies on onBindViewHolder having stored the position as an Integer tag,
     * replacing the holder set when the view was made.
     */
    public void onClick(View v) {

        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }


    /**
     * Same as setOnItemClickListener; the last call wins.
     */
    public void setOnClickListener(HomeHotNewAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public HomeHotNewAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(c).inflate(R.layout.item_hot_new, parent, false);
        HomeHotNewAdapter.MyViewHolder vh = new HomeHotNewAdapter.MyViewHolder(v);
        v.setOnClickListener(this);
        v.setTag(vh);
        return vh;
    }

    @Override
    public void onBindViewHolder(HomeHotNewAdapter.MyViewHolder holder, final int position) {
        // A null or empty image list throws here and is
        // caught. img1 is then cleared and the rest of the row still binds.
        try {
            // bitmapTransform applies RoundedCorners(10), a corner radius of 10 pixels, to the
            // loaded image.
            Glide.with(c.getApplicationContext())
                    .load(zixunrewenListData.get(position).getImages().get(0))
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                    .into(holder.img1);
        } catch (Exception e) {
            e.printStackTrace();
            Glide.with(c.getApplicationContext()).clear(holder.img1);
        }
        // Content is shown without its leading or trailing whitespace.
        holder.content.setText(zixunrewenListData.get(position).getContent().trim());
        holder.name.setText(zixunrewenListData.get(position).getTitle());

        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return zixunrewenListData.size();
    }


    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they shift when earlier items are inserted or removed.
        return position;
    }


    /**
     * ButterKnife.bind fills these fields, so item_hot_new must hold name, content and img1 with
     * the declared view types.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.content)
        TextView content;

        @BindView(R.id.img1)
        ImageView img1;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }


}
