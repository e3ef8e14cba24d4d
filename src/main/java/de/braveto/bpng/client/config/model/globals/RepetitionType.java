/*
 * Enumerates the allowed repetition counts, the powers of two from 1 to 64, each with its XML
 * string, plus a reverse lookup and JiBX serialization hooks.
 */
package de.braveto.bpng.client.config.model.globals;

import org.jibx.runtime.JiBXException;

@SuppressWarnings("ALL")
public enum RepetitionType {

    /**
     * The names start with an underscore because Java identifiers cannot begin with a digit.
     */
    _1("1"),
    _2("2"),
    _4("4"),
    _8("8"),
    _16("16"),
    _32("32"),
    _64("64");
    
    private final String value;
    
    RepetitionType(String v) {
        value = v;
    }
    
    public String xmlValue() {
        return value;
    }
    
    /**
     * Returns null for any string outside the list, for example "3" or " 4".
     */
    public static RepetitionType convert(String v) {
        for (RepetitionType c : RepetitionType.values()) {
            if (c.xmlValue().equals(v)) {
                return c;
            }
        }
        return null;
    }
    
    public static String _jibx_serialize(RepetitionType repetitionType) {
        return JiBX_binding_v01MungeAdapter._de_braveto_bpng_client_config_model_globals_RepetitionType_jibx_serialize(repetitionType);
    }
    
    public static RepetitionType _jibx_deserialize(String item) throws JiBXException {
        return JiBX_binding_v01MungeAdapter._de_braveto_bpng_client_config_model_globals_RepetitionType_jibx_deserialize(item);
    }
}
