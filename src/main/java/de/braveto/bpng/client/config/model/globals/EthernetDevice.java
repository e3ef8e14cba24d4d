package de.braveto.bpng.client.config.model.globals;

import de.braveto.bpng.client.configmanager.api.model.EthernetInterface;

import org.jibx.runtime.JiBXException;

/**
 * The Enum EthernetDevice.
 */
public enum EthernetDevice {
	/**
	 * These strings are the exact XML text; convert matches them case-sensitively.
	 */
	ETH0("eth0"), ETH1("eth1");

	private final String value;

	/**
	 * Creates a new enum instance.
	 * 
	 * @param value a value
	 */
	private EthernetDevice(String value) {
		this.value = value;
	}

	/**
	 * Returns the XML text of this constant, which is also the key convert searches for.
	 */
	public String xmlValue() {
		return value;
	}


    /**
     * Maps this enum value to ethernet interface enum.
     *
     * @return the mapped enum value (null if it does not exist)
     */
	public EthernetInterface getEthernetInterface() {
        // Maps by identity; the null at the end is only reached if a constant is added without a
        // branch here.
        if (ETH0 == this) {
            return EthernetInterface.ETH0;

        } else if (ETH1 == this) {
            return EthernetInterface.ETH1;
        }
        return null;

    }


    /**
     * Maps an ethernet interface enum to an ethernet device value.
     *
     * @param ethIf the ethernet interface
     *
     * @return the mapped enum value
     */
	public static EthernetDevice valueOf(EthernetInterface ethIf) {
		// Goes through the XML name, so the EthernetInterface XML names must equal these strings
		// or the result is null; a null ethIf throws NullPointerException.
		return convert(ethIf.getXmlName());
	}


    /**
     * Maps an xml value to the corresponding enum value.
     *
     * @param value an xml value
     *
     * @return the mapped enum value (or null if no matching enum exists)
     */
	public static EthernetDevice convert(String value) {
		// Exact, case-sensitive match; null or unknown input yields null.
		for (EthernetDevice inst : EthernetDevice.values()) {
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
	public static String _jibx_serialize(EthernetDevice instance) {
		return JiBX_binding_v01MungeAdapter._de_braveto_bpng_client_config_model_globals_EthernetDevice_jibx_serialize(instance);
	}

	/**
	 * Converts a string representation of an enum instance.
	 * 
	 * @param value string to deserialize
	 * 
	 * @return deserialized instance
	 * 
	 */
	public static EthernetDevice _jibx_deserialize(String value)
			throws JiBXException {
		// Delegates to the generated adapter, which may throw JiBXException on unmapped input.
		return JiBX_binding_v01MungeAdapter._de_braveto_bpng_client_config_model_globals_EthernetDevice_jibx_deserialize(value);
	}
}
