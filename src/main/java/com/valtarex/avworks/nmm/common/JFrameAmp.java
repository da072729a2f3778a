package com.valtarex.avworks.nmm.common;

import com.valtarex.avworks.services.AVWorksBranding;
import com.valtarex.lib.gui.components.JTreeValtarex;
import com.valtarex.lib.util.ResourceManager;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTree;

/**
 * The main AMP window.
 */
public class JFrameAmp extends JFrame
{
    /**
     * Holds i18n strings.
     */
    static ResourceManager resources = ResourceManager.getManager(decodeString(""));

    private static String title = decodeString("");
    private static Object[] applianceNameArgs = new Object[]{AVWorksBranding.getApplianceName(true)};
    private static Object[] dsrIqNameArgs = new Object[]{AVWorksBranding.getDsrIqName(true)};
    /**
     * Holds the other panels.
     */
    JTabbedPane tabbedPane = new JTabbedPane();
    /**
     * Holds the settings panel.
     */
    JPanel settingsPanel = new JPanel();
    /**
     * Holds the system status panel.
     */
    JPanelAmpPanel statusPanel;
    JPanel statusContainer = new JPanel();
    /**
     * Holds the tools panel.
     */
    JPanel toolsPanel;
    JPanel toolsContainer = new JPanel();
    /**
     * Panel that holds the buttons.
     */
    JPanel buttonsPanel = new JPanel();
    GridBagLayout contentLayout = new GridBagLayout();
    JButton helpButton = new JButton();
    JButton applyButton = new JButton();
    JButton cancelButton = new JButton();
    JButton spareButton = new JButton();
    JLabel headerLabel = new JLabel();
    /**
     * Container for the header panel.
     */
    JPanel settingsHeaderContainer = new JPanel();
    /**
     * Container for the AMP panels.
     */
    JPanel settingsPanelContainer = new JPanel();
    GridBagLayout settingsPanelLayout = new GridBagLayout();
    JButton okButton = new JButton();
    GridBagLayout buttonsLayout = new GridBagLayout();
    /**
     * The card layout for the AMP panel container.
     */
    CardLayout settingsPanelCardLayout = new CardLayout();
    /**
     * The card layout for the AMP panel header container.
     */
    CardLayout settingsHeaderCardLayout = new CardLayout();
    GridBagLayout tabLayout = new GridBagLayout();
    GridBagLayout panelLayout = new GridBagLayout();
    JScrollPane categoryTreeScrollPane = new JScrollPane();
    /**
     * The tree of AMP plugins.
     */
    JTreeValtarex categoryTree = new JTreeValtarex();
    /**
     * The main AMP controller.
     */
    protected AmpController controller;
    BorderLayout statusLayout = new BorderLayout();
    BorderLayout toolsLayout = new BorderLayout();

    public JFrameAmp(AmpController controller) throws Exception
    {
        this.controller = controller;
        jbInit();
    }

