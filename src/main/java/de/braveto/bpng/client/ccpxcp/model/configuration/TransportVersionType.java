/*
 * Maps transport layer version constants to and from XML strings such as "v1.2". It reports which
 * versions CCP and XCP may use for a given client configuration version and formats a version set
 * for display. Binding reads and writes go through the JiBX binding adapter.
 */
package de.braveto.bpng.client.ccpxcp.model.configuration;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.TMVersionNumber;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

import org.jibx.runtime.JiBXException;

public enum TransportVersionType {
    V_1_0("v1.0"), V_1_1("v1.1"), V_1_2("v1.2"), V_2_1("v2.1");

    private final String value;

    TransportVersionType(String v) {
        value = v;
    }

    public String xmlValue() {
        return value;
    }

    /**
     * Ignores configVersion and returns an immutable one-element set holding V_2_1.
     */
    public static Set<TransportVersionType> getCCPVersions(TMVersionNumber configVersion) {
        return Collections.singleton(V_2_1);
    }

    public static Set<TransportVersionType> getXCPVersions(TMVersionNumber configVersion) {

        if (configVersion.isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_2_4)) {
            // if we have a config version >= 8.2.4, we can export the V_1_2 version
            return EnumSet.of(V_1_0, V_1_1, V_1_2);
        }

        // Below 8.2.4 only v1.0 and v1.1 are offered; EnumSet keeps declaration order for the list
        // string.
        return EnumSet.of(V_1_0, V_1_1);
    }

    /**
     * Set must be non-empty: entries are joined with ", " and the trailing two characters removed,
     * so the three XCP versions give "v1.0, v1.1, v1.2". An empty set throws
     * StringIndexOutOfBoundsException.
     */
    public static String getTransportVersionListString(Set<TransportVersionType> protocolVersions) {
        StringBuilder result = new StringBuilder();
        for (TransportVersionType protocolVersion : protocolVersions) {
            result.append(protocolVersion.xmlValue());
            result.append(", ");
        }
        result.delete(result.length() - 2, result.length());
        return result.toString();
    }

    public static TransportVersionType fromXmlValue(String v) {
        for (TransportVersionType c : TransportVersionType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

    public static String _jibx_serialize(TransportVersionType that) {
        return JiBX_binding_v01MungeAdapter._de_braveto_bpng_client_ccpxcp_model_configuration_TransportVersionType_jibx_serialize(that);
    }

    public static TransportVersionType _jibx_deserialize(String value) throws JiBXException {
        return JiBX_binding_v01MungeAdapter._de_braveto_bpng_client_ccpxcp_model_configuration_TransportVersionType_jibx_deserialize(value);
    }
}
