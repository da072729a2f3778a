// Stand-in for the appliance itself (no library class): login, OID table and files that the ASMP, AIDP and SNMP stand-ins answer from.
package com.valtarex.protocols.asmp;

import com.valtarex.protocols.snmp.SnmpRequest;
import com.valtarex.protocols.snmp.VarBindList;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import org.snmp4j.PDU;
import org.snmp4j.smi.Counter32;
import org.snmp4j.smi.Gauge32;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;

/**
 * The device stand-in: one appliance, described by the properties file named
 * by the system property <code>device.properties</code> (default
 * <code>example/device.properties</code>). Keys:
 * <pre>
 *   device.address=127.0.0.1      # where the appliance is (this machine)
 *   device.user=admin             # the login that ThreadAsmpSession.login accepts
 *   device.password=admin
 *   device.snmpPort=16161         # UDP port of the SNMP responder stand-in (ThreadSnmpService sends there)
 *   oid.&lt;numeric.oid&gt;=&lt;type&gt;:&lt;value&gt;   # the OID table; type: i Integer32, s OctetString (text),
 *                                      # x OctetString hex (e.g. x:00:11:22:33:44:55), o OID,
 *                                      # t TimeTicks, a IpAddress, g Gauge32, c Counter32
 *   file.&lt;name&gt;=&lt;text content&gt;    # files the appliance holds (retrieve/size); files sent are held in memory
 * </pre>
 * The table answers GET, GETNEXT (OID order; past the last OID: noSuchName,
 * the end of the MIB) and SET (stores the values). A GET of an unknown OID
 * answers noSuchName with the index of that binding.
 * <p>
 * Users: ThreadAsmpSession and AidpSession (in-process, sessions to
 * device.address only) and, for direct SNMP, the snmp4j responder:
 * <code>com.valtarex.protocols.snmp.SnmpResponderStandIn.start()</code> binds
 * UDP device.address:device.snmpPort (community "public") and serves this same
 * table; <code>SnmpResponderStandIn.stop()</code> closes it.
 * {@link #getDefault()} loads the file once; {@link #reload()} reads it anew
 * (dropping SETs and sent files).
 */
public class DeviceTable
{
  public static final String PROPERTY = "device.properties";
  public static final String DEFAULT_FILE = "example/device.properties";
  public static final String ADDRESS = "device.address";
  public static final String USER = "device.user";
  public static final String PASSWORD = "device.password";
  public static final String SNMP_PORT = "device.snmpPort";

  private static DeviceTable current;

  protected Properties settings = new Properties();
  /** The OID table, in OID order. */
  protected TreeMap<OID, Variable> oids = new TreeMap<OID, Variable>();
  /** Key is the file name, value the content. */
  protected Hashtable<String, byte[]> files = new Hashtable<String, byte[]>();

  protected DeviceTable(String path) throws IOException
  {
    InputStream in = new FileInputStream(path);
    try
    {
      settings.load(in);
    }
    finally
    {
      in.close();
    }
    Enumeration names = settings.propertyNames();
    while (names.hasMoreElements())
    {
      String key = (String)names.nextElement();
      String value = settings.getProperty(key);
      if (key.startsWith("oid."))
        oids.put(new OID(key.substring(4)), parseValue(key, value));
      else if (key.startsWith("file."))
        files.put(key.substring(5), value.getBytes(StandardCharsets.ISO_8859_1));
    }
  }

  /** The device of the file named by the system property device.properties, loaded once. */
  public static synchronized DeviceTable getDefault() throws IOException
  {
    if (current == null)
      current = new DeviceTable(System.getProperty(PROPERTY, DEFAULT_FILE));
    return current;
  }

  /** Reads the file named by device.properties anew and makes it the default device. */
  public static synchronized DeviceTable reload() throws IOException
  {
    current = null;
    return getDefault();
  }

  public String getSetting(String key)
  {
    return settings.getProperty(key);
  }

