// Stand-in for the host application's class com.valtarex.avworks.services.ApplianceInfo: an appliance record (unit plus NMM ID and AMP support).
package com.valtarex.avworks.services;

public class ApplianceInfo extends UnitInfo {
    protected String model;
    protected String version;
    protected int nmmID;
    protected boolean ampSupported;

    public ApplianceInfo() {
        this(-1, "", "", -1, "", "", "", "", 0, false);
    }

    /** @param ampSupported true if managed directly (peer to peer), false if reached through another appliance */
    public ApplianceInfo(int id, String name, String type, int productID, String address, String browserURL,
            String model, String version, int nmmID, boolean ampSupported) {
        super(id, name, type, address, browserURL, productID);
        this.model = model;
        this.version = version;
        this.nmmID = nmmID;
        this.ampSupported = ampSupported;
    }

    public ApplianceInfo(ApplianceInfo copy) {
        super(copy);
        this.model = copy.model;
        this.version = copy.version;
        this.nmmID = copy.nmmID;
        this.ampSupported = copy.ampSupported;
    }

    public int getNmmID() {
        return nmmID;
    }

    public boolean isAmpSupported() {
        return ampSupported;
    }
}
