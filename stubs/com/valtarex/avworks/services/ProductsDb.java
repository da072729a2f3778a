// Stand-in for the host application's class com.valtarex.avworks.services.ProductsDb: the product records, held in memory, selected by a where clause.
package com.valtarex.avworks.services;

import java.util.Vector;

public class ProductsDb {
    static final Vector products = new Vector();

    /** @param where conditions as for InterfacesDb.getInterfaceInfoList */
    public static ProductInfo[] getProductList(String where) {
        return (ProductInfo[]) InterfacesDb.select(products, where).toArray(new ProductInfo[0]);
    }
}
