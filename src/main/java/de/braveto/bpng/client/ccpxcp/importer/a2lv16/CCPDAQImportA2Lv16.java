package de.braveto.bpng.client.ccpxcp.importer.a2lv16;

import de.braveto.bpng.client.ccpxcp.a2l.v16.A2Lv16Tree;
import de.braveto.bpng.client.ccpxcp.importer.api.DAQImportCCP;
import de.braveto.bpng.client.app.util.CanIDDecoder;
import de.braveto.bpng.client.config.model.globals.CanType;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Reads the settings of one CCP DAQ list from its A2L subtree, and falls back to a caller default
 * for any value that is missing or can't be parsed. Positional values come from fixed child
 * indexes: 0 is the name, 1 is the CSE and 2 is the time factor. The DAQ ID is the first child of
 * the QP_BLOB container. The CAN ID, length, first PID and RASTER come from tagged children inside
 * QP_BLOB. Each failure is logged as a warning together with the DAQ name. The class keeps no
 * state apart from the source tree, so the methods can be called in any order.
 */
class CCPDAQImportA2Lv16 implements DAQImportCCP {

    private static final Logger LOG = Logger.getLogger(CCPDAQImportA2Lv16.class.getName());

    private final A2Lv16Tree source;

    public CCPDAQImportA2Lv16(A2Lv16Tree source) {
        this.source = source;
    }

    @Override
    public String importName(String defaultVal) {
        String result;
        try {
            result = source.getChildren().get(0).getText();
        } catch (IndexOutOfBoundsException ex) {
            LOG.log(Level.WARNING, "Cannot read DAQ name from A2L.", ex);
            result = defaultVal;
        }
        return result;
    }

    /**
     * Used only to label log messages. The placeholder text shows up when the name itself can't be
     * read.
     */
    private String importName() {
        return importName("no name found");
    }

    @Override
    public Integer importCSE(Integer defaultVal) {
        Integer result;
        try {
            A2Lv16Tree cseTree = source.getChildren().get(1);
            try {
                result = cseTree.convertToInt();
            } catch (NumberFormatException ex) {
                LOG.log(Level.WARNING, String.format("Cannot convert DAQ CSE to an integer: %s",
                        cseTree.getText()), ex);
                result = defaultVal;
            }
        } catch (IndexOutOfBoundsException ex) {
            LOG.log(Level.WARNING, String.format("Cannot find DAQ CSE for DAQ \"%s\".",
                    importName()), ex);
            result = defaultVal;
        }
        return result;
    }

    @Override
    public Integer importTimeFactor(Integer defaultVal) {
        Integer result;
        try {
            A2Lv16Tree timeFactorTree = source.getChildren().get(2);
            try {
                result = timeFactorTree.convertToInt();
            } catch (NumberFormatException ex) {
                LOG.log(Level.WARNING,
                        String.format("Cannot convert DAQ time factor to int: \"%s\"",
                                timeFactorTree.getText()),
                        ex);
                result = defaultVal;
            }
        } catch (IndexOutOfBoundsException ex) {
            LOG.log(Level.WARNING, String.format("Cannot find DAQ time factor for DAQ \"%s\"",
                    importName()), ex);
            result = defaultVal;
        }
        return result;
    }

    /**
     * The QP_BLOB container holds the DAQ ID as its first child and the tagged values that the
     * methods below read.
     */
    private A2Lv16Tree findQpBlob() {
        return source.findChildContainer("QP_BLOB");
    }

    @Override
    public Integer importDaqID(Integer defaultVal) {
        Integer result;
        try {
            A2Lv16Tree daqIDTree = findQpBlob().getChildren().get(0);
            try {
                result = daqIDTree.convertToInt();
            } catch (NumberFormatException ex) {
                LOG.log(Level.WARNING,
                        String.format("Cannot convert DAQ ID \"%s\" of DAQ \"%s\" to an integer. Setting it to %d",
                                daqIDTree.getText(), importName(), defaultVal),
                        ex);
                result = defaultVal;
            }
        } catch (IndexOutOfBoundsException ex) {
            LOG.log(Level.WARNING, String.format("Cannot find DAQ ID for DAQ \"%s\". Setting ID to %d.",
                    importName(), defaultVal), ex);
            result = defaultVal;
        }
        return result;
    }

