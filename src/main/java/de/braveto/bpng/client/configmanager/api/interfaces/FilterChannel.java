/*
 * Ethernet frame filters of a channel. There are settable source and destination filters for MAC,
 * IP and port, a single VLAN filter, and a maximum frame length. The FPGA-E variant is exposed
 * next to them, and its wildcard and detached filter capabilities apply to these filters.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

import de.braveto.bpng.client.log.global.filter.EthernetFilter;

/**
 * The filters shared by Ethernet filter channels.
 */
public interface FilterChannel {

    /**
     * Fixed count limits of four apply to each filter kind alike: MAC, IP, port and VLAN.
     */
    public static final int MAX_MAC_FILTERS = 4;
    public static final int MAX_IP_FILTERS = 4;
    public static final int MAX_PORT_FILTERS = 4;
    public static final int MAX_VLAN_FILTERS = 4;

    /**
     * Property names for the maximum length value and the filter activation value.
     */
    static final String PROP_FILTER_MAX_LENGTH = "filterMaxLength";
    static final String PROP_FILTER_ACTIVE = "filterActive";

    EthernetFilter getMacFilterSource();

    void setMacFilterSource(EthernetFilter macFilterSource);

    EthernetFilter getMacFilterDest();

    void setMacFilterDest(EthernetFilter macFilterDest);

    EthernetFilter getIpFilterSource();

    void setIpFilterSource(EthernetFilter ipFilterSource);

    EthernetFilter getIpFilterDest();

    void setIpFilterDest(EthernetFilter ipFilterDest);

    EthernetFilter getPortFilterSource();

    void setPortFilterSource(EthernetFilter portFilterSource);

    EthernetFilter getPortFilterDest();

    void setPortFilterDest(EthernetFilter portFilterDest);

    EthernetFilter getVlanFilter();

    void setVlanFilter(EthernetFilter vlanFilter);

    int getFilterMaxLength();

    void setFilterMaxLength(int filterMaxLength);

    FPGAEVariantInterface getFPGAEVariant();

}
