/*
 * Lists the user's saved car entries in a RecyclerView, one item_custom row each, with a buy
 * button and a floor-price inquiry button per row. The buy button requests an order and, on code
 * 200, opens the payment activity with the returned data. The inquiry posts a consult request and
 * shows a confirmation dialog on success. Pending consult requests are cleared when the lifecycle
 * of the given context reaches ON_DESTROY. Here the context itself must be a LifecycleOwner, and
 * the same context also serves the dialog and the payment intent.
 */
package com.welvilin.newcar.adapter;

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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvilin.newcar.R;
import com.welvilin.newcar.TApplication;
import com.welvilin.newcar.custom.DefaultDialog;
import com.welvilin.newcar.service.HttpServiceClientJava;
import com.welvilin.newcar.service.pojo.getMyCustom;
import com.welvilin.newcar.utils.UserInfoUtil;
import com.welvilin.newcar.wxapi.WXPayEntryActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.MyViewHolder>
        implements View.OnClickListener {
    /**
     * The constructor swaps in the caller's list, and the adapter keeps using that object.
     */
    List<getMyCustom.DataBean> listData=new ArrayList<>();
    /**
     * The context given to this adapter's constructor.
     */
    public Context c;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The cast inside the constructor makes a context that is not a LifecycleOwner fail at
     * construction with a ClassCastException.
     */
    public CustomAdapter(Context c,List<getMyCustom.DataBean> listData) {
        this.listData=listData;
        this.c = c;
        // A consult request still pending when the activity is destroyed is dropped with it.
        ((LifecycleOwner) c).getLifecycle().addObserver((GenericLifecycleObserver) (owner, event) -> {
            // clear() rather than dispose() leaves the container usable if the adapter outlives
            // this event.
            if (event == Lifecycle.Event.ON_DESTROY) disposables.clear();
        });

    }

    private CustomAdapter.OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(CustomAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            // The Integer cast depends on binding having replaced the holder tag with the
            // position.
            mOnItemClickListener.onItemClick(view, (Integer) view.getTag());

        }
    }

    public void setOnClickListener(CustomAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public CustomAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(c).inflate(R.layout.item_custom, parent, false);
        CustomAdapter.MyViewHolder holder = new CustomAdapter.MyViewHolder(view);
        // Row clicks reach onClick, which forwards them with the tagged position.
        view.setOnClickListener(this);
        view.setTag(holder);

        return holder;
    }

    @Override
    public void onBindViewHolder(final CustomAdapter.MyViewHolder holder, final int position) {

        // The global flag hides the buy button while it is true. A change to it only shows in rows
        // that are bound afterwards.
        if(TApplication.isOpen){
            holder.buy.setVisibility(View.GONE);
        }else {
            holder.buy.setVisibility(View.VISIBLE);
        }
        holder.name.setText(listData.get(position).getTitle());
        holder.time.setText(listData.get(position).getAddTime());
        // Unlike the other labels, this one has no separator. For example, a price of 19.9 shows
        // as the label immediately followed by 19.9.
        holder.zdj.setText("指导价"+listData.get(position).getFactoryPrice());
        // The order and the inquiry both use the entry's cid.
        holder.buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position was captured at bind time, so a list change without a rebind makes
                // this read a different entry.
                buy(listData.get(position).getCid()+"");
            }
        });
        holder.xundijia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ask(listData.get(position).getCid());
            }
        });
        holder.itemView.setTag(position);
    }
    private void ask(int id) {
        // Runs on the IO scheduler, delivers on the main thread and joins disposables, so it is
        // dropped on destroy.
        disposables.add(HttpServiceClientJava.getInstance().consultFloorPric(UserInfoUtil.getToken(c), id + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<com.welvilin.newcar.base.R>() {
                    @Override
                    public void onNext(com.welvilin.newcar.base.R response) {
                        // Code 200 opens the success dialog. Any other code shows the server's
                        // message.
                        if (200 == response.getCode()) {
                            askSuccess();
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
                }));
    }
    private void askSuccess() {
        // c must be able to host a dialog window, because the dialog is built on it. Outside
        // touches cannot close it, so only the OK button dismisses it.
        DefaultDialog dialog = new DefaultDialog(c);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        View view = View.inflate(c, R.layout.dialog_ask_success, null);
        dialog.setContentView(view);
        ImageView btn_ok = view.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(v -> dialog.dismiss());

    }
    /**
     * Requests an order for the cid with an empty third argument. The subscription is not added to
     * disposables.
     */
    private void buy(String pid) {
        HttpServiceClientJava.getInstance().generateOrder(UserInfoUtil.getToken(c), pid, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<com.welvilin.newcar.base.R>() {
                    @Override
                    public void onNext(com.welvilin.newcar.base.R response) {
                        if (200 == response.getCode()) {
                            // Success passes the returned data as "id" with orderType "1" and
                            // starts the activity from c.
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
    /**
     * Shows a short toast centred on screen, made with the application context.
     */
    public void tc( String text) {
        Toast toast = Toast.makeText(c.getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
    @Override
    public int getItemCount() {
        return listData.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position.
        return position;
    }

    /**
     * ButterKnife.bind fills these package-private fields through the generated binding class.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.zdj)
        TextView zdj;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.buy)
        TextView buy;
        @BindView(R.id.xundijia)
        TextView xundijia;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
