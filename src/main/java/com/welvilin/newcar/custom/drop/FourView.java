/*
 * Builds the filter page. fourView inflates the layout, sets up the option list and the confirm
 * button, then starts getOptions. getOptions fetches the options with the user's token on an IO
 * thread and, back on the main thread, builds a SelectParAdapter from the data when the response
 * code is 200, otherwise shows a warning toast. The confirm button reports page 4 and the
 * adapter's choices to the listener. The adapter stays null until a successful response arrives.
 */
package com.welvilin.newcar.custom.drop;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.welvilin.newcar.R;
import com.welvilin.newcar.adapter.SelectParAdapter;
import com.welvilin.newcar.service.HttpServiceClientJava;
import com.welvilin.newcar.service.pojo.getCarListOptions;
import com.welvilin.newcar.utils.UserInfoUtil;

import es.dmoral.toasty.Toasty;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 下拉菜单第4页：筛选。每组选项（指导价、首付、月供……）各选一项，点"确定"后把
 * SelectParAdapter.getChoices() 的结果交给回调。
 */
public class FourView {

    private Context context;
    private MyItemClickListener listener;
    private RecyclerView listView;
    private SelectParAdapter adapter;

    public FourView(Context context) {
        this.context = context;
    }

    public void setListener(MyItemClickListener listener) {
        this.listener = listener;
    }

    public View fourView() {
        // Inflated without a parent; the layout params come from whoever adds this view later.
        View four = LayoutInflater.from(context).inflate(R.layout.layout_four, null);
        listView = four.findViewById(R.id.listview);
        listView.setLayoutManager(new LinearLayoutManager(context));
        four.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 选项还没取到时没有可提交的内容
                if (adapter != null) {
                    // setListener must have been called before the button is tapped.
                    listener.onItemClick(v, 4, adapter.getChoices());
                }
            }
        });

        // A new request starts on every fourView call.
        getOptions();

        return four;
    }

    private void getOptions() {
        HttpServiceClientJava.getInstance()
                .getCarListOptions(UserInfoUtil.getToken(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<getCarListOptions>() {
                    @Override
                    public void onNext(getCarListOptions options) {
                        // Success is judged by the code field in the response body, not by the
                        // HTTP status.
                        if (200 == options.getCode()) {
                            adapter = new SelectParAdapter(context, options.getData());
                            listView.setAdapter(adapter);
                        } else {
                            Toasty.warning(context, options.getMsg(), Toast.LENGTH_SHORT, true).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures show the throwable's message; the option
                        // list stays empty.
                        Toasty.warning(context, e.getMessage(), Toast.LENGTH_SHORT, true).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
