/*
 * Holds one city or area name through a getter and setter.
 */
package com.zaltano.echeshi.store.model;

//城市区域
public class City {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
