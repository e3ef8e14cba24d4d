/*
 * Holds the rows of the TSL table as a list of RdbTslTblEntry and names that table and its
 * columns. The column names are private constants read through static getters, so they can be used
 * when building queries without an instance. The list keeps no state beyond its elements, and no
 * method here ties the column names to entry fields.
 */
package de.braveto.bpng.ReferenceDatabase;

import java.util.ArrayList;

/**
 * Inherits all list behaviour unchanged, so order follows insertion and duplicates are kept.
 */
public class RdbTSLTbl extends ArrayList<RdbTslTblEntry> {

    // TSLTbl
    private static final String TABLE_NAME = "TSLTbl";
    /**
     * Each constant is the exact column name and is returned as is by its getter, so changing a
     * value changes every query built from it.
     */
    private static final String MAINBOARDNUMBER_COLUMN_NAME = "Mainboardnumber";
    private static final String NAME_COLUMN_NAME = "Name";
    private static final String IP_COLUMN_NAME = "IP";
    /**
     * One offset column per channel family, from CAN through TTY.
     */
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
    private static final String TTYOFFSET_COLUMN_NAME = "TTYOffset";


    /**
     * Always "TSLTbl".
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


    public static String getCCPXCPOFFSET_COLUMN_NAME() {
        return CCPXCPOFFSET_COLUMN_NAME;
    }


    /**
     * Last offset column getter; a new column needs its own constant and getter like these.
     */
    public static String getTTYOFFSET_COLUMN_NAME() {
        return TTYOFFSET_COLUMN_NAME;
    }
}
