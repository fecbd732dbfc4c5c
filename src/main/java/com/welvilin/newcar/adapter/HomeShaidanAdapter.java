/*
 * Shows a RecyclerView of posts built from getBaskOrders.DataBean items. Each bind fills a row's
 * title, first image, trimmed content, see count with add time, car name and like count. It also
 * gives the row's nested head_listview its own horizontal HeadAdapter over the item's heads, and
 * makes btn_hecar open CarDetailsActivity for the item's cid. Clicks elsewhere on the row go to an
 * optional OnItemClickListener with the row position taken from the view's tag.
 */
package com.welvilin.newcar.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welvilin.newcar.R;
import com.welvilin.newcar.service.pojo.getBaskOrders;
import com.welvilin.newcar.views.car.CarDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeShaidanAdapter extends RecyclerView.Adapter<HomeShaidanAdapter.MyViewHolder> implements View.OnClickListener {

    public Context c;

    private OnItemClickListener mOnItemClickListener = null;

    /**
     * Replaced by the constructor's list, which is kept by reference.
     */
    List<getBaskOrders.DataBean> shaidanListData = new ArrayList<>();

    public HomeShaidanAdapter(Context c, List<getBaskOrders.DataBean> shaidanListData) {
        this.c = c;
        this.shaidanListData = shaidanListData;
    }

    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * The int cast works because onBindViewHolder stores the position as the tag, over the holder
     * set in onCreateViewHolder.
     */
    public void onClick(View v) {

        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }


    public void setOnClickListener(HomeShaidanAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public HomeShaidanAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(c).inflate(R.layout.item_shaidan, parent, false);
        HomeShaidanAdapter.MyViewHolder vh = new HomeShaidanAdapter.MyViewHolder(v);
        v.setOnClickListener(this);
        v.setTag(vh);
        return vh;
    }

    @Override
    public void onBindViewHolder(HomeShaidanAdapter.MyViewHolder holder, final int position) {

        holder.name.setText(shaidanListData.get(position).getTitle());

        // A null or empty image list is caught here. img1 is then
        // cleared, so a recycled row does not keep the previous post's picture.
        try {
            Glide.with(c.getApplicationContext())
                    .load(shaidanListData.get(position).getImages().get(0))
                    .into(holder.img1);
        } catch (Exception e) {
            e.printStackTrace();
            Glide.with(c.getApplicationContext()).clear(holder.img1);
        }

        holder.content.setText(shaidanListData.get(position).getContent().trim());
        // Builds one line: the see count, a fixed label, then the add time, with the spacing
        // written into the literals.
        holder.howTime.setText(shaidanListData.get(position).getSeeCount() + "  人看过   " + shaidanListData.get(position).getAddTime());
        holder.carName.setText(shaidanListData.get(position).getCarName());
        // The like count sits inside full-width parentheses after a fixed label, e.g. a count of
        // 12 gives the label followed by （12）.
        holder.zanCount.setText("点赞（" + shaidanListData.get(position).getLikeCount() + "）");

        // A new LinearLayoutManager and HeadAdapter are made on every bind, so a recycled row
        // drops the previous post's heads; the horizontal orientation lays the heads out in a
        // single row.
        LinearLayoutManager headLayoutManager = new LinearLayoutManager(c);
        headLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.headListview.setLayoutManager(headLayoutManager);
        HeadAdapter headAdapter = new HeadAdapter(c, shaidanListData.get(position).getHeads());
        holder.headListview.setAdapter(headAdapter);

        holder.btn_hecar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(c, CarDetailsActivity.class);
                // cid is passed as the String extra "id", e.g. cid 57 becomes "57".
                intent.putExtra("id", shaidanListData.get(position).getCid() + "");
                c.startActivity(intent);
            }
        });
        // Refreshed on each bind so a recycled row reports its current position.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return shaidanListData.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions, so they shift when earlier items change.
        return position;
    }

    /**
     * ButterKnife.bind requires all nine ids in item_shaidan with the declared view types.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.head_listview)
        RecyclerView headListview;

        @BindView(R.id.btn_hecar)
        LinearLayout btn_hecar;

        @BindView(R.id.how_time)
        TextView howTime;
        @BindView(R.id.content)
        TextView content;

        @BindView(R.id.img1)
        ImageView img1;

        @BindView(R.id.car_name)
        TextView carName;
        @BindView(R.id.zan_count)
        TextView zanCount;
        @BindView(R.id.share)
        TextView share;

        @BindView(R.id.name)
        TextView name;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
