/*
 * Holds one AR3 signal's parsed attributes: names, bit length, a data-type reference, an
 * initial-value reference, and the element kinds those references point at. Setters fill these
 * first. The unit, value table, range, scaling, value type and format queries are then answered by
 * a data-type strategy chosen from dataTypeDest. Each query hands the strategy this signal and the
 * caller's AutosarDB, so it can read the references and resolve them. The strategy is looked up
 * again on every query, so changing dataTypeDest changes which strategy answers later calls.
 */
package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.app.util.DBValueDescTable;
import de.braveto.bpng.client.app.util.FormatType;
import de.braveto.bpng.client.app.util.ValueType;

/**
 * A system-wide signal.
 * This class represents the signal in AR3.
 *
 */
public class SystemSignalAr3 implements AutosarSignal {

    /**
     * Package-private rather than private, so other classes in this package can compare against
     * the same element kind strings.
     */
    static final String DEST_INTEGER_TYPE = "INTEGER-TYPE";
    static final String DEST_BOOLEAN_TYPE = "BOOLEAN-TYPE";
    private static final String DEST_INTEGER_LITERAL = "INTEGER-LITERAL";
    /**
     * One static map shared by every instance; getDataType consults it on each query, keyed by the
     * current dataTypeDest.
     */
    private static final SystemSignalDataTypeMap DATA_TYPES = new SystemSignalDataTypeMap();

    /**
     * Unlike the other strings this has no default and starts null; the isDataTypeDest checks
     * still work then and return false.
     */
    private String dataTypeDest;
    private String dataTypeRef = "";
    private String initValueRef = "";
    private String initValueDest = "";
    private int length = 0;
    private String shortName = "";
    private String shortNamePath = "";

    public boolean isDataTypeDestInteger() {
        // The constant is the receiver of equals, so a null dataTypeDest gives false instead of
        // throwing.
        return DEST_INTEGER_TYPE.equals(dataTypeDest);
    }

    public boolean isDataTypeDestBoolean() {
        return DEST_BOOLEAN_TYPE.equals(dataTypeDest);
    }

    public void setDataTypeRef(final String dataTypeRef) {
        this.dataTypeRef = dataTypeRef;
    }

    public String getDataTypeDest() {
        return dataTypeDest;
    }

    public String getInitValueDest() {
        return initValueDest;
    }

    public void setDataTypeDest(final String dataTypeDest) {
        this.dataTypeDest = dataTypeDest;
    }

    public void setInitValueRef(final String initValueRef) {
        this.initValueRef = initValueRef;
    }

    public void setLength(final int length) {
        this.length = length;
    }

    public String getDataTypeRef() {
        return dataTypeRef;
    }

    public String getInitValueRef() {
        return initValueRef;
    }

    public boolean isInitValueDestInteger() {
        return DEST_INTEGER_LITERAL.equals(initValueDest);
    }

    public void setInitValueDest(final String initValueDest) {
        this.initValueDest = initValueDest;
    }

    @Override
    public int getLength() {
        return length;
    }

    @Override
    public String getShortName() {
        return shortName;
    }

    @Override
    public String getIdentifier() {
        return shortNamePath;
    }

    public void setShortName(final String shortName) {
        this.shortName = shortName;
    }

    public void setIdentifier(final String shortNamePath) {
        this.shortNamePath = shortNamePath;
    }

    public boolean isValid() {
        // Names must be non-null and non-empty, and the length positive; for example shortName
        // "Speed", identifier "/S/Speed", length 0 gives false.
        return shortName != null && !shortName.isEmpty() && shortNamePath != null && !shortNamePath.isEmpty() && length > 0;
    }

    @Override
    public String getUnit(final AutosarDB autosarDB) {
        // Passes this so the strategy can read dataTypeRef and the other fields it needs to look
        // things up in autosarDB.
        return getDataType().getUnit(this, autosarDB);
    }

    @Override
    public DBValueDescTable getValueTable(final AutosarDB autosarDB) {
        return getDataType().getValueTable(this, autosarDB);
    }

    private SystemSignalDataType getDataType() {
        // No caching: the strategy matches whatever dataTypeDest holds at call time.
        return DATA_TYPES.getDataType(dataTypeDest);
    }

    @Override
    public double getMax(final AutosarDB autosarDB) {
        return getDataType().getMax(this, autosarDB);
    }

    @Override
    public double getMin(final AutosarDB autosarDB) {
        return getDataType().getMin(this, autosarDB);
    }

    @Override
    public double getFactor(final AutosarDB autosarDB) {
        return getDataType().getFactor(this, autosarDB);
    }

    @Override
    public double getOffset(final AutosarDB autosarDB) {
        return getDataType().getOffset(this, autosarDB);
    }

    @Override
    public ValueType getValueType(final AutosarDB autosarDB) {
        return getDataType().getValueType(this, autosarDB);
    }

    @Override
    public FormatType getFormatType(final AutosarDB autosarDB) {
        return getDataType().getFormatType(this, autosarDB);
    }

}
