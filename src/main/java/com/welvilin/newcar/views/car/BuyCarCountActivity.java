/*
 * Lets the user pick one of four sfStr values and one of three ygStr values for the car whose id
 * arrives in the launching intent, and fetches a computed price from the server each time either
 * choice changes, showing its first pay and monthly pay. Tapping btnShenqing submits the current
 * id, sfStr and ygStr through save. On code 200 it opens SuccessActivity and closes this screen.
 * The two fields are the shared state: setSF and setYG write them, getPrice checks its answers
 * against them, and sq sends them.
 */
package com.welvilin.newcar.views.car;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvilin.newcar.R;
import com.welvilin.newcar.base.BaseActivity;
import com.welvilin.newcar.service.HttpServiceClientJava;
import com.welvilin.newcar.service.pojo.computedPrice;
import com.welvilin.newcar.utils.UserInfoUtil;
import com.welvilin.newcar.views.SuccessActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class BuyCarCountActivity extends BaseActivity {

    @BindView(R.id.tv_sf)
    TextView tvSf;
    @BindView(R.id.sf1)
    TextView sf1;
    @BindView(R.id.sf2)
    TextView sf2;
    @BindView(R.id.sf3)
    TextView sf3;
    @BindView(R.id.sf4)
    TextView sf4;
    @BindView(R.id.tv_mon)
    TextView tvMon;
    @BindView(R.id.yg1)
    TextView yg1;
    @BindView(R.id.yg2)
    TextView yg2;
    @BindView(R.id.yg3)
    TextView yg3;
    @BindView(R.id.btn_shenqing)
    TextView btnShenqing;
    /**
     * Read from the "id" intent extra in onCreate and sent with every price and save request; it
     * is null if the launching intent carried no such extra.
     */
    String id;
    /**
     * The current selections, sent by both getPrice and sq; the defaults equal the values that
     * tapping sf1 and yg1 sets.
     */
    String sfStr = "0.1";
    String ygStr = "36";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_buy_car_count);
        initTitle();
        // Binding runs after the layout is set because the binding class looks up each required
        // view and throws when one is absent.
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");

        // The first price request is made only after id has been read, and it uses the default
        // selections.
        getPrice(sfStr, ygStr);
    }

    private void initTitle() {
        setTitle("购车计算");
        setContent_color(Color.parseColor("#f6f6f6"));
        getLeftMenu().setOnClickListener(v -> {
            finish();
        });
    }

    /**
     * Each option button restyles its group and stores its value, which starts a new price
     * request; btnShenqing submits instead.
     */
    @OnClick({R.id.sf1, R.id.sf2, R.id.sf3, R.id.sf4, R.id.yg1, R.id.yg2, R.id.yg3, R.id.btn_shenqing})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sf1:
                // Arguments are positional: the chosen button gets blue_4 and #ffffff text, the
                // other three get gray_f4f4f4_5 and #333333, and the last argument becomes sfStr.
                setSF(R.drawable.blue_4, R.drawable.gray_f4f4f4_5, R.drawable.gray_f4f4f4_5, R.drawable.gray_f4f4f4_5, "#ffffff", "#333333", "#333333", "#333333","0.1");
                break;
            case R.id.sf2:
                setSF(R.drawable.gray_f4f4f4_5, R.drawable.blue_4, R.drawable.gray_f4f4f4_5, R.drawable.gray_f4f4f4_5, "#333333", "#ffffff", "#333333", "#333333","0.2");
                break;
            case R.id.sf3:
                setSF(R.drawable.gray_f4f4f4_5, R.drawable.gray_f4f4f4_5, R.drawable.blue_4, R.drawable.gray_f4f4f4_5, "#333333", "#333333", "#ffffff", "#333333","0.3");
                break;
            case R.id.sf4:
                setSF(R.drawable.gray_f4f4f4_5, R.drawable.gray_f4f4f4_5, R.drawable.gray_f4f4f4_5, R.drawable.blue_4, "#333333", "#333333", "#333333", "#ffffff","0.4");
                break;
            case R.id.yg1:
                // Same pattern for the three-button group; for example, yg2 highlights the middle
                // button and sets ygStr to "24".
                setYG(R.drawable.blue_4, R.drawable.gray_f4f4f4_5, R.drawable.gray_f4f4f4_5, "#ffffff", "#333333", "#333333","36");
                break;
            case R.id.yg2:
                setYG(R.drawable.gray_f4f4f4_5, R.drawable.blue_4, R.drawable.gray_f4f4f4_5, "#333333", "#ffffff", "#333333","24");
                break;
            case R.id.yg3:
                setYG(R.drawable.gray_f4f4f4_5, R.drawable.gray_f4f4f4_5, R.drawable.blue_4, "#333333", "#333333", "#ffffff","12");
                break;
            case R.id.btn_shenqing:
                sq();
                break;
        }
    }

    private void sq() {
        // Submits the fields as they stand when the button is tapped, together with the token from
        // UserInfoUtil and id. The network call runs on the io scheduler and its result is handled
        // on the main thread.
        HttpServiceClientJava.getInstance().save(UserInfoUtil.getToken(this), id, sfStr, ygStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<com.welvilin.newcar.base.R>() {
                    @Override
                    public void onNext(com.welvilin.newcar.base.R response) {
                        // Only code 200 counts as success. Any other code, and any exception,
                        // passes the server or exception message to tc and leaves this screen
                        // open.
                        if (200 == response.getCode()) {
                                Intent intent = new Intent(BuyCarCountActivity.this,SuccessActivity.class);
                            // SuccessActivity receives state 1; finish removes this screen so that
                            // back does not return to it.
                            intent.putExtra("state",1);
                            startActivity(intent);
                            finish();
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
     * The last parameter shadows the field, hence the explicit this.ygStr assignment; without it
     * the field would keep the old value and getPrice would request the old option.
     */
    private void setYG(int yg_bg1, int yg_bg2, int yg_bg3, String yg_txt_color1, String yg_txt_color2, String yg_txt_color3,String ygStr) {
        yg1.setBackgroundResource(yg_bg1);
        yg2.setBackgroundResource(yg_bg2);
        yg3.setBackgroundResource(yg_bg3);
        yg1.setTextColor(Color.parseColor(yg_txt_color1));
        yg2.setTextColor(Color.parseColor(yg_txt_color2));
        yg3.setTextColor(Color.parseColor(yg_txt_color3));
        this.ygStr = ygStr;
        // The value is stored before the request so that the staleness check in getPrice compares
        // against it; for example, tapping yg3 with sfStr "0.2" requests ("0.2", "12").
        getPrice(sfStr, this.ygStr);
    }

    private void setSF(int sf_bg1, int sf_bg2, int sf_bg3, int sf_bg4, String sf_txt_color1, String sf_txt_color2, String sf_txt_color3, String sf_txt_color4,String sfStr) {
        sf1.setBackgroundResource(sf_bg1);
        sf2.setBackgroundResource(sf_bg2);
        sf3.setBackgroundResource(sf_bg3);
        sf4.setBackgroundResource(sf_bg4);
        sf1.setTextColor(Color.parseColor(sf_txt_color1));
        sf2.setTextColor(Color.parseColor(sf_txt_color2));
        sf3.setTextColor(Color.parseColor(sf_txt_color3));
        sf4.setTextColor(Color.parseColor(sf_txt_color4));
        // Stored before the request for the same reason as in setYG: getPrice's onNext discards
        // answers whose sf differs from this field.
        this.sfStr = sfStr;
        getPrice(this.sfStr, ygStr);
    }

    /**
     * sf and yg are captured by the observer so each answer can be compared with the selections
     * that are current when it arrives. Quick taps can leave several requests in flight, and only
     * answers that match the latest choice update the views.
     */
    private void getPrice(String sf, String yg) {
        HttpServiceClientJava.getInstance().computedPrice(UserInfoUtil.getToken(this), id, sf, yg)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<computedPrice>() {
                    @Override
                    public void onNext(computedPrice response) {
                        // An answer for options no longer selected is dropped.
                        if (!sf.equals(sfStr) || !yg.equals(ygStr)) return;
                        if (200 == response.getCode()) {
                            // Monthly pay and first pay come from the response's data object;
                            // tvMon and tvSf keep their previous text when the code is not 200.
                            tvMon.setText(response.getData().getMonthPay());
                            tvSf.setText(response.getData().getFirstPay());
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

}
