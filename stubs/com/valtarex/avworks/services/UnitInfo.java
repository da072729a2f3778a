// Stand-in for the host application's class com.valtarex.avworks.services.UnitInfo: the record shared by appliances and servers, with its credential policy.
package com.valtarex.avworks.services;

import com.valtarex.lib.exceptions.ExceptionRequestFailed;

public class UnitInfo {
    /** How a unit's credentials are cached; cache mode 1: follow the appliance's policy. */
    public static class CredPolicy {
        private int cacheMode;
        private boolean useCache;

        public CredPolicy(int cacheMode, boolean useCache) {
            this.cacheMode = cacheMode;
            this.useCache = useCache;
        }

        public int getCacheMode() {
            return cacheMode;
        }

        public boolean getUseCache() {
            return useCache;
        }
    }

    protected int id;
    protected String name;
    protected String type;
    protected String address;
    protected String browserURL;
    protected int productID;
    protected CredPolicy policy = new CredPolicy(0, true);

    public UnitInfo(int id, String name, String type, String address, String browserURL, int productID) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.address = address;
        this.browserURL = browserURL;
        this.productID = productID;
    }

    public UnitInfo(UnitInfo copy) {
        this(copy.id, copy.name, copy.type, copy.address, copy.browserURL, copy.productID);
        this.policy = copy.policy;
    }

    public int getID() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) throws ExceptionRequestFailed {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBrowserURL() {
        return browserURL;
    }

    public int getProductID() {
        return productID;
    }

    public void setProductID(int productID) {
        this.productID = productID;
    }

    public CredPolicy getPolicy() {
        return policy;
    }
}
