/*
 * Shows a car-browsing screen with three switchable three-column grids (guess-you-like, browsing
 * history, followed cars) above a paged list of all cars that can be sorted, filtered and
 * searched. onCreate binds the views, builds adapters over the four list fields in initView, then
 * starts the four network fetches. Each fetch runs on an IO thread and fills its list on the main
 * thread before notifying its adapter. The full list is driven by the shared fields pageIndex,
 * order, aid and keyWord: pull-to-refresh, load-more, search and the sort buttons each edit that
 * state and then call initData. History and follow grids are fetched again in onResume.
 */
package com.welvilin.newcar.views.car;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvilin.newcar.R;
import com.welvilin.newcar.adapter.CarAdapter;
import com.welvilin.newcar.adapter.FollowAdapter;
import com.welvilin.newcar.adapter.HisAdapter;
import com.welvilin.newcar.adapter.RecommendCarAdapter;
import com.welvilin.newcar.service.HttpServiceClientJava;
import com.welvilin.newcar.service.pojo.getBrowseHistoryWithCar;
import com.welvilin.newcar.service.pojo.getCarList;
import com.welvilin.newcar.service.pojo.getGuessYouLike;
import com.welvilin.newcar.service.pojo.getMyAttentionCars;
import com.welvilin.newcar.utils.HelpUtils;
import com.welvilin.newcar.utils.UserInfoUtil;
import com.welvilin.newcar.views.MainActivity;
import com.welvilin.newcar.views.MsgActivity;
import com.welvilin.newcar.views.home.SelectCityActivity;
import com.welvilin.newcar.views.mine.FollowCarActivity;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CarListActivity extends AppCompatActivity {

    @BindView(R.id.btn_think_like)
    TextView btnThinkLike;
    @BindView(R.id.btn_histroy)
    TextView btnHistroy;
    @BindView(R.id.btn_follow)
    TextView btnFollow;
    @BindView(R.id.recommend_listview)
    RecyclerView recommendListview;
    @BindView(R.id.his_listview)
    RecyclerView hisListview;
    @BindView(R.id.follow_listview)
    RecyclerView followListview;
    /**
     * 猜你喜欢
     */
    List<getGuessYouLike.DataBean> thinkLikelistData = new ArrayList<>();
    @BindView(R.id.car_listview)
    RecyclerView carListview;
    @BindView(R.id.tv_name_a)
    TextView tvNameA;
    @BindView(R.id.tv_value_a)
    TextView tvValueA;
    @BindView(R.id.btn_a)
    LinearLayout btnA;
    @BindView(R.id.tv_name_b)
    TextView tvNameB;
    @BindView(R.id.tv_value_b)
    TextView tvValueB;
    @BindView(R.id.btn_b)
    LinearLayout btnB;
    @BindView(R.id.tv_name_c)
    TextView tvNameC;
    @BindView(R.id.tv_value_c)
    TextView tvValueC;
    @BindView(R.id.btn_c)
    LinearLayout btnC;
    @BindView(R.id.tv_name_d)
    TextView tvNameD;
    @BindView(R.id.tv_value_d)
    TextView tvValueD;
    @BindView(R.id.btn_d)
    LinearLayout btnD;

    /**
     * Adapters are created once in initView over the list fields of this class. Fetch callbacks
     * change those same lists in place and then call notifyDataSetChanged, so the lists must not
     * be reassigned.
     */
    CarAdapter carAdapter;
    RecommendCarAdapter recommendCarAdapter;
    FollowAdapter followAdapter;
    HisAdapter hisAdapter;

    /**
     * 全部车型列表
     */
    List<getCarList.DataBean> listData = new ArrayList<>();
    /**
     * 默认A
     */
    String order = "0";
    /**
     * 页面
     */
    int pageIndex = 1;
    /**
     * Rows per page sent with every getCarList call. The history and follow requests use their own
     * fixed page 1 and size 10 instead.
     */
    int pageSize = 10;
    /**
     * 历史
     */
    List<getBrowseHistoryWithCar.DataBean> HislistData = new ArrayList<>();
    /**
     * 关注
     */
    List<getMyAttentionCars.DataBean> followListData = new ArrayList<>();
    /**
     * Filter passed as the last argument of getCarList. It is null before any button is pressed
     * and for the A and B buttons, and "5" or "6" for C and D.
     */
    String aid;
    /**
     * 关键字
     */
    String keyWord;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.btn_local)
    ImageView btnLocal;
    @BindView(R.id.btn_msg)
    ImageView btnMsg;
    @BindView(R.id.btn_custom)
    TextView btnCustom;

    @Override
    public void onResume() {
        super.onResume();
        // tvCity is set by ButterKnife.bind in onCreate. When it is bound, the history and follow
        // grids are refetched and the city label is reread every time the screen comes to the
        // foreground. That includes the first resume right after onCreate, which has already
        // started the same two requests.
        if (tvCity != null) {
            initFollow();
            initHis();
            tvCity.setText(UserInfoUtil.getLocalCity(CarListActivity.this));
        }

    }

    /**
     * Must run after ButterKnife.bind and before any fetch. It creates the four adapters that the
     * fetch callbacks notify, and it wires list clicks, pull-to-refresh and the search action to
     * the shared paging state.
     */
    private void initView() {
        //关注列表
        followListview.setLayoutManager(new GridLayoutManager(CarListActivity.this, 3));
        followAdapter = new FollowAdapter(CarListActivity.this, followListData);
        followListview.setAdapter(followAdapter);
        followAdapter.setOnItemClickListener(new FollowAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position 6 opens the full followed-cars screen instead of a detail page. Any
                // other position passes that item's id as the "id" extra, turned into a String by
                // concatenating it with an empty string.
                if (6 != position) {
                    Intent i = new Intent(CarListActivity.this, CarDetailsActivity.class);
                    i.putExtra("id", followListData.get(position).getId() + "");
                    startActivity(i);
                } else {
                    HelpUtils.startActivityNoFinsh(CarListActivity.this, FollowCarActivity.class);
                }

            }
        });
        //历史列表
        hisListview.setLayoutManager(new GridLayoutManager(CarListActivity.this, 3));
        hisAdapter = new HisAdapter(CarListActivity.this, HislistData);
        hisListview.setAdapter(hisAdapter);
        hisAdapter.setOnItemClickListener(new HisAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Same rule as the follow grid: position 6 opens the full history screen, and
                // other positions open the detail page for that item.
                if (6 != position) {
                    Intent i = new Intent(CarListActivity.this, CarDetailsActivity.class);
                    i.putExtra("id", HislistData.get(position).getId() + "");
                    startActivity(i);
                } else {
                    HelpUtils.startActivityNoFinsh(CarListActivity.this, HisCarActivity.class);
                }

            }
        });
        //猜你喜欢列表
        recommendListview.setLayoutManager(new GridLayoutManager(CarListActivity.this, 3));
        recommendCarAdapter = new RecommendCarAdapter(CarListActivity.this, thinkLikelistData);
        recommendListview.setAdapter(recommendCarAdapter);
        recommendCarAdapter.setOnItemClickListener((view, position) -> {
            HelpUtils.startActivityNoFinsh(CarListActivity.this, CarDetailsActivity.class);
        });
        // Passes the tapped item's id as the "id" extra. The id is read from thinkLikelistData by
        // position, the same list the adapter displays.
        recommendCarAdapter.setOnItemClickListener((view, position) -> {
            Intent i = new Intent(CarListActivity.this, CarDetailsActivity.class);
            i.putExtra("id", thinkLikelistData.get(position).getId() + "");
            startActivity(i);
        });
        //全部车型列表
        carListview.setLayoutManager(new LinearLayoutManager(this));
        carAdapter = new CarAdapter(this, listData, this);
        carListview.setAdapter(carAdapter);
        // position is used directly as an index into listData, so a row's position must match its
        // place in that list.
        carAdapter.setOnItemClickListener((view, position) -> {
            Intent i = new Intent(CarListActivity.this, CarDetailsActivity.class);
            i.putExtra("id", listData.get(position).getId() + "");
            startActivity(i);
        });
        /**
         * 下拉刷新和加载
         */
        PullToRefreshLayout refreshLayout = findViewById(R.id.activity_scrollview);
        refreshLayout.finishRefresh();
        // 设置刷新监听器
        refreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // 结束刷新
                new Handler().postDelayed(() -> {
                    pageIndex = 1;
                    initData();
                    refreshLayout.finishRefresh();
                }, 300);
            }

            @Override
            public void loadMore() {
                // The page number is advanced before the request and stepped back if it fails, and
                // the response is appended to what is already loaded.
                pageIndex++;
                initData();
                // The load-more indicator closes after a fixed 1000 ms, whether or not the next
                // page has arrived.
                new Handler().postDelayed(() -> refreshLayout.finishLoadMore(), 1000);

            }
        });
        // Puts a search action on the soft keyboard. Pressing it trims the text into keyWord and
        // restarts the list at page 1. An empty box sends an empty string as the keyword, not
        // null.
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.setInputType(InputType.TYPE_CLASS_TEXT);
        etSearch.setOnEditorActionListener(((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideSoftKeyboard(CarListActivity.this);//点击搜索前自动收键盘
                keyWord = etSearch.getText().toString().trim();//取输入的文字
                pageIndex = 1;
                initData();
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs after the search has started.
            return false;
        }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, and bind must come before initView,
        // because initView uses the bound views. initView must in turn come before the fetches so
        // their callbacks find adapters to notify.
        setContentView(R.layout.activity_car_list);
        ButterKnife.bind(this);
        initView();
        initThinkLike();
        initData();
        initHis();
        initFollow();

    }

    /**
     * 获取关注
     */

    private void initFollow() {

        // Always asks for page 1 with 10 items and replaces followListData wholesale when the code
        // is 200. Any other code, or a network error, only shows the message as a toast and leaves
        // the previous grid on screen.
        HttpServiceClientJava.getInstance()
                .getMyAttentionCars(UserInfoUtil.getToken(CarListActivity.this), 1, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<getMyAttentionCars>() {
                    @Override
                    public void onNext(getMyAttentionCars value) {
                        if (200 == value.getCode()) {
                            followListData.clear();
                            for (int i = 0; i < value.getData().size(); i++) {
                                followListData.add(value.getData().get(i));
                            }
                            followAdapter.notifyDataSetChanged();
                        } else {
                            tc(value.getMsg());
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
     * 获取历史
     */

    private void initHis() {

        // Same flow as initFollow, but for browsing history: page 1, 10 items, and a full replace
        // of HislistData on code 200.
        HttpServiceClientJava.getInstance()
                .getBrowseHistoryWithCar(UserInfoUtil.getToken(CarListActivity.this), 1, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<getBrowseHistoryWithCar>() {
                    @Override
                    public void onNext(getBrowseHistoryWithCar value) {
                        if (200 == value.getCode()) {
                            HislistData.clear();
                            for (int i = 0; i < value.getData().size(); i++) {
                                HislistData.add(value.getData().get(i));
                            }
                            hisAdapter.notifyDataSetChanged();
                        } else {
                            tc(value.getMsg());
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
     * 获取所有车型
     */

    private void initData() {
        // Captures the page this request is for. pageIndex may change before the response arrives,
        // through another load-more, a refresh, a search or a sort button.
        final int page = pageIndex;
        HttpServiceClientJava.getInstance()
                .getCarList(UserInfoUtil.getToken(CarListActivity.this), pageIndex, pageSize, "", order, "", "", "", keyWord, aid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<getCarList>() {
                    @Override
                    public void onNext(getCarList value) {
                        // A later page that a refresh or a new filter has since reset is dropped.
                        if (page > pageIndex) return;
                        if (200 == value.getCode()) {
                            // Only page 1 clears the list; later pages append. With pageSize 10,
                            // after pages 1 and 2 the list holds up to 20 rows.
                            if (1 == page) {
                                listData.clear();
                            }
                            android.util.Log.d("CarListActivity", value.getData().toString());
                            for (int i = 0; i < value.getData().size(); i++) {
                                listData.add(value.getData().get(i));
                            }
                            carAdapter.notifyDataSetChanged();

                        } else {
                            // A non-200 code undoes the load-more increment. For example, a failed
                            // page 4 sets pageIndex back to 3, so the next load-more asks for page
                            // 4 again. pageIndex is never stepped below 1, and the step-back uses
                            // the current pageIndex, not the captured page.
                            if (pageIndex > 1) pageIndex--;
                            tc(value.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same step-back as for a non-200 code, then the exception's message is
                        // shown as a toast.
                        if (pageIndex > 1) pageIndex--;
                        tc(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * 猜你喜欢
     */
    private void initThinkLike() {

        // Fetched once from onCreate with no paging arguments. On code 200 the result replaces
        // thinkLikelistData.
        HttpServiceClientJava.getInstance()
                .getGuessYouLike(UserInfoUtil.getToken(CarListActivity.this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<getGuessYouLike>() {
                    @Override
                    public void onNext(getGuessYouLike value) {
                        if (200 == value.getCode()) {
                            thinkLikelistData.clear();
                            for (int i = 0; i < value.getData().size(); i++) {
                                thinkLikelistData.add(value.getData().get(i));
                            }
                            recommendCarAdapter.notifyDataSetChanged();
                        } else {
                            tc(value.getMsg());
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

    @OnClick({R.id.btn_think_like, R.id.btn_histroy, R.id.btn_follow, R.id.btn_a, R.id.btn_b, R.id.btn_c, R.id.btn_d
            , R.id.btn_local, R.id.btn_msg, R.id.btn_custom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_local:
                HelpUtils.startActivityNoFinsh(CarListActivity.this, SelectCityActivity.class);
                break;
            case R.id.btn_msg:
                HelpUtils.startActivityNoFinsh(CarListActivity.this, MsgActivity.class);

                break;
            case R.id.btn_custom:
                //调用Activity 中的 RadioGroup
                MainActivity.getInstence.rgMain.check(R.id.rb_c);
                MainActivity.getInstence.showC();
                break;
            case R.id.btn_think_like:
                // The three tab buttons mark the active tab with 14sp text and the other two with
                // 12sp. Only the matching grid is shown; the other two are set to GONE.
                btnThinkLike.setTextSize(14);
                btnHistroy.setTextSize(12);
                btnFollow.setTextSize(12);
                recommendListview.setVisibility(View.VISIBLE);
                hisListview.setVisibility(View.GONE);
                followListview.setVisibility(View.GONE);
                break;
            case R.id.btn_histroy:
                btnThinkLike.setTextSize(12);
                btnHistroy.setTextSize(14);
                btnFollow.setTextSize(12);
                recommendListview.setVisibility(View.GONE);
                hisListview.setVisibility(View.VISIBLE);
                followListview.setVisibility(View.GONE);
                break;
            case R.id.btn_follow:
                btnThinkLike.setTextSize(12);
                btnHistroy.setTextSize(12);
                btnFollow.setTextSize(14);
                recommendListview.setVisibility(View.GONE);
                hisListview.setVisibility(View.GONE);
                followListview.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_a:
                // Each sort button resets paging to page 1 before fetching, so the new order
                // replaces the list instead of being appended. A and B set order and clear aid; C
                // and D clear order and set aid.
                order = "0";
                aid = null;
                pageIndex = 1;
                initData();
                // Highlights A with a red name and a white value over the xuannisuoai drawable.
                // The other three get grey text and a null background, which removes any earlier
                // highlight.
                setColor("#fffc524a", "#ffffffff", getResources().getDrawable(R.drawable.xuannisuoai),
                        "#333333", "#ff999999", null,
                        "#333333", "#ff999999", null,
                        "#333333", "#ff999999", null);
                break;
            case R.id.btn_b:
                order = "4";
                aid = null;
                pageIndex = 1;
                initData();
                setColor("#333333", "#ff999999", null,
                        "#fffc524a", "#ffffffff", getResources().getDrawable(R.drawable.xuannisuoai),
                        "#333333", "#ff999999", null,
                        "#333333", "#ff999999", null);
                break;
            case R.id.btn_c:
                order = null;
                aid = "5";
                pageIndex = 1;
                initData();
                setColor("#333333", "#ff999999", null,
                        "#333333", "#ff999999", null,
                        "#fffc524a", "#ffffffff", getResources().getDrawable(R.drawable.xuannisuoai),
                        "#333333", "#ff999999", null);
                break;
            case R.id.btn_d:
                order = null;
                aid = "6";
                pageIndex = 1;
                initData();
                setColor("#333333", "#ff999999", null,
                        "#333333", "#ff999999", null,
                        "#333333", "#ff999999", null,
                        "#fffc524a", "#ffffffff", getResources().getDrawable(R.drawable.xuannisuoai));
                break;

        }
    }

    /**
     * 设置文字颜色及字体背景
     *
     * @param colorA_v    名字颜色
     * @param colorA_n    值字颜色
     * @param backgroundA 值字背景
     * @param colorB_v
     * @param colorB_n
     * @param backgroundB
     * @param colorC_v
     * @param colorC_n
     * @param backgroundC
     * @param colorD_v
     * @param colorD_n
     * @param backgroundD
     */
    private void setColor(String colorA_v, String colorA_n, Drawable backgroundA,
                          String colorB_v, String colorB_n, Drawable backgroundB,
                          String colorC_v, String colorC_n, Drawable backgroundC,
                          String colorD_v, String colorD_n, Drawable backgroundD) {
        // Color.parseColor accepts both #RRGGBB and #AARRGGBB, so "#333333" and "#fffc524a" are
        // both valid here; a malformed string throws IllegalArgumentException. Each group sets the
        // name color, then the value color, then the value background.
        tvNameA.setTextColor(Color.parseColor(colorA_v));
        tvValueA.setTextColor(Color.parseColor(colorA_n));
        tvValueA.setBackground(backgroundA);
        tvNameB.setTextColor(Color.parseColor(colorB_v));
        tvValueB.setTextColor(Color.parseColor(colorB_n));
        tvValueB.setBackground(backgroundB);
        tvNameC.setTextColor(Color.parseColor(colorC_v));
        tvValueC.setTextColor(Color.parseColor(colorC_n));
        tvValueC.setBackground(backgroundC);
        tvNameD.setTextColor(Color.parseColor(colorD_v));
        tvValueD.setTextColor(Color.parseColor(colorD_n));
        tvValueD.setBackground(backgroundD);
    }

    //显示toast
    public void tc(String text) {
        // Uses the application context and centres the toast on screen. The text is the server's
        // message or the exception's message, passed as given.
        Toast toast = Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftKeyboard(Activity activity) {
        try {
            // The keyboard is hidden through the window token of whichever view has focus. When no
            // view has focus nothing happens, and any exception is only printed.
            View view = activity.getCurrentFocus();
            if (view != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
