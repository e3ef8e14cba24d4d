package de.braveto.bpng.client.ccpxcp.model.measurement;

/**
 * <p>Java class for DIRECTION_TYPE_T.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;simpleType name="DIRECTION_TYPE_T">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="DAQ"/>
 *     &lt;enumeration value="STIM"/>
 *     &lt;enumeration value="DAQ_STIM"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
public enum DirectionTypeT {

    DAQ("DAQ"),
    STIM("STIM"),
    /**
     * The constant BOTH maps to the text DAQ_STIM.
     */
    BOTH("DAQ_STIM");

    private final String value;

    DirectionTypeT(String v) {
        value = v;
    }

    /**
     * Finds a {@link DirectionTypeT} that has a certain A2L value like DAQ, STIM, DAQ_STIM .
     *
     * @param a2lValue non null
     * @return null or match
     */
    public static DirectionTypeT findFromA2LValue(final String a2lValue) {
        for (DirectionTypeT directionType : values()) {
            if (directionType.value.equals(a2lValue)) {
                return directionType;
            }
        }
        // Returns null rather than throwing when nothing matches.
        return null;
    }
}
