/*
 * Plain carrier of a chosen address and its coordinates, with public mutable fields.
 */
package com.zaltano.echeshi.accident.model;

/**
 * 地图选点后发出的位置事件，由拍照取证页接收
 */
public class LocationEvent {

    public String address;

    public double lat;

    public double lng;

    public LocationEvent(String address, double lat, double lng) {
        this.address = address;
        this.lat = lat;
        this.lng = lng;
    }
}
