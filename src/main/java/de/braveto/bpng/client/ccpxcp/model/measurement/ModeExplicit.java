package de.braveto.bpng.client.ccpxcp.model.measurement;

/**
 * Mode objects for the modes that need no event channel (single and polling).
 * These objects are used as markers.
 */
public final class ModeExplicit implements Mode {

    /**
     * Shared instances used as markers; the private constructor keeps these two the only
     * instances, so identity comparison with them works.
     */
    public static final Mode SINGLE = new ModeExplicit(ModeT.SINGLE);
    public static final Mode POLLING = new ModeExplicit(ModeT.POLLING);
    private final ModeT mode;

    private ModeExplicit(final ModeT mode) {
        this.mode = mode;
    }

    @Override
    public ModeT getModeType() {
        return mode;
    }

    @Override
    public String getName() {
        return mode.toString();
    }

    @Override
    public EventChannelT getEventChannel() {
        // Explicit modes have no event channel, so callers must handle null here.
        return null;
    }

    @Override
    public String toString() {
        return mode.toString();
    }

    @Override
    public int compareTo(final Mode o) {
        if (o == null) {
            return -1;
        }
        return getName().compareTo(o.getName());
    }
}
