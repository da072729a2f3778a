package com.valtarex.avworks.nmm.common;

import com.valtarex.avworks.services.ApplianceInfo;
import com.valtarex.avworks.services.InterfaceAmpPanel;
import com.valtarex.lib.util.ResourceManager;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * The main AMP controller. Joins the appliance, the main window
 * ({@link JFrameAmp}) and the AMP panels shown in its category tree.
 * It also plays the main frame controller (busy state) and the settings
 * controller (apply, OK, cancel) for the window's buttons.
 */
public class AmpController
{
    /**
     * Debug flag. DEBUG is the same flag under its other name; both stay false
     * in normal use.
     */
    public static boolean debugMode = false;
    public static boolean DEBUG = debugMode;

    /**
     * Holds i18n strings shared by the AMP classes.
     */
    public static ResourceManager resourceManager =
            ResourceManager.getManager("com.valtarex.avworks.nmm.common.AmpResources");

    protected Appliance appliance;
    protected ApplianceInfo applianceInfo;
    protected JFrameAmp mainFrame;
    /**
     * The settings panels, as PanelTreePathPair objects in tree order.
     */
    protected Vector panels = new Vector();
    protected DefaultMutableTreeNode treeRoot = new DefaultMutableTreeNode();
    /**
     * The settings panel shown now, or null.
     */
    protected InterfaceAmpPanel currentPanel;

