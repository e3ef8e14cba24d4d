/*
 * Holds one signal's attributes as plain mutable fields with getters and setters, and adds hex and
 * mask strings for display. Signals sort by name through compareTo. The PROP_ string constants are
 * only declared here; no method in this class uses them.
 */
package de.braveto.bpng.client.ccpxcp.model;

import de.braveto.bpng.client.ccpxcp.model.configuration.EcuByteOrderType;
import de.braveto.bpng.client.ccpxcp.model.measurement.BitMaskT;
import de.braveto.bpng.client.ccpxcp.model.measurement.DataTypeT;

import java.math.BigInteger;
import java.util.HashSet;
import java.util.ResourceBundle;
import java.util.Set;

public class RawSignal implements Comparable<RawSignal> {
    /**
     * The bundle base name comes from this package with dots turned into slashes, so a Bundle
     * resource must sit beside the class; if it cannot be found, getBundle throws and class
     * initialisation fails.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(
            RawSignal.class.getPackage().getName().replace(".", "/").concat("/Bundle"));
    public static final String PROP_DATA_TYPE_T = "dataTypeT";
    public static final String PROP_COMMENT = "comment";
    public static final String PROP_ECU_ADDRESS = "ecuAddress";
    public static final String PROP_ECU_ADDRESS_HEX = "ecuAddressHex";
    public static final String PROP_ECU_ADDRESS_EXTENSION = "ecuAddressExtension";
    public static final String PROP_ECU_ADDRESS_EXTENSION_HEX = "ecuAddressExtensionHex";
    public static final String PROP_NAME = "name";
    public static final String PROP_OFFSET = "offset";
    public static final String PROP_FACTOR = "factor";
    private String name;
    private String comment;
    private DataTypeT dataType;
    private Long ecuAddress;
    private Integer ecuAddressExtension;
    /**
     * Primitive doubles, so unset limits read as 0.0 rather than null.
     */
    private double lowerLimit;
    private double upperLimit;
    private String physUnit;
    private BitMaskT bitMask;
    private String compuMethodRef;
    private Integer bitOffset;
    private Integer defEventChNo;
    /**
     * Starts as an empty HashSet, so repeated channel numbers collapse into one and iteration
     * order is not fixed.
     */
    private Set<Integer> availEventChNoList = new HashSet<>();
    private EcuByteOrderType byteOrder;
    

    public DataTypeT getDataType() {
        return dataType;
    }

    public void setDataType(DataTypeT dataType) {
        this.dataType = dataType;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getEcuAddress() {
        return ecuAddress;
    }
    
    public String getEcuAddressHex() {
        if (ecuAddress == null) {
            return "";
        }
        // Pads to at least eight upper-case hex digits, so 4660 gives 0x00001234; a null address
        // gives an empty string, not "0x".
        return String.format("0x%08X", ecuAddress);
    }

    public void setEcuAddress(Long ecuAddress) {
        this.ecuAddress = ecuAddress;
    }

    public Integer getEcuAddressExtension() {
        return ecuAddressExtension;
    }
    
    public String getEcuAddressExtensionHex() {
        if (ecuAddressExtension == null) {
            return "";
        }
        // Pads to at least two digits: 5 gives 0x05 and 300 gives 0x12C.
        return String.format("0x%02X", ecuAddressExtension);
    }

    public void setEcuAddressExtension(Integer ecuAddressExtension) {
        this.ecuAddressExtension = ecuAddressExtension;
    }

    public double getLowerLimit() {
        return lowerLimit;
    }

    public void setLowerLimit(double lowerLimit) {
        this.lowerLimit = lowerLimit;
    }

    public double getUpperLimit() {
        return upperLimit;
    }

    public void setUpperLimit(double upperLimit) {
        this.upperLimit = upperLimit;
    }

    public String getPhysUnit() {
        return physUnit;
    }

    public void setPhysUnit(String physUnit) {
        this.physUnit = physUnit;
    }

    public String getCompuMethodString() {
        // Ignores compuMethodRef and returns the same localised text from the bundle key for every
        // signal.
        return BUNDLE.getString("RawSignal.unsupportedCompuMethod");
    }

    public BitMaskT getBitMask() {
        return bitMask;
    }

    public void setBitMask(BitMaskT bitMask) {
        this.bitMask = bitMask;
    }

    /**
     * "-" stands for no mask. The mask bytes are read as an unsigned BigInteger, so {0x01, 0x00}
     * gives "0x100".
     */
    public String getBitMaskString() {

        if (bitMask == null) {
            return "-";
        } else {
            // A signum of 1 also keeps a leading high byte positive, so {0xFF} prints 0xFF rather
            // than a negative value.
            return String.format("0x%X", new BigInteger(1, bitMask.getMask()));
        }

    }

    public void setCompuMethodRef(String compuMethodRef) {
        this.compuMethodRef = compuMethodRef;
    }

    public String getCompuMethodRef() {
        return compuMethodRef;
    }

    @Override
    public int compareTo(final RawSignal o) {
        // Any signal sorts after null; names are compared with String.compareTo, which is
        // case-sensitive and throws NullPointerException if either name is null.
        if (o == null) {
            return 1;
        }
        return this.getName().compareTo(o.getName());
    }

    public Integer getBitOffset() {
        return bitOffset;
    }

    public Integer getDefEventChNo() {
        return defEventChNo;
    }

    /**
     * Returns the backing set itself, so changes the caller makes alter this signal.
     */
    public Set<Integer> getAvailEventChNoList() {
        return availEventChNoList;
    }

    public void addAvailEventChNo(Integer availEventChNo) {
        availEventChNoList.add(availEventChNo);
    }

    public void setBitOffset(Integer bitOffset) {
        this.bitOffset = bitOffset;
    }

    public void setDefEventChNo(Integer defEventChNo) {
        this.defEventChNo = defEventChNo;
    }

    /**
     * Stores the given set without copying it, so later edits to that set show up here and in
     * addAvailEventChNo.
     */
    public void setAvailEventChNoList(Set<Integer> availEventChNoList) {
        this.availEventChNoList = availEventChNoList;
    }

    public void setByteOrder(EcuByteOrderType byteOrder) {
        this.byteOrder = byteOrder;
    }

    public EcuByteOrderType getByteOrder() {
        return byteOrder;
    }

    
}
