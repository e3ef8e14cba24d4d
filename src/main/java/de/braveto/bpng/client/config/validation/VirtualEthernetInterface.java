/*
 * Identifies an Ethernet interface together with a VLAN ID and serves as a set key and table
 * header for subnet conflicts. A VLAN ID of 0 means no VLAN. The factory maps a setting with an
 * inactive VLAN to 0, so two such settings on the same interface compare equal.
 */
package de.braveto.bpng.client.config.validation;

import de.braveto.bpng.client.configmanager.api.interfaces.LoggerIPSetting;
import de.braveto.bpng.client.log.global.EthernetInterface;

public class VirtualEthernetInterface {

  private EthernetInterface ethInterface;
  private int vlanID;

  public EthernetInterface getEthInterface() {
    return ethInterface;
  }

  public void setEthInterface(EthernetInterface ethInterface) {
    this.ethInterface = ethInterface;
  }

  public int getVlanID() {
    return vlanID;
  }

  public void setVlanID(int vlanID) {
    this.vlanID = vlanID;
  }

  public boolean isVlanActive() {
    return vlanID != 0;
  }

  @Override
  public int hashCode() {
    int hash = 5;
    hash = 89 * hash + (this.ethInterface != null ? this.ethInterface.hashCode() : 0);
    // Mixes the same two fields that equals compares, so objects that are equal also hash alike.
    hash = 89 * hash + this.vlanID;
    return hash;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == null) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    final VirtualEthernetInterface other = (VirtualEthernetInterface) obj;
    // Interfaces are compared by reference, not by equals.
    if (this.ethInterface != other.ethInterface) {
      return false;
    }
    return this.vlanID == other.vlanID;
  }

  public String getHtmlDisplayString() {
    // For example, VLAN 12 yields the interface text, a line break, then "VLAN ID 12".
    String vlanSuffix = isVlanActive() ? "<br> VLAN ID " + vlanID : "";
    return getEthInterface().toString() + vlanSuffix;
  }

  public static VirtualEthernetInterface createVirtualEthernetInterface(LoggerIPSetting setting) {
    VirtualEthernetInterface result = new VirtualEthernetInterface();
    result.setEthInterface(setting.getEthernetInterface());
    result.setVlanID(setting.isVlanActive() ? setting.getVlanID() : 0);
    return result;
  }
}
