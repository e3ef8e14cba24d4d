/*
 * Turns one XML bus list entry into a typed bus spec definition, or null. createBus first drops
 * untagged or non-"Logger" entries when the version supports tags. It then picks a definition
 * class from the entry's signal type, compared case-insensitively against the SIGNAL_TYPE names.
 * initCommonValues fills the fields every kind shares, and the branch then sets the kind-specific
 * ones, each with its own fallback. Every value comes through the reader given to the constructor.
 */
package de.braveto.bpng.client.configmanager.busspec;

import de.braveto.bpng.client.configmanager.api.interfaces.EthernetProtocolType;

import org.w3c.dom.Element;

/**
 * Factory to create bus spec entities.
 */
public class BusSpecEntryFactory {

    /**
     * Fallback type handed to reader.getType for the bus kinds: CAN, CAN FD, LIN, serial,
     * Ethernet, FlexRay and MOST.
     */
    private static final String BUS_TYPE = "Bus";
    /**
     * Fallback type for the analog and digital input kinds, which share a base CAN ID instead of a
     * transfer rate.
     */
    private static final String MEASUREMENT_TYPE = "Measurement";
    private final BusSpecEntryReader reader;

    /**
     * creates a new BusSpecEntryFactory
     *
     * @param reader reader for the values of a bus spec entry
     */
    public BusSpecEntryFactory(BusSpecEntryReader reader) {
        this.reader = reader;
    }

