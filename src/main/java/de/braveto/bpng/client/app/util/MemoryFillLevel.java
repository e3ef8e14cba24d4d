package de.braveto.bpng.client.app.util;

import com.sun.jna.Structure;
import java.util.Arrays;
import java.util.List;

/**
 * Fill level of the memories of one logger, as the native client library reports it: the internal
 * ring buffer, an optional second internal ring buffer and the external memory. Sizes are in GB,
 * fill levels in percent; "protected" is the share that the ring buffer may not overwrite.
 * JNA structure: the field order below is the native layout.
 */
public class MemoryFillLevel extends Structure {

    /**
     * This is signed 16-bit, so a size above 32767 would read as negative.
     */
    public short ringBufferSize;
    /**
     * This is a signed byte; percentages up to 100 fit.
     */
    public byte percentageFill;
    public byte percentageFillProtected;
    public short secondRingBufferSize;
    public byte secondPercentageFill;
    public byte secondPercentageFillProtected;
    public short extRingBufferSize;
    public byte extPercentageFill;
    public byte extPercentageFillProtected;
    /**
     * This is 64-bit, so the native field must be 64 bits wide too.
     */
    public long mbnr;

    @Override
    protected List<String> getFieldOrder() {
        // The names must equal the Java field names exactly. A rename on either side breaks the
        // mapping.
        return Arrays.asList("ringBufferSize", "percentageFill", "percentageFillProtected",
                "secondRingBufferSize", "secondPercentageFill", "secondPercentageFillProtected",
                "extRingBufferSize", "extPercentageFill", "extPercentageFillProtected", "mbnr");
    }

    public short getRingBufferSize() {
        return ringBufferSize;
    }

    public byte getPercentageFill() {
        return percentageFill;
    }

    public byte getPercentageFillProtected() {
        return percentageFillProtected;
    }

    public short getSecondRingBufferSize() {
        return secondRingBufferSize;
    }

    public byte getSecondPercentageFill() {
        return secondPercentageFill;
    }

    public byte getSecondPercentageFillProtected() {
        return secondPercentageFillProtected;
    }

    public short getExtRingBufferSize() {
        return extRingBufferSize;
    }

    public byte getExtPercentageFill() {
        return extPercentageFill;
    }

    public byte getExtPercentageFillProtected() {
        return extPercentageFillProtected;
    }

    public long getMbnr() {
        return mbnr;
    }
}
