package de.braveto.bpng.client.log.global;

import java.util.ArrayList;
import java.util.List;

import org.openide.util.NbBundle;

/**
 * Edges a digital input detects.
 */
public enum DigitalInEdgeType {
    RISING("rising", NbBundle.getMessage(DigitalInEdgeType.class, "DigitalInEdgeType.rising")),
    FALLING("falling", NbBundle.getMessage(DigitalInEdgeType.class, "DigitalInEdgeType.falling")),
    BOTH("both", NbBundle.getMessage(DigitalInEdgeType.class, "DigitalInEdgeType.both"));

    private final String value;
    private final String displayName;

    private DigitalInEdgeType(String value, String displayName) {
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
    public static DigitalInEdgeType convert(String value) {
        for (DigitalInEdgeType inst : DigitalInEdgeType.values()) {
            if (inst.xmlValue().equals(value)) {
                return inst;
            }
        }
        return null;
    }

    /**
     * Matches the text produced by toString(); null or unknown input gives null.
     */
    public static DigitalInEdgeType fromString(String displayName) {
        for (DigitalInEdgeType inst : DigitalInEdgeType.values()) {
            if (inst.toString().equals(displayName)) {
                return inst;
            }
        }
        return null;
    }

    /**
     * Converts XML values, in their order; values convert does not know are left out.
     */
    public static List<DigitalInEdgeType> toEdgeTypeList(List<String> xmlValues) {
        List<DigitalInEdgeType> result = new ArrayList<>();
        for (String xmlValue : xmlValues) {
            DigitalInEdgeType inst = convert(xmlValue);
            if (inst != null) {
                result.add(inst);
            }
        }
        return result;
    }

    public static String _jibx_serialize(de.braveto.bpng.client.log.global.DigitalInEdgeType object) {
            return de.braveto.bpng.client.log.global.filter.JiBX_bindingEthernetFilter_v01MungeAdapter._de_braveto_bpng_client_log_global_DigitalInEdgeType_jibx_serialize(object);
    }

    public static de.braveto.bpng.client.log.global.DigitalInEdgeType _jibx_deserialize(String text) throws org.jibx.runtime.JiBXException {
            return de.braveto.bpng.client.log.global.filter.JiBX_bindingEthernetFilter_v01MungeAdapter._de_braveto_bpng_client_log_global_DigitalInEdgeType_jibx_deserialize(text);
    }
}