  public int getSnmpPort()
  {
    return Integer.parseInt(getSetting(SNMP_PORT).trim());
  }

  /** True if the address is the appliance's (device.address). */
  public boolean isDevice(InetAddress address) throws IOException
  {
    return InetAddress.getByName(getSetting(ADDRESS).trim()).equals(address);
  }

  public boolean checkLogin(String user, String password)
  {
    return getSetting(USER).equals(user) && getSetting(PASSWORD).equals(password);
  }

  /** The value stored for the numeric dotted OID, or null. */
  public synchronized Variable get(String oid)
  {
    return oids.get(new OID(oid));
  }

  /** The content of the named file, or null. */
  public synchronized byte[] getFile(String name)
  {
    return files.get(name);
  }

  public synchronized void putFile(String name, byte[] data)
  {
    files.put(name, data);
  }

  /**
   * Answers the bindings for the PDU type (PDU.GET, PDU.GETNEXT, PDU.SET). On
   * success the list is replaced by the response bindings; on an error it is
   * left as it was.
   *
   * @return { error status, 0-based error index or -1 }
   */
  public synchronized int[] answer(int type, List<VariableBinding> vbs)
  {
    List<VariableBinding> out = new ArrayList<VariableBinding>();
    for (int ii = 0; ii < vbs.size(); ii++)
    {
      VariableBinding vb = (VariableBinding)vbs.get(ii).clone();
      if (type == PDU.GET)
      {
        Variable v = oids.get(vb.getOid());
        if (v == null)
          return new int[] { PDU.noSuchName, ii };
        vb.setVariable((Variable)v.clone());
      }
      else if (type == PDU.GETNEXT)
      {
        Map.Entry<OID, Variable> next = oids.higherEntry(vb.getOid());
        if (next == null)
          return new int[] { PDU.noSuchName, ii };
        vb.setOid(new OID(next.getKey()));
        vb.setVariable((Variable)next.getValue().clone());
      }
      else if (type != PDU.SET)
        return new int[] { PDU.genErr, ii };
      out.add(vb);
    }
    if (type == PDU.SET)
    {
      for (VariableBinding vb : out)
        oids.put(new OID(vb.getOid()), (Variable)vb.getVariable().clone());
    }
    vbs.clear();
    vbs.addAll(out);
    return new int[] { PDU.noError, -1 };
  }

  /**
   * Answers an SnmpRequest and stores the response in it.
   *
   * @return the error status (0, or e.g. 2 noSuchName / end of the MIB)
   */
  public int answer(SnmpRequest req)
  {
    List<VariableBinding> vbs = req.getVarBindList().toVariableBindings();
    // snmp4j keeps PDU types as signed bytes (PDU.GET == (byte)160)
    int[] result = answer((byte)req.getType(), vbs);
    if (result[0] == PDU.noError)
      req.setResponse(result[0], result[1], new VarBindList(vbs));
    else
      req.setResponse(result[0], result[1], req.getVarBindList());
    return result[0];
  }

  protected static Variable parseValue(String key, String text) throws IOException
  {
    int colon = text.indexOf(':');
    String type = (colon == -1) ? "" : text.substring(0, colon).trim();
    String value = text.substring(colon + 1);
    switch (type)
    {
      case "i":
        return new Integer32(Integer.parseInt(value.trim()));
      case "s":
        return new OctetString(value.getBytes(StandardCharsets.ISO_8859_1));
      case "x":
        return OctetString.fromHexString(value.trim());
      case "o":
        return new OID(value.trim());
      case "t":
        return new TimeTicks(Long.parseLong(value.trim()));
      case "a":
        return new IpAddress(value.trim());
      case "g":
        return new Gauge32(Long.parseLong(value.trim()));
      case "c":
        return new Counter32(Long.parseLong(value.trim()));
      default:
        throw new IOException("Bad value type in " + key + "=" + text);
    }
  }
}
