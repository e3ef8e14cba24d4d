/*
 * Holds the parsed fields of a system signal (names, bit length, and data-type and initial-value
 * references with their destination kinds) and derives its physical properties from them. The
 * package-private getters for unit, value table, min, max, factor, offset, value type and format
 * type all work the same way. Each looks up a strategy object in a static map keyed by the
 * data-type destination string, then hands it this signal and the database. So dataTypeDest should
 * be set before any of those getters is called.
 */
package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.app.util.DBValueDescTable;
import de.braveto.bpng.client.app.util.FormatType;
import de.braveto.bpng.client.app.util.ValueType;
import de.braveto.bpng.client.parser.xml.model.Referrable;

import java.util.logging.Logger;

public class SystemSignal implements Referrable {
    private static final Logger LOG = Logger.getLogger(SystemSignal.class.getName());

    /**
     * Package-visible so other classes in the package can compare against the same destination
     * strings that dataTypeDest is checked against here.
     */
    static final String DEST_INTEGER_TYPE = "INTEGER-TYPE";
    static final String DEST_BOOLEAN_TYPE = "BOOLEAN-TYPE";
    private static final String DEST_INTEGER_LITERAL = "INTEGER-LITERAL";

    /**
     * A single map is shared by every instance, since the strategy depends only on dataTypeDest.
     */
    private static final SystemSignalDataTypeMap DATA_TYPES = new SystemSignalDataTypeMap();

    /**
     * Unlike the other fields this starts as null, so both isDataTypeDest checks return false
     * until a destination is set; calling equals on the constant keeps them from throwing on null.
     */
    private String dataTypeDest;
    private String dataTypeRef = "";
    private String initValueRef = "";
    private String initValueDest = "";
    private int length = 0;
    private String shortName = "";
    private String shortNamePath = "";

    public boolean isDataTypeDestInteger() {
        return DEST_INTEGER_TYPE.equals(dataTypeDest);
    }

    public boolean isDataTypeDestBoolean() {
        return DEST_BOOLEAN_TYPE.equals(dataTypeDest);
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
    public String getIdentifier() {
        return shortNamePath;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setIdentifier(String shortNamePath) {
        this.shortNamePath = shortNamePath;
    }


    @Override
    public boolean isValid() {
        // All three conditions must hold, e.g. a signal with a name and path but length 0 is
        // invalid.
        return shortName != null && !shortName.isEmpty()
                && shortNamePath != null && !shortNamePath.isEmpty()
                && length > 0;
    }

    String getUnit(AutosarDB autosarDB) {
        return getDataType().getUnit(this, autosarDB);
    }

    DBValueDescTable getValueTable(AutosarDB autosarDB) {
        return getDataType().getValueTable(this, autosarDB);
    }

    /**
     * Resolved on every call rather than cached, so a later setDataTypeDest changes which strategy
     * the derived getters use.
     */
    private SystemSignalDataType getDataType() {
        return DATA_TYPES.getDataType(dataTypeDest);
    }

    double getMax(AutosarDB autosarDB) {
        return getDataType().getMax(this, autosarDB);
    }

    double getMin(AutosarDB autosarDB) {
        return getDataType().getMin(this, autosarDB);
    }

    double getFactor(AutosarDB autosarDB) {
        return getDataType().getFactor(this, autosarDB);
    }

    double getOffset(AutosarDB autosarDB) {
        return getDataType().getOffset(this, autosarDB);
    }

    ValueType getValueType(AutosarDB autosarDB) {
        return getDataType().getValueType(this, autosarDB);
    }

    FormatType getFormatType(AutosarDB autosarDB) {
        return getDataType().getFormatType(this, autosarDB);
    }
}
