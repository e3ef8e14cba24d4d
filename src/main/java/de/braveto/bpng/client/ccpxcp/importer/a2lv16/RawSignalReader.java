/*
 * Reads the fields of one A2L MEASUREMENT element from its parse tree, and serves as its own
 * bit-mask reader. Mandatory fields are read by position among the children: name 0, comment 1,
 * data type 2, computation method 3, lower limit 6, upper limit 7. Optional fields are found by
 * keyword. Each reader takes a default that it returns when the field is absent, and mostly also
 * when it cannot be converted, usually logging a warning. Event data comes from the IF_DATA XCP
 * block's DAQ_EVENT container. initMeasurementTree must be called before any read.
 */
package de.braveto.bpng.client.ccpxcp.importer.a2lv16;

import de.braveto.bpng.client.ccpxcp.a2l.v16.A2Lv16Tree;
import de.braveto.bpng.client.ccpxcp.importer.api.BitMaskImport;
import de.braveto.bpng.client.ccpxcp.importer.api.RawSignalImport;
import de.braveto.bpng.client.ccpxcp.model.configuration.EcuByteOrderType;
import de.braveto.bpng.client.ccpxcp.model.measurement.BitMaskT;
import de.braveto.bpng.client.ccpxcp.model.measurement.DataTypeT;
import de.braveto.bpng.client.ccpxcp.model.measurement.ShiftDirectionType;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Default implementation for importing A2L MEASUREMENT elements.</p>
 */
class RawSignalReader implements RawSignalImport, BitMaskImport {

    private static final Logger LOG = Logger.getLogger(RawSignalReader.class.getName());
    private final static String BIT_MASK = "BIT_MASK";
    private static final String BIT_OPERATION = "BIT_OPERATION";
    /**
     * Shared by every read method and dereferenced without a null check. It stays null until
     * initMeasurementTree runs.
     */
    private A2Lv16Tree measurementTree;

    /**
     * Can be called again to point the same reader at another MEASUREMENT element.
     */
    public void initMeasurementTree(A2Lv16Tree measureTree) {
        measurementTree = measureTree;
    }

    public boolean isInitialized() {
        return measurementTree != null;
    }

    /**
     * The name is the first child's text. With no children the index error is caught and
     * defaultVal is returned.
     */
    public String readName(String defaultVal) {
        try {
            return ((A2Lv16Tree) measurementTree.getChildren().get(0)).getText();
        } catch (IndexOutOfBoundsException ex) {
            LOG.log(Level.WARNING, "Cannot read name of a MEASUREMENT element.", ex);
            return defaultVal;
        }
    }

    /**
     * Used inside log messages, so it falls back to an empty string instead of failing while a
     * warning is being reported.
     */
    protected String readName() {
        return readName("");
    }

    /**
     * The long description is the second positional child. A missing child yields defaultVal.
     */
    public String readComment(String defaultVal) {
        try {
            return ((A2Lv16Tree) measurementTree.getChildren().get(1)).getText();
        } catch (IndexOutOfBoundsException ex) {
            LOG.log(Level.WARNING,
                    String.format("Cannot read long description of MEASUREMENT element with name '%s'.", readName()), ex);
            return defaultVal;
        }
    }

    /**
     * ARRAY_SIZE is optional. If absent, or if its value does not parse as an int, defaultVal is
     * returned.
     */
    public Integer readArraySize(Integer defaultVal) {
        A2Lv16Tree tree = measurementTree.findTaggedChild("ARRAY_SIZE");
        if (tree != null) {
            try {
                return tree.convertToInt();
            } catch (NumberFormatException ex) {
                LOG.log(Level.WARNING, String.format("Cannot convert Array size \"%s\" to int.", tree.getText()), ex);
                return defaultVal;
            }
        } else {
            return defaultVal;
        }
    }

    /**
     * Same pattern as readArraySize, but for ECU_ADDRESS parsed as a Long.
     */
    public Long readEcuAddress(Long defaultVal) {
        A2Lv16Tree tree = measurementTree.findTaggedChild("ECU_ADDRESS");

        if (tree != null) {
            try {
                return tree.convertToLong();
            } catch (NumberFormatException ex) {
                LOG.log(Level.WARNING, String.format("Cannot convert ECU Address \"%s\" to long.", tree.getText()), ex);
                return defaultVal;
            }
        } else {
            return defaultVal;
        }
    }

