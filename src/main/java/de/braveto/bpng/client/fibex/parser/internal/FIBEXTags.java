/*
 * Holds the FIBEX XML element and attribute names that the parsers match and exposes each one
 * through an instance getter, so a parser gets them from an injected FIBEXTags object, as the
 * cluster parsers do in their constructors. Each getter returns a private final String field set
 * at construction, so the names stay fixed for the life of an instance. Some getters and fields
 * differ from their string values; for example, getTAG_ECU_INSTANCE returns "ECU", so check the
 * value rather than the name. Only TAG_FIBEX, the root element name, is static and usable without
 * an instance.
 */
package de.braveto.bpng.client.fibex.parser.internal;

import de.braveto.bpng.client.parser.xml.internal.Tags;

/**
 * Extends Tags, so getters such as getTAG_SPEED, which the cluster parsers call but which are not
 * declared in this class, are inherited through that superclass.
 */
public class FIBEXTags extends Tags {

    /**
     * ID-REF is an attribute, not an element; the cluster parsers read it from CHANNEL-REF to get
     * the channel reference.
     */
    public String getATTR_ID_REF() {
        return ATTR_ID_REF;
    }

    public String getATTR_ENCODING() {
        return ATTR_ENCODING;
    }

    public String getTAG_PDU() {
        return TAG_PDU;
    }

    public String getTAG_PDU_INSTANCE() {
        return TAG_PDU_INSTANCE;
    }

    public String getTAG_PDU_UPDATE_BIT_POSITION() {
        return TAG_PDU_UPDATE_BIT_POSITION;
    }

    public String getTAG_PDU_TRIGGERING() {
        return TAG_PDU_TRIGGERING;
    }

    public String getTAG_DESC() {
        return TAG_DESC;
    }

    public String getTAG_CHANNEL() {
        return TAG_CHANNEL;
    }

    public String getTAG_CYCLIC_TIMING() {
        return TAG_CYCLIC_TIMING;
    }

    public String getTAG_REPEATING_TIME_RANGE() {
        return TAG_REPEATING_TIME_RANGE;
    }

    /**
     * The returned element name is "BYTE-LENGTH", not a name containing FRAME.
     */
    public String getTAG_FRAME_LENGTH() {
        return TAG_FRAME_LENGTH;
    }

    public String getTAG_SIGNAL() {
        return TAG_SIGNAL;
    }

    public String getTAG_SIGNAL_INSTANCES() {
        return TAG_SIGNAL_INSTANCES;
    }

    public String getTAG_SIGNAL_INSTANCE() {
        return TAG_SIGNAL_INSTANCE;
    }

    public String getTAG_BIT_POSITION() {
        return TAG_BIT_POSITION;
    }

    public String getTAG_CODING_REF() {
        return TAG_CODING_REF;
    }

    /**
     * Returns "IS-HIGH-LOW-BYTE-ORDER"; the bit-order counterpart is getTAG_IS_HIGH_LOW_BIT_ORDER.
     */
    public String getTAG_PACKING_BYTE_ORDER() {
        return TAG_PACKING_BYTE_ORDER;
    }

    /**
     * Returns the plain "FRAME-TRIGGERING" name, with no FlexRay prefix in the value.
     */
    public String getTAG_FLEXRAY_FRAME_TRIGGERING() {
        return TAG_FLEXRAY_FRAME_TRIGGERING;
    }

    /**
     * Both FlexRayClusterParser and LinClusterParser return this as their start element.
     */
    public String getTAG_CLUSTER() {
        return TAG_CLUSTER;
    }

    public String getTAG_INCLUDED_PDU() {
        return TAG_INCLUDED_PDU;
    }

    public String getTAG_OUTPUT_PORT() {
        return TAG_OUTPUT_PORT;
    }

    public String getTAG_COMPLETE_FRAME() {
        return TAG_COMPLETE_FRAME;
    }

    public String getTAG_COMPLETE_PDU() {
        return TAG_COMPLETE_PDU;
    }

    public String getTAG_FRAME_TRIGGERING_REF() {
        return TAG_FRAME_TRIGGERING_REF;
    }

