/*
 * Reads the CAN transport settings of one DAQ list from an A2L subtree supplied by its creator, by
 * child position. Child 0 is the DAQ number, child 1 the fixed/variable text and child 2 the coded
 * CAN ID. Each method returns the caller's default when its child is missing or unusable.
 */
package de.braveto.bpng.client.ccpxcp.importer.a2lv16;

import de.braveto.bpng.client.ccpxcp.a2l.v16.A2Lv16Tree;
import de.braveto.bpng.client.ccpxcp.importer.api.CanDaqTransportImport;
import de.braveto.bpng.client.app.util.CanIDDecoder;
import de.braveto.bpng.client.config.model.globals.CanType;

import java.util.logging.Level;
import java.util.logging.Logger;

public class CanDaqTransportImportA2Lv16 implements CanDaqTransportImport {

    private static final Logger LOG = Logger.getLogger(CanDaqTransportImportA2Lv16.class.getName());

    private final A2Lv16Tree daqTransportTree;

    CanDaqTransportImportA2Lv16(A2Lv16Tree daqTransportTree) {
        this.daqTransportTree = daqTransportTree;
    }

    @Override
    public Long importCanId(Long defaultValue) {
        // A missing child (null) or a value CanIDDecoder rejects lands in the catch below, which
        // logs the stack at FINE and the raw value at INFO.
        Long codedCanId = daqTransportTree.getChildAsLong(2, "A2L DAQ-List CAN ID", "Can ID");

        try {
            return CanIDDecoder.decodeCanID(codedCanId);
        } catch (NullPointerException | IllegalArgumentException ex) { // missing or invalid CAN ID
            LOG.log(Level.FINE, "Invalid CAN ID", ex);
            LOG.log(Level.INFO, "Invalid CAN ID: {0}", codedCanId);
        }
        return defaultValue;
    }

    @Override
    public Boolean importCanIdFixed(Boolean defaultValue) {
        String fixedStr = daqTransportTree.getChildAsString(1, "A2L DAQ-List CAN ID", "CAN ID Fixed");

        if (fixedStr == null) {
            LOG.log(Level.INFO, "Could not resolve if CAN ID is fixed");
            return defaultValue;
        }

        // Only the exact text "FIXED" gives true. Any other present text, including lowercase
        // "fixed", gives false rather than the default.
        return "FIXED".equals(fixedStr);
    }

    @Override
    public CanType importCanType(CanType defaultValue) {
        Long codedCanId = daqTransportTree.getChildAsLong(2, "A2L DAQ-List CAN ID", "Can ID");

        try {
            // The explicit longValue() turns a missing ID into a NullPointerException, so it ends
            // in the catch and yields defaultValue.
            return CanIDDecoder.isStandardType(codedCanId.longValue()) ? CanType.STANDARD : CanType.EXTENDED;
        } catch (NullPointerException | IllegalArgumentException ex) { // missing or invalid CAN ID
            LOG.log(Level.FINE, "Invalid CAN ID", ex);
            LOG.log(Level.INFO, "Invalid CAN ID: {0}", codedCanId);
        }
        return defaultValue;
    }

    @Override
    public Integer importDaqNo(Integer defaultValue) {
        Integer result = daqTransportTree.getChildAsInteger(0, "A2L DAQ-List CAN ID", "daq number");

        // A null from getChildAsInteger falls back to defaultValue.
        if (result == null) {
            LOG.info(String.format("Setting name of RASTER to \"%s\".", defaultValue));
            return defaultValue;
        }
        return result;
    }
}
