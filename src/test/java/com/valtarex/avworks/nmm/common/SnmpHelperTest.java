/*
 * Exercises SnmpHelper against the appliance at the DeviceTable address: GET, GET-NEXT and table
 * reads, SET, MIB-II enumerations, error status, unknown names, file transfer over the ASMP
 * session, and a direct SNMP path through ThreadSnmpService. open registers each OID with mvPut
 * before any request; an OID never registered is refused, as unknownMibNames shows. close ends the
 * session and reloads the DeviceTable after each test.
 */
package com.valtarex.avworks.nmm.common;

import static org.junit.Assert.*;

import com.valtarex.lib.exceptions.ExceptionRequestFailed;
import com.valtarex.lib.gui.renderers.NameValue;
import com.valtarex.protocols.asmp.AsmpErrorStatus;
import com.valtarex.protocols.asmp.DeviceTable;
import com.valtarex.protocols.snmp.ExceptionBadEnumValue;
import com.valtarex.protocols.snmp.ExceptionUnknownMibName;
import com.valtarex.protocols.snmp.SnmpResponderStandIn;
import com.valtarex.protocols.snmp.SnmpSessionInfo;
import com.valtarex.protocols.snmp.ThreadSnmpService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** SnmpHelper against the device stand-in (rows of example/device.properties). */
public class SnmpHelperTest
{
  static final String SYS_NAME = "1.3.6.1.2.1.1.5.0";
  /**
   * The ifTable columns carry no instance; getMibValues appends one such as ".2", and the table
   * read walks the rows.
   */
  static final String IF_DESCR = "1.3.6.1.2.1.2.2.1.2";
  static final String IF_TYPE = "1.3.6.1.2.1.2.2.1.3";
  static final String IF_INDEX = "1.3.6.1.2.1.2.2.1.1";
  static final String IF_IN_OCTETS = "1.3.6.1.2.1.2.2.1.10";

  AsmpConnection cn = new AsmpConnection();
  SnmpHelper helper = new SnmpHelper();
  InetAddress address;

  @Before
  public void open() throws Exception
  {
    address = InetAddress.getByName(DeviceTable.getDefault().getSetting(DeviceTable.ADDRESS));
    cn.openAnonymousConnection(address);
    // The last flag is true only for the scalar OIDs in these tests, SYS_NAME and the extra one in
    // errorStatusGivesItsTextStatusAndIndex.
    helper.mvPut(SYS_NAME, 4, false, true);
    helper.mvPut(IF_DESCR, 4, false, false);
    helper.mvPut(IF_TYPE, 2, false, false);
    helper.mvPut(IF_INDEX, 2, false, false);
    helper.mvPut(IF_IN_OCTETS, 65, false, false);
  }

  @After
  public void close() throws Exception
  {
    cn.closeAsmpSession();
    DeviceTable.reload();
  }

  @Test
  public void getReadsScalarAndColumnInstance() throws Exception
  {
    assertArrayEquals(new Object[] { "example-appliance" }, helper.get(cn, new Object[] { SYS_NAME }));
    // The suffix ".2" is appended to each column, so both answers come from the eth0 row.
    InterfaceValueObject[] v = helper.getMibValues(cn, new Object[] { IF_DESCR, IF_TYPE }, ".2");
    assertEquals("eth0", v[0].getValue());
    assertEquals(6, v[1].getInteger());
  }

  @Test
  public void getNextStepsOnAndGivesNullAtEndOfMib() throws Exception
  {
    // GET-NEXT on the object without its instance yields the next object, sysName.0, whose name
    // comes back with a leading dot.
    SnmpValueObject[] v = helper.getNextMibValues(cn, new Object[] { "1.3.6.1.2.1.1.5" });
    assertEquals(".1.3.6.1.2.1.1.5.0", v[0].getVarBind().getName());
    assertEquals("example-appliance", v[0].getValue());
    // Past the last object the element is null rather than an exception.
    assertNull(helper.getNextMibValues(cn, new Object[] { "2" })[0]);
  }

  @Test
  public void tableReadsRowsUpToTheColumnsEnd() throws Exception
  {
    // Each column is read until its end, giving two rows in index order: lo (24) and eth0 (6).
    InterfaceValueObject[][] rows = helper.getMibTableValues(cn, new Object[] { IF_DESCR, IF_TYPE });
    assertEquals(2, rows.length);
    assertEquals("lo", rows[0][0].getValue());
    assertEquals(Integer.valueOf(24), rows[0][1].getValue());
    assertEquals("eth0", rows[1][0].getValue());
    assertEquals(Integer.valueOf(6), rows[1][1].getValue());
  }

  @Test
  public void eachColumnGetsItsOwnAnswerWhenOneNumberStartsAnother() throws Exception
  {
    // The text of IF_INDEX is a prefix of IF_IN_OCTETS ("...2.2.1.1" against "...2.2.1.10"), so
    // the answer for IF_IN_OCTETS also starts with the IF_INDEX text; the asserts check each
    // column keeps its own value, a Long for the octets and an Integer for the index.
    Object[] columns = { IF_IN_OCTETS, IF_INDEX };
    InterfaceValueObject[] v = helper.getMibValues(cn, columns, ".2");
    assertEquals(Long.valueOf(3400), v[0].getValue());
    assertEquals(Integer.valueOf(2), v[1].getValue());
    InterfaceValueObject[][] rows = helper.getMibTableValues(cn, columns);
    assertEquals(2, rows.length);
    assertEquals(Long.valueOf(1200), rows[0][0].getValue());
    assertEquals(Integer.valueOf(1), rows[0][1].getValue());
  }