    public String getTAG_PDU_TRIGGERING_REF() {
        return TAG_PDU_TRIGGERING_REF;
    }

    public String getTAG_INCLUDED_SIGNAL() {
        return TAG_INCLUDED_SIGNAL;
    }

    public String getTAG_SIGNAL_INSTANCE_REF() {
        return TAG_SIGNAL_INSTANCE_REF;
    }

    public String getTAG_OUTPUTS() {
        return TAG_OUTPUTS;
    }

    /**
     * Backed by TAG_ECU, so the value is "ECU" despite the getter name.
     */
    public String getTAG_ECU_INSTANCE() {
        return TAG_ECU;
    }

    public String getTAG_CONNECTOR() {
        return TAG_CONNECTOR;
    }

    public String getTAG_CHANNEL_REF() {
        return TAG_CHANNEL_REF;
    }

    /**
     * CHANNEL-REFS is the wrapper element and CHANNEL-REF the entry inside it; the cluster parsers
     * join them into one path.
     */
    public String getTAG_CHANNEL_REFS() {
        return TAG_CHANNEL_REFS;
    }

    public String getTAG_CODING() {
        return TAG_CODING;
    }

    public String getTAG_CATEGORY() {
        return TAG_CATEGORY;
    }

    public String getTAG_CODED_TYPE() {
        return TAG_CODED_TYPE;
    }

    /**
     * Both cluster parsers pass this element's text to BitCountingPolicy.fromXmlValue.
     */
    public String getTAG_BIT_COUNTING_POLICY() {
        return TAG_BIT_COUNTING_POLICY;
    }

    /**
     * Both cluster parsers read this element's text with Boolean.parseBoolean into
     * setHighLowBitOrder.
     */
    public String getTAG_IS_HIGH_LOW_BIT_ORDER() {
        return TAG_IS_HIGH_LOW_BIT_ORDER;
    }

    public String getTAG_BIT_LENGTH() {
        return TAG_BIT_LENGTH;
    }

    public String getTAG_COMPU_CONST() {
        return TAG_COMPU_CONST;
    }

    public String getTAG_SEGMENT_POSITION() {
        return TAG_SEGMENT_POSITION;
    }

    public String getTAG_SEQUENCE_NUMBER() {
        return TAG_SEQUENCE_NUMBER;
    }

    public String getTAG_SWITCH_CODE() {
        return TAG_SWITCH_CODE;
    }

    public String getTAG_SWITCHED_PDU_INSTANCE() {
        return TAG_SWITCHED_PDU_INSTANCE;
    }

    public String getTAG_SWITCH() {
        return TAG_SWITCH;
    }

    public String getTAG_STATIC_PART() {
        return TAG_STATIC_PART;
    }

    public String getTAG_DYNAMIC_PART() {
        return TAG_DYNAMIC_PART;
    }

    public String getTAG_STATIC_PDU_INSTANCE() {
        return TAG_STATIC_PDU_INSTANCE;
    }

    /**
     * Returns "MULTIPLEXER-TYPE", which does not match the getter or field name.
     */
    public String getTAG_MULTIPLEXED_I_PDU() {
        return TAG_MULTIPLEXED_I_PDU;
    }

    public String getTAG_IDENTIFIER_VALUE() {
        return TAG_IDENTIFIER_VALUE;
    }

    /**
     * An attribute name, like getATTR_ID_REF and getATTR_ENCODING, not an element tag.
     */
    public String getATTR_EXTENDED_ADDRESSING() {
        return ATTR_EXTENDED_ADDRESSING;
    }

    /**
     * Read by both cluster parsers and converted with Cluster.ProtocolType.getFromXmlValue.
     */
    public String getTAG_PROTOCOL() {
        return TAG_PROTOCOL;
    }

    /**
     * These are instance fields declared after the getters; Java runs their initialisers during
     * construction, so each getter returns the value below on any constructed instance. Changing a
     * value changes what every parser using that getter matches.
     */
    private final String ATTR_ID_REF = "ID-REF";
    private final String ATTR_ENCODING = "ENCODING";
    private final String ATTR_EXTENDED_ADDRESSING = "EXTENDED-ADDRESSING";

