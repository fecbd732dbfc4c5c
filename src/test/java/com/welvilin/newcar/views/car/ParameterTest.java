package com.welvilin.newcar.views.car;

import android.support.v7.widget.LinearLayoutManager;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.welvilin.newcar.views.car.Cars.await;
import static com.welvilin.newcar.views.car.Cars.open;
import static com.welvilin.newcar.views.car.Cars.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** ParameterActivity: the car's parameter groups as tags; a tag scrolls the list to its group. */
@RunWith(RobolectricTestRunner.class)
public class ParameterTest {

    @Test
    public void groupsShowAsTagsAndATagScrollsToItsGroup() {
        ParameterActivity a = open(ParameterActivity.class, "id", "402");
        await(() -> a.paramerAdapter.getItemCount() == 4);
        assertEquals(Arrays.asList("基本信息", "电动机", "变速箱", "金融方案"), a.tagsListData);
        LinearLayoutManager lm = (LinearLayoutManager) a.listview.getLayoutManager();
        Cars.frame();
        assertTrue(lm.findLastVisibleItemPosition() < 3);
        tap(a.tagListview, 3);
        // the smooth scroll moves a step a frame (frames may wait until the clock passes an earlier test's last frame)
        for (int i = 0; i < 4000 && lm.findLastVisibleItemPosition() < 3; i++) {
            Cars.frame();
        }
        assertEquals(3, lm.findLastVisibleItemPosition());
    }

    @Test
    public void anUnknownCarIsRefused() {
        open(ParameterActivity.class, "id", "999");
        await(() -> "车辆不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
