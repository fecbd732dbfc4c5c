/*
 * Exercises SearchActivity's history and its boards. The first test searches twice, and each
 * search starts StarBuyCarActivity with the typed text under searchStr. It then opens a second
 * SearchActivity to show that the history outlives the screen that wrote it, newest first, and
 * cancels the delete dialog once before confirming it. The second test waits for seven boards and
 * taps into the list nested in each board row, checking the screen and extras that each board's
 * entries lead to.
 */
package com.welvilin.newcar.views;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.welvilin.newcar.R;
import com.welvilin.newcar.views.car.ResultCarActivity;
import com.welvilin.newcar.views.car.StarBuyCarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.welvilin.newcar.views.car.Cars.next;
import static com.welvilin.newcar.views.car.Cars.open;
import static com.welvilin.newcar.views.car.Cars.tap;
import static com.welvilin.newcar.views.home.Screens.await;
import static com.welvilin.newcar.views.home.Screens.click;
import static com.welvilin.newcar.views.home.Screens.goes;
import static com.welvilin.newcar.views.home.Screens.row;
import static org.junit.Assert.assertEquals;

/** SearchActivity: the SQLite search history and the server's sales boards. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void aSearchIsKeptInTheHistoryWhichSearchesAgainAndCanBeDeleted() {
        SearchActivity a = open(SearchActivity.class);
        assertEquals("共0条搜索记录", a.count.getText().toString());
        a.etSearch.setText("朗逸");
        click(a.btnSearch);
        assertEquals("朗逸", goes(a, StarBuyCarActivity.class).getStringExtra("searchStr"));
        a.etSearch.setText("宝马");
        click(a.btnSearch);
        // The second search's intent is taken off the queue so the later check on b reads the
        // history row's intent.
        next(a);

        SearchActivity b = open(SearchActivity.class);
        assertEquals("共2条搜索记录", b.count.getText().toString());
        tap(b.searchListview, 0);
        assertEquals("宝马", goes(b, StarBuyCarActivity.class).getStringExtra("searchStr"));

        click(b.btnDelete);
        // The negative button keeps both entries; only the positive one empties the count and the
        // list.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(2, b.searchListStr.size());
        click(b.btnDelete);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("共0条搜索记录", b.count.getText().toString());
        assertEquals(0, b.searchListview.getAdapter().getItemCount());
    }

    @Test
    public void theSalesBoardsComeFromTheServerAndOpenTheirLists() {
        SearchActivity a = open(SearchActivity.class);
        await(() -> a.dataBeanList.size() == 7);
        assertEquals("轿车销量榜", a.dataBeanList.get(0).getTopName());
        assertEquals(10, a.dataBeanList.get(0).getTopList().size());

        // Board 0's first entry opens ResultCarActivity with a series id, while board 6's opens
        // StarBuyCarActivity with a brand name and id.
        tap(row(a.topListview, 0).findViewById(R.id.top_listview), 0);
        assertEquals("41", goes(a, ResultCarActivity.class).getStringExtra("chexiId"));
        tap(row(a.topListview, 6).findViewById(R.id.top_listview), 0);
        Intent brand = goes(a, StarBuyCarActivity.class);
        assertEquals("比亚迪", brand.getStringExtra("brandName"));
        assertEquals("4", brand.getStringExtra("brandId"));
        // totop on board 1 opens TopActivity named after that board.
        row(a.topListview, 1).findViewById(R.id.totop).performClick();
        assertEquals("SUV销量榜", goes(a, TopActivity.class).getStringExtra("name"));
    }
}
