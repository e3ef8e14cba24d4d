/*
 * Holds default network settings as plain mutable fields with getters and setters, and splits the
 * address and netmask strings into their dot-separated parts.
 */
package de.braveto.bpng.client.log.general;

import de.braveto.bpng.client.app.common.DefaultConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Default values for the network properties.
 */
public class NetworkDefaultConfig extends DefaultConfig {

  private String ip = "192.168.0.233";

  private String netmask = "255.255.255.0";

  private String dhcpMode = "server";

  private boolean pingToClientActive = false;

  private String pingToClientNameOrIp = "0.0.0.0";

  public NetworkDefaultConfig() {
  }

  public String getIp() {
    return ip;
  }

  /**
   * StringTokenizer drops empty tokens, so "10..1" yields two entries, "10" and "1", rather than
   * three; a null ip throws NullPointerException.
   */
  public List<String> getIpAsArrayList() {
    List<String> IpList = new ArrayList<>();

    StringTokenizer st = new StringTokenizer(ip, ".");
    while (st.hasMoreTokens()) {
      IpList.add(st.nextToken());
    }

    return IpList;
  }

  /**
   * No format check is made here; a null value stored here makes getIpAsArrayList throw.
   */
  public void setIp(String Ip) {
    this.ip = Ip;
  }

  public String getNetmask() {
    return netmask;
  }

  public void setNetmask(String netmask) {
    this.netmask = netmask;
  }

  /**
   * Same splitting as getIpAsArrayList, applied to netmask: the default gives "255", "255", "255",
   * "0".
   */
  public List<String> getSubnetAsArrayList() {
    List<String> subnetList = new ArrayList<>();

    StringTokenizer st = new StringTokenizer(netmask, ".");
    while (st.hasMoreTokens()) {
      subnetList.add(st.nextToken());
    }

    return subnetList;
  }

  public String getDhcpMode() {
    return dhcpMode;
  }

  public void setDhcpMode(String dhcpMode) {
    this.dhcpMode = dhcpMode;
  }

  public boolean isPingToClientActive() {
    return pingToClientActive;
  }

  public void setPingToClientActive(boolean pingToClientActive) {
    this.pingToClientActive = pingToClientActive;
  }

  public String getPingToClientNameOrIp() {
    return pingToClientNameOrIp;
  }

  public void setPingToClientNameOrIp(String pingToClientNameOrIp) {
    this.pingToClientNameOrIp = pingToClientNameOrIp;
  }
}
