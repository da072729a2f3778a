package com.valtarex.avworks.nmm.common;

import com.valtarex.avworks.services.AVWorksBranding;
import com.valtarex.lib.util.ResourceManager;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
Class containing a simple GUI error message 
 */
public class JPanelGenericErrorMessage extends JPanel
{
    static ResourceManager resources = ResourceManager.getManager(decodeString(""));
    GridBagLayout layout = new GridBagLayout();
    JLabel iconLabel = new JLabel();
    JLabel messageLabel = new JLabel();
    JLabel detailLabel = new JLabel();
    ImageIcon icon = new ImageIcon((JPanelGenericErrorMessage.iconResourceClass == null
            ? (JPanelGenericErrorMessage.iconResourceClass = classForName(decodeString("")))
            : JPanelGenericErrorMessage.iconResourceClass).getResource(decodeString("")));
    // class used to look up the icon resource, loaded on first use
    static Class iconResourceClass;

    public JPanelGenericErrorMessage()
    {
        try
        {
            jbInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception
    {
        String message = MessageFormat.format(resources.getString(decodeString("")),
                AVWorksBranding.getApplianceName(true));
        messageLabel.setText(message);
        this.setLayout(layout);
        detailLabel.setText(resources.getString(decodeString("")));
        iconLabel.setIcon(icon);
        this.add(iconLabel, new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(12, 20, 0, 20), 0, 0));
        this.add(messageLabel, new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(10, 20, 0, 20), 0, 0));
        this.add(detailLabel, new GridBagConstraints(GridBagConstraints.RELATIVE, 2, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
                new Insets(5, 20, 0, 20), 0, 0));
    }

    static Class classForName(String name)
    {
        if (name.length() == 0) return JPanelGenericErrorMessage.class; // hidden name: the class literal's own class
        try
        {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e)
        {
            NoClassDefFoundError error = new NoClassDefFoundError();
            error.initCause(e);
            throw error;
        }
    }

    /**
     * Decodes a string scrambled with a repeating five-value XOR key.
     */
    private static String decodeString(String encoded)
    {
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 62;
                    break;
                case 1:
                    key = 35;
                    break;
                case 2:
                    key = 114;
                    break;
                case 3:
                    key = 15;
                    break;
                default:
                    key = 60;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
