/*
 * Names the four value types of a signal with their XML strings, with a reverse lookup and JiBX
 * serialization hooks; Signal treats an unset type as SIGNED.
 */
package de.braveto.bpng.client.config.model.globals;

import org.jibx.runtime.JiBXException;

@SuppressWarnings("ALL")
public enum SignalValueType {

	UNSIGNED("unsigned"),
	SIGNED("signed"),
	FLOAT("float"),
	DOUBLE("double");
	
	private final String value;
	
	SignalValueType(String v) {
		value = v;
	}
	
	public String xmlValue() {
		return value;
	}
	
	/**
	 * Exact, case-sensitive match; an unknown string such as "int" gives null.
	 */
	public static SignalValueType convert(String v) {
		for (SignalValueType c : SignalValueType.values()) {
			if (c.xmlValue().equals(v)) {
				return c;
			}
		}
		return null;
	}
	
	public static String _jibx_serialize(SignalValueType svt) {
		return JiBX_binding_v01MungeAdapter._de_braveto_bpng_client_config_model_globals_SignalValueType_jibx_serialize(svt);
	}
	
	public static SignalValueType _jibx_deserialize(String item) throws JiBXException {
		return JiBX_binding_v01MungeAdapter._de_braveto_bpng_client_config_model_globals_SignalValueType_jibx_deserialize(item);
	}
}
