/*
 * Opens TopActivity with a board name and switches boards through the tag list. The named board
 * must be the first tag. Depending on the board, rows open ResultCarActivity with a series id or
 * StarBuyCarActivity with a brand. The waits expect three, eight and then three rows.
 */
package com.welvilin.newcar.views;

import android.content.Intent;
import android.widget.TextView;

import com.welvilin.newcar.R;
import com.welvilin.newcar.views.car.ResultCarActivity;
import com.welvilin.newcar.views.car.StarBuyCarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.welvilin.newcar.views.car.Cars.next;
import static com.welvilin.newcar.views.car.Cars.open;
import static com.welvilin.newcar.views.car.Cars.tap;
import static com.welvilin.newcar.views.home.Screens.await;
import static com.welvilin.newcar.views.home.Screens.row;
import static org.junit.Assert.assertEquals;

/** TopActivity: the board named by the caller first, the tags switching the board, a row opening its list. */
@RunWith(RobolectricTestRunner.class)
public class TopTest {

    @Test
    public void theTagsSwitchTheBoardAndARowOpensItsList() {
        TopActivity a = open(TopActivity.class, "name", "SUV销量榜");
        await(() -> a.listData.size() == 3);
        assertEquals("SUV销量榜", a.tagList.get(0).getName());
        assertEquals("CS75 PLUS", a.listData.get(0).getSeries_name());
        // Monthly sales appear in full-width brackets on the count view.
        assertEquals("（月销：240）", ((TextView) row(a.topListview, 0).findViewById(R.id.count)).getText().toString());
        tap(a.topListview, 0);
        assertEquals("51", next(a).getStringExtra("chexiId"));

        // Tag 6's board lists brands, so its rows open StarBuyCarActivity.
        tap(a.tagListview, 6);
        await(() -> a.listData.size() == 8);
        tap(a.topListview, 1);
        Intent brand = next(a);
        assertEquals(StarBuyCarActivity.class.getName(), brand.getComponent().getClassName());
        assertEquals("本田", brand.getStringExtra("brandName"));
        assertEquals("3", brand.getStringExtra("brandId"));

        tap(a.tagListview, 3);
        // The series name ties the wait to tag 3's board rather than to any three-row list.
        await(() -> a.listData.size() == 3 && "秦PLUS".equals(a.listData.get(0).getSeries_name()));
        tap(a.topListview, 2);
        Intent series = next(a);
        assertEquals(ResultCarActivity.class.getName(), series.getComponent().getClassName());
        assertEquals("81", series.getStringExtra("chexiId"));
    }
}
