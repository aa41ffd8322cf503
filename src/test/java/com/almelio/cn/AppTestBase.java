package com.almelio.cn;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.qh.scrblibrary.common.UrlInfoManager;
import com.qh.scrblibrary.common.UserInfoManager;
import com.qh.scrblibrary.entity.AddressInfo;
import com.qh.scrblibrary.entity.UserInfo;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app under Robolectric with the stub server (stubs/server) behind the proxy settings of
 * surefire's argLine; helpers act as a user and wait for the real network threads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h720dp-xhdpi", shadows = AppStart.DeviceGeocoder.class)
public abstract class AppTestBase {

    @Before
    public void startServer() {
        StubServerProcess.ensureStarted();
        // what the splash screen keeps; ApiManager builds its service from it on first use
        UrlInfoManager.getInstance().setBaseUrl(StubServerProcess.baseUrl());
    }

    /**
     * ButterKnife blocks taps until a task it posts to the main looper runs; Robolectric drops
     * that queue between tests, so a test's last tap would block every later test's taps.
     */
    @After
    public void runPostedTasks() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Serves one page on loopback (reached directly, not through the proxy) and returns its
     * address; for the models' parsing of pages the stub server doesn't hold.
     */
    protected static String servePage(String html) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            byte[] body = html.getBytes(StandardCharsets.UTF_8);
            server.createContext("/", exchange -> {
                exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            server.start();
            return "http://127.0.0.1:" + server.getAddress().getPort() + "/page.html";
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds; fails after 30 s (the machine may be busy). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs r on a worker thread, as a model's answer comes, and waits for it to end. */
    protected static void onWorker(Runnable r) {
        Thread t = new Thread(r);
        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets answers that may still come in land for a moment. */
    protected static void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue("no view to click: " + activity.getResources().getResourceEntryName(id), view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static int rows(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The activity this one started last, as a user sees it open (null when none). */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void waitForToast(String expected) {
        waitFor("toast " + expected, () -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A signed-in user, as a login leaves it. */
    protected static void signIn(long id, String phone) {
        UserInfoManager.getInstance().saveUserInfo(new Gson().fromJson(
                "{\"id\":" + id + ",\"phone\":\"" + phone + "\",\"nickName\":\"用户" + phone.substring(7) + "\"}",
                UserInfo.class));
    }

    /** The address MainActivity saves from the device's position. */
    protected static void saveAddress(String province, String city, double latitude, double longitude) {
        AddressInfo address = new AddressInfo();
        address.setProvince(province);
        address.setCity(city);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        UserInfoManager.getInstance().saveAddress(address);
    }

    /**
     * The JVM's proxy choice, with the addresses whose path matches failing sent to a closed port
     * (a network error); keeps the paths asked for.
     */
    protected static final class FailingNetwork extends ProxySelector implements AutoCloseable {
        private final ProxySelector before = ProxySelector.getDefault();
        private final List<String> asked = new CopyOnWriteArrayList<>();
        volatile Pattern failing;

        FailingNetwork(String failing) {
            this.failing = Pattern.compile(failing);
            setDefault(this);
        }

        @Override
        public List<Proxy> select(URI uri) {
            String path = uri.getPath() == null ? "" : uri.getPath();
            asked.add(path);
            return failing.matcher(path).matches()
                    ? List.of(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1))) : before.select(uri);
        }

        @Override
        public void connectFailed(URI uri, SocketAddress address, IOException e) {
        }

        long count(String path) {
            return asked.stream().filter(p -> p.matches(path)).count();
        }

        @Override
        public void close() {
            setDefault(before);
        }
    }
}
