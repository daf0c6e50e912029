package com.hn.library.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One shared locator on the system LocationManager: startLocation takes the last known fix or
 * waits for one, turns it into province/city/district/address with Geocoder and tells every
 * registered listener. The last fix is kept for getLocation().
 */
public class TxLocationBiz {

    private static TxLocationBiz mInstance;
    private static TxLocation mLocation;

    private final List<OnLocationListener> mListeners = new ArrayList<>();
    private LocationManager mLocationManager;
    private LocationListener mUpdateListener;

    public static TxLocationBiz getInsrance() {
        if (mInstance == null) {
            synchronized (TxLocationBiz.class) {
                if (mInstance == null) {
                    mInstance = new TxLocationBiz();
                }
            }
        }
        return mInstance;
    }

    /**
     * The last fix, or null before the first one.
     */
    public static TxLocation getLocation() {
        return mLocation;
    }

    public synchronized void setOnLocationListener(OnLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public synchronized void reOnLocationListener(OnLocationListener listener) {
        mListeners.remove(listener);
    }

    @SuppressLint("MissingPermission")
    public void startLocation(Context context) {
        final Context appContext = context.getApplicationContext();
        mLocationManager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
        if (mLocationManager == null) {
            notifyFail("location service unavailable", 1);
            return;
        }
        try {
            Location last = null;
            for (String provider : mLocationManager.getProviders(true)) {
                Location location = mLocationManager.getLastKnownLocation(provider);
                if (location != null && (last == null || location.getTime() > last.getTime())) {
                    last = location;
                }
            }
            if (last != null) {
                onFix(appContext, last);
                return;
            }
            List<String> providers = mLocationManager.getProviders(true);
            if (providers.isEmpty()) {
                notifyFail("no location provider enabled", 2);
                return;
            }
            stopLocation();
            mUpdateListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    stopLocation();
                    onFix(appContext, location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            String provider = providers.contains(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER : providers.get(0);
            mLocationManager.requestLocationUpdates(provider, 0, 0, mUpdateListener, Looper.getMainLooper());
        } catch (SecurityException e) {
            notifyFail("no location permission", 0);
        }
    }

    public void stopLocation() {
        if (mLocationManager != null && mUpdateListener != null) {
            mLocationManager.removeUpdates(mUpdateListener);
        }
        mUpdateListener = null;
    }

    private void onFix(Context context, Location location) {
        TxLocation fix = new TxLocation();
        fix.setmLat(String.valueOf(location.getLatitude()));
        fix.setmLng(String.valueOf(location.getLongitude()));
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                fix.setmProvince(address.getAdminArea());
                fix.setmCity(address.getLocality());
                fix.setmDistrict(address.getSubLocality());
                fix.setmAddress(address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : "");
            }
        } catch (Exception ignored) {
            // A fix without an address still carries its coordinates.
        }
        mLocation = fix;
        for (OnLocationListener listener : snapshot()) {
            listener.onLocationSuccess(fix.getmProvince(), fix.getmCity(), fix.getmDistrict(), fix.getmAddress(), fix.getmLat());
        }
    }

    private void notifyFail(String reason, int code) {
        for (OnLocationListener listener : snapshot()) {
            listener.onLocationFail(reason, code);
        }
    }

    private synchronized List<OnLocationListener> snapshot() {
        return new ArrayList<>(mListeners);
    }

    public interface OnLocationListener {
        void onLocationSuccess(String province, String city, String district, String address, String lat);

        void onLocationFail(String reason, int code);
    }

    public static class TxLocation {
        private String mProvince = "";
        private String mCity = "";
        private String mDistrict = "";
        private String mAddress = "";
        private String mLat = "";
        private String mLng = "";

        public String getmProvince() {
            return mProvince;
        }

        public void setmProvince(String mProvince) {
            this.mProvince = mProvince == null ? "" : mProvince;
        }

        public String getmCity() {
            return mCity;
        }

        public void setmCity(String mCity) {
            this.mCity = mCity == null ? "" : mCity;
        }

        public String getmDistrict() {
            return mDistrict;
        }

        public void setmDistrict(String mDistrict) {
            this.mDistrict = mDistrict == null ? "" : mDistrict;
        }

        public String getmAddress() {
            return mAddress;
        }

        public void setmAddress(String mAddress) {
            this.mAddress = mAddress == null ? "" : mAddress;
        }

        public String getmLat() {
            return mLat;
        }

        public void setmLat(String mLat) {
            this.mLat = mLat;
        }

        public String getmLng() {
            return mLng;
        }

        public void setmLng(String mLng) {
            this.mLng = mLng;
        }
    }
}
