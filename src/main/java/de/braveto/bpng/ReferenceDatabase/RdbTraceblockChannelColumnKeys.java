/*
 * Pairs each channel type with the name of the column holding its data, and finds a key again from
 * a channel type. toString returns the column name, so a key placed in a string yields
 * "CAN_CANextData" rather than the constant name.
 */
package de.braveto.bpng.ReferenceDatabase;

import de.braveto.bpng.client.app.util.ChannelType;

public enum RdbTraceblockChannelColumnKeys {
  CAN_COLUMN_KEY("CAN_CANextData", ChannelType.CH_CAN),
  /**
   * Only the control types of MOST25 and MOST150 are listed, so other MOST subtypes such as
   * CH_MOST25_MDP have no key here.
   */
  MOST25_COLUMN_KEY("MOST25Data", ChannelType.CH_MOST25_CTRL),
  SERIAL_COLUMN_KEY("SerialData", ChannelType.CH_SERIAL),
  ETHERNET_COLUMN_KEY("EthernetData", ChannelType.CH_ETHERNET),
  FLEXRAY_COLUMN_KEY("FlexRayData", ChannelType.CH_FLEXRAY),
  LIN_COLUMN_KEY("LINData", ChannelType.CH_LIN),
  MOST150_COLUMN_KEY("MOST150Data", ChannelType.CH_MOST150_CTRL),
  CAMERA_COLUMN_KEY("CameraData", ChannelType.CH_CAMERA),
  ANALOG_COLUMN_KEY("AnalogData", ChannelType.CH_ANALOG_IN),
  GPIO_COLUMN_KEY("GpioData", ChannelType.CH_DIGITAL_IN),
  CCPXCP_COLUMN_KEY("CCPXCPData", ChannelType.CH_CCPXCP),
  DIAG_COLUMN_KEY("DiagData", ChannelType.CH_DIAG),
  GPS_COLUMN_KEY("GPSData", ChannelType.CH_GPS),
  ECL_COLUMN_KEY("ECLData", ChannelType.CH_ECL),
  COMPLEXFILTER_COLUMN_KEY("ComplexFilterData", ChannelType.CH_COMPLEXFILTER),
  TTY_COLUMN_KEY("TTYData", ChannelType.CH_TTY),
  MII_COLUMN_KEY("MIIData", ChannelType.CH_ETH_SPY);



  private final String columnKey;
  private final ChannelType channelType;


  RdbTraceblockChannelColumnKeys(String columnKey, ChannelType channelType) {
    this.columnKey = columnKey;
    this.channelType = channelType;
  }

  public String value() {
    return columnKey;
  }

  public ChannelType getChannelType() {
    return channelType;
  }

  @Override
  public String toString() {
    return this.value();
  }

  /**
   * Scans the constants in declaration order and returns the one whose channel type equals the
   * argument; each channel type appears once, so at most one can match. An unlisted type, or null,
   * gives null.
   */
  public static RdbTraceblockChannelColumnKeys getForChannelType(final ChannelType channelType) {
    for (final RdbTraceblockChannelColumnKeys key : RdbTraceblockChannelColumnKeys.values()) {
      if (key.getChannelType().equals(channelType)) {
        return key;
      }
    }
    return null;
  }
};
