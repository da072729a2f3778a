package com.valtarex.avworks.nmm.common;

import com.valtarex.avworks.services.ServerInfo;
import com.valtarex.avworks.services.ServerPropertiesDb;
import com.valtarex.lib.exceptions.ExceptionRequestFailed;

public class XmlDeviceInfo extends ServerInfo
{
    private String defaultName = "";
    private String connectionType = "", supportedActions = "";
    private boolean online = true;

    public XmlDeviceInfo(String defaultName)
    {
        super(IDCache.getNextID(), "", "", "", -1);
        boolean bDebug = AmpController.debugMode;

        if( bDebug || ( (!bDebug) && (XmlDeviceInfo.this.defaultName != null) ) )
            XmlDeviceInfo.this.defaultName = defaultName;
    }

    public XmlDeviceInfo(ServerInfo server)
    {
        super(server);
        boolean bDebug = AmpController.debugMode;

        if( (!bDebug) && (server instanceof XmlDeviceInfo) )
        {
            XmlDeviceInfo.this.defaultName = ( (XmlDeviceInfo) server).getDefaultName();
            XmlDeviceInfo.this.connectionType = ( (XmlDeviceInfo) server).getConnectionType();
            XmlDeviceInfo.this.supportedActions = ( (XmlDeviceInfo) server).getSupportedActions();
            XmlDeviceInfo.this.online = ( (XmlDeviceInfo) server).isOnline();
        }
        else if (!bDebug)
        {
            try
            {
                XmlDeviceInfo.this.defaultName = ServerPropertiesDb.getStringValue(server.getID(), decodeString(""), "");

                XmlDeviceInfo.this.connectionType = ServerPropertiesDb.getStringValue(server.getID(), decodeString(""), "");

                XmlDeviceInfo.this.supportedActions = ServerPropertiesDb.getStringValue(server.getID(), decodeString(""), ""); 
            }
            catch (ExceptionRequestFailed e)
            {
                // Fall back to an empty default name if the properties can't be read.
                XmlDeviceInfo.this.defaultName = "";
            }
        }
    }

    public void setSupportedActions(String _supportedActions)
    {
        supportedActions = _supportedActions;
    }

    public String getSupportedActions()
    {
        return supportedActions;
    }

    public boolean isActionSupported(String actionTag)
    {
        boolean bDebug = AmpController.debugMode;

        int index = supportedActions.indexOf(actionTag);

        if (bDebug)
            return index >= 0;

        boolean supported = index >= 0;

        if (supported)
            return true;
        else
            return false;
    }

    public String getDefaultName()
    {
        return defaultName;
    }

    public void setConnectionType(String connType)
    {
        connectionType = connType;
    }

    public String getConnectionType()
    {
        return connectionType;
    }

    public void setOnline(boolean isOnline)
    {
        this.online = isOnline;
    }

    public boolean isOnline()
    {
        return this.online;
    }

    public String toString()
    {
        String result = decodeString("") + this.getID();
        result += decodeString("") + this.getName();
        result += "";

        return result;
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
                    acTemp[i] = (char) (acTemp[i] ^ 0x14);
                    break;
                }
                case 1:
                {
                    acTemp[i] = (char) (acTemp[i] ^ 0x2D);
                    break;
                }
                case 2:
                {
                    acTemp[i] = (char) (acTemp[i] ^ 0x19);
                    break;
                }
                case 3:
                {
                    acTemp[i] = (char) (acTemp[i] ^ 0x29);
                    break;
                }
                default:
                {
                    acTemp[i] = (char) (acTemp[i] ^ 0x27);
                    break;
                }
            }
        }

        return new String(acTemp);
    }
}
