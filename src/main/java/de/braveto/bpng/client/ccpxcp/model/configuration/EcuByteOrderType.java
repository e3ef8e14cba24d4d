/*
 * Byte order of an ECU, each constant tied to the text used for it in XML. fromXmlValue matches
 * that text exactly, case included, so "intel" or null throws IllegalArgumentException; the JiBX
 * hooks delegate conversion to the JiBX binding adapter.
 */
package de.braveto.bpng.client.ccpxcp.model.configuration;

import org.jibx.runtime.JiBXException;

public enum EcuByteOrderType {

    INTEL("Intel"),
    MOTOROLA("Motorola");
    private final String xmlValue;

    EcuByteOrderType(String v){
        xmlValue = v;
    }

    public String xmlValue(){
        return xmlValue;
    }

    public static EcuByteOrderType fromXmlValue(String v){
        for (EcuByteOrderType c : EcuByteOrderType.values()) {
            if (c.xmlValue.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

    public static String _jibx_serialize(EcuByteOrderType value) {
        return JiBX_binding_v01MungeAdapter._de_braveto_bpng_client_ccpxcp_model_configuration_EcuByteOrderType_jibx_serialize(value);
    }

    public static EcuByteOrderType _jibx_deserialize(String value) throws JiBXException {
        return JiBX_binding_v01MungeAdapter._de_braveto_bpng_client_ccpxcp_model_configuration_EcuByteOrderType_jibx_deserialize(value);
    }
}
