package com.welvilin.newcar.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvilin.newcar.R;
import com.welvilin.newcar.service.pojo.getCarListOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter groups, each shown as a name over a three-column grid of options. The chosen option for
 * each known group is kept in temp1 to temp7.
 */
public class SelectParAdapter extends RecyclerView.Adapter<SelectParAdapter.MyViewHolder> implements View.OnClickListener {

    List<getCarListOptions.DataBean> listData = new ArrayList<>();
    public Context c;
    /**
     * Stays empty until an option of that group is picked, and getTemp still emits the empty slot.
     */
    String temp1 = "";
    String temp2 = "";
    String temp3 = "";
    String temp4 = "";
    String temp5 = "";
    String temp6 = "";
    String temp7 = "";

    public SelectParAdapter(Context c, List<getCarListOptions.DataBean> listData) {
        this.c = c;
        this.listData = listData;
    }

    /**
     * 需要使用接口回调
     */
    private SelectParAdapter.OnItemClickListener mOnItemClickListener = null;

    //define interface
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }


    public void setOnItemClickListener(SelectParAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnClickListener(SelectParAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public SelectParAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(c).inflate(R.layout.item_s_f, parent, false);

        MyViewHolder holder = new MyViewHolder(view);
        view.setOnClickListener(this);
        view.setTag(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull SelectParAdapter.MyViewHolder holder, final int position) {
        holder.name.setText(listData.get(position).getName());
        holder.childListview.setLayoutManager(new GridLayoutManager(c, 3));
        // A new option adapter is made per bind, so the value given to setPos lives in that
        // instance. The recorded choices live on SelectParAdapter and are marked again here.
        final PCAdapter adapter = new PCAdapter(c, listData.get(position).getOptions());
        holder.childListview.setAdapter(adapter);
        String group = listData.get(position).getName() + "_";
        for (String t : getTemp().split(",")) {
            if (t.startsWith(group)) adapter.setPos(listData.get(position).getOptions().indexOf(t.substring(group.length())));
        }
        adapter.setOnItemClickListener(new PCAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int i) {
                adapter.setPos(i);
                // Group names are matched literally. A group with any other name is shown, but its
                // choice is not recorded. Group "能源" with option "X" gives "能源_X".
                if ("指导价".equals(listData.get(position).getName())) {
                    temp1 = listData.get(position).getName()+"_"+listData.get(position).getOptions().get(i);
                } else if ("首付".equals(listData.get(position).getName())) {
                    temp2 = listData.get(position).getName()+"_"+listData.get(position).getOptions().get(i);
                } else if ("月供".equals(listData.get(position).getName())) {
                    temp3 = listData.get(position).getName()+"_"+listData.get(position).getOptions().get(i);
                } else if ("变速箱".equals(listData.get(position).getName())) {
                    temp4 = listData.get(position).getName()+"_"+listData.get(position).getOptions().get(i);
                } else if ("排量".equals(listData.get(position).getName())) {
                    temp5 = listData.get(position).getName()+"_"+listData.get(position).getOptions().get(i);
                } else if ("能源".equals(listData.get(position).getName())) {
                    temp6 = listData.get(position).getName()+"_"+listData.get(position).getOptions().get(i);
                } else if ("进气形式".equals(listData.get(position).getName())) {
                    temp7 = listData.get(position).getName()+"_"+listData.get(position).getOptions().get(i);
                }
            }
        });
        // This is the Integer tag read by onClick; it replaces the holder tag set at creation.
        holder.itemView.setTag(position);
    }
    /**
     * Always seven comma-separated slots in fixed group order. With only 排量 picked as "X", the
     * result is ",,,,排量_X,,".
     */
    public String getTemp(){
        return temp1+","+temp2+","+temp3+","+temp4+","+temp5+","+temp6+","+temp7;
    }
    @Override
    public int getItemCount() {
        return listData.size();
    }

    @Override
    public long getItemId(int i) {
        return i;

    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.child_listview)
        RecyclerView childListview;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
