/*
 * Lists the bus kinds a signal can belong to, each with a fixed XML value and a localized display
 * string. convert maps either form back to a constant, and the two JiBX hooks delegate to a
 * binding adapter for reading and writing XML.
 */
package de.braveto.bpng.client.config.model.globals;

import org.jibx.runtime.JiBXException;
import org.openide.util.NbBundle;

public enum BusID {

	ANALOG("Analog"),

	CAMERA("Camera"),

	CAN("CAN"),

	CCP_XCP("CCP_XCP"),

	ETHERNET("Ethernet"),

	FLEX_RAY("FlexRay"),

	GPIO("GPIO"),

	LIN("LIN"),

	MOST_25("MOST25"),

	MOST_50("MOST50"),

	MOST_150("MOST150"),

	SERIAL("Serial");
	private final String value;

	BusID(String v) {
		value = v;
	}

	public String xmlValue() {
		return value;
	}

	/**
	 * Accepts either the XML value or the bundle display text; an unknown string or null returns
	 * null. Example: "FlexRay" gives FLEX_RAY.
	 */
	public static BusID convert(String v) {
		for (BusID c: BusID.values()) {
			if (c.xmlValue().equals(v) || c.displayString().equals(v)) {
				return c;
			}
		}
		return null;
	}

	/**
	 * Each constant has its own bundle key; no current constant reaches the default branch.
	 */
	public String displayString(){
		switch(this) {
			case ANALOG:
				return NbBundle.getMessage(BusID.class, "BusID.Analog.display.text");
			case CAMERA:
				return NbBundle.getMessage(BusID.class, "BusID.Camera.display.text");
			case CAN:
				return NbBundle.getMessage(BusID.class, "BusID.CAN.display.text");
			case CCP_XCP:
				return NbBundle.getMessage(BusID.class, "BusID.CCP_XCP.display.text");
			case ETHERNET:
				return NbBundle.getMessage(BusID.class, "BusID.Ethernet.display.text");
			case FLEX_RAY:
				return NbBundle.getMessage(BusID.class, "BusID.FlexRay.display.text");
			case GPIO:
				return NbBundle.getMessage(BusID.class, "BusID.GPIO.display.text");
			case LIN:
				return NbBundle.getMessage(BusID.class, "BusID.LIN.display.text");
			case MOST_150:
				return NbBundle.getMessage(BusID.class, "BusID.MOST150.display.text");
			case MOST_25:
				return NbBundle.getMessage(BusID.class, "BusID.MOST25.display.text");
			case MOST_50:
				return NbBundle.getMessage(BusID.class, "BusID.MOST50.display.text");
			case SERIAL:
				return NbBundle.getMessage(BusID.class, "BusID.Serial.display.text");
			default:
				return "";
		}
	}
	
	/**
	 * Both JiBX hooks only forward to the adapter, and deserialize passes on any JiBXException it
	 * throws.
	 */
	public static String _jibx_serialize(BusID v) {
		return de.braveto.bpng.client.config.model.globals.JiBX_binding_v01MungeAdapter._de_braveto_bpng_client_config_model_globals_BusID_jibx_serialize(v);
	}
	
	public static BusID _jibx_deserialize(String v) throws JiBXException {
		return de.braveto.bpng.client.config.model.globals.JiBX_binding_v01MungeAdapter._de_braveto_bpng_client_config_model_globals_BusID_jibx_deserialize(v);
	}
}
