/*
 * Holds one pair of logger IP settings with the Ethernet common properties, which may be null, and
 * answers the questions IP validation asks about that pair. shouldValidate decides whether the
 * pair is checked at all. hasIPConflict reports a clash, either from a duplicate TSL address on
 * ETH0 or from two different virtual interfaces sharing one network. The bridging check tells
 * whether joining ETH0 and ETH1 could settle it, and all subnet arithmetic goes through one
 * SubnetChecker shared by every instance.
 */
package de.braveto.bpng.client.config.validation;

import de.braveto.bpng.client.app.util.IPAddressUtility;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetCommonInterface;
import de.braveto.bpng.client.configmanager.api.interfaces.LoggerIPSetting;
import de.braveto.bpng.client.configmanager.api.model.IPAddressType;
import de.braveto.bpng.client.log.global.EthernetInterface;

import java.net.UnknownHostException;

public class LoggerIPCombi {

  private static final SubnetChecker SUBNET = new SubnetChecker();
  private final LoggerIPSetting ipSetting1;
  private final LoggerIPSetting ipSetting2;
  private final EthernetCommonInterface common;

  public LoggerIPCombi(final LoggerIPSetting setting1, final LoggerIPSetting setting2,
      final EthernetCommonInterface common) {
    this.ipSetting1 = setting1;
    this.ipSetting2 = setting2;
    this.common = common;
  }

  /**
   * @return the first IP Setting of this combination
   */
  LoggerIPSetting getSetting1() {
    return ipSetting1;
  }

  /**
   * @return the second IP Setting of this combination
   */
  LoggerIPSetting getSetting2() {
    return ipSetting2;
  }

  /**
   * Both masks are parsed as addresses; a mask string that cannot be parsed surfaces as
   * IllegalStateException instead of a checked exception.
   */
  public String getCommonSubnetMask() {
    try {
      return SUBNET.getGreaterSubnetMask(IPAddressUtility.getByName(ipSetting1.getSubnetMask()), IPAddressUtility.
          getByName(ipSetting2.getSubnetMask())).getHostAddress();
    } catch (UnknownHostException ex) {
      throw new IllegalStateException(ex);
    }
  }

  /**
   * True only when common properties exist, the interface setup may be changed, and each setting
   * sits on ETH0 or ETH1; both on ETH0 also qualifies.
   */
  public boolean isConflictResolveableByBridgingEth0Eth1() {
    return common != null && common.isEthInterfaceSetupChangeable() && isBridgeInterface(ipSetting1.
        getEthernetInterface()) && isBridgeInterface(ipSetting2.getEthernetInterface());
  }

  private boolean isBridgeInterface(EthernetInterface ethIF) {
    // Only ETH0 and ETH1 can be bridged
    return ethIF != null && (ethIF.equals(EthernetInterface.ETH0) || ethIF.equals(EthernetInterface.ETH1));
  }

  private boolean isSameInterface() {
    // Without common properties the interfaces are treated as not bridged.
    boolean isEth0Eth1Bridged = common != null && common.isEth0Eth1Bridged();
    return ipSetting1.getEthernetInterface().isSameInterface(ipSetting2.getEthernetInterface(), isEth0Eth1Bridged);
  }

  public boolean sameVirtualInterface() {
    return isSameInterface() && isVlanIdentical();
  }

  /**
   * With no VLAN on the first setting, the result is true only if the second has none either; for
   * example, first inactive and second active gives false. With VLAN active on the first, only the
   * IDs are compared.
   */
  private boolean isVlanIdentical() {
    if (ipSetting1.isVlanActive()) {
      return ipSetting1.getVlanID() == ipSetting2.getVlanID();
    } else {
      return !ipSetting2.isVlanActive();
    }
  }

  /**
   * The TSL check comes first and applies regardless of interfaces or subnets. Otherwise the two
   * settings conflict only when they lie on different virtual interfaces yet SubnetChecker places
   * them in the same network.
   */
  public boolean hasIPConflict() {
    if (hasTSLSameIPOnTSLPort()) {
      return true;
    }
    try {
      return !sameVirtualInterface() && SUBNET.sameNetwork(ipSetting1.getLoggerIP(), ipSetting1.getSubnetMask(),
          ipSetting2.getLoggerIP(), ipSetting2.getSubnetMask());
    } catch (UnknownHostException ex) {
      throw new IllegalStateException(ex);
    }
  }

  /**
   * Flags two different packages that both put the same logger IP string on ETH0, unless both
   * settings are TSL auto-configured.
   */
  public boolean hasTSLSameIPOnTSLPort() {
    return (ipSetting1.getPackageId() != ipSetting2.getPackageId())
            && ipSetting1.getEthernetInterface().equals(EthernetInterface.ETH0)
            && ipSetting2.getEthernetInterface().equals(EthernetInterface.ETH0)
            && ipSetting1.getLoggerIP().equals(ipSetting2.getLoggerIP())
            && (!hasTSLAutoConfigOnBothPorts());
  }

  private boolean hasTSLAutoConfigOnBothPorts() {
    return ipSetting1.isTSLAutoConfigured() && ipSetting2.isTSLAutoConfigured();
  }

  public boolean shouldValidate() {
    // Pairs from different packages are checked only when both use ETH0; for example, package A on
    // ETH0 and package B on ETH1 give false without the per-setting checks.
    if ((ipSetting1.getPackageId() == ipSetting2.getPackageId()) || (ipSetting1.getEthernetInterface().equals(EthernetInterface.ETH0) && ipSetting2.getEthernetInterface().equals(EthernetInterface.ETH0))) {
      return shouldValidate(ipSetting1) && shouldValidate(ipSetting2);
    } else {
      return false;
    }
  }

  private boolean shouldValidate(LoggerIPSetting ipSetting) {
    // Each setting must be IPv4, have validation switched on and know its subnet.
    return ipSetting.getIpAddressType().equals(IPAddressType.IP_V4)
            && ipSetting.isLoggerIPValidationActive() && ipSetting.isSubnetKnown();
  }

  public EthernetInterface getInterface1() {
    return ipSetting1.getEthernetInterface();
  }

  public EthernetInterface getInterface2() {
    return ipSetting2.getEthernetInterface();
  }

  public String getDisplayStringForEthIf(VirtualEthernetInterface ethernetInterface) {
    // When both settings map to the given virtual interface the first one wins; an empty string
    // means neither matches.
    if (VirtualEthernetInterface.createVirtualEthernetInterface(ipSetting1).equals(ethernetInterface)) {
      return ipSetting1.getFullDisplayName();
    }
    if (VirtualEthernetInterface.createVirtualEthernetInterface(ipSetting2).equals(ethernetInterface)) {
      return ipSetting2.getFullDisplayName();
    }
    return "";
  }

  public String getIPForEthIf(VirtualEthernetInterface ethernetInterface) {
    // Uses the same matching as the display-name lookup but returns the logger IP.
    if (VirtualEthernetInterface.createVirtualEthernetInterface(ipSetting1).equals(ethernetInterface)) {
      return ipSetting1.getLoggerIP();
    }
    if (VirtualEthernetInterface.createVirtualEthernetInterface(ipSetting2).equals(ethernetInterface)) {
      return ipSetting2.getLoggerIP();
    }
    return "";
  }
}
