/*
 * Exercises StarBuyCarActivity's drop-down tabs, search box, ad images and launch extras under
 * Robolectric, awaiting listData after each change because the list reloads asynchronously. The
 * drop-down choices build on each other. After a brand, a level and one filter option empty the
 * list, resetting the brand to all brings back two cars, not the full first page. Extras from
 * other screens preselect the brand, price or search text. img2 and moreCar hand over to
 * MainActivity's car tab and finish this screen.
 */
package com.welvilin.newcar.views.car;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.welvilin.newcar.R;
import com.welvilin.newcar.custom.drop.Contacts;
import com.welvilin.newcar.views.MainActivity;
import com.welvilin.newcar.views.TopActivity;
import com.welvilin.newcar.views.WebDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


import static com.welvilin.newcar.views.car.Cars.await;
import static com.welvilin.newcar.views.car.Cars.click;
import static com.welvilin.newcar.views.car.Cars.next;
import static com.welvilin.newcar.views.car.Cars.nextClass;
import static com.welvilin.newcar.views.car.Cars.open;
import static com.welvilin.newcar.views.car.Cars.signIn;
import static com.welvilin.newcar.views.car.Cars.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** StarBuyCarActivity: the drop-down's sort, brand, level and filter tabs, the search box, the ad images, the extras. */
@RunWith(RobolectricTestRunner.class)
public class StarBuyCarTest {

    /** Opens drop-down tab i and answers its page. */
    static View tab(StarBuyCarActivity a, int i) {
        ((ViewGroup) a.mDropDownMenu.getChildAt(0)).getChildAt(i).performClick();
        // Child 0 of the menu is the tab strip, and the pages sit in the third child of child 2;
        // tab and page share the index i.
        return ((ViewGroup) ((ViewGroup) a.mDropDownMenu.getChildAt(2)).getChildAt(2)).getChildAt(i);
    }

    static String tabText(StarBuyCarActivity a, int i) {
        return ((TextView) ((ViewGroup) a.mDropDownMenu.getChildAt(0)).getChildAt(i)).getText().toString();
    }

    static void pick(View page, String text) {
        // A page holds either a grid or a list; the grid is tried first and the list is the
        // fallback.
        AbsListView lv = page.findViewById(page.findViewById(R.id.gridview) != null ? R.id.gridview : R.id.listview);
        Adapter ad = lv.getAdapter();
        for (int i = 0; i < ad.getCount(); i++) {
            Object o = ad.getItem(i);
            // Brand rows are Contacts and are compared by name, while other adapters' items must
            // equal the text directly, as Strings do.
            if (text.equals(o instanceof Contacts ? ((Contacts) o).getName() : o)) {
                // The view argument is null; position and id are both i.
                lv.performItemClick(null, i, i);
                return;
            }
        }
        // Failing at once when no item matches gives a clear message instead of a later await that
        // never succeeds.
        throw new AssertionError("no " + text);
    }

    @Test
    public void eachTabReloadsTheListAndSoDoesTheSearch() {
        StarBuyCarActivity a = open(StarBuyCarActivity.class);
        await(() -> a.listData.size() == 10);
        // Sorting by lowest price is expected to put car 801 first, to show the choice on tab 0
        // and to close the menu.
        pick(tab(a, 0), "车价最低");
        await(() -> a.listData.get(0).getId() == 801);
        assertEquals("车价最低", tabText(a, 0));
        assertFalse(a.mDropDownMenu.isShowing());

        View brands = tab(a, 1);
        // The brand page fills asynchronously, so nine entries are awaited before picking;
        // otherwise pick() could miss the brand.
        await(() -> ((AbsListView) brands.findViewById(R.id.listview)).getAdapter().getCount() == 9);
        pick(brands, "本田");
        await(() -> a.listData.size() == 2);
        assertEquals(302, a.listData.get(0).getId());
        assertEquals("本田", tabText(a, 1));

        pick(tab(a, 2), "紧凑型车");
        await(() -> a.listData.size() == 1);

        View filter = tab(a, 3);
        RecyclerView groups = filter.findViewById(R.id.listview);
        await(() -> groups.getAdapter() != null);
        // Group 3 is expanded and its first option ticked. Confirming with btn_ok on top of the
        // brand and level choices leaves no cars, so no_data shows.
        tap(groups, 3);
        tap(groups.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.child_listview), 0);
        filter.findViewById(R.id.btn_ok).performClick();
        await(() -> a.no_data.getVisibility() == View.VISIBLE);

