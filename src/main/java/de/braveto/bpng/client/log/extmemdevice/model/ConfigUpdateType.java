/*
 * Enumerates the config update modes, each pairing an XML token with localised display text.
 * getValues picks the choices offered for a given product and config version. convert maps either
 * form back to a constant, and the _jibx_ methods forward serialization to the binding adapter.
 */
package de.braveto.bpng.client.log.extmemdevice.model;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.log.extmemdevice.JiBX_bindingMungeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.jibx.runtime.JiBXException;
import org.openide.util.NbBundle;

public enum ConfigUpdateType {

    /**
     * The constructor strings are the XML tokens; toString returns display text instead.
     */
    USER("user"), AUTO("auto"), TEMP("temp"), OFF("off");
    private final String value;

    /**
     * Builds the list in a fixed order: USER only for products with a rotary push-button menu,
     * AUTO always, TEMP from 8.7.0 and OFF from 8.6.5. Example: a product without that menu at
     * 8.6.5 gets [AUTO, OFF], and at 8.7.0 it gets [AUTO, TEMP, OFF].
     */
    public static List<ConfigUpdateType> getValues(ConfigVariant configVariant) {
        List<ConfigUpdateType> result = new ArrayList<>();
        if (configVariant.getProduct().hasRotaryPushButtonMenu()) {
            result.add(USER);
        }
        result.add(AUTO);
        if (configVariant.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_7_0)) {
            result.add(TEMP);
        }
        if (configVariant.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_6_5)) {
            result.add(OFF);
        }
        return result;
    }

    ConfigUpdateType(String v) {
        value = v;
    }

    public String xmlValue() {
        return value;
    }

    /**
     * Matches either the XML token or the localised text and returns the first constant that fits.
     * A null or unknown string gives null, because equals(null) is false.
     */
    public static ConfigUpdateType convert(String v) {
        for (ConfigUpdateType inst : values()) {
            if (inst.xmlValue().equals(v) || inst.toString().equals(v)) {
                return inst;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        switch (this) {
            case USER:
                return NbBundle.getMessage(ConfigUpdateType.class, "ConfigUpdateType.user.text");
            case AUTO:
                return NbBundle.getMessage(ConfigUpdateType.class, "ConfigUpdateType.auto.text");
            case TEMP:
                return NbBundle.getMessage(ConfigUpdateType.class, "ConfigUpdateType.temp.text");
            case OFF:
                return NbBundle.getMessage(ConfigUpdateType.class, "ConfigUpdateType.off.text");
            // Not reached for the four constants, but a return is still needed after the switch.
            default:
                return "";
        }
    }

    /**
     * Both hooks forward to the adapter's ConfigUpdateType conversions; deserialization can throw
     * JiBXException.
     */
    public static String _jibx_serialize(ConfigUpdateType value) {
        return JiBX_bindingMungeAdapter._de_braveto_bpng_client_log_extmemdevice_model_ConfigUpdateType_jibx_serialize(value);
    }

    public static ConfigUpdateType _jibx_deserialize(String value) throws JiBXException {
        return JiBX_bindingMungeAdapter._de_braveto_bpng_client_log_extmemdevice_model_ConfigUpdateType_jibx_deserialize(value);
    }
}
