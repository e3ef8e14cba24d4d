/*
 * Ethernet-spy bus configuration with bus kind ETHERNET_SPY. It stores a byte config offset, which
 * is exposed through SocketTypeRangeInterface.getOffset. It also holds the socket kind, the
 * no-message-lost channels and three boolean options.
 */
package de.braveto.bpng.client.log.fpga.model;

import de.braveto.bpng.client.configmanager.api.interfaces.FPGABus;
import de.braveto.bpng.client.configmanager.api.interfaces.SocketTypeRangeInterface;

import java.util.ArrayList;
import java.util.List;

public class SocketTypeRange extends FPGABusConfig implements SocketTypeRangeInterface
{

  /**
   * Kept as a signed byte, so getOffset widens it with sign extension. For example, a stored 0x80
   * reads back as -128, not 128.
   */
  private byte configOffset;

  /**
   * Final list owned by this object. The setter copies entries into it, so a caller's list is
   * never kept. The getter returns the live internal list, so changes made through it reach this
   * object.
   */
  private final List<Integer> nmlChannels = new ArrayList<Integer>();

  private boolean ipPortFilter;

  private SocketType socket;

  private boolean brrRJ45Switchable;

  private boolean ieeeCompliant;

  public static final String JiBX_bindingList =
      "|de.braveto.bpng.client.log.fpga.JiBX_binding_01Factory"+
          "|de.braveto.bpng.client.log.fpga.JiBX_binding_02Factory"+
          "|de.braveto.bpng.client.log.fpga.JiBX_binding_03Factory"+
          "|de.braveto.bpng.client.log.fpga.JiBX_binding_04Factory"+
          "|de.braveto.bpng.client.log.fpga.JiBX_binding_05Factory"+
          "|de.braveto.bpng.client.log.fpga.JiBX_binding_06Factory|";

  public SocketTypeRange()
  {
    super(FPGABus.ETHERNET_SPY);
  }

  public byte getConfigOffset()
  {
    return configOffset;
  }

  public void setConfigOffset(byte value)
  {
    configOffset = value;
  }

  public final List<Integer> getNoMessageLostChannels()
  {
    return this.nmlChannels;
  }

  /**
   * Null leaves the current channels untouched. A non-null list replaces them completely: setting
   * [1,2] and then [3] leaves [3].
   */
  public final void setNoMessageLostChannels(List<Integer> nmlChannelList)
  {
    if (null != nmlChannelList)
    {
      this.nmlChannels.clear();
      this.nmlChannels.addAll(nmlChannelList);
    }
  }

  public SocketType getSocket()
  {
    return socket;
  }

  public void setSocket(SocketType socket)
  {
    this.socket = socket;
  }

  /**
   * Same value as getConfigOffset, widened to int for the interface.
   */
  @Override
  public int getOffset()
  {
    return this.configOffset;
  }

  public boolean isBrrRJ45Switchable()
  {
    return this.brrRJ45Switchable;
  }

  public void setBrrRJ45Switchable(boolean value)
  {
    this.brrRJ45Switchable = value;
  }

  public boolean isIpPortFilter()
  {
    return this.ipPortFilter;
  }

  public void setIpPortFilter(boolean aValue)
  {
    this.ipPortFilter = aValue;
  }

  public boolean isIeeeCompliant()
  {
    return this.ieeeCompliant;
  }

  public void setIeeeCompliant(boolean value)
  {
    this.ieeeCompliant = value;
  }

}
