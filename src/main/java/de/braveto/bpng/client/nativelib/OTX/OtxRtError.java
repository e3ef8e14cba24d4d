package de.braveto.bpng.client.nativelib.OTX;

import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Retrieve errors and warnings which occurred during the runtime of actual running script
 * 
 */
public class OtxRtError extends Structure {

    /**
     * Field order must match the native error struct, since getRuntimeErrors reads these as a
     * contiguous array.
     */
    public int code; ///< The error or warning code
    public String message;  ///< The error message UTF-8 (already localized)
    public int row;  ///< The current row inside "actionID"
    public int column;  ///< The current column inside "actionID"
    public String pack;  ///< The pack where the error occurred 
    public String actionID;  ///< The Action ID where the error occurred
    public String xPath; ///< Execution element path (from root to current location)

    @Override
    protected List getFieldOrder() {
        // Order here defines the memory layout; changing it misreads every field after the change.
        return Arrays.asList(
                new String[]{
                    "code", "message",
                    "row", "column",
                    "pack", "actionID",
                    "xPath"
                });
    }
}
