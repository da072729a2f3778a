package com.valtarex.avworks.nmm.common;

import com.valtarex.avworks.services.ApplianceInfo;
import com.valtarex.avworks.services.AppliancesDb;
import com.valtarex.avworks.services.InterfaceInfo;
import com.valtarex.avworks.services.InterfacesDb;
import com.valtarex.avworks.services.Products;
import com.valtarex.avworks.services.ServerInfo;
import com.valtarex.avworks.services.ServersDb;
import com.valtarex.avworks.services.UnitInfo.CredPolicy;
import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionRequestFailed;
import com.valtarex.lib.util.ResourceManager;

import java.util.Vector;

/**
 * Helper building the path information and path arguments passed to the viewer
 * for a target device.
 */
public class ViewerCmdLineHelper
{
	static ResourceManager resourceManager = ResourceManager.getManager(zkmToString(""));

	/**
	 * Creates the path to be passed to the viewer from list of 
	 * <code>ViewerCmdLinePathInfo</code>. This 
	 * is useful when more than one device is sent to the viewer.
	 * 
	 * @param paths Path information used to build the command path
	 * @return String[] command path to be passed to the viewer
	 * @throws ExceptionRequestFailed if <code>paths</code> is null
	 */
	public static String[] createPathArguments(ViewerCmdLinePathInfo[] paths) throws ExceptionRequestFailed
	{
		if (paths == null)
		{
			Trace.logError(zkmToString(""), zkmToString(""));
			throw new ExceptionRequestFailed();
		}
		
		Vector pathArguments = new Vector();
		
		for (int i=0; i<paths.length && pathArguments.add(paths[i].createPathArgument()); i++);
		
		String[] pathArray = new String[pathArguments.size()];
		pathArguments.copyInto(pathArray);
		return pathArray;
	}

	/**
	 * Generates a list of <code>ViewerCmdLinePathInfo</code> attributes  from a device (with or without
	 * a parent).
	 * 
	 * @param deviceID The ID of a device for which we are gathering path information.
	 * @return An array of <code>ViewerCmdLinePathInfo</code> containing information about a device path.
	 * @throws ExceptionRequestFailed if an internal error occurs or no path can be found for the device.
	 */
	public static ViewerCmdLinePathInfo[] getCmdLinePathInfo(int deviceID) throws ExceptionRequestFailed
	{
		Vector pathList = new Vector();

		try
		{
			// Get information about the device
			ServerInfo deviceInfo = ServersDb.getServerInfo(deviceID);
			CredPolicy credPolicy = deviceInfo.getPolicy();
			
			// Get the list of interfaces to which this device is connected
			String where = zkmToString("") + deviceID + "" + zkmToString("") + zkmToString("") + 
				1 + "";
			InterfaceInfo[] interfaces = InterfacesDb.getInterfaceInfoList(where);

			// Collect path information for each interface
			for (int i=0; i<interfaces.length; i++)
			{
				InterfaceInfo intf = interfaces[i];
				int applID = intf.getApplianceID();
				
				// Get information about the appliance
				ApplianceInfo applInfo = AppliancesDb.getApplianceInfo(applID);
				boolean isDSR = applInfo.getNmmID() == 1 || applInfo.getNmmID() == 3;
				if (!isDSR)
					continue;

				if (applInfo.isAmpSupported())
				{
					// Use the credentials of the appliance when the device policy asks for it
					CredPolicy pathPolicy = credPolicy.getCacheMode() == 1 ? applInfo.getPolicy() : credPolicy;
					boolean supportsAPCP = applInfo.getNmmID() == 3 ? true : hasApcp(applInfo.getProductID());

					pathList.add(new ViewerCmdLinePathInfo(applID, applInfo.getAddress(), 
						"", intf.getName(), "", deviceID, deviceInfo.getName(), 
							pathPolicy.getUseCache(), supportsAPCP));
				}
				else
				{
					// Collect the paths of the devices behind the appliance
					ViewerCmdLinePathInfo[] appliancePaths = getCmdLinePathInfoForAppliance(applID);
					if (appliancePaths != null)
					{
						for (int j=0; j<appliancePaths.length; j++)
						{
							ViewerCmdLinePathInfo pathInfo = appliancePaths[j];
							pathInfo.setChannel(intf.getName());
							pathInfo.setDeviceID(deviceID);
							pathInfo.setServerName(deviceInfo.getName());
							pathList.add(pathInfo);
						}
					}
				}
			}

			if (pathList.size() == 0)
			{
				Trace.logError(zkmToString(""), zkmToString(""));
				throw new ExceptionRequestFailed(resourceManager.getString(zkmToString("")));
			}
			ViewerCmdLinePathInfo[] cmdLinePathInfo = new ViewerCmdLinePathInfo[pathList.size()];
			pathList.copyInto(cmdLinePathInfo);
			return cmdLinePathInfo;
		}
		catch (Exception e)
		{
			Trace.logError(zkmToString(""), zkmToString("") + e.getMessage());
			throw new ExceptionRequestFailed(resourceManager.getString(zkmToString("")));
		}
	}


	/**
	 * Generates a list of <code>ViewerCmdLinePathInfo</code> attributes  associated with the
	 * child devices of an appliance. This method should not be called externally.
	 *
	 * @param applianceID The ID of an appliance containing devices.
	 * @return an array of <code>ViewerCmdLinePathInfo</code> containing path information
	 * for the devices of the appliance.
	 * @throws ExceptionRequestFailed if an internal error occurs.
	 */
	private static ViewerCmdLinePathInfo[] getCmdLinePathInfoForAppliance(int applianceID) throws ExceptionRequestFailed
	{
		Vector pathList = new Vector();
		try
		{
			String where = zkmToString("") + applianceID + "" + zkmToString("") + zkmToString("") + 
				2 + "";
			InterfaceInfo[] interfaces = InterfacesDb.getInterfaceInfoList(where);

			for (int i=0; i<interfaces.length; i++)
			{
				InterfaceInfo intf = interfaces[i];
				int childApplianceID = intf.getApplianceID();
				
				// Device is an appliance
				ApplianceInfo applInfo = AppliancesDb.getApplianceInfo(childApplianceID);
				
				boolean supportsWeb = (applInfo.getNmmID() == 1 || applInfo.getNmmID() == 3) && 
					applInfo.isAmpSupported();
					
				if (!supportsWeb)
					continue;
					
				boolean supportsAPCP = applInfo.getNmmID() == 3 ? true : hasApcp(applInfo.getProductID());
				
				pathList.add(new ViewerCmdLinePathInfo(childApplianceID, applInfo.getAddress(), 
					"", intf.getName(), "", 0, "", false, supportsAPCP));
			}

			ViewerCmdLinePathInfo[] cmdLinePathInfo = new ViewerCmdLinePathInfo[pathList.size()];
			pathList.copyInto(cmdLinePathInfo);
			return cmdLinePathInfo;
		}
		catch (Exception e)
		{
			Trace.logError(zkmToString(""), zkmToString("") + e.getMessage());
			throw new ExceptionRequestFailed();
		}
	}

	/**
	 * Determines if a product supports APCP, i.e. if it belongs to the nautilus family.
	 * 
	 * @param productID device product ID
	 * @return true if the device/appliance supports APCP.
	 */
	public static boolean hasApcp(int productID)
	{
		return Products.isNautilusFamily(productID);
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
					key = 87;
					break;
				case 1:
					key = 18;
					break;
				case 2:
					key = 126;
					break;
				case 3:
					key = 32;
					break;
				default:
					key = 27;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
}
