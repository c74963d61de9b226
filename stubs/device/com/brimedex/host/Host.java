/*
 * Plain stand-in for the phone the app runs on, under Robolectric: what a host gives an installed
 * app (its own services created when bound, the permissions it asks for granted, a location
 * provider on with a known position, free storage for StatFs, a playable data source for
 * MediaPlayer). Used by AppHost and the tests.
 */
package com.brimedex.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;

import java.io.File;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;

public final class Host {

    private Host() {
    }

    public static void prepare(Application app) throws PackageManager.NameNotFoundException {
        System.setProperty("robolectric.bindRealServices", "true");
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        ShadowLocationManager location = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        location.setLocationEnabled(true);
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9042);
        here.setLongitude(116.4074);
        here.setAccuracy(10);
        here.setTime(System.currentTimeMillis());
        location.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        for (File dir : new File[]{Environment.getDataDirectory(), Environment.getExternalStorageDirectory(), app.getFilesDir()}) {
            ShadowStatFs.registerStats(dir, 1 << 21, 1 << 20, 1 << 20);
        }
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }
}
