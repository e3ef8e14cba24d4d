package de.braveto.bpng.client.parser;

/**
 * How the bits of a frame are numbered in a FIBEX cluster (BIT-COUNTING-POLICY).
 * <p>
 * MONOTONE numbers the bits in the order given by the cluster's bit order across all bytes.
 * SAWTOOTH restarts the numbering within each byte the opposite way, which is the numbering of a
 * DBC file when the bit order is high-low.
 */
public enum BitCountingPolicy {

    MONOTONE("MONOTONE"), SAWTOOTH("SAWTOOTH"),
    /**
     * Not given or not known; a cluster with this policy is not valid.
     */
    INVALID("");

    private final String xmlValue;

    private BitCountingPolicy(String xmlValue) {
        this.xmlValue = xmlValue;
    }

    public String xmlValue() {
        return xmlValue;
    }

    /**
     * Surrounding whitespace and case are ignored; null or an unknown text gives INVALID.
     */
    public static BitCountingPolicy fromXmlValue(String value) {
        if (value != null) {
            String trimmed = value.trim();
            for (BitCountingPolicy policy : values()) {
                // INVALID is skipped, so a blank attribute reaches INVALID only through the
                // fallback and not by matching its empty text.
                if (policy != INVALID && policy.xmlValue.equalsIgnoreCase(trimmed)) {
                    return policy;
                }
            }
        }
        return INVALID;
    }
}
