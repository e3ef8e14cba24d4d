package de.braveto.bpng.client.log.global;

import java.util.ArrayList;
import java.util.List;

import org.openide.util.NbBundle;

/**
 * Working mode of a digital input: sampling at a fixed interval or detecting edges.
 */
public enum DigitalInMode {
    EDGEDETECTION("edge detection", NbBundle.getMessage(DigitalInMode.class, "DigitalInMode.edgeDetection")),
    TIMINGMODE("timing mode", NbBundle.getMessage(DigitalInMode.class, "DigitalInMode.timingMode"));

    private final String value;
    private final String displayName;

    private DigitalInMode(String value, String displayName) {
        this.value = value;
        this.displayName = displayName;
    }

    public String xmlValue() {
        return value;
    }

    /**
     * The localized name; it is not the XML value.
     */
    @Override
    public String toString() {
        return displayName;
    }

    /**
     * Exact, case-sensitive match on the XML value; null or unknown input gives null.
     */
    public static DigitalInMode convert(String value) {
        for (DigitalInMode inst : DigitalInMode.values()) {
            if (inst.xmlValue().equals(value)) {
                return inst;
            }
        }
        return null;
    }

    /**
     * Matches the text produced by toString(); null or unknown input gives null.
     */
    public static DigitalInMode fromString(String displayName) {
        for (DigitalInMode inst : DigitalInMode.values()) {
            if (inst.toString().equals(displayName)) {
                return inst;
            }
        }
        return null;
    }

    /**
     * Converts XML values, in their order; values convert does not know are left out.
     */
    public static List<DigitalInMode> toModeList(List<String> xmlValues) {
        List<DigitalInMode> result = new ArrayList<>();
        for (String xmlValue : xmlValues) {
            DigitalInMode inst = convert(xmlValue);
            if (inst != null) {
                result.add(inst);
            }
        }
        return result;
    }

    public static String _jibx_serialize(de.braveto.bpng.client.log.global.DigitalInMode object) {
            return de.braveto.bpng.client.log.global.filter.JiBX_bindingEthernetFilter_v01MungeAdapter._de_braveto_bpng_client_log_global_DigitalInMode_jibx_serialize(object);
    }

    public static de.braveto.bpng.client.log.global.DigitalInMode _jibx_deserialize(String text) throws org.jibx.runtime.JiBXException {
            return de.braveto.bpng.client.log.global.filter.JiBX_bindingEthernetFilter_v01MungeAdapter._de_braveto_bpng_client_log_global_DigitalInMode_jibx_deserialize(text);
    }
}
