package com.brilavan.superstar;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.robolectric.Shadows.shadowOf;

/**
 * Where the device is: the system property device.location, "latitude,longitude,province,city"
 * (by default Shenzhen). Its location manager reports it as the last known location, and its
 * geocoder (a service that can't be had here) answers it with that province and city.
 */
@Implements(Geocoder.class)
public class DeviceLocation {

    private static String[] place() {
        return System.getProperty("device.location", "22.5431,114.0579,广东省,深圳市").split(",");
    }

    /** Gives the device its location, as its GPS last found it. */
    static void set() {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(Double.parseDouble(place()[0]));
        location.setLongitude(Double.parseDouble(place()[1]));
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        Address address = new Address(Locale.CHINA);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        address.setAdminArea(place()[2]);
        address.setLocality(place()[3]);
        return Collections.singletonList(address);
    }
}
