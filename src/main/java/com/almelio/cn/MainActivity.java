/*
 * Hosts four tab fragments in one container and switches them from the bottom radio group, so
 * every tab made so far stays alive and is only hidden. onCreate binds the views and shows the
 * home tab. It then either locates at once or asks for fine location and locates from the
 * permission callback. locate prefers a cached fix, else asks a provider for one update, and hands
 * the fix to geocode. geocode looks the address up on a worker thread, then back on the UI thread
 * stores it in UserInfoManager and posts a RefreshAddressEvent on EventBus.
 */
package com.almelio.cn;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almelio.cn.entity.RefreshAddressEvent;
import com.almelio.cn.fragment.BrandFragment;
import com.almelio.cn.fragment.ExhibitionFragment;
import com.almelio.cn.fragment.HomeFragment;
import com.almelio.cn.fragment.MineFragment;
import com.gyf.barlibrary.ImmersionBar;
import com.qh.scrblibrary.base.BaseActivity;
import com.qh.scrblibrary.base.BasePresenter;
import com.qh.scrblibrary.common.UserInfoManager;
import com.qh.scrblibrary.entity.AddressInfo;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Main screen: four tabs switched from the bottom bar. It also locates the device and saves the
 * address that the home tab and the filling stations read.
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Request code matched in onRequestPermissionsResult, so only the answer to this location
     * request can start locate.
     */
    private static final int REQUEST_LOCATION = 100;

    @BindView(R.id.fl_main)
    FrameLayout flMain;
    @BindView(R.id.rg_main)
    RadioGroup rgMain;
    @BindView(R.id.rb_home)
    RadioButton rbHome;

    // Index = tab; each is added once, then only shown or hidden.
    private final Fragment[] fragments = new Fragment[4];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding has to follow setContentView, because the views are looked up in the window;
        // initView then relies on rgMain and rbHome.
        ButterKnife.bind(this);
        initView();
        // With the permission already held, locating starts at once; otherwise the user's answer
        // arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            locate();
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns null, so this screen runs without a presenter; none of its code uses one.
        return null;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).init();
        // The listener is set before the home button is checked, so that the check below can
        // already drive it.
        rgMain.setOnCheckedChangeListener(this);
        // After a recreate the fragment manager has restored the tabs: reuse them.
        for (int i = 0; i < fragments.length; i++) {
            // A null entry means that tab was never added, and showFragment creates it on first
            // use; the tag is the index as text, the same tag showFragment gives when adding.
            fragments[i] = getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
        }
        // As in LoginActivity: if this changes the check, the listener has shown the tab already.
        rbHome.setChecked(true);
        showFragment(0);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps each bottom button to its index in fragments; an id outside these four leaves the
        // shown tab as it is.
        if (checkedId == R.id.rb_home) {
            showFragment(0);
        } else if (checkedId == R.id.rb_exhibition) {
            showFragment(1);
        } else if (checkedId == R.id.rb_brand) {
            showFragment(2);
        } else if (checkedId == R.id.rb_mine) {
            showFragment(3);
        }
    }

    /**
     * index must be 0 to 3, or fragments[index] throws. Example: the first tap on brand (2) finds
     * fragments[2] null, so a BrandFragment is added under tag "2"; a later tap only shows it,
     * keeping its state.
     */
    private void showFragment(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        if (fragments[index] == null) {
            fragments[index] = index == 0 ? new HomeFragment() : index == 1 ? new ExhibitionFragment()
                    : index == 2 ? new BrandFragment() : new MineFragment();
            transaction.add(R.id.fl_main, fragments[index], String.valueOf(index));
        } else {
            transaction.show(fragments[index]);
        }
        // commit does not run the transaction at once; it is scheduled on the main thread.
        transaction.commit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Goes on only when the single requested permission was granted; a denial, or an empty
        // result from a cancelled dialog, leaves the app without a saved address.
        if (requestCode == REQUEST_LOCATION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            locate();
        }
    }

    /**
     * Takes the last known position of GPS or network, else asks an enabled provider for one fix.
     */
    @SuppressWarnings("MissingPermission")
    private void locate() {
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Without the location service the method returns quietly and nothing is saved.
        if (manager == null) return;
        // A cached GPS fix wins over a cached network fix when both exist.
        Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (location != null) {
            geocode(location);
            return;
        }
        // With no cached fix, network is asked before GPS, the reverse of the cached lookup; if
        // neither provider is enabled, nothing is requested and no address is saved.
        LocationListener listener = this::geocode;
        if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            // Passing the main looper makes the callback, and so the start of geocode, run on the
            // UI thread.
            manager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, listener, Looper.getMainLooper());
        } else if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            manager.requestSingleUpdate(LocationManager.GPS_PROVIDER, listener, Looper.getMainLooper());
        }
    }

    /**
     * Turns the position into province and city off the UI thread, then saves and announces it.
     */
    private void geocode(Location location) {
        // The coordinates are copied out before the thread starts; the thread uses only these
        // copies.
        final double latitude = location.getLatitude();
        final double longitude = location.getLongitude();
        new Thread(() -> {
            try {
                // Geocoder blocks while it looks up, which is why it runs off the UI thread;
                // Locale.CHINA sets the language of the returned names, and at most one result is
                // asked for.
                List<Address> addresses = new Geocoder(this, Locale.CHINA).getFromLocation(latitude, longitude, 1);
                // No match ends the thread without saving or posting anything.
                if (addresses == null || addresses.isEmpty()) return;
                Address address = addresses.get(0);
                AddressInfo info = new AddressInfo();
                info.setProvince(address.getAdminArea());
                // getAdminArea gives the province level and getLocality the city; either can be
                // null for some positions and is then stored as null.
                info.setCity(address.getLocality());
                info.setLatitude(latitude);
                info.setLongitude(longitude);
                // The address is saved before the event is posted, so anything that reads
                // UserInfoManager on receiving RefreshAddressEvent finds the new one; the event
                // carries true and the city name.
                runOnUiThread(() -> {
                    UserInfoManager.getInstance().saveAddress(info);
                    EventBus.getDefault().post(new RefreshAddressEvent(true, info.getCity()));
                });
            } catch (IOException e) {
                // A failed lookup, such as one with no network, is only logged, and no address is
                // saved.
                e.printStackTrace();
            }
        }).start();
    }
}
