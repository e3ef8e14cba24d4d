/*
 * Represents the TSLTbl table: an instance is an ArrayList of RdbTslTblEntry rows and adds no list
 * behaviour of its own. The class also holds the table name and the thirteen column names as
 * private constants. These names can be read only through the matching static getters, so code
 * outside the class can never change them.
 */
package de.braveto.bpng.ReferenceDatabase;

import java.util.ArrayList;

/**
 * Table "TSLTbl"
 * "Mainboardnumber"
 * "Name"
 * "IP"
 * "CANOffset"
 * "SerialOffset"
 * "EthernetOffset"
 * "EthernetFPGAEOffset"
 * "FlexRayOffset"
 * "LINOffset"
 * "CameraOffset"
 * "AnalogOffset"
 * "GpioOffset"
 * "CCPXCPOffset"
 */

public class RdbTSLTbl extends ArrayList<RdbTslTblEntry> {
    private static final String TABLE_NAME = "TSLTbl";

    /**
     * Column names in the order the class comment lists them; the getters return these strings
     * unchanged, so editing one here changes the column name every caller uses.
     */
    private static final String MAINBOARDNUMBER_COLUMN_NAME = "Mainboardnumber";
    private static final String NAME_COLUMN_NAME = "Name";
    private static final String IP_COLUMN_NAME = "IP";
    private static final String CANOFFSET_COLUMN_NAME = "CANOffset";
    private static final String SERIALOFFSET_COLUMN_NAME = "SerialOffset";
    private static final String ETHERNETOFFSET_COLUMN_NAME = "EthernetOffset";
    private static final String ETHERNETFPGAEOFFSET_COLUMN_NAME = "EthernetFPGAEOffset";
    private static final String FLEXRAYOFFSET_COLUMN_NAME = "FlexRayOffset";
    private static final String LINOFFSET_COLUMN_NAME = "LINOffset";
    private static final String CAMERAOFFSET_COLUMN_NAME = "CameraOffset";
    private static final String ANALOGOFFSET_COLUMN_NAME = "AnalogOffset";
    private static final String GPIOOFFSET_COLUMN_NAME = "GpioOffset";
    private static final String CCPXCPOFFSET_COLUMN_NAME = "CCPXCPOffset";

    /**
     * Every getter here is static and returns fixed text, so no instance or row data is needed to
     * read a name.
     */
    public static String getTableName() {
        return TABLE_NAME;
    }

    public static String getMAINBOARDNUMBER_COLUMN_NAME() {
        return MAINBOARDNUMBER_COLUMN_NAME;
    }

    public static String getNAME_COLUMN_NAME() {
        return NAME_COLUMN_NAME;
    }

    public static String getIP_COLUMN_NAME() {
        return IP_COLUMN_NAME;
    }

    public static String getCANOFFSET_COLUMN_NAME() {
        return CANOFFSET_COLUMN_NAME;
    }

    public static String getSERIALOFFSET_COLUMN_NAME() {
        return SERIALOFFSET_COLUMN_NAME;
    }

    public static String getETHERNETOFFSET_COLUMN_NAME() {
        return ETHERNETOFFSET_COLUMN_NAME;
    }

    public static String getETHERNETFPGAEOFFSET_COLUMN_NAME() {
        return ETHERNETFPGAEOFFSET_COLUMN_NAME;
    }

    public static String getFLEXRAYOFFSET_COLUMN_NAME() {
        return FLEXRAYOFFSET_COLUMN_NAME;
    }

    public static String getLINOFFSET_COLUMN_NAME() {
        return LINOFFSET_COLUMN_NAME;
    }

    public static String getCAMERAOFFSET_COLUMN_NAME() {
        return CAMERAOFFSET_COLUMN_NAME;
    }

    public static String getANALOGOFFSET_COLUMN_NAME() {
        return ANALOGOFFSET_COLUMN_NAME;
    }

    public static String getGPIOOFFSET_COLUMN_NAME() {
        return GPIOOFFSET_COLUMN_NAME;
    }

    /**
     * Last of the thirteen column getters; each column constant has exactly one getter.
     */
    public static String getCCPXCPOFFSET_COLUMN_NAME() {
        return CCPXCPOFFSET_COLUMN_NAME;
    }
}