    /**
     * The keyword and its value are sibling children, so the loop tracks the position and reads
     * the value at index + 1. Integer.decode accepts hex, octal and signed input: "0x1F" gives 31
     * and "010" gives 8. If a value fails to decode, the scan continues to any later occurrence.
     * If the keyword is the last child, get(index + 1) throws and the outer catch returns
     * defaultVal.
     */
    public Integer readEcuAddressExtension(Integer defaultVal) {
        try {
            int index = 0;
            for (A2Lv16Tree child : measurementTree.getChildren()) {
                if ("ECU_ADDRESS_EXTENSION".equals(child.getText())) {
                    String extension = ((A2Lv16Tree) this.measurementTree.getChildren().get(index + 1)).getText();
                    try {
                        return Integer.decode(extension);
                    } catch (NumberFormatException ex) {
                        LOG.log(Level.WARNING,
                                String.format("Cannot convert ECU_ADDRESS of MEASUREMENT '%s' to an integer: %s", readName(), extension), ex);
                    }
                }
                // The counter must advance for every child, including the matching one, to stay
                // aligned with getChildren().
                index++;
            }
            return defaultVal;
        } catch (IndexOutOfBoundsException ex) {
            LOG.log(Level.WARNING,
                    String.format("Keyword 'ECU_ADDRESS_EXTENSION' found in MEASUREMENT element '%s', but no value found.", readName()), ex);
            return defaultVal;
        }
    }

    /**
     * The third child must match a DataTypeT constant name exactly, because valueOf is
     * case-sensitive. Unknown names and a missing child both give defaultVal.
     */
    public DataTypeT readDataType(DataTypeT defaultVal) {
        try {
            String dataType = ((A2Lv16Tree) measurementTree.getChildren().get(2)).getText();
            try {
                return DataTypeT.valueOf(dataType);
            } catch (IllegalArgumentException ex) {
                LOG.log(Level.WARNING, String.format("Unknown data type '%s' in MEASUREMENT '%s'.", dataType, readName()), ex);
                return defaultVal;
            }
        } catch (IndexOutOfBoundsException ex) {
            LOG.log(Level.WARNING, String.format("Cannot find data type of MEASUREMENT '%s'.", readName()), ex);
            return defaultVal;
        }
    }

    /**
     * The lower limit is the seventh positional child (index 6). A non-numeric value or too few
     * children gives defaultVal.
     */
    public Double readLowerLimit(Double defaultVal) {
        try {
            A2Lv16Tree lowerLimit = (A2Lv16Tree) measurementTree.getChildren().get(6);
            try {
                return lowerLimit.convertToDouble();
            } catch (NumberFormatException ex) {
                LOG.log(Level.WARNING,
                        String.format("Cannot convert lower limit '%s' of MEASUREMENT '%s' to float." , lowerLimit, readName()), ex);
                return defaultVal;
            }
        } catch (IndexOutOfBoundsException ex) {
            LOG.log(Level.WARNING, String.format("Cannot find lower limit of MEASUREMENT '%s'.", readName()), ex);
            return defaultVal;
        }
    }

    /**
     * The upper limit is the eighth positional child (index 7), handled the same way as the lower
     * limit.
     */
    public Double readUpperLimit(Double defaultVal) {
        try {
            A2Lv16Tree upperLimit = (A2Lv16Tree) measurementTree.getChildren().get(7);
            try {
                return upperLimit.convertToDouble();
            } catch (NumberFormatException ex) {
                LOG.log(Level.WARNING,
                        String.format("Cannot convert upper limit '%s' of MEASUREMENT '%s' to float.", upperLimit.getText(), readName()), ex);
                return defaultVal;
            }
        } catch (IndexOutOfBoundsException ex) {
            LOG.log(Level.WARNING, String.format("Cannot find upper limit of MEASUREMENT '%s'.", readName()), ex);
            return defaultVal;
        }
    }

    /**
     * PHYS_UNIT is optional and returned as raw text, with no validation.
     */
    public String readPhysUnit(String defaultVal) {
        A2Lv16Tree unit = this.measurementTree.findTaggedChild("PHYS_UNIT");
        if (unit == null) {
            return defaultVal;
        } else {
            return unit.getText();
        }
    }

    /**
     * The same object serves both interfaces, so bit-mask reads always refer to the measurement
     * tree set here.
     */
    public BitMaskImport getBitMaskImport() {
        return this;
    }