    /**
     * creates a BusSpecDefinition from an xml entry node.
     *
     * @param entryNode xml entry node
     * @param version version of the bus list specification
     * @return BusSpecDefinition, or null if the entry is filtered out or its signal type is unknown
     */
    public BusSpecDefinition createBus(Element entryNode, BusSpecVersion version) {
        // Filtering runs only for versions with tags. The check is a case-sensitive substring
        // test, so "Logger,Test" passes while "logger" and an empty tag string are both filtered
        // out.
        if (version.hasTags()) {
            String tags = reader.getTags(entryNode, "");
            if (!tags.contains("Logger")) {
                // filter out
                return null;
            }
        }
        // The signal type is read again for each branch and the first match wins. A type matching
        // no branch falls through to the null at the end.
        if (BusSpecDefinition.SIGNAL_TYPE.SIG_CAN.toString().equalsIgnoreCase(reader.getSignalType(entryNode))) {
            // CAN FD is a CAN signal type whose bus type names SIG_CANFD; any other bus type,
            // including the "" fallback, gives a plain CAN definition.
            if (BusSpecDefinition.SIGNAL_TYPE.SIG_CANFD.toString().equalsIgnoreCase(reader.getBusType(entryNode, ""))) {
                BusSpecDefinitionCanFD result = new BusSpecDefinitionCanFD();
                initCommonValues(result, entryNode, BUS_TYPE);
                // -1 is the fallback for every transfer rate read in this method.
                result.setRateOfTansfer(reader.getRateOfTransfer(entryNode, -1));
                result.setRateOfTansfer2(reader.getRateOfTransfer2(entryNode, -1));
                // The ISO flag is true only for an exact, case-sensitive "ISO"; "iso" or the ""
                // fallback give false.
                result.setISOStandard(reader.getCanFDStandard(entryNode, "").equals("ISO"));
                return result;
            } else {
                BusSpecDefinitionCan result = new BusSpecDefinitionCan();
                initCommonValues(result, entryNode, BUS_TYPE);
                result.setRateOfTansfer(reader.getRateOfTransfer(entryNode, -1));
                return result;
            }
        } else if (BusSpecDefinition.SIGNAL_TYPE.SIG_LIN.toString().equalsIgnoreCase(reader.getSignalType(entryNode))) {
            BusSpecDefinitionLin result = new BusSpecDefinitionLin();
            initCommonValues(result, entryNode, BUS_TYPE);
            result.setRateOfTansfer(reader.getRateOfTransfer(entryNode, -1));
            return result;
        } else if (BusSpecDefinition.SIGNAL_TYPE.SIG_SERIAL.toString().equalsIgnoreCase(reader.getSignalType(entryNode))) {
            BusSpecDefinitionSerial result = new BusSpecDefinitionSerial();
            initCommonValues(result, entryNode, BUS_TYPE);
            result.setRateOfTansfer(reader.getRateOfTransfer(entryNode, -1));
            // Serial fallbacks are debug level 2, protocol "none" and com parameter "8N1".
            result.setDebugLevel(reader.getDebugLevel(entryNode, 2));
            result.setProtocol(reader.getProtocol(entryNode, "none"));
            result.setComParameter(reader.getComParameter(entryNode, "8N1"));
            result.setDltEcuId(reader.getDLTName(entryNode, ""));
            return result;
        } else if (BusSpecDefinition.SIGNAL_TYPE.SIG_ETHERNET.toString().equalsIgnoreCase(reader.getSignalType(entryNode))) {
            String protocol = reader.getProtocol(entryNode, "");
            // An Ethernet entry with no protocol becomes a spy definition.
            if (protocol == null || protocol.equals("")) {
                BusSpecDefinitionEthernetSpy spyResult = new BusSpecDefinitionEthernetSpy();
                initCommonValues(spyResult, entryNode, BUS_TYPE);
                // This runs after initCommonValues, so the type read from the entry is replaced by
                // the SIG_ETHERNET_SPY name.
                spyResult.setType(BusSpecDefinition.SIGNAL_TYPE.SIG_ETHERNET_SPY.name());
                return spyResult;
            } else {
                // reader protocol "GNLog", "MASK_GNLog" or "DLT" map to tm protocol name
                String tmProtocolName = protocol;
                // The match ignores case, so "mask_gnlog" also maps to the GN_LOG name; any other
                // protocol is stored exactly as read.
                if (protocol.equalsIgnoreCase("GNLog") || protocol.equalsIgnoreCase("MASK_GNLog")) {
                    tmProtocolName = EthernetProtocolType.GN_LOG.getXmlName();
                } else if (protocol.equalsIgnoreCase("DLT")) {
                    tmProtocolName = EthernetProtocolType.DLT.getXmlName();
                }

                BusSpecDefinitionEthernet ethResult = new BusSpecDefinitionEthernet();
                initCommonValues(ethResult, entryNode, BUS_TYPE);
                // The Ethernet debug level falls back to -1, unlike serial's 2. The VLAN ID falls
                // back to 1, and verbose mode falls back to null, so it may stay unset.
                ethResult.setDebugLevel(reader.getDebugLevel(entryNode, -1));
                ethResult.setProtocol(tmProtocolName);
                ethResult.setPort(reader.getPort(entryNode, -1));
                ethResult.setNetMask(reader.getNetworkMask(entryNode, ""));
                ethResult.setLoggerIpAdress(reader.getIpAddressLogger(entryNode, ""));
                ethResult.setECUIpAddress(reader.getIpAddressEcu(entryNode, ""));
                ethResult.setDltEcuId(reader.getDLTName(entryNode, ""));
                ethResult.setDltTraceStatus(reader.getDltTraceStatus(entryNode, ""));
                ethResult.setVlanID(reader.getVlanID(entryNode, 1));
                ethResult.setVlanActive(reader.isVlanActive(entryNode));
                ethResult.setDltVerboseMode(reader.getDltVerboseMode(entryNode, null));
                return ethResult;
            }
        } else if (BusSpecDefinition.SIGNAL_TYPE.SIG_FLEXRAY.toString().equalsIgnoreCase(reader.getSignalType(entryNode))) {
            BusSpecDefinitionFlexray result = new BusSpecDefinitionFlexray();
            initCommonValues(result, entryNode, BUS_TYPE);
            result.setRateOfTansfer(reader.getRateOfTransfer(entryNode, -1));
            return result;
        } else if (BusSpecDefinition.SIGNAL_TYPE.SIG_MOST.toString().equalsIgnoreCase(reader.getSignalType(entryNode))) {
            BusSpecDefinitionMost result = new BusSpecDefinitionMost();
            initCommonValues(result, entryNode, BUS_TYPE);
            result.setRateOfTansfer(reader.getRateOfTransfer(entryNode, -1));
            return result;
        } else if (BusSpecDefinition.SIGNAL_TYPE.SIG_ANALOG.toString().equalsIgnoreCase(reader.getSignalType(entryNode))) {
            BusSpecDefinitionAnalog result = new BusSpecDefinitionAnalog();
            initCommonValues(result, entryNode, MEASUREMENT_TYPE);
            // Analog and digital entries take their base CAN ID with fallback 0 and default their
            // type to "Measurement".
            result.setBaseCanId(reader.getBaseCanID(entryNode, 0));
            return result;
        } else if (BusSpecDefinition.SIGNAL_TYPE.SIG_DIGITAL.toString().equalsIgnoreCase(reader.getSignalType(entryNode))) {
            BusSpecDefinitionDigital result = new BusSpecDefinitionDigital();
            initCommonValues(result, entryNode, MEASUREMENT_TYPE);
            result.setBaseCanId(reader.getBaseCanID(entryNode, 0));
            return result;
        }
        return null;
    }

    /**
     * Sets the six fields every definition shares; only the type fallback differs per kind. The
     * container ID falls back to 0. Each branch calls it before its own setters, so a later
     * setType, as for the spy, overrides the type set here.
     */
    private void initCommonValues(BusSpecDefinition definition,
            Element entryNode, String defaultType) {
        definition.setType(reader.getType(entryNode, defaultType));
        definition.setVersion(reader.getVersion(entryNode, ""));
        definition.setShortcutName(reader.getShortcutName(entryNode, ""));
        definition.setContainerID(reader.getContainerId(entryNode, 0));
        definition.setNameDE(reader.getNameDe(entryNode, ""));
        definition.setNameEN(reader.getNameEn(entryNode, ""));
    }
}