    @Override
    public Long importCanID(Long defaultVal) {
        A2Lv16Tree canIDTree = findQpBlob().findTaggedChild("CAN_ID_FIXED");
        Long result;
        if (canIDTree == null) {
            LOG.log(Level.WARNING,
                    String.format("Cannot find CAN ID for DAQ \"%s\". Setting CAN ID to \"0x%X\"",
                            importName(), defaultVal));
            result = defaultVal;
        } else {
            try {
                result = CanIDDecoder.decodeCanID(canIDTree.convertToLong());
            } catch (NumberFormatException ex) {
                LOG.log(Level.WARNING,
                        String.format("Cannot convert CAN ID \"%s\" of DAQ \"%s\"to an integer. Setting CAN ID to \"0x%X\"",
                                canIDTree.getText(), importName(), defaultVal),
                        ex);
                result = defaultVal;
            }
        }
        return result;
    }

    @Override
    public CanType importCanType(CanType defaultVal) {
        A2Lv16Tree canIDTree = findQpBlob().findTaggedChild("CAN_ID_FIXED");
        CanType result;
        if (canIDTree == null) {
            LOG.log(Level.WARNING,
                    String.format("Cannot find CAN ID for DAQ \"%s\". Setting CAN type to \"%s\"",
                            importName(), defaultVal));
            result = defaultVal;
        } else {
            try {
                result = CanIDDecoder.isStandardType(canIDTree.convertToLong()) ? CanType.STANDARD : CanType.EXTENDED;
            } catch (NumberFormatException ex) {
                LOG.log(Level.WARNING,
                        String.format("Cannot convert CAN ID \"%s\" of DAQ \"%s\"to an integer. Setting CAN type to \"%s\"",
                                canIDTree.getText(), importName(), defaultVal),
                        ex);
                result = defaultVal;
            }
        }
        return result;
    }

    @Override
    public Integer importDaqLength(Integer defaultVal) {
        A2Lv16Tree daqLenTree = findQpBlob().findTaggedChild("LENGTH");
        Integer result;
        if (daqLenTree == null) {
            LOG.log(Level.WARNING,
                    String.format("Cannot find DAQ length of DAQ \"%s\". Setting DAQ length to \"%d\"",
                            importName(), defaultVal));
            result = defaultVal;
        } else {
            try {
                result = daqLenTree.convertToInt();
            } catch (NumberFormatException ex) {
                LOG.log(Level.WARNING,
                        String.format("Cannot convert DAQ length of DAQ \"%s\". Setting DAQ length to \"%d\"",
                                importName(), defaultVal),
                        ex);
                result = defaultVal;
            }
        }
        return result;
    }

    @Override
    public Integer importFirstPID(Integer defaultVal) {
        A2Lv16Tree firstPIDTree = findQpBlob().findTaggedChild("FIRST_PID");
        Integer result;
        if (firstPIDTree == null) {
            LOG.log(Level.WARNING,
                    String.format("Cannot find FIRST_PID of DAQ \"%s\". Setting firstPID to \"%d\"",
                            importName(), defaultVal));
            result = defaultVal;
        } else {
            try {
                result = firstPIDTree.convertToInt();
            } catch (NumberFormatException ex) {
                LOG.log(Level.WARNING,
                        String.format("Cannot convert FIRST_PID of DAQ \"%s\" to an integer. Setting firstPID to \"%d\"",
                                importName(), defaultVal),
                        ex);
                result = defaultVal;
            }
        }
        return result;
    }

    @Override
    public Integer importEventChNo(Integer defaultVal) {
        A2Lv16Tree eventChNoTree = findQpBlob().findTaggedChild("RASTER");
        Integer result;
        if (eventChNoTree == null) {
            LOG.log(Level.WARNING,
                    String.format("Cannot find RASTER of DAQ \"%s\". Setting event channel number to \"%d\"",
                            importName(), defaultVal));
            result = defaultVal;
        } else {
            try {
                result = eventChNoTree.convertToInt();
            } catch (NumberFormatException ex) {
                LOG.log(Level.WARNING,
                        String.format("Cannot conver RASTER of DAQ \"%s\" to an integer. Setting event channel number to \"%d\"",
                                importName(), defaultVal),
                        ex);
                result = defaultVal;
            }
        }
        return result;
    }

    @Override
    public boolean importEventMutable(boolean defaultVal) {
        // The event channel is mutable only if the A2L does not fix a RASTER.
        return importEventChNo(null) == null;
    }
}
