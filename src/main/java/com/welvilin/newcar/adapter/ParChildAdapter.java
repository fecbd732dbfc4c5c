/*
 * Lists car parameters as name and value pairs, one row each, in a RecyclerView.
 * onCreateViewHolder inflates item_parchild and makes the adapter the row's click listener.
 * onBindViewHolder writes the two texts and stores the position as the row tag. onClick passes
 * that tag to the registered OnItemClickListener. The parameter list is held by reference and must
 * not be null, since getItemCount calls size on it.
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
import com.welvilin.newcar.service.pojo.getCarParam;

import java.util.List;

public class ParChildAdapter extends RecyclerView.Adapter<ParChildAdapter.MyViewHolder> implements View.OnClickListener {
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * Not initialised here, so it is whatever the constructor receives.
     */
    List<getCarParam.DataBean.ParamListBean> paramList;
    /**
     * This adapter's context, used only for inflation.
     */
    public Context c;

    public ParChildAdapter(Context context,List<getCarParam.DataBean.ParamListBean> paramList) {
        this.c = context;
        this.paramList =paramList;
    }
    //定义接口
    public interface OnItemClickListener {
        void onItemClick(View view , int position);
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
    @Override
    public void onClick(View v) {
        // Does nothing until a listener is set. The cast needs the Integer tag from
        // onBindViewHolder.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }


    public void setOnClickListener(OnItemClickListener listener)
    {
        this.mOnItemClickListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //定义一个View
        View view = LayoutInflater.from(c).inflate(R.layout.item_parchild,parent,false);

        //实例化viewholder
        MyViewHolder viewHolder = new MyViewHolder(view);
        view.setOnClickListener(this);
        // The holder tag lasts only until the first bind replaces it with the Integer position.
        view.setTag(viewHolder);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Shows the parameter name in name1 and its value in name2 for the entry at this position.
        holder.name1.setText(paramList.get(position).getName());
        holder.name2.setText(paramList.get(position).getValue());

        // Refreshed on each bind so that recycled rows report their current position.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return paramList.size();
    }

    @Override
    public long getItemId(int position) {
        // Position-based ids, so an id belongs to a slot and not to a parameter.
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.name1)
        TextView name1;
        @BindView(R.id.name2)
        TextView name2;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
