/*
 * Maps each of the nine GPS signal constants to its dotted XML text. convert finds the constant
 * for a text by exact match and returns null otherwise, toString returns the text, and the JiBX
 * hooks hand (un-)marshalling to the binding's munge adapter.
 */
package de.braveto.bpng.client.dbsignal.xml.model;

import org.jibx.runtime.JiBXException;

public enum GpsSignalNames {

	GPS_STATUS("GPS.Status"),
	GPS_TIME("GPS.Time"),
	GPS_DATE("GPS.Date"),
	GPS_LATITUDE("GPS.Latitude"),
	GPS_LONGITUDE("GPS.Longitude"),
	GPS_SPEED("GPS.Speed"),
	GPS_COURSE("GPS.Course"),
	GPS_ALTITUDE("GPS.Altitude"),
	GPS_SATELLITES("GPS.Satellites");

	private final String value;

	GpsSignalNames(String value) {
		this.value = value;
	}

	public String xmlValue() {
		return this.value;
	}

	/**
	 * Exact, case-sensitive match: "GPS.Speed" gives GPS_SPEED, while "gps.speed" or null give
	 * null.
	 */
	public static GpsSignalNames convert(String value) {
		for (GpsSignalNames inst : values()) {
			if (inst.xmlValue().equals(value))
				return inst;
		}
		return null;
	}

	/**
	 * Returns the XML text, so a constant shows as e.g. "GPS.Latitude" where it is printed.
	 */
	@Override
	public String toString() {
		return value;
	}

	// ---------------------------------------------------------------------
	// JiBX (un-)marshalling support
	public static java.lang.String _jibx_serialize(de.braveto.bpng.client.dbsignal.xml.model.GpsSignalNames arg1) {
		return JiBX_binding_v01MungeAdapter._de_braveto_bpng_client_dbsignal_xml_model_GpsSignalNames_jibx_serialize(arg1);
	}
	
	public static de.braveto.bpng.client.dbsignal.xml.model.GpsSignalNames _jibx_deserialize(java.lang.String arg1) throws JiBXException {
		return JiBX_binding_v01MungeAdapter._de_braveto_bpng_client_dbsignal_xml_model_GpsSignalNames_jibx_deserialize(arg1);
	}
}
