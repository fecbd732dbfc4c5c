/*
 * Lists cars in a RecyclerView, each row showing an image, car name, down payment and monthly
 * payment, plus a buy button styled by a number given at construction. Rows are inflated in
 * onCreateViewHolder with the adapter as their click listener, and onBindViewHolder fills them and
 * tags each row with its position so onClick can report it. The buy button posts an order request
 * on a background scheduler. A 200 reply code opens the payment screen with the returned data; any
 * other reply or an error is shown as a centered toast.
 */
package com.welvilin.newcar.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welvilin.newcar.R;
import com.welvilin.newcar.TApplication;
import com.welvilin.newcar.service.HttpServiceClientJava;
import com.welvilin.newcar.service.pojo.getCarList;
import com.welvilin.newcar.utils.UserInfoUtil;
import com.welvilin.newcar.wxapi.WXPayEntryActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

//车型列表显示
public class AcCarListAdapter extends RecyclerView.Adapter<AcCarListAdapter.MyViewHolder> implements View.OnClickListener {


    /**
     * This adapter's context, used for inflating, Glide, toasts and the payment screen.
     */
    public Context c;
    /**
     * Read by position during binding and on buy, and its size is the row count; the constructor
     * swaps in the caller's list, so passing null makes getItemCount throw.
     */
    List<getCarList.DataBean> listData = new ArrayList<>();


    /**
     * Chooses the buy button background: 1, 2 and 3 map to btn_a, btn_b and btn_c, anything else
     * to btn_a.
     */
    int state;

    public AcCarListAdapter(Context appContext, List<getCarList.DataBean> listData, int state) {
        c = appContext;
        this.state = state;
        this.listData = listData;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener = null;

    //设置onItem的监听事件
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // setOnClickListener writes this same field, so the later call wins.
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View view) {
        // Taps on a row are ignored until a listener is set.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    public void setOnClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.open_layout)
        LinearLayout open_layout;
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.sf)
        TextView sf;
        @BindView(R.id.yg)
        TextView yg;
        @BindView(R.id.buy)
        TextView buy;

        public MyViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(c).inflate(R.layout.item_car_list_ac, parent, false);

        MyViewHolder vh = new MyViewHolder(view);

        view.setOnClickListener(this);//动态注册监听器
        // The holder is only a temporary tag; onBindViewHolder overwrites it with the Integer
        // position that onClick casts back.
        view.setTag(vh);//为布局设置tag

        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Glide.with(c.getApplicationContext()).load(listData.get(position).getIndexImg()).into(holder.img);
        holder.name.setText(listData.get(position).getCarName());
        holder.sf.setText(listData.get(position).getFistPay());
        // Monthly pay is shown as returned, without the prefix and unit the other car adapter
        // adds.
        holder.yg.setText(listData.get(position).getMonthPay());

        // The visibility is set in both branches because recycled rows would otherwise keep the
        // state from a previous bind.
        if (TApplication.isOpen) {
            holder.open_layout.setVisibility(View.GONE);
        } else {
            holder.open_layout.setVisibility(View.VISIBLE);
        }

        // A state of 0 or 5, for example, takes the default and looks the same as 1.
        switch (state) {
            case 1:
                holder.buy.setBackgroundResource(R.drawable.btn_a);
                break;
            case 2:
                holder.buy.setBackgroundResource(R.drawable.btn_b);
                break;
            case 3:
                holder.buy.setBackgroundResource(R.drawable.btn_c);
                break;
            default:
                holder.buy.setBackgroundResource(R.drawable.btn_a);
                break;
        }

        // Each bind installs a fresh listener holding this bind's position; the bean id is turned
        // into a string, so id 7 is sent as "7".
        holder.buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buy(listData.get(position).getId()+"");
            }
        });

        holder.itemView.setTag(position);

    }

    /**
     * Shows a short toast centered on screen, used for failed orders and request errors.
     */
    public void tc(String msg) {
        Toast toast = Toast.makeText(c.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }


    @Override
    public int getItemCount() {
        return listData.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift when items move.
        return position;
    }



    /*生成订单，成功后跳转支付页面*/
    private void buy(String goodsId) {
        // The user token is read for this context and the third argument is left empty. Work runs
        // on the io scheduler and callbacks return to the main thread, which the toast and
        // startActivity require.
        HttpServiceClientJava.getInstance().generateOrder(UserInfoUtil.getToken(c), goodsId, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<com.welvilin.newcar.base.R>() {
                    @Override
                    public void onNext(com.welvilin.newcar.base.R model) {
                        // Success means code 200 only; the reply data becomes the "id" extra,
                        // alongside orderType "1".
                        if (200 == model.getCode()) {
                            Intent intent = new Intent(c, WXPayEntryActivity.class);
                            intent.putExtra("id", model.getData());
                            intent.putExtra("orderType","1");
                            c.startActivity(intent);
                        } else {
                            tc(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After onError the stream ends and onComplete is not called.
                        tc(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
