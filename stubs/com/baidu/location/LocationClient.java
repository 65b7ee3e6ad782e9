// Plain stand-in for the Baidu location SDK (a location service, served by no registry). After
// start() it delivers one BDLocation on the main looper: the address that Android's Geocoder gives
// for the phone's last known location, or where the Geocoder gives none (Robolectric's never does)
// a plain address made of that location's coordinates; with no location, a TypeServerError one.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The option is kept as given and read when the fix is delivered. Only isNeedAddress and
     * isNeedLocationDescribe are used: scanSpan, coordinate type and mode are ignored. So start()
     * gives one fix even with a scanSpan of 1000 ms or more, where the SDK keeps locating at that
     * interval.
     */
    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!started) {
                return;
            }
            BDLocation location = locate();
            for (BDLocationListener listener : listeners) {
                listener.onReceiveLocation(location);
            }
        });
    }

    public void stop() {
        started = false;
    }

    private BDLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last == null) {
                    continue;
                }
                List<Address> found = new Geocoder(context).getFromLocation(last.getLatitude(), last.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address address = found.get(0);
                    StringBuilder lines = new StringBuilder();
                    for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                        lines.append(address.getAddressLine(i));
                    }
                    String feature = address.getFeatureName() != null ? address.getFeatureName() : "";
                    return new BDLocation(BDLocation.TypeNetWorkLocation,
                            option.isNeedAddress ? lines.toString() : null,
                            option.isNeedLocationDescribe ? feature : null);
                }
                String coordinates = String.format(Locale.US, "%.4f,%.4f", last.getLatitude(), last.getLongitude());
                return new BDLocation(BDLocation.TypeNetWorkLocation, option.isNeedAddress ? coordinates : null,
                        option.isNeedLocationDescribe ? "" : null);
            }
        } catch (SecurityException | IOException e) {
            // no permission or no geocoder answer: as the service's error below
        }
        return new BDLocation(BDLocation.TypeServerError, null, null);
    }
}
