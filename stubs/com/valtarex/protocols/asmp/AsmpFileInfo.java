// Stand-in for the outside library class com.valtarex.protocols.asmp.AsmpFileInfo: name, mode and size of a file on the appliance.
package com.valtarex.protocols.asmp;

/**
 * A file to open on the appliance; openRead fills in the size.
 */
public class AsmpFileInfo
{
  protected String name;
  protected int mode;
  protected long fileSize;

  /** A file to read; the size is set when it is opened. */
  public AsmpFileInfo(String name)
  {
    this.name = name;
  }

  /** A file to write, with its mode and size. */
  public AsmpFileInfo(String name, int mode, long fileSize)
  {
    this.name = name;
    this.mode = mode;
    this.fileSize = fileSize;
  }

  public String getName()
  {
    return name;
  }

  public long getFileSize()
  {
    return fileSize;
  }

  public void setFileSize(long fileSize)
  {
    this.fileSize = fileSize;
  }
}
