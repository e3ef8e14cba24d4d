/*
 * Lists the four transmit amplitude settings. Each is stored in XML as its number in text, and
 * toString returns that same text.
 */
package de.braveto.bpng.client.log.ethernetspy.model.baset1;

import de.braveto.bpng.client.log.ethernet.ports.model.JiBX_bindingMungeAdapter;

import org.jibx.runtime.JiBXException;

public enum TxAmplitude {
	
	AMPL_500("500"),
	AMPL_750("750"),
	AMPL_1000("1000"),
	AMPL_1250("1250");
	
	private final String xmlValue;

	/**
	 * Matches the text exactly: "750" gives AMPL_750, while "800", "0750" or null give null.
	 */
	public static TxAmplitude convert(String xmlValue) {
		for (TxAmplitude mode : TxAmplitude.values()) {
			if (mode.xmlValue().equals(xmlValue)) {
				return mode;
			}
		}
		return null;
	}
	
	private TxAmplitude(String xmlValue) {
		this.xmlValue = xmlValue;
	}
	
	public String xmlValue() {
		return xmlValue;
	}
	
	@Override
	public String toString() {
		return xmlValue + "";
	}
	
	/**
	 * Serialization in both directions is passed to the shared adapter class.
	 */
	public static String _jibx_serialize(TxAmplitude value) {
		return JiBX_bindingMungeAdapter._de_braveto_bpng_client_log_ethernetspy_model_baset1_TxAmplitude_jibx_serialize(value);
	}
	
	public static TxAmplitude _jibx_deserialize(String value) throws JiBXException {
		return JiBX_bindingMungeAdapter._de_braveto_bpng_client_log_ethernetspy_model_baset1_TxAmplitude_jibx_deserialize(value);
	}
}
