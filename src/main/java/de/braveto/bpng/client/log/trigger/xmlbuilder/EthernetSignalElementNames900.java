/*
 * Supplies the fixed XML tag names for Ethernet signals in the V900 layout. Ethernet-specific
 * names are held in private constants. The pduID name and the general signal names are returned
 * directly as literals. Every getter returns a constant string, so one instance can be shared by
 * signal and position element builders, as EthernetSignalBuilder's factory does.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

public class EthernetSignalElementNames900 implements EthernetSignalElementNames {
    /** tag source Mac */
    private static final String TAG_SOURCE_MAC = "sourceMac";
    /** tag destination Mac */
    private static final String TAG_DESTINATION_MAC = "destinationMac";
    /** tag source IP */
    private static final String TAG_SOURCE_IP = "sourceIp";
    /** tag destination IP */
    private static final String TAG_DESTINATION_IP = "destinationIp";
    /** tag source port */
    private static final String TAG_SOURCE_PORT = "sourcePort";
    /** tag destination port */
    private static final String TAG_DESTINATION_PORT = "destinationPort";
    /** tag IP protocol */
    private static final String TAG_IP_PROTOCOL = "ipProtocol";
    /** tag messageID */
    private static final String TAG_MESSAGE_ID = "messageID";
    /** tag serviceID */
    private static final String TAG_SERVICE_ID = "serviceID";
    /** tag methodEventID */
    private static final String TAG_METHOD_EVENT_ID = "methodEventID";

    /** tag hasVlanID */
    private static final String TAG_HAS_VLANID = "hasVlanID";

    /** tag vlanID */
    private static final String TAG_VLANID = "vlanID";

    /**
     * Each Ethernet getter returns its private constant, so the tag text is changed only in the
     * field declarations above.
     */
    @Override
    public String getSourceMac() {
        return TAG_SOURCE_MAC;
    }

    @Override
    public String getDestinationMac() {
        return TAG_DESTINATION_MAC;
    }

    @Override
    public String getSourceIp() {
        return TAG_SOURCE_IP;
    }

    @Override
    public String getDestinationIp() {
        return TAG_DESTINATION_IP;
    }

    @Override
    public String getSourcePort() {
        return TAG_SOURCE_PORT;
    }

    @Override
    public String getDestinationPort() {
        return TAG_DESTINATION_PORT;
    }

    @Override
    public String getIpProtocol() {
        return TAG_IP_PROTOCOL;
    }

    /**
     * Unlike the other Ethernet tags, this one is an inline literal; changing it changes the tag
     * written by createPDUID.
     */
    @Override
    public String getPduID() {
        return "pduID";
    }

    @Override
    public String getMessageID() {
        return TAG_MESSAGE_ID;
    }

    @Override
    public String getServiceID() {
        return TAG_SERVICE_ID;
    }

    @Override
    public String getMethodEventID() {
        return TAG_METHOD_EVENT_ID;
    }

    @Override
    public String getName() {
        return "name";
    }

    @Override
    public String getMessage() {
        return "message";
    }

    @Override
    public String getSenderName() {
        return "senderName";
    }

    @Override
    public String getChannel() {
        return "channel";
    }

    @Override
    public String getStartBit() {
        return "startBit";
    }

    @Override
    public String getBits() {
        return "bits";
    }

    @Override
    public String getUnit() {
        return "unit";
    }

    @Override
    public String getScale() {
        return "scale";
    }

    @Override
    public String getOffset() {
        return "offset";
    }

    @Override
    public String getByteOrder() {
        return "byteOrder";
    }

    @Override
    public String getValueType() {
        return "valueType";
    }

    @Override
    public String getUserDefinedName() {
        return "userDefinedName";
    }

    /**
     * Together with the next three getters, this names the value description table tags: the table
     * itself, plus the entry, value and valueDescription elements.
     */
    @Override
    public String getValDescTable() {
        return "valueDescriptionTable";
    }

    @Override
    public String getValDescTableEntry() {
        return "entry";
    }

    @Override
    public String getValDescTableValue() {
        return "value";
    }

    @Override
    public String getValDescTableValueDescription() {
        return "valueDescription";
    }

    @Override
    public String getMultiplexer() {
        return "multiplexer";
    }

    /**
     * The multiplexed tag is distinct from both the multiplexer tag above and the mux value tag
     * below.
     */
    @Override
    public String getMultiplexed() {
        return "multiplexed";
    }

    /**
     * The multiplexer value tag is the short literal "mux", not the getter's longer name.
     */
    @Override
    public String getMultiplexerValue() {
        return "mux";
    }

    /**
     * hasVlanID and vlanID are written for every Ethernet position by EthernetPositionBuilderV900.
     */
    @Override
    public String getHasVlanID() {
        return TAG_HAS_VLANID;
    }

    @Override
    public String getVlanID() {
        return TAG_VLANID;
    }

}
