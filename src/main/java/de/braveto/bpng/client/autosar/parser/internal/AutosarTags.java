/*
 * Holds, as public string constants, the ARXML element names (and one name with an ATTR_ prefix)
 * used during parsing, alongside whatever names the class inherits from Tags. Each constant is a
 * compile-time constant, so Java copies its value into every class that reads it; after changing a
 * value, recompile all users or they keep the old string. XML names are case-sensitive, so each
 * value must keep its exact upper-case, hyphenated spelling. The class holds no state and needs no
 * calls in any order.
 */
package de.braveto.bpng.client.autosar.parser.internal;

import de.braveto.bpng.client.parser.xml.internal.Tags;

/**
 * This helper class holds the names of the XML tags that will be used to parse an ARXML structure.
 */
@SuppressWarnings("UnusedDeclaration")
public class AutosarTags extends Tags {


    /**
     * Being private, this constructor stops code outside the class from creating an instance or
     * subclassing it, so the class serves only as a holder of static constants.
     */
    private AutosarTags() {
    }

    /**
     * Each value below is the exact name as written in the ARXML text. Constant names mostly spell
     * the value with hyphens turned into underscores after a TAG_ prefix, but where a name and its
     * value differ, only the value counts at runtime.
     */
    public static final String TAG_CONNECTOR_REF = "CONNECTOR-REF";
    public static final String TAG_NETWORK_ENDPOINT_REF = "NETWORK-ENDPOINT-REF";
    public static final String TAG_NETWORK_ENDPOINT_REFS = "NETWORK-ENDPOINT-REFS";
    public static final String TAG_DYNAMICALLY_ASSIGNED = "DYNAMICALLY-ASSIGNED";
    public static final String TAG_TCP_TP = "TCP-TP";
    public static final String TAG_TCP_TP_PORT = "TCP-TP-PORT";
    public static final String TAG_TP_CONFIGURATION = "TP-CONFIGURATION";
    public static final String TAG_UDP_TP = "UDP-TP";
    public static final String TAG_UDP_TP_PORT = "UDP-TP-PORT";
    public static final String TAG_PORT_NUMBER = "PORT-NUMBER";
    public static final String TAG_APPLICATION_ENDPOINT = "APPLICATION-ENDPOINT";
    public static final String TAG_SOCKET_ADDRESS = "SOCKET-ADDRESS";
    public static final String TAG_ETHERNET_PHYSICAL_CHANNEL = "ETHERNET-PHYSICAL-CHANNEL";
    public static final String TAG_NETWORK_ENDPOINT = "NETWORK-ENDPOINT";
    public static final String TAG_IPV_4_CONFIGURATION = "IPV-4-CONFIGURATION";
    public static final String TAG_IPV_4_ADDRESS = "IPV-4-ADDRESS";
    public static final String TAG_NETWORK_MASK = "NETWORK-MASK";
    public static final String TAG_VLAN = "VLAN";
    public static final String TAG_VLAN_IDENTIFIER = "VLAN-IDENTIFIER";
    public static final String TAG_FULLY_QUALIFIED_DOMAIN_NAME = "FULLY-QUALIFIED-DOMAIN-NAME";
    public static final String TAG_BAUDRATE = "BAUDRATE";
    public static final String TAG_CAN_CLUSTER_CONDITIONAL = "CAN-CLUSTER-CONDITIONAL";
    public static final String TAG_CAN_FRAME = "CAN-FRAME";
    public static final String TAG_CAN_FRAME_RX_BEHAVIOR = "CAN-FRAME-RX-BEHAVIOR";
	/**
	 * Several names come as a plural ...-REFS and singular ...-REF pair, as here and for
	 * FRAME-PORT, I-SIGNAL-TRIGGERING, I-PDU-TRIGGERING and I-PDU-PORT. The two values differ only
	 * by the trailing S, so dropping it in an edit silently turns one into the other.
	 */
	public static final String TAG_CONTAINED_PDU_TRIGGERING_REFS = "CONTAINED-PDU-TRIGGERING-REFS";
    public static final String TAG_CONTAINED_PDU_TRIGGERING_REF = "CONTAINED-PDU-TRIGGERING-REF";
    public static final String TAG_DATA_CONSTR = "DATA-CONSTR";
    public static final String TAG_DATA_CONSTR_REF = "DATA-CONSTR-REF";
    public static final String TAG_DATA_CONSTR_RULE = "DATA-CONSTR-RULE";
    public static final String TAG_DYNAMIC_LENGTH = "DYNAMIC-LENGTH";
    public static final String TAG_I_SIGNAL_GROUP = "I-SIGNAL-GROUP";
    public static final String TAG_I_SIGNAL_GROUP_REF = "I-SIGNAL-GROUP-REF";
    public static final String TAG_I_SIGNAL_REFS = "I-SIGNAL-REFS";
    public static final String TAG_INTERNAL_CONSTRS = "INTERNAL-CONSTRS";
    /**
     * This holds the same string, PDU-TRIGGERING, as TAG_I_PDU_TRIGGERING_AR4 further down. A
     * check against either constant matches the same element, and editing one value does not
     * change the other.
     */
    public static final String TAG_PDU_TRIGGERING = "PDU-TRIGGERING";
    public static final String TAG_SW_BASE_TYPE = "SW-BASE-TYPE";
    public static final String TAG_BASE_TYPE_SIZE = "BASE-TYPE-SIZE";
    public static final String TAG_BASE_TYPE_ENCODING = "BASE-TYPE-ENCODING";
    public static final String TAG_BASE_TYPE_REF = "BASE-TYPE-REF";
    public static final String TAG_CATEGORY = "CATEGORY";
    public static final String TAG_SW_DATA_DEF_PROPS_CONDITIONAL = "SW-DATA-DEF-PROPS-CONDITIONAL";
    public static final String TAG_DYNAMIC_PART_ALTERNATIVE = "DYNAMIC-PART-ALTERNATIVE";
    public static final String TAG_SELECTOR_FIELD_CODE = "SELECTOR-FIELD-CODE";
    public static final String TAG_SELECTOR_FIELD_BYTE_ORDER = "SELECTOR-FIELD-BYTE-ORDER";
    public static final String TAG_SELECTOR_FIELD_LENGTH = "SELECTOR-FIELD-LENGTH";
    public static final String TAG_SELECTOR_FIELD_START_POSITION = "SELECTOR-FIELD-START-POSITION";
    public static final String TAG_COMPU_DENOMINATOR = "COMPU-DENOMINATOR";
    public static final String TAG_INTEGER_TYPE = "INTEGER-TYPE";
    public static final String TAG_BOOLEAN_TYPE = "BOOLEAN-TYPE";
    public static final String TAG_COMPU_METHOD_REF = "COMPU-METHOD-REF";
    public static final String TAG_COMMUNICATION_DIRECTION = "COMMUNICATION-DIRECTION";
    public static final String TAG_FRAME_PORT = "FRAME-PORT";
    public static final String TAG_FRAME_PORT_REF = "FRAME-PORT-REF";
    public static final String TAG_FRAME_PORT_REFS = "FRAME-PORT-REFS";
    public static final String TAG_COMMUNICATION_CONNECTOR = "COMMUNICATION-CONNECTOR";
    public static final String TAG_CAN_COMMUNICATION_CONNECTOR = "CAN-COMMUNICATION-CONNECTOR";
    /**
     * This constant and the next spell the same connector two ways: FLEX-RAY with a hyphen, and
     * FLEXRAY without one. Since matching is exact, code that accepts either spelling has to test
     * both constants.
     */
    public static final String TAG_FLEX_RAY_COMMUNICATION_CONNECTOR = "FLEX-RAY-COMMUNICATION-CONNECTOR";
    public static final String TAG_FLEX_RAY_COMMUNICATION_CONNECTOR_AR4 = "FLEXRAY-COMMUNICATION-CONNECTOR";
    public static final String TAG_ETHERNET_COMMUNICATION_CONNECTOR = "ETHERNET-COMMUNICATION-CONNECTOR";
    public static final String TAG_ETHERNET_COMMUNICATION_CONTROLLER = "ETHERNET-COMMUNICATION-CONTROLLER";
    public static final String TAG_ECU_INSTANCE = "ECU-INSTANCE";
    public static final String TAG_PDU_TO_FRAME_MAPPING = "PDU-TO-FRAME-MAPPING";
    public static final String TAG_I_SIGNAL_TRIGGERINGS = "I-SIGNAL-TRIGGERINGS";
    public static final String TAG_FRAME_LENGTH = "FRAME-LENGTH";
    public static final String TAG_CAN_FRAME_TRIGGERING = "CAN-FRAME-TRIGGERING";
    public static final String TAG_CAN_ADDRESSING_MODE = "CAN-ADDRESSING-MODE";
    public static final String TAG_CAN_CLUSTER = "CAN-CLUSTER";
    public static final String TAG_PHYSICAL_CHANNEL = "PHYSICAL-CHANNEL";
    public static final String TAG_CAN_PHYSICAL_CHANNEL = "CAN-PHYSICAL-CHANNEL";
    public static final String TAG_I_SIGNAL = "I-SIGNAL";
    public static final String TAG_SYSTEM_SIGNAL_REF = "SYSTEM-SIGNAL-REF";
    public static final String TAG_SYSTEM_SIGNAL_REFS = "SYSTEM-SIGNAL-REFS";
    public static final String TAG_ABSOLUTELY_SCHEDULED_TIMINGS = "ABSOLUTELY-SCHEDULED-TIMINGS";
    public static final String TAG_COMMUNICATION_CYCLE = "COMMUNICATION-CYCLE";
    public static final String TAG_FLEXRAY_FRAME_TRIGGERING = "FLEXRAY-FRAME-TRIGGERING";
    /**
     * This is the only constant here named with ATTR_ rather than TAG_, and its value is DEST.
     * Keep it apart when comparing against element names.
     */
    public static final String ATTR_DEST = "DEST";
    public static final String TAG_AR_PACKAGE = "AR-PACKAGE";
    public static final String TAG_PACKING_BYTE_ORDER = "PACKING-BYTE-ORDER";
    public static final String TAG_START_POSITION = "START-POSITION";
    public static final String TAG_UPDATE_INDICATION_BIT_POSITION = "UPDATE-INDICATION-BIT-POSITION";
    public static final String TAG_FLEXRAY_CLUSTER = "FLEXRAY-CLUSTER";
    public static final String TAG_FLEXRAY_PHYSICAL_CHANNEL = "FLEXRAY-PHYSICAL-CHANNEL";
    public static final String TAG_FLEXRAY_CLUSTER_CONDITIONAL = "FLEXRAY-CLUSTER-CONDITIONAL";
    public static final String TAG_FLEXRAY_FRAME_AR4 = "FLEXRAY-FRAME";
    /**
     * This holds FLEXRAY-ABSOLUTELY-SCHEDULED-TIMING, which is neither the plural
     * ABSOLUTELY-SCHEDULED-TIMINGS of TAG_ABSOLUTELY_SCHEDULED_TIMINGS nor a prefix of it. The two
     * constants therefore match different elements, and code that handles both must test each one.
     */
    public static final String TAG_ABSOLUTELY_SCHEDULED_TIMING_AR4 = "FLEXRAY-ABSOLUTELY-SCHEDULED-TIMING";
    public static final String TAG_DATA_TYPE_REF = "DATA-TYPE-REF";
    public static final String TAG_INIT_VALUE_REF = "INIT-VALUE-REF";
    public static final String TAG_LENGTH = "LENGTH";
    public static final String TAG_INTEGER_LITERAL = "INTEGER-LITERAL";
    public static final String TAG_BOOLEAN_LITERAL = "BOOLEAN-LITERAL";
    public static final String TAG_I_SIGNAL_TO_I_PDU_MAPPING = "I-SIGNAL-TO-I-PDU-MAPPING";
    public static final String TAG_I_PDU_TRIGGERING = "I-PDU-TRIGGERING";
    /**
     * This has the same value as TAG_PDU_TRIGGERING. Unlike TAG_I_PDU_TRIGGERING, whose value
     * keeps the I- prefix, this one matches the element without it, so testing only one of the two
     * I_PDU_TRIGGERING constants covers only one spelling.
     */
    public static final String TAG_I_PDU_TRIGGERING_AR4 = "PDU-TRIGGERING";
    public static final String TAG_I_PDU_REF = "I-PDU-REF";
    public static final String TAG_I_SIGNAL_TRIGGERING = "I-SIGNAL-TRIGGERING";
    public static final String TAG_I_SIGNAL_TRIGGERING_REF = "I-SIGNAL-TRIGGERING-REF";
    public static final String TAG_I_SIGNAL_TRIGGERING_REFS = "I-SIGNAL-TRIGGERING-REFS";
    public static final String TAG_I_PDU_TRIGGERING_REFS = "I-PDU-TRIGGERING-REFS";
    public static final String TAG_I_PDU_TRIGGERING_REF = "I-PDU-TRIGGERING-REF";
    public static final String TAG_AUTOSAR = "AUTOSAR";
    /**
     * Each PDU kind gets its own constant. SIGNAL-I-PDU and I-SIGNAL-I-PDU are different strings,
     * so code handling both kinds must check both constants rather than rely on one containing the
     * other.
     */
    public static final String TAG_MULTIPLEXED_I_PDU = "MULTIPLEXED-I-PDU";
    public static final String TAG_SIGNAL_I_PDU = "SIGNAL-I-PDU";
    public static final String TAG_I_SIGNAL_I_PDU = "I-SIGNAL-I-PDU";
    public static final String TAG_CONTAINER_I_PDU = "CONTAINER-I-PDU";
    public static final String TAG_SECURED_I_PDU = "SECURED-I-PDU";
    public static final String TAG_NM_PDU = "NM-PDU";
    public static final String TAG_SYSTEM_SIGNAL = "SYSTEM-SIGNAL";
    public static final String TAG_SYSTEM_SIGNAL_GROUP = "SYSTEM-SIGNAL-GROUP";
    public static final String TAG_SOCKET_CONNECTION_BUNDLE = "SOCKET-CONNECTION-BUNDLE";
    public static final String TAG_SOCKET_CONNECTION = "SOCKET-CONNECTION";
    public static final String TAG_SERVER_PORT_REF = "SERVER-PORT-REF";
    public static final String TAG_CLIENT_PORT_REF = "CLIENT-PORT-REF";
    public static final String TAG_PDUS = "PDUS";
    public static final String TAG_SOCKET_CONNECTION_IPDU_IDENTIFIER = "SOCKET-CONNECTION-IPDU-IDENTIFIER";
    public static final String TAG_HEADER_ID = "HEADER-ID";
    public static final String TAG_PDU_TRIGGERING_REF = "PDU-TRIGGERING-REF";
    public static final String TAG_I_PDU_PORT_REFS = "I-PDU-PORT-REFS";
    public static final String TAG_I_PDU_PORT_REF = "I-PDU-PORT-REF";
    public static final String TAG_I_PDU_PORT = "I-PDU-PORT";
    public static final String TAG_ETHERNET_COMMUNICATION_CONTROLLER_VARIANTS = "ETHERNET-COMMUNICATION-CONTROLLER-VARIANTS";
    public static final String TAG_ETHERNET_COMMUNICATION_CONTROLLER_CONDITIONAL = "ETHERNET-COMMUNICATION-CONTROLLER-CONDITIONAL";
    public static final String TAG_MAC_UNICAST_ADDRESS = "MAC-UNICAST-ADDRESS";
    /**
     * The value omits the SOCKET word that the constant name contains: it is
     * CLIENT-PORT-FROM-CONNECTION-REQUEST. The next constant is likewise
     * CLIENT-IP-ADDR-FROM-CONNECTION-REQUEST, and renaming either constant would not change what
     * is matched.
     */
    public static final String TAG_CLIENT_PORT_FROM_SOCKET_CONNECTION_REQUEST = "CLIENT-PORT-FROM-CONNECTION-REQUEST";
    public static final String TAG_CLIENT_IP_ADDR_FROM_SOCKET_CONNECTION_REQUEST = "CLIENT-IP-ADDR-FROM-CONNECTION-REQUEST";
    public static final String TAG_PAYLOAD_REF = "PAYLOAD-REF";
    public static final String TAG_CONTAINED_I_PDU_PROPS = "CONTAINED-I-PDU-PROPS";
    /**
     * The short and long header variants each get their own constant, separate from plain
     * TAG_HEADER_ID. A match on any one of the three never covers the others, because the names
     * are compared whole.
     */
    public static final String TAG_HEADER_ID_SHORT_HEADER = "HEADER-ID-SHORT-HEADER";
    public static final String TAG_HEADER_ID_LONG_HEADER = "HEADER-ID-LONG-HEADER";
    /**
     * This matches only SW-DATA-DEF-PROPS itself. SW-DATA-DEF-PROPS-CONDITIONAL is the separate
     * TAG_SW_DATA_DEF_PROPS_CONDITIONAL, since matching is by the whole name and not by prefix.
     */
    public static final String TAG_SW_DATA_DEF_PROPS = "SW-DATA-DEF-PROPS";

}
