/*
 * Enumerates two cable-length choices, pairing each with the string written to XML and a label
 * looked up from the NetBeans resource bundle; convert maps a stored string back to its constant,
 * toString gives the label, and the two static hooks hand conversion to the JiBX adapter.
 */
package de.braveto.bpng.client.log.ethernet.ports.spy.model.baset1;

import de.braveto.bpng.client.log.ethernet.ports.fpgae.model.JiBX_bindingMungeAdapter;

import org.jibx.runtime.JiBXException;
import org.openide.util.NbBundle;

public enum CableLengthType
{
    /**
     * The short-cable choice is stored as the empty string, so convert("") returns CABLE_UP_TO_15.
     */
    CABLE_UP_TO_15("", NbBundle.getMessage(CableLengthType.class, "CableLengthType.upTo15m")),
    CABLE_MORE_THAN_15("more_than_15m", NbBundle.getMessage(CableLengthType.class, "CableLengthType.moreThan15m"));

    private final String displayValue;
    private final String xmlValue;

    // converts an xmlValue of an enum element to enum element
    public static CableLengthType convert(String xmlValue)
    {
        for (CableLengthType mode : values())
        {
            if (mode.xmlValue().equals(xmlValue))
            {
                return mode;
            }
        }
        // Unmatched input, null included, yields null rather than an exception.
        return null;
    }
    
    /**
     * Parameters come XML value first, label second.
     */
    private CableLengthType(String xmlValue, String displayValue)
    {
        this.xmlValue = xmlValue;
        this.displayValue = displayValue;
    }
    
    public String xmlValue()
    {
        return xmlValue;
    }
    
    @Override
    public String toString() {
        return displayValue;
    }
    
    public static String _jibx_serialize(CableLengthType value) {
        return JiBX_bindingMungeAdapter._de_braveto_bpng_client_log_ethernet_ports_spy_model_baset1_CableLengthType_jibx_serialize(value);
    }
    
    public static CableLengthType _jibx_deserialize(String value) throws JiBXException {
        return JiBX_bindingMungeAdapter._de_braveto_bpng_client_log_ethernet_ports_spy_model_baset1_CableLengthType_jibx_deserialize(value);
    }
}
