/*
 * System signal with a length and string references to its data type and its initial value, each
 * paired with a destination tag. Two boolean methods compare those tags with fixed strings, and
 * validity needs a non-empty name and path and a positive length.
 */
package de.braveto.bpng.client.autosar.model;

public class SystemSignal implements Referrable {

    private static final String DEST_INTEGER_TYPE = "INTEGER-TYPE";
    private static final String DEST_INTEGER_LITERAL = "INTEGER-LITERAL";

    private String dataTypeDest;
    private String dataTypeRef = "";
    private String initValueRef = "";
    private String initValueDest = "";
    private int length = 0;
    private String shortName = "";
    private String shortNamePath = "";

    /**
     * Calling equals on the constant means the default null tag gives false instead of a
     * NullPointerException; only the exact text INTEGER-TYPE gives true.
     */
    public boolean isDataTypeDestInteger() {
        return DEST_INTEGER_TYPE.equals(dataTypeDest);
    }

    public void setDataTypeRef(String dataTypeRef) {
        this.dataTypeRef = dataTypeRef;
    }

    public String getDataTypeDest() {
        return dataTypeDest;
    }

    public String getInitValueDest() {
        return initValueDest;
    }

    public void setDataTypeDest(String dataTypeDest) {
        this.dataTypeDest = dataTypeDest;
    }

    public void setInitValueRef(String initValueRef) {
        this.initValueRef = initValueRef;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public String getDataTypeRef() {
        return dataTypeRef;
    }

    public String getInitValueRef() {
        return initValueRef;
    }

    /**
     * Only the exact text INTEGER-LITERAL gives true; the default empty tag and case variants such
     * as integer-literal give false.
     */
    public boolean isInitValueDestInteger() {
        return DEST_INTEGER_LITERAL.equals(initValueDest);
    }

    public void setInitValueDest(String initValueDest) {
        this.initValueDest = initValueDest;
    }

    public int getLength() {
        return length;
    }

    @Override
    public String getShortName() {
        return shortName;
    }

    @Override
    public String getShortNamePath() {
        return shortNamePath;
    }

    @Override
    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    @Override
    public void setShortNamePath(String shortNamePath) {
        this.shortNamePath = shortNamePath;
    }

    /**
     * A new instance fails, since the names default to empty and the length to 0. For example,
     * length 8 with both names set passes, while length 0 or -1 does not.
     */
    @Override
    public boolean isValid() {
        return !(shortName == null || shortName.isEmpty() ||
          shortNamePath == null || shortNamePath.isEmpty() ||
          length <= 0);
    }
}
