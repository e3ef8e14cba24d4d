/*
 * Maps time units between their XML text, their integer a2l code and a readable interval; convert
 * and findTimeUnitFromA2LInt look a unit up by either key, getTime formats a cycle count, and the
 * _jibx methods hand XML conversion to a binding adapter.
 */
package de.braveto.bpng.client.ccpxcp.model.measurement;

import java.util.ResourceBundle;

import org.jibx.runtime.JiBXException;

public enum TimeUnitT {
    _1_NS("1NS", 0, "ns", 1),
    _10_NS("10NS", 1, "ns", 10),
    _100_NS("100NS", 2, "ns", 100),
    _1_US("1US", 3, "µs", 1),
    _10_US("10US", 4, "µs", 10),
    _100_US("100US", 5, "µs", 100),
    _1_MS("1MS", 6, "ms", 1),
    _10_MS("10MS", 7, "ms", 10),
    _100_MS("100MS", 8, "ms", 100),
    _1_S("1S", 9, "s", 1),
    _1_PS("1PS", 10, "ps", 1),
    _10_PS("10PS", 11, "ps", 10),
    _100_PS("100PS", 12, "ps", 100);
    
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(
            TimeUnitT.class.getPackage().getName().replace(".", "/").concat("/Bundle"));
    
    private final String xmlValue;
    private final String unit;
    private final int scaleFactor;
    private final int a2lValue;

    /**
     * Arguments run xmlValue, a2lValue, unit, scaleFactor, so _10_US means XML "10US", code 4,
     * unit µs and a factor of 10.
     */
    TimeUnitT(String xmlValue, int a2lValue, String unit, int scaleFactor) {
        this.xmlValue = xmlValue;
        this.a2lValue = a2lValue;
        this.unit = unit;
        this.scaleFactor = scaleFactor;
    }
    
    public String xmlValue() {
        return xmlValue;
    }
    
    public static TimeUnitT findTimeUnitFromA2LInt(int a2lValue) {
        for (TimeUnitT timeUnit : values()) {
            if (timeUnit.a2lValue == a2lValue) {
                return timeUnit;
            }
        }
        // Returns null, not an exception, for codes outside 0 to 12.
        return null;
    }
    
    public static TimeUnitT convert(String v) {
        for (TimeUnitT c: TimeUnitT.values()) {
            if (c.xmlValue().equals(v)) {
                return c;
            }
        }
        return null;
    }

    public String getTime(int timeCycle) {
        // The cycle is multiplied by the unit's factor: with _10_MS a cycle of 5 gives "50 ms"; a
        // cycle of zero gives the bundle's nonDeterministic text.
        final int interval = timeCycle * scaleFactor;
        if (interval == 0) {
            return BUNDLE.getString("TimeUnitT.nonDeterministic");
        } else {
            return String.format("%d %s", interval, unit);
        }
    }

    static public String _jibx_serialize(TimeUnitT value) {
        return JiBX_binding_v00MungeAdapter._de_braveto_bpng_client_ccpxcp_model_measurement_TimeUnitT_jibx_serialize(value);
    }

    static public TimeUnitT _jibx_deserialize(String value) throws JiBXException{
        return JiBX_binding_v00MungeAdapter._de_braveto_bpng_client_ccpxcp_model_measurement_TimeUnitT_jibx_deserialize(value);
    }
}
