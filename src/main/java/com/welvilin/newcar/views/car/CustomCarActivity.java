/*
 * Builds a custom car request in three dependent steps: brand, then series, then model. Each step
 * is picked in a child activity started for a result with request code 1000, 1001 or 1002.
 * onActivityResult stores the chosen ids and names, clears every later step, and for brand or
 * series asks the server via getCount how many models match, writing that count into btnOk's text.
 * btnOk then routes by which ids are filled in: to a brand listing, a series result list, a model
 * detail page, or a direct custom-order submission. A banner image loaded at start opens a web
 * page when tapped, and btn_ok1 places an order with the typed text. Every request runs on the io
 * scheduler, delivers on the main thread, and is held in one CompositeDisposable that onDestroy
 * clears.
 */
package com.welvilin.newcar.views.car;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welvilin.newcar.R;
import com.welvilin.newcar.service.HttpServiceClientJava;
import com.welvilin.newcar.service.pojo.getCustomAdImg;
import com.welvilin.newcar.utils.UserInfoUtil;
import com.welvilin.newcar.views.SortBrandActivity;
import com.welvilin.newcar.views.SortCarListActivity;
import com.welvilin.newcar.views.SuccessActivity;
import com.welvilin.newcar.views.WebDetailsActivity;
import com.welvilin.newcar.views.home.AuduActivity;
import com.welvilin.newcar.wxapi.WXPayEntryActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class CustomCarActivity extends AppCompatActivity {


    @BindView(R.id.btn_brand)
    RelativeLayout btnBrand;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.btn_chexi)
    RelativeLayout btnChexi;
    @BindView(R.id.tv_chexi)
    TextView tvChexi;
    @BindView(R.id.btn_chexing)
    RelativeLayout btnChexing;
    @BindView(R.id.tv_chexing)
    TextView tvChexing;
    @BindView(R.id.btn_ok)
    TextView btnOk;
    @BindView(R.id.btn_reset)
    LinearLayout btnReset;
    @BindView(R.id.zdj)
    TextView zdj;
    @BindView(R.id.et_custom)
    EditText etCustom;
    @BindView(R.id.btn_ok1)
    TextView btnOk1;
    @BindView(R.id.img)
    ImageView img;

    /**
     * An empty string marks a step as not chosen yet. btn_chexi and btn_chexing refuse to open the
     * next picker while the earlier id is still empty.
     */
    private String brandId = "";
    private String auduName = "";
    private String auduId = "";
    /**
     * Starts null, but reset() in onCreate sets it to "" before any click can read it.
     */
    private String carId;
    private String carName;
    private String carPrice;
    /**
     * Target of a banner tap. It is filled only when initTop's request returns code 200.
     */
    private String clickUrl;
    /**
     * Brand name passed to the brand listing. It is kept empty when the picker returns the "全部"
     * (all) entry.
     */
    private String tempBrandName;
    /**
     * Holds every in-flight request, so onDestroy can dispose them and no callback runs against
     * views of a destroyed screen.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_car);
        // Binding must come before reset(), which writes into the bound text views.
        ButterKnife.bind(this);
        initTop();
        reset();
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    /**
     * On code 200, Glide loads the banner into img and the link is kept for taps. Any other code,
     * or a failed request, shows the server or error message as a centered toast.
     */
    private void initTop() {
        disposables.add(HttpServiceClientJava.getInstance().getCustomAdImg(UserInfoUtil.getToken(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<getCustomAdImg>() {
                    @Override
                    public void onNext(getCustomAdImg getCustomAdImg) {
                        if (200 == getCustomAdImg.getCode()) {
                            Glide.with(CustomCarActivity.this).load(getCustomAdImg.getData().getImg()).into(img);
                            clickUrl = getCustomAdImg.getData().getUrl();
                        } else {
                            tc(getCustomAdImg.getMsg());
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

    @OnClick({R.id.btn_brand, R.id.btn_chexi, R.id.btn_chexing, R.id.btn_ok, R.id.btn_reset, R.id.btn_ok1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_brand:
                startActivityForResult(new Intent(this, SortBrandActivity.class), 1000);
                break;
            case R.id.btn_chexi:
                // A series list is opened for a specific brand, so without a brand id the user is
                // only prompted to pick a brand first.
                if ("".equals(brandId)) {
                    tc("请先选择品牌");
                    return;
                }
                Intent chexiintent = new Intent(this, AuduActivity.class);
                chexiintent.putExtra("id", brandId);
                startActivityForResult(chexiintent, 1001);
                break;
            case R.id.btn_chexing:
                if ("".equals(auduId)) {
                    tc("请先选择车系");
                    return;
                }
                Intent chexingintent = new Intent(this, SortCarListActivity.class);
                chexingintent.putExtra("id", auduId);
                startActivityForResult(chexingintent, 1002);
                break;
            case R.id.btn_ok:
                // Branch order matters. Trace with brandId "12" and auduId "": the first branch
                // opens the brand listing. With brandId "12", auduId "7" and carId "": the second
                // branch opens the series results with state 1. With everything empty, only the
                // third branch matches and a toast says there is no model. Once a model is chosen,
                // the placeholder-image check decides between submitting directly and opening the
                // detail page.
                if (!"".equals(brandId) && "".equals(auduId)) {
                    Intent intent = new Intent(this, StarBuyCarActivity.class);
                    intent.putExtra("brandName", tempBrandName);
                    intent.putExtra("brandId", brandId + "");
                    startActivity(intent);
                } else if (!"".equals(brandId) && !"".equals(auduId) && "".equals(carId)) {
                    Intent intent = new Intent(this, ResultCarActivity.class);
                    intent.putExtra("state", 1);
                    intent.putExtra("chexiId", "" + auduId);
                    startActivity(intent);
                } else if ("".equals(carId) && "".equals(auduId)) {
                    tc("暂无车型");
                    return;
                } else if ("https://img.carshop.example/default2.png?imageView2/2/w/400/h/200".equals(haveImg)) {
                    //没图代表是没有车型数据，跳转定制成功的界面就好了
                    submitCustomCar(carId);
                } else {
                    Intent intent = new Intent(this, CarDetailsActivity.class);
                    intent.putExtra("id", carId);
                    startActivity(intent);
                }
                break;
            // Places an order built from the text in etCustom; see buy.
            case R.id.btn_ok1:
                buy("88888");
                break;
            case R.id.btn_reset:
                reset();
                break;
            default:
                break;

        }
    }

    /**
     * Returns all three steps to their unchosen state. The price shown in zdj becomes "0" and
     * btnOk shows its default label again.
     */
    private void reset() {
        tempBrandName = "";
        brandId = "";
        tvBrand.setText("选择品牌");
        auduId = "";
        auduName = "";
        tvChexi.setText("选择车系");
        carId = "";
        carName = "";
        carPrice = "0";
        tvChexing.setText("选择车型");
        zdj.setText(carPrice);
        btnOk.setText("立即定制");
    }


    /**
     * Submits the chosen model id as a custom request. On code 200 it opens the success screen
     * with state 2; otherwise it toasts the server message.
     */
    private void submitCustomCar(String id) {
        disposables.add(HttpServiceClientJava.getInstance().addCarCustom(UserInfoUtil.getToken(this), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<com.welvilin.newcar.base.R>() {
                    @Override
                    public void onNext(com.welvilin.newcar.base.R r) {
                        if (200 == r.getCode()) {
                            Intent intent = new Intent(CustomCarActivity.this, SuccessActivity.class);
                            intent.putExtra("state", 2);
                            startActivity(intent);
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


    public void tc(String msg) {
        // Builds the toast from the application context rather than the activity.
        Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
        //这样显示在页面正中央；
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }


    /**
     * Image address of the last picked model. Only request 1002 sets it, so it stays null until a
     * model is chosen.
     */
    String haveImg;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are applied only on RESULT_OK, so backing out of a picker keeps the current
        // choices.
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                String brandName = data.getStringExtra("brandName");
                brandId = data.getStringExtra("brandId");
                // The "全部" entry still sets brandId for counting, but it leaves the name passed to
                // the brand listing empty, even though the label shows "全部".
                if ("全部".equals(brandName)) {
                    tempBrandName = "";
                } else {
                    tempBrandName = brandName;
                }
                tvBrand.setText(data.getStringExtra("brandName"));
                // A new brand invalidates the series and model, so both are cleared along with the
                // shown price.
                auduId = "";
                auduName = "";
                tvChexi.setText("选择车系");
                carId = "";
                carName = "";
                carPrice = "0";
                tvChexing.setText("选择车型");
                zdj.setText(carPrice);
                // Passes an empty series id, so the count request is keyed on the brand alone.
                getCount(brandId, "");
            }
        } else if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                auduId = data.getStringExtra("auduId");
                auduName = data.getStringExtra("auduName");
                tvChexi.setText(auduName);
                carId = "";
                // Passes an empty brand id, so this count request is keyed on the series alone.
                getCount("", auduId);
                carId = "";
                carName = "";
                carPrice = "0";
                tvChexing.setText("选择车型");
                zdj.setText(carPrice);
            }
        } else if (requestCode == 1002) {
            if (resultCode == RESULT_OK) {
                carId = data.getStringExtra("carId");
                carName = data.getStringExtra("carName");
                carPrice = data.getStringExtra("carPrice");
                haveImg = data.getStringExtra("img");

                tvChexing.setText(carName);
                zdj.setText(carPrice);

                Log.d("CustomCarActivity", haveImg);

                // A model carrying the placeholder image gets the default label. Any other model
                // shows a count of one, replacing the text getCount wrote.
                if ("https://img.carshop.example/default2.png?imageView2/2/w/400/h/200".equals(haveImg)) {
                    btnOk.setText("立即定制");
                } else {
                    btnOk.setText("为您找到1款车型");
                }
            }
        }


    }


    /**
     * On code 200 the returned data is shown as a count in btnOk. For example, data 5 gives
     * "为您找到5款车型". Other codes, and failures, only toast the message.
     */
    private void getCount(String brandId, String auduId) {
        disposables.add(HttpServiceClientJava.getInstance().getCarCount(UserInfoUtil.getToken(this), brandId, auduId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<com.welvilin.newcar.base.R>() {
                    @Override
                    public void onNext(com.welvilin.newcar.base.R countNumBean) {
                        if (200 == countNumBean.getCode()) {
                            btnOk.setText("为您找到" + countNumBean.getData() + "款车型");
                        } else {
                            tc(countNumBean.getMsg());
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

    /**
     * Opens the banner link in the web detail screen with the fixed title "详情".
     */
    @OnClick(R.id.img)
    public void onViewClicked() {
        Intent intent = new Intent(this, WebDetailsActivity.class);
        intent.putExtra("url", clickUrl);
        intent.putExtra("title", "详情");
        startActivity(intent);
    }

    /**
     * Sends the given id and the current etCustom text as a new order. On code 200 the returned
     * data is passed as the order id to the payment entry screen with orderType "1"; otherwise the
     * message is toasted.
     */
    private void buy(String id) {
        disposables.add(HttpServiceClientJava.getInstance().generateOrder(UserInfoUtil.getToken(this), id, etCustom.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<com.welvilin.newcar.base.R>() {
                    @Override
                    public void onNext(com.welvilin.newcar.base.R r) {
                        if (200 == r.getCode()) {
                            Intent intent = new Intent(CustomCarActivity.this, WXPayEntryActivity.class);
                            intent.putExtra("id", r.getData());
                            intent.putExtra("orderType", "1");
                            startActivity(intent);
                        } else {
                            Toast.makeText(CustomCarActivity.this, r.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(CustomCarActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
