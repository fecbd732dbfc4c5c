/*
 * Lets the user type one value and hand it back to the calling screen. The next button returns the
 * trimmed text as the "content" extra with RESULT_OK. The delete button only clears the field.
 */
package com.welvilin.newcar.views.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvilin.newcar.R;
import com.welvilin.newcar.base.BaseActivity;

public class EditActivity extends BaseActivity {

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.delete)
    RelativeLayout delete;
    @BindView(R.id.btn_next)
    Button btnNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_edit);
        ButterKnife.bind(this);
        initTitle();
    }

    private void initTitle() {
        setTitle("请填写");
        setContent_color(Color.parseColor("#ffffff"));
        // Finishing here without setResult leaves the caller with RESULT_CANCELED and no data.
        getLeftMenu().setOnClickListener(v -> finish());
    }

    @OnClick({R.id.delete, R.id.btn_next})
    public void onViewClicked(View view) {
        // Other view ids are ignored, since the switch has no default case.
        switch (view.getId()) {
            case R.id.delete:
                etContent.setText("");
                break;

            case R.id.btn_next:
                Intent intent = new Intent();
                // Trimming means input "  abc " comes back as "abc", and input made only of spaces
                // comes back as an empty string.
                intent.putExtra("content", etContent.getText().toString().trim());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
