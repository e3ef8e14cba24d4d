/*
 * Holds one Ethernet physical channel as filled in during XML parsing: name, identifier, optional
 * VLAN, and lists of PDU and signal triggerings, socket addresses, socket connection bundles and
 * network endpoints. The add methods append in call order, and the list getters hand out copies.
 * The two package-private lookups search those lists by identifier for the frame builder.
 */
package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.parser.xml.internal.ParserXmlAdd;
import de.braveto.bpng.client.parser.xml.model.Referrable;

import java.util.ArrayList;
import java.util.List;

public class EthernetPhysicalChannel implements Referrable{

    private String identifier;
    private String shortName;
    /**
     * Null when the channel has no VLAN; getVlanId then reports 0 and isVlanActive reports false.
     */
    private Vlan vlan;
    private final List<PduTriggering> iPduTriggeringList;
    private final List<ISignalTriggering> iSignalTriggeringList;
    private final List<SocketAddress> socketAddressList;
    private final List<SocketConnectionBundle> socketConnectionBundleList;
    private final List<NetworkEndpoint> networkEndpointList;

    public EthernetPhysicalChannel() {
        this.iPduTriggeringList = new ArrayList<>();
        this.iSignalTriggeringList = new ArrayList<>();
        this.socketAddressList = new ArrayList<>();
        this.socketConnectionBundleList = new ArrayList<>();
        this.networkEndpointList = new ArrayList<>();
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    @Override
    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    
    @ParserXmlAdd
    public void setVlan(Vlan vlan) {
        this.vlan = vlan;
    }

    public Vlan getVlan() {
        return vlan;
    }

    public boolean isVlanActive() {
        return vlan != null;
    }

    public int getVlanId() {
        return vlan  == null ? 0 : vlan.getVlanId();
    }

    /**
     * Both short name and identifier must be non-null and non-empty.
     */
    public boolean isValid() {
        return shortName != null && !shortName.isEmpty() && identifier != null && !identifier.isEmpty();
    }

    @ParserXmlAdd
    public void addIPduTriggering(PduTriggering pduTriggering) {
        iPduTriggeringList.add(pduTriggering);
    }

    @ParserXmlAdd
    public void addISignalTriggering(ISignalTriggering iSignalTriggering) {
        iSignalTriggeringList.add(iSignalTriggering);
    }

    @ParserXmlAdd
    public void addSocketAddress(SocketAddress sa) {
        socketAddressList.add(sa);
    }

    @ParserXmlAdd
    public void addSocketConnectionBundle(SocketConnectionBundle scb) {
        socketConnectionBundleList.add(scb);
    }

    @ParserXmlAdd
    public void addNetworkEndpoint(NetworkEndpoint ne) {
        networkEndpointList.add(ne);
    }

    /**
     * Each list getter returns a new ArrayList, so the caller's changes to it do not reach the
     * channel.
     */
    public List<PduTriggering> getiPduTriggeringList() {
        return new ArrayList<>(iPduTriggeringList);
    }

    public List<ISignalTriggering> getiSignalTriggeringList() {
        return new ArrayList<>(iSignalTriggeringList);
    }

    public List<SocketAddress> getSocketAddressList() {
        return new ArrayList<>(socketAddressList);
    }

    public List<SocketConnectionBundle> getSocketConnectionBundleList() {
        return new ArrayList<>(socketConnectionBundleList);
    }

    public List<NetworkEndpoint> getNetworkEndpointList() {
        return new ArrayList<>(networkEndpointList);
    }

    /**
     * Linear search in insertion order. The first triggering whose identifier equals the reference
     * is returned, or null if none matches.
     */
    PduTriggering getPduTriggering(String pduTriggeringRef) {
        for (PduTriggering iPduTriggering : iPduTriggeringList) {
            if (iPduTriggering.getIdentifier().equals(pduTriggeringRef)) {
                return iPduTriggering;
            }
        }
        return null;
    }

    /**
     * Same first-match search by identifier, over socket addresses, returning null when nothing
     * matches.
     */
    SocketAddress getSocketAddress(String ref) {
        for (SocketAddress sa : socketAddressList) {
            if (sa.getIdentifier().equals(ref)) {
                return sa;
            }
        }
        return null;
    }

}
