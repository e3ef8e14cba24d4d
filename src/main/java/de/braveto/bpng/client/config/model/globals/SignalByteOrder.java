/*
 * Names the two byte orders a signal can use, each bound to its XML string, with a reverse lookup
 * and JiBX serialization hooks; Signal falls back to BIG_ENDIAN when none is set.
 */
package de.braveto.bpng.client.config.model.globals;

import org.jibx.runtime.JiBXException;

@SuppressWarnings("ALL")
public enum SignalByteOrder {

	LITTLE_ENDIAN("littleEndian"),
	BIG_ENDIAN("bigEndian");
	
	private final String value;
	
	SignalByteOrder(String v) {
		value = v;
	}
	
	public String xmlValue() {
		return value;
	}
	
	/**
	 * The match is exact, so "BigEndian" or null yields null.
	 */
	public static SignalByteOrder convert(String v) {
		for (SignalByteOrder c : SignalByteOrder.values()) {
			if (c.xmlValue().equals(v)) {
				return c;
			}
		}
		return null;
	}
	
	public static String _jibx_serialize(SignalByteOrder signalByteOrder) {
		return JiBX_binding_v01MungeAdapter._de_braveto_bpng_client_config_model_globals_SignalByteOrder_jibx_serialize(signalByteOrder);
	}
	
	public static SignalByteOrder _jibx_deserialize(String item) throws JiBXException {
		return JiBX_binding_v01MungeAdapter._de_braveto_bpng_client_config_model_globals_SignalByteOrder_jibx_deserialize(item);
	}
}
