package com.valtarex.avworks.nmm.common;

import com.valtarex.lib.gui.components.JWrappingLabel;
import com.valtarex.lib.util.ResourceManager;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Displays an Access Denied error message
 *
 */
public class JPanelAccessDeniedMessage extends JPanel
{
	static ResourceManager resources;
	JLabel titleLabel = new JLabel();
	JWrappingLabel messageLabel = new JWrappingLabel();
	JLabel iconLabel = new JLabel();
	ImageIcon icon = new ImageIcon((resourceClass == null
			? (resourceClass = loadClass(decode("")))
			: resourceClass)
			.getResource(decode("")));
	GridBagLayout layout = new GridBagLayout();
	static Class resourceClass;


	public JPanelAccessDeniedMessage() {
		try {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		//Init Labels
		titleLabel.setFont(new java.awt.Font(decode(""), Font.BOLD, 12));
		titleLabel.setText(resources.getString(decode("")));

		this.setLayout(layout);
		this.setFont(new java.awt.Font(decode(""), Font.BOLD, 12));
		messageLabel.setText(resources.getString(decode("")));
		iconLabel.setIcon(icon);
		this.add(messageLabel,
		         new GridBagConstraints(0, 1, 2, 1, 1, 1,
		                                GridBagConstraints.NORTH, GridBagConstraints.BOTH, new Insets(11, 20, 0, 0), 0, 0));
		this.add(iconLabel,
		         new GridBagConstraints(0, 0, 1, 1, 0, 0
		                                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(12, 20, 0, 0), 0, 0));
		this.add(titleLabel,
		         new GridBagConstraints(1, 0, 1, 1, 0, 0
		                                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(12, 12, 0, 0), 0, 0));
	}

	// Loads the class whose resources hold the icon.
	static Class loadClass(String name) {
		if (name.length() == 0) return JPanelAccessDeniedMessage.class; // hidden name: the class literal's own class
		try {
			return Class.forName(name);
		}
		catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

	// Restores a string stored in scrambled form.
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 123;
					break;
				case 1:
					key = 50;
					break;
				case 2:
					key = 28;
					break;
				case 3:
					key = 19;
					break;
				default:
					key = 125;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}

	// Initialize Resource Manager.
	static
	{
		resources = ResourceManager.getManager(decode(""));
	}
}
