/*
 * Configures the Ethernet socket FPGA bus with a config offset and several feature flags. The
 * IP/port filter and BroadR-Reach flags can be set only from inside this package, the BroadR-Reach
 * one through a public JiBX accessor. The combined filter mode always reports active. The allowed
 * switch speed set is normalized on every read.
 */
package de.braveto.bpng.client.log.fpga.model;

import de.braveto.bpng.client.configmanager.api.interfaces.EthernetSocketFPGABusConfigInterface;
import de.braveto.bpng.client.configmanager.api.interfaces.FPGABus;
import de.braveto.bpng.client.configmanager.api.interfaces.FPGAEVariantInterface;
import de.braveto.bpng.client.log.global.EthernetSpeed;

import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

public class EthernetSocketConfig extends AbstractFPGABusConfigWithOffset implements EthernetSocketFPGABusConfigInterface {

    private boolean ipPortFilter;

    private boolean broadRReachSupported = false;

    private boolean instantReconf;

    private Set<EthernetSpeed> allowedSwitchSpeedList;

    private FPGAEVariantInterface fpgaeVariant;
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.fpga.JiBX_binding_02Factory|de.braveto.bpng.client.log.fpga.JiBX_binding_03Factory|de.braveto.bpng.client.log.fpga.JiBX_binding_04Factory|de.braveto.bpng.client.log.fpga.JiBX_binding_05Factory|de.braveto.bpng.client.log.fpga.JiBX_binding_06Factory|";

    /**
     * Starts with the filter off, instant reconfiguration on and an empty speed set, which the
     * getter turns into {100M} on first read.
     */
    public EthernetSocketConfig() {
        super(FPGABus.ETHERNET_SOCKET);
        ipPortFilter = false;
        instantReconf = true;
        allowedSwitchSpeedList = new HashSet<>();
    }

    public boolean isIpPortFilterActive() {
        return ipPortFilter;
    }

    /**
     * Package-private, so only code in this package can switch the filter.
     */
    void setIpPortFilterActive(boolean active) {
        ipPortFilter = active;
    }

    public boolean isBroadRReachFeatureActive() {
        return broadRReachSupported;
    }

    public boolean isCombinedFilterModeFeatureActive() {
        // Reports true unconditionally, regardless of any other setting.
        return true;
    }


    void setBroadRReachFeatureActive(boolean broadRReachSupported) {
        this.broadRReachSupported = broadRReachSupported;
    }

    public boolean isInstantReconf() {
        return instantReconf;
    }

    public void setInstantReconf(boolean instantReconf) {
        this.instantReconf = instantReconf;
    }

    @Override
    public Set<EthernetSpeed> getAllowedSwitchSpeedList() {
        // A null or empty set is replaced by a TreeSet holding only 100M.
        if ((allowedSwitchSpeedList == null) || allowedSwitchSpeedList.isEmpty()) {
            allowedSwitchSpeedList = new TreeSet<EthernetSpeed>();
            allowedSwitchSpeedList.add(EthernetSpeed._100_M);
        }

        // Removes 1G on every read and changes the stored set itself, so {100M, 1G} becomes
        // {100M}. A set passed to the setter is stored by reference, so the caller's set loses 1G
        // as well.
        allowedSwitchSpeedList.remove(EthernetSpeed._1_G);

        return allowedSwitchSpeedList;
    }

    public void setAllowedSwitchSpeedList(Set<EthernetSpeed> allowedSwitchSpeedList) {
        this.allowedSwitchSpeedList = allowedSwitchSpeedList;
    }

    public void setFpgaeVariant(FPGAEVariantInterface fpgaeVariant) {
        this.fpgaeVariant = fpgaeVariant;
    }

    public FPGAEVariantInterface getFPGAEVariant() {
        return fpgaeVariant;
    }

    public void JiBX_access_store_setBroadRReachFeatureActive_3_0(boolean active) {
        // Exposes the package-private setter publicly, for the JiBX binding code.
        setBroadRReachFeatureActive(active);
    }
}
