/*
 * Covers SplashActivity's fetch of the backend address, and MainActivity's tabs, location prompt
 * and geocoding, using Robolectric's location and permission shadows. The splash tests first set
 * OLD as the base URL, then check whether the answer replaced it. Two of them send the request to
 * a local HttpServer by changing the JVM's http.proxyPort while their body runs. The geocoder's
 * answer comes from a static list that geocoderSays fills, and shown reports which tab fragment is
 * visible.
 */
package com.almelio.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.almelio.cn.activity.SplashActivity;
import com.almelio.cn.fragment.BrandFragment;
import com.almelio.cn.fragment.ExhibitionFragment;
import com.almelio.cn.fragment.HomeFragment;
import com.almelio.cn.fragment.MineFragment;
import com.qh.scrblibrary.common.UrlInfoManager;
import com.qh.scrblibrary.common.UserInfoManager;
import com.qh.scrblibrary.entity.AddressInfo;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;

/** Jobs 1 and 2: the launcher, the main screen's tabs and the device's position. */
public class StartAndMainTest extends AppTestBase {
    /**
     * A base URL the splash must replace on a success answer and keep on a failure.
     */
    private static final String OLD = "http://old.example/";

    @Test
    public void splashKeepsTheBackendAddressThenOpensMain() {
        UrlInfoManager.getInstance().setBaseUrl(OLD);
        SplashActivity splash = start(SplashActivity.class);
        waitFor("main screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        // A success answer replaces OLD with the address StubServerProcess gives.
        assertEquals(StubServerProcess.baseUrl(), UrlInfoManager.getInstance().getBaseUrl());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashOpensMainWhenTheBackendAnswersAFailure() throws Exception {
        UrlInfoManager.getInstance().setBaseUrl(OLD);
        // A gate already at zero lets the local server answer at once; code 500 leaves the base
        // URL as it was while main still opens.
        withBackend("{\"code\":500,\"msg\":\"down\",\"data\":null}", new CountDownLatch(0), new CountDownLatch(1), () -> {
            SplashActivity splash = start(SplashActivity.class);
            waitFor("main screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
            assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        });
        assertEquals(OLD, UrlInfoManager.getInstance().getBaseUrl());
    }

    /** SplashPresenter drops an answer that lands after its owner is destroyed. */
    @Test
    public void splashAnswerAfterDestroyIsDropped() throws Exception {
        UrlInfoManager.getInstance().setBaseUrl(OLD);
        // held keeps the answer back until the splash is destroyed; sent shows it has gone out.
        CountDownLatch held = new CountDownLatch(1), sent = new CountDownLatch(1);
        withBackend("{\"code\":200,\"data\":{\"baseUrl\":\"http://late.example/\"}}", held, sent, () -> {
            ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
            // Destroying before the gate opens makes the answer land after its owner is gone.
            splash.pause().stop().destroy();
            held.countDown();
            waitFor("answer sent", () -> sent.getCount() == 0);
            // settle gives the late answer time to be handled before checking that nothing was
            // started.
            settle();
            assertNull(nextStarted(splash.get()));
        });
        assertEquals(OLD, UrlInfoManager.getInstance().getBaseUrl());
    }

    @Test
    public void mainLocatesAfterThePromptAndSwitchesTabs() {
        Application app = RuntimeEnvironment.getApplication();
        // A last known GPS position lets the address be found without a new reading once the
        // permission is given.
        location().setLastKnownLocation(LocationManager.GPS_PROVIDER, at(LocationManager.GPS_PROVIDER, 31.2304, 121.4737));
        geocoderSays("上海市");

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertEquals(HomeFragment.class, shown(main));
        // No address before the prompt is answered, since locating waits for the permission.
        assertNull(UserInfoManager.getInstance().getAddress());
        // the user allows the location prompt
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked[0]);
        shadowOf(app).grantPermissions(asked);
        // Granting in the shadow alone does not start locating; the activity's own callback must
        // run with the granted result.
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode, asked,
                new int[]{PackageManager.PERMISSION_GRANTED});

        waitFor("address saved", () -> UserInfoManager.getInstance().getAddress() != null);
        AddressInfo saved = UserInfoManager.getInstance().getAddress();
        assertEquals("上海市", saved.getProvince());
        assertEquals("上海市", saved.getCity());
        // Coordinates are copied from the position and compared within 1e-9.
        assertEquals(31.2304, saved.getLatitude(), 1e-9);
        assertEquals(121.4737, saved.getLongitude(), 1e-9);
        // the event updates the home city and reloads the prices for the new province (上海 row)
        waitFor("Shanghai prices", () -> text(main, R.id.tv_oil98).equals("10.20/L"));
        assertEquals("上海市", text(main, R.id.tv_address));
        assertEquals("7.70/L", text(main, R.id.tv_oil92));

        // The order ends on home, so every tab, the first one included, is entered from another.
        int[] tabs = {R.id.rb_exhibition, R.id.rb_brand, R.id.rb_mine, R.id.rb_home};
        Class<?>[] fragments = {ExhibitionFragment.class, BrandFragment.class, MineFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick(); // a radio button: no click listener of its own
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(fragments[i], shown(main));
        }
        // the screen turns on the brands tab: each tab is restored once and the brands tab still shows
        main.findViewById(R.id.rb_brand).performClick();
        // recreate destroys the activity and builds a new one from its saved state; four fl_main
        // fragments show the restored tabs were not added a second time.
        MainActivity turned = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BrandFragment.class, shown(turned));
        assertEquals(4, turned.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.fl_main).count());
    }

    /** Without a last known position, MainActivity (already allowed) asks an enabled provider for one fix. */
    @Test
    public void mainWithoutALastPositionTakesTheNextFix() {
        // The permission is granted before start, so the activity asks a provider directly instead
        // of prompting.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        geocoderSays("广东省");
        start(MainActivity.class);
        assertNull(UserInfoManager.getInstance().getAddress());
        // simulateLocation hands this position to whatever listens on the GPS provider.
        location().simulateLocation(at(LocationManager.GPS_PROVIDER, 23.13, 113.26)); // the enabled one
        waitFor("address saved", () -> UserInfoManager.getInstance().getAddress() != null);
        assertEquals("广东省", UserInfoManager.getInstance().getAddress().getProvince());
    }

    private static ShadowLocationManager location() {
        return shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Application.LOCATION_SERVICE));
    }

    private static Location at(String provider, double latitude, double longitude) {
        Location here = new Location(provider);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        return here;
    }

    /** The device's geocoder answers with this province, its city of the same name. */
    private static void geocoderSays(String place) {
        Address address = new Address(Locale.CHINA);
        address.setAdminArea(place);
        address.setLocality(place);
        // Clearing first keeps an earlier test's address from being the answer.
        AppStart.DeviceGeocoder.answer.clear();
        AppStart.DeviceGeocoder.answer.add(address);
    }

    /** The one tab not hidden (fails when several are shown); other fragments (Glide's) are left out. */
    private static Class<?> shown(MainActivity main) {
        Class<?> shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The id check keeps out fragments not hosted in fl_main.
            if (f.getId() == R.id.fl_main && !f.isHidden()) {
                assertNull("two tabs shown", shown);
                shown = f.getClass();
            }
        }
        return shown;
    }

    /**
     * Runs body while the http proxy of this JVM is a backend that answers every request with
     * answer once gate opens (then counts sent down); the proxy setting is put back afterwards.
     */
    private static void withBackend(String answer, CountDownLatch gate, CountDownLatch sent, Runnable body) throws Exception {
        // Port 0 takes any free port, and backlog 0 uses the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        server.createContext("/", exchange -> {
            try {
                // Waits up to 15 seconds for the gate, then answers anyway; an interrupt makes it
                // answer at once.
                gate.await(15, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
                // answer now
            }
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The fixed length matches the bytes written, and sent counts down only after the
            // exchange is closed.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
            sent.countDown();
        });
        server.start();
        // The previous port is kept so finally can put it back even when body fails; the server is
        // then stopped with no delay.
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        try {
            body.run();
        } finally {
            System.setProperty("http.proxyPort", port);
            server.stop(0);
        }
    }
}
