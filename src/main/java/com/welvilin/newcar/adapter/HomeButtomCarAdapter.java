/*
 * Fills a RecyclerView with car offers, one row per DataBean in the list given to the constructor,
 * and wires two buttons on each row to server calls. onBindViewHolder copies the image, top info,
 * name and two payment fields into the row, hooks zdj to ask() and hooks btn_buy to buy(). ask()
 * sends a consult request and keeps its subscription in disposables until the activity's
 * ON_DESTROY clears it; it shows a dialog on code 200 and a toast otherwise. buy() requests an
 * order and, on code 200, opens WXPayEntryActivity with the returned data. Row clicks reach an
 * optional OnItemClickListener with the row position.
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

public class HomeButtomCarAdapter extends RecyclerView.Adapter<HomeButtomCarAdapter.MyViewHolder> implements View.OnClickListener {

    public Context c;

    private OnItemClickListener mOnItemClickListener = null;

    /**
     * The empty list from the initializer is replaced in the constructor by the caller's list,
     * kept by reference; getItemCount and every bind read that list.
     */
    List<getCarList.DataBean> getCarListData = new ArrayList<>();
    /**
     * Hosts the success dialog in askSuccess(); the constructor also casts it to LifecycleOwner,
     * so an Activity that is not one throws ClassCastException there.
     */
    Activity activity;
    /**
     * Only ask() adds subscriptions here.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();


    /**
     * c inflates rows, loads images, reads the token and starts the pay screen, while activity
     * supplies the lifecycle and hosts dialogs.
     */
    public HomeButtomCarAdapter(Context c, List<getCarList.DataBean> getCarListData, Activity activity) {
        this.c = c;
        this.activity = activity;
        this.getCarListData = getCarListData;
        // A consult request still pending when the activity is destroyed is dropped with it.
        ((LifecycleOwner) activity).getLifecycle().addObserver((GenericLifecycleObserver) (owner, event) -> {
            // clear() disposes the held subscriptions but leaves the container usable, so a later
            // add() is not rejected.
            if (event == Lifecycle.Event.ON_DESTROY) disposables.clear();
        });
    }

    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Same effect as setOnClickListener; whichever is called last replaces the earlier listener.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * The tag is read as the row position: onBindViewHolder stores an Integer there, replacing the
     * holder that onCreateViewHolder set, so the int cast sees the position of a bound row.
     */
    public void onClick(View v) {

        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }


    public void setOnClickListener(HomeButtomCarAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public HomeButtomCarAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the parent only supplies layout params and RecyclerView
        // attaches the row itself.
        View v = LayoutInflater.from(c).inflate(R.layout.item_home_buttom_car, parent, false);
        HomeButtomCarAdapter.MyViewHolder vh = new HomeButtomCarAdapter.MyViewHolder(v);
        v.setOnClickListener(this);
        v.setTag(vh);
        return vh;
    }

    @Override
    public void onBindViewHolder(HomeButtomCarAdapter.MyViewHolder holder, final int position) {
        // TApplication.isOpen is read on every bind; GONE takes open_layout out of the layout,
        // unlike the INVISIBLE used for top below.
        if (TApplication.isOpen) {
            holder.open_layout.setVisibility(View.GONE);
        } else {
            holder.open_layout.setVisibility(View.VISIBLE);
        }

        Glide.with(c.getApplicationContext())
                .load(getCarListData.get(position).getIndexImg())
                .into(holder.img);

        // Only an exact empty string hides top; a null topInfo fails equals and leaves it visible,
        // and INVISIBLE keeps its space in the layout.
        if ("".equals(getCarListData.get(position).getTopInfo())) {
            holder.top.setVisibility(View.INVISIBLE);
        } else {
            holder.top.setVisibility(View.VISIBLE);
        }

        holder.top.setText(getCarListData.get(position).getTopInfo());
        holder.name.setText(getCarListData.get(position).getCarName());
        holder.sf.setText(getCarListData.get(position).getFistPay());
        holder.yg.setText(getCarListData.get(position).getMonthPay());
        holder.top.setText(getCarListData.get(position).getTopInfo());

        holder.zdj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ask(getCarListData.get(position).getId());
            }
        });

        holder.btn_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // buy() takes the id as a String, so the int is appended to an empty string, e.g.
                // 42 becomes "42".
                buy(getCarListData.get(position).getId() + "");
            }
        });

        holder.itemView.setTag(position);
    }

    /**
     * Sends the token and the id as text; the call runs on an io thread and its result arrives on
     * the main thread, where dialogs and toasts may be shown.
     */
    private void ask(int id) {

        disposables.add(HttpServiceClientJava.getInstance()
                .consultFloorPric(UserInfoUtil.getToken(c), id + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<com.welvilin.newcar.base.R>() {
                    @Override
                    public void onNext(com.welvilin.newcar.base.R r) {
                        // Only code 200 counts as success; any other code shows getMsg() in a
                        // toast.
                        if (200 == r.getCode()) {
                            askSuccess();
                        } else {
                            tc(r.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        tc(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }


    private void askSuccess() {
        // Touching outside does not close it; btn_ok dismisses it.
        final DefaultDialog dialog = new DefaultDialog(activity);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        View view = View.inflate(activity, R.layout.dialog_ask_success, null);
        dialog.setContentView(view);

        ImageView btn_ok = view.findViewById(R.id.btn_ok);

        btn_ok.setOnClickListener(v -> dialog.dismiss());
    }

    // Shows a short toast in the middle of the screen
    public void tc(String content) {
        Toast toast = Toast.makeText(c.getApplicationContext(), content, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }


    /**
     * The request runs on an io thread and its result is handled on the main thread, where the pay
     * screen is started or a toast shown.
     */
    private void buy(String id) {

        HttpServiceClientJava.getInstance()
                .generateOrder(UserInfoUtil.getToken(c), id, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<com.welvilin.newcar.base.R>() {
                    @Override
                    public void onNext(com.welvilin.newcar.base.R r) {
                        if (200 == r.getCode()) {

                            // On code 200 the getData() value goes to WXPayEntryActivity as extra
                            // "id", together with orderType "1".
                            Intent intent = new Intent(c, WXPayEntryActivity.class);
                            intent.putExtra("id", r.getData());
                            intent.putExtra("orderType", "1");
                            c.startActivity(intent);

                        } else {
                            tc(r.getMsg());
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
        return getCarListData.size();
    }


    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so an item's id shifts when items before it are added
        // or removed.
        return position;
    }


    /**
     * ButterKnife.bind fills the annotated fields from the row view, so item_home_buttom_car must
     * hold every one of these ids with a matching view type.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img)
        ImageView img;

        @BindView(R.id.open_layout)
        LinearLayout open_layout;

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

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }


}