        ((AbsListView) tab(a, 1).findViewById(R.id.listview)).performItemClick(null, 0, 0); // 全部品牌
        // Position 0 is the all-brands entry; the brand tab falls back to its default label and
        // the list returns to two cars.
        await(() -> a.listData.size() == 2);
        assertEquals("品牌", tabText(a, 1));

        a.etSearch.setText("朗逸");
        // The search runs on the IME search action, not on text change; the keyword matches the
        // single car 601.
        a.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> a.listData.size() == 1);
        tap(a.listview, 0);
        assertEquals("601", next(a).getStringExtra("id"));
    }

    @Test
    public void brandPriceAndKeywordFromOtherScreensAndTheAdImages() {
        // Each extra preselects the list: a brand gives two cars and its name on tab 1, a price
        // range gives four, and a search string gives one and fills the search box.
        StarBuyCarActivity a = open(StarBuyCarActivity.class, "brandName", "奥迪", "brandId", "1");
        await(() -> a.listData.size() == 2);
        assertEquals("奥迪", tabText(a, 1));
        StarBuyCarActivity b = open(StarBuyCarActivity.class, "price", "10-15万");
        await(() -> b.listData.size() == 4);
        StarBuyCarActivity c = open(StarBuyCarActivity.class, "searchStr", "宝马");
        await(() -> c.listData.size() == 1);
        assertEquals("宝马", c.etSearch.getText().toString());

        click(a.img1);
        assertEquals(TopActivity.class.getName(), nextClass(a));
        // The ad images arrive asynchronously, so img3 is clicked repeatedly until the started
        // intent carries a url; only then is the final click checked.
        await(() -> {
            click(a.img3);
            Intent i = next(a);
            return i.getStringExtra("url") != null;
        });
        click(a.img3);
        Intent web = next(a);
        assertEquals(WebDetailsActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.example.com/filter", web.getStringExtra("url"));
    }

    @Test
    public void leavingBeforeTheAdImagesArriveCrashesNothing() {
        ActivityController<StarBuyCarActivity> c = Robolectric.buildActivity(StarBuyCarActivity.class);
        // The activity is set up while the ad-image request is outstanding, and the shared helper
        // then answers it after the screen is gone.
        Cars.leftBeforeTheAnswers(c, c::setup, "dddc_manage/config/adimg/getFilterAdImg");
    }

    @Test
    public void theRecommendImageAndMoreCarsGoToTheCarTab() {
        signIn("13900000824");
        // MainActivity is built first so img2 and moreCar can switch its embedded tab to
        // CarListActivity; StarBuyCarActivity finishes itself each time.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StarBuyCarActivity a = open(StarBuyCarActivity.class);
        click(a.img2);
        assertEquals(CarListActivity.class, main.getLocalActivityManager().getCurrentActivity().getClass());
        assertTrue(a.isFinishing());
        ((RadioButton) main.findViewById(R.id.rb_a)).performClick();
        // A search that matches nothing shows no_data, where the moreCar button is reached.
        StarBuyCarActivity b = open(StarBuyCarActivity.class, "searchStr", "没有这款车");
        await(() -> b.no_data.getVisibility() == View.VISIBLE);
        click(b.moreCar);
        assertEquals(CarListActivity.class, main.getLocalActivityManager().getCurrentActivity().getClass());
        assertTrue(b.isFinishing());
    }

    /** A filter option picked in a group stays marked when the group's row is bound again. */
    @Test
    public void aPickedFilterOptionStaysMarkedWhenItsGroupIsBoundAgain() {
        StarBuyCarActivity a = open(StarBuyCarActivity.class);
        await(() -> a.listData.size() == 10);
        RecyclerView groups = tab(a, 3).findViewById(R.id.listview);
        await(() -> groups.getAdapter() != null);
        // Option 1 of group 3 is picked, and then row 3 is rebound; the option list is read again
        // from the rebound row, not from the old view.
        tap((RecyclerView) Cars.row(groups, 3).findViewById(R.id.child_listview), 1);
        groups.getAdapter().notifyItemChanged(3);
        RecyclerView options = Cars.row(groups, 3).findViewById(R.id.child_listview);
        // The picked option's name is white, while option 0, not picked, keeps the #333333 colour.
        assertEquals(android.graphics.Color.WHITE, ((TextView) Cars.row(options, 1).findViewById(R.id.name)).getCurrentTextColor());
        assertEquals(android.graphics.Color.parseColor("#333333"), ((TextView) Cars.row(options, 0).findViewById(R.id.name)).getCurrentTextColor());
    }
}
