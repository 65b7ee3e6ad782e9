package com.rendatec.originlive.baclivev2.base;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * The phone under test: Robolectric uses it in place of MyApplication (its name is "Test" + the
 * manifest's application). It gives the phone an IMEI before the app's start-up reads it.
 */
public class TestMyApplication extends MyApplication {
    public static String imei = "860000000000001";

    @Override
    public void onCreate() {
        shadowOf((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(imei);
        super.onCreate();
    }
}
