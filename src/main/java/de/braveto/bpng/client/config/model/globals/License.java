/*
 * Lists the licensable features as enum constants, each tied to the exact string used for it in
 * XML. It adds a lookup from that string back to the constant, plus static hooks through which
 * JiBX serializes and deserializes a license via a binding adapter.
 */
package de.braveto.bpng.client.config.model.globals;

import org.jibx.runtime.JiBXException;

@SuppressWarnings("ALL")
public enum License {

	B_P2_CAMERA("bP2Camera"),
	DLT_BMW_LOG("dltBMWLog"),
	RC_MONITOR("rcMonitor"),
	TRIGGER("trigger"),
	CCP("CCP"),
	XCP("XCP"),
	WLAN("wlan"),
	GPS("gps"),
	ECL("ecl"),
	SPY_MODE("spyMode"),
	ESO_TRACE("esoTrace"),
	CLASSIFICATION("classification"),
	COMPLEX_FILTER("complexFilter"),
	FDA_COMPLEX_FILTER("fdaComplexFilter"),
	TERMINAL("terminal"),
	TERMINAL_LIGHT("terminalLight"),
	ONLINE_STREAMING("onlineStreaming"),
	WEB_APP("webApp"),
	MOS_T150_STREAMING("MOST150Streaming");
	
	private final String value;
	
	License(String v) {
		value = v;
	}
	
	public String xmlValue() {
		return value;
	}
	
	/**
	 * Linear, case-sensitive search: "CCP" gives CCP, but "ccp" gives null, as do null and any
	 * unknown string.
	 */
	public static License convert(String v) {
		for (License c : License.values()) {
			if (c.xmlValue().equals(v)) {
				return c;
			}
		}
		return null;
	}
	
	public static String _jibx_serialize(License license) {
		return JiBX_binding_v01MungeAdapter._de_braveto_bpng_client_config_model_globals_License_jibx_serialize(license);
	}
	
	public static License _jibx_deserialize(String item) throws JiBXException {
		return JiBX_binding_v01MungeAdapter._de_braveto_bpng_client_config_model_globals_License_jibx_deserialize(item);
	}
}
