/*
 * Maps the column identifiers used in the monitor tables to enum constants and to their localized
 * labels. Each constant pairs a display id, returned by toString, with a resource-bundle key. A
 * static map built once at class load turns ids back into constants, and unknown ids resolve to
 * UNDEF, whose label is always empty.
 */
package de.braveto.bpng.client.onlinemonitor;

import java.util.HashMap;
import java.util.Map;

import org.openide.util.NbBundle;

/**
 * Enum of all columns technically existing in the tables. The labels shown for them are the names
 * provided in the internal localization bundle through NbBundle.getMessage()
 *
 */
public enum ColumnKey {

    UNDEF("", ""),
    COL_MSG_NBER("#", "ColumnKey.Label.#"),
    COL_TIME_STAMP("TimeStamp", "ColumnKey.Label.TimeStamp"),
    COL_MSGTYPE("MsgType", "ColumnKey.Label.MsgType"),
    COL_CHANNEL_INDEX("ChannelIndex", "ColumnKey.Label.ChannelIndex"),
    COL_DATA("Data", "ColumnKey.Label.Data"),
    COL_FRAME_TYPE("FrameType", "ColumnKey.Label.FrameType"),
    COL_CAN_ID("CanId", "ColumnKey.Label.CanId"),
    COL_ADDITIONAL_DATA("AdditionalData", "ColumnKey.Label.AdditionalData"),
    COL_TM_MSG("Message", "ColumnKey.Label.Message"),
    COL_DLC("DLC", "ColumnKey.Label.DLC"),
    COL_DIRECTION("Direction", "ColumnKey.Label.Direction"),
    COL_MASK("Mask", "ColumnKey.Label.Mask"),
    COL_PROTOCOL("Protocol", "ColumnKey.Label.Protocol"),
    COL_ECU_ID("EcuId", "ColumnKey.Label.EcuId"),
    COL_LIN_ID("LinId", "ColumnKey.Label.LinId"),
    COL_STATUS("Status", "ColumnKey.Label.Status"),
    COL_MOSTTYPE("MOSTType", "ColumnKey.Label.MOSTType"),
    COL_SLOT_ID("Slot", "ColumnKey.Label.Slot"),
    COL_CYCLE_COUNT("CycleCount", "ColumnKey.Label.CycleCount"),
    COL_DAQ("DAQ", "ColumnKey.Label.DAQ"),
    COL_ODT("ODT", "ColumnKey.Label.ODT"),
    COL_PACKETTYPE("PacketType", "ColumnKey.Label.PacketType"),
    COL_CAN_PAYLOAD_LEN("CANPayloadLen", "ColumnKey.Label.CANPayloadLen"),
    COL_ETH_SRC_MAC("EthSrcMac", "ColumnKey.Label.EthSrcMac"),
    COL_ETH_DST_MAC("EthDstMac", "ColumnKey.Label.EthDstMac"),
    COL_ETH_SRC_IP("EthSrcIp", "ColumnKey.Label.EthSrcIp"),
    COL_ETH_DST_IP("EthDstIp", "ColumnKey.Label.EthDstIp"),
    COL_ETH_SRC_PORT("EthSrcPort", "ColumnKey.Label.EthSrcPort"),
    COL_ETH_DST_PORT("EthDstPort", "ColumnKey.Label.EthDstPort"),
    COL_ETH_IP_PROTOCOL("EthIPProtocol", "ColumnKey.Label.EthIPProtocol"),
    COL_ETH_VLAN_ID_C_TAG("VLanId/C-TAG", "ColumnKey.Label.VLanIdCTAG"),
    COL_ETH_S_TAG("S-TAG", "ColumnKey.Label.STAG");
    private final String id;
    private final String bundleKey;

    /**
     * Filled in the static block below, which Java runs after every constant has been constructed;
     * the ids are all distinct, so no entry overwrites another.
     */
    private final static Map<String, ColumnKey> keyMap = new HashMap<>();

    static {
        for (ColumnKey k : values()) {
            keyMap.put(k.id, k);
        }
    }

    /**
     * Exact, case-sensitive lookup: fromString("CanId") gives COL_CAN_ID, while "canid" or null
     * give UNDEF.
     */
    public static ColumnKey fromString(String key) {
        if (keyMap.containsKey(key)) {
            return keyMap.get(key);
        }
        return UNDEF;

    }

    /**
     * Unknown ids give an empty label without any bundle lookup.
     */
    public static String getColumnLabel(String col) {
        ColumnKey key = ColumnKey.fromString(col);
        if (key.equals(UNDEF)) {
            return "";
        }
        return key.getLabel();
    }

    ColumnKey(String id, String bundleKey) {
        this.id = id;
        this.bundleKey = bundleKey;

    }

    /**
     * Returns the id rather than the constant name, so toString output round-trips through
     * fromString; COL_ETH_S_TAG gives "S-TAG".
     */
    @Override
    public String toString() {
        return id;
    }

    /**
     * Looks the label up in the bundle on every call rather than caching it; UNDEF short-circuits
     * to an empty string.
     */
    public String getLabel() {
        if (this.equals(UNDEF)) {
            return "";
        }
        return NbBundle.getMessage(ColumnKey.class, this.bundleKey);
    }
}