    /**
     * The BIT_MASK value goes through BigInteger.toByteArray, which gives a minimal big-endian
     * two's-complement array. 0x0F gives {0x0F}, but 0xFF gives {0x00, (byte) 0xFF}, because a
     * leading zero byte keeps the value positive. A successful conversion returns immediately.
     */
    public byte[] readMask(byte[] defaultVal) {
        A2Lv16Tree bitMask = this.measurementTree.findTaggedChild(BIT_MASK);
        if (bitMask != null) {
            try {
                return bitMask.convertToBigInteger().toByteArray();
            } catch (NumberFormatException ex) {
                LOG.log(Level.WARNING,
                        String.format("Cannot convert bit mask of measurement \"%s\" to byte array", readName()), ex);
            }
        }
        // Reached both when BIT_MASK is absent and when its conversion failed.
        LOG.log(Level.INFO,
                String.format("Setting bit mask of measurement \"%s\" to default value \"%s\"", readName(), Arrays.toString(defaultVal)));
        return defaultVal;
    }

    /**
     * RIGHT_SHIFT is checked first, so it wins if both shifts are present. The (short) cast keeps
     * only the low 16 bits of the parsed int. A BIT_OPERATION block holding neither shift falls
     * through to defaultVal.
     */
    public BitMaskT.Shift readShift(BitMaskT.Shift defaultVal) {
        if (this.measurementTree.childExists(BIT_OPERATION)) {
            A2Lv16Tree bitOperationTree = this.measurementTree.findChildContainer(BIT_OPERATION);
            BitMaskT.Shift result = new BitMaskT.Shift();

            A2Lv16Tree rightShift;
            rightShift = bitOperationTree.findTaggedChild("RIGHT_SHIFT");
            if (rightShift != null) {
                result.setDirection(ShiftDirectionType.RIGHT);
                result.setValue((short) rightShift.convertToInt());

                return result;
            } else {
                A2Lv16Tree leftShift = bitOperationTree.findTaggedChild("LEFT_SHIFT");
                if (leftShift != null) {
                    result.setDirection(ShiftDirectionType.LEFT);
                    result.setValue((short) leftShift.convertToInt());

                    return result;
                }
            }
        }

        return defaultVal;
    }

    /**
     * When BIT_OPERATION exists, the result depends only on whether SIGN_EXTEND is present, and
     * defaultVal is ignored. defaultVal applies only when there is no BIT_OPERATION block.
     */
    public boolean readSignExtend(boolean defaultVal) {
        if (this.measurementTree.childExists(BIT_OPERATION)) {
            A2Lv16Tree bitOperationTree = this.measurementTree.findChildContainer(BIT_OPERATION);

            return bitOperationTree.childExists("SIGN_EXTEND");
        }

        return defaultVal;
    }

    /**
     * Uses the same lookup as readMask. True means the tag exists even if its value will not
     * convert.
     */
    public boolean isBitMaskAvailable() {
        return this.measurementTree.findTaggedChild(BIT_MASK) != null;
    }

    /**
     * The fourth child names the computation method. The keyword NO_COMPU_METHOD, like a missing
     * child, maps to defaultVal.
     */
    public String readCompuMethodRef(String defaultVal) {
        try {
            String result = ((A2Lv16Tree) measurementTree.getChildren().get(3)).getText();
            if ("NO_COMPU_METHOD".equals(result)) {
                return defaultVal;
            } else {
                return result;
            }
        } catch (IndexOutOfBoundsException ex) {
            LOG.log(Level.WARNING, String.format("Invalid A2L: Compu method missing for MEASUREMENT '%s'", readName()), ex);
            return defaultVal;
        }
    }

    /**
     * The list type is the first child of DAQ_EVENT. For VARIABLE, the first EVENT inside
     * DEFAULT_EVENT_LIST is used. For FIXED_EVENT_LIST, the EVENT directly in DAQ_EVENT is used.
     * Any other type, or any missing container or tag, gives defaultVal.
     */
    public Integer readDefaultEvent(Integer defaultVal) {

        A2Lv16Tree daqEventContainer = this.findDaqEventContainer();

        if (daqEventContainer != null) {
            String eventListType = daqEventContainer.getChildAsString(0, "DAQ_EVENT", "Daq event list type");
            if ("VARIABLE".equals(eventListType)) {
                A2Lv16Tree defaultEventTree = daqEventContainer.findChildContainer("DEFAULT_EVENT_LIST");
                if (defaultEventTree != null) {
                    A2Lv16Tree eventTree = defaultEventTree.findTaggedChild("EVENT");
                    if (eventTree != null) {
                        return convertToInteger(eventTree, defaultVal);
                    }
                }
            } else if ("FIXED_EVENT_LIST".equals(eventListType)) {
                return convertToInteger(daqEventContainer.findTaggedChild("EVENT"), defaultVal);
            }
        }
        return defaultVal;
    }

