/*
 * Lists the streaming table's columns, each with a string id used for lookup and a resource bundle
 * key for its localized header. A static map from id to constant is built when the class loads,
 * and an unknown id falls back to UNDEF, whose label is empty.
 */
package de.braveto.bpng.client.onlinemonitor;

import java.util.HashMap;
import java.util.Map;

import org.openide.util.NbBundle;

public enum ColumnKey {

	UNDEF("", ""), COL_MSG_NBER("#", "ColumnKey.Label.#"), COL_TIME_STAMP("TimeStamp", "ColumnKey.Label.TimeStamp"), COL_MSGTYPE("MsgType", "ColumnKey.Label.MsgType"), COL_CHANNEL_INDEX(
			"ChannelIndex", "ColumnKey.Label.ChannelIndex"), COL_DATA("Data", "ColumnKey.Label.Data"), COL_FRAME_TYPE("FrameType", "ColumnKey.Label.FrameType"), COL_CAN_ID("CanId",
			"ColumnKey.Label.CanId"), COL_ADDITIONAL_DATA("AdditionalData", "ColumnKey.Label.AdditionalData"), COL_TM_MSG("Message", "ColumnKey.Label.Message"), COL_DLC("DLC",
					"ColumnKey.Label.DLC"), COL_DIRECTION("Direction", "ColumnKey.Label.Direction"), COL_MASK("Mask", "ColumnKey.Label.Mask"), COL_PROTOCOL("Protocol",
							"ColumnKey.Label.Protocol"), COL_ECU_ID("EcuId", "ColumnKey.Label.EcuId"), COL_LIN_ID("LinId", "ColumnKey.Label.LinId"), COL_STATUS("Status",
									"ColumnKey.Label.Status"), COL_MOSTTYPE("MOSTType", "ColumnKey.Label.MOSTType"), COL_SLOT_ID("Slot",
											"ColumnKey.Label.Slot"), COL_CYCLE_COUNT("CycleCount", "ColumnKey.Label.CycleCount"), COL_DAQ("DAQ", "ColumnKey.Label.DAQ"), COL_ODT("ODT",
													"ColumnKey.Label.ODT"), COL_PACKETTYPE("PacketType", "ColumnKey.Label.PacketType"), COL_CAN_PAYLOAD_LEN("CANPayloadLen",
															"ColumnKey.Label.CANPayloadLen");

	/**
	 * Filled in the static block after all constants exist. Ids must be unique, because a
	 * duplicate would let the later constant overwrite the earlier one in the map.
	 */
	private static final Map<String, ColumnKey> keyMap = new HashMap<>();

	static {
		for (ColumnKey k : ColumnKey.values()) {
			keyMap.put(k.id, k);
		}
	}

	/**
	 * Matching is exact and case-sensitive, e.g. "CanId" gives COL_CAN_ID while "canid" gives
	 * UNDEF; a null key also gives UNDEF, since HashMap accepts null lookups.
	 */
	public static ColumnKey fromString(String key) {
		if (keyMap.containsKey(key)) {
			return keyMap.get(key);
		} else {
			return ColumnKey.UNDEF;
		}
	}

	/**
	 * Unknown ids give an empty label instead of a bundle lookup, the same result as calling
	 * getLabel on UNDEF.
	 */
	static String getColumnLabel(String col) {
		ColumnKey key = fromString(col);
		if (key.equals(ColumnKey.UNDEF)) {
			return "";
		} else {
			return key.getLabel();
		}
	}

	private final String id;
	private final String bundleKey;

	ColumnKey(String id, String bundleKey) {
		this.id = id;
		this.bundleKey = bundleKey;
	}

	/**
	 * Returns the id, so a constant's string form can be turned back into the same constant by
	 * fromString.
	 */
	@Override
	public String toString() {
		return id;
	}

	/**
	 * The bundle is read on every call. UNDEF returns early, so it never needs a bundle entry.
	 */
	public String getLabel() {
		if (this.equals(ColumnKey.UNDEF)) {
			return "";
		} else {
			return NbBundle.getMessage(ColumnKey.class, bundleKey);
		}
	}
}
