package de.braveto.bpng.client.dbsignal;

/**
 * Position of a signal that does not travel in a bus frame (analog and digital inputs, GPS,
 * logger signals): it only names the channel, which is also its identifier.
 */
public class PseudoPositionField extends PositionField {

    public static final String PROP_CHANNEL = "channel";

    /**
     * -1 until a channel is set.
     */
    private int channel = -1;

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        int oldValue = this.channel;
        this.channel = channel;
        firePropertyChange(PROP_CHANNEL, oldValue, this.channel);
    }

    @Override
    public long getIdentifier() {
        return channel;
    }

    @Override
    public boolean hasPduId() {
        return false;
    }

    @Override
    public long getPduID() {
        // Callers must check hasPduId first.
        throw new UnsupportedOperationException("Cannot retrieve pdu id");
    }

    @Override
    protected void fireFullChangedInternal() {
        // Passing -2 as the old value makes the event fire although nothing changed, since equal
        // old and new values are dropped. Only a channel of -2 gives no event.
        firePropertyChange(PROP_CHANNEL, -2, channel);
    }

    @Override
    public int hashCode() {
        return 29 * super.hashCode() + channel;
    }

    @Override
    public boolean equals(Object obj) {
        // super.equals must reject other classes, or the cast throws ClassCastException.
        return super.equals(obj) && this.channel == ((PseudoPositionField) obj).channel;
    }
}
