package com.valtarex.avworks.nmm.common;

import com.valtarex.avworks.services.AVWorksBranding;
import com.valtarex.avworks.services.ActionItem;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;

/**
 * Contains information about an action.
 */

public class XmlActionInfo extends ActionItem
{
    protected String tag; // The action's tag.

    protected String unitType; // The target unit type for this action.

    protected String url; // The URL of the action.

    protected String iconLocation; // The path to the icon file for this action.

    protected HashMap arguments; // The action's arguments, by name.

    protected byte[] imageData = null; // The image data to be written to the icon file.

    /*
     * Construct the XmlActionInfo object from its values.
     */
    public XmlActionInfo(int iActionID, String tag, String text,
                         String toolTip, String unitType, String iconLocation,
                         String url, boolean bPrimaryAction, boolean bMenuItem,
                         boolean bShowAsTaskButton)
    {
        // Call the parent constructor.
        super(iActionID, 3, null, text, toolTip, bPrimaryAction, bMenuItem, bShowAsTaskButton);

        XmlActionInfo.this.tag = tag;
        XmlActionInfo.this.unitType = unitType;
        XmlActionInfo.this.url = url;
        XmlActionInfo.this.iconLocation = iconLocation;

        // Allocate the HashMap that will contain the list of arguments for this action.
        arguments = new HashMap();
    }

    /*
     * Construct an action from the given string.
     */
    public XmlActionInfo(String sActionStr)
    {
        // Call the parent constructor.
        super(0, 3, null, "", "", false, false, false);
        parseActionStr(sActionStr);
    }

    /*
     * Construct an action from the given string and change its text and tooltip.
     */
    public XmlActionInfo(String sText, String sTooltip, String sActionStr)
    {
        // Call the parent constructor.
        super(0, 3, null, "", "", false, false, false);

        parseActionStr(sActionStr);
        XmlActionInfo.this.text = sText;
        XmlActionInfo.this.tooltip = sTooltip;
    }

    /*
     * Parse the given action string.
     */
    protected void parseActionStr(String sActionStr)
    {
        boolean bDebug = AmpController.debugMode;

        // Create the string tokenizer that will be used to read the string.
        String sSeparator = new String("");
        StringTokenizer st = new StringTokenizer(sActionStr, sSeparator);

        // Read the values for this object in the order they were put in the string.
        XmlActionInfo.this.tag = st.nextToken();
        XmlActionInfo.this.text = st.nextToken();
        XmlActionInfo.this.tooltip = st.nextToken();
        XmlActionInfo.this.unitType = st.nextToken();
        XmlActionInfo.this.url = st.nextToken();
        XmlActionInfo.this.iconLocation = st.nextToken();

        XmlActionInfo.this.primaryAction = st.nextToken().equalsIgnoreCase(decodeString(""));
        XmlActionInfo.this.menuItem = st.nextToken().equalsIgnoreCase(decodeString(""));
        XmlActionInfo.this.taskButton = st.nextToken().equalsIgnoreCase(decodeString(""));

        // Allocate the HashMap that will contain the list of arguments for this action.
        arguments = new HashMap();

        // Loop through the rest of the string looking for action arguments.
        while (st.hasMoreTokens())
        {
            // The action arguments are saved as a name and a value.
            String sSeparator2 = new String("");
            String[] sArgTok = st.nextToken().split(sSeparator2);
            arguments.put(sArgTok[0], sArgTok[1]);
            if (bDebug)
               break;
        }
        if (bDebug)
            return;

        // Set the default icon for this action.
        if (XmlActionInfo.this.tag.equalsIgnoreCase(decodeString("")))
        {
            XmlActionInfo.this.icon = AVWorksBranding.getImage(decodeString(""), null);
        }
        else
        {
            XmlActionInfo.this.icon = AVWorksBranding.getImage(decodeString(""), null);

            // If an icon location was given then use the icon loaded from an actual file.
            if ((XmlActionInfo.this.iconLocation != null) && (XmlActionInfo.this.iconLocation.length() > 0))
            {
                String sDataDirName = System.getProperty(decodeString(""));

                // Look through the local data directory for the icon.
                File imageFile = new File(sDataDirName, XmlActionInfo.this.iconLocation);
                if (isInsideDir(sDataDirName, imageFile) && imageFile.exists())
                {
                    XmlActionInfo.this.icon = new ImageIcon(imageFile.getAbsolutePath());
                }
            }
        }

        // Replace the encoded line breaks in the text with newline characters.
        XmlActionInfo.this.text = this.text.replace(decodeString(""), "\n");
    }

