package com.almelio.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almelio.cn.activity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start, run on demand only: mvn test -Dtest=AppStart. Starts the stub server, plays the
 * device (location permission, a position in Beijing, the geocoder's answer for it), starts the
 * launcher activity, lets the splash open the main screen, waits for the home screen's loads,
 * then prints the texts of the visible views and writes a screenshot (build dir/start/home.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(sdk = 35, qualifiers = "w360dp-h720dp-xhdpi", shadows = AppStart.DeviceGeocoder.class)
public class AppStart {
    static final double LAT = 39.9042, LON = 116.4074;

    /** The device's geocoder: answers every app-made Geocoder with the address set here. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        static final List<Address> answer = new ArrayList<>();

        @Implementation
        protected static boolean isPresent() {
            // Always reports a geocoder as present in this stub, unlike Android's
            // Geocoder.isPresent, which reports whether the device actually has a geocoding
            // implementation.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Ignores latitude, longitude and maxResults and returns a new list holding the
            // entries of answer, so every lookup gets the single address that start() puts there.
            // Android's Geocoder instead looks up addresses near the given point and returns at
            // most maxResults of them.
            return new ArrayList<>(answer);
        }
    }

    @Test
    public void start() throws Exception {
        StubServerProcess.ensureStarted();
        Application app = RuntimeEnvironment.getApplication();

        // the device's part
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location loc = new Location(provider);
            loc.setLatitude(LAT);
            loc.setLongitude(LON);
            loc.setAccuracy(20);
            loc.setTime(System.currentTimeMillis());
            shadowOf(lm).setLastKnownLocation(provider, loc);
        }
        Address address = new Address(Locale.CHINA);
        address.setCountryName("中国");
        address.setAdminArea("北京市");
        address.setLocality("北京市");
        address.setSubLocality("东城区");
        address.setLatitude(LAT);
        address.setLongitude(LON);
        DeviceGeocoder.answer.clear();
        DeviceGeocoder.answer.add(address);

        // the launcher, until it opens the next screen
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = null;
        for (long end = System.currentTimeMillis() + 20_000; next == null && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            next = shadowOf(splash).getNextStartedActivity();
            if (next == null) Thread.sleep(100);
        }
        assertNotNull("the splash screen opened nothing", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        System.out.println("splash opened " + next.getComponent().getShortClassName() + "; base address kept: "
                + com.qh.scrblibrary.common.UrlInfoManager.getInstance().getBaseUrl());

        // the main screen, until the home screen's loads landed (bounded)
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        View decor = main.getWindow().getDecorView();
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end && !homeLoaded(main)) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        // a little longer for the pictures
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        System.out.println("home screen " + (homeLoaded(main) ? "loaded" : "NOT fully loaded after 20 s") + "; it shows:");
        printTexts(decor, "");
        System.out.println("home lists (items, not only those on screen): car shows " + count(main, R.id.rv_exhibition)
                + ", brands " + count(main, R.id.rv_brand) + ", goods " + count(main, R.id.rv_car));

        File png = new File(StubServerProcess.buildDir(), "start/home.png");
        png.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    private static boolean homeLoaded(MainActivity main) {
        TextView notice = main.findViewById(R.id.tv_notice);
        TextView oil92 = main.findViewById(R.id.tv_oil92);
        TextView address = main.findViewById(R.id.tv_address);
        RecyclerView shows = main.findViewById(R.id.rv_exhibition);
        RecyclerView brands = main.findViewById(R.id.rv_brand);
        return notice != null && notice.getText().length() > 0 && oil92.getText().toString().endsWith("/L")
                && address.getText().length() > 0 && shows.getAdapter() != null && shows.getAdapter().getItemCount() >= 4
                && brands.getAdapter() != null && brands.getAdapter().getItemCount() >= 5;
    }

    private static int count(MainActivity main, int id) {
        RecyclerView list = main.findViewById(id);
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static void printTexts(View v, String indent) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            CharSequence text = ((TextView) v).getText();
            if (text.length() > 0) {
                String id = "";
                try {
                    if (v.getId() != View.NO_ID) id = " #" + v.getResources().getResourceEntryName(v.getId());
                } catch (RuntimeException e) {
                    // an id without a name
                }
                System.out.println(indent + v.getClass().getSimpleName() + id + ": " + text.toString().replace('\n', ' '));
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) printTexts(g.getChildAt(i), v instanceof RecyclerView ? indent + "  " : indent);
        }
    }
}
