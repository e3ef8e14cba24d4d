/*
 * Fills the Ethernet signal information panel from the selected signals and clears it again, on
 * top of the generic DBPanelController. The public updateSignalInfoPanel walks every signal and
 * each of its position entries, gathering each displayed attribute into its own set so that
 * repeated values collapse. Those sets go into an EthernetSignalInfoPanelCollection, whose
 * constructor reduces each set to one display string. The private overload then hands the
 * collection to the base class before writing the Ethernet-only labels. The two
 * createDBFilterModel overrides choose between an all-channel and a single-channel
 * EthernetDBFilterModel.
 */
package de.braveto.bpng.client.dbsignal.ethernet.ui;

import de.braveto.bpng.client.app.util.BusDBController;
import de.braveto.bpng.client.dbsignal.DBFilterModel;
import de.braveto.bpng.client.dbsignal.DBPanelController;
import de.braveto.bpng.client.app.util.ValueType;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetDBSignal;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetPositionField;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EthernetDBPanelController extends DBPanelController<EthernetDBPanel, EthernetDBSignalInfoPanel, EthernetDBSignal> {
    /**
     * A new EthernetDBSignalInfoPanel is created for every controller instance and handed to the
     * base constructor together with the unchanged flags.
     */
    public EthernetDBPanelController(EthernetDBPanel panel, BusDBController controller, boolean singleSelection, boolean showFormatPanel, boolean showSignalPanel, boolean showSignals) {
        super(panel, controller, new EthernetDBSignalInfoPanel(),  singleSelection, showFormatPanel, showSignalPanel, showSignals);
    }

    @Override
    protected DBFilterModel createDBFilterModel(BusDBController controller, boolean showSignals) {
        return new EthernetDBFilterModel(controller, showSignals);
    }

    @Override
    protected DBFilterModel createDBFilterModel(BusDBController controller, boolean showSignals, int channelId) {
        return new EthernetDBFilterModel(controller, showSignals, channelId);
    }

    @Override
    protected void resetSignalInfoPanelInternal() {
        getSignalInfoPanel().getDataTypeLabel().setText("-");
        getSignalInfoPanel().getSourceMacLabel().setText("-");
        getSignalInfoPanel().getSourceIpAddressLabel().setText("-");
        getSignalInfoPanel().getSourcePortLabel().setText("-");
        getSignalInfoPanel().getDestMacLabel().setText("-");
        getSignalInfoPanel().getDestIPAddressLabel().setText("-");
        getSignalInfoPanel().getDestPortLabel().setText("-");
        getSignalInfoPanel().getProtocolLabel().setText("-");
        getSignalInfoPanel().getIdentifierLabel().setText("-");
        getSignalInfoPanel().getPduTypeLabel().setText("-");
        getSignalInfoPanel().getVlanIdLabel().setText("-");
    }

    @Override
    protected void updateSignalInfoPanel(List<EthernetDBSignal> signals) {
        Set<String> names = new HashSet<>();
        Set<ValueType> valueTypes = new HashSet<>();
        Set<String> startBits = new HashSet<>();
        Set<String> byteOrders = new HashSet<>();
        Set<String> signalLenghts = new HashSet<>();
        Set<String> functions = new HashSet<>();
        Set<String> units = new HashSet<>();
        Set<String> frameNames = new HashSet<>();
        Set<String> sourceMacs = new HashSet<>();
        Set<String> sourceIpAddresses = new HashSet<>();
        Set<String> sourcePorts = new HashSet<>();
        Set<String> destMacs = new HashSet<>();
        Set<String> destIpAddresses = new HashSet<>();
        Set<String> destPorts = new HashSet<>();
        Set<String> protocols = new HashSet<>();
        Set<String> ecuNames = new HashSet<>();
        Set<String> identifiers = new HashSet<>();
        Set<String> pduTypes = new HashSet<>();
        Set<String> vlanIds = new HashSet<>();
        for (EthernetDBSignal signal : signals) {
            names.add(signal.getName());
            valueTypes.add(signal.getValueType());
            // Position-level values come from each entry of getPositionList, so a signal mapped
            // into two frames contributes both frame names, start bits, MACs and so on.
            for (EthernetPositionField position : signal.getPositionList()) {
                startBits.add(Integer.toString(position.getStartBit()));
                frameNames.add(position.getMessage());
                sourceMacs.add(position.getSourceMac());
                // The destination MAC and both IP addresses are added only when non-empty, so an
                // absent value never enters the set, and if no position has one the set stays
                // empty. The source MAC has no such check and is always added.
                if (!position.getDestinationMac().isEmpty()) {
                    destMacs.add(position.getDestinationMac());
                }

                if (!position.getSourceIp().isEmpty()) {
                    sourceIpAddresses.add(position.getSourceIp());
                }

                if (!position.getDestinationIp().isEmpty()) {
                    destIpAddresses.add(position.getDestinationIp());
                }

                // -1 marks a position without that port. For example, ports 30490 and -1 give
                // sourcePorts = {"30490"}.
                if (position.getSourcePort() != -1) {
                    sourcePorts.add(Integer.toString(position.getSourcePort()));
                }

                if (position.getDestinationPort() != -1) {
                    destPorts.add(Integer.toString(position.getDestinationPort()));
                }
                // Protocol, sender, identifier and PDU type are added for every position without
                // filtering; the long identifier is rendered in decimal by Long.toString.
                protocols.add(position.getIpProtocol().toString());
                ecuNames.add(position.getSenderName());
                identifiers.add(Long.toString(position.getIdentifier()));
                pduTypes.add(position.getTypeName());
                // The VLAN id is read only when isHasVlanID is true, so a position without a VLAN
                // contributes nothing to vlanIds.
                if (position.isHasVlanID()) {
                    vlanIds.add(Short.toString(position.getVlanID()));
                }
            }
            // Byte order, length, function and unit are per-signal properties, so they are
            // collected once per signal, outside the position loop.
            byteOrders.add(getStringForByteOrder(signal.isByteOrderLE()));
            signalLenghts.add(Integer.toString(signal.getLength()));
            functions.add(getFunction(signal));
            // A unit is skipped when it is null or empty, so a signal without a unit adds nothing
            // to units.
            if (signal.getUnit() != null  && !signal.getUnit().isEmpty()) {
                units.add(signal.getUnit());
            }
        }
        // Every set, including empty ones, is passed in the exact order of the collection
        // constructor's parameters. ecuNames holds the sender names gathered above.
        updateSignalInfoPanel(new EthernetSignalInfoPanelCollection(names, valueTypes, startBits, byteOrders, signalLenghts, functions, units, frameNames,
                sourceMacs, sourceIpAddresses, sourcePorts, destMacs, destIpAddresses, destPorts, protocols, ecuNames,  identifiers, pduTypes, vlanIds));
    }

    /**
     * The base class's update runs first with the common fields. Then the eleven Ethernet labels
     * are set from the strings the collection has already resolved.
     */
    private void updateSignalInfoPanel(EthernetSignalInfoPanelCollection collection) {
        super.updateSignalInfoPanel(collection);
        getSignalInfoPanel().getDataTypeLabel().setText(collection.valueType);
        getSignalInfoPanel().getSourceMacLabel().setText(collection.sourceMac);
        getSignalInfoPanel().getSourceIpAddressLabel().setText(collection.sourceIpAddress);
        getSignalInfoPanel().getSourcePortLabel().setText(collection.sourcePort);
        getSignalInfoPanel().getDestMacLabel().setText(collection.destMac);
        getSignalInfoPanel().getDestIPAddressLabel().setText(collection.destIpAddress);
        getSignalInfoPanel().getDestPortLabel().setText(collection.destPort);
        getSignalInfoPanel().getProtocolLabel().setText(collection.protocol);
        getSignalInfoPanel().getIdentifierLabel().setText(collection.identifier);
        getSignalInfoPanel().getPduTypeLabel().setText(collection.pduType);
        getSignalInfoPanel().getVlanIdLabel().setText(collection.vlanId);
    }

    /**
     * Inner class carrying the Ethernet-only display strings alongside the fields of the base
     * SignalInfoPanelCollection; all of them are final and fixed at construction.
     */
    private class EthernetSignalInfoPanelCollection extends SignalInfoPanelCollection {
        final String valueType;
        final String sourceMac;
        final String sourceIpAddress;
        final String sourcePort;
        final String destMac;
        final String destIpAddress;
        final String destPort;
        final String protocol;
        final String identifier;
        final String pduType;
        final String vlanId;

        public EthernetSignalInfoPanelCollection(Set<String> names, Set<ValueType> valueTypes, Set<String> startBits, Set<String> byteOrders,
                                                 Set<String> signalLenghts, Set<String> functions, Set<String> units, Set<String> frameNames,
                                                 Set<String> sourceMacs, Set<String> sourceIpAddresses, Set<String> sourcePorts, Set<String> destMacs,
                                                 Set<String> destIpAddresses, Set<String> destPorts, Set<String> protocols, Set<String> ecuNames,
                                                 Set<String> identifiers, Set<String> pduTypes, Set<String> vlanIds) {
            // The shared sets, including ecuNames, go to the base constructor. The rest are
            // reduced here by the inherited resolve, and the value types by resolveValueType,
            // because their elements are ValueType rather than String.
            super(names, startBits, byteOrders, signalLenghts, functions, units, frameNames, ecuNames);
            this.valueType = resolveValueType(valueTypes);
            this.sourceMac = resolve(sourceMacs);
            this.sourceIpAddress = resolve(sourceIpAddresses);
            this.sourcePort = resolve(sourcePorts);
            this.destMac = resolve(destMacs);
            this.destIpAddress = resolve(destIpAddresses);
            this.destPort = resolve(destPorts);
            this.protocol = resolve(protocols);
            this.identifier = resolve(identifiers);
            this.pduType = resolve(pduTypes);
            this.vlanId = resolve(vlanIds);
        }

    }


}
