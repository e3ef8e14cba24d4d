package de.braveto.bpng.client.app.util;

/**
 * Kind of firmware packet, i.e. the device family a firmware update file is meant for.
 */
public enum FirmwarePacketType {
    /**
     * The declaration order fixes ordinal() and the order of values(), so reordering changes both.
     */
    BLUE_PIRAT2_PACKET,
    BLUE_PIRAT_MINI_PACKET,
    POWER_BACKUP_PACKET
}
