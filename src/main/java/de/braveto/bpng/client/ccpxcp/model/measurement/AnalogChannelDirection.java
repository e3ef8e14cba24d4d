/*
 * Maps the channel directions IN and OUT to their lowercase text forms "in" and "out".
 */
package de.braveto.bpng.client.ccpxcp.model.measurement;

public enum AnalogChannelDirection {

    IN("in"),
    OUT("out");
    private final String value;

    private AnalogChannelDirection(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches case-sensitively, so "IN" is rejected; null or unknown text throws
     * IllegalArgumentException.
     */
    public static AnalogChannelDirection fromValue(String v) {
        for (AnalogChannelDirection c: AnalogChannelDirection.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
