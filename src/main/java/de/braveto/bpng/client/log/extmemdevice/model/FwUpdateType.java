/*
 * Enumerates the firmware update modes, each pairing an XML token with localised display text. It
 * offers a choice list per variant, a lookup by either form, and JiBX hooks that forward to the
 * binding adapter.
 */
package de.braveto.bpng.client.log.extmemdevice.model;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.log.extmemdevice.JiBX_bindingMungeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.jibx.runtime.JiBXException;
import org.openide.util.NbBundle;

public enum FwUpdateType {

    /**
     * The strings are XML tokens; the resource keys in toString start with FWUpdateType, not with
     * the class name as spelled.
     */
    USER("user"), AUTO("auto"), OFF("off");
    private final String value;

    FwUpdateType(String v) {
        value = v;
    }

    /**
     * USER only for products with a rotary push-button menu, AUTO always, OFF from 8.6.5. Example:
     * a product with that menu at 8.5.0 gets [USER, AUTO].
     */
    public static List<FwUpdateType> getValues(ConfigVariant configVariant) {
        List<FwUpdateType> result = new ArrayList<>();
        if (configVariant.getProduct().hasRotaryPushButtonMenu()) {
            result.add(USER);
        }
        result.add(AUTO);
        if (configVariant.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_6_5)) {
            result.add(OFF);
        }
        return result;
    }

    public String xmlValue() {
        return value;
    }

    /**
     * Returns null when neither the token nor the display text matches, including for null.
     * toString runs once per constant, so each lookup reads the resource bundle.
     */
    public static FwUpdateType convert(String v) {
        for (FwUpdateType inst : values()) {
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
                return NbBundle.getMessage(FwUpdateType.class, "FWUpdateType.user.text");
            case AUTO:
                return NbBundle.getMessage(FwUpdateType.class, "FWUpdateType.auto.text");
            case OFF:
                return NbBundle.getMessage(FwUpdateType.class, "FWUpdateType.off.text");
            default:
                return "";
        }
    }

    /**
     * Forwards to the adapter's FwUpdateType conversion; deserialization can throw JiBXException.
     */
    public static String _jibx_serialize(FwUpdateType value) {
        return JiBX_bindingMungeAdapter._de_braveto_bpng_client_log_extmemdevice_model_FwUpdateType_jibx_serialize(value);
    }

    public static FwUpdateType _jibx_deserialize(String value) throws JiBXException {
        return JiBX_bindingMungeAdapter._de_braveto_bpng_client_log_extmemdevice_model_FwUpdateType_jibx_deserialize(value);
    }
}
