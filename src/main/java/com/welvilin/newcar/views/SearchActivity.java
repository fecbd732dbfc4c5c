/*
 * Shows a search screen that keeps past search terms in a local SQLite table and shows a
 * horizontal row of top items fetched from the server. onCreate opens the writable database,
 * attaches both RecyclerViews to their lists, loads the history and then requests the top list, so
 * the adapters exist before any refresh uses them. Submitting a term stores it in the history
 * table and opens StarBuyCarActivity with the term as the "searchStr" extra. Tapping a history row
 * opens the same screen without storing the term again. Both lists are changed in place, and each
 * change is pushed to its adapter with notifyDataSetChanged.
 */
package com.welvilin.newcar.views;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvilin.newcar.R;
import com.welvilin.newcar.adapter.SearchAdapter;
import com.welvilin.newcar.adapter.SearchTopAdapter;
import com.welvilin.newcar.service.HttpServiceClientJava;
import com.welvilin.newcar.service.pojo.getAllTopList;
import com.welvilin.newcar.utils.DBHelper;
import com.welvilin.newcar.utils.UserInfoUtil;
import com.welvilin.newcar.views.car.StarBuyCarActivity;
import com.githang.statusbar.StatusBarCompat;
import com.necer.ndialog.NDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends AppCompatActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.btn_delete)
    RelativeLayout btnDelete;
    @BindView(R.id.search_listview)
    RecyclerView searchListview;
    /**
     * Refilled in place by queryData rather than replaced, then searchAdapter is notified.
     */
    List<String> searchListStr = new ArrayList<>();
    SearchAdapter searchAdapter;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.top_listview)
    RecyclerView topListview;
    /**
     * Filled in place from the top-list response in initTop, which then notifies searchTopAdapter.
     */
    List<getAllTopList.DataBean> dataBeanList = new ArrayList<>();
    SearchTopAdapter searchTopAdapter;

    /**
     * A single writable handle, opened in onCreate and used by every query, insert and delete
     * below.
     */
    private SQLiteDatabase mDatabase;
    private DBHelper mHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.n_bg));
        ButterKnife.bind(this);

            mHelper = new DBHelper(this);
            // 因为getWritableDatabase内部调用了mContext.openOrCreateDatabase(mName, 0, mFactory);
            // 所以要确保context已初始化,我们可以把实例化DBHelper的代码放在Activity的onCreate里
            mDatabase = mHelper.getWritableDatabase();
        // initView must run before queryData, because queryData calls notifyDataSetChanged on
        // searchAdapter, which is null until initView creates it.
        initView();
        queryData();
        tvCity.setText(UserInfoUtil.getLocalCity(this));
        // Runs last so that searchTopAdapter already exists when the response arrives.
        initTop();
    }

    private void initTop() {
        // Sends the user's token with a fixed argument of 10 on an IO thread and handles the
        // result on the main thread, where the list and adapter may be changed.
        HttpServiceClientJava.getInstance().getAllTopList(UserInfoUtil.getToken(this), 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<getAllTopList>() {
                    @Override
                    public void onNext(getAllTopList getAllTopList) {
                            // Only a response code of 200 replaces the list; any other code shows
                            // the server message as a toast and keeps the current items.
                            if (200 == getAllTopList.getCode()) {

                                    // Clearing first means a repeated call replaces the items
                                    // rather than appending to them.
                                    dataBeanList.clear();
                                    for (int i = 0; i < getAllTopList.getData().size(); i++) {
                                        dataBeanList.add(getAllTopList.getData().get(i));
                                    }
                                searchTopAdapter.notifyDataSetChanged();

                            } else {
                                tc(getAllTopList.getMsg());
                            }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures show up only as a toast of the exception
                        // message.
                        tc(e.getMessage());

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Shows a short toast centred on the screen, built from the application context rather than
     * the activity.
     */
    public void tc(String message) {
        Toast toast = Toast.makeText(this.getApplicationContext(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }


    private void initView() {
        searchListview.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new SearchAdapter(this, searchListStr);
        searchListview.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener(new SearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Uses the stored term directly, so it is not inserted into the table a second
                // time.
                search(searchListStr.get(position));
            }
        });

        // A separate manager is needed because a LinearLayoutManager can be attached to only one
        // RecyclerView; this one lays the top items out horizontally.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        topListview.setLayoutManager(linearLayoutManager);
        searchTopAdapter = new SearchTopAdapter(this, dataBeanList);
        topListview.setAdapter(searchTopAdapter);

    }


    @OnClick({R.id.back, R.id.btn_search, R.id.btn_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_delete:

                NDialog nDialog = new NDialog(this);
                nDialog
                        .setTitle("提示")
                        .setTitleColor(Color.parseColor("#232323"))
                        .setTitleSize(18)
                        .setTitleCenter(false)
                        .setMessageCenter(false)
                        .setMessage("您确定要删除历史搜索记录吗？")
                        .setMessageSize(15)
                        .setMessageColor(Color.parseColor("#232323"))
                        .setNegativeTextColor(Color.parseColor("#cac8bd"))
                        .setPositiveTextColor(Color.parseColor("#3980F4"))
                        .setButtonCenter(false)
                        .setButtonSize(14)
                        .setCancleable(true)
                        .setOnConfirmListener(new NDialog.OnConfirmListener() {
                            @Override
                            public void onClick(int which) {
                                // Only a which value of 1 clears the history; any other value
                                // closes the dialog without deleting.
                                if (which == 1) {

                                    // deleteAll already reloads through queryData, which refreshes
                                    // both the count label and the adapter.
                                    deleteAll();
                                    searchAdapter.notifyDataSetChanged();


                                }

                            }
                        })
                        .create(100)
                        .show();
                break;
            case R.id.btn_search:
                String s = etSearch.getText().toString();
                // An empty field does nothing; text made only of spaces is not trimmed, so it is
                // stored and searched as typed.
                if ("".equals(s)) {
                    return;
                }

                // The term is stored before navigating; the visible history list is not reloaded
                // here, so the new entry appears the next time queryData runs.
                insertData(s);
                search(s);
                break;
        }
    }

    /**
     * Passes the term to StarBuyCarActivity in the "searchStr" extra; this activity stays on the
     * back stack.
     */
    private void search(String s) {
        Intent intent = new Intent(SearchActivity.this, StarBuyCarActivity.class);
        intent.putExtra("searchStr", s);
        startActivity(intent);
    }

    /**
     * 查询数据
     */
    public void queryData() {

        // Clearing before reading makes the list match the table's contents after each call.
        searchListStr.clear();
        // Grouping by name merges duplicate terms into one row, so a term searched three times is
        // listed once; rows come back ordered by _id descending.
        Cursor cursor = mDatabase.query("t_search_history", null, //要查询的列所有列
                null, //设置查询的where字句
                null, //为查询字句中的？设置值
                "name",  //设置分组
                null, //设置分组后的过滤器
                "_id desc"); //设置排序

        int columnIndex = cursor.getColumnIndex("name");
        while (cursor.moveToNext()) {
            searchListStr.add(cursor.getString(columnIndex));
        }
        cursor.close();
        // The label counts distinct names; for example, five inserts of two different terms show
        // 2.
        count.setText("共" + searchListStr.size() + "条搜索记录");

        searchAdapter.notifyDataSetChanged();
    }

    /**
     * 删除数据
     */
    //删除一条数据
    public void delete(String name) {
        // Removes every row with exactly this name, then reloads the list and the count.
        mDatabase.delete("t_search_history",
                "name = ?",    //删除条件
                new String[]{name});  //删除条件值数组
        queryData();
    }

    //删除所有数据
    public void deleteAll() {
        // A null where clause and null arguments delete every row in the table.
        mDatabase.delete("t_search_history",
                null,    //删除条件
                null);
        queryData();
    }

    /**
     * 插入一条数据
     */
    public void insertData(String name) {
        ContentValues content = new ContentValues();
        content.put("name", name);

        // Duplicate names are inserted as separate rows and are merged only when queryData reads
        // them back.
        mDatabase.insert("t_search_history",
                null,
                content);
    }
}
