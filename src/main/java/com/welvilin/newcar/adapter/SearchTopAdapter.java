/*
 * Shows a vertical list of ranking boards, each a title, a nested list of its ranked entries and a
 * link to the full board. onBindViewHolder builds a fresh SearchTopChildAdapter for every row,
 * passing brandBoard "1" for the one board title it checks and "0" for any other. It also wires
 * that child adapter's item clicks to open either a brand screen or a series screen with ids from
 * the tapped entry. The totop view opens TopActivity with the board name, and whole-row taps reach
 * the listener set through either setter, with the row index read back from the view tag.
 */
package com.welvilin.newcar.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvilin.newcar.R;
import com.welvilin.newcar.service.pojo.getAllTopList;
import com.welvilin.newcar.views.TopActivity;
import com.welvilin.newcar.views.car.ResultCarActivity;
import com.welvilin.newcar.views.car.StarBuyCarActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchTopAdapter extends RecyclerView.Adapter<SearchTopAdapter.MyViewHolder> implements View.OnClickListener {
    public Context c;

    /**
     * The default empty list is replaced by the constructor argument as given; getItemCount reads
     * its size, so a null list fails there.
     */
    List<getAllTopList.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Shared by all rows: each bind overwrites it just before passing it to the new child adapter,
     * so afterwards it only holds the value from the row bound last.
     */
    private String brandBoard;

    public SearchTopAdapter(Context c,List<getAllTopList.DataBean> dataBeanList) {
        this.c = c;
        this.dataBeanList = dataBeanList;
    }

    /**
     * 需要使用接口回调
     */
    private SearchTopAdapter.OnItemClickListener mOnItemClickListener = null;

    //define interface
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored while no listener is set. The tag is cast to int, which matches the
        // position stored at the end of onBindViewHolder rather than the holder stored in
        // onCreateViewHolder.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    public void setOnItemClickListener(SearchTopAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


    /**
     * Writes the same field as setOnItemClickListener, so whichever of the two is called last
     * decides the listener.
     */
    public void setOnClickListener(SearchTopAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public SearchTopAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(c).inflate(R.layout.item_search_top, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        // Every row shares this adapter as its click listener, which forwards to
        // mOnItemClickListener.
        view.setOnClickListener(this);
        view.setTag(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull SearchTopAdapter.MyViewHolder holder, final int i) {
        holder.name.setText(dataBeanList.get(i).getTopName());
        // A new LinearLayoutManager and child adapter are made on every bind, so a recycled row
        // drops the nested adapter of the board it showed before.
        holder.topListview.setLayoutManager(new LinearLayoutManager(c));
        // Example: a board whose name equals this title gets "1", so its child rows show brand
        // names only; any other board, including one with a null name, gets "0".
        if ("汽车品牌销量榜".equals(dataBeanList.get(i).getTopName())) {
            brandBoard = "1";
        } else {
            brandBoard = "0";
        }
        SearchTopChildAdapter adapter = new SearchTopChildAdapter(c, dataBeanList.get(i).getTopList(), brandBoard);
        holder.topListview.setAdapter(adapter);
        // The callback closes over the bound index i and looks the board up again in dataBeanList
        // at tap time, using position to pick the entry.
        adapter.setOnItemClickListener(new SearchTopChildAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view,int position) {
                if ("汽车品牌销量榜".equals(dataBeanList.get(i).getTopName())) {
                    Intent intent = new Intent(c, StarBuyCarActivity.class);
                    intent.putExtra("brandName", dataBeanList.get(i).getTopList().get(position).getBrand_name());
                    // Appending an empty string turns the brand id into a String, so
                    // StarBuyCarActivity receives it as a string extra.
                    intent.putExtra("brandId", dataBeanList.get(i).getTopList().get(position).getBrand_id() + "");
                    c.startActivity(intent);
                } else {
                    // Any other board opens ResultCarActivity with the entry's sid, also converted
                    // to a String, as the chexiId extra.
                    Intent intent = new Intent(c, ResultCarActivity.class);
                    intent.putExtra("chexiId", dataBeanList.get(i).getTopList().get(position).getSid() + "");
                    c.startActivity(intent);
                }
            }
        });
        holder.totop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(c,TopActivity.class);
                intent.putExtra("name",dataBeanList.get(i).getTopName());
                c.startActivity(intent);

            }
        });
        // Replaces the holder tag set in onCreateViewHolder with the position that onClick casts
        // to int.
        holder.itemView.setTag(i);
    }

    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }


    @Override
    public long getItemId(int i) {
        // Uses the position as the id, so ids follow list positions rather than the boards
        // themselves.
        return i;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.top_listview)
        RecyclerView topListview;
        @BindView(R.id.totop)
        LinearLayout totop;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills name, topListview and totop through the generated
            // SearchTopAdapter$MyViewHolder_ViewBinding; the returned Unbinder is not kept.
            ButterKnife.bind(this, itemView);

        }
    }
}
