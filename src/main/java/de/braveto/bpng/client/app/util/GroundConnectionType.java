package de.braveto.bpng.client.app.util;

import org.openide.util.NbBundle;

/**
 * How the ground of an analog or digital input channel is connected.
 */
public enum GroundConnectionType {
    /** The channel has no ground pin. */
    NoGround(false),
    /** The channel uses the logger's ground, no ground of its own. */
    NoSeparateGround(false),
    /** The channel has a ground pin of its own. */
    PrivateGround(true),
    /** Analog and digital inputs share one ground pin. */
    CommonAnalogDigitalGround(true);

    /**
     * True for the types that show a hint. getDisplayHint looks up the bundle key
     * "GroundConnectionType." plus the constant name, so renaming such a constant needs a new
     * bundle key.
     */
    private final boolean displayHint;

    private GroundConnectionType(boolean displayHint) {
        this.displayHint = displayHint;
    }

    public boolean hasDisplayHint() {
        return displayHint;
    }

    /**
     * @return the text shown to the user next to the channel, empty if the type has none
     */
    public String getDisplayHint() {
        if (!displayHint) {
            return "";
        }
        return NbBundle.getMessage(GroundConnectionType.class, "GroundConnectionType." + name());
    }
}
