// Stand-in for the host application's class com.valtarex.avworks.services.ProductInfo: a product record (ID and vendor).
package com.valtarex.avworks.services;

public class ProductInfo {
    private int id;
    private String vendor;

    public ProductInfo(int id, String vendor) {
        this.id = id;
        this.vendor = vendor;
    }

    public int getID() {
        return id;
    }

    public String getVendor() {
        return vendor;
    }
}