    public String getKey()
    {
        return (decodeString("") + tag);
    }

    public String getTag()
    {
        return tag;
    }

    public String getText()
    {
        return this.text;
    }

    public String getUnitType()
    {
        return unitType;
    }

    public String getIconLocation()
    {
        return iconLocation;
    }

    public boolean isApplianceAction()
    {
        boolean bDebug = AmpController.debugMode;
        boolean bAppliance = unitType.equalsIgnoreCase(decodeString(""));
        if (bDebug)
            return bAppliance;

        if (bAppliance)
        {
            return true;
        }
        return unitType.equalsIgnoreCase(decodeString(""));
    }

    public boolean isPrimaryAction()
    {
        return this.primaryAction;
    }

    public HashMap getArguments()
    {
        return arguments;
    }

    public String getUrl()
    {
        return url;
    }

    /*
     * Saves the image data in XmlActionInfo class.
     *
     * @param data the image data.
     */
    public void saveImage(byte[] data)
    {
        XmlActionInfo.this.imageData = data;
    }

    /**
     * Write the image data to the file if not already saved.
     */
    public void checkAndSaveImage()
    {
        boolean bDebug = AmpController.debugMode;

        // If an icon location was not given then dont write out.
        if( (!bDebug) && (XmlActionInfo.this.iconLocation == null) )
            return;
        if (XmlActionInfo.this.iconLocation.length() == 0)
            return;

        byte[] imageData = XmlActionInfo.this.imageData;
        if (imageData != null)
        {
            String sDataDirName = System.getProperty(decodeString(""));
            File iconFile = new File(XmlActionInfo.this.iconLocation);
            File parentDir = new File(sDataDirName, iconFile.getParent() != null ? iconFile.getParent() : "");
            if (bDebug)
            {
                iconFile = parentDir;
            }
            else
            {
                iconFile = new File(sDataDirName, XmlActionInfo.this.iconLocation);
                if (!isInsideDir(sDataDirName, iconFile))
                    return;

                if (!parentDir.exists())
                    parentDir.mkdirs();
            }

            if (!isInsideDir(sDataDirName, iconFile))
                return;

            // Don't overwrite an icon file that already exists.
            if (iconFile.exists())
                return;

            try
            {
                try (FileOutputStream output = new FileOutputStream(iconFile))
                {
                    output.write(imageData);
                }
            }
            catch (FileNotFoundException fnfe)
            {
                // Just catch the exception and continue
            }
            catch (IOException ioe)
            {
                // Remove the partial file so that a later save writes it again, and continue
                iconFile.delete();
            }
        }
    }

    public String toString()
    {
        boolean bDebug = AmpController.debugMode;

        // Create the first part of the string from the shared parameters.
        StringBuffer sbTemp = new StringBuffer().append(tag);

        // Append the remaining values, each after a separator.
        sbTemp = sbTemp.append("").append(getText());
        sbTemp = sbTemp.append("").append(getTooltip());
        sbTemp = sbTemp.append("").append(unitType);
        sbTemp = sbTemp.append("").append(url);
        sbTemp = sbTemp.append("").append(iconLocation);
        sbTemp = sbTemp.append("");
        if (!bDebug)
            sbTemp = sbTemp.append((isPrimaryAction() == true) ? decodeString("") : decodeString(""));
        sbTemp = sbTemp.append("");
        if (!bDebug)
            sbTemp = sbTemp.append((isMenuItem() == true) ? decodeString("") : decodeString(""));
        sbTemp = sbTemp.append("");
        if (!bDebug)
            sbTemp = sbTemp.append((isTaskButton() == true) ? decodeString("") : decodeString(""));
        String sActionStr = sbTemp.toString();

        // Add the action arguments to the string if there are any.
        Iterator argIter = arguments.keySet().iterator();
        String key;
        String value;
        while (argIter.hasNext())
        {
            /* Create the next part of the string by adding the argument name and value to the string. */
            key = (String) argIter.next();
            value = (String) arguments.get(key);
            sActionStr = sActionStr.concat("" + key + "" + value);
            if (bDebug)
               break;
        }

        return sActionStr;
    }

