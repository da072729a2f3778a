package com.valtarex.avworks.nmm.common;

import com.valtarex.avworks.services.InterfaceInfo;

public class XmlAdapterInfo extends InterfaceInfo
{
    String type = "";
    private boolean online;

    public XmlAdapterInfo(int applianceID)
    {
        super(IDCache.getNextID(), applianceID, -1, "", 0, 0);
    }

    public XmlAdapterInfo(int applianceID, int portNum, int connID)
    {
        super(IDCache.getNextID(), applianceID, portNum, "", 1, connID);
    }

    public XmlAdapterInfo(InterfaceInfo copy)
    {
        super(copy);
        if (copy instanceof XmlAdapterInfo)
        {
            type = ((XmlAdapterInfo) copy).type;
            online = ((XmlAdapterInfo) copy).online;
        }
    }
	
	public void setName(String name)
	{
		super.setName(name);
	}
	
    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        boolean bDebug = AmpController.debugMode;
        String sData;
        if(!bDebug)
        {
            if(type != null)
            {
                sData = type;
            }
            else
            {
                sData = "";
            }
    
        }
        else
        {
            sData = type;
        }
        this.type = sData;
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
        boolean bDebug = AmpController.debugMode;
		String result = this.getName() + decodeString("") + this.getApplianceID() + decodeString("");
		
		if( !bDebug ) 
		{
		    result += this.getPortNum();
		    result += (this.online ? "" : decodeString("")); 
		}
            
        if( !bDebug && ( this.getConnType() == 0 )) 
            return result;

        if( this.getConnType() == 1 ) 
            result += (decodeString("") + this.getConnID());
        else
            result += (decodeString("") + this.getConnID());
		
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
                    acTemp[i] = (char) (acTemp[i] ^ 0x16);
                    break;
                }
                case 1:
                {
                    acTemp[i] = (char) (acTemp[i] ^ 0x29);
                    break;
                }
                case 2:
                {
                    acTemp[i] = (char) (acTemp[i] ^ 0x50);
                    break;
                }
                case 3:
                {
                    acTemp[i] = (char) (acTemp[i] ^ 0x33);
                    break;
                }
                default:
                {
                    acTemp[i] = (char) (acTemp[i] ^ 0x56);
                    break;
                }
            }
        }

        return new String(acTemp);
    }
}
