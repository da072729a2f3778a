/*
 * Registers an appliance (510), a server (520) and an interface (530) that refers to both ids in
 * the shared databases once, before any test. The tests then drive AmpExample's common actions,
 * ignored product types and scan actions. The static address and the database entries are shared
 * by all tests. Each test gets a new AmpExample because JUnit creates a new instance per test
 * method.
 */
package com.valtarex.avworks.nmm.common;

import static org.junit.Assert.*;

import com.valtarex.avworks.services.ApplianceInfo;
import com.valtarex.avworks.services.AppliancesDb;
import com.valtarex.avworks.services.BrowserHelper;
import com.valtarex.avworks.services.InterfaceInfo;
import com.valtarex.avworks.services.InterfacesDb;
import com.valtarex.avworks.services.ServerInfo;
import com.valtarex.avworks.services.ServersDb;
import com.valtarex.avworks.services.TelnetHelper;
import com.valtarex.avworks.services.UnitInfo;
import com.valtarex.lib.exceptions.ExceptionNoValue;
import com.valtarex.lib.exceptions.ExceptionRequestFailed;
import com.valtarex.protocols.asmp.DeviceTable;

import java.awt.Frame;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import example.AmpExample;

/**
 * The plug-in's common actions as the example plug-in inherits them. The product types
 * the code compares with are hidden (empty), so "" is an explorer unit and "x" is not.
 */
public class AbstractNmmInterfaceTest
{
    static String address;
    AmpExample nmm = new AmpExample(1, new Frame());

    @BeforeClass
    public static void hostUnits() throws Exception
    {
        // The same address serves as the appliance's URL host, the server address and the expected
        // telnet target.
        address = DeviceTable.getDefault().getSetting("device.address");
        // The instance initializer sets the appliance's credential policy, which the server's
        // telnet action later uses (see the assertion on lastUseCache).
        AppliancesDb.add(new ApplianceInfo(510, "switch", "", 0, address, "http://" + address + "/", "", "", 1, true)
        {
            { policy = new UnitInfo.CredPolicy(0, false); }
        });
        ServersDb.add(new ServerInfo(520, "server", address, "", 0)
        {
            { policy = new UnitInfo.CredPolicy(1, true); } // cache mode 1: the appliance's policy rules
        });
        InterfacesDb.add(new InterfaceInfo(530, 510, 1, "port 1", 1, 520));
    }

    @Test
    public void commonActionsReachBrowserAndTelnet() throws Exception
    {
        Vector actions = new Vector();
        // Action code -2 is the one that opens the browser in performCommonAction below.
        nmm.getCommonActionItems(510, "", 7, -2, actions);
        assertEquals(2, actions.size()); // browser, and telnet as the branding allows

        assertTrue(nmm.performCommonAction(510, "", -2));
        // BrowserHelper.opened records each opened URL, so the last entry must be the appliance
        // URL registered above.
        assertEquals("http://" + address + "/", BrowserHelper.opened.lastElement());

        assertTrue(nmm.performCommonAction(520, "", -3));
        assertEquals(address, TelnetHelper.opened.lastElement());
        assertFalse(TelnetHelper.lastUseCache); // taken from the parent appliance's policy

        // An unknown action code returns false instead of throwing.
        assertFalse(nmm.performCommonAction(510, "", 99));
    }

    @Test
    public void commonActionsRefuseOtherUnits() throws Exception
    {
        try {
            // Product type "x" is refused with ExceptionRequestFailed, while "" is accepted in the
            // test above.
            nmm.performCommonAction(510, "x", -2);
            fail();
        } catch (ExceptionRequestFailed e) {
        }
        try {
            nmm.getCommonActionItems(null, 7, -2, new Vector());
            fail();
        } catch (ExceptionRequestFailed e) {
        }
        try {
            // An unregistered unit id (999) gives ExceptionNoValue instead.
            nmm.getCommonActionItems(999, "", 7, -2, new Vector());
            fail();
        } catch (ExceptionNoValue e) {
        }
    }

    @Test
    public void ignoredProductTypes() throws Exception
    {
        assertFalse(nmm.isProductTypeIgnored("a"));
        nmm.setIgnoredApplianceList(new String[] { "a", "b" });
        assertTrue(nmm.isProductTypeIgnored("b"));
        assertFalse(nmm.isProductTypeIgnored("c"));
        // Once a list is set, an empty product type also counts as ignored.
        assertTrue(nmm.isProductTypeIgnored(""));
        // Null clears the list, so "b" is no longer ignored.
        nmm.setIgnoredApplianceList(null);
        assertFalse(nmm.isProductTypeIgnored("b"));
    }

    @Test
    public void scanActions() throws Exception
    {
        // An empty unit array with type "x" still yields exactly one item.
        assertEquals(1, nmm.getScanActionsItems(new int[0], "x", 1).length);
        int[][] refused = { new int[17], { 520 } }; // more than 16 units; a unit no appliance can scan
        for (int i = 0; i < refused.length; i++) {
            try {
                nmm.getScanActionsItems(refused[i], "x", 1);
                fail();
            } catch (ExceptionNoValue e) {
            }
        }
        try {
            nmm.getScanActionsItems(new int[] { 510 }, "", 1); // an appliance
            fail();
        } catch (ExceptionNoValue e) {
        }
    }
}
