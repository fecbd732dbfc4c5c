/*
 * Shows the reviews for one car: the list, a picture opening in the image viewer laid over the
 * screen, saving it from the long-press menu, and closing the viewer on back. The second test puts
 * a review with no car or pictures into the row that showed the real one. It checks that nothing
 * of the earlier review is left in that row.
 */
package com.welvilin.newcar.views.car;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welvilin.newcar.R;
import com.welvilin.newcar.custom.BottomMenuFragment;
import com.welvilin.newcar.service.pojo.getList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.welvilin.newcar.views.car.Cars.await;
import static com.welvilin.newcar.views.car.Cars.open;
import static com.welvilin.newcar.views.car.Cars.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** PublicPraiseActivity: the car's reviews, a picture opening in the viewer, saving it from there. */
@RunWith(RobolectricTestRunner.class)
public class PublicPraiseTest {

    @Test
    public void reviewsOfTheCarAndTheirPicturesCanBeViewedAndSaved() {
        // Storage permissions are granted up front so the save from the menu can write the
        // picture.
        shadowOf(Cars.ctx()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PublicPraiseActivity a = open(PublicPraiseActivity.class, "id", "101");
        await(() -> a.listData.size() == 1);
        assertEquals("共1条", a.count.getText().toString());
        assertEquals(101, a.listData.get(0).getCar().getId());

        RecyclerView images = row(a.listview, 0).findViewById(R.id.img_listview);
        row(images, 0).findViewById(R.id.draweeView).performClick();
        ViewGroup content = a.findViewById(android.R.id.content);
        // The viewer is the last child of the content view, and the same view is checked again
        // after back.
        View watcher = content.getChildAt(content.getChildCount() - 1);
        assertEquals(View.VISIBLE, watcher.getVisibility());
        // A frame passes before the long-press so the viewer's pages are laid out.
        Cars.frame();
        ((ViewGroup) ((ViewGroup) watcher).getChildAt(0)).getChildAt(0).performLongClick();
        // The menu fragment is added by a transaction, so pending transactions run before it is
        // looked up by tag.
        a.getFragmentManager().executePendingTransactions();
        BottomMenuFragment menu = (BottomMenuFragment) a.getFragmentManager().findFragmentByTag("BottomMenuFragment");
        ListView items = menu.getView().findViewById(R.id.lv_menu);
        // The menu's first item is built straight from its adapter, and clicking it saves the
        // picture.
        TextView save = items.getAdapter().getView(0, null, items).findViewById(R.id.menu_item);
        assertEquals("保存图片", save.getText().toString());
        save.performClick();
        await(() -> "图片保存成功".equals(ShadowToast.getTextOfLatestToast()));

        // The first back closes the viewer without finishing the screen; only the second back
        // finishes it.
        a.onBackPressed();
        assertEquals(View.GONE, watcher.getVisibility());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    /** A review with no car and no pictures, bound into the row that showed another review. */
    @Test
    public void aReviewWithNoCarOrPicturesShowsNoneOfTheReviewItsRowShowedBefore() {
        PublicPraiseActivity a = open(PublicPraiseActivity.class, "id", "101");
        await(() -> a.listData.size() == 1);
        assertEquals(1, ((RecyclerView) row(a.listview, 0).findViewById(R.id.img_listview)).getAdapter().getItemCount());
        // The new review goes in at position 0, so after notifyDataSetChanged row 0 is rebound
        // from the holder that showed the real review.
        a.listData.add(0, new Gson().fromJson("{id:9,content:'无车口碑',heads:[],images:[]}",
                getList.DataBean.class));
        a.listview.getAdapter().notifyDataSetChanged();
        View r = row(a.listview, 0);
        assertEquals("无车口碑", ((TextView) r.findViewById(R.id.content)).getText().toString());
        assertEquals("", ((TextView) r.findViewById(R.id.car_name)).getText().toString());
        // A review with no pictures leaves the inner list with no adapter at all, and the car
        // button starts no screen.
        assertNull(((RecyclerView) r.findViewById(R.id.img_listview)).getAdapter());
        r.findViewById(R.id.btn_hecar).performClick();
        assertNull(Cars.next(a));
    }
}