    /**
     * Shared by the event readers. A null tree or an unparsable number gives defaultVal, and
     * passing null as the default lets callers skip bad entries.
     */
    private Integer convertToInteger(A2Lv16Tree tree, Integer defaultVal) {
        if (tree == null) {
            return defaultVal;
        }
        try {
            return tree.convertToInt();
        } catch (NumberFormatException ex) {
            return defaultVal;
        }
    }

    /**
     * Returns null when the measurement has no IF_DATA XCP block.
     */
    private A2Lv16Tree findDaqEventContainer() {
        A2Lv16Tree xcpContainer = findIfDataXcp();
        if (xcpContainer != null) {
            return xcpContainer.findChildContainer("DAQ_EVENT");
        }
        return null;
    }

    /**
     * MSB_FIRST maps to MOTOROLA and MSB_LAST to INTEL. Any other text is logged and gives
     * defaultVal.
     */
    public EcuByteOrderType readByteOrder(EcuByteOrderType defaultVal) {
        A2Lv16Tree byteOrder = this.measurementTree.findTaggedChild("BYTE_ORDER");
        if (byteOrder == null) {
            // BYTE_ORDER is optional
            return defaultVal;
        } else if ("MSB_FIRST".equals(byteOrder.getText())) {
            return EcuByteOrderType.MOTOROLA;
        } else if ("MSB_LAST".equals(byteOrder.getText())) {
            return EcuByteOrderType.INTEL;
        } else {
            // java.util.logging fills the {0} and {1} placeholders from the parameter array.
            LOG.log(Level.WARNING,
                    "Found unknown byte order \"{0}\" for signal \"{1}\"",
                    new Object[]{
                        byteOrder.getText(),
                        readName()
                    });
            return defaultVal;
        }
    }

    /**
     * For VARIABLE, every EVENT under AVAILABLE_EVENT_LIST is parsed, unparsable ones are dropped
     * and the set removes duplicates: EVENT 1, EVENT 1, EVENT x gives {1}. An existing list with
     * no valid events yields an empty set, not defaultVal. For FIXED_EVENT_LIST, the single EVENT
     * becomes a one-element set.
     */
    public Set<Integer> readAvailableEventList(Set<Integer> defaultVal) {

        A2Lv16Tree daqEventContainer = this.findDaqEventContainer();

        if (daqEventContainer != null) {
            String eventListType = daqEventContainer.getChildAsString(0, "DAQ_EVENT", "Daq event list type");
            if ("VARIABLE".equals(eventListType)) {
                A2Lv16Tree defaultEventTree = daqEventContainer.findChildContainer("AVAILABLE_EVENT_LIST");
                if (defaultEventTree != null) {
                    Set<Integer> result = new HashSet<Integer>();
                    List<A2Lv16Tree> eventTree = defaultEventTree.findTaggedChildren("EVENT");
                    for (A2Lv16Tree event : eventTree) {
                        Integer eventInt = convertToInteger(event, null);
                        if (eventInt != null) {
                            result.add(eventInt);
                        }
                    }
                    return result;
                }
            } else if ("FIXED_EVENT_LIST".equals(eventListType)) {
                Integer availEvent = convertToInteger(daqEventContainer.findTaggedChild("EVENT"), null);
                if (availEvent == null) {
                    return defaultVal;
                } else {
                    // Wraps the value in a HashSet, so the caller receives a mutable set.
                    return new HashSet<Integer>(Collections.singleton(availEvent));
                }
            }
        }

        return defaultVal;
    }

    /**
     * Find the container if_data XCP in the measurement. If no such container
     * exists return null.
     *
     * @return the container or null
     */
    private A2Lv16Tree findIfDataXcp() {
        // A measurement may carry several IF_DATA blocks, one per interface. The first whose first
        // child reads XCP is returned, and empty blocks are skipped so get(0) cannot fail.
        for (A2Lv16Tree child : this.measurementTree.getChildContainer("IF_DATA")) {
            if (!child.getChildren().isEmpty()) {
                String ifName = ((A2Lv16Tree) child.getChildren().get(0)).getText();
                if ("XCP".equals(ifName)) {
                    return child;
                }
            }
        }
        return null;
    }
}