    private void jbInit() throws Exception
    {
        getContentPane().setLayout(contentLayout);
        helpButton.setText(resources.getString(decodeString("")));
        helpButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                try
                {
                    Help.showHelp("rka.html");
                }
                catch(Throwable t)
                {
                    Misc.handleError(t, Misc.USER_LOGGED);
                }
            }
        });
        applyButton.setEnabled(false);
        applyButton.setText(resources.getString(decodeString("")));
        applyButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                controller.getMainFrameController().makeBusy();
                controller.getSettingsController().updatePlugins();
            }
        });
        cancelButton.setText(resources.getString(decodeString("")));
        cancelButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                controller.getSettingsController().aboutToExit(true, false);
            }
        });
        headerLabel.setText(resources.getString(decodeString("")));
        settingsPanel.setLayout(settingsPanelLayout);
        categoryTreeScrollPane.setViewportView(categoryTree);
        categoryTreeScrollPane.setPreferredSize(new Dimension(156, 52));
        settingsHeaderContainer.setLayout(settingsHeaderCardLayout);
        okButton.setText(resources.getString(decodeString("")));
        getRootPane().setDefaultButton(okButton);
        okButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                controller.getSettingsController().aboutToExit(true, true);
            }
        });
        buttonsPanel.setLayout(buttonsLayout);
        settingsPanelContainer.setLayout(settingsPanelCardLayout);

        categoryTree.setBorder(BorderFactory.createLoweredBevelBorder());
        categoryTree.setRootVisible(false);
        categoryTree.setShowsRootHandles(true);

        statusContainer.setLayout(statusLayout);
        toolsContainer.setLayout(toolsLayout);

        // ///////////////////////////////////////////////////////////////////////////////////////////////////////
        // Add items to the content pane...
        // ///////////////////////////////////////////////////////////////////////////////////////////////////////
        buttonsPanel.add(okButton, new GridBagConstraints(0, 0, 1, 1, 0.5, 0.0, GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        getContentPane().add(tabbedPane, new GridBagConstraints(0, 0, 1, 1, 0.5, 0.5, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(8, 7, 0, 7), 0, 0));
        tabbedPane.add(settingsPanel, resources.getString(decodeString("")));
        settingsPanel.add(headerLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(12, 12, 5, 0), 0, 0));
        settingsPanel.add(settingsHeaderContainer, new GridBagConstraints(1, 1, GridBagConstraints.REMAINDER, 1, 0.8, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 11, 11), 0, 14));
        settingsPanel.add(settingsPanelContainer, new GridBagConstraints(1, 2, 1, GridBagConstraints.REMAINDER, .8, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 11, 11), 0, 0));
        settingsPanel.add(categoryTreeScrollPane, new GridBagConstraints(0, 1, 1, GridBagConstraints.REMAINDER, .2, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 12, 11, 5), 0, 0));
        getContentPane().add(buttonsPanel, new GridBagConstraints(0, 2, 1, 1, 0.5, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(12, 7, 11, 7), 0, 0));
        tabbedPane.add(statusContainer, resources.getString(decodeString("")));
        tabbedPane.add(toolsContainer, resources.getString(decodeString("")));
        buttonsPanel.add(cancelButton, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 7, 0, 0), 0, 0));
        buttonsPanel.add(applyButton, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.NONE, new Insets(0, 12, 0, 0), 0, 0));
        buttonsPanel.add(helpButton, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.NONE, new Insets(0, 12, 0, 0), 0, 0));
    }

    /**
     * Sets the system status panel.
     */
    public void setStatusPanel(JPanelAmpPanel statusPanel)
    {
        this.statusPanel = statusPanel;
        statusContainer.removeAll();
        statusContainer.add(statusPanel, decodeString(""));
        invalidate();
    }

    /**
     * Gets the system status panel.
     */
    public JPanelAmpPanel getStatusPanel()
    {
        return statusPanel;
    }

    /**
     * Sets the tools panel.
     */
    public void setToolsPanel(JPanel toolsPanel)
    {
        this.toolsPanel = toolsPanel;
        toolsContainer.removeAll();
        toolsContainer.add(toolsPanel, decodeString(""));
        invalidate();
    }

    /**
     * Gets the tools panel.
     */
    public JPanel getToolsPanel()
    {
        return toolsPanel;
    }

    public JTree getCategoryTree()
    {
        return categoryTree;
    }

    public JPanel getButtonsPanel()
    {
        return buttonsPanel;
    }

    public JPanel getSettingsPanelContainer()
    {
        return settingsPanelContainer;
    }

    public JPanel getSettingsHeaderContainer()
    {
        return settingsHeaderContainer;
    }

    public JButton getOkButton()
    {
        return okButton;
    }

    public JButton getCancelButton()
    {
        return cancelButton;
    }

    public JButton getApplyButton()
    {
        return applyButton;
    }

    public JButton getHelpButton()
    {
        return helpButton;
    }

    public CardLayout getSettingsPanelCardLayout()
    {
        return settingsPanelCardLayout;
    }

    public CardLayout getSettingsHeaderCardLayout()
    {
        return settingsHeaderCardLayout;
    }

    public JTabbedPane getTabbedPane()
    {
        return tabbedPane;
    }

    public JScrollPane getCategoryTreeScrollPane()
    {
        return categoryTreeScrollPane;
    }

    // XOR-decodes a string with a repeating five-value key
    private static String decodeString(String toBeDecoded)
    {
        char[] chars = toBeDecoded.toCharArray();
        int i = 0;
        for(int len = chars.length; i < len; i++)
        {
            int n = i % 5;
            int dm;
            switch(n)
            {
            case 0: // '\0'
                dm = 40;
                break;

            case 1: // '\001'
                dm = 3;
                break;

            case 2: // '\002'
                dm = 56;
                break;

            case 3: // '\003'
                dm = 110;
                break;

            default:
                dm = 51;
                break;
            }
            chars[i] = (char) (chars[i] ^ dm);
        }

        return new String(chars);
    }

}
