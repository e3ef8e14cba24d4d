/*
 * Lists the two NAS modes, each paired with the token used in XML. toString gives localized
 * display text, while xmlValue and the JiBX helpers handle the XML form.
 */
package de.braveto.bpng.client.log.nas.model;

import de.braveto.bpng.client.log.nas.JiBX_binding_01MungeAdapter;

import org.jibx.runtime.JiBXException;
import org.openide.util.NbBundle;

public enum NasMode {

	COLLECTOR("collector"),
	DOWNLOAD_STATION("download_station");
	
	private final String value;

	private NasMode(String v) {
		value = v;
	}

	public String xmlValue() {
		return value;
	}

	/**
	 * Returns null for an unknown or null token, for example "foo", whereas _jibx_deserialize
	 * throws in that case.
	 */
	public static NasMode convert(String v) {
		for (NasMode a : NasMode.values()) {
			if (a.xmlValue().equals(v)) {
				return a;
			}
		}
		return null;
	}
	
	@Override
	public String toString() {
		switch(this){
			case COLLECTOR:
				return NbBundle.getMessage(NasMode.class, "NasMode.collector.text");
			case DOWNLOAD_STATION:
				return NbBundle.getMessage(NasMode.class, "NasMode.downloadStation.text");
			default:	
				return "";
		}
	}
	
	// binding
	public static String _jibx_serialize(NasMode object) {
		return JiBX_binding_01MungeAdapter._de_braveto_bpng_client_log_nas_model_NasMode_jibx_serialize(object);
	}
	
	/**
	 * Returns null for null input and throws JiBXException for an unknown token.
	 */
	public static NasMode _jibx_deserialize(String value) throws JiBXException {
		return JiBX_binding_01MungeAdapter._de_braveto_bpng_client_log_nas_model_NasMode_jibx_deserialize(value);
	}	
	
}
