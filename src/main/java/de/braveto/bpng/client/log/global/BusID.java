/*
 * Pairs each bus with the fixed name stored in the configuration and a localized display text,
 * which is loaded from the resource bundle when the enum class initializes. convert accepts either
 * form, so it works both for configuration files and for text taken from the user interface. Both
 * JiBX hooks delegate to static methods of an adapter class in the filter package.
 */
package de.braveto.bpng.client.log.global;

import org.openide.util.NbBundle;

/**
 * Bus of a channel, as written to the configuration (XML value) and shown to the user.
 */
public enum BusID {
    /**
     * Display texts are read once at class initialization and kept in final fields, so a locale
     * change at runtime does not reach them.
     */
    ANALOG("Analog", NbBundle.getMessage(BusID.class, "BusID.Analog.display.text")),
    CAMERA("Camera", NbBundle.getMessage(BusID.class, "BusID.Camera.display.text")),
    CAN("CAN", NbBundle.getMessage(BusID.class, "BusID.CAN.display.text")),
    CCP_XCP("CCP_XCP", NbBundle.getMessage(BusID.class, "BusID.CCP_XCP.display.text")),
    ETHERNET("Ethernet", NbBundle.getMessage(BusID.class, "BusID.Ethernet.display.text")),
    FLEX_RAY("FlexRay", NbBundle.getMessage(BusID.class, "BusID.FlexRay.display.text")),
    GPIO("GPIO", NbBundle.getMessage(BusID.class, "BusID.GPIO.display.text")),
    LIN("LIN", NbBundle.getMessage(BusID.class, "BusID.LIN.display.text")),
    /**
     * XML names differ from constant names, for example MOST_25 is written as MOST25 and ETHERNET
     * as Ethernet; use xmlValue, never name(), when writing the configuration.
     */
    MOST_25("MOST25", NbBundle.getMessage(BusID.class, "BusID.MOST25.display.text")),
    MOST_150("MOST150", NbBundle.getMessage(BusID.class, "BusID.MOST150.display.text")),
    SERIAL("Serial", NbBundle.getMessage(BusID.class, "BusID.Serial.display.text")),
    LOGGER_INTERN("LoggerIntern", NbBundle.getMessage(BusID.class, "BusID.loggerIntern.display.text")),
    GPS("GPS", NbBundle.getMessage(BusID.class, "BusID.GPS.display.text")),
    MII("MII", NbBundle.getMessage(BusID.class, "BusID.MII.display.text"));

    private final String value;
    private final String displayValue;

    private BusID(String value, String displayValue) {
        this.value = value;
        this.displayValue = displayValue;
    }

    public String xmlValue() {
        return value;
    }

    public String displayString() {
        return displayValue;
    }

    /**
     * Matches the XML value or the display text, both case-sensitive; null or unknown input gives
     * null.
     */
    public static BusID convert(String value) {
        for (BusID inst : values()) {
            // Constants are tried in declaration order, and the first one whose XML value or
            // display text matches wins. So if a display text equaled a later constant's XML
            // value, the earlier constant would be returned.
            if (inst.xmlValue().equals(value) || inst.displayString().equals(value)) {
                return inst;
            }
        }
        return null;
    }

    public static String _jibx_serialize(de.braveto.bpng.client.log.global.BusID object) {
            return de.braveto.bpng.client.log.global.filter.JiBX_bindingEthernetFilter_v01MungeAdapter._de_braveto_bpng_client_log_global_BusID_jibx_serialize(object);
    }

    public static de.braveto.bpng.client.log.global.BusID _jibx_deserialize(String text) throws org.jibx.runtime.JiBXException {
            return de.braveto.bpng.client.log.global.filter.JiBX_bindingEthernetFilter_v01MungeAdapter._de_braveto_bpng_client_log_global_BusID_jibx_deserialize(text);
    }
}
