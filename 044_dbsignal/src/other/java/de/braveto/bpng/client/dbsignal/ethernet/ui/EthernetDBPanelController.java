/*
 * Fills the Ethernet signal info panel from the signals the user has selected. For each attribute,
 * updateSignalInfoPanel gathers the distinct values across all selected signals and their
 * positions into sets. Each set is then turned into one display string per attribute by the
 * inherited resolve helpers inside EthernetSignalInfoPanelCollection. The base controller's labels
 * are written first and the eight Ethernet-only labels after, while resetSignalInfoPanelInternal
 * puts "-" back into those eight labels. The two factory overrides supply Ethernet filter models
 * to the base class.
 */
package de.braveto.bpng.client.dbsignal.ethernet.ui;

import de.braveto.bpng.client.dbsignal.BusDBController;
import de.braveto.bpng.client.dbsignal.DBFilterModel;
import de.braveto.bpng.client.dbsignal.DBPanelController;
import de.braveto.bpng.client.app.util.ValueType;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetDBSignal;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetPositionField;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Handles the UI panels.
 */
public class EthernetDBPanelController extends DBPanelController<EthernetDBPanel, EthernetDBSignalInfoPanel, EthernetDBSignal> {

    /**
     * Each controller gets its own new EthernetDBSignalInfoPanel, which the base class keeps and
     * returns from getSignalInfoPanel.
     */
    public EthernetDBPanelController(EthernetDBPanel pSignalList,
                                   BusDBController pDatabase,
                                   boolean pSingleSelection, boolean pShowFormatPanel,
                                   boolean pShowSignalPanel, boolean pShowSignals) {
        super(pSignalList, pDatabase, new EthernetDBSignalInfoPanel(), pSingleSelection, pShowFormatPanel, pShowSignalPanel, pShowSignals);
    }

    @Override
    protected DBFilterModel createDBFilterModel(BusDBController pDatabase, boolean showSignals) {
        return new EthernetDBFilterModel(pDatabase, showSignals);
    }

    /**
     * Variant used when the filter model is bound to one channel instance, which is passed on
     * unchanged.
     */
    @Override
    protected DBFilterModel createDBFilterModel(BusDBController pDatabase, boolean showSignals, int channelInstance) {
        return new EthernetDBFilterModel(pDatabase, showSignals, channelInstance);
    }

    /**
     * Only the Ethernet-specific labels are touched here; the labels shared with other bus types
     * are not written by this method.
     */
    @Override
    protected void resetSignalInfoPanelInternal() {
        getSignalInfoPanel().getDataTypeLabel().setText("-");
        getSignalInfoPanel().getMacLabel().setText("-");
        getSignalInfoPanel().getIpAddressLabel().setText("-");
        getSignalInfoPanel().getPortLabel().setText("-");
        getSignalInfoPanel().getProtocolLabel().setText("-");
        getSignalInfoPanel().getIdentifierLabel().setText("-");
        getSignalInfoPanel().getPduTypeLabel().setText("-");
        getSignalInfoPanel().getVlanIdLabel().setText("-");
    }

