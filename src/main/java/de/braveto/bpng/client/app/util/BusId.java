package de.braveto.bpng.client.app.util;

/**
 * Bus a signal or channel belongs to. The ordinal is packed into source channel ids, so the order
 * of the constants must stay fixed. toString gives the bus name used in trigger files.
 */
public enum BusId {
    BUSID_CAN("CAN"),
    BUSID_LIN("LIN"),
    BUSID_SERIAL("Serial"),
    BUSID_ETHERNET("Ethernet"),
    BUSID_FLEXRAY("FlexRay"),
    BUSID_ANALOG("Analog"),
    BUSID_GPIO("GPIO"),
    BUSID_MOST25("MOST25"),
    BUSID_MOST150("MOST150"),
    BUSID_CCPXCP("CCP_XCP"),
    BUSID_ECL("ECL"),
    BUSID_GPS("GPS"),
    BUSID_MII("MII"),
    BUSID_LOGGER("LoggerIntern"),
    BUSID_UNKNOWN("Unknown");

    private final String text;

    BusId(String text) {
        this.text = text;
    }

    /**
     * Gives the text, not the constant name, so valueOf(toString()) fails; BUSID_CAN prints "CAN",
     * BUSID_LOGGER "LoggerIntern".
     */
    @Override
    public String toString() {
        return text;
    }
}
