package de.braveto.bpng.client.ccpxcp.model.measurement;

/**
 * <p>Java class for CONSISTENCY_T.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="CONSISTENCY_T">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="ODT"/>
 *     &lt;enumeration value="DAQ"/>
 *     &lt;enumeration value="EVENT"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 */
public enum ConsistencyT {
    /**
     * Values match the schema names one to one, so name() gives the XML text.
     */
    ODT,
    DAQ,
    EVENT
}
