package com.welvilin.newcar;

import android.content.Context;
import android.os.Looper;

import com.welvilin.newcar.base.T;
import com.welvilin.newcar.service.HttpServiceClientImg;
import com.welvilin.newcar.service.HttpServiceClientJava;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import stubserver.Store;
import io.reactivex.plugins.RxJavaPlugins;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The stub server of the tests, started once per JVM, with the app's service roots and T's pages pointed at it. */
public final class Backend {
    private static StubServer server;
    private static final Set<String> held = ConcurrentHashMap.newKeySet();

    private Backend() {
    }

    public static synchronized StubServer get() {
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            HttpServiceClientJava.URLRoot = server.url();
            HttpServiceClientImg.URLRoot = server.url() + "app/";
            T.YONGHUXIEYI = server.url() + "aggr/us.html";
            T.YINSIZHENGCE = server.url() + "aggr/ys.html";
            T.GOUCHEXIEYI = server.url() + "aggr/bc.html";
            System.setProperty("versionchecklib.url", server.url() + "dddc_manage/app/version/checkVersion");
        }
        return server;
    }

    /** The server's next answer at the path is an HTTP 500, as a request that failed; later ones are served as before. */
    public static void failNext(String path) {
        StubServer.Handler h = handler(path);
        get().route(path, req -> {
            get().route(path, h);
            throw new IllegalStateException("failed for the test");
        });
    }

    /**
     * The server holds its next answer at the path until the returned Runnable runs, and serves other requests
     * meanwhile; later ones are served as before.
     */
    public static Runnable holdNext(String path) {
        StubServer.Handler h = handler(path);
        boolean[] released = {false};
        Object lock = get().store;
        get().route(path, req -> {
            get().route(path, h);
            held.add(path);
            // the server answers under the store's lock: waiting on it lets the other requests through
            try {
                while (!released[0]) {
                    lock.wait();
                }
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return h.handle(req);
        });
        return () -> {
            synchronized (lock) {
                released[0] = true;
                lock.notifyAll();
            }
        };
    }

    /** Waits until the server holds the request at the path that holdNext set up for. */
    public static void waitHeld(String path) {
        waitFor(() -> held.remove(path));
    }

    /** The server's next answer at the path comes from the handler; later ones are served as before. */
    public static void answerNext(String path, StubServer.Handler once) {
        StubServer.Handler h = handler(path);
        get().route(path, req -> {
            get().route(path, h);
            return once.handle(req);
        });
    }

    /**
     * Releases answers held for a screen that is gone and runs the main looper a second: what their observers
     * throw reaches RxJava's error handler (on a phone, the app's crash), and fails the test here.
     */
    public static void answerAfterGone(Runnable... releases) {
        List<Throwable> thrown = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(thrown::add);
        try {
            for (Runnable release : releases) {
                release.run();
            }
            long end = System.currentTimeMillis() + 1000;
            waitFor(() -> System.currentTimeMillis() > end);
        } finally {
            RxJavaPlugins.reset();
        }
        assertEquals(new ArrayList<>(), thrown);
    }

    @SuppressWarnings("unchecked")
    private static StubServer.Handler handler(String path) {
        try {
            Field routes = StubServer.class.getDeclaredField("routes");
            routes.setAccessible(true);
            return ((Map<String, StubServer.Handler>) routes.get(get())).get(path);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Signs the phone's user in on the server and stores the session as LoginVerActivity does. */
    public static Store.User signIn(Context ctx, String phone) {
        Store.User u;
        synchronized (get().store) {
            u = get().store.signIn(phone);
        }
        ctx.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit()
                .putString("islogin", "1").putString("token", u.token).putString("username", phone).commit();
        return u;
    }

    /**
     * Runs the main looper, moving its clock 20 ms a step so that layouts and shown dialogs let messages
     * through, until the condition holds (answers from the server arrive on it); 20 s at most.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