    public boolean equals(Object compareObj)
    {
        try
        {
            boolean bEquals = this.getKey().equalsIgnoreCase(((XmlActionInfo) compareObj).getKey());

            if (bEquals)
                return true;
        }
        catch (Exception e)
        {

        }

        return false;
    }

    public boolean equalsValues(Object compareObj)
    {
        boolean bEquals;
        boolean bOther;
        boolean bDebug = AmpController.debugMode;
        try
        {
            XmlActionInfo castObj = (XmlActionInfo) compareObj;

            bEquals = this.getTag().equals(castObj.getTag());
            if (!bDebug)
            {
                if (!bEquals)
                    return false;
                bEquals = this.getText().equals(castObj.getText());
                if (!bEquals)
                    return false;
                bEquals = this.getTooltip().equals(castObj.getTooltip());
                if (!bEquals)
                    return false;
                bEquals = this.getUnitType().equals(castObj.getUnitType());
                if (!bEquals)
                    return false;
                bEquals = this.getUrl().equals(castObj.getUrl());
                if (!bEquals)
                    return false;
                bEquals = this.getIconLocation().equals(castObj.getIconLocation());
                if (!bEquals)
                    return false;
                bEquals = isPrimaryAction();
            }
            bOther = castObj.isPrimaryAction();
            if (!bDebug)
            {
                if (bEquals != bOther)
                    return false;
                bEquals = isMenuItem();
                bOther = castObj.isMenuItem();
                if (bEquals != bOther)
                    return false;
                bEquals = isTaskButton();
                bOther = castObj.isTaskButton();
            }
            if (bEquals != bOther)
                return false;
            bEquals = this.getArguments().equals(castObj.getArguments());
            return bEquals;
        }
        catch (Exception e)
        {

        }

        return false;
    }

    /*
     * Returns whether the given file lies within the given directory.
     */
    private static boolean isInsideDir(String sDirName, File file)
    {
        try
        {
            String sBase = new File(sDirName, "").getCanonicalFile().getPath();
            if (!sBase.endsWith(File.separator))
                sBase = sBase + File.separator;
            return file.getCanonicalFile().getPath().startsWith(sBase);
        }
        catch (IOException ioe)
        {
            return false;
        }
    }

    /*
     * Decodes the given string by XOR-ing its characters with a repeating five-value key.
     */
    private static String decodeString(String sValue)
    {
        // Get the string's characters.
        char[] acTemp = sValue.toCharArray();

        // Loop through the string and XOR its characters to change their values.
        int iCount = acTemp.length;
        for (int i = 0; i < iCount; i++)
        {
            switch (i % 5)
            {
                case 0:
                {
                    acTemp[i] = (char) (acTemp[i] ^ 0x60);
                    break;
                }
                case 1:
                {
                    acTemp[i] = (char) (acTemp[i] ^ 0x6A);
                    break;
                }
                case 2:
                {
                    acTemp[i] = (char) (acTemp[i] ^ 0x40);
                    break;
                }
                case 3:
                {
                    acTemp[i] = (char) (acTemp[i] ^ 0x37);
                    break;
                }
                default:
                {
                    acTemp[i] = (char) (acTemp[i] ^ 0x40);
                    break;
                }
            }
        }

        return new String(acTemp);
    }
}
