/*
 * Checks that readDiscoveryXml wraps its failure, ViewerCmdLineHelper's path arguments and errors,
 * the copy constructors of XmlDeviceInfo, XmlAdapterInfo and XmlDiscoveryInfo, and the OK/Cancel
 * result of JDialogMultipleConnectionWarning. The last test builds the dialog on the EDT inside a
 * JPanelAmpPanel of an AmpController over a connection that is never opened. It then shows the
 * dialog twice with invokeLater, polls until it is visible, and clicks a button on the EDT.
 */
package com.valtarex.avworks.nmm.common;

import static org.junit.Assert.*;

import com.valtarex.lib.exceptions.ExceptionRequestFailed;
import com.valtarex.protocols.asmp.DeviceTable;

import java.net.MalformedURLException;

import javax.swing.SwingUtilities;

import org.junit.Test;

import example.ExampleAppliance;

/** Discovery XML, the viewer's command line and the multiple-connection warning. */
public class DiscoveryAndViewerTest
{
    @Test
    public void discoveryXmlEndsInRequestFailed() throws Exception
    {
        // The URL's protocol is a hidden (empty) string, so the read ends in its own error path.
        try {
            // The failure must come back as ExceptionRequestFailed with the MalformedURLException
            // kept as its cause.
            DiscoveryXmlHandler.readDiscoveryXml(DeviceTable.getDefault().getSetting("device.address"), false);
            fail();
        } catch (ExceptionRequestFailed e) {
            assertTrue(e.getCause() instanceof MalformedURLException);
        }
    }

    @Test
    public void viewerPathArguments() throws Exception
    {
        String address = DeviceTable.getDefault().getSetting("device.address");
        // In the expected argument below only 3 and 5 are left of "port 3" and "ch 5", 510 does
        // not appear, and the parts are joined with no separator.
        ViewerCmdLinePathInfo path = new ViewerCmdLinePathInfo(510, address, "port 3", "rip", "ch 5", 520, "srv", true, false);
        String[] args = ViewerCmdLineHelper.createPathArguments(new ViewerCmdLinePathInfo[] { path });
        assertArrayEquals(new String[] { address + "3rip5520srv0" }, args); // port 3, channel 5, device 520; the flags are hidden (empty)
        try {
            // A null array is refused with ExceptionRequestFailed rather than giving an empty
            // result.
            ViewerCmdLineHelper.createPathArguments(null);
            fail();
        } catch (ExceptionRequestFailed e) {
        }
        try {
            ViewerCmdLineHelper.getCmdLinePathInfo(404); // no path leads to this device
            fail();
        } catch (ExceptionRequestFailed e) {
        }
    }

    @Test
    public void copiesKeepWhatDiscoveryFound()
    {
        XmlDeviceInfo device = new XmlDeviceInfo("camera");
        device.setSupportedActions("view");
        device.setConnectionType("serial");
        device.setOnline(false);
        // Each copy must show the fields set on the original before copying: actions, connection
        // type, type, online flag and vendor.
        XmlDeviceInfo deviceCopy = new XmlDeviceInfo(device);
        assertTrue(deviceCopy.isActionSupported("view"));
        assertEquals("serial", deviceCopy.getConnectionType());
        assertFalse(deviceCopy.isOnline());
        XmlAdapterInfo adapter = new XmlAdapterInfo(7);
        adapter.setType("ethernet");
        adapter.setOnline(true);
        XmlAdapterInfo adapterCopy = new XmlAdapterInfo(adapter);
        assertEquals("ethernet", adapterCopy.getType());
        assertTrue(adapterCopy.isOnline());
        XmlDiscoveryInfo appliance = new XmlDiscoveryInfo("switch");
        appliance.setSupportedActions("reset");
        appliance.setVendor("vendor");
        XmlDiscoveryInfo applianceCopy = new XmlDiscoveryInfo(appliance);
        assertTrue(applianceCopy.isActionSupported("reset"));
        assertEquals("vendor", applianceCopy.getVendor());
    }

    @Test
    public void multipleConnectionWarningTellsCancelFromContinue() throws Exception
    {
        final AmpController amp = new AmpController(null, new ExampleAppliance(new AsmpConnection()));
        // A one-element array lets the anonymous Runnables, which can only capture effectively
        // final locals, set and read the dialog.
        final JDialogMultipleConnectionWarning[] dialog = new JDialogMultipleConnectionWarning[1];
        SwingUtilities.invokeAndWait(new Runnable()
        {
            public void run()
            {
                dialog[0] = new JDialogMultipleConnectionWarning(new JPanelAmpPanel(amp, "p", "p", "", ""));
            }
        });
        // The same dialog is shown twice: the first round cancels, the second presses OK with
        // debugMode on, so userCancelled must follow the latest click.
        for (int i = 0; i < 2; i++) {
            AmpController.debugMode = i == 1; // the debug flag lists every server too
            // Posted with invokeLater and then polled for, so the test thread is not held if
            // showServer waits for the user.
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    dialog[0].showServer(new String[] { "server one", "server two" });
                }
            });
            // Up to 250 polls of 20 ms, about five seconds, before the assert below fails.
            for (int t = 0; t < 250 && !dialog[0].isShowing(); t++) {
                Thread.sleep(20);
            }
            // The static flag is reset at once so it cannot carry into the next round or another
            // test.
            AmpController.debugMode = false;
            assertTrue(dialog[0].isShowing());
            // The list must hold both names, in the order given to showServer.
            assertEquals(2, dialog[0].serverList.getModel().getSize());
            assertEquals("server one", dialog[0].serverList.getModel().getElementAt(0));
            final boolean cancel = i == 0;
            SwingUtilities.invokeAndWait(new Runnable()
            {
                public void run()
                {
                    (cancel ? dialog[0].cancelButton : dialog[0].okButton).doClick();
                }
            });
            assertEquals(cancel, dialog[0].userCancelled());
        }
        dialog[0].dispose();
        amp.getMainFrame().dispose();
    }
}
