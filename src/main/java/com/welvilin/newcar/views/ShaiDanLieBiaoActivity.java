/*
 * Shows the activity_shai_dan_lie_biao layout and has no state or behavior beyond standard
 * activity creation.
 */
package com.welvilin.newcar.views;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.welvilin.newcar.R;

public class ShaiDanLieBiaoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_shai_dan_lie_biao);
    }
}