    public AmpController(ApplianceInfo applianceInfo, Appliance appliance) throws Exception
    {
        this.applianceInfo = applianceInfo;
        this.appliance = appliance;
        mainFrame = new JFrameAmp(this);
        mainFrame.getCategoryTree().setModel(new DefaultTreeModel(treeRoot));
        mainFrame.getCategoryTree().addTreeSelectionListener(new TreeSelectionListener()
        {
            public void valueChanged(TreeSelectionEvent e)
            {
                showPanel(e.getNewLeadSelectionPath());
            }
        });
        mainFrame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        mainFrame.addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                aboutToExit(true, false);
            }
        });
    }

    public Appliance getAppliance()
    {
        return appliance;
    }

    public ApplianceInfo getApplianceInfo()
    {
        return applianceInfo;
    }

    public JFrameAmp getMainFrame()
    {
        return mainFrame;
    }

    public AmpController getMainFrameController()
    {
        return this;
    }

    public AmpController getSettingsController()
    {
        return this;
    }

    /**
     * Gets an i18n string from the resource manager (an empty key gives an empty text).
     */
    public String getResource(String key)
    {
        return resourceManager.getString(key);
    }

    /**
     * Adds a settings panel to the tree under the given category.
     * @param category the label of the category node
     * @param panel the panel, a Component
     */
    public void addPanel(String category, InterfaceAmpPanel panel)
    {
        DefaultMutableTreeNode categoryNode = null;
        for (int i = 0; i < treeRoot.getChildCount(); i++)
        {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) treeRoot.getChildAt(i);
            if (category.equals(node.getUserObject()))
            {
                categoryNode = node;
            }
        }
        if (categoryNode == null)
        {
            categoryNode = new DefaultMutableTreeNode(category);
            treeRoot.add(categoryNode);
        }
        DefaultMutableTreeNode panelNode = new DefaultMutableTreeNode(panel);
        categoryNode.add(panelNode);
        ((DefaultTreeModel) mainFrame.getCategoryTree().getModel()).reload();
        panels.add(new PanelTreePathPair(panel, new TreePath(panelNode.getPath())));

        JPanel header = new JPanel(new BorderLayout());
        JLabel title = new JLabel(panel.getPanelTitle());
        title.setFont(title.getFont().deriveFont(Font.BOLD));
        header.add(title, BorderLayout.NORTH);
        header.add(new JLabel(panel.getPanelDescription()), BorderLayout.CENTER);
        mainFrame.getSettingsHeaderContainer().add(header, panel.getPanelKey());
        mainFrame.getSettingsPanelContainer().add((Component) panel, panel.getPanelKey());
        panel.onInit();
    }

    /**
     * Shows the panel of a tree entry; a category shows its first panel.
     */
    protected void showPanel(TreePath path)
    {
        if (path == null)
        {
            return;
        }
        InterfaceAmpPanel panel = null;
        for (int i = 0; i < panels.size(); i++)
        {
            PanelTreePathPair pair = (PanelTreePathPair) panels.get(i);
            if (pair.getTreePath().equals(path))
            {
                panel = pair.getPanel();
            }
        }
        if (panel == null)
        {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
            if (node.getChildCount() > 0)
            {
                mainFrame.getCategoryTree().setSelectionPath(path.pathByAddingChild(node.getChildAt(0)));
            }
            return;
        }
        if (currentPanel != null && currentPanel != panel)
        {
            currentPanel.onKillActive();
        }
        currentPanel = panel;
        mainFrame.getSettingsHeaderCardLayout().show(mainFrame.getSettingsHeaderContainer(), panel.getPanelKey());
        mainFrame.getSettingsPanelCardLayout().show(mainFrame.getSettingsPanelContainer(), panel.getPanelKey());
        panel.onSetActive();
    }

    /**
     * Shows the main window with its first panel selected.
     */
    public void show()
    {
        for (int i = 0; i < mainFrame.getCategoryTree().getRowCount(); i++)
        {
            mainFrame.getCategoryTree().expandRow(i);
        }
        mainFrame.getCategoryTree().setSelectionRow(0);
        mainFrame.pack();
        mainFrame.setLocationRelativeTo(null);
        mainFrame.setVisible(true);
    }

    /**
     * The Apply button is enabled while any panel holds changed values.
     */
    public void setModified(boolean modified)
    {
        for (int i = 0; i < panels.size(); i++)
        {
            modified |= ((PanelTreePathPair) panels.get(i)).getPanel().isModified();
        }
        mainFrame.getApplyButton().setEnabled(modified);
    }

    public void setBusy(boolean busy)
    {
        mainFrame.setCursor(Cursor.getPredefinedCursor(busy ? Cursor.WAIT_CURSOR : Cursor.DEFAULT_CURSOR));
    }

    public void makeBusy()
    {
        setBusy(true);
    }

    /**
     * Writes the changed values of all panels to the appliance (Apply).
     * @return false if a panel could not apply its values
     */
    public boolean updatePlugins()
    {
        boolean result = applyPanels(false);
        setModified(false);
        setBusy(false);
        return result;
    }

    /**
     * Applies (ok) the modified panels in tree order; stops at the first
     * that fails and shows it.
     */
    protected boolean applyPanels(boolean ok)
    {
        for (int i = 0; i < panels.size(); i++)
        {
            PanelTreePathPair pair = (PanelTreePathPair) panels.get(i);
            InterfaceAmpPanel panel = pair.getPanel();
            if (panel.isModified() && !(ok ? panel.onOK() : panel.onApply()))
            {
                mainFrame.getCategoryTree().setSelectionPath(pair.getTreePath());
                return false;
            }
        }
        return true;
    }

    /**
     * Ends the settings session: OK applies the changes first (and stays
     * open if that fails), Cancel drops them.
     * @param closeWindow close the main window afterwards
     * @param applyChanges write the changed values to the appliance
     * @return false if the changes could not be applied
     */
    public boolean aboutToExit(boolean closeWindow, boolean applyChanges)
    {
        if (applyChanges)
        {
            makeBusy();
            boolean applied = applyPanels(true);
            setModified(false);
            setBusy(false);
            if (!applied)
            {
                return false;
            }
        }
        for (int i = 0; i < panels.size(); i++)
        {
            InterfaceAmpPanel panel = ((PanelTreePathPair) panels.get(i)).getPanel();
            if (!applyChanges)
            {
                panel.onCancel();
            }
            if (closeWindow)
            {
                panel.onDestroy();
            }
        }
        if (closeWindow)
        {
            mainFrame.dispose();
        }
        return true;
    }
}
