/*
 * Holds the editable state of one signal for a table row: whether it is active, plus a raw and a
 * scaled value, which this class stores independently without keeping them in step.
 */
package de.braveto.bpng.client.dbsignal;

import java.math.BigInteger;

/**
 * This class stores the values of a signal (raw, scaled and active value).
 */
public class SignalValues {

    private final StandardDBSignal signal;
    private boolean active;
    private BigInteger rawValue;
    private double scaledValue;

    public SignalValues(final StandardDBSignal signal) {
        this.signal = signal;
        this.active = false;
        this.rawValue = BigInteger.valueOf(0);
        // A new entry starts inactive with raw 0 and a scaled value equal to the signal's offset;
        // for example, an offset of 40.0 gives 40.0.
        this.scaledValue = signal.getOffset();
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public BigInteger getRawValue() {
        return rawValue;
    }

    public void setRawValue(BigInteger rawValue) {
        this.rawValue = rawValue;
    }

    public double getScaledValue() {
        return scaledValue;
    }

    public void setScaledValue(double scaledValue) {
        this.scaledValue = scaledValue;
    }

    public StandardDBSignal getSignal() {
        return signal;
    }
}
