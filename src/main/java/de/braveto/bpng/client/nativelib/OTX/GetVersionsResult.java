/*
 * Maps a native struct of version strings for DTS, ASAM and the OTX runtime, returned by value
 * through JNA, with plain getters.
 */
package de.braveto.bpng.client.nativelib.OTX;

import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class GetVersionsResult extends Structure implements Structure.ByValue {

    public String DTSVersion;
    public String ASAMVersion;
    public String OTXRTVersion;

    @Override
    protected List getFieldOrder() {
        // The names must match the field names exactly, and their order must match the native
        // struct layout.
        return Arrays.asList(new String[]{"DTSVersion", "ASAMVersion", "OTXRTVersion"});
    }

    public String getDTSVersion() {
        return DTSVersion;
    }

    public String getASAMVersion() {
        return ASAMVersion;
    }

    public String getOTXRTVersion() {
        return OTXRTVersion;
    }
}
