/*
 * Registers one appliance whose address comes from the default DeviceTable, then opens a
 * management window on it. main adds the ApplianceInfo under id 1 and calls showAmp with the same
 * id. showAmp caches the table's user name and password, opens an AsmpConnection and wraps it in
 * an ExampleAppliance. It then builds an AmpController with a Users and a Security panel on the
 * Swing event thread and shows it.
 */
package example;

import com.valtarex.avworks.nmm.common.AbstractNmmInterface;
import com.valtarex.avworks.nmm.common.AmpController;
import com.valtarex.avworks.nmm.common.AsmpConnection;
import com.valtarex.avworks.nmm.common.authentication.AuthSettingsPanelController;
import com.valtarex.avworks.services.ApplianceInfo;
import com.valtarex.avworks.services.AppliancesDb;
import com.valtarex.lib.util.CachedCredentials;
import com.valtarex.lib.util.UsernamePassword;
import com.valtarex.protocols.asmp.DeviceTable;

import java.awt.Frame;
import java.net.InetAddress;

import javax.swing.SwingUtilities;

/**
 * Does the host's part: registers the device stand-in's appliance, and as its
 * NMM connects to it and opens the AMP window with the users and
 * authentication panels.
 * Start: mvn -q exec:java (device stand-in: example/device.properties).
 */
public class AmpExample extends AbstractNmmInterface
{
    public AmpExample(int id, Frame parentFrame)
    {
        super(id, parentFrame);
    }

    /** Connects to the appliance over ASMP and shows its AMP window. */
    public void showAmp(int applianceID) throws Exception
    {
        // The id must match one already added to AppliancesDb; main adds id 1 just before calling
        // this.
        final ApplianceInfo info = AppliancesDb.getApplianceInfo(applianceID);
        DeviceTable device = DeviceTable.getDefault();
        UsernamePassword login = new UsernamePassword();
        login.setUsername(device.getSetting(DeviceTable.USER));
        login.setPassword(device.getSetting(DeviceTable.PASSWORD));
        CachedCredentials.setCredentials(login);
        AsmpConnection connection = new AsmpConnection();
        // A result other than 1 counts as a failed login and ends showAmp with an exception before
        // any window is built.
        if (connection.openConnection(InetAddress.getByName(info.getAddress()), parentFrame, null, true) != 1)
        {
            throw new IllegalStateException("login to " + info.getAddress() + " failed");
        }
        final ExampleAppliance appliance = new ExampleAppliance(connection);
        // The window is built and shown on the event dispatch thread. invokeAndWait blocks until
        // that finishes and rethrows the wrapped IllegalStateException as an
        // InvocationTargetException.
        SwingUtilities.invokeAndWait(new Runnable()
        {
            public void run()
            {
                try
                {
                    AmpController amp = new AmpController(info, appliance);
                    // Panels enter the tree in the order added. show selects row 0, the Users
                    // category, and showPanel then moves the selection to that category's first
                    // panel.
                    amp.addPanel("Users", new ExampleUsersPanelController(amp));
                    amp.addPanel("Security", new AuthSettingsPanelController(amp, false));
                    amp.getMainFrame().setTitle(info.getName());
                    amp.show();
                }
                catch (Exception e)
                {
                    throw new IllegalStateException(e);
                }
            }
        });
    }

    public static void main(String[] args) throws Exception
    {
        String address = DeviceTable.getDefault().getSetting(DeviceTable.ADDRESS);
        AppliancesDb.add(new ApplianceInfo(1, "Example appliance", "", -1, address, "", "", "", 1, true));
        new AmpExample(1, null).showAmp(1);
    }
}
