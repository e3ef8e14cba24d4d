/*
 * Serial-bus configuration model with bus kind SERIAL. On top of FPGABusConfig it holds the
 * allowed baud rates, keep-awake groups, the no-message-lost channels and a TTL compatibility
 * flag. The keep-awake groups live in one FPGAWakeGroupList owned by this object, reachable either
 * as nested integer lists or as the wrapper itself.
 */
package de.braveto.bpng.client.log.fpga.model;

import de.braveto.bpng.client.configmanager.api.interfaces.FPGABus;
import de.braveto.bpng.client.log.global.SerialBaudRate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SerialConfig extends FPGABusConfig
{

  /**
   * setBaudRates ignores null, so the previous list stays. If this field ever becomes null,
   * getBaudRates restores a fresh empty list.
   */
  private List<SerialBaudRate> baudRates = new ArrayList<SerialBaudRate>();

  private final FPGAWakeGroupList keepAwakeGroupList = new FPGAWakeGroupList();

  /**
   * setNoMessageLostChannels may store null here. The getter then swaps in
   * Collections.emptyList(), which is immutable, so callers cannot add to the list in that case.
   */
  private List<Integer> nmlChannelList = new ArrayList<Integer>();

  private boolean ttlCompatible = false;

  public static final String JiBX_bindingList =
      "|de.braveto.bpng.client.log.fpga.JiBX_binding_01Factory"+
          "|de.braveto.bpng.client.log.fpga.JiBX_binding_02Factory"+
          "|de.braveto.bpng.client.log.fpga.JiBX_binding_03Factory"+
          "|de.braveto.bpng.client.log.fpga.JiBX_binding_04Factory"+
          "|de.braveto.bpng.client.log.fpga.JiBX_binding_05Factory"+
          "|de.braveto.bpng.client.log.fpga.JiBX_binding_06Factory|";

  public SerialConfig()
  {
    super(FPGABus.SERIAL);
  }

  public List<SerialBaudRate> getBaudRates()
  {
    if (baudRates == null)
    {
      baudRates = new ArrayList<SerialBaudRate>();
    }

    return baudRates;
  }

  public void setBaudRates(List<SerialBaudRate> baudRates)
  {
    if (baudRates != null)
    {
      this.baudRates = baudRates;
    }
  }

  /**
   * Delegates to the shared wrapper, so this method, setKeepAwakeGroupList and
   * getFPGAKeepAwakeGroupList all act on the same groups.
   */
  public List<List<Integer>> getKeepAwakeGroupList()
  {
      return keepAwakeGroupList.getWakeGroupList();
  }

  public final void setKeepAwakeGroupList(List<List<Integer>> list)
  {
      keepAwakeGroupList.setWakeGroupList(list);
  }

  public FPGAWakeGroupList getFPGAKeepAwakeGroupList()
  {
    return keepAwakeGroupList;
  }

  public List<Integer> getNoMessageLostChannels()
  {
    if (null == nmlChannelList)
    {
      nmlChannelList = Collections.emptyList();
    }
    return nmlChannelList;
  }

  /**
   * Stores the caller's list itself rather than a copy, and accepts null, unlike setBaudRates.
   */
  public void setNoMessageLostChannels(List<Integer> value)
  {
    nmlChannelList = value;
  }

  public boolean isTTLCompatible()
  {
      return ttlCompatible;
  }

  public void setTTLCompatible(boolean ttlCompatible)
  {
      this.ttlCompatible = ttlCompatible;
  }

}
