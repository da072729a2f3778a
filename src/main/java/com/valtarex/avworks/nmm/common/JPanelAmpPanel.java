package com.valtarex.avworks.nmm.common;

import com.valtarex.avworks.services.InterfaceAmpPanel;
import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionInvalidArgument;
import com.valtarex.lib.gui.dialogs.Message;
import com.valtarex.lib.gui.panels.EventTrappingPanel;
import com.valtarex.lib.net.IpAddress;
import com.valtarex.lib.util.ResourceManager;

import java.awt.Container;
import java.awt.Cursor;
import java.text.MessageFormat;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class JPanelAmpPanel  extends EventTrappingPanel implements InterfaceSnmpClient, InterfaceAmpPanel {
    /**
     * Resource Manager
     */
    static ResourceManager resources = ResourceManager.getManager(decode(""));

    // constants
    public static int charNul = 0;
    public static int charBell = 7;
    public static int charBackspace = 8;
    public static int charTab = 9;
    public static int charLineFeed = 10;
    public static int charVerticalTab = 11;
    public static int charFormFeed = 12;
    public static int charCarriageReturn = 13;
    public static int printableMin = 32;
    public static int printableMax = 126;
    
    // permanent variables
    protected static int instanceCounter = 1;

    protected boolean modified;
    protected int state = 101; // not initialized
    protected AmpController controller;
    protected String helpId = decode("");
    protected String panelKey = decode("") + instanceCounter++;
    protected String panelTitle = decode("");
    protected String panelLabel = decode("");
    protected String panelDescription = decode("");
    protected String traceContext;
    protected Container contentContainer = this.getContentPane();
    protected JPanel errorPanel;
    protected int errorType;
    protected String pendingMessage;
    public static boolean suppressed;

    public JPanelAmpPanel() {
        contentContainer.setVisible(true);
        traceContext = decode("");
    }

    public JPanelAmpPanel(AmpController controller, String panelLabel, String panelTitle, String panelDescription, String helpId) {
        contentContainer.setVisible(true);
        this.controller = controller;
        this.panelLabel = panelLabel;
        this.panelTitle = panelTitle;
        this.panelDescription = panelDescription;
        this.helpId = helpId;
        traceContext = decode("") + getPanelTitle();
    }

    protected boolean initialize() {
        return true;
    }
    
    public boolean isModified() {
        return modified;
    }

    public JFrame getParentFrame() {
        return controller.getMainFrame();
    }

    public String getPanelKey() {
        return panelKey;
    }

    public String getPanelLabel() {
        return panelLabel;
    }

    public String getPanelTitle() {
        return panelTitle;
    }

    public String getPanelDescription() {
        return panelDescription;
    }

    public boolean onInit() {
        return true;
    }

    public boolean onSetActive() {
        logInfo(decode(""));

        //If the errorPanel is displayed, change the panel to the content
        if (errorPanel != null)
        {
            setContentPane(contentContainer);
        }

        //Make sure the help button is enabled based on the error panel visibility
        setHelpButtonEnabled();

        if (state == 101) {
            // if you haven't been initialized, init yourself in a thread
            state = 102;
            new ThreadedInitialize(this, decode("") + getPanelLabel()).start();
        }

        return true;
    }

    public void onCancel() {
        logInfo(decode(""));
    }

    public String getHelpID()  {
        return helpId;
    }

    public void onDestroy() {
        logInfo(decode(""));
        state = 104;
    }

    public boolean onKillActive() {
        logInfo(decode(""));
        return false;
    }

    public boolean onOK() {
        boolean result = applyValues();
        if (result)
        {
        	modified = false;
        }
        return result;
    }

    public boolean onApply() {
        boolean result = applyValues();
        if (result)
        {
        	modified = false;
        }
        return result;
    }

    protected boolean applyValues() {
        Message.show(JPanelAmpPanel.this, decode(""));
        return false;
    }

    public String toString() {
        return getPanelLabel();
    }

    // -- utility functions

    public static void validateIpAddress(JTextField textField, JLabel label, boolean optional) throws ExceptionInvalidArgument {
        //remove leading and trailing whitespace
        String value = textField.getText().trim();

        if (value.length() != textField.getText().length())
        {
        	SafeTextFieldUpdate.setTextField(textField, value);
        }
        
        if (value.length() == 0)
        {
        	    Object[] args = {removeColon(label.getText())};
        		String message = getResourceString(resources, decode(""), args);
        		textField.requestFocus();
        		throw new ExceptionInvalidArgument(message);
        }

        if(!IpAddress.isValid(value))
        {

            Object[] args = {removeColon(label.getText())};
			String message = getResourceString(resources, decode(""), args);
			textField.requestFocus();

        	throw new ExceptionInvalidArgument(message);
        }
		else if ( value.startsWith(decode("")))
		{
            Object[] args = {removeColon(label.getText())};
			String message = getResourceString(resources, decode(""), args);
            textField.requestFocus();

			throw new ExceptionInvalidArgument(message);
		}
		else if (!optional) {
            if (new IpAddress(value).getString().equals(decode(""))) {
                Object[] args = {removeColon(label.getText())};
            	String message = getResourceString(resources, decode(""), args);
                textField.requestFocus();

                throw new ExceptionInvalidArgument(message);
            }
        }
    }

    public static void validateIpAddress(JTextField textField, JLabel label) throws ExceptionInvalidArgument {
        validateIpAddress(textField, label, false);
    }

    public static void validateString(JTextField textField, JLabel label, int minChar, int maxChar, boolean optional) throws ExceptionInvalidArgument {
        try {
            validateString(textField.getText(), label.getText(), minChar, maxChar, optional);
        }
        catch (ExceptionInvalidArgument e) {
            textField.requestFocus();
            throw e;
        }
    }

    public static void validateString(String str, String label, int minChar, int maxChar, boolean optional) throws ExceptionInvalidArgument {

        if (str.length() < minChar || str.length() > maxChar) {

            Object[] args = {removeColon(label), String.valueOf(minChar), String.valueOf(maxChar)};
        	String message = getResourceString(resources, decode(""), args);
        	
            throw new ExceptionInvalidArgument(message);
        }
        
        //Validate the string for non-ASCII or other invalid characters
        if (optional)
        {
        	byte[] value = str.getBytes();
        	for (int nChar = 0; nChar < value.length; nChar++)
        	{
        		if (value[nChar] < printableMin || value[nChar] > printableMax)
        		{
        			if (value[nChar] == charNul ||
        				value[nChar] == charBell ||
        				value[nChar] == charBackspace ||
        				value[nChar] == charTab ||
        				value[nChar] == charLineFeed ||
        				value[nChar] == charVerticalTab ||
        				value[nChar] == charFormFeed ||
        				value[nChar] == charCarriageReturn)
        			{
        				continue;
        			}
        			else
        			{
        	            Object[] args = {removeColon(label)};
        	            String message = getResourceString(resources, decode(""), args);
        	        	
        	            throw new ExceptionInvalidArgument(message);
        			}
        		}
        	}

        }
    }

    public static void validateString(JTextField textField, JLabel label, int minChar, int maxChar) throws ExceptionInvalidArgument {
        validateString(textField, label, minChar, maxChar, false);
    }

    public static void validateInt(JTextField textField, JLabel label, int min, int max) throws ExceptionInvalidArgument {
        String str = textField.getText().trim();
        int value;
        try {
            value = Integer.parseInt(str);
        }
        catch (Exception e) {
            textField.requestFocus();

            Object[] args = { removeColon(label.getText()), String.valueOf(min), String.valueOf(max)};
            String message = getResourceString(resources, decode(""), args);
            throw new ExceptionInvalidArgument(message);
        }
        if (!(value >= min && value <= max)) {
            textField.requestFocus();

            Object[] args = {removeColon(label.getText()), String.valueOf(min), String.valueOf(max)};
			String message = getResourceString(resources, decode(""), args);

            throw new ExceptionInvalidArgument(message);
        }
    }

    public static String removeColon(String label) {
        String parsedField;
        if (label != null && label.length() > 0)
        {
	        if (label.charAt(label.length()-1) == ':')
	        {
	            parsedField = label.substring(0, label.length()-1);
	        }
	        else
	        {
	        	parsedField = label;
	        }
	        parsedField = parsedField.trim();
        }
        else
        {
        	parsedField = label;
        }
        return parsedField;
    }

    public void setIsModified(boolean modified) {
        if (state == 103) { // you must be initialized
           this.modified = modified;
           controller.setModified(this.modified);
        }
    }

    public void logInfo(String message)
    {
        Trace.logInfo(traceContext, message);
    }

    public void logError(String message)
    {
        Trace.logError(traceContext, message);
    }

    public void logError(String message, Exception e)
    {
        Trace.logError(traceContext, message, e);
    }

    public void setBusy(final boolean busy)
    {
        SwingUtilities.invokeLater(new Runnable()
        {

            public void run()
            {
                    if(busy)
                    {
                        enableEventTrapping();
                        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    } else
                    {
                        disableEventTrapping();
                        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    }
            }
        });
    }

    public boolean doesModifyAppliance() {
        return true;
    }

    public void showErrorPane() {
        if(errorType == 6)
        {
            errorPanel = new JPanelAccessDeniedMessage();
        }
        else
        {
            errorPanel = new JPanelGenericErrorMessage();
        }
        if(this.getContentPane() != errorPanel)
        {
            setContentPane(errorPanel);
        }
        invalidate();
        controller.getMainFrame().validate();
        errorType = 0;
    }

    public void setContentPane(Container contentPane) {
        super.setContentPane(contentPane);
        setHelpButtonEnabled();
    }

    /**
     * This method enables or disables the Help button based on the difference
     * between the panel and the errorPanel, which is shown when errors occur.
     */
    public void setHelpButtonEnabled()
    {
        //Disable Help button when error panel is loaded.
        this.controller.getMainFrame().getHelpButton().setEnabled(this.contentPane != errorPanel);
    }

    public void setErrorFieldFocus(int fieldID) {
    }

    public String getTraceContext() {
        return decode("");
    }

    public void setPanelState(int panelState) {
        state = panelState;
    }

    public void setReloadData() {
        if(isShowing())
        {
	        state = 102;
	        new ThreadedInitialize(this, decode("") + getPanelLabel()).start();
        }
        else
        {
        	state = 101; //init on next call
        }
    }
    /**
     * This method returns a formatted resource string, given a template string,
     * and an array of positional parameters.
     * @param resources The resource manager to get the resource string from.
     * @param element The element in the resource manager to format.
     * @param args An array of objects to use as positional parameters.  Each
     * object will be converted to a string through the toString method.
     * @return The formatted string.
     */
    public static String getResourceString(ResourceManager resources, String element, Object[] args)
    {
        String message = resources.getString(element);
        if (args != null)
        {
            message = MessageFormat.format(message, args);
        }
        return message;
    }

	/*
	 * get the controller for this panel
	 */
	public AmpController getController() {
		return controller;
	}

    // Restores a string stored in scrambled form.
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 47;
                    break;
                case 1:
                    key = 20;
                    break;
                case 2:
                    key = 61;
                    break;
                case 3:
                    key = 42;
                    break;
                default:
                    key = 120;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }

    static class ThreadedInitialize extends Thread
    {

        public void run()
        {
                try
                {
                    panel.controller.setBusy(true);
                    if(panel.initialize())
                    {
                        panel.state = 103;
                    } else
                    {
                        panel.state = 101;
                        SwingUtilities.invokeLater(new Runnable()
                        {
                            public void run()
                            {
                                panel.showErrorPane();
                            }
                        });
                    }
                    panel.controller.setBusy(false);
                }
                catch(Throwable t)
                {
                    panel.state = 101;
                    panel.controller.setBusy(false);
                    Trace.logError(panel.getTraceContext(), decode("") + t.getMessage(), t);
                }

        }

        private final JPanelAmpPanel panel;

        ThreadedInitialize(JPanelAmpPanel _panel, String name)
        {
            super(name);
            panel = _panel;
        }

        // Restores a string stored in scrambled form.
        private static String decode(String s)
        {
            char[] chars = s.toCharArray();
            for (int i = 0; i < chars.length; i++)
            {
                int key;
                switch (i % 5)
                {
                    case 0:
                        key = 91;
                        break;
                    case 1:
                        key = 113;
                        break;
                    case 2:
                        key = 9;
                        break;
                    case 3:
                        key = 62;
                        break;
                    default:
                        key = 58;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            return new String(chars);
        }
    }
}
