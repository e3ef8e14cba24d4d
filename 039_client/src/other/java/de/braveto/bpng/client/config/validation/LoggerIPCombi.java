/*
 * Models one pair of logger IP settings and decides whether the pair clashes. Two settings
 * conflict when they sit on different virtual interfaces (ethernet interface plus VLAN) yet their
 * IPs fall into one network under the numerically smaller of their two masks. All subnet math goes
 * through one shared SubnetChecker. A failure to parse a stored address string surfaces as
 * IllegalStateException. The two lookup methods map a VirtualEthernetInterface back to the setting
 * that produces it, for building error tables.
 */
package de.braveto.bpng.client.config.validation;

import de.braveto.bpng.client.app.util.IPAddressUtility;
import de.braveto.bpng.client.configmanager.api.model.EthernetInterface;
import de.braveto.bpng.client.configmanager.api.model.LoggerIPSetting;

import java.net.UnknownHostException;

public class LoggerIPCombi {

    private static final SubnetChecker SUBNET = new SubnetChecker();
    private final LoggerIPSetting ipSetting1;
    private final LoggerIPSetting ipSetting2;

    public LoggerIPCombi(LoggerIPSetting setting1, LoggerIPSetting setting2) {
        this.ipSetting1 = setting1;
        this.ipSetting2 = setting2;
    }

    LoggerIPSetting getSetting1() {
        return ipSetting1;
    }

    LoggerIPSetting getSetting2() {
        return ipSetting2;
    }

    public String getCommonSubnetMask() {
        try {
            return SUBNET.getGreaterSubnetMask(IPAddressUtility.getByName(ipSetting1.getSubnetMask()),
                    IPAddressUtility.getByName(ipSetting2.getSubnetMask())).
                    getHostAddress();
        } catch (UnknownHostException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public boolean sameVirtualInterface() {
        // Interfaces are compared with ==, so both settings must hold the same instance.
        return ipSetting1.getEthernetInterface() == ipSetting2.getEthernetInterface() && isVlanIdentical();
    }

    private boolean isVlanIdentical() {
        // With VLAN active on the first setting, equal IDs count as identical; with it inactive,
        // the pair matches only if the second setting has no VLAN either.
        if (ipSetting1.isVlanActive()) {
            return ipSetting1.getVlanID() == ipSetting2.getVlanID();
        } else {
            return !ipSetting2.isVlanActive();
        }
    }

    public boolean hasIPConflict() {
        try {
            // Settings on the same virtual interface never conflict, whatever their addresses.
            return !sameVirtualInterface() && SUBNET.sameNetwork(ipSetting1.getLoggerIP(), ipSetting1.
                    getSubnetMask(), ipSetting2.getLoggerIP(), ipSetting2.getSubnetMask());
        } catch (UnknownHostException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public boolean shouldValidate() {
        return shouldValidate(ipSetting1) && shouldValidate(ipSetting2);
    }

    private boolean shouldValidate(LoggerIPSetting ipSetting) {
        return ipSetting.isLoggerIPValidationActive() && ipSetting.isSubnetKnown();
    }

    public EthernetInterface getInterface1() {
        return ipSetting1.getEthernetInterface();
    }

    public EthernetInterface getInterface2() {
        return ipSetting2.getEthernetInterface();
    }

    public String getDisplayStringForEthIf(VirtualEthernetInterface ethernetInterface) {
        // Setting1 is checked first, so if both settings map to the given interface its name wins;
        // if neither matches, the result is an empty string.
        if (VirtualEthernetInterface.createVirtualEthernetInterface(ipSetting1).equals(ethernetInterface)) {
            return ipSetting1.getFullDisplayName();
        } else if (VirtualEthernetInterface.createVirtualEthernetInterface(ipSetting2).equals(ethernetInterface)) {
            return ipSetting2.getFullDisplayName();
        } else {
            return "";
        }
    }

    public String getIPForEthIf(VirtualEthernetInterface ethernetInterface) {
        if (VirtualEthernetInterface.createVirtualEthernetInterface(ipSetting1).equals(ethernetInterface)) {
            return ipSetting1.getLoggerIP();
        } else if (VirtualEthernetInterface.createVirtualEthernetInterface(ipSetting2).equals(ethernetInterface)) {
            return ipSetting2.getLoggerIP();
        } else {
            return "";
        }
    }
}
