// Stand-in for Baidu location's LocationClient (com.baidu.location): hands on to android.location.LocationManager (GPS and network
// providers) and reports each fix, converted from WGS-84 to the asked coordinate type, to the listeners on the main thread.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static final double PI = Math.PI;
    /** Krasovsky 1940 ellipsoid, used by the GCJ-02 offset. */
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    private final LocationManager locationManager;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private long lastDelivered;
    private boolean delivered;

    private final LocationListener providerListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        // When a provider is switched off, nothing reaches the listeners here; Baidu's client
        // instead reports a failed fix to them as a BDLocation carrying an error code.
        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /** Reports the last known fix at once when there is one, then listens to the providers. */
    public void start() {
        delivered = false;
        List<String> providers = new ArrayList<>();
        List<String> available = locationManager.getAllProviders();
        // GPS is only used when openGps is set, but the network provider is always used when the
        // device has one, and every fix comes from these Android providers rather than from
        // Baidu's own positioning service.
        if (option.openGps && available.contains(LocationManager.GPS_PROVIDER)) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (available.contains(LocationManager.NETWORK_PROVIDER)) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        Location last = null;
        for (String provider : providers) {
            Location known = locationManager.getLastKnownLocation(provider);
            if (known != null && (last == null || known.getTime() > last.getTime())) {
                last = known;
            }
        }
        if (last != null) {
            deliver(last);
            if (isSingleFix()) {
                return;
            }
        }
        for (String provider : providers) {
            locationManager.requestLocationUpdates(provider, Math.max(option.scanSpan, 0), 0f,
                    providerListener, Looper.getMainLooper());
        }
    }

    /** Stops listening to the providers; no fix is reported until start() is called again. */
    public void stop() {
        locationManager.removeUpdates(providerListener);
    }

    private boolean isSingleFix() {
        return option.scanSpan < 1000;
    }

    private void deliver(Location location) {
        long now = System.currentTimeMillis();
        if (isSingleFix() ? delivered : delivered && now - lastDelivered < option.scanSpan) {
            return;
        }
        delivered = true;
        lastDelivered = now;
        if (isSingleFix()) {
            locationManager.removeUpdates(providerListener);
        }
        BDLocation bdLocation = convert(location.getLatitude(), location.getLongitude(), option.coorType);
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(bdLocation);
        }
    }

    /** From WGS-84, as the providers give it, to GCJ-02, or on to BD-09 for "bd09ll". */
    private static BDLocation convert(double lat, double lng, String coorType) {
        BDLocation result = new BDLocation();
        double[] gcj = wgsToGcj(lat, lng);
        // Only "bd09ll" gets BD-09 values; any other type, "bd09" included, gets GCJ-02 here,
        // whereas Baidu's client answers "bd09" in Baidu Mercator coordinates.
        if ("bd09ll".equalsIgnoreCase(coorType)) {
            double x = gcj[1];
            double y = gcj[0];
            double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * PI * 3000.0 / 180.0);
            double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * PI * 3000.0 / 180.0);
            result.setLatitude(z * Math.sin(theta) + 0.006);
            result.setLongitude(z * Math.cos(theta) + 0.0065);
        } else {
            result.setLatitude(gcj[0]);
            result.setLongitude(gcj[1]);
        }
        return result;
    }

    /** The GCJ-02 offset applies inside China only; elsewhere the WGS-84 values stand. */
    private static double[] wgsToGcj(double lat, double lng) {
        if (lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271) {
            return new double[]{lat, lng};
        }
        double dLat = offsetLat(lng - 105.0, lat - 35.0);
        double dLng = offsetLng(lng - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * PI);
        dLng = (dLng * 180.0) / (A / sqrtMagic * Math.cos(radLat) * PI);
        return new double[]{lat + dLat, lng + dLng};
    }

    private static double offsetLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * PI) + 40.0 * Math.sin(y / 3.0 * PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * PI) + 320 * Math.sin(y * PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double offsetLng(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * PI) + 40.0 * Math.sin(x / 3.0 * PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * PI) + 300.0 * Math.sin(x / 30.0 * PI)) * 2.0 / 3.0;
        return ret;
    }
}
