/*
 * Lists the two FlexRay slot types with their XML text; convert maps text back to a constant, and
 * the JiBX hooks hand (un-)marshalling to the binding's munge adapter.
 */
package de.braveto.bpng.client.dbsignal.xml.model;

import org.jibx.runtime.JiBXException;

public enum FlexRayType {

	STATIC("static"), DYNAMIC("dynamic");

	private final String value;

	FlexRayType(String value) {
		this.value = value;
	}

	public String xmlValue() {
		return this.value;
	}

	/**
	 * Case-sensitive linear search: "static" gives STATIC, while "Static" or null give null.
	 */
	public static FlexRayType convert(String value) {
		for (FlexRayType inst : values()) {
			if (inst.xmlValue().equals(value))
				return inst;
		}
		return null;
	}

	// ---------------------------------------------------------------------
	// JiBX (un-)marshalling support
	public static java.lang.String _jibx_serialize(de.braveto.bpng.client.dbsignal.xml.model.FlexRayType arg1) {
		return JiBX_binding_v01MungeAdapter._de_braveto_bpng_client_dbsignal_xml_model_FlexRayType_jibx_serialize(arg1);
	}
	
	public static de.braveto.bpng.client.dbsignal.xml.model.FlexRayType _jibx_deserialize(java.lang.String arg1) throws JiBXException {
		return JiBX_binding_v01MungeAdapter._de_braveto_bpng_client_dbsignal_xml_model_FlexRayType_jibx_deserialize(arg1);
	}
}
