package de.braveto.bpng.client.nativelib.OTX;

import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Native struct layout; field order must match the native definition.
 */
public class TestStruct extends Structure {

    public int code; ///< The error or warning code
    public String xxx;  ///< The error message AscII or UTF-8

    @Override
    protected List getFieldOrder() {
        return Arrays.asList(
                new String[]{
                    "code", "xxx"
                });
    }
}
