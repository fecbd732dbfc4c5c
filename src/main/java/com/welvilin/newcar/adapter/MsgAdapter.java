/*
 * Shows message entries in a RecyclerView: each row has an image loaded with Glide, a title, an
 * add time and the content. Each row stores its position as a tag. The adapter itself is every
 * row's click listener and passes that position to the registered OnItemClickListener. The data
 * list comes from the caller and is held by reference, not copied.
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

import com.bumptech.glide.Glide;
import com.welvilin.newcar.R;
import com.welvilin.newcar.custom.Round90ImageView;
import com.welvilin.newcar.service.pojo.getMsgList;

import java.util.ArrayList;
import java.util.List;

public class MsgAdapter extends RecyclerView.Adapter<MsgAdapter.MyViewHolder> implements View.OnClickListener {
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * The empty list is replaced by the constructor argument, so it is never used.
     */
    List<getMsgList.DataBean> listData = new ArrayList<>();
    /**
     * This adapter's context. It inflates and loads images with it.
     */
    public Context c;

    public MsgAdapter(Context context,List<getMsgList.DataBean> listData) {
        this.listData =listData;
        this.c = context;
    }
    //定义接口
    public interface OnItemClickListener {
        void onItemClick(View view , int position);
    }
    /**
     * This setter and setOnClickListener write the same field, so whichever is called last wins.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
    @Override
    public void onClick(View v) {
        // Casts the tag to Integer, so it relies on onBindViewHolder having stored the position on
        // this row.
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
        View view = LayoutInflater.from(c).inflate(R.layout.item_msg,parent,false);

        //实例化viewholder
        MyViewHolder viewHolder = new MyViewHolder(view);
        view.setOnClickListener(this);
        // The holder set as the tag here is overwritten with an Integer position in
        // onBindViewHolder, which is the value onClick expects.
        view.setTag(viewHolder);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Glide is given the application context rather than c.
        Glide.with(c.getApplicationContext()).load(listData.get(position).getImg()).into(holder.img);

        holder.name.setText(listData.get(position).getTitle());
        holder.time.setText(listData.get(position).getAdd_time());
        holder.content.setText(listData.get(position).getContent());

        // Refreshed on every bind, so a recycled row reports its current position when clicked.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.img)
        Round90ImageView img;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.content)
        TextView content;


        public MyViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from the row view through
            // MsgAdapter$MyViewHolder_ViewBinding.
            ButterKnife.bind(this,view);
        }
    }
}
