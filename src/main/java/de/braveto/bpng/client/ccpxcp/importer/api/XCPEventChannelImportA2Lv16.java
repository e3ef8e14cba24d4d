/*
 * Supplies the fields of one A2L EVENT entry from an A2Lv16Tree, each read from a fixed child
 * position 0 to 7 (name, shortName, eventChannelNumber, directionType, maxDaqList, timeCycle,
 * timeUnit, eventPriority). Each method takes the value the caller wants when the field can't be
 * used, logs the fallback and returns that default instead. Direction and time unit texts are
 * mapped to enums, and text that doesn't map also falls back to the default. The methods share
 * only the tree and read independently, so they can be called in any order.
 */
package de.braveto.bpng.client.ccpxcp.importer.api;

import de.braveto.bpng.client.ccpxcp.a2l.v16.A2Lv16Tree;
import de.braveto.bpng.client.ccpxcp.importer.a2lv16.TimeUnitDecoder;
import de.braveto.bpng.client.ccpxcp.model.measurement.DirectionTypeT;
import de.braveto.bpng.client.ccpxcp.model.measurement.TimeUnitT;

import java.util.logging.Level;
import java.util.logging.Logger;

public class XCPEventChannelImportA2Lv16 implements EventChannelImportXCP {

    private static final Logger LOG = Logger.getLogger(XCPEventChannelImportA2Lv16.class.getName());
    private final A2Lv16Tree eventTree;

    public XCPEventChannelImportA2Lv16(A2Lv16Tree eventTree) {
        this.eventTree = eventTree;
    }

    @Override
    public String importName(String defaultValue) {
        // A null from the tree means position 0 gave no string; the default is returned and the
        // fallback is logged at INFO level.
        String result = eventTree.getChildAsString(0, "A2L EVENT", "name");
        if (result == null) {
            LOG.info(String.format("Setting name of EVENT to \"%s\".", defaultValue));
            return defaultValue;
        } else {
            return result;
        }
    }

    @Override
    public String importShortName(String defaultValue) {
        String result = eventTree.getChildAsString(1, "A2L EVENT", "shortName");
        if (result == null) {
            LOG.info(String.format("Setting short name of EVENT to \"%s\".", defaultValue));
            return defaultValue;
        } else {
            return result;
        }
    }

    @Override
    public Integer importEventChNo(Integer defaultValue) {
        Integer result = eventTree.getChildAsInteger(2, "A2L EVENT", "eventChannelNumber");
        if (result == null) {
            LOG.info(String.format("Setting event channel number of EVENT to \"%d\".", defaultValue));
            return defaultValue;
        } else {
            return result;
        }
    }

    @Override
    public DirectionTypeT importDirectionType(DirectionTypeT defaultValue) {
        String strValue = eventTree.getChildAsString(3, "A2L EVENT", "directionType");
        if (strValue == null) {
            // defaultValue.toString() is called for the log message, so a missing field with a
            // null default throws NullPointerException here.
            LOG.info(String.format("Setting direction type of EVENT to \"%s\".", defaultValue.toString()));
            return defaultValue;
        } else {
            // findFromA2LValue returns null for text it does not map; that case is logged as a
            // warning and the default is returned.
            DirectionTypeT result = DirectionTypeT.findFromA2LValue(strValue);
            if (result == null) {
                LOG.log(Level.WARNING, "Unknown direction type: \"{0}\". Setting to default value \"{1}\"",
                        new Object[]{strValue, defaultValue});
                return defaultValue;
            } else {
                return result;
            }
        }
    }

    @Override
    public Integer importMaxDaqList(Integer defaultValue) {
        Integer result = eventTree.getChildAsInteger(4, "A2L EVENT", "maxDaqList");
        // Values above 0xFF are treated like a missing field: 255 is kept, 256 returns
        // defaultValue. Smaller values, negative ones included, pass unchanged.
        if (result == null || result > 0xFF) {
            LOG.info(String.format("Setting max daq list of EVENT to \"%d\".", defaultValue));
            return defaultValue;
        } else {
            return result;
        }
    }

    @Override
    public Integer importTimeCycle(Integer defaultValue) {
        Integer result = eventTree.getChildAsInteger(5, "A2L EVENT", "timeCycle");
        // Same 0xFF limit as importMaxDaqList, so a time cycle of 300 is replaced by the default.
        if (result == null || result > 0xFF) {
            LOG.info(String.format("Setting time cycle of EVENT to \"%d\".", defaultValue));
            return defaultValue;
        } else {
            return result;
        }
    }

    @Override
    public TimeUnitT importTimeUnit(TimeUnitT defaultValue) {
        String unitStr = eventTree.getChildAsString(6, "A2L EVENT", "timeUnit");
        if (unitStr == null) {
            // As in importDirectionType, the log call dereferences defaultValue, so a null default
            // fails when the field is missing.
            LOG.info(String.format("Setting time unit type of EVENT to \"%s\".", defaultValue.toString()));
            return defaultValue;
        } else {
            // TimeUnitDecoder turns the A2L text into a TimeUnitT; a null result falls back to the
            // default with a warning.
            TimeUnitT result = TimeUnitDecoder.getTimeUnit(unitStr);
            if (result == null) {
                LOG.log(Level.WARNING, "Setting time unit type of EVENT to  \"{0}\"", defaultValue);
                return defaultValue;
            } else {
                return result;
            }
        }
    }

    @Override
    public Integer importEventPriority(Integer defaultValue) {
        Integer result = eventTree.getChildAsInteger(7, "A2L EVENT", "eventPriority");
        if (result == null) {
            LOG.info(String.format("Setting event priority of EVENT to \"%d\".", defaultValue));
            return defaultValue;
        } else {
            return result;
        }
    }

}
