/*
 * Shows car entries in a RecyclerView: each row has an image, name, down payment, a monthly
 * payment line and a buy button whose background comes from a style number fixed at construction.
 * onCreateViewHolder inflates a row and makes the adapter its click listener. onBindViewHolder
 * fills the row and stores the position as the row's tag, which onClick reads back for the item
 * listener. Pressing buy sends an order request off the main thread. A reply code of 200 opens the
 * payment screen with the returned data; other replies and errors appear as a centered toast.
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
import com.welvilin.newcar.service.pojo.getHomeCars;
import com.welvilin.newcar.utils.UserInfoUtil;
import com.welvilin.newcar.wxapi.WXPayEntryActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

//车型显示
public class AcCarAdapter extends RecyclerView.Adapter<AcCarAdapter.MyViewHolder> implements View.OnClickListener {


    /**
     * This adapter's context, used for inflating, Glide, toasts and starting the payment screen.
     */
    public Context c;
    /**
     * Rows are read from this list by position in onBindViewHolder and in the buy click, and its
     * size is the item count; the constructor replaces this empty default with the caller's list,
     * so a null argument makes getItemCount throw.
     */
    List<getHomeCars.DataBean.OneDownBean.CarListBean> oneFirstPayBeans = new ArrayList<>();

    /**
     * The style number goes into colorState; only 1, 2 and 3 pick distinct button backgrounds.
     */
    public AcCarAdapter(Context appContext, int state, List<getHomeCars.DataBean.OneDownBean.CarListBean> oneFirstPayBeans) {
        colorState = state;
        this.oneFirstPayBeans = oneFirstPayBeans;
        c = appContext;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener = null;
    int colorState = 1;

    //设置onItem的监听事件
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // This and setOnClickListener write the same field, so whichever is called last decides
        // the listener.
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View view) {
        // With no listener set, row taps do nothing.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    public void setOnClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.buy)
        TextView buy;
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

        public MyViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(c).inflate(R.layout.item_accar, parent, false);

        MyViewHolder vh = new MyViewHolder(view);

        view.setOnClickListener(this);//动态注册监听器
        // This tag holds the holder only until onBindViewHolder replaces it with the Integer
        // position, which is what onClick casts to int.
        view.setTag(vh);//为布局设置tag

        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // isOpen is a shared static flag read on every bind; both branches set visibility because
        // a recycled row keeps whatever its last bind left.
        if (TApplication.isOpen) {
            holder.open_layout.setVisibility(View.GONE);
        } else {
            holder.open_layout.setVisibility(View.VISIBLE);
        }

        // For example colorState 2 gives btn_b, while 0 or 4 fall to the default and look the same
        // as 1.
        switch (colorState) {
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

        Glide.with(c.getApplicationContext()).load(oneFirstPayBeans.get(position).getIndexImg()).into(holder.img);
        holder.name.setText(oneFirstPayBeans.get(position).getName());
        holder.sf.setText(oneFirstPayBeans.get(position).getFirstPay());
        // Monthly pay gets leading spaces and the unit, so a value of 1999 shows as "  月供1999元".
        holder.yg.setText("  月供" + oneFirstPayBeans.get(position).getMonthPay() + "元");
        // A new listener replaces the one from the row's earlier item on each bind; it captures
        // this bind's position and turns the bean id into a string, so id 12 is sent as "12".
        holder.buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buy("" + oneFirstPayBeans.get(position).getId());
            }
        });

        holder.itemView.setTag(position);

    }

    /**
     * Shows msg briefly in the middle of the screen; buy uses it for server messages and request
     * errors.
     */
    public void tc(String msg) {
        Toast toast = Toast.makeText(c.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }


    @Override
    public int getItemCount() {
        return oneFirstPayBeans.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever it moves.
        return position;
    }


    /*生成订单，成功后跳转支付页面*/
    private void buy(String goodsId) {
        // The token comes from the stored user info and the third argument is sent empty. The
        // request runs on the io scheduler while callbacks run on the main thread, where the toast
        // and startActivity must happen.
        HttpServiceClientJava.getInstance().generateOrder(UserInfoUtil.getToken(c), goodsId, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<com.welvilin.newcar.base.R>() {
                    @Override
                    public void onNext(com.welvilin.newcar.base.R model) {
                        // Only code 200 counts as success; the reply data is passed as "id"
                        // together with orderType "1".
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
                        // onError ends the stream, so onComplete does not follow it.
                        tc(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
