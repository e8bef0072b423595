// Stand-in for Google Play services' FusedLocationProviderClient: hands on to the platform LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FusedLocationProviderClient {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.FUSED_PROVIDER};
    /** Platform listeners per callback, process-wide like the real service. */
    private static final Map<LocationCallback, List<LocationListener>> REGISTERED = new HashMap<>();
    private final LocationManager locationManager;

    FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The newest last-known fix of the enabled providers, or null. */
    public Task<Location> getLastLocation() {
        try {
            Location newest = null;
            // Unlike the real client, which returns the fused provider's last fix, this compares
            // the platform providers' cached fixes by time.
            for (String provider : locationManager.getProviders(true)) {
                Location l = locationManager.getLastKnownLocation(provider);
                if (l != null && (newest == null || l.getTime() > newest.getTime())) {
                    newest = l;
                }
            }
            return Tasks.forResult(newest);
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    /** Listens on every present provider, at most once per fastest interval and smallest displacement. */
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        Looper target = looper != null ? looper : Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        List<String> present = locationManager.getAllProviders();
        List<LocationListener> listeners = new ArrayList<>();
        try {
            // Each present provider calls back on its own, so GPS, network and fused fixes arrive
            // separately; the real client sends one fused stream and honors priority and interval,
            // both unused here.
            for (String provider : PROVIDERS) {
                if (present.contains(provider)) {
                    LocationListener listener = location -> callback.onLocationResult(
                            LocationResult.create(Collections.singletonList(location)));
                    locationManager.requestLocationUpdates(provider, request.getFastestInterval(),
                            request.getSmallestDisplacement(), listener, target);
                    listeners.add(listener);
                }
            }
        } catch (SecurityException e) {
            for (LocationListener l : listeners) {
                locationManager.removeUpdates(l);
            }
            return Tasks.forException(e);
        }
        synchronized (REGISTERED) {
            REGISTERED.put(callback, listeners);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        List<LocationListener> listeners;
        synchronized (REGISTERED) {
            listeners = REGISTERED.remove(callback);
        }
        if (listeners != null) {
            for (LocationListener l : listeners) {
                locationManager.removeUpdates(l);
            }
        }
        return Tasks.forResult(null);
    }
}
