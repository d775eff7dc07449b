/*
 * Resolves the device's current position to a place name and hands it once to a ReadLocation
 * callback. start stores the callback and runs getLocation, which checks location permission,
 * prefers the network provider over GPS, and either geocodes a cached fix at once or subscribes
 * locationListener until the first fix. Both paths set the isGetLoc latch before starting
 * LocAsyncExtue, which runs the Geocoder off the main thread and calls the callback from
 * onPostExecute. The latch is never cleared here, so one instance reports at most one place.
 */
package com.teldato.tool;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

import java.util.List;
import java.util.Locale;

public class AMapLocationTools {
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    private Activity mContext;
    /**
     * Set as soon as a fix goes to geocoding, and checked by both getLocation and the listener, so
     * a cached fix and a live update are never both geocoded.
     */
    private boolean isGetLoc;

    public interface ReadLocation {
        void getLoc(String loc);
    }

    /**
     * LocAsyncExtue reads this only when its result comes back, so a later start replaces the
     * receiver of a pending result.
     */
    private ReadLocation readLocation;

    public AMapLocationTools(Activity context) {
        this.mContext = context;
        locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }

    public void start(ReadLocation readLocation) {
        this.readLocation = readLocation;
        getLocation();
    }

    LocationManager locationManager;
    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Only the first non-null fix while the latch is clear is geocoded; updates stop there.
            if (location != null && !isGetLoc) {
                isGetLoc = true;
                locationManager.removeUpdates(this);
                new LocAsyncExtue().execute(location);
            }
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

    private boolean gpsIsOpen() {
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return true;
        }
        return false;
    }

    private boolean netWorkIsOpen() {

        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return true;
        }
        return false;
    }

    public void getLocation() {
        try {
            // Either fine or coarse permission is enough. With neither, both are requested under
            // code 100 and this call ends without a result, so the caller must call getLocation
            // again after the grant.
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION}, 100);
                return;
            }
            // Only enabled providers are listed, so a provider switched off in settings is never
            // chosen.
            List<String> providers = locationManager.getProviders(true);
            String provider;
            //网络优先
            if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                provider = LocationManager.NETWORK_PROVIDER;
            } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
                provider = LocationManager.GPS_PROVIDER;
            } else {
                // With no enabled provider the user sees this toast and the callback is never
                // called.
                Toast.makeText(mContext, "无法定位，请前往设置-位置中查看是否开启定位", Toast.LENGTH_SHORT).show();
                return;
            }
            // A cached fix gives an immediate answer; otherwise updates are requested until the
            // first fix arrives, and the listener then removes itself.
            Location location = locationManager.getLastKnownLocation(provider);
            if (null != location && !isGetLoc) {
                isGetLoc = true;
                new LocAsyncExtue().execute(location);
            }
            if (!isGetLoc) {
                // Asks for updates no more often than every 3000 ms and 1 metre of movement.
                locationManager.requestLocationUpdates(provider, 3000, 1, locationListener);
            }
        } catch (Exception e) {
            // Any exception, such as a SecurityException if permission is revoked during the call,
            // is only logged, and the callback is not called.
            e.printStackTrace();
        }
    }

    /**
     * Returns at most one address, or null when the fix is null or the Geocoder throws, so callers
     * must handle both null and an empty list.
     */
    private List<Address> getAddress(Location location) {
        List<Address> list = null;
        if (location != null) {
            try {
                Geocoder g = new Geocoder(mContext, Locale.getDefault());
                list = g.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    private class LocAsyncExtue extends AsyncTask<Location, Void, String> {
        @Override
        protected String doInBackground(Location... locations) {
            StringBuilder sb = new StringBuilder();
            if (locations != null && locations.length > 0) {
                List<Address> list = getAddress(locations[0]);
                if (null != list && list.size() > 0) {
                    Address address = list.get(0);
                    // Only the sub-admin area is reported; if Geocoder leaves it null, the place
                    // stays empty.
                    if (address.getSubAdminArea() != null) {
                        sb.append(address.getSubAdminArea());
                    }
                }
            }
            // Always returns a non-null string, which is empty when there was no location, no
            // address or no sub-admin area.
            return sb.toString();
        }

        @Override
        protected void onPostExecute(String loc) {
            super.onPostExecute(loc);
            if (null != readLocation) {
                readLocation.getLoc(loc);
            }
        }
    }
}
