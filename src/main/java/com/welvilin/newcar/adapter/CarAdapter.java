/*
 * Shows a list of car offers in a RecyclerView, one inflated item_car row per entry, and wires two
 * network actions into each row: placing an order and asking for a floor price. Binding fills each
 * row's image, texts and visibility from the entry at its position. The buy button requests an
 * order and, on code 200, opens the payment activity with the returned data. The inquiry button
 * posts a consult request and shows a confirmation dialog on success. Non-200 replies and errors
 * appear as a short centered toast, and whole-row clicks go to an optional listener along with the
 * row position.
 */
package com.welvilin.newcar.adapter;

import android.app.Activity;
import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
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
import com.welvilin.newcar.custom.DefaultDialog;
import com.welvilin.newcar.service.HttpServiceClientJava;
import com.welvilin.newcar.service.pojo.getCarList;
import com.welvilin.newcar.utils.UserInfoUtil;
import com.welvilin.newcar.wxapi.WXPayEntryActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CarAdapter extends RecyclerView.Adapter<CarAdapter.MyViewHolder>
        implements View.OnClickListener {
    /**
     * The constructor replaces this empty list with the caller's own list object, so the adapter
     * and the caller share one list.
     */
    List<getCarList.DataBean> listData = new ArrayList<>();
    /**
     * The context given to this adapter's constructor.
     */
    public Context c;
    /**
     * Used as the dialog's context and cast to LifecycleOwner in the constructor, so an activity
     * that is not a LifecycleOwner fails there with a ClassCastException.
     */
    Activity activity;
    /**
     * Holds the consult subscriptions. clear() disposes them but leaves the container usable, so
     * requests added after a clear still work.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public CarAdapter(Context c, List<getCarList.DataBean> listData,Activity activity) {
        this.activity=activity;
        this.c = c;
        this.listData = listData;
        // A consult request still pending when the activity is destroyed is dropped with it.
        ((LifecycleOwner) activity).getLifecycle().addObserver((GenericLifecycleObserver) (owner, event) -> {
            // Only ON_DESTROY matters here. Every other lifecycle event passes through untouched.
            if (event == Lifecycle.Event.ON_DESTROY) disposables.clear();
        });
    }

    /**
     * Stays null until a setter is called, and onClick ignores row clicks until then.
     */
    private OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            // The tag starts as the holder and is replaced by the Integer position on every bind,
            // so this cast relies on the row having been bound at least once.
            mOnItemClickListener.onItemClick(view, (Integer) view.getTag());

        }
    }

    /**
     * Has the same effect as setOnItemClickListener. Both write the single listener field, so
     * whichever is called last wins.
     */
    public void setOnClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public CarAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params while leaving the attaching to the RecyclerView.
        View view = LayoutInflater.from(c).inflate(R.layout.item_car, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        view.setOnClickListener(this);
        // This tag is temporary. onBindViewHolder overwrites it with the row position.
        view.setTag(holder);

        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Reads the application-wide flag on every bind, so a change to it only shows in rows that
        // are bound again. GONE also removes the layout's space.
        if (TApplication.isOpen) {
            holder.open_layout.setVisibility(View.GONE);
        } else {
            holder.open_layout.setVisibility(View.VISIBLE);
        }
        Glide.with(c.getApplicationContext()).load(listData.get(position).getIndexImg()).into(holder.img);
        // INVISIBLE keeps the label's space, so rows stay aligned. A null top info is not equal to
        // "", so it leaves the label visible.
        if ("".equals(listData.get(position).getTopInfo())) {
            holder.top.setVisibility(View.INVISIBLE);
        } else {
            holder.top.setVisibility(View.VISIBLE);
        }
        holder.top.setText(listData.get(position).getTopInfo());
        holder.name.setText(listData.get(position).getCarName());
        holder.sf.setText(listData.get(position).getFistPay());
        holder.yg.setText(listData.get(position).getMonthPay());
        // The label is joined to the price by string concatenation. For example, a price of 25.8
        // shows as the label followed by 25.8.
        holder.zdj.setText("指导价：" + listData.get(position).getFactoryPrice());
        holder.top.setText(listData.get(position).getTopInfo());
        holder.btn_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time picks the entry, so the list must be rebound
                // after it changes. Appending "" turns an id of 1024 into "1024".
                buy(listData.get(position).getId() + "");
            }
        });
        holder.xundijia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ask(listData.get(position).getId());
            }
        });
        // Replaces the holder tag with the position that onClick casts back to an Integer.
        holder.itemView.setTag(position);
    }
    /**
     * Sends the token and the id as a string on the IO scheduler and handles the reply on the main
     * thread. The subscription joins disposables, so it is dropped when the activity is destroyed.
     */
    private void ask(int id) {
        disposables.add(HttpServiceClientJava.getInstance().consultFloorPric(UserInfoUtil.getToken(c), id + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<com.welvilin.newcar.base.R>() {
                    @Override
                    public void onNext(com.welvilin.newcar.base.R response) {
                        // Only code 200 counts as success. Any other code shows the server's
                        // message instead.
                        if (200 == response.getCode()) {
                            askSuccess();
                        } else {
                            tc(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parsing failures end here and show the exception message as
                        // a toast.
                        tc(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * Built on the activity rather than c because a dialog needs a window. Outside touches cannot
     * cancel it, so only the OK button on the inflated layout dismisses it.
     */
    private void askSuccess() {
        DefaultDialog dialog = new DefaultDialog(activity);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        View view = View.inflate(activity, R.layout.dialog_ask_success, null);
        dialog.setContentView(view);
        ImageView btn_ok = view.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * The application context keeps the toast from holding on to the adapter's context.
     */
    public void tc(String text) {
        Toast toast = Toast.makeText(c.getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }


    /**
     * Requests an order for the given id with an empty third argument. On code 200 the returned
     * data travels to the payment activity as "id", together with orderType "1".
     */
    private void buy(String pid) {
        HttpServiceClientJava.getInstance().generateOrder(UserInfoUtil.getToken(c), pid, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<com.welvilin.newcar.base.R>() {
                    @Override
                    public void onNext(com.welvilin.newcar.base.R response) {
                        if (200 == response.getCode()) {
                            Intent i = new Intent(c, WXPayEntryActivity.class);
                            i.putExtra("id", response.getData());
                            i.putExtra("orderType", "1");
                            c.startActivity(i);

                        } else {
                            tc(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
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

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids shift whenever entries are inserted or removed.
        return position;
    }

    /**
     * Its fields are package-private so the generated binding class can assign them when
     * ButterKnife.bind runs in the constructor.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.open_layout)
        LinearLayout open_layout;
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.top)
        TextView top;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.sf)
        TextView sf;
        @BindView(R.id.yg)
        TextView yg;
        @BindView(R.id.zdj)
        TextView zdj;
        @BindView(R.id.btn_buy)
        TextView btn_buy;
        @BindView(R.id.xundijia)
        TextView xundijia;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
