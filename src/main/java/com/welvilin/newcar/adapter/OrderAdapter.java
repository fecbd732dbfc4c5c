/*
 * Shows a user's orders in a RecyclerView and runs order actions from the row's buttons.
 * onBindViewHolder fills the text and image, then uses the order state to choose which buttons and
 * amount blocks are visible. It also attaches listeners that start the contract, payment and
 * data-entry screens. Cancelling goes through a confirm dialog, then cancelOrder calls the server
 * on an io thread. On success the OrderActivity list reloads from page 1. Whole-row clicks go
 * through the adapter's own onClick, which reads the position tag set at bind time.
 */
package com.welvilin.newcar.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.welvilin.newcar.service.HttpServiceClientJava;
import com.welvilin.newcar.service.pojo.getUserOrderList;
import com.welvilin.newcar.utils.UserInfoUtil;
import com.welvilin.newcar.views.HeTong;
import com.welvilin.newcar.views.car.AddDataOneActivity;
import com.welvilin.newcar.views.order.OrderActivity;
import com.welvilin.newcar.wxapi.WXPayEntryActivity;
import com.necer.ndialog.NDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.MyViewHolder> implements View.OnClickListener {
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * Replaced by the constructor argument and shared with the caller by reference.
     */
    List<getUserOrderList.DataBean> listData = new ArrayList<>();
    /**
     * This adapter's context. The row buttons and tc also start activities and toasts with it.
     */
    public Context c;

    public OrderAdapter(Context context, List<getUserOrderList.DataBean> listData) {
        this.listData = listData;
        this.c = context;
    }

    //定义接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer, which onBindViewHolder guarantees by setting the position
        // last.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }


    public void setOnClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //定义一个View
        View view = LayoutInflater.from(c).inflate(R.layout.item_order, parent, false);

        //实例化viewholder
        MyViewHolder viewHolder = new MyViewHolder(view);
        view.setOnClickListener(this);
        // Temporary. The bind step replaces this holder tag with the row's Integer position.
        view.setTag(viewHolder);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.state.setText(listData.get(position).getStateDesc());
        Glide.with(c.getApplicationContext()).load(listData.get(position).getIndexImg()).into(holder.img);
        holder.orderNo.setText("订单编号：" + listData.get(position).getOrderNum());
        // An amount of exactly the string "0" shows 审核中 in the sf field, while dj always shows the
        // raw amount. With "0", sf reads 审核中 and dj reads 0. With "5000", both read 5000.
        if ("0".equals(listData.get(position).getOrderTotalAmount())) {
            holder.sf.setText("审核中");
        } else {
            holder.sf.setText(listData.get(position).getOrderTotalAmount());
        }

        holder.dj.setText(listData.get(position).getOrderTotalAmount());

        holder.time.setText("下单时间：" + listData.get(position).getAddTime());
        holder.name.setText(listData.get(position).getCarName());
        // Only an empty-string contract hides the button. A null contract is not equal to "", so
        // the button stays visible. State 1 below hides it no matter what.
        if ("".equals(listData.get(position).getContract())) {
            holder.sign.setVisibility(View.GONE);
        } else {
            holder.sign.setVisibility(View.VISIBLE);
        }

        // Shown when the data is not yet filled in (isFillData 0). States 4 to 7 below hide it
        // again whatever this set.
        if (listData.get(position).getIsFillData() == 0) {
            holder.upData.setVisibility(View.VISIBLE);
        } else {
            holder.upData.setVisibility(View.GONE);
        }

        // Every case sets its views explicitly because holders are recycled. A state value with no
        // case leaves these views as the previous binding of the holder left them.
        switch (listData.get(position).getState()) {
            // State 1 offers cancelling and paying the deposit, and shows only the deposit amount
            // block.
            case 1:
                holder.dissOrder.setVisibility(View.VISIBLE);
                holder.pay.setText("付定金");
                holder.pay.setVisibility(View.VISIBLE);
                holder.djLayout.setVisibility(View.VISIBLE);
                holder.sfLayout.setVisibility(View.GONE);
                holder.sign.setVisibility(View.GONE);
                holder.tk_state.setVisibility(View.GONE);
                break;
            // State 2 switches the pay button to the down payment. It hides the button when the
            // amount is still "0", the same case that shows 审核中 above. Sign and upData keep the
            // values set before the switch.
            case 2:
                holder.dissOrder.setVisibility(View.GONE);
                holder.pay.setText("付首付");
                if ("0".equals(listData.get(position).getOrderTotalAmount())) {
                    holder.pay.setVisibility(View.GONE);
                } else {
                    holder.pay.setVisibility(View.VISIBLE);
                }
                holder.djLayout.setVisibility(View.GONE);
                holder.tk_state.setVisibility(View.GONE);
                holder.sfLayout.setVisibility(View.VISIBLE);
                break;
            // State 3 shows only the down-payment block, with no action buttons. Sign and upData
            // keep their earlier values.
            case 3:
                holder.dissOrder.setVisibility(View.GONE);
                holder.pay.setVisibility(View.GONE);
                holder.djLayout.setVisibility(View.GONE);
                holder.tk_state.setVisibility(View.GONE);
                holder.sfLayout.setVisibility(View.VISIBLE);
                break;
            // State 4 hides both amount blocks and every action button except sign, which keeps
            // its contract-based visibility.
            case 4:
                holder.dissOrder.setVisibility(View.GONE);
                holder.pay.setVisibility(View.GONE);
                holder.djLayout.setVisibility(View.GONE);
                holder.sfLayout.setVisibility(View.GONE);
                holder.upData.setVisibility(View.GONE);
                holder.tk_state.setVisibility(View.GONE);
                break;

            // States 5, 6 and 7 show both amount blocks. 6 and 7 also show the tk_state image,
            // each with a different drawable.
            case 5:
                holder.dissOrder.setVisibility(View.GONE);
                holder.pay.setVisibility(View.GONE);
                holder.djLayout.setVisibility(View.VISIBLE);
                holder.sfLayout.setVisibility(View.VISIBLE);
                holder.upData.setVisibility(View.GONE);
                holder.tk_state.setVisibility(View.GONE);
                break;
            case 6:
                holder.dissOrder.setVisibility(View.GONE);
                holder.pay.setVisibility(View.GONE);
                holder.djLayout.setVisibility(View.VISIBLE);
                holder.sfLayout.setVisibility(View.VISIBLE);
                holder.upData.setVisibility(View.GONE);
                holder.tk_state.setVisibility(View.VISIBLE);

                // Loaded on every bind of a state 6 row, so a recycled view showing state 7's
                // image is overwritten.
                Glide.with(c.getApplicationContext()).load(R.drawable.dd22222).into(holder.tk_state);

                break;
            case 7:
                holder.dissOrder.setVisibility(View.GONE);
                holder.pay.setVisibility(View.GONE);
                holder.djLayout.setVisibility(View.VISIBLE);
                holder.sfLayout.setVisibility(View.VISIBLE);
                holder.upData.setVisibility(View.GONE);
                holder.tk_state.setVisibility(View.VISIBLE);
                Glide.with(c.getApplicationContext()).load(R.drawable.dd11111).into(holder.tk_state);
                break;
        }


        // The listeners are created again on each bind and capture that bind's final position.
        // They read listData at click time, so the list must still hold that index.
        holder.sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(c, HeTong.class);
                // The id is sent as a String through "" + id. The contract value from the order is
                // sent as the url extra.
                intent.putExtra("id", "" + listData.get(position).getId());
                intent.putExtra("title", "合同");
                intent.putExtra("url", listData.get(position).getContract());
                c.startActivity(intent);
            }
        });


        holder.pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(c, WXPayEntryActivity.class);
                // Starts payment with orderType "1" for every state, deposit or down payment
                // alike.
                intent.putExtra("orderType", "1");
                intent.putExtra("id", "" + listData.get(position).getId());
                c.startActivity(intent);
            }
        });

        holder.upData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(c, AddDataOneActivity.class);
                intent.putExtra("id", "" + listData.get(position).getId());
                c.startActivity(intent);
            }
        });

        holder.dissOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order is cancelled only through the confirm callback below. Dismissing the
                // dialog does nothing.
                new NDialog(c)
                        .setTitle("提示")
                        .setTitleColor(Color.parseColor("#232323"))
                        .setTitleSize(18)
                        .setTitleCenter(false)
                        .setMessageCenter(false)
                        .setMessage("是否取消订单？")
                        .setMessageSize(15)
                        .setMessageColor(Color.parseColor("#232323"))
                        .setNegativeTextColor(Color.parseColor("#cac8bd"))
                        .setPositiveTextColor(Color.parseColor("#3980F4"))
                        .setPositiveButtonText("确认")
                        .setButtonCenter(false)
                        .setButtonSize(14)
                        .setCancleable(true)
                        .setOnConfirmListener(flag -> {
                            // Only flag 1, the confirm button, triggers cancelOrder. Other flag
                            // values do nothing.
                            if (flag == 1) {
                                cancelOrder(listData.get(position).getId());
                            }
                        })
                        .create(100).show();
            }
        });
        // Set after the listeners so that onClick receives this row's Integer position.
        holder.itemView.setTag(position);
    }


    /**
     * The request runs on Schedulers.io() and its results arrive on the Android main thread, so tc
     * and the OrderActivity calls touch the UI on the right thread.
     */
    private void cancelOrder(int id) {
        HttpServiceClientJava.getInstance().cancelOrder(UserInfoUtil.getToken(c), "" + id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<com.welvilin.newcar.base.R>() {
                    @Override
                    public void onNext(com.welvilin.newcar.base.R r) {
                        // Only code 200 counts as success. It resets OrderActivity to page 1 and
                        // reloads, which needs the static OrderActivity.getInstance to be set.
                        if (200 == r.getCode()) {
                            tc("取消成功");
                            OrderActivity.getInstance.pageIndex = 1;
                            OrderActivity.getInstance.initData();
                        } else {
                            // Any other code shows the server's message as a toast, and the list
                            // is left unchanged.
                            tc(r.getMsg());
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        // A network or parsing failure only toasts its message. The list is not
                        // reloaded.
                        tc(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    public void tc(String msg) {
        // Uses the application context and shows the toast centered on screen instead of in the
        // default bottom position.
        Toast toast = Toast.makeText(c.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they do not follow an order when the list changes.
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.dj_layout)
        LinearLayout djLayout;
        @BindView(R.id.sf_layout)
        LinearLayout sfLayout;
        @BindView(R.id.state)
        TextView state;
        @BindView(R.id.diss_order)
        TextView dissOrder;
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.order_no)
        TextView orderNo;
        @BindView(R.id.dj)
        TextView dj;
        @BindView(R.id.sf)
        TextView sf;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.up_data)
        TextView upData;
        @BindView(R.id.pay)
        TextView pay;
        @BindView(R.id.sign)
        TextView sign;
        @BindView(R.id.tk_state)
        ImageView tk_state;


        public MyViewHolder(View view) {
            super(view);
            // Fills every @BindView field through OrderAdapter$MyViewHolder_ViewBinding, which
            // throws if the item_order layout lacks any of the ids.
            ButterKnife.bind(this, view);
        }
    }
}
