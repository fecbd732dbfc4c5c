/*
 * Shows the stored city above a fixed list of names; a tap stores the chosen name and finishes,
 * while the back arrow finishes without storing.
 */
package com.welvilin.newcar.views.home;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvilin.newcar.R;
import com.welvilin.newcar.base.BaseActivity;
import com.welvilin.newcar.utils.HelpUtils;
import com.welvilin.newcar.utils.UserInfoUtil;

/**
 * 选择城市：点选的城市存入 "userinfo" 的 "localcity"（与定位结果同一个键），返回后各页面在
 * onResume 里重新显示它。
 */
public class SelectCityActivity extends BaseActivity {
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.listview)
    ListView listview;

    /**
     * The click handler indexes this array by list position, so the adapter must keep being built
     * from this same unfiltered array.
     */
    private final String[] citys = {
            "北京市", "上海市", "广州市", "深圳市", "天津市", "重庆市", "杭州市", "南京市",
            "苏州市", "武汉市", "成都市", "西安市", "郑州市", "长沙市", "青岛市", "沈阳市"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_select_city);
        ButterKnife.bind(this);
        initTitle();
        initView();
    }

    private void initView() {
        // Shows only the label, with nothing after it, when no city is stored yet.
        tvCity.setText("当前城市：" + UserInfoUtil.getLocalCity(this));
        listview.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, citys));
        listview.setOnItemClickListener((parent, view, position, id) -> {
            // Stored before finish so that the value is in place when the previous screen resumes.
            HelpUtils.setValue("userinfo", "localcity", citys[position], SelectCityActivity.this);
            finish();
        });
    }

    private void initTitle() {
        setTitle("选择城市");
        setContent_color(Color.parseColor("#ffffff"));
        getLeftMenu().setOnClickListener(v -> finish());
    }
}
