/*
 * Holds two maps keyed by encoding name. One maps an encoding to its value entries, the other to
 * the signal names that use it. Both maps are returned directly, and callers read them in place.
 */
package de.braveto.bpng.client.lin.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LinDBSignalEncoding {
    private final Map<String, List<EncodingsValues>> signalsEncodings;
    private final Map<String, List<String>> signalsRepresentations;

    public LinDBSignalEncoding() {
        this.signalsEncodings = new HashMap<String, List<EncodingsValues>>();
        this.signalsRepresentations = new HashMap<String, List<String>>();
    }

    public Map<String, List<EncodingsValues>> getSignalsEncodings() {
        return this.signalsEncodings;
    }

    /**
     * put replaces any list already stored under the same encoding name.
     */
    public void addSignalsEncodings(String signalEncodingName, List<EncodingsValues> signalsEncodings) {
        this.signalsEncodings.put(signalEncodingName, signalsEncodings);
    }

    public Map<String, List<String>> getSignalsRepresentations() {
        return this.signalsRepresentations;
    }

    /**
     * Also keyed by encoding name, and a repeated name replaces the earlier list of signal names.
     */
    public void addSignalRepresentation(String signalRepresentation, List<String> signals) {
        this.signalsRepresentations.put(signalRepresentation, signals);
    }
}
