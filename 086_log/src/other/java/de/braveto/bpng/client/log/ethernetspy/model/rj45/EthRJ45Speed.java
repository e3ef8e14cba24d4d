/*
 * Defines the selectable RJ45 link speeds. Each speed carries a value used in the XML form and a
 * label for display. convert maps a stored value back to a speed, and getDisplayValue builds the
 * label shown to users. The two _jibx methods hand XML text conversion to
 * JiBX_bindingMungeAdapter.
 */
package de.braveto.bpng.client.log.ethernetspy.model.rj45;

import de.braveto.bpng.client.log.ethernet.ports.model.JiBX_bindingMungeAdapter;

import java.util.Arrays;
import java.util.List;

import org.jibx.runtime.JiBXException;
import org.openide.util.NbBundle;

public enum EthRJ45Speed {

    SPEED_100M("", "100 Mbit/s"),
    SPEED_1G("", "1 Gbit/s"),
    SPEED_AUTO("auto", "Auto");
    private final String displayValue;
    private final String xmlValue;

    public static List<EthRJ45Speed> getValues() {
        return Arrays.asList(EthRJ45Speed.values());
    }
    
    /**
     * Searches the constants in declaration order and returns the first whose xmlValue equals the
     * argument. It returns null when none match, so callers must handle null. A null argument also
     * gives null, because equals(null) is false.
     */
    public static EthRJ45Speed convert(String xmlValue) {
        for (EthRJ45Speed mode : EthRJ45Speed.values()) {
            if (mode.xmlValue().equals(xmlValue)) {
                return mode;
            }
        }
        return null;
    }

    /**
     * Arguments arrive as (xmlValue, displayValue), the reverse of the field declaration order, so
     * each constant above lists its XML value first.
     */
    private EthRJ45Speed(String xmlValue, String displayValue) {
        this.xmlValue = xmlValue;
        this.displayValue = displayValue;
    }

    public String xmlValue() {
        return xmlValue;
    }

    /**
     * For SPEED_100M the plain label is passed as the argument to one of two bundle messages,
     * chosen by autoNegEnabled. Every other speed ignores the flag and returns the plain label,
     * which is also what toString gives.
     */
    public String getDisplayValue(boolean autoNegEnabled) {
        if (this.equals(SPEED_100M)) {
            return autoNegEnabled ? NbBundle.getMessage(EthRJ45Speed.class, "EthRJ45Speed.withAutoNeg", displayValue) : NbBundle.getMessage(EthRJ45Speed.class, "EthRJ45Speed.noAutoNeg", displayValue);
        } else {
            return displayValue;
        }
    }

    @Override
    public String toString() {
        return displayValue;
    }

    public static String _jibx_serialize(EthRJ45Speed speed) {
        return JiBX_bindingMungeAdapter._de_braveto_bpng_client_log_ethernetspy_model_rj45_EthRJ45Speed_jibx_serialize(speed);
    }

    public static EthRJ45Speed _jibx_deserialize(String xml) throws JiBXException {
        return JiBX_bindingMungeAdapter._de_braveto_bpng_client_log_ethernetspy_model_rj45_EthRJ45Speed_jibx_deserialize(xml);
    }
}
