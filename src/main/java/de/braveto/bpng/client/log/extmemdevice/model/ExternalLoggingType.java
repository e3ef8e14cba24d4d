/*
 * Lists the external logging modes, each paired with the string used for it in XML, and converts
 * between the enum and its string forms. convert accepts either that XML string or the localized
 * display text from toString. The JiBX hooks hand serialization and parsing to the binding
 * adapter.
 */
package de.braveto.bpng.client.log.extmemdevice.model;

import de.braveto.bpng.client.log.extmemdevice.JiBX_bindingMungeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.jibx.runtime.JiBXException;
import org.openide.util.NbBundle;

/**
 * Enumeration of the possible external logging modes.
 */
public enum ExternalLoggingType {

    OFF("off"),
    EXT_ONLY("extOnly"),
    PARALLEL("parallel");
    
    private final String value;
    
    private ExternalLoggingType(String value) {
        this.value = value;
    }
    
    public String xmlValue() {
        return value;
    }

    /**
     * Converts string value readed from XML to enumeration entry.
     *
     * @param value string representation of value in logger configuration XML file.
     * @return instance of this enumeration for given string representation.
     */
    public static ExternalLoggingType convert(String value) {
        // Scans entries in declaration order and accepts either form, so both "extOnly" and the
        // localized label of EXT_ONLY give EXT_ONLY; null or unmatched input falls through to
        // null.
        for (ExternalLoggingType inst : ExternalLoggingType.values()) {
            if (inst.xmlValue().equals(value) || inst.toString().equals(value)) {
                return inst;
            }
        }
        return null;
    }
    
    @Override
    public String toString() {
        // Labels come from the message bundle, so the toString match in convert depends on the
        // texts of the current locale.
        switch (this) {
            case PARALLEL:
                return NbBundle.getMessage(ConfigUpdateType.class, "ExternalLoggingType.parallel.text");
            case EXT_ONLY:
                return NbBundle.getMessage(ConfigUpdateType.class, "ExternalLoggingType.extOnly.text");
            case OFF:
                return NbBundle.getMessage(ConfigUpdateType.class, "ExternalLoggingType.off.text");
        }
        return "";
    }

    /**
     * @return List of possible Values Without PARALLEL
     */
    public static List<ExternalLoggingType> getValueList() {
        // A new list is built on each call, so a caller may change it without affecting later
        // calls.
        List<ExternalLoggingType> retVal = new ArrayList<ExternalLoggingType>();
        retVal.add(OFF);
        retVal.add(EXT_ONLY);
        return retVal;
    }

    public static String _jibx_serialize(ExternalLoggingType ucw)
    {
        // Both JiBX hooks delegate to the binding adapter and add no logic of their own.
        return JiBX_bindingMungeAdapter._de_braveto_bpng_client_log_extmemdevice_model_ExternalLoggingType_jibx_serialize(ucw);
    }

    public static ExternalLoggingType _jibx_deserialize(String key) throws JiBXException
    {
        return JiBX_bindingMungeAdapter._de_braveto_bpng_client_log_extmemdevice_model_ExternalLoggingType_jibx_deserialize(key);
    }
}