    /**
     * Sets remove duplicates, so two selected signals in the same frame add that frame name only
     * once. An empty selection leaves every set empty, and those empty sets are still passed on to
     * be resolved.
     */
    @Override
    protected void updateSignalInfoPanel( List<EthernetDBSignal> pSelectedSignals) {
        Set<String> names = new HashSet<>();
        Set<ValueType> valueTypes = new HashSet<>();
        Set<String> startBits = new HashSet<>();
        Set<String> byteOrders = new HashSet<>();
        Set<String> signalLenghts = new HashSet<>();
        Set<String> functions = new HashSet<>();
        Set<String> units = new HashSet<>();
        Set<String> frameNames = new HashSet<>();
        Set<String> macs = new HashSet<>();
        Set<String> ipAddresses = new HashSet<>();
        Set<String> ports = new HashSet<>();
        Set<String> protocols = new HashSet<>();
        Set<String> ecuNames = new HashSet<>();
        Set<String> identifiers = new HashSet<>();
        Set<String> pduTypes = new HashSet<>();
        Set<String> vlanIds = new HashSet<>();

        for (final EthernetDBSignal signal : pSelectedSignals) {
            names.add(signal.getName());
            valueTypes.add(signal.getValueType());

            // Position-level values come from every position of every signal, so one signal
            // carried in two frames adds two frame names and possibly two ports.
            for (final EthernetPositionField position : signal.getPositionList()) {
                startBits.add(Integer.toString(position.getStartBit()));
                frameNames.add(position.getMessage());
                macs.add(position.getSourceMac());
                ipAddresses.add(position.getSourceIp());
                ports.add(Integer.toString(position.getSourcePort()));
                protocols.add(position.getIpProtocol().toString());
                ecuNames.add(position.getSenderName());
                identifiers.add(Integer.toString(position.getIdentifier()));
                pduTypes.add(position.getTypeName());
                // Positions without a VLAN add "-", so a mixed selection yields a set such as
                // {"5", "-"} rather than only the VLAN IDs.
                if (position.isHasVlanID()) {
                    vlanIds.add(Short.toString(position.getVlanID()));
                }
                else {
                    vlanIds.add("-");
                }
            }

            // These values belong to the signal itself and are added once per signal, whatever its
            // number of positions.
            byteOrders.add(getStringForByteOrder(signal.isByteOrderLE()));
            signalLenghts.add(Integer.toString(signal.getLength()));
            functions.add(getFunction(signal));
            // Null or empty units are skipped, so a selection where no signal has a unit passes an
            // empty units set.
            if ((signal.getUnit() != null) && (!signal.getUnit().isEmpty())) {
                units.add(signal.getUnit());
            }
        }

        // Hands the raw sets to the private overload, where the collection's constructor reduces
        // each one to a single label text.
        updateSignalInfoPanel(new EthernetSignalInfoPanelCollection(names, valueTypes,
                                                                    startBits, byteOrders, signalLenghts, functions, units,
                                                                    frameNames, macs,
                                                                    ipAddresses, ports, protocols,
                                                                    ecuNames, identifiers, pduTypes, vlanIds));
    }

    /**
     * The collection passed in already holds resolved strings, so this method only copies them
     * into the labels.
     */
    private void updateSignalInfoPanel(EthernetSignalInfoPanelCollection infoPanelCollection) {
        // Update super first
        super.updateSignalInfoPanel(infoPanelCollection);

        getSignalInfoPanel().getDataTypeLabel().setText(infoPanelCollection.valueType);
        getSignalInfoPanel().getMacLabel().setText(infoPanelCollection.mac);
        getSignalInfoPanel().getIpAddressLabel().setText(infoPanelCollection.ipAddress);
        getSignalInfoPanel().getPortLabel().setText(infoPanelCollection.port);
        getSignalInfoPanel().getProtocolLabel().setText(infoPanelCollection.protocol);
        getSignalInfoPanel().getIdentifierLabel().setText(infoPanelCollection.identifier);
        getSignalInfoPanel().getPduTypeLabel().setText(infoPanelCollection.pduType);
        getSignalInfoPanel().getVlanIdLabel().setText(infoPanelCollection.vlanId);
    }

    /**
     * Each field is resolved once in the constructor and never changes, so a new instance is built
     * for every selection change.
     */
    private class EthernetSignalInfoPanelCollection extends SignalInfoPanelCollection {
        final String valueType;
        final String mac;
        final String ipAddress;
        final String port;
        final String protocol;
        final String identifier;
        final String pduType;
        final String vlanId;

        public EthernetSignalInfoPanelCollection(Set<String> pNames, Set<ValueType> pValueTypes,
                                                 Set<String> pStartBits, Set<String> pByteOrders, Set<String> pSignalLenght,
                                                 Set<String> pFunctions,
                                                 Set<String> pUnits, Set<String> pFrameNames,
                                                 Set<String> pMac, Set<String> pIpAddresses, Set<String> pPorts, Set<String> pProtocols,
                                                 Set<String> pEcuNames, Set<String> pIdentifier, Set<String> pPduTypes, Set<String> pVlanIds)
        {
            // Only the attributes shared with other bus types go to the base class, in its own
            // parameter order with ecu names last. Value types and the Ethernet-only sets are
            // resolved here instead.
            super(pNames, pStartBits, pByteOrders, pSignalLenght, pFunctions, pUnits, pFrameNames, pEcuNames);
            valueType = resolveValueType(pValueTypes);
            mac = resolve(pMac);
            ipAddress = resolve(pIpAddresses);
            port = resolve(pPorts);
            protocol = resolve(pProtocols);
            identifier = resolve(pIdentifier);
            pduType = resolve(pPduTypes);
            vlanId = resolve(pVlanIds);
        }
    }

}
