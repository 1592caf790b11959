/* Stand-in for the Baidu location address parts (com.baidu.location.Address): a plain value holder. */
package com.baidu.location;

public class Address {

    public final String city;
    public final String district;
    public final String street;
    public final String streetNumber;

    Address(String city, String district, String street, String streetNumber) {
        this.city = city;
        this.district = district;
        this.street = street;
        this.streetNumber = streetNumber;
    }
}
