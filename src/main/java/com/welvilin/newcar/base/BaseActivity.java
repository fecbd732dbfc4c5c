/*
 * Base screen that other activities extend. onCreate installs a shared layout with a title bar and
 * an empty content container, tints the status bar and caches the title-bar views, so subclasses
 * can fill the content and change the bar. Subclasses must call super.onCreate before
 * setContentLayout or any title helper, because those fields are null until then. Most helpers
 * check for null and then do nothing, but setTitle(int) has no check and needs onCreate to have
 * run. It also offers a centred toast, a snackbar and a keyboard hider, and keeps the most
 * recently created instance in a static field.
 */
package com.welvilin.newcar.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welvilin.newcar.R;
import com.githang.statusbar.StatusBarCompat;

public class BaseActivity extends AppCompatActivity {

    /**
     * Set in onCreate to whichever instance was created last, and nothing here clears it, so it
     * can point at an activity that has since been destroyed.
     */
    public static BaseActivity getInstance;
    private TextView tv_title;
    private RelativeLayout btn_left;

    private Button btn_right;
    private LinearLayout ly_content;
    /**
     * Holds the view inflated by setContentLayout(int); it stays null if only the View overload is
     * used.
     */
    private View contentView;

    private RelativeLayout titleView;

    public BaseActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base layout must be set before the findViewById calls below, which look up the title
        // bar and content container inside it.
        setContentView(R.layout.activity_base);
        getInstance = this;
        // 设置状态栏颜色
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.n_bg));
        titleView = findViewById(R.id.title_view);
        tv_title = titleView.findViewById(R.id.tv_title);
        btn_left = titleView.findViewById(R.id.rl_left);
        btn_right = titleView.findViewById(R.id.btn_right);
        ly_content = findViewById(R.id.ly_content);

    }


    /**
     * Shows the text in a short toast placed at the centre of the screen instead of the default
     * bottom position.
     */
    public void tc(String string) {
        Toast toast = Toast.makeText(getApplicationContext(), string, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public void sna(View view, String string) {
        try {
            // Any exception from Snackbar is printed and swallowed, so callers never see it.
            Snackbar.make(view, string, Snackbar.LENGTH_LONG).show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /*
     * 隐藏软键盘
     */
    public void hideSoftKeyboard(Activity activity) {
        try {
            // Works only when some view in that activity has focus, because the keyboard is hidden
            // from that view's window token; with no focused view nothing happens.
            View view = activity.getCurrentFocus();
            if (view != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // HIDE_NOT_ALWAYS still leaves the keyboard up if it was opened with SHOW_FORCED.
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Each call appends another child to ly_content instead of replacing the earlier one, and
     * contentView tracks only the latest.
     */
    public void setContentLayout(int contentId) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent drops the root's own layout params, which is why
        // fill-parent params are set on the next lines.
        contentView = inflater.inflate(contentId, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentView.setLayoutParams(params);
        // Clears the inflated root's background so the container colour from setContent_color
        // shows through.
        contentView.setBackgroundDrawable(null);
        if (ly_content != null) {
            ly_content.addView(contentView);
        }
    }

    /**
     * Adds the view with whatever layout params it already has and leaves contentView unchanged.
     */
    public void setContentLayout(View view) {
        if (ly_content != null) {
            ly_content.addView(view);
        }
    }

    public View getLyContentView() {
        return contentView;
    }


    public RelativeLayout getLeftMenu() {
        return this.btn_left;
    }

    public Button getRightMenu() {
        return this.btn_right;
    }


    public void setTitle(String string) {
        if (tv_title != null) {
            tv_title.setText(string);
        }
    }

    @Override
    public void setTitle(int resId) {
        tv_title.setText(getString(resId));
    }

    public void setbtn_leftRes(int res) {
        if (btn_left != null) {
            btn_left.setBackgroundResource(res);
        }
    }

    public void setbtn_leftRes(Drawable res) {
        if (btn_left != null) {
            btn_left.setBackgroundDrawable(res);
        }
    }

    public void setbtn_rightRes(int res) {
        if (btn_right != null) {
            btn_right.setBackgroundResource(res);
        }
    }


    public void setContent_color(int color) {
        if (ly_content != null) {
            ly_content.setBackgroundColor(color);
        }
    }


    public void setbtn_rightRes(Drawable res) {
        if (btn_right != null) {
            btn_right.setBackgroundDrawable(res);
        }
    }


    public void hideTitleView() {
        if (titleView != null) {
            titleView.setVisibility(View.GONE);
        }
    }

    public void hidebtn_left() {
        if (btn_left != null) {
            btn_left.setVisibility(View.GONE);
        }
    }

    public void hidebtn_right() {
        if (btn_right != null) {
            btn_right.setVisibility(View.GONE);
        }
    }
}
