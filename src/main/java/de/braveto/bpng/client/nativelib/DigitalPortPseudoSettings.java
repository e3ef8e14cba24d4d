package de.braveto.bpng.client.nativelib;

/**
 * A plain value holder; clone() makes a shallow copy, which is enough because every field is a
 * primitive.
 */
public class DigitalPortPseudoSettings implements Cloneable {

    public boolean isActive;

    public int port;

    public int canChannel;

    /** ID that the generated telemetries get */
    public int canID;

    /** Specifies if standard or extended frames are generated */
    public boolean isExt;

    /**
     * The value -1 marks the port, channel and ID as not set yet.
     */
    public DigitalPortPseudoSettings() {
        isActive = false;
        port = -1;
        canChannel = -1;
        canID = -1;
        isExt = false;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