    private final String TAG_PDU = "PDU";
    private final String TAG_PDU_TRIGGERING = "PDU-TRIGGERING";
    private final String TAG_PDU_INSTANCE = "PDU-INSTANCE";
    private final String TAG_PDU_UPDATE_BIT_POSITION = "PDU-UPDATE-BIT-POSITION";

    private final String TAG_SIGNAL = "SIGNAL";
    private final String TAG_SIGNAL_INSTANCES = "SIGNAL-INSTANCES";
    private final String TAG_SIGNAL_INSTANCE = "SIGNAL-INSTANCE";

    private final String TAG_BIT_POSITION = "BIT-POSITION";
    private final String TAG_PACKING_BYTE_ORDER = "IS-HIGH-LOW-BYTE-ORDER";

    private final String TAG_CODING_REF = "CODING-REF";
    private final String TAG_CODING = "CODING";

    private final String TAG_CYCLIC_TIMING = "CYCLIC-TIMING";
    private final String TAG_REPEATING_TIME_RANGE = "REPEATING-TIME-RANGE";
    private final String TAG_FRAME_LENGTH = "BYTE-LENGTH";

    private final String TAG_FLEXRAY_FRAME_TRIGGERING = "FRAME-TRIGGERING";

    private final String TAG_CLUSTER = "CLUSTER";
    private final String TAG_DESC = "DESC";
    private final String TAG_CHANNEL = "CHANNEL";
    private final String TAG_CHANNEL_REF = "CHANNEL-REF";
    private final String TAG_CHANNEL_REFS = "CHANNEL-REFS";

    private final String TAG_OUTPUTS = "OUTPUTS";
    private final String TAG_OUTPUT_PORT = "OUTPUT-PORT";

    private final String TAG_COMPLETE_FRAME = "COMPLETE-FRAME";
    private final String TAG_FRAME_TRIGGERING_REF = "FRAME-TRIGGERING-REF";

    private final String TAG_INCLUDED_PDU = "INCLUDED-PDU";
    private final String TAG_COMPLETE_PDU = "COMPLETE-PDU";
    private final String TAG_PDU_TRIGGERING_REF = "PDU-TRIGGERING-REF";

    private final String TAG_INCLUDED_SIGNAL = "INCLUDED-SIGNAL";
    private final String TAG_SIGNAL_INSTANCE_REF = "SIGNAL-INSTANCE-REF";

    private final String TAG_ECU = "ECU";
    private final String TAG_CONNECTOR = "CONNECTOR";

    private final String TAG_CATEGORY = "CATEGORY";
    private final String TAG_CODED_TYPE = "CODED-TYPE";

    private final String TAG_BIT_COUNTING_POLICY = "BIT-COUNTING-POLICY";
    private final String TAG_IS_HIGH_LOW_BIT_ORDER = "IS-HIGH-LOW-BIT-ORDER";

    private final String TAG_BIT_LENGTH = "BIT-LENGTH";

    private final String TAG_COMPU_CONST = "COMPU-CONST";

    private final String TAG_SWITCH = "SWITCH";
    private final String TAG_SEGMENT_POSITION = "SEGMENT-POSITION";
    private final String TAG_SEQUENCE_NUMBER = "SEQUENCE-NUMBER";
    private final String TAG_SWITCH_CODE = "SWITCH-CODE";
    private final String TAG_SWITCHED_PDU_INSTANCE = "SWITCHED-PDU-INSTANCE";

    private final String TAG_STATIC_PART = "STATIC-PART";
    private final String TAG_STATIC_PDU_INSTANCE = "STATIC-PDU-INSTANCE";
    private final String TAG_DYNAMIC_PART = "DYNAMIC-PART";
    private final String TAG_MULTIPLEXED_I_PDU = "MULTIPLEXER-TYPE";
    private final String TAG_IDENTIFIER_VALUE = "IDENTIFIER-VALUE";

    private final String TAG_PROTOCOL = "PROTOCOL";


    /*
     * Root Element Tag, which a fibex file can have
     */
    public static final String TAG_FIBEX = "FIBEX";
}
