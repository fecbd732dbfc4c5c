/*
 * Pages through a fixed image list in a ViewPager; the pager and every page send taps to one
 * onClick, which moves one page forward or, on the last page, replaces this screen with login. The
 * pages array is the single source for the adapter's count, images and button labels.
 */
package com.welvilin.newcar.views;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvilin.newcar.R;
import com.welvilin.newcar.base.BaseActivity;
import com.welvilin.newcar.utils.HelpUtils;
import com.welvilin.newcar.views.login.LoginActivity;

/**
 * 引导页：首次启动同意协议后由 SplashActivity 打开。可滑动翻页，点击翻到下一页，最后一页点击进入登录。
 */
public class BootPageActivity extends BaseActivity {
    @BindView(R.id.in_viewpager)
    ViewPager mIn_vp;

    /**
     * Array order is display order; adding an entry adds a page and moves the "立即体验" label and the
     * exit to the new last page.
     */
    private final int[] pages = {R.drawable.boot_page_1, R.drawable.boot_page_2, R.drawable.boot_page_3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_boot_page);
        ButterKnife.bind(this);
        hideTitleView();
        mIn_vp.setAdapter(new BootAdapter());
    }

    @OnClick(R.id.in_viewpager)
    public void onClick(View view) {
        int current = mIn_vp.getCurrentItem();
        // With three pages, taps on pages 0 and 1 move to pages 1 and 2, and a tap on page 2 opens
        // login.
        if (current < pages.length - 1) {
            mIn_vp.setCurrentItem(current + 1);
        } else {
            // 引导页只在首次启动显示，之后进入登录
            HelpUtils.startActivityFinsh(this, LoginActivity.class);
        }
    }

    private class BootAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity check is the
            // match.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view is not attached on inflate because it is added to the container explicitly
            // below.
            View page = LayoutInflater.from(BootPageActivity.this).inflate(R.layout.item_boot_page, container, false);
            ImageView img = page.findViewById(R.id.boot_img);
            TextView text = page.findViewById(R.id.boot_text);
            img.setImageResource(pages[position]);
            text.setText(position == pages.length - 1 ? "立即体验" : "下一页");
            // ViewPager 自身不把点按当作点击，页面的点击交给 onClick
            page.setOnClickListener(v -> onClick(mIn_vp));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the view that instantiateItem returned, so it can be removed directly.
            container.removeView((View) object);
        }
    }
}
