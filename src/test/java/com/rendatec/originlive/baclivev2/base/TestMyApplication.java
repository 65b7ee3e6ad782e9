/*
 * Puts the simulated phone's state in place through Robolectric shadows and resets the app's
 * cached statics by reflection, all before calling MyApplication's onCreate. The super call comes
 * last because the app's own start-up is what reads this state.
 */
package com.rendatec.originlive.baclivev2.base;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import com.rendatec.originlive.baclivev2.util.AppUtils;
import com.rendatec.originlive.baclivev2.util.LiveInfoStore;
import com.rendatec.originlive.baclivev2.util.SharedPrefs;

import java.lang.reflect.Field;

/**
 * The phone under test: Robolectric uses it in place of MyApplication (its name is "Test" + the
 * manifest's application). It gives the phone an IMEI before the app's start-up reads it, reports
 * background data on (as every phone since Android 4.0 does) and has a last known position.
 */
public class TestMyApplication extends MyApplication {
    /**
     * Public and static so a test can read or change the id. A change only reaches the next
     * application created.
     */
    public static String imei = "860000000000001";

    @Override
    public void onCreate() {
        shadowOf((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(imei);
        shadowOf((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).setBackgroundDataSetting(true);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(39.9042);
        here.setLongitude(116.4074);
        shadowOf((LocationManager) getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        // Resetting must precede super.onCreate; otherwise the start-up would reuse the instances
        // cached by the previous test.
        forget(SharedPrefs.class, "prefs");
        forget(LiveInfoStore.class, "instance");
        forget(AppUtils.class, "lastClickTime");
        super.onCreate();
    }

    /**
     * The app caches its preferences (and AppUtils its last click) in statics, which outlive a test:
     * each test's phone starts with its own.
     */
    private static void forget(Class<?> owner, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            // A long field can't be set to null, so it gets 0, and every other field is treated as
            // a reference. With 0 stored, the click guard sees the first click as long after the
            // last.
            field.set(null, field.getType() == long.class ? (Object) 0L : null);
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails the application's start loudly instead of leaving
            // stale state behind.
            throw new IllegalStateException(e);
        }
    }
}
