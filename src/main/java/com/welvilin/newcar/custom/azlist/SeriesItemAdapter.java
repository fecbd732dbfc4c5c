/*
 * Binds car series entries to rows showing only the series name. onCreateViewHolder inflates
 * item_az_series and registers the adapter as each row's click listener. onBindViewHolder sets the
 * name and stores the position as the view's tag. The list data comes from the base class
 * constructor.
 */
package com.welvilin.newcar.custom.azlist;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvilin.newcar.R;
import com.welvilin.newcar.service.pojo.getCarSeries;

import java.util.List;

/**
 * 车系字母列表：每行车系名称。
 */
public class SeriesItemAdapter extends AZBaseAdapter<getCarSeries.DataBean.CarSeriesListBean, SeriesItemAdapter.MyViewHolder> {

    private Context c;

    public SeriesItemAdapter(Context c, List<AZItemEntity<getCarSeries.DataBean.CarSeriesListBean>> listData) {
        super(listData);
        this.c = c;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(c).inflate(R.layout.item_az_series, parent, false);
        // Set once per created view; the clicked position comes from the tag the latest bind
        // wrote.
        view.setOnClickListener(this);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.name.setText(listData.get(position).getValue().getName());
        // Rewritten on each bind since recycled views change position.
        holder.itemView.setTag(position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
