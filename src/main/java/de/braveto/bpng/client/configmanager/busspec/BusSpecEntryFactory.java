/*
 * Turns one bus-list XML element into the matching BusSpecDefinition subtype. It chooses the
 * subtype from the element's signalType child text and uses the injected reader for every value.
 * Every created definition first gets the shared identity values from initCommonValues and then
 * its type-specific values, each with a hard-coded default for when the XML lacks it.
 */
package de.braveto.bpng.client.configmanager.busspec;

import org.w3c.dom.Element;

public class BusSpecEntryFactory {

    private static final String BUS_TYPE = "Bus";
    private static final String MEASUREMENT_TYPE = "Measurement";

    private final BusSpecEntryReader reader;

    public BusSpecEntryFactory(final BusSpecEntryReader reader) {
        this.reader = reader;
    }

    /**
     * Compares the signalType text case-insensitively against each SIGNAL_TYPE constant's toString
     * in turn, reading the child again for each comparison. If the element has no signalType
     * child, the reader returns null and equalsIgnoreCase(null) is false everywhere. That case,
     * like any unrecognised value, ends in a null return, which callers must handle.
     */
    public BusSpecDefinition createBus(final Element entryNode) {
        if (BusSpecDefinition.SIGNAL_TYPE.SIG_CAN.toString().equalsIgnoreCase(reader.getSignalType(entryNode))) {
            final BusSpecDefinitionCan result = new BusSpecDefinitionCan();
            initCommonValues(result, entryNode, BUS_TYPE);
            result.setRateOfTansfer(reader.getRateOfTransfer(entryNode, 0));
            return result;
        } else if (BusSpecDefinition.SIGNAL_TYPE.SIG_LIN.toString().equalsIgnoreCase(reader.getSignalType(entryNode))) {
            final BusSpecDefinitionLin result = new BusSpecDefinitionLin();
            initCommonValues(result, entryNode, BUS_TYPE);
            result.setRateOfTansfer(reader.getRateOfTransfer(entryNode, 0));
            return result;
        } else if (BusSpecDefinition.SIGNAL_TYPE.SIG_SERIAL.toString().equalsIgnoreCase(reader.getSignalType(entryNode))) {
            final BusSpecDefinitionSerial result = new BusSpecDefinitionSerial();
            initCommonValues(result, entryNode, BUS_TYPE);
            result.setRateOfTansfer(reader.getRateOfTransfer(entryNode, 0));
            // Serial defaults when children are missing: debug level 2, protocol "GNLogger", com
            // parameter "8N1" (8 data bits, no parity, 1 stop bit) and an empty DLT ECU id.
            result.setDebugLevel(reader.getDebugLevel(entryNode, 2));
            result.setProtocol(reader.getProtocol(entryNode, "GNLogger"));
            result.setComParameter(reader.getComParameter(entryNode, "8N1"));
            result.setDltEcuId(reader.getDLTName(entryNode, ""));            
            return result;
        } else if (BusSpecDefinition.SIGNAL_TYPE.SIG_ETHERNET.toString().equalsIgnoreCase(reader.getSignalType(entryNode))) {
            // The Ethernet branch sets no transfer rate, and the port defaults to 851. The VLAN ID
            // defaults to 1, while isVlanActive uses -1 as its own fallback, so an entry without a
            // protVID child gets ID 1 but is inactive.
            final BusSpecDefinitionEthernet result = new BusSpecDefinitionEthernet();
            initCommonValues(result, entryNode, BUS_TYPE);
            result.setDebugLevel(reader.getDebugLevel(entryNode, 2));
            result.setProtocol(reader.getProtocol(entryNode, "GNLogger"));
            result.setPort(reader.getPort(entryNode, 851L));
            result.setNetMask(reader.getNetworkMask(entryNode, ""));
            result.setLoggerIpAdress(reader.getIpAddressLogger(entryNode, ""));
            result.setECUIpAddress(reader.getIpAddressEcu(entryNode, ""));
            result.setDltEcuId(reader.getDLTName(entryNode, ""));
            result.setDltTraceStatus(reader.getDltTraceStatus(entryNode, "Off"));
            result.setVlanID(reader.getVlanID(entryNode, 1));
            result.setVlanActive(reader.isVlanActive(entryNode));
            result.setDltVerboseMode(reader.getDltVerboseMode(entryNode, true));
            return result;
        } else if (BusSpecDefinition.SIGNAL_TYPE.SIG_FLEXRAY.toString().equalsIgnoreCase(reader.getSignalType(entryNode))) {
            final BusSpecDefinitionFlexray result = new BusSpecDefinitionFlexray();
            initCommonValues(result, entryNode, BUS_TYPE);
            result.setRateOfTansfer(reader.getRateOfTransfer(entryNode, 0));
            return result;
        } else if (BusSpecDefinition.SIGNAL_TYPE.SIG_MOST.toString().equalsIgnoreCase(reader.getSignalType(entryNode))) {
            final BusSpecDefinitionMost result = new BusSpecDefinitionMost();
            initCommonValues(result, entryNode, BUS_TYPE);
            result.setRateOfTansfer(reader.getRateOfTransfer(entryNode, 0));
            return result;
        } else if (BusSpecDefinition.SIGNAL_TYPE.SIG_ANALOG.toString().equalsIgnoreCase(reader.getSignalType(entryNode))) {
            final BusSpecDefinitionAnalog result = new BusSpecDefinitionAnalog();
            // Analog and digital entries default their type attribute to "Measurement" instead of
            // "Bus" and receive only the common values.
            initCommonValues(result, entryNode, MEASUREMENT_TYPE);
            return result;
        } else if (BusSpecDefinition.SIGNAL_TYPE.SIG_DIGITAL.toString().equalsIgnoreCase(reader.getSignalType(entryNode))) {
            final BusSpecDefinitionDigital result = new BusSpecDefinitionDigital();
            initCommonValues(result, entryNode, MEASUREMENT_TYPE);
            return result;
        }

        return null;
    }

    /**
     * Type, version, shortcut and container ID come from attributes of the element, while the two
     * names come from child elements. Missing values become empty strings, except the container
     * ID, which becomes 0.
     */
    private void initCommonValues(BusSpecDefinition definition, Element entryNode, String defaultType) {
        definition.setType(reader.getType(entryNode, defaultType));
        definition.setVersion(reader.getVersion(entryNode, ""));
        definition.setShortcutName(reader.getShortcutName(entryNode, ""));
        definition.setContainerID(reader.getContainerId(entryNode, 0));
        definition.setNameDE(reader.getNameDe(entryNode, ""));
        definition.setNameEN(reader.getNameEn(entryNode, ""));
    }
}
