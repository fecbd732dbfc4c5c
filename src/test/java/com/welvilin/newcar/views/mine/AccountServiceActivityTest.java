/*
 * Robolectric tests sign a user in on the Backend stub, open AccountServiceActivity, tap its
 * log-out or close-account button and answer the confirmation dialog with answer(). Logging out is
 * checked as local only: the prefs are emptied and sign-in opens, while the stub keeps the user.
 * Closing the account is checked on both sides: the stub drops the user, the old token gets 401,
 * and both screens finish. A stale token instead brings the server's sign-in toast and keeps
 * everything.
 */
package com.welvilin.newcar.views.mine;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.welvilin.newcar.Backend;
import com.welvilin.newcar.R;
import com.welvilin.newcar.service.HttpServiceClientJava;
import com.welvilin.newcar.utils.HelpUtils;
import com.welvilin.newcar.utils.UserInfoUtil;
import com.welvilin.newcar.views.MainActivity;
import com.welvilin.newcar.views.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

import static com.welvilin.newcar.views.mine.MineActivityTest.waitFor;
import static com.welvilin.newcar.views.mine.MineActivityTest.frame;
import static com.welvilin.newcar.views.mine.MineActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account service: log out, and close the account on the server; each behind a confirmation. */
@RunWith(RobolectricTestRunner.class)
public class AccountServiceActivityTest {

    /**
     * The latest dialog is the confirmation the button just opened; frame() runs after the click
     * and before the caller's checks.
     */
    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        frame();
    }

    @Test
    public void logOutAsksThenClearsThePreferencesAndOpensSignIn() {
        Context ctx = RuntimeEnvironment.getApplication();
        Store.User u = Backend.signIn(ctx, "13600136041");
        // Nickname and uid are set here so the checks after log-out can see them cleared to "".
        HelpUtils.setValue("userinfo", "nickname", "小林", ctx);
        HelpUtils.setValue("userinfo", "uid", "7", ctx);
        AccountServiceActivity a = Robolectric.buildActivity(AccountServiceActivity.class).setup().get();

        click(a.findViewById(R.id.btn_exit));
        // The negative button leaves the session as it was and starts no screen.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(UserInfoUtil.isLogin(ctx));
        assertNull(shadowOf(a).getNextStartedActivity());

        click(a.findViewById(R.id.btn_exit));
        // The positive button empties token, nickname and uid, opens LoginActivity and finishes
        // this screen.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(UserInfoUtil.isLogin(ctx));
        assertEquals("", UserInfoUtil.getToken(ctx));
        assertEquals("", UserInfoUtil.getNickName(ctx));
        assertEquals("", UserInfoUtil.getUid(ctx));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        // logging out is local: the account stays on the server
        assertEquals(u, Backend.get().store.usersByPhone.get("13600136041"));
    }

    @Test
    public void closingTheAccountRemovesTheUserOnTheServer() {
        Context ctx = RuntimeEnvironment.getApplication();
        Store.User u = Backend.signIn(ctx, "13600136042");
        // MainActivity is built first so the test can check that closing the account finishes it
        // too.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AccountServiceActivity a = Robolectric.buildActivity(AccountServiceActivity.class).setup().get();

        click(a.findViewById(R.id.btn_zhuxiao));
        answer(DialogInterface.BUTTON_POSITIVE);
        // Closing goes through the server, so the test waits for the success toast before checking
        // the result.
        waitFor(() -> "注销成功".equals(ShadowToast.getTextOfLatestToast()));

        assertNull(Backend.get().store.usersByPhone.get("13600136042"));
        // The old token is asked for user info again; blockingFirst waits for the answer, which is
        // 401 now that the user is gone.
        assertEquals(401, HttpServiceClientJava.getInstance().getUserinfo(u.token).blockingFirst().getCode());
        assertFalse(UserInfoUtil.isLogin(ctx));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void aRefusedClosingKeepsTheSession() {
        Context ctx = RuntimeEnvironment.getApplication();
        Backend.signIn(ctx, "13600136043");
        // A token the stub does not know makes the close request fail with the server's message.
        HelpUtils.setValue("userinfo", "token", "stale", ctx);
        AccountServiceActivity a = Robolectric.buildActivity(AccountServiceActivity.class).setup().get();

        click(a.findViewById(R.id.btn_zhuxiao));
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));

        // After the refusal the local session, the screen and the server's user are all kept.
        assertTrue(UserInfoUtil.isLogin(ctx));
        assertFalse(a.isFinishing());
        assertTrue(Backend.get().store.usersByPhone.containsKey("13600136043"));
    }
}
