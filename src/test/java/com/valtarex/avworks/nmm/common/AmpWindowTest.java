/*
 * Builds an AmpController on the event thread with two TestPanels under the categories "one" and
 * "two", shows it, and waits for panel a's initialization. Tests click the tree and the Apply, OK,
 * Cancel and Help buttons through edt. They then check the appliance's cached value "k", the
 * panels' counters and state, and whether the window is still displayable. TestPanel binds one
 * text field to "k", counts applies and cancels, and can be set to fail apply or initialization.
 */
package com.valtarex.avworks.nmm.common;

import static org.junit.Assert.*;

import com.valtarex.avworks.services.BrowserHelper;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import example.ExampleAppliance;

/** The AMP window as AmpController joins it: tree, tabs, Apply, OK, Cancel. */
public class AmpWindowTest
{
    /**
     * Unlike Runnable, a job may throw checked exceptions, which edt carries back to the test
     * thread.
     */
    interface EdtJob { void run() throws Exception; }

    /** A settings panel with one text field bound to the appliance value "k". */
    static class TestPanel extends JPanelAmpPanel implements InterfaceAmpPanelController
    {
        /**
         * initialize returns initResult and applyValues returns applyResult, so a test can make
         * either fail.
         */
        boolean initResult = true, applyResult = true;
        /**
         * initialize copies errType into errorType. applied and cancelled count calls to
         * applyValues and onCancel.
         */
        int errType, applied, cancelled;
        RuntimeException initFailure;
        JTextField field = new JTextField(10);
        /**
         * Refreshes the text field from the appliance value "k"; the document listener below ties
         * edits of the field to the same key.
         */
        PanelController fields = new PanelController(this, null)
        {
            protected void updateViewsImpl()
            {
                SafeTextFieldUpdate.setTextField(field, getAppliance().getStringValue("k"));
            }
        };

        TestPanel(AmpController c, String label)
        {
            super(c, label, label, "", "");
            fields.addDocumentListener(field, "k");
            getContentPane().add(field);
        }
        protected boolean initialize()
        {
            // Lets a test make initialize throw instead of returning a result.
            if (initFailure != null) throw initFailure;
            errorType = errType;
            return initResult;
        }
        protected boolean applyValues()
        {
            applied++;
            // The cache gets "k" only on success, so a failed apply leaves getCachedValue("k")
            // null.
            if (applyResult) controller.getAppliance().updateValue("k");
            return applyResult;
        }
        public void onCancel() { cancelled++; }
        public AmpController getAmpController() { return controller; }
        public int getPanelState() { return state; }
    }

    static void edt(final EdtJob job) throws Exception
    {
        // A one-element array carries the exception out of the anonymous Runnable, whose captured
        // locals must be final.
        final Exception[] failure = new Exception[1];
        SwingUtilities.invokeAndWait(new Runnable()
        {
            public void run()
            {
                try { job.run(); } catch (Exception e) { failure[0] = e; }
            }
        });
        // Rethrows in the calling thread, so a failure inside the job fails the test.
        if (failure[0] != null) throw failure[0];
    }

    /** Waits for the panel's ThreadedInitialize (named after the panel), then for the event queue. */
    static void waitInit(JPanelAmpPanel p) throws Exception
    {
        // Joins each thread named after the panel label for up to 5 seconds. The empty job then
        // flushes events queued before it.
        for (Thread t : Thread.getAllStackTraces().keySet())
            if (t.getName().equals(p.getPanelLabel())) t.join(5000);
        edt(new EdtJob() { public void run() {} });
    }

    Appliance appliance = new ExampleAppliance(new AsmpConnection());
    AmpController amp;
    JFrameAmp frame;
    TestPanel a, b;

    @Before
    public void setUp() throws Exception
    {
        edt(new EdtJob()
        {
            public void run() throws Exception
            {
                amp = new AmpController(null, appliance);
                frame = amp.getMainFrame();
                a = new TestPanel(amp, "panel a");
                b = new TestPanel(amp, "panel b");
                amp.addPanel("one", a);
                amp.addPanel("two", b);
                amp.show();
            }
        });
        waitInit(a);
    }

    @After
    public void tearDown() throws Exception
    {
        edt(new EdtJob() { public void run() { frame.dispose(); } });
    }

    void type(final String text) throws Exception
    {
        edt(new EdtJob() { public void run() { a.field.setText(text); } });
    }

    @Test
    public void windowShowsTheChosenTreeEntry() throws Exception
    {
        assertEquals(3, frame.getTabbedPane().getTabCount());
        assertTrue(a.isShowing());
        edt(new EdtJob() { public void run() { frame.getCategoryTree().setSelectionRow(2); } }); // category "two"
        waitInit(b);
        assertTrue(b.isShowing());
        assertFalse(a.isShowing());
        assertEquals(103, b.state);
    }

    @Test
    public void applyWritesChangedValuesAndClearsModified() throws Exception
    {
        assertFalse(frame.getApplyButton().isEnabled());
        type("new");
        assertTrue(frame.getApplyButton().isEnabled());
        edt(new EdtJob() { public void run() { frame.getApplyButton().doClick(); } });
        assertEquals("new", appliance.getCachedValue("k"));
        assertFalse(a.isModified());
        assertFalse(frame.getApplyButton().isEnabled());
        assertTrue(frame.isDisplayable());
    }

    @Test
    public void failedApplyKeepsChangesPanelAndWindow() throws Exception
    {
        // The panel is switched to b before Apply, so the assertions show that a failed apply
        // brings panel a back.
        type("bad");
        a.applyResult = false;
        edt(new EdtJob() { public void run() { frame.getCategoryTree().setSelectionRow(3); } });
        waitInit(b);
        edt(new EdtJob() { public void run() { frame.getApplyButton().doClick(); } });
        assertTrue(a.isShowing());
        assertTrue(frame.getApplyButton().isEnabled());
        // OK with a failing apply also keeps the window open and the change unwritten.
        edt(new EdtJob() { public void run() { frame.getOkButton().doClick(); } });
        assertTrue(frame.isDisplayable());
        assertTrue(a.isModified());
        assertNull(appliance.getCachedValue("k"));
    }

    @Test
    public void okAppliesAndCloses() throws Exception
    {
        type("ok");
        edt(new EdtJob() { public void run() { frame.getOkButton().doClick(); } });
        assertEquals("ok", appliance.getCachedValue("k"));
        assertFalse(frame.isDisplayable());
        assertEquals(0, a.cancelled);
        assertEquals(104, a.state);
    }

    @Test
    public void helpOpensHelpPage() throws Exception
    {
        // Cleared first, so lastElement can only come from this click.
        BrowserHelper.opened.clear();
        edt(new EdtJob() { public void run() { frame.getHelpButton().doClick(); } });
        assertEquals("rka.html", BrowserHelper.opened.lastElement());
    }

    @Test
    public void cancelClosesWithoutWriting() throws Exception
    {
        type("dropped");
        // Cancel calls onCancel once and never calls applyValues, so "k" stays uncached.
        edt(new EdtJob() { public void run() { frame.getCancelButton().doClick(); } });
        assertEquals(0, a.applied);
        assertEquals(1, a.cancelled);
        assertNull(appliance.getCachedValue("k"));
        assertFalse(frame.isDisplayable());
    }
}
