/*
 * Maps a native variable result that JNA returns by value, with its path, name, value, type and
 * storage type.
 */
package de.braveto.bpng.client.nativelib.OTX;

import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class GetVariableResult extends Structure implements Structure.ByValue {

    public Byte valid;
    public String path;
    public String name;
    public String value;
    public String type;
    public int storageType;

    public boolean isValid() {
        return valid != 0;
    }

    @Override
    protected List getFieldOrder() {
        // JNA lays out memory in this order, so it must match the native struct.
        return Arrays.asList(new String[]{"valid", "path", "name", "value", "type", "storageType"});
    }
}
