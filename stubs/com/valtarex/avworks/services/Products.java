// Stand-in for the host application's class com.valtarex.avworks.services.Products: product family checks and the vendor's generic product.
package com.valtarex.avworks.services;

import java.util.Arrays;

public class Products {
    /** @return true if the ID is in the comma-separated list of branding key nautilusFamily */
    public static boolean isNautilusFamily(int productID) {
        String[] ids = AVWorksBranding.getString("nautilusFamily", "").split("\\s*,\\s*");
        return Arrays.asList(ids).contains(Integer.toString(productID));
    }

    /** @return the vendor's first stored product (stands for its unknown products), or -1 */
    public static int getAggProductByVendor(String vendor) {
        for (int i = 0; i < ProductsDb.products.size(); i++) {
            ProductInfo product = (ProductInfo) ProductsDb.products.get(i);
            if (product.getVendor().equalsIgnoreCase(vendor)) {
                return product.getID();
            }
        }
        return -1;
    }
}
