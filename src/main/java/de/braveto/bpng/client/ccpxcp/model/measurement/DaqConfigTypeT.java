package de.braveto.bpng.client.ccpxcp.model.measurement;

/**
 * <p>Java class for DAQ_CONFIG_TYPE_T.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;simpleType name="DAQ_CONFIG_TYPE_T">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="STATIC"/>
 *     &lt;enumeration value="DYNAMIC"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
public enum DaqConfigTypeT {
    /**
     * Constant names equal the schema values STATIC and DYNAMIC.
     */
    STATIC,
    DYNAMIC
}
