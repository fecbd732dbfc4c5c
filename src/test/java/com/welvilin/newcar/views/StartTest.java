/*
 * Walks the launch and sign-in screens against Backend and its stub server under Robolectric.
 * splash advances the main looper in half-second steps until the splash screen shows a dialog or
 * starts a screen. The tests then read the started-activity queue, where next consumes an entry
 * and peek leaves it in place. Sign-in happens either through LoginActivity and LoginVerActivity
 * or directly with Backend.signIn, and the data and userinfo preferences carry the first-launch
 * flag and the token. The update test sets the answer for the version-check path before
 * MainActivity is built, so the screen's check gets it.
 */
package com.welvilin.newcar.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import com.welvilin.newcar.Backend;
import com.welvilin.newcar.R;
import com.welvilin.newcar.views.car.CarListActivity;
import com.welvilin.newcar.views.car.CustomCarActivity;
import com.welvilin.newcar.views.home.HomePageActivity;
import com.welvilin.newcar.views.login.LoginActivity;
import com.welvilin.newcar.views.login.LoginVerActivity;
import com.welvilin.newcar.views.login.OAuthActivity;
import com.welvilin.newcar.views.mine.MineActivity;
import com.yanzhenjie.permission.PermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: first launch, a signed-in launch, SMS and one-key sign-in, and the five tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Runs the splash screen until it has answered upLineSwitch and its 2.5 s delay has passed. */
    static SplashActivity splash() {
        // The backend is got before the splash screen is built, so it exists before the screen's
        // first request.
        Backend.get();
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Backend.waitFor(() -> {
            // Each round moves the looper clock 500 ms, so the 2.5 s delay needs at least five
            // rounds. Either outcome ends the wait: the agreement dialog on a first launch, or a
            // started screen otherwise.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return ShadowDialog.getLatestDialog() != null || shadowOf(a).peekNextStartedActivity() != null;
        });
        return a;
    }

    /**
     * Consumes the next started intent and answers its class name, or null if nothing was started,
     * for comparing with getName.
     */
    static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void firstLaunchAsksForTheAgreementThenShowsTheBootPages() {
        SplashActivity a = splash();
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.yes);
        assertNotNull(dialog);
        // Nothing starts until the agreement is accepted.
        assertNull(shadowOf(a).peekNextStartedActivity());
        dialog.performClick();
        assertEquals(BootPageActivity.class.getName(), next(a));
        // The default true makes this fail unless accepting wrote APP_START false into the data
        // preferences.
        assertFalse(a.getSharedPreferences("data", Context.MODE_PRIVATE).getBoolean("APP_START", true));

        BootPageActivity boot = Robolectric.buildActivity(BootPageActivity.class).setup().get();
        int pages = boot.mIn_vp.getAdapter().getCount();
        // Every click but the last leaves the queue empty; the last one opens LoginActivity.
        for (int i = 0; i < pages; i++) {
            assertNull(shadowOf(boot).peekNextStartedActivity());
            boot.onClick(boot.mIn_vp);
        }
        assertEquals(LoginActivity.class.getName(), next(boot));
    }

    @Test
    public void aSignedInUserGoesStraightToMain() {
        Context ctx = RuntimeEnvironment.getApplication();
        // APP_START false skips the agreement, so splash ends on a started screen; commit writes
        // synchronously, before the splash screen reads the flag.
        ctx.getSharedPreferences("data", Context.MODE_PRIVATE).edit().putBoolean("APP_START", false).commit();
        Backend.signIn(ctx, "13500135001");
        assertEquals(MainActivity.class.getName(), next(splash()));
    }

    @Test
    public void smsSignInRefusesABadPhoneAndAWrongCodeAndReachesMain() {
        Backend.get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.argee)).setChecked(true);
        EditText phone = login.findViewById(R.id.et_phone);
        // A seven-digit number is refused with a toast and starts nothing.
        phone.setText("1234567");
        login.findViewById(R.id.btn_next).performClick();
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).peekNextStartedActivity());

        phone.setText("13500135002");
        // Idling runs posted main-thread work before the second click.
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.btn_next).performClick();
        Intent toCode = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginVerActivity.class.getName(), toCode.getComponent().getClassName());

        LoginVerActivity ver = Robolectric.buildActivity(LoginVerActivity.class, toCode).setup().get();
        // The test reads the code the stub store recorded for this phone instead of an SMS.
        Backend.waitFor(() -> Backend.get().store.codes.containsKey("13500135002"));
        String code = Backend.get().store.codes.get("13500135002");
        EditText etCode = ver.findViewById(R.id.et_code);
        // A wrong code is derived from the real one: 111111 if the real one is 000000, else
        // 000000, so the two always differ.
        etCode.setText(code.equals("000000") ? "111111" : "000000");
        ver.findViewById(R.id.btn_login).performClick();
        Backend.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(ver).peekNextStartedActivity());

        etCode.setText(code);
        shadowOf(Looper.getMainLooper()).idle();
        ver.findViewById(R.id.btn_login).performClick();
        Backend.waitFor(() -> shadowOf(ver).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), next(ver));
        // Reaching main also finishes the login screen opened earlier.
        assertTrue(login.isFinishing());
        // The token saved under userinfo must be the one the store holds for this phone's user.
        assertEquals(Backend.get().store.usersByPhone.get("13500135002").token,
                ver.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("token", null));
    }

    @Test
    public void oneKeySignInFallsBackToSmsSignIn() {
        Backend.get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_auto_login).performClick();
        assertEquals(OAuthActivity.class.getName(), next(login));

        OAuthActivity oauth = Robolectric.buildActivity(OAuthActivity.class).setup().get();
        Intent ask = shadowOf(oauth).getNextStartedActivity();
        // OAuthActivity asks for permissions through the library's PermissionActivity;
        // resolveActivity confirms the manifest declares that screen, so a real start could
        // succeed.
        assertEquals(PermissionActivity.class.getName(), ask.getComponent().getClassName());
        assertNotNull(oauth.getPackageManager().resolveActivity(ask, 0));
        String[] perms = {"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        // Both permissions are granted up front, matching the grant results of 0,
        // PackageManager.PERMISSION_GRANTED, passed below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
        // the library's screen first settles the rationale, then starts itself again to ask
        Robolectric.buildActivity(PermissionActivity.class, ask).setup();
        // This second screen is built from the intent the first one started.
        PermissionActivity p = Robolectric.buildActivity(PermissionActivity.class, shadowOf(oauth).getNextStartedActivity()).setup().get();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(p).getNextStartedActivity().getAction());
        // The result is delivered by hand with request code 1.
        p.onRequestPermissionsResult(1, perms, new int[]{0, 0});
        Backend.waitFor(() -> shadowOf(oauth).peekNextStartedActivity() != null);
        // With both permissions granted, OAuthActivity still starts LoginActivity, the SMS
        // sign-in.
        assertEquals(LoginActivity.class.getName(), next(oauth));
    }

    @Test
    public void theFiveTabsShowTheirScreens() {
        Backend.signIn(RuntimeEnvironment.getApplication(), "13500135003");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(HomePageActivity.class, main.getLocalActivityManager().getCurrentActivity().getClass());
        // The tabs are clicked in the order b, c, d, e, a, so the last click comes back home after
        // leaving it; screens matches tabs index by index.
        int[] tabs = {R.id.rb_b, R.id.rb_c, R.id.rb_d, R.id.rb_e, R.id.rb_a};
        Class<?>[] screens = {CarListActivity.class, CustomCarActivity.class, InfomationActivity.class, MineActivity.class,
                HomePageActivity.class};
        for (int i = 0; i < tabs.length; i++) {
            ((RadioButton) main.findViewById(tabs[i])).performClick();
            // Idling lets the switch finish before the current child activity is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i], main.getLocalActivityManager().getCurrentActivity().getClass());
        }
    }

    @Test
    public void aServerVersionOfThreeNumbersAboveTheAppsOffersTheUpdate() {
        Backend.signIn(RuntimeEnvironment.getApplication(), "13500135004");
        // The answer names version 1.0.1, three dot-separated numbers, which the test expects the
        // app to treat as newer and offer as an update.
        Backend.answerNext("dddc_manage/app/version/checkVersion", req -> {
            Map<String, Object> v = new HashMap<>();
            v.put("version", "1.0.1");
            v.put("path", "apk");
            v.put("description", "修复已知问题");
            return StubServer.ok(v);
        });
        Robolectric.buildActivity(MainActivity.class).setup();
        // The wait asks for tv_title, so any other dialog shown first does not end it.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_title) != null);
        assertEquals("版本更新", Ui.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_title));
    }
}
