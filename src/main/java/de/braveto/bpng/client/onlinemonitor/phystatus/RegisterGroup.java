package de.braveto.bpng.client.onlinemonitor.phystatus;

/**
 * This class represents the different register groups
 * 
 */
public enum RegisterGroup {
    /**
     * UNKNOWN covers registers whose group is not known.
     */
    UNKNOWN, BASIC, EXTENDED, NXP_SPECIFIC
}
