package com.valtarex.avworks.nmm.common;

import com.valtarex.avworks.services.ApplianceInfo;
import com.valtarex.avworks.services.AppliancePropertiesDb;
import com.valtarex.lib.exceptions.ExceptionRequestFailed;

import java.util.ArrayList;
import java.util.List;

public class XmlDiscoveryInfo extends ApplianceInfo
{
    public List addresses = new ArrayList();
    public List aliases = new ArrayList();
    public List modelNames = new ArrayList();
    public List tags = new ArrayList();

    private String defaultName = "";
    protected String subnetMask;
    protected String gateway;
    protected String vendor;
    protected String macAddr;
    protected String supportedActions = "";

    public XmlDiscoveryInfo(String name) 
    {
        this(name, true);
    }

    public XmlDiscoveryInfo(String defaultName, boolean p2p)
    {
        super(IDCache.getNextID(), "", "", -1, "", "", "", "", 3, p2p);
        boolean bDebug = AmpController.debugMode;

        if( bDebug || ( (!bDebug) && (XmlDiscoveryInfo.this.defaultName != null) ) )
            XmlDiscoveryInfo.this.defaultName = defaultName;
    }

    public XmlDiscoveryInfo(ApplianceInfo appliance)
    {
        super(appliance);

        boolean bDebug = AmpController.debugMode;

        if( (!bDebug) && (appliance instanceof XmlDiscoveryInfo) )
        {
            XmlDiscoveryInfo.this.defaultName = ( (XmlDiscoveryInfo) appliance).getDefaultName();
            XmlDiscoveryInfo.this.subnetMask = ( (XmlDiscoveryInfo) appliance).getSubnetMask();
            XmlDiscoveryInfo.this.gateway = ( (XmlDiscoveryInfo) appliance).getGateway();
            XmlDiscoveryInfo.this.vendor = ( (XmlDiscoveryInfo) appliance).getVendor();
            XmlDiscoveryInfo.this.macAddr = ( (XmlDiscoveryInfo) appliance).getMacAddr();
            XmlDiscoveryInfo.this.supportedActions = ( (XmlDiscoveryInfo) appliance).getSupportedActions();
        }
        else if (!bDebug)
        {
            try
            {
                XmlDiscoveryInfo.this.defaultName = AppliancePropertiesDb.getStringValue(appliance.getID(), decodeString(""), "");

                XmlDiscoveryInfo.this.subnetMask = AppliancePropertiesDb.getStringValue(appliance.getID(), decodeString(""), "");
        
                XmlDiscoveryInfo.this.gateway = AppliancePropertiesDb.getStringValue(appliance.getID(), decodeString(""), "");
        
                XmlDiscoveryInfo.this.vendor = AppliancePropertiesDb.getStringValue(appliance.getID(), decodeString(""), "");
        
                XmlDiscoveryInfo.this.macAddr = AppliancePropertiesDb.getStringValue(appliance.getID(), decodeString(""), "");
                                
                XmlDiscoveryInfo.this.supportedActions = AppliancePropertiesDb.getStringValue(appliance.getID(), decodeString(""), "");
            }
            catch (ExceptionRequestFailed e)
            {
                // Fall back to an empty default name if the properties can't be read.
                XmlDiscoveryInfo.this.defaultName = "";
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

    public void setSubnetMask(String subnetMask)
    {
        this.subnetMask = subnetMask;
    }

    public void setGateway(String gateway)
    {
        this.gateway = gateway;
    }

    public void setMacAddr(String macAddr)
    {
        this.macAddr = macAddr;
    }

    public void setVendor(String vendor)
    {
        this.vendor = vendor;
    }

    public String getDefaultName()
    {
        return defaultName;
    }

    public String getSubnetMask()
    {
        return subnetMask;
    }

    public String getGateway()
    {
        return gateway;
    }

    public String getMacAddr()
    {
        return macAddr;
    }

    public String getVendor()
    {
        return vendor;
    }

    public String toString()
    {
        boolean bDebug = AmpController.debugMode;

        StringBuffer sbResult = new StringBuffer(decodeString("") + this.getID());
        sbResult.append(decodeString("") + this.getName() + decodeString(""));
        if (bDebug)
        {
            int i = addresses.size();
            if (i < modelNames.size())
            {
                sbResult.append(modelNames.get(i));
                sbResult.append("\n");
            }
            return sbResult.toString();
        }

        if (addresses.size() != 0)
            for (int i = 0; i < addresses.size(); i++)
            {
                sbResult.append(addresses.get(i));
                sbResult.append("\n");
            }
        if (aliases.size() != 0)
            for (int i = 0; i < aliases.size(); i++)
            {
                sbResult.append(aliases.get(i));
                sbResult.append("\n");
            }

        if (modelNames.size() != 0)
            for (int i = 0; i < modelNames.size(); i++)
            {
                sbResult.append(modelNames.get(i));
                sbResult.append("\n");
            }

        return sbResult.toString();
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
                    acTemp[i] = (char) (acTemp[i] ^ 0x36);
                    break;
                }
                case 1:
                {
                    acTemp[i] = (char) (acTemp[i] ^ 0x55);
                    break;
                }
                case 2:
                {
                    acTemp[i] = (char) (acTemp[i] ^ 0x4D);
                    break;
                }
                case 3:
                {
                    acTemp[i] = (char) (acTemp[i] ^ 0x57);
                    break;
                }
                default:
                {
                    acTemp[i] = (char) (acTemp[i] ^ 0x6E);
                    break;
                }
            }
        }

        return new String(acTemp);
    }
}
