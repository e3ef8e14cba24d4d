package de.braveto.bpng.client.log.global;

import de.braveto.bpng.client.log.global.filter.JiBX_bindingEthernetFilter_v01MungeAdapter;

import org.jibx.runtime.JiBXException;

/**
 * CAN transceiver type enumeration.
 */
public enum TransceiverType {

    /**
     * High speed transceiver type.
     */
    HIGH_SPEED("highSpeed", "CAN-HS"),

    /**
     * Low speed transceiver type.
     */
    LOW_SPEED("lowSpeed", "CAN-LS");

    /**
     * XML form, e.g. "highSpeed"; this is what convert() expects, not the "CAN-HS" display name.
     */
    private final String value;
    private final String displayName;

    private TransceiverType(final String value, final String displayName) {
        this.value = value;
        this.displayName = displayName;
    }

    public String xmlValue() {
        return this.value;
    }
    
        /**
     * @param arg1 the value to convert
     * @return the converted string value
     */
    public static java.lang.String _jibx_serialize(TransceiverType arg1) {
        // Delegates to the binding adapter so the stored form stays tied to the JiBX binding.
        return JiBX_bindingEthernetFilter_v01MungeAdapter
                ._de_braveto_bpng_client_log_global_TransceiverType_jibx_serialize(arg1);
    }

    /**
     * @param arg1 the string value to convert
     * @return the converted value
     */
    public static TransceiverType _jibx_deserialize(java.lang.String arg1)
                throws JiBXException {
        return JiBX_bindingEthernetFilter_v01MungeAdapter
                ._de_braveto_bpng_client_log_global_TransceiverType_jibx_deserialize(arg1);
    }

    /**
     * Exact match on the XML value; passing a display name such as "CAN-LS" returns null.
     */
    public static TransceiverType convert(final String value) {
        for (final TransceiverType inst : TransceiverType.values()) {
            if (inst.xmlValue().equals(value)) {
                return inst;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        // Display text only; it cannot be read back through convert().
        return displayName;
    }
}
