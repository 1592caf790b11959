/* Stand-in for a Baidu location fix (com.baidu.location.BDLocation): a plain value holder filled by LocationClient. */
package com.baidu.location;

/**
 * Values are fixed at construction in this stub, unlike Baidu's BDLocation, which has public
 * setters.
 */
public class BDLocation {

    private final double latitude;
    private final double longitude;
    private final String addrStr;
    private final Address address;

    BDLocation(double latitude, double longitude, String addrStr, Address address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.addrStr = addrStr;
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public Address getAddress() {
        return address;
    }
}
