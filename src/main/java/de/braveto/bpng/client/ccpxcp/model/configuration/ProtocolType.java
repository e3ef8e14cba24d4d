/*
 * Names the CCP and XCP protocol kinds, converting by constant name.
 */
package de.braveto.bpng.client.ccpxcp.model.configuration;

public enum ProtocolType {
    CCP, XCP;

    public String value() {
        return name();
    }

    public static ProtocolType fromValue(String v) {
        return valueOf(v);
    }

}
