package de.braveto.bpng.client.config.model.globals;

import org.jibx.runtime.JiBXException;

/**
 * The Enum FlexRayType.
 */
public enum FlexRayType {
	/**
	 * These strings are the exact XML text; convert matches them case-sensitively.
	 */
	STATIC("static"), DYNAMIC("dynamic");

	private final String value;

	/**
	 * Creates a new enum instance.
	 * 
	 * @param value a value
	 */
	private FlexRayType(String value) {
		this.value = value;
	}

	/**
	 * Returns the XML text of this constant, which is also the key convert searches for.
	 */
	public String xmlValue() {
		return this.value;
	}

    /**
     * Maps an xml value to the corresponding enum value.
     *
     * @param value an xml value
     *
     * @return the mapped enum value (or null if no matching enum exists)
     */

	public static FlexRayType convert(String value) {
		// Exact match; null or unknown input yields null.
		for (FlexRayType inst : FlexRayType.values()) {
			if (inst.xmlValue().equals(value)) {
				return inst;
			}
		}
		return null;
	}

	/**
	 * Converts an enum value to it's XML representation.
	 * 
	 * @param instance instance to serialize
	 * 
	 * @return serialized representation
	 * 
	 */
	public static String _jibx_serialize(FlexRayType instance) {
		return JiBX_binding_v01MungeAdapter._de_braveto_bpng_client_config_model_globals_FlexRayType_jibx_serialize(instance);
	}

	/**
	 * Converts a string representation of an enum instance.
	 * 
	 * @param value string to deserialize
	 * 
	 * @return deserialized instance
	 * 
	 */
	public static FlexRayType _jibx_deserialize(String value)
			throws JiBXException {
		// Delegates to the generated adapter, which may throw JiBXException on unmapped input.
		return JiBX_binding_v01MungeAdapter._de_braveto_bpng_client_config_model_globals_FlexRayType_jibx_deserialize(value);
	}
}
