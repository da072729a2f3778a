// Stand-in for the outside library class com.valtarex.protocols.asmp.AsmpFileData: one numbered block of a file transfer.
package com.valtarex.protocols.asmp;

/**
 * A block of a file; blocks are numbered from 1.
 */
public class AsmpFileData
{
  protected int blockNumber;
  protected byte[] data = new byte[0];

  /** A block to read; read fills in the data. */
  public AsmpFileData(int blockNumber)
  {
    this.blockNumber = blockNumber;
  }

  /** A block to write. */
  public AsmpFileData(int blockNumber, byte[] data)
  {
    this.blockNumber = blockNumber;
    this.data = data;
  }

  public int getBlockNumber()
  {
    return blockNumber;
  }

  public byte[] getData()
  {
    return data;
  }

  public void setData(byte[] data)
  {
    this.data = data;
  }
}
