package com.valtarex.avworks.nmm.common;

/**
 * Helpers for the names stored in the host's databases.
 */
public class DatabaseHelper
{
  private DatabaseHelper()
  {
  }

  /**
   * The name of the virtual adapter of a channel (port) of an appliance.
   *
   * @param channel the channel number
   * @return the name, e.g. "Channel 3"
   */
  public static String formatChannelName(int channel)
  {
    return "Channel " + channel;
  }
}
