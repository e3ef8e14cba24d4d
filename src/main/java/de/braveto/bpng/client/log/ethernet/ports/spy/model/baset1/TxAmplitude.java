package de.braveto.bpng.client.log.ethernet.ports.spy.model.baset1;

import de.braveto.bpng.client.log.ethernet.ports.fpgae.model.JiBX_bindingMungeAdapter;

import org.jibx.runtime.JiBXException;

/**
 * List of tx amplitudes to choose.
 */
public enum TxAmplitude {
    AMPL_500("500"), AMPL_750("750"), AMPL_1000("1000"), AMPL_1250("1250");

    private final String xmlValue;

    /**
     * Converts an XML value to the corresponding constant.
     * 
     * @param xmlValue
     *            XML value
     * @return Corresponding TxAmplitude, or null if no match
     */
    public static TxAmplitude convert(final String xmlValue) {
        for (final TxAmplitude mode : values()) {
            if (mode.xmlValue().equals(xmlValue)) {
                return mode;
            }
        }
        return null;
    }

    /**
     * Constructor that associates an XML value.
     * 
     * @param xmlValue
     *            XML value
     */
    private TxAmplitude(final String xmlValue) {
        this.xmlValue = xmlValue;
    }

    /**
     * Gets the XML value.
     * 
     * @return XML value
     */
    public String xmlValue() {
        return xmlValue;
    }

    /**
     * String conversion gives the XML value.
     * 
     * @return XML value
     */
    @Override
    public String toString() {
        return xmlValue + "";
    }

    /**
     * Serialization method that derives an XML value from the constant. This is used by JiBX binding.
     * 
     * @param object
     *            constant
     * @return XML value
     */
    public static String _jibx_serialize(final TxAmplitude object) {
        return JiBX_bindingMungeAdapter._de_braveto_bpng_client_log_ethernet_ports_spy_model_baset1_TxAmplitude_jibx_serialize(
                object);
    }

    /**
     * Deserialization method that derives a tx amplitude from an XML value. This is used by JiBX binding.
     * 
     * @param value
     *            XML value
     * @return tx amplitude constant
     * @throws JiBXException
     */
    public static TxAmplitude _jibx_deserialize(final String value) throws JiBXException {
        return JiBX_bindingMungeAdapter
                ._de_braveto_bpng_client_log_ethernet_ports_spy_model_baset1_TxAmplitude_jibx_deserialize(value);
    }
}
