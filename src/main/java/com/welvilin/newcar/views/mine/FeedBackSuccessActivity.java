/*
 * Confirmation screen shown after feedback is submitted, with the feedback title, a white content
 * background and a back arrow that closes it.
 */
package com.welvilin.newcar.views.mine;

import android.graphics.Color;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.welvilin.newcar.R;
import com.welvilin.newcar.base.BaseActivity;

/**
 * 功能描述：点击提交后页面
 */
public class FeedBackSuccessActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_feed_back_success);
        // Binds this activity's views; the confirmation screen sets no other state.
        ButterKnife.bind(this);
        initTitle();
    }
    private void initTitle() {
        setTitle("意见反馈");
        setContent_color(Color.parseColor("#ffffff"));
        getLeftMenu().setOnClickListener(v -> finish());
    }
}
