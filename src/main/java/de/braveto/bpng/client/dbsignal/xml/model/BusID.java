/*
 * Enum of bus types, each pairing the text used in XML with a display text localized through
 * NetBeans resource bundles. Lookup accepts either form, and the JiBX serialize and deserialize
 * hooks hand off to a generated adapter.
 */
package de.braveto.bpng.client.dbsignal.xml.model;

import org.jibx.runtime.JiBXException;
import org.openide.util.NbBundle;

public enum BusID {

    /**
     * Display texts are fetched from the bundle while the enum class initializes, so a missing
     * bundle key fails there and leaves no constant usable.
     */
    ANALOG("Analog", NbBundle.getMessage(BusID.class, "BusID.Analog.display.text")),
    CAMERA("Camera", NbBundle.getMessage(BusID.class, "BusID.Camera.display.text")),
    CAN("CAN", NbBundle.getMessage(BusID.class, "BusID.CAN.display.text")),
    CCP_XCP("CCP_XCP", NbBundle.getMessage(BusID.class, "BusID.CCP_XCP.display.text")),
    ETHERNET("Ethernet", NbBundle.getMessage(BusID.class, "BusID.Ethernet.display.text")),
    FLEX_RAY("FlexRay", NbBundle.getMessage(BusID.class, "BusID.FlexRay.display.text")),
    GPIO("GPIO", NbBundle.getMessage(BusID.class, "BusID.GPIO.display.text")),
    LIN("LIN", NbBundle.getMessage(BusID.class, "BusID.LIN.display.text")),
    MOST_25("MOST25", NbBundle.getMessage(BusID.class, "BusID.MOST25.display.text")),
    MOST_150("MOST150", NbBundle.getMessage(BusID.class, "BusID.MOST150.display.text")),
    SERIAL("Serial", NbBundle.getMessage(BusID.class, "BusID.Serial.display.text")),
    LOGGER_INTERN("LoggerIntern", NbBundle.getMessage(BusID.class, "BusID.loggerIntern.display.text")),
    GPS("GPS", NbBundle.getMessage(BusID.class, "BusID.GPS.display.text")),
    MII("MII", NbBundle.getMessage(BusID.class, "BusID.MII.display.text")),;

    private final String displayValue;

    private final String value;

    BusID(String v, String displayValue) {
        value = v;
        this.displayValue = displayValue;
    }

    public String xmlValue() {
        return value;
    }

    /**
     * Checks each constant in declaration order, first against its XML value and then against its
     * display text, and returns the first hit; unmatched or null input yields null. For example,
     * "FlexRay" finds FLEX_RAY, and so does its localized display text.
     */
    public static BusID convert(String v) {
        for (BusID inst : values()) {
            if (inst.xmlValue().equals(v) || inst.displayString().equals(v)) {
                return inst;
            }
        }
        return null;
    }

    public String displayString() {
        return displayValue;
    }

    public static String _jibx_serialize(BusID postMapSerializationFormat) {
        return JiBX_binding_v01MungeAdapter._de_braveto_bpng_client_dbsignal_xml_model_BusID_jibx_serialize(postMapSerializationFormat);
    }

    public static BusID _jibx_deserialize(String preUnmapDeserializedString) throws JiBXException {
        return JiBX_binding_v01MungeAdapter._de_braveto_bpng_client_dbsignal_xml_model_BusID_jibx_deserialize(preUnmapDeserializedString);
    }
}