  @Test
  public void setWritesTheValue() throws Exception
  {
    // The SET must be visible to the GET that follows on the same connection.
    helper.setMibValues(cn, new Object[] { SYS_NAME }, new Object[] { "renamed" });
    assertEquals("renamed", helper.get(cn, new Object[] { SYS_NAME })[0]);
  }

  @Test
  public void enumerationsOfMibII() throws Exception
  {
    // the code's enumerated names and texts are hidden (empty) strings
    NameValue[] pairs = helper.getMibEnumPairs("");
    assertEquals(MibEnumMibII.enumObjects.length, pairs.length);
    assertEquals(Integer.valueOf(6), pairs[5].getValue());
    assertEquals(MibEnumMibII.enumObjects[5].getStrValue(), MibEnum.getEnumForValue("", 6));
    // An unknown name gives null from getMibEnumPairs, while an unknown text makes getValueForEnum
    // throw ExceptionBadEnumValue.
    assertNull(helper.getMibEnumPairs("no.such.name"));
    try
    {
      MibEnum.getValueForEnum("", "no such text");
      fail();
    }
    catch (ExceptionBadEnumValue expected)
    {
    }
  }

  @Test
  public void errorStatusGivesItsTextStatusAndIndex() throws Exception
  {
    helper.mvPut("1.3.6.1.4.1.32473.1.9.0", 4, false, true);  // not on the appliance
    try
    {
      // One good and one absent OID in a single request make the whole request fail, with an
      // ExceptionSnmpRequestFailed as the cause carrying the status 2, the index 1 and the message
      // from getErrorStatusMessage.
      helper.getMibValues(cn, new Object[] { SYS_NAME, "1.3.6.1.4.1.32473.1.9.0" });
      fail();
    }
    catch (ExceptionRequestFailed e)
    {
      // the status text is empty (hidden keys), so the helper wraps the SNMP failure
      ExceptionSnmpRequestFailed snmp = (ExceptionSnmpRequestFailed)e.getCause();
      assertEquals(2, snmp.getErrorCode());
      assertEquals(1, snmp.getErrorIndex());
      assertEquals(SnmpHelper.getErrorStatusMessage(2), snmp.getMessage());
    }
  }

  @Test
  public void unknownMibNames() throws Exception
  {
    try
    {
      helper.get(cn, new Object[] { "" });  // the code's own (hidden) name
      fail();
    }
    catch (ExceptionUnknownMibName expected)
    {
    }
    try
    {
      // An OID never given to mvPut fails as ExceptionRequestFailed, not as
      // ExceptionUnknownMibName.
      helper.get(cn, new Object[] { "1.3.6.1.2.1.1.7.0" });  // no MibVar for it
      fail();
    }
    catch (ExceptionRequestFailed expected)
    {
    }
  }

  @Test
  public void filesAreSentSizedAndRetrieved() throws Exception
  {
    byte[] data = new byte[5000];  // two blocks
    Arrays.fill(data, (byte)'x');
    // sendFile takes the stream, its length and the remote name; the size read back and the
    // retrieved bytes must match all 5000 bytes.
    SnmpHelper.sendFile(cn.getAsmpSession(), new ByteArrayInputStream(data), data.length, "upload.bin");
    assertEquals(5000, SnmpHelper.getRemoteFileSize(cn.getAsmpSession(), "upload.bin"));
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    SnmpHelper.retrieveFile(cn.getAsmpSession(), out, "upload.bin");
    assertArrayEquals(data, out.toByteArray());

    out.reset();
    // The stream is reset first so only the log's content is compared.
    SnmpHelper.retrieveFile(cn.getAsmpSession(), out, "example.log");
    assertEquals("appliance started", out.toString());
    try
    {
      SnmpHelper.retrieveFile(cn.getAsmpSession(), out, "missing.log");
      fail();
    }
    catch (ExceptionAsmpRequestFailed e)
    {
      // A missing file fails with ExceptionAsmpRequestFailed carrying FILE_NOT_FOUND.
      assertEquals(AsmpErrorStatus.FILE_NOT_FOUND, e.getErrorCode());
    }
  }

  @Test
  public void directSnmp() throws Exception
  {
    // SnmpResponderStandIn is stopped in finally so a failed assert does not leave it running for
    // other tests.
    SnmpResponderStandIn.start();
    try
    {
      ThreadSnmpService thread = new ThreadSnmpService();
      SnmpSessionInfo info = new SnmpSessionInfo(address, SnmpResponderStandIn.COMMUNITY, 2000, 0);
      // This overload sends through ThreadSnmpService with an SnmpSessionInfo instead of the
      // AsmpConnection.
      InterfaceValueObject[] v = helper.getMibValues(thread, info, new Object[] { SYS_NAME }, "");
      assertEquals("example-appliance", v[0].getValue());
      // it looks the interface table up under a hidden (empty) MIB name
      try
      {
        helper.determineEthernetInterface(thread, info);
        fail();
      }
      catch (ExceptionUnknownMibName expected)
      {
      }
    }
    finally
    {
      SnmpResponderStandIn.stop();
    }
  }
}
