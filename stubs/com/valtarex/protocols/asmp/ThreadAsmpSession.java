// Stand-in for the outside library class com.valtarex.protocols.asmp.ThreadAsmpSession: an ASMP session to the appliance (DeviceTable).
package com.valtarex.protocols.asmp;

import com.valtarex.protocols.snmp.SnmpRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.Observable;
import java.util.Observer;
import java.util.Properties;

/**
 * The session thread of an ASMP connection. The appliance is the device
 * stand-in (DeviceTable.getDefault()); a session starts only for its address
 * (device.address). Requests are answered synchronously on the caller's
 * thread; the thread itself only lives until stopThread(). Observers are told
 * (argument: this session) when the session is stopped.
 */
public class ThreadAsmpSession extends Thread
{
  /** Size of the blocks a file is read in. */
  public static final int BLOCK_SIZE = 4096;

  protected InetAddress address;
  protected boolean authenticate;
  protected int timeout;
  protected int udpPort;
  protected int maxRetry;
  protected Properties properties = new Properties();
  protected DeviceTable device;
  protected boolean stopped = false;

  protected Observable observable = new Observable()
  {
    public void notifyObservers(Object arg)
    {
      setChanged();
      super.notifyObservers(arg);
    }
  };

  /** The file being read (its content) and the one being written. */
  protected byte[] readData;
  protected AsmpFileInfo writeInfo;
  protected ByteArrayOutputStream writeData;

  public ThreadAsmpSession(InetAddress address, boolean authenticate, int timeout)
  {
    this.address = address;
    this.authenticate = authenticate;
    this.timeout = timeout;
    setDaemon(true);
  }

  public ThreadAsmpSession(InetAddress address, boolean authenticate, int timeout,
                           int udpPort, int maxRetry)
  {
    this(address, authenticate, timeout);
    this.udpPort = udpPort;
    this.maxRetry = maxRetry;
  }

  public void setProperty(String name, String value)
  {
    properties.setProperty(name, value);
  }

  /**
   * Connects to the appliance and starts the session thread.
   *
   * @throws IOException if the device table cannot be read or no appliance
   *         is at the address
   */
  public void startSession() throws IOException
  {
    DeviceTable dev = DeviceTable.getDefault();
    if (!dev.isDevice(address))
      throw new IOException("No appliance answers at " + address);
    device = dev;
    start();
  }

  public void run()
  {
    synchronized (this)
    {
      while (!stopped)
      {
        try
        {
          wait();
        }
        catch (InterruptedException e)
        {
          break;
        }
      }
    }
  }

  /** Ends the session thread and tells the observers. */
  public void stopThread()
  {
    synchronized (this)
    {
      stopped = true;
      notifyAll();
    }
    observable.notifyObservers(this);
  }

  /** @return 0 if the user and password are the appliance's, else AsmpErrorStatus.LOGIN_REFUSED */
  public int login(String user, String password)
  {
    if (device == null)
      return AsmpErrorStatus.NO_RESPONSE;
    return device.checkLogin(user, password) ? 0 : AsmpErrorStatus.LOGIN_REFUSED;
  }

  /** The stand-in keeps no login state, so there is nothing to undo. */
  public void logout()
  {
  }

  public void addObserver(Observer observer)
  {
    observable.addObserver(observer);
  }

  public void removeObserver(Observer observer)
  {
    observable.deleteObserver(observer);
  }

  /**
   * Has the appliance answer the request; the response is stored in it.
   *
   * @return 0, the SNMP error status (2 = noSuchName / end of the MIB) or
   *         AsmpErrorStatus.NO_RESPONSE if the session is not started
   */
  public int snmpRequest(SnmpRequest request)
  {
    if (device == null)
      return AsmpErrorStatus.NO_RESPONSE;
    return device.answer(request);
  }

  public int openWrite(AsmpFileInfo info)
  {
    writeInfo = info;
    writeData = new ByteArrayOutputStream();
    return 0;
  }

  /** Appends the block to the file being written. */
  public int write(AsmpFileData data)
  {
    if (writeData == null)
      return AsmpErrorStatus.FILE_NOT_OPEN;
    writeData.write(data.getData(), 0, data.getData().length);
    return 0;
  }

  /** Stores the written file on the appliance. */
  public int closeWrite()
  {
    if (writeData == null)
      return AsmpErrorStatus.FILE_NOT_OPEN;
    device.putFile(writeInfo.getName(), writeData.toByteArray());
    writeInfo = null;
    writeData = null;
    return 0;
  }

  /** Opens a file of the appliance and sets its size in <code>info</code>. */
  public int openRead(AsmpFileInfo info)
  {
    byte[] data = (device == null) ? null : device.getFile(info.getName());
    if (data == null)
      return AsmpErrorStatus.FILE_NOT_FOUND;
    readData = data;
    info.setFileSize(data.length);
    return 0;
  }

  /** Fills in block n (from 1) of BLOCK_SIZE bytes; empty past the end. */
  public int read(AsmpFileData data)
  {
    if (readData == null)
      return AsmpErrorStatus.FILE_NOT_OPEN;
    int from = Math.min((data.getBlockNumber() - 1) * BLOCK_SIZE, readData.length);
    int to = Math.min(from + BLOCK_SIZE, readData.length);
    data.setData(Arrays.copyOfRange(readData, from, to));
    return 0;
  }

  public int closeRead()
  {
    if (readData == null)
      return AsmpErrorStatus.FILE_NOT_OPEN;
    readData = null;
    return 0;
  }
}
