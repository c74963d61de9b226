package com.brimedex.minttismct.other.location;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * The app's one location client: listeners registered here receive each fix after start(), until
 * stop(). The default option uses GPS and asks for the address, which the fall warning sends.
 */
public class LocationService {

    private final LocationClient client;
    private LocationClientOption defaultOption;

    public LocationService(Context context) {
        client = new LocationClient(context);
    }

    public void registerListener(BDAbstractLocationListener listener) {
        client.registerLocationListener(listener);
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        client.unRegisterLocationListener(listener);
    }

    public void setLocationOption(LocationClientOption option) {
        client.setLocOption(option);
    }

    public LocationClientOption getDefaultLocationClientOption() {
        if (defaultOption == null) {
            defaultOption = new LocationClientOption();
            defaultOption.setOpenGps(true);
            defaultOption.setIsNeedAddress(true);
        }
        return defaultOption;
    }

    public void start() {
        client.start();
    }

    public void stop() {
        client.stop();
    }
}
