package com.valtarex.avworks.nmm.common;

import com.valtarex.avworks.services.AVWorksBranding;
import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionInvalidArgument;
import com.valtarex.lib.exceptions.ExceptionRequestFailed;
import com.valtarex.lib.exceptions.ExceptionUserCancelled;
import com.valtarex.lib.gui.renderers.NameValue;
import com.valtarex.lib.net.MacAddress;
import com.valtarex.lib.util.ResourceManager;
import com.valtarex.protocols.asmp.AsmpErrorStatus;
import com.valtarex.protocols.asmp.AsmpFileData;
import com.valtarex.protocols.asmp.AsmpFileInfo;
import com.valtarex.protocols.asmp.ThreadAsmpSession;
import com.valtarex.protocols.snmp.AsnObjectIdentifier;
import com.valtarex.protocols.snmp.AsnOctetString;
import com.valtarex.protocols.snmp.ExceptionBadEnumValue;
import com.valtarex.protocols.snmp.ExceptionInvalidIndex;
import com.valtarex.protocols.snmp.ExceptionUnknownMibName;
import com.valtarex.protocols.snmp.Mib;
import com.valtarex.protocols.snmp.MibNode;
import com.valtarex.protocols.snmp.SnmpErrorStatus;
import com.valtarex.protocols.snmp.SnmpRequest;
import com.valtarex.protocols.snmp.SnmpSessionInfo;
import com.valtarex.protocols.snmp.ThreadSnmpService;
import com.valtarex.protocols.snmp.VarBind;
import com.valtarex.protocols.snmp.VarBindList;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class SnmpHelper implements InterfaceSnmpConstants
{
  static ResourceManager resources =
                 ResourceManager.getManager(zkmToString(""));
  protected static Object[] messageArgs = { AVWorksBranding.getApplianceName(true) };
  
  protected static String encoding = zkmToString("");
  protected static int blockSize = ThreadAsmpSession.BLOCK_SIZE;

  /** Key is a String name, value is a MibVar object */
  protected Hashtable mibVars;
  
  public SnmpHelper()
  {
    // Initialize the mib variable definitions.
    mibVars = new Hashtable(200);
    registerSnmpHelperOids();

    // Register enumerations for known constants.
    MibEnum.registerEnumerationList(zkmToString(""), MibEnumMibII.enumObjects);

  }

  private void registerSnmpHelperOids()
  {
    mvPut(zkmToString(""), 4, false, true);
    mvPut(zkmToString(""), 4, false, true);
    mvPut(zkmToString(""), 4, false, true);
    mvPut(zkmToString(""), 4, false, true);
    mvPut(zkmToString(""), 2, true, false);
    mvPut(zkmToString(""), 4, false, false);
  }

  public Object[] get(AsmpConnection cn, Object[] oid)
    throws ExceptionInvalidArgument, ExceptionAsmpRequestFailed, ExceptionSnmpRequestFailed, ExceptionRequestFailed, Exception
  {
    return get(cn, oid, "");
  }
  
  public Object[] get(AsmpConnection cn, Object[] oid, String instance)
    throws ExceptionInvalidArgument, ExceptionAsmpRequestFailed, ExceptionSnmpRequestFailed, ExceptionRequestFailed, Exception
  {
    if ((cn == null) || (oid == null) || (oid.length == 0) || (instance == null))
    {
      String msg = zkmToString("");
      logError(msg);
      msg = resources.getString(zkmToString(""));
      throw new ExceptionInvalidArgument(msg);
    }

    Object[] retVals = new Object[oid.length];

    try {
      VarBindList request = createVarBindList(oid, instance);
      if (request.size() != oid.length)
      {
          logError(zkmToString("") + request.size() + zkmToString("") + zkmToString("") + oid.length + "");
          String msg = resources.getString(zkmToString(""));
          throw new ExceptionRequestFailed(msg);
      }

      // Send the request and process the results.
      SnmpRequest snmpReq = new SnmpRequest(request, null, "", 160, 0, 0);
      logGetInfo(zkmToString(""), request);
      logInfo(zkmToString(""));
      int ecode = cn.asmpRequest(snmpReq);
      if ((ecode == 0) && (snmpReq.getErrorStatus() == 0))
      {
          logInfo(zkmToString(""));
          VarBindList resp = reorderPerOriginalRequest(snmpReq.getVarBindList(), oid);

          if (resp.size() != oid.length)
          {
            logError(zkmToString(""));
            String msg = resources.getString(zkmToString(""));
            throw new ExceptionRequestFailed(msg);
          }
          
          // Copy values from varbind objects to the return array
          for (int ii = 0; ii < resp.size(); ii++)
          {
            retVals[ii] = ((SnmpValueObject)createReturnValue(resp.varbindAt(ii), oid[ii])).getValue();
          }

          return retVals;
      }
      else if (ecode >= 256)
      {
          logError(zkmToString("") + ecode + " " +
                   AsmpErrorStatus.getErrorStatusMessage(ecode) + "");
          String msg = getErrorStatusMessage(ecode);
          throw new ExceptionAsmpRequestFailed(msg, ecode);
      }

      if ((ecode != 0) || (snmpReq.getErrorStatus() != 0))
      {
  		int index = snmpReq.getErrorIndex();

  		logError(zkmToString("") +
  				      ecode + zkmToString("") + snmpReq.getErrorStatus() + zkmToString("") +
  				      snmpReq.getErrorStatusMessage() + zkmToString("") + index + "");

  		String msg = getErrorStatusMessage(snmpReq.getErrorStatus());

  		throw new ExceptionSnmpRequestFailed(msg, snmpReq.getErrorStatus(), index);
      }
      else
      {
          logError(zkmToString("") + ecode +
                   zkmToString("") + snmpReq.getErrorStatus() +
                   zkmToString("") + snmpReq.getErrorStatusMessage() + "");
          String msg = getErrorStatusMessage(ecode);
          throw new ExceptionRequestFailed(msg);
      }
    }
    catch (Exception e) {
      logError(e.getMessage(), e);
      String msg = e.getMessage();
      if (msg == null)
          msg = MessageFormat.format(resources.getString(zkmToString("")), messageArgs);
      else
      {
          msg = msg.trim();
          if (msg.length() == 0)
              msg = MessageFormat.format(resources.getString(zkmToString("")), messageArgs);
          else
              throw e;
      }
      throw new ExceptionRequestFailed(msg);
    }
  }

  public InterfaceValueObject[] getMibValues(AsmpConnection cn, Object[] oid)
	throws ExceptionInvalidArgument, ExceptionAsmpRequestFailed,
		   ExceptionSnmpRequestFailed, ExceptionRequestFailed, Exception
  {
    return getMibValues(cn, oid, "");
  }

  public InterfaceValueObject[] getMibValues(AsmpConnection cn, Object[] oid, String instance)
	throws ExceptionInvalidArgument, ExceptionAsmpRequestFailed,
		   ExceptionSnmpRequestFailed, ExceptionRequestFailed, Exception
  {
    if ((cn == null) || (oid == null) || (oid.length == 0) || (instance == null))
    {
      String msg = zkmToString("");
      logError(msg);
      msg = resources.getString(zkmToString(""));
      throw new ExceptionInvalidArgument(msg);
    }

    SnmpValueObject[] retObjs = new SnmpValueObject[oid.length];

    try {
      VarBindList request = createVarBindList(oid, instance);
      if (request.size() != oid.length)
      {
          logError(zkmToString("") + request.size() + zkmToString("") + zkmToString("") + oid.length + "");
          String msg = resources.getString(zkmToString(""));
          throw new ExceptionRequestFailed(msg);
      }

      // Send the request and process the results.
      SnmpRequest snmpReq = new SnmpRequest(request, null, "", 160, 0, 0);
      logGetInfo(zkmToString(""), request);
      logInfo(zkmToString(""));
      int ecode = cn.asmpRequest(snmpReq);
      if ((ecode == 0) && (snmpReq.getErrorStatus() == 0))
      {
          logInfo(zkmToString(""));
          VarBindList resp = reorderPerOriginalRequest(snmpReq.getVarBindList(), oid);

          if (resp.size() != oid.length)
          {
            logError(zkmToString(""));
            String msg = resources.getString(zkmToString(""));
            throw new ExceptionRequestFailed(msg);
          }

          // Copy values from varbind objects to the return array
          for (int ii = 0; ii < resp.size(); ii++)
          {
            retObjs[ii] = (SnmpValueObject)createReturnValue(resp.varbindAt(ii),  oid[ii]);
          }
          return retObjs;
      }
      else if (ecode >= 256)
      {
          logError(zkmToString("") + ecode + " " +
                   AsmpErrorStatus.getErrorStatusMessage(ecode) + "");
          String msg = getErrorStatusMessage(ecode);
          throw new ExceptionAsmpRequestFailed(msg, ecode);
      }

      if (ecode != 0)
      {
  		int index = snmpReq.getErrorIndex();

  		logError(zkmToString("") +
  				      ecode + zkmToString("") + snmpReq.getErrorStatus() + zkmToString("") +
  				      snmpReq.getErrorStatusMessage() + zkmToString("") + index +
  				      zkmToString("") + (index < oid.length ? oid[index].toString() : "") + "");

  		String msg = getErrorStatusMessage(snmpReq.getErrorStatus());
  		throw new ExceptionSnmpRequestFailed(msg, snmpReq.getErrorStatus(), index);
      }
      else if (snmpReq.getErrorStatus() != 0)
      {
  		int index = snmpReq.getErrorIndex();

  		logError(zkmToString("") +
  				      ecode + zkmToString("") + snmpReq.getErrorStatus() + zkmToString("") +
  				      snmpReq.getErrorStatusMessage() + zkmToString("") + index + "");

  		String msg = getErrorStatusMessage(snmpReq.getErrorStatus());
  		throw new ExceptionSnmpRequestFailed(msg, snmpReq.getErrorStatus(), index);
      }
      else
      {
          logError(zkmToString("") + ecode +
                   zkmToString("") + snmpReq.getErrorStatus() + zkmToString("") +
                   snmpReq.getErrorStatusMessage() + "");
          String msg = getErrorStatusMessage(ecode);
          throw new ExceptionRequestFailed(msg);
      }
    }
    catch (Exception e) {
      logError(e.getMessage(), e);
      String msg = e.getMessage();
      if (msg == null)
          msg = MessageFormat.format(resources.getString(zkmToString("")), messageArgs);
      else
      {
          msg = msg.trim();
          if (msg.length() == 0)
              msg = MessageFormat.format(resources.getString(zkmToString("")), messageArgs);
          else
              throw e;
      }
      throw new ExceptionRequestFailed(msg, e);
    }
  }
  
  public SnmpValueObject[] getNextMibValues(AsmpConnection cn, Object[] oid)
	throws ExceptionInvalidArgument, ExceptionAsmpRequestFailed,
			   ExceptionSnmpRequestFailed, ExceptionRequestFailed, Exception
  {
    if ((cn == null) || (oid == null) || (oid.length == 0))
    {
        logError(zkmToString(""));
        String msg = resources.getString(zkmToString(""));
        throw new ExceptionInvalidArgument(msg);
    }

    SnmpValueObject[] retObjs = new SnmpValueObject[oid.length];

    try {
        VarBindList request = createVarBindList(oid, "", true);
        if (request.size() != oid.length)
        {
            logError(zkmToString("") + request.size() + zkmToString("") + zkmToString("") + oid.length + "");
            String msg = resources.getString(zkmToString(""));
            throw new ExceptionRequestFailed(msg);
        }

        // Send the request and process the results.
        SnmpRequest snmpReq = new SnmpRequest(request, null, "", 161, 0, 0);
        logGetInfo(zkmToString(""), request);
        logInfo(zkmToString(""));
        int ecode = cn.asmpRequest(snmpReq);
        if ((ecode == 0) && (snmpReq.getErrorStatus() == 0))
        {
            logInfo(zkmToString(""));
            VarBindList resp = snmpReq.getVarBindList();
            if ((resp == null) || (resp.size() == 0))
            {
                logInfo(zkmToString(""));
                return retObjs;
            }

            if (resp.size() != oid.length)
            {
                logError(zkmToString(""));
                String msg = resources.getString(zkmToString(""));
                throw new ExceptionRequestFailed(msg);
            }

            // Copy values from varbind objects to the return array
            for (int ii = 0; ii < resp.size(); ii++)
            {
                retObjs[ii] = (SnmpValueObject)createReturnValue(resp.varbindAt(ii),  oid[ii]);
            }
            return retObjs;
        }
        else if (ecode == 2)
        {
            logInfo(zkmToString(""));
            return retObjs;
        }
        else if (ecode >= 256)
        {
            logError(zkmToString("") + ecode + " " +
                     AsmpErrorStatus.getErrorStatusMessage(ecode) + "");
            String msg = getErrorStatusMessage(ecode);
            throw new ExceptionAsmpRequestFailed(msg, ecode);
        }

        if ((ecode != 0) || (snmpReq.getErrorStatus() != 0))
        {
            int index = snmpReq.getErrorIndex();

            logError(zkmToString("") +
					 ecode + zkmToString("") + snmpReq.getErrorStatus() + zkmToString("") +
					 snmpReq.getErrorStatusMessage() + zkmToString("") + index + "");

            String msg = getErrorStatusMessage(snmpReq.getErrorStatus());
            throw new ExceptionSnmpRequestFailed(msg, snmpReq.getErrorStatus(), index);
        }
        else
        {
            logError(zkmToString("") + ecode +
					 zkmToString("") + snmpReq.getErrorStatus() + zkmToString("") +
					 snmpReq.getErrorStatusMessage() + "");
            String msg = getErrorStatusMessage(ecode);
            throw new ExceptionRequestFailed(msg);
        }
    }
    catch (Exception e) {
        logError(e.getMessage(), e);
        String msg = e.getMessage();
        if (msg == null)
            msg = MessageFormat.format(resources.getString(zkmToString("")), messageArgs);
        else
        {
            msg = msg.trim();
            if (msg.length() == 0)
                msg = MessageFormat.format(resources.getString(zkmToString("")), messageArgs);
            else
                throw e;
        }
        throw new ExceptionRequestFailed(msg);
    }
  }
  
  public InterfaceValueObject[][] getMibTableValues(AsmpConnection cn, Object[] oids)
	throws ExceptionInvalidArgument, ExceptionAsmpRequestFailed,
		   ExceptionSnmpRequestFailed, ExceptionRequestFailed, Exception
  {
    if ((cn == null) || (oids == null) || (oids.length == 0))
      {
	logError(zkmToString(""));
	String msg = resources.getString(zkmToString(""));
	throw new ExceptionInvalidArgument(msg);
      }

    try {
      // Validate the request values before we continue to send the request.  
      getMibValues(cn, oids, zkmToString(""));
    }
    catch(ExceptionAsmpRequestFailed e)
	  {
       if (e.getErrorCode() != 2)
	       throw e;
	  }

    Vector retVect1 = new Vector(10, 5);
    
    try {
      VarBindList request = createVarBindList(oids, "");
      if (request.size() != oids.length)
			{
	        logError(zkmToString("") + request.size() + zkmToString("") + zkmToString("") + oids.length + "");
	        String msg = resources.getString(zkmToString(""));
	        throw new ExceptionRequestFailed(msg);
			}

	  SnmpRequest snmpReq = new SnmpRequest(request, null, "", 161, 0, 0);
      String lastVarName = "";

      while (true)
      {
          Vector tmpVect1 = new Vector(oids.length);
          logGetInfo(zkmToString(""), snmpReq.getVarBindList());
          logInfo(zkmToString(""));
          int ecode = cn.asmpRequest(snmpReq);
          if ((ecode == 0) && (snmpReq.getErrorStatus() == 0))
          {
              logInfo(zkmToString(""));
              VarBindList resp = snmpReq.getVarBindList();
              if ((resp == null) || (resp.size() == 0))
                  logInfo(zkmToString(""));
              else
              {
                  resp = reorderPerOriginalRequest(resp, oids);
                  if (resp.size() != oids.length)
                      logInfo(zkmToString(""));
                  else
                  {
                      String tmpVarName = resp.varbindAt(0).getName();
                      if (tmpVarName.equals(lastVarName))
                      {
                          logError(zkmToString("") + tmpVarName + zkmToString(""));
                          break;
                      }

                      lastVarName = tmpVarName;
                      if (isEmptyRow(resp))
                          continue;

                      // Copy the value objects to the return array.
                      for (int ii = 0; ii < resp.size(); ii++)
                          tmpVect1.addElement((SnmpValueObject)createReturnValue(resp.varbindAt(ii), oids[ii]));

                      retVect1.addElement(tmpVect1);
                      snmpReq.setNewVarBindList(resp);
                      continue;
                  }
              }

              break;
          }
          else if (ecode == 2)
          {
              logInfo(zkmToString(""));
              break;
          }
          else if (ecode >= 256)
          {
              logError(zkmToString("") + ecode + " " +
                       AsmpErrorStatus.getErrorStatusMessage(ecode) + "");
              String msg = getErrorStatusMessage(ecode);
              throw new ExceptionAsmpRequestFailed(msg, ecode);
          }

          if ((ecode != 0) || (snmpReq.getErrorStatus() != 0))
          {
              int index = snmpReq.getErrorIndex();

              logError(zkmToString("") +
					   ecode + zkmToString("") + snmpReq.getErrorStatus() + zkmToString("") +
					   snmpReq.getErrorStatusMessage() + zkmToString("") + index + "");

              String msg = getErrorStatusMessage(snmpReq.getErrorStatus());
              throw new ExceptionSnmpRequestFailed(msg, snmpReq.getErrorStatus(), index);
          }
          else
          {
              logError(zkmToString("") + ecode +
					   zkmToString("") + snmpReq.getErrorStatus() + zkmToString("") +
					   snmpReq.getErrorStatusMessage() + "");
              String msg = getErrorStatusMessage(ecode);
              throw new ExceptionRequestFailed(msg);
          }
      }
    }
    catch (Exception e) {
      logError(e.getMessage(), e);
      String msg = e.getMessage();
      if (msg == null)
          msg = MessageFormat.format(resources.getString(zkmToString("")), messageArgs);
      else
      {
          msg = msg.trim();
          if (msg.length() == 0)
              msg = MessageFormat.format(resources.getString(zkmToString("")), messageArgs);
          else
              throw e;
      }
      throw new ExceptionRequestFailed(msg);
    }
    
    // Convert result vector into a 2d array and return the array
    int numRetRows = retVect1.size();
    SnmpValueObject[][] retObjs;
    if (numRetRows > 0)
    {
        SnmpValueObject tmpValObj;
        Vector tmpVect;
        int numRetCols = ((Vector)retVect1.elementAt(0)).size();

        retObjs = new SnmpValueObject[numRetRows][numRetCols];

        for (int ii = 0; ii < numRetRows; ii++)
        {
            tmpVect = (Vector)retVect1.elementAt(ii);
            for (int jj = 0; jj < numRetCols; jj++)
            {
                tmpValObj = (SnmpValueObject)tmpVect.elementAt(jj);
                retObjs[ii][jj] = tmpValObj;
            }
        }
    }
    else
    {
        retObjs = new SnmpValueObject[0][];
    }

    return retObjs;
  }

  public void setMibValues(AsmpConnection cn, Object[] oid, Object[] oidValues)
	throws ExceptionInvalidArgument, ExceptionAsmpRequestFailed,
		   ExceptionSnmpRequestFailed, ExceptionRequestFailed, Exception
  {
    setMibValues(cn, oid, oidValues, "");
  }

  public void setMibValues(AsmpConnection cn, Object[] oid,
				  			Object[] oidValues, String instance) 
	throws ExceptionInvalidArgument, ExceptionAsmpRequestFailed,
		   ExceptionSnmpRequestFailed, ExceptionRequestFailed, Exception
  {
    if ((cn == null) || (oid == null) || (oid.length == 0) ||
	    (oidValues == null) || (oidValues.length < oid.length) ||
		(instance == null))
    {
        logError(zkmToString(""));
        String msg = resources.getString(zkmToString(""));
        throw new ExceptionInvalidArgument(msg);
    }

    try {
      VarBindList request = createVarBindList(oid, oidValues, instance);
      if (request.size() != oid.length)
      {
          logError(zkmToString("") + request.size() + zkmToString("") + zkmToString("") + oid.length + "");
          String msg = resources.getString(zkmToString(""));
          throw new ExceptionRequestFailed(msg);
      }

      // Send the request and process the results.
      SnmpRequest snmpReq = new SnmpRequest(request, null, "", 163, 0, 0);
      logSetInfo(zkmToString(""), request, oidValues);
      logInfo(zkmToString(""));
      int ecode = cn.asmpRequest(snmpReq);
      if ((ecode == 0) && (snmpReq.getErrorStatus() == 0))
      {
          logInfo(zkmToString(""));
          return;
      }
      else if (ecode >= 256)
      {
          logError(zkmToString("") + ecode + " " +
                   AsmpErrorStatus.getErrorStatusMessage(ecode) + "");
          String msg = getErrorStatusMessage(ecode);
          throw new ExceptionAsmpRequestFailed(msg, ecode);
      }

      if ((ecode != 0) || (snmpReq.getErrorStatus() != 0))
      {
          int index =  snmpReq.getErrorIndex();

          logError(zkmToString("") +
				   ecode + zkmToString("") + snmpReq.getErrorStatus() + zkmToString("") +
				   snmpReq.getErrorStatusMessage() + zkmToString("") + index + "");

          String msg = getErrorStatusMessage(snmpReq.getErrorStatus());
          throw new ExceptionSnmpRequestFailed(msg, snmpReq.getErrorStatus(), index);
	   }
	   else
	   {
           logError(zkmToString("") + ecode +
				    zkmToString("") + snmpReq.getErrorStatus() + zkmToString("") +
				    snmpReq.getErrorStatusMessage() + "");
           String msg = getErrorStatusMessage(ecode);
           throw new ExceptionRequestFailed(msg);
       }
    }
    catch (Exception e) {
      logError(e.getMessage(), e);
      String msg = e.getMessage();
      if (msg == null)
          msg = MessageFormat.format(resources.getString(zkmToString("")), messageArgs);
      else
      {
          msg = msg.trim();
          if (msg.length() == 0)
              msg = MessageFormat.format(resources.getString(zkmToString("")), messageArgs);
          else
              throw e;
      }
      throw new ExceptionRequestFailed(msg);
    }
  }
  
  public void setMibValues(AsmpConnection cn, InterfaceValueObject[] oidValObj)
	throws ExceptionInvalidArgument, ExceptionAsmpRequestFailed,
		   ExceptionSnmpRequestFailed, ExceptionRequestFailed, Exception
  {
    if ((cn == null) || (oidValObj == null) || (oidValObj.length == 0))
    {
        logError(zkmToString(""));
        String msg = resources.getString(zkmToString(""));
        throw new ExceptionInvalidArgument(msg);
    }

    try {
        VarBindList request = new VarBindList();
        for (int ii = 0; ii < oidValObj.length; ii++)
            request.addVarBind(((SnmpValueObject)oidValObj[ii]).getVarBind());

        // Send the request and process the results.
        SnmpRequest snmpReq = new SnmpRequest(request, null, "", 163, 0, 0);
        logSetInfo(zkmToString(""), request, oidValObj);
        logInfo(zkmToString(""));
        int ecode = cn.asmpRequest(snmpReq);
        if ((ecode == 0) && (snmpReq.getErrorStatus() == 0))
        {
            logInfo(zkmToString(""));
            return;
        }
        else if (ecode >= 256)
        {
            logError(zkmToString("") + ecode + " " +
                     AsmpErrorStatus.getErrorStatusMessage(ecode) + "");
            String msg = getErrorStatusMessage(ecode);
            throw new ExceptionAsmpRequestFailed(msg, ecode);
        }

        if (ecode != 0)
        {
          int index =  snmpReq.getErrorIndex();

          logError(zkmToString("") +
				   ecode + zkmToString("") + snmpReq.getErrorStatus() + zkmToString("") +
				   snmpReq.getErrorStatusMessage() + zkmToString("") + index + "");

          String msg = getErrorStatusMessage(snmpReq.getErrorStatus());
          throw new ExceptionSnmpRequestFailed(msg, snmpReq.getErrorStatus(), index);
	    }
        else if (snmpReq.getErrorStatus() != 0)
        {
          int index =  snmpReq.getErrorIndex();

          logError(zkmToString("") +
				   ecode + zkmToString("") + snmpReq.getErrorStatus() + zkmToString("") +
				   snmpReq.getErrorStatusMessage() + zkmToString("") + index + "");

          String msg = SnmpErrorStatus.getErrorStatusMessage(snmpReq.getErrorStatus());
          throw new ExceptionSnmpRequestFailed(msg, snmpReq.getErrorStatus(), index);
	    }
	    else
	    {
            logError(zkmToString("") + ecode +
				     zkmToString("") + snmpReq.getErrorStatus() + zkmToString("") +
				     snmpReq.getErrorStatusMessage() + "");
            String msg = getErrorStatusMessage(ecode);
            throw new ExceptionRequestFailed(msg);
        }        
    }
    catch (Exception e) {
      logError(e.getMessage(), e);
      String msg = e.getMessage();
      if (msg == null)
          msg = MessageFormat.format(resources.getString(zkmToString("")), messageArgs);
      else
      {
          msg = msg.trim();
          if (msg.length() == 0)
              msg = MessageFormat.format(resources.getString(zkmToString("")), messageArgs);
          else
              throw e;
      }
      throw new ExceptionRequestFailed(msg);
    }
  }
  
  public void addRow(AsmpConnection cn, Object[] oid, Object[] oidValues)
	throws ExceptionInvalidArgument, ExceptionAsmpRequestFailed,
		   ExceptionSnmpRequestFailed, ExceptionRequestFailed, Exception
  {
    if ((cn == null) || (oid == null) || (oid.length == 0) ||
	    (oidValues == null) || (oidValues.length < oid.length))
    {
        logError(zkmToString(""));
        String msg = resources.getString(zkmToString(""));
        throw new ExceptionInvalidArgument(msg);
    }

    try
	{
      //	Validate the request values before we continue to send the request.  
      getMibValues(cn, oid, zkmToString(""));
    }
    catch(ExceptionAsmpRequestFailed e)
      {
       if (e.getErrorCode() != 2)
	       throw e;
      }
    
    String emptyInstance = findEmptyRow(cn, oid[0]);
    if ((emptyInstance != null) && (emptyInstance.trim().length() != 0))
    {
        setMibValues(cn, oid, oidValues, emptyInstance);
    }
    else
    {
        String msg = resources.getString(zkmToString(""));
        logError(msg);
        throw new ExceptionRequestFailed(msg);
    }
  }

  public void deleteRow(AsmpConnection cn, InterfaceValueObject oid)
	throws ExceptionInvalidArgument, ExceptionAsmpRequestFailed,
		   ExceptionSnmpRequestFailed, ExceptionRequestFailed, Exception
  {
    if ((cn == null) || (oid == null) || !(oid instanceof SnmpValueObject))
    {
        logError(zkmToString(""));
        String msg = resources.getString(zkmToString(""));
        throw new ExceptionInvalidArgument(msg);
    }
    
    // Get the varBind object for the object id.
    VarBind varB = ((SnmpValueObject)oid).getVarBind();
    if (varB == null)
    {
        logError(zkmToString(""));
        String msg = resources.getString(zkmToString(""));
        throw new ExceptionInvalidArgument(msg);
    }
    // Get the name for the object id from the varbind object.
    String oidName = trimMibPrefix(varB.getName());

    // Send the request to the device.
    Object[] oids = { getEmptyRowFieldId(oidName) };
    Object[] values = { getEmptyRowFieldValue(oidName) };
    String instance = getInstance(varB);
    if ((instance == null) || (instance.trim().length() == 0))
    {
        String msg = zkmToString("") + oidName + zkmToString("");
        logError(msg);
        msg = resources.getString(zkmToString(""));
        throw new ExceptionRequestFailed(msg);
    }
    setMibValues(cn, oids, values, instance);
  }

  public NameValue[] getMibEnumPairs(Object oidName)
	throws ExceptionInvalidArgument, ExceptionUnknownMibName, ExceptionBadEnumValue
  {
    if (oidName == null)
	  {
	    logError(zkmToString(""));
	    String msg = resources.getString(zkmToString(""));
	    throw new ExceptionInvalidArgument(msg);
	  }

    MibVar mVar = (MibVar)mibVars.get(oidName);
    if (mVar != null)
	  {
	    MibEnumObject[] enumObjs = MibEnum.getEnumObjectsForOID(mVar.name);
	    if (enumObjs != null)
	      {
		    NameValue[] nvPairs = new NameValue[enumObjs.length];
		    for (int ii = 0; ii < nvPairs.length; ii++)
            {
              String nVal = enumObjs[ii].getStrValue();
              int vVal = enumObjs[ii].getIntValue();
              nvPairs[ii] = new NameValue(nVal, new Integer(vVal));
            }
		    return nvPairs;
	      }
	    else
	      {
		    logError(zkmToString("") + mVar.name + "");
		    return null;
	      }
	  }
    else
	  {
	    logError(zkmToString("") + oidName + "");
	    return null;
	  }
  }
  
  public static void sendFile(ThreadAsmpSession thread, InputStream is, long sz, String name)
	throws ExceptionRequestFailed, ExceptionAsmpRequestFailed,
		   ExceptionUserCancelled
  {
    try {
      AsmpFileInfo info = new AsmpFileInfo(name, 2, sz);
      int err = thread.openWrite(info);
      if (err == 0)
      {
          logInfo(zkmToString("") + name + zkmToString(""));
		  int bSz = blockSize;
		  int fileBlockNum = 0;
		  int bLen = 0;
		  byte[] bArray = new byte[bSz];
		  while (true)
          {
              int cc = is.read(bArray, bLen, (bSz - bLen));
              if (cc == -1)
			  {
			    // Final block. 
			    if (bLen > 0)
				{
				  byte[] ba = new byte[bLen];
				  System.arraycopy(bArray, 0, ba, 0, bLen);
				  fileBlockNum++;
				  write(thread, fileBlockNum, ba);
				}
              logInfo(zkmToString("") + name + zkmToString("") + fileBlockNum + "");
              closeWrite(thread, name);
              break;
			  }
              
              bLen += cc;
              if (bLen >= bSz)
              {
                if (bLen > bSz)
                  logInfo(zkmToString("") + bSz + zkmToString("") + name + zkmToString("") + bLen + zkmToString(""));
				fileBlockNum++;
                write(thread, fileBlockNum, bArray);
				bLen = 0;
              }
          }
      }
      else
      {
          logError(zkmToString("") + name + zkmToString("") +
				   err);
          String msg = getErrorStatusMessage(err);
          throw new ExceptionAsmpRequestFailed(msg, err);
      }
    }
    catch (IOException e1) {
      try {
        closeWrite(thread, name);
      }
      catch(Exception e10) {}
      
      // Use of the stream may have been cancelled by the user.
      String msg = e1.getMessage();
      if ((msg != null) && (msg.indexOf(zkmToString("")) > 0))
          throw new ExceptionUserCancelled();
      else
          msg = zkmToString("") + name + zkmToString("") + zkmToString("") + e1.getMessage();

      logError(msg);
      msg = MessageFormat.format(resources.getString(zkmToString("")), messageArgs);
      throw new ExceptionRequestFailed(msg);
    }
    catch (ExceptionAsmpRequestFailed e2) {
      try {
        closeWrite(thread, name);
      }
      catch(Exception e11) {}
      logError(zkmToString("") + name + zkmToString("") + e2.getMessage());
      throw e2;
    }
    catch (ExceptionRequestFailed e3) {
      try {
        closeWrite(thread, name);
      }
      catch(Exception e12) {}
      logError(zkmToString("") + name + zkmToString("") + e3.getMessage());
      String msg = e3.getMessage();
      if (msg.trim().length() == 0)
          msg = MessageFormat.format(resources.getString(zkmToString("")), messageArgs);

      throw new ExceptionRequestFailed(msg);
    }
    catch (Exception e4) {
      try {
        closeWrite(thread, name);
      }
      catch(Exception e13) {}
      logError(zkmToString("") + name + zkmToString("") + e4.getMessage());
      String msg = MessageFormat.format(resources.getString(zkmToString("")), messageArgs);
      throw new ExceptionRequestFailed(msg);
    }
  }
  
  public static void retrieveFile(ThreadAsmpSession thread, OutputStream os, String name)
	throws ExceptionRequestFailed, ExceptionAsmpRequestFailed
  {
    try {
      AsmpFileInfo info = new AsmpFileInfo(name);
      int err = thread.openRead(info);
      if (err == 0)
      {
        long fSize = info.getFileSize();
        logInfo(zkmToString("") + name + zkmToString("") + fSize +
				"");
        int fbNum = 0;
        while (true)
        {
          String msg;
          AsmpFileData fData = new AsmpFileData(++fbNum);

          // Read the file.
          err = thread.read(fData);
          if (err == 0)
          {
            msg = zkmToString("") + fbNum + zkmToString("");
            logInfo(msg);
            
            byte[] fdBytes = fData.getData();
            os.write(fdBytes);
            fSize -= fdBytes.length;
            if (fSize <= 0)
            {
                // We are finished reading the file.
                logInfo(zkmToString("") + name + zkmToString("") + fbNum + "");
                break;
            }
          }
          else
          {
              msg = zkmToString("") + fbNum + zkmToString("") + err;
              logError(msg);
              String pmsg = AsmpErrorStatus.getErrorStatusMessage(err);
              throw new ExceptionAsmpRequestFailed(pmsg, err);
          }
        }
        closeRead(thread, name);
      }
      else
      {
          logError(zkmToString("") + name + zkmToString("") + err);
          String msg = getErrorStatusMessage(err);
          throw new ExceptionAsmpRequestFailed(msg, err);
      }
      }
    catch (IOException e1) {
      try {
        closeRead(thread, name);
      }
      catch(Exception e10) {}
      logError(zkmToString("") + name + zkmToString("") + e1.getMessage(),
			   e1);
      String msg = MessageFormat.format(resources.getString(zkmToString("")), messageArgs);
      throw new ExceptionRequestFailed(msg);
    }
    catch (ExceptionAsmpRequestFailed e2) {
      try {
        closeRead(thread, name);
      }
      catch(Exception e11) {}
      logError(zkmToString("") + name + zkmToString("") + e2.getMessage());
      throw e2;
    }
    catch (Exception e) {
      try {
        closeRead(thread, name);
      }
      catch(Exception e12) {}
      logError(zkmToString("") + name + zkmToString("") + e.getMessage(),
			   e);
      String msg = MessageFormat.format(resources.getString(zkmToString("")), messageArgs);
      throw new ExceptionRequestFailed(msg);
    }
  }  

  public static long getRemoteFileSize(ThreadAsmpSession thread, String name)
	throws ExceptionRequestFailed, ExceptionAsmpRequestFailed
  {
    try {
      long returnSz = 0;
      AsmpFileInfo info = new AsmpFileInfo(name);
      int err = thread.openRead(info);
      if (err == 0)
	  {
		returnSz = info.getFileSize();
        logInfo(zkmToString("") + name + zkmToString("") + returnSz + ""); 
        closeRead(thread, name);
	  }
      else
      {
          logError(zkmToString("") + name + zkmToString("") + err);
          String msg = getErrorStatusMessage(err);
          throw new ExceptionAsmpRequestFailed(msg, err);
      }
      return returnSz;
    }
    catch (ExceptionAsmpRequestFailed e2) {
      logError(zkmToString("") + name + zkmToString("") + e2.getMessage());
      throw e2;
    }
    catch (ExceptionRequestFailed e3) {
      logError(zkmToString("") + name + zkmToString("") + e3.getMessage());
      throw new ExceptionRequestFailed(e3.getMessage());
    }
  }
  
  protected static void write(ThreadAsmpSession thread, int blockNum, byte[] bList)
	throws ExceptionRequestFailed, ExceptionAsmpRequestFailed
  {
    String msg;
    int err = thread.write(new AsmpFileData(blockNum, bList));
    if (err == 0)
    {
        logInfo(zkmToString("") + blockNum + zkmToString(""));
        return;
    }
    else
    {
        msg = zkmToString("") + blockNum + zkmToString("") + err;
        logError(msg);
        msg = getErrorStatusMessage(err);
        throw new ExceptionAsmpRequestFailed(msg, err);
    }
  }
  
  protected static void closeWrite(ThreadAsmpSession thread, String name)
	throws ExceptionRequestFailed
  {
    int err = thread.closeWrite();
    if (err != 0)
    {
        logError(zkmToString("") + name + zkmToString("") + err);
    }
  }

  protected static void closeRead(ThreadAsmpSession thread, String name)
	throws ExceptionRequestFailed
  {
    int err = thread.closeRead();
    if (err != 0)
    {
        logError(zkmToString("") + name + zkmToString("") + err);
    }
  }

  protected VarBindList createVarBindList(Object[] oid, String instance)
	throws ExceptionUnknownMibName, ExceptionInvalidArgument
  {
    return createVarBindList(oid, instance, false);
  }

  protected VarBindList createVarBindList(Object[] oid, String instance,
				   boolean useTableOid) throws ExceptionUnknownMibName,
											   ExceptionInvalidArgument
  {
    VarBindList request = new VarBindList();
    MibNode.getRoot();

    for (int ii = 0; ii < oid.length; ii++)
      {
	    String oidName = oid[ii].toString();
	    MibVar mVar = (MibVar)mibVars.get(oid[ii]);

	    if (mVar != null)
	      {
		    VarBind varB;
		    if (mVar.isScalor())
		        varB = new VarBind(mVar.name);
		    else
		        varB = new VarBind(mVar.name + (instance == null || instance.length() == 0 ? "" :
										     (instance.startsWith("") ? "" : "")) + instance);

            request.addVarBind(varB);
	      }
        else if (useTableOid)
	      {
            // Table objects are sent with the name as given.
            request.addVarBind(new VarBind((String)oid[ii]));
	      }
        else
	      {
            int lDot = oidName.lastIndexOf('.');

            String newName = oidName.substring(0, lDot);
            mVar = (MibVar)mibVars.get(newName);
            if (mVar != null)
                request.addVarBind(new VarBind(mVar.name + oidName.substring(lDot)));
            else
            {
                logError(zkmToString("") + oid[ii] + "");
            }
	      }
    }
    return request;
  }

  protected VarBindList createVarBindList(Object[] oid, Object[] values, String instance)
        throws ExceptionUnknownMibName, ExceptionInvalidArgument, ExceptionRequestFailed
  {
    VarBindList request = new VarBindList();

    for (int ii = 0; ii < oid.length; ii++)
      {
	    String oidName = oid[ii].toString();
	    MibVar mVar = (MibVar)mibVars.get(oid[ii]);

	    if (mVar != null)
	    {
            request.addVarBind(createVarBind(mVar, values[ii], instance));
	    }
        else
        {
	        int lDot = oidName.lastIndexOf('.');
	        String newName = oidName.substring(0, lDot);
            mVar = (MibVar)mibVars.get(newName);
            if (mVar != null)
                request.addVarBind(createVarBind(mVar, values[ii], oidName.substring(lDot)));
            else
            {
                logError(zkmToString("") + oid[ii] + "");
            }
	    }
      }
    return request;
  }
  
  protected InterfaceValueObject createReturnValue(VarBind varB, Object oid)
	throws ExceptionRequestFailed
  {
    // Get the varBind object for the object id.
    String oidName = trimMibPrefix(varB.getName());
    MibVar mVar = (MibVar)mibVars.get(oid);
    if ((mVar == null) || !mVar.isScalor())
        oidName = trimInstance(oidName);

    try {
      Object oidValue = null;
      boolean isEnum = false;
      int syntax = varB.getSyntax();
      switch (syntax)
      {
        case 2:
          mVar = (MibVar)mibVars.get(oidName);
          if (mVar != null)
            isEnum = mVar.isEnum();
          else
            logError(zkmToString("") + oidName);
          if (isEnum)
            {
              int intValue = varB.getIntegerValue();
              try {
                oidValue = new NameValue(MibEnum.getEnumForValue(oidName, intValue), new Integer(intValue));
              }
              catch (ExceptionUnknownMibName unknownName) {
                logError(zkmToString("") + oidName + zkmToString("") + zkmToString(""), unknownName);
                oidValue = new NameValue(String.valueOf(intValue), new Integer(intValue));
              }
            }
          else
            {
              oidValue = new Integer(varB.getIntegerValue());
            }
          break;
        case 3:
        case 6:
        case 64:
          oidValue = varB.getStringValue();
          break;
        case 4:
          boolean useByteFormat = false;
          mVar = (MibVar)mibVars.get(oidName);
          if (mVar != null)
            useByteFormat = mVar.equals((MibVar)mibVars.get(zkmToString("")));
          else
            logError(zkmToString("") + oidName);
          if (useByteFormat)
          {
            AsnOctetString octetString = (AsnOctetString)varB.getAsnObject();
            if (octetString.getSizeOfValueField() > 0)
              oidValue = octetString.getStringValue(AsnOctetString.BYTE_FORMAT);
            else
              oidValue = "";
          } else {
            byte [] bb = varB.getOctetStringValue();
            // Convert the byte array into a string.
            if ((mVar != null) && mVar.isUtf8())
              oidValue = new String(bb, encoding);
            else
              oidValue = new String(bb);
          }
          break;
        case 65:
        case 66:
        case 67:
          oidValue = new Long(varB.getUnsignedValue());
          break;
        case 5:
          break;
        default:
          String msg = zkmToString("") + syntax + zkmToString("");
          throw new ExceptionRequestFailed(msg);
      }
      SnmpValueObject svo = new SnmpValueObject(varB, oidValue);
      svo.setIsEnum(isEnum);
      return svo;
    }
    catch (Exception e) {
      logError(zkmToString("") + oidName + zkmToString("") + e.getMessage() + zkmToString(""));
      String msg = resources.getString(zkmToString(""));
      throw new ExceptionRequestFailed(msg, e);
    }
  }

  protected VarBind createVarBind(MibVar mVar, Object value, String instance)
        throws ExceptionUnknownMibName, ExceptionInvalidArgument, ExceptionRequestFailed
  {
    // Get the varbind for the given variable.
    VarBind varB;
    if (mVar.scalar)
        varB = new VarBind(mVar.name);
    else
        varB = new VarBind(mVar.name +
			   (instance == null || instance.length() == 0 ? "" :
					(instance.startsWith("") ? "" : "")) + instance);

    try {
      switch (mVar.syntax)
      {
        case 2:
          if (mVar.enumerated)
          {
            if (value instanceof NameValue)
              varB.setIntegerValue(((Integer)((NameValue)value).getValue()).intValue());
            else if (value instanceof String)
              varB.setIntegerValue(Integer.parseInt(((String)value).trim()));
            else
              varB.setIntegerValue(((Integer)value).intValue());
          }
          else if (value instanceof String)
              varB.setIntegerValue(Integer.parseInt(((String)value).trim()));
          else
              varB.setIntegerValue(((Integer)value).intValue());
            break;
        case 4:
         {
            String s = (String)value;
            byte [] bb;
            if (mVar.utf8)
              bb = s.getBytes(encoding);
            else
              bb = s.getBytes();
            varB.setOctetStringValue(bb);
         }
         break;
        case 3:
        case 6:
        case 64:
         varB.setStringValue((String)value, mVar.syntax);
         break;
        case 65:
        case 66:
        case 67:
         varB.setUnsignedValue(((Long)value).longValue(), mVar.syntax);
         break;
        case 5:
         varB.setNullValue();
         break;
        default:
          String msg = zkmToString("") + mVar.syntax;
          throw new ExceptionRequestFailed(msg);
      }
    }
    catch (Exception e) {
      logError(zkmToString("") + varB.getName() + zkmToString("") + e.getMessage() + zkmToString(""),
			   e);
      String msg = resources.getString(zkmToString(""));
      throw new ExceptionRequestFailed(msg, e);
    }
    return varB;
  }

  protected VarBindList reorderPerOriginalRequest(VarBindList resp, Object[] oid)
  {
    VarBindList retList = null;
    int respSz = resp.size();
    if ((resp != null) && (respSz > 0) && (oid != null) && (oid.length > 0))
    {
        retList = new VarBindList();
        for (int ii = 0; ii < oid.length; ii++)
        {
            for (int jj = 0; jj < respSz; jj++)
            {
                try {
                    VarBind varB = resp.varbindAt(jj);
                    String startTxt = varB.getName();
                    if ((startTxt + ".").indexOf((String)oid[ii] + ".") > 0)
                    {
                        // Only the first match is taken for each requested name.
                        retList.addVarBind(varB);
                        break;
                    }
                }
                catch(ExceptionInvalidIndex e) {
                    logError(zkmToString("") + ii + zkmToString("") + respSz, e);
                }
            }
        }
    }

    return retList;
  }

  protected boolean isEmptyRow(VarBindList resp)
  {
    return false;
  }

  protected String findEmptyRow(AsmpConnection cn, Object oid)
	throws ExceptionInvalidArgument, ExceptionSnmpRequestFailed, ExceptionRequestFailed, Exception
  {
    String emptyInstance = null;
    try {
      Object[] oids = { getEmptyRowFieldId(oid.toString()) };

      VarBindList request = createVarBindList(oids, "");
      if (request.size() != 1)
      {
          logError(zkmToString("") + request.size() + zkmToString("") + zkmToString(""));
          String msg = resources.getString(zkmToString(""));
          throw new ExceptionRequestFailed(msg);
      }
      
      SnmpRequest snmpReq = new SnmpRequest(request, null, "", 161, 0, 0);

      String lastVarName = "";

      while (true)
      {
          logGetInfo(zkmToString(""), snmpReq.getVarBindList());
          logInfo(zkmToString(""));
          int ecode = cn.asmpRequest(snmpReq);
          if ((ecode == 0) && (snmpReq.getErrorStatus() == 0))
          {
              logInfo(zkmToString(""));
              VarBindList resp = snmpReq.getVarBindList();
              if ((resp == null) || (resp.size() == 0))
              {
                  logInfo(zkmToString(""));
                  break;
              }

              resp = reorderPerOriginalRequest(resp, oids);
              if (resp.size() != oids.length)
              {
                  logInfo(zkmToString(""));
                  break;
              }

              String tmpVarName = resp.varbindAt(0).getName();
              if (tmpVarName.equals(lastVarName))
              {
                  logError(zkmToString("") + tmpVarName + zkmToString(""));
                  break;
              }

              lastVarName = tmpVarName;
              if (isEmptyRow(resp))
              {
                  emptyInstance = getInstance(resp.varbindAt(0));
                  logError(zkmToString("") + emptyInstance);
                  return emptyInstance;
              }

              // Increment the request for next value.
              snmpReq.setNewVarBindList(resp);
              continue;
          }
          else if (ecode == 2)
          {
              logInfo(zkmToString(""));
              break;
          }
          else if (ecode >= 256)
          {
              logError(zkmToString("") + ecode + " " +
					  AsmpErrorStatus.getErrorStatusMessage(ecode) + "");
              String msg = getErrorStatusMessage(ecode);
              throw new ExceptionAsmpRequestFailed(msg, ecode);
          }

          if ((ecode != 0) || (snmpReq.getErrorStatus() != 0))
          {
              int index = snmpReq.getErrorIndex();

              logError(zkmToString("") +
					   ecode + zkmToString("") + snmpReq.getErrorStatus() + zkmToString("") +
					   snmpReq.getErrorStatusMessage() + zkmToString("") + index + "");

              String msg = getErrorStatusMessage(snmpReq.getErrorStatus());
              throw new ExceptionSnmpRequestFailed(msg, snmpReq.getErrorStatus(), index);
          }
          else
          {
              logError(zkmToString("") + ecode +
					   zkmToString("") + snmpReq.getErrorStatus() + zkmToString("") +
					   snmpReq.getErrorStatusMessage() + "");
              String msg = getErrorStatusMessage(ecode);
              throw new ExceptionRequestFailed(msg);
          }
      }
    }
    catch (Exception e) {
      logError(e.getMessage(), e);
      String msg = e.getMessage();
      if (msg == null)
          msg = MessageFormat.format(resources.getString(zkmToString("")), messageArgs);
      else
      {
          msg = msg.trim();
          if (msg.length() == 0)
              msg = MessageFormat.format(resources.getString(zkmToString("")), messageArgs);
          else
              throw e;
      }
      throw new ExceptionRequestFailed(msg);
    }
    return emptyInstance;
  }

  protected String getEmptyRowFieldId(String tableObjId)
	throws ExceptionInvalidArgument
  {
    String msg = zkmToString("") + tableObjId +
		    zkmToString("") + zkmToString("");
    logError(msg);
    msg = resources.getString(zkmToString(""));
    throw new ExceptionInvalidArgument(msg);
  }

  protected Object getEmptyRowFieldValue(String tableObjId)
	throws ExceptionInvalidArgument
  {
    if (tableObjId.indexOf(zkmToString("")) != -1)
      return zkmToString("");
    else if (tableObjId.indexOf(zkmToString("")) != -1)
      return zkmToString("");
    else
    {
      String msg = zkmToString("") + tableObjId +
		    zkmToString("") + zkmToString("");
      logError(msg);
      msg = resources.getString(zkmToString(""));
      throw new ExceptionInvalidArgument(msg);
    }
  }
  
  protected String trimMibPrefix(String oidName)
  {
      String longPrefix = zkmToString("");
      String shortPrefix = zkmToString("");
      if (oidName.startsWith(longPrefix))
          return oidName.substring(longPrefix.length());
      else if (oidName.startsWith(shortPrefix))
          return oidName.substring(shortPrefix.length());
      return oidName;
  }

  protected String trimInstance(String oidName)
  {
      int lastDot = oidName.lastIndexOf("");
      if (lastDot != -1)
          return oidName.substring(0, lastDot);
      else
          return oidName;
  }

  protected String getInstance(VarBind varB)
  {
    String oidName = trimInstance(varB.getName());
    return varB.getName().substring(oidName.length());
  }
  
  protected static void logGetInfo(String msg, VarBindList request)
  {
      logInfo(msg + zkmToString(""));
      Enumeration requestEnum = request.varbinds();
      while (requestEnum.hasMoreElements())
      {
          logInfo(((VarBind)requestEnum.nextElement()).getName());
      }
  }
  
  protected static void logSetInfo(String msg, VarBindList request, Object[] setValues)
  {
      logInfo(msg + zkmToString(""));
      int valLen = setValues.length;
      
      int valCntr = 0;
      Enumeration requestEnum = request.varbinds();
      while (requestEnum.hasMoreElements())
      {
          VarBind vb = (VarBind)requestEnum.nextElement();
          String value = (valCntr < valLen ? setValues[valCntr++].toString() : zkmToString(""));
          logInfo(vb.getName() + zkmToString("") + value);
      }
  }

  protected static void logInfo(String msg)
  {
    Trace.logInfo(zkmToString(""), msg);
  }
  
  protected static void logError(String msg)
  {
    Trace.logError(zkmToString(""), msg);
  }

  protected static void logError(String msg, Exception e)
  {
    Trace.logError(zkmToString(""), msg, e);
  }

  protected void mvPut(String name, int syntax, boolean enumerated, boolean scalar)
  {
    mibVars.put(name, new MibVar(name, syntax, enumerated, scalar, false));
  }
 
  protected void mvPut(String name, int syntax, boolean enumerated, boolean scalar, boolean utf8)
  {
    mibVars.put(name, new MibVar(name, syntax, enumerated, scalar, utf8));
  }

  public static String getErrorStatusMessage(int ecode)
  {
    switch (ecode)
    {
    case 0:
      return resources.getString(zkmToString(""));

    case 3:
      return resources.getString(zkmToString(""));

    case 4:
      return resources.getString(zkmToString(""));

    case 6:
      return resources.getString(zkmToString(""));

    case AsmpErrorStatus.LOGIN_REFUSED:
      return resources.getString(zkmToString(""));

    case 260:
      return resources.getString(zkmToString(""));

    case 261:
      return resources.getString(zkmToString(""));

    case 268:
      return MessageFormat.format(resources.getString(zkmToString("")), messageArgs);

    case AsmpErrorStatus.NO_RESPONSE:
      return MessageFormat.format(resources.getString(zkmToString("")), messageArgs);

    default:
      return MessageFormat.format(resources.getString(zkmToString("")), messageArgs);
    }
  }

  /**
   * Return the MAC address of the device's ethernet interface, or null if no
   * such interface could be determined.
   **/
  public MacAddress getMacAddress(ThreadSnmpService thread, SnmpSessionInfo info)
          throws Exception
  {
    MacAddress macAddr = null;
    int iface = determineEthernetInterface(thread, info);
    if (iface <= 0)
    {
      Trace.logInfo(zkmToString(""),
              zkmToString(""));
      return null;
    }

    Object[] oids = new Object[1];
    oids[0] = zkmToString("");
    InterfaceValueObject[] values = getMibValues(thread, info, oids,
            Integer.toString(iface));
    if (values.length == oids.length)
    {
      macAddr = new MacAddress(values[0].getByteArray());
    }
    return macAddr;
  }

  /**
   * Return the index of the device's ethernet interface, or 0 if none was found.
   **/
  public int determineEthernetInterface(ThreadSnmpService thread, SnmpSessionInfo info)
          throws Exception
  {
    int iface = 0;
    SnmpHelper snmpHelper = new SnmpHelper();
    AsnObjectIdentifier ifName = Mib.NameToOid(zkmToString(""));
    Object[] oids = {zkmToString("")};
    SnmpValueObject[] values = null;
    AsnObjectIdentifier value;
    int postfixEnd;
    int ifEntryEnd;
    for (;;)
    {
      values = getNextMibValues(thread, info, oids);

      // One value is requested, so one value is expected back.
      if ((values.length != oids.length) || (values[0] == null))
      {
        break;
      }
      value = Mib.NameToOid(values[0].getVarBind().getName());
      postfixEnd = Mib.OidCompare(ifName, value);
      if(postfixEnd != ifName.getOidValue().length)
      {
        // is not part of the table
        Trace.logInfo(zkmToString(""),
                zkmToString(""));
        return 0;
      }
      ifEntryEnd = ifName.getOidValue().length + 1;
      if (ifEntryEnd != value.getOidValue().length)
      {
        // is not part of the table
        Trace.logInfo(zkmToString(""),
                zkmToString(""));
        return 0;
      }
      if(values[0].getInteger() == 6)
      {
        return value.getOidValue()[value.getOidValue().length - 1];
      }
      else
      {
        oids = new Object[1];
        oids[0] = values[0].getVarBind().getName();
      }
    }

    Trace.logError(zkmToString(""),
            zkmToString(""));
    return 0;
  }
  
  /**
   * Variant of getMibValues that sends the request through the given SNMP
   * service using the given session information.
   */
  public InterfaceValueObject[] getMibValues(ThreadSnmpService thread,
        SnmpSessionInfo info, Object oid[], String instance)
throws ExceptionInvalidArgument, ExceptionSnmpRequestFailed,
	   ExceptionRequestFailed, Exception
  {
    if ((thread == null) || (info == null) || (oid == null) ||
        (oid.length == 0) || (instance == null))
    {
        String msg = zkmToString("");
        logError(msg);
        msg = resources.getString(zkmToString(""));
        throw new ExceptionInvalidArgument(msg);
    }

    SnmpValueObject[] retObjs = new SnmpValueObject[oid.length];

    try {
      VarBindList request = createVarBindList(oid, instance);
      if (request.size() != oid.length)
      {
          logError(zkmToString("") + request.size() + zkmToString("") + zkmToString("") + oid.length + "");
          String msg = resources.getString(zkmToString(""));
          throw new ExceptionRequestFailed(msg);
      }

      // Send the request and process the results.
      SnmpRequest snmpReq = new SnmpRequest(request, info.getAddress(),
                  info.getCommunityPassword(), 160,
                  info.getTimeout(), info.getRetries());
      logGetInfo(zkmToString(""), request);
      logInfo(zkmToString(""));
      if (!thread.request(snmpReq))
      {
          logError(zkmToString("") +
				  snmpReq.getErrorStatus() + zkmToString("") +
				  snmpReq.getErrorStatusMessage() + zkmToString("") + snmpReq.getErrorIndex() + "");

          String msg = getErrorStatusMessage(snmpReq.getErrorStatus());
          throw new ExceptionSnmpRequestFailed(msg, snmpReq.getErrorStatus(), snmpReq.getErrorIndex());
      }

      logInfo(zkmToString(""));
      VarBindList resp = reorderPerOriginalRequest(snmpReq.getVarBindList(), oid);

      if (resp.size() != oid.length)
      {
        logError(zkmToString(""));
        String msg = resources.getString(zkmToString(""));
        throw new ExceptionRequestFailed(msg);
      }

      // Copy values from varbind objects to the return array
      for (int ii = 0; ii < resp.size(); ii++)
      {
        retObjs[ii] = (SnmpValueObject)createReturnValue(resp.varbindAt(ii),  oid[ii]);
      }
      return retObjs;
    }
    catch (Exception e) {
      logError(e.getMessage(), e);
      String msg = e.getMessage();
      if (msg == null)
          msg = MessageFormat.format(resources.getString(zkmToString("")), messageArgs);
      else
      {
          msg = msg.trim();
          if (msg.length() == 0)
              msg = MessageFormat.format(resources.getString(zkmToString("")), messageArgs);
          else
              throw e;
      }
      throw new ExceptionRequestFailed(msg);
    }
  }
  
  /**
   * Variant of getNextMibValues that sends the request through the given SNMP
   * service using the given session information.
   */
  public SnmpValueObject[] getNextMibValues(ThreadSnmpService thread, SnmpSessionInfo info,
          Object oid[])
	throws ExceptionInvalidArgument, ExceptionSnmpRequestFailed,
			   ExceptionRequestFailed, Exception
  {
    if ((thread == null) || (info == null) || (oid == null) || (oid.length == 0))
    {
        logError(zkmToString(""));
        String msg = resources.getString(zkmToString(""));
        throw new ExceptionInvalidArgument(msg);
    }

    SnmpValueObject[] retObjs = new SnmpValueObject[oid.length];

    try
    {
        VarBindList request = createVarBindList(oid, "", true);
        if (request.size() != oid.length)
        {
            logError(zkmToString("") + request.size() + zkmToString("") + zkmToString("") + oid.length + "");
            String msg = resources.getString(zkmToString(""));
            throw new ExceptionRequestFailed(msg);
        }

        // Send the request and process the results.
        SnmpRequest snmpReq = new SnmpRequest(request, info.getAddress(),
                info.getCommunityPassword(), 161,
                info.getTimeout(), info.getRetries());
        logGetInfo(zkmToString(""), request);
        logInfo(zkmToString(""));

        
        if (!thread.request(snmpReq))
        {
            logError(zkmToString("") +
                    snmpReq.getErrorStatus() + zkmToString("") +
                    snmpReq.getErrorStatusMessage() + zkmToString("") + snmpReq.getErrorIndex() + "");

            String msg = getErrorStatusMessage(snmpReq.getErrorStatus());
            throw new ExceptionSnmpRequestFailed(msg, snmpReq.getErrorStatus(), snmpReq.getErrorIndex());
        }

        logInfo(zkmToString(""));
        VarBindList resp = snmpReq.getVarBindList();
        if ((resp == null) || (resp.size() == 0))
        {
            logInfo(zkmToString(""));
            return retObjs;
        }
        if (resp.size() != oid.length)
        {
            logError(zkmToString(""));
            String msg = resources.getString(zkmToString(""));
            throw new ExceptionRequestFailed(msg);
        }

        // Copy values from varbind objects to the return array
        for (int ii = 0; ii < resp.size(); ii++)
        {
            retObjs[ii] = (SnmpValueObject)createReturnValue(resp.varbindAt(ii),  oid[ii]);
        }
        return retObjs;
    }
    catch (Exception e)
    {
        logError(e.getMessage(), e);
        String msg = e.getMessage();
        if (msg == null)
            msg = MessageFormat.format(resources.getString(zkmToString("")), messageArgs);
        else
        {
            msg = msg.trim();
            if (msg.length() == 0)
                msg = MessageFormat.format(resources.getString(zkmToString("")), messageArgs);
            else
                throw e;
        }
        throw new ExceptionRequestFailed(msg);
    }
  }

  private static String zkmToString(String zk) {
    char[] data = zk.toCharArray();
    for (int i = 0, l = data.length;i < l;i++) {
        int key;
        switch (i % 5) {
            case 0:
                key = 53;
                break;
            case 1:
                key = 95;
                break;
            case 2:
                key = 44;
                break;
            case 3:
                key = 114;
                break;
            default:
                key = 41;
                break;
        }
        data[i] ^= key;
    }
    return new String(data);
  }
}
