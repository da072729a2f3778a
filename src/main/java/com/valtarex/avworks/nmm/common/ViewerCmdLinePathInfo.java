package com.valtarex.avworks.nmm.common;

import com.valtarex.avworks.services.AVWorksBranding;

/**
 * Contains information used when launching the viewer. Instances of
 * ViewerCmdLinePathInfo are added one at a time or as a list to the command line.
 */
public class ViewerCmdLinePathInfo
{
	/**
	 * Indicate is cached credentials will be used for connection
	 */
	protected boolean usingCacheCred = false;

	/**
	 * Indicate if the device represented by this path belongs to the nautilus family.
	 */
	protected boolean nautilusFamily = false;

	private int applianceID;
	protected String port;
	protected String channel;
	protected String ipAddress;
	protected String serverName;
	protected String ripID;
	protected int deviceID;
	protected int loginTimeout = 0;


	/**
	 * Constructor for ViewerCmdLinePathInfo.
	 * @param applianceID ID of the appliance used for this connection
	 * @param ipAddress IP Address of the connection being used
	 * @param port is the IP port which is used for this connection .
	 * @param ripID RIP module identifier associated with this connection
	 * @param channel Port name which is used by this device
	 * @param deviceID is the ID of the target device
	 * @param serverName name of the device, may be empty
	 * @param usingCacheCred Boolean value to indicate if cached credentials are used
	 * @param nautilusFamily Boolean value to indicate if the product is based on nautilus
	 */
	public ViewerCmdLinePathInfo(int applianceID, String ipAddress, String port, String ripID, 
		String channel, int deviceID, String serverName, boolean usingCacheCred, boolean nautilusFamily)
	{
		this.ipAddress = ipAddress;
		this.applianceID = applianceID;
		this.port = port;
		this.ripID = ripID;
		this.channel = channel;
		this.deviceID = deviceID;
		this.serverName = serverName;
		this.usingCacheCred = usingCacheCred;
		this.nautilusFamily = nautilusFamily;
	}

	public int getApplianceID()
	{
		return applianceID;
	}

	public String getIpAddress()
	{
		return ipAddress;
	}

	public String getPort()
	{
		return port;
	}

	public String getRipID()
	{
		return ripID;
	}

	public String getChannel()
	{
		return channel;
	}

	public void setChannel(String channel)
	{
		this.channel = channel;
	}

	public int getDeviceID()
	{
		return deviceID;
	}

	public void setDeviceID(int deviceID)
	{
		this.deviceID = deviceID;
	}

	public String getServerName()
	{
		return serverName;
	}

	public void setServerName(String serverName)
	{
		this.serverName = serverName;
	}

	public boolean isUsingCacheCred()
	{
		return usingCacheCred;
	}

	/**
	 * Gets the loginTimeout.
	 * @return Returns a int
	 */
	public int getLoginTimeout()
	{
		return loginTimeout;
	}

	/**
	 * Sets the loginTimeout.
	 * @param loginTimeout The loginTimeout to set
	 */
	public void setLoginTimeout(int loginTimeout)
	{
		this.loginTimeout = loginTimeout;
	}

	/**
	 * Creates the argument to be used in processing command line parameters.
	 * This consists of the 'channel specific' argument flags concatenated with
	 * values specific to a channel.
	 *
	 * @return a string of argument flags followed by their values
	 */
	public String createPathArgument()
	{
		String pathString = zkmToString("");
		pathString += zkmToString("") + ipAddress;
		if (port.length() > 0)
		{
			for (int index = 0; index < port.length(); index++)
			{
				char portValue = port.charAt(index);
				if (Character.isDigit(portValue))
				{
					String portNumber = port.substring(index);
					pathString += zkmToString("") + portNumber;
					break;
				}
			}
		}
		if (ripID.length() > 0)
			pathString += zkmToString("") + ripID;

		if (channel.length() > 0)
		{
			for (int index = 0; index < channel.length(); index++)
			{
				char channelValue = channel.charAt(index);
				if (Character.isDigit(channelValue))
				{
					String channelNumber = channel.substring(index);
					pathString += zkmToString("") + channelNumber;
					break;
				}
			}
		}

		pathString += zkmToString("") + deviceID;

		if (serverName.length() > 0)
			pathString += zkmToString("") + serverName + "";
			
		pathString += nautilusFamily ?  zkmToString("") : zkmToString("");
		if (AVWorksBranding.isCacheCredSupported() == true)
		{
			pathString += (usingCacheCred ? zkmToString("") : zkmToString(""));
		}
		
		pathString += zkmToString("") + loginTimeout;
		return pathString;
	}

	/**
	 * Decodes an obfuscated string literal.
	 */
	private static String zkmToString(String s)
	{
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 59;
					break;
				case 1:
					key = 12;
					break;
				case 2:
					key = 124;
					break;
				case 3:
					key = 78;
					break;
				default:
					key = 65;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}

}
