/*
 * Reads one CCP RASTER (event channel) from its A2L subtree, using fixed child positions: 0 is the
 * name, 2 is the ECU event number, 3 is the scaling unit and 4 is the time factor. The tree's
 * getChildAsString and getChildAsInteger helpers return null when they yield no value, and each
 * method then logs an info line and returns the caller's default. The name label in the messages
 * is rebuilt on every use through importName.
 */
package de.braveto.bpng.client.ccpxcp.importer.a2lv16;

import de.braveto.bpng.client.ccpxcp.a2l.v16.A2Lv16Tree;
import de.braveto.bpng.client.ccpxcp.importer.api.EventChannelImportCCP;

import java.util.logging.Logger;

class CCPEventImportA2Lv16 implements EventChannelImportCCP {
    
    private static final Logger LOG = Logger.getLogger(CCPEventImportA2Lv16.class.getName());

    private final A2Lv16Tree rasterTree;

    CCPEventImportA2Lv16(A2Lv16Tree rasterTree) {
        this.rasterTree = rasterTree;
    }

    @Override
    public String importName(String defaultVal) {
        String result = rasterTree.getChildAsString(0, "A2L RASTER", "name");
        if (result == null) {
            LOG.info(String.format("Setting name of RASTER to \"%s\".", defaultVal));
            return defaultVal;
        } else {
            return result;
        }
    }

    @Override
    public Integer importScaleUnit(Integer defaultVal) {
        Integer result = rasterTree.getChildAsInteger(3, getName(), "Scaling Unit");
        if (result == null) {
            LOG.info(String.format("Setting Scaling Unit of %s to \"%d\".", getName(), defaultVal));
            return defaultVal;
        } else {
            return result;
        }
    }

    @Override
    public Integer importTimeFactor(Integer defaultVal) {
        Integer result = rasterTree.getChildAsInteger(4, getName(), "Time Factor");
        if (result == null) {
            LOG.info(String.format("Setting Time Factor of %s to \"%d\".", getName(), defaultVal));
            return defaultVal;
        } else {
            return result;
        }
    }
    
    /**
     * Wraps the RASTER name for log messages, using Unknown when the name can't be read. For
     * example, a RASTER named Fast gives RASTER "Fast".
     */
    private String getName() {
        return String.format("RASTER \"%s\"", importName("Unknown"));
    }

    @Override
    public Integer importEventChNo(Integer defaultVal) {
        Integer result = rasterTree.getChildAsInteger(2, getName(), "ECU-event number");
        if (result == null) {
            LOG.info(String.format("Setting ECU-event number of %s to \"%d\".", getName(), defaultVal));
            return defaultVal;
        } else {
            return result;
        }
    }
}
