package de.braveto.bpng.client.app.util;

import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * A span of recorded data as passed to the native client library: start and end time, the kind
 * of selection (type) and the id of the marker or event the span belongs to. The field order
 * must match the native structure.
 */
public class DataSpan extends Structure {

    /**
     * JNA maps only public fields, so these must stay public.
     */
    public byte type;
    public long start;
    public long end;
    public long id;

    @Override
    protected List<String> getFieldOrder() {
        // Each name must match a field exactly; JNA lays out the memory in this order.
        return Arrays.asList(new String[]{
                    "type",
                    "start",
                    "end",
                    "id",});
    }
}
