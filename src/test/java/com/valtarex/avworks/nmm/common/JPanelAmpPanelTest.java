/*
 * Drives a TestPanel from AmpWindowTest that is added to an AmpController, activating it on the
 * EDT and then calling waitInit before each check. TestPanel's initResult, errType and initFailure
 * fields choose how initialization ends, and the tests check the panel state, the content pane
 * shown, the cursor and buttons of the main frame, and when field edits reach the appliance and
 * the modified flag. Every Swing call goes through edt, and tearDown disposes the main frame.
 */
package com.valtarex.avworks.nmm.common;

import static com.valtarex.avworks.nmm.common.AmpWindowTest.edt;
import static com.valtarex.avworks.nmm.common.AmpWindowTest.waitInit;
import static org.junit.Assert.*;

import java.awt.Cursor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.valtarex.avworks.nmm.common.AmpWindowTest.EdtJob;
import com.valtarex.avworks.nmm.common.AmpWindowTest.TestPanel;

import example.ExampleAppliance;

/** JPanelAmpPanel's threaded initialization, error panes and field updates. */
public class JPanelAmpPanelTest
{
    /**
     * The connection is never opened; the tests use only the appliance's values.
     */
    Appliance appliance = new ExampleAppliance(new AsmpConnection());
    AmpController amp;
    TestPanel p;

    @Before
    public void setUp() throws Exception
    {
        edt(new EdtJob()
        {
            public void run() throws Exception
            {
                amp = new AmpController(null, appliance);
                p = new TestPanel(amp, "panel p");
                amp.addPanel("c", p);
            }
        });
    }

    @After
    public void tearDown() throws Exception
    {
        edt(new EdtJob() { public void run() { amp.getMainFrame().dispose(); } });
    }

    void activate() throws Exception
    {
        edt(new EdtJob() { public void run() { p.onSetActive(); } });
        waitInit(p);
    }

    @Test
    public void initializesInItsThreadAndOnlyThenTakesModified() throws Exception
    {
        // Before initialization the modified flag is not taken; after it the same call sets it and
        // enables Apply.
        p.setIsModified(true);
        assertFalse(p.isModified());
        activate();
        // 103 is the state these tests expect after a successful initialization, 101 after a
        // failed or thrown one.
        assertEquals(103, p.state);
        assertEquals(Cursor.DEFAULT_CURSOR, amp.getMainFrame().getCursor().getType());
        p.setIsModified(true);
        assertTrue(p.isModified());
        assertTrue(amp.getMainFrame().getApplyButton().isEnabled());
    }

    @Test
    public void failedInitShowsGenericErrorPanelUntilRetried() throws Exception
    {
        // A false result swaps in JPanelGenericErrorMessage and disables Help; activating again
        // with a true result restores contentContainer and Help.
        p.initResult = false;
        activate();
        assertEquals(101, p.state);
        assertTrue(p.getContentPane() instanceof JPanelGenericErrorMessage);
        assertFalse(amp.getMainFrame().getHelpButton().isEnabled());
        p.initResult = true;
        activate();
        assertEquals(103, p.state);
        assertSame(p.contentContainer, p.getContentPane());
        assertTrue(amp.getMainFrame().getHelpButton().isEnabled());
    }

    @Test
    public void accessDeniedShowsAccessDeniedPanel() throws Exception
    {
        p.initResult = false;
        // With errType 6 the failed initialization shows the access-denied pane instead of the
        // generic one.
        p.errType = 6;
        activate();
        assertTrue(p.getContentPane() instanceof JPanelAccessDeniedMessage);
    }

    @Test
    public void initExceptionLeavesPanelUninitializedAndNotBusy() throws Exception
    {
        // A thrown exception gives the same state as a false result, but the content pane stays
        // contentContainer and the cursor is reset.
        p.initFailure = new IllegalStateException("init");
        activate();
        assertEquals(101, p.state);
        assertSame(p.contentContainer, p.getContentPane());
        assertEquals(Cursor.DEFAULT_CURSOR, amp.getMainFrame().getCursor().getType());
    }

    @Test
    public void setBusyTrapsInputWithWaitCursor() throws Exception
    {
        p.setBusy(true);
        // The empty job runs only after events already queued on the EDT, so any cursor change
        // setBusy posted has been made before the read.
        edt(new EdtJob() { public void run() {} });
        assertEquals(Cursor.WAIT_CURSOR, p.getCursor().getType());
        p.setBusy(false);
        edt(new EdtJob() { public void run() {} });
        assertEquals(Cursor.DEFAULT_CURSOR, p.getCursor().getType());
    }

    @Test
    public void fieldEditsCountOnlyFromTheUserOnAnInitializedPanel() throws Exception
    {
        // An edit before initialization must not reach the appliance.
        edt(new EdtJob() { public void run() { p.field.setText("early"); } });
        assertNull(appliance.getAmpValue("k"));
        activate();
        appliance.setValue("k", "v1");
        // Text put into the field by updateViews is not taken as an edit, while the direct setText
        // that follows becomes the pending value and marks the panel modified.
        edt(new EdtJob() { public void run() { p.fields.updateViews(); } });
        assertEquals("v1", p.field.getText());
        assertNull(appliance.getAmpValue("k"));
        assertFalse(p.isModified());
        edt(new EdtJob() { public void run() { p.field.setText("v2"); } });
        assertEquals("v2", appliance.getAmpValue("k"));
        assertTrue(p.isModified());
    }
}
