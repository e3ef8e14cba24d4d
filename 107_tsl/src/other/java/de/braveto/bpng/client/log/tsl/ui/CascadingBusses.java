package de.braveto.bpng.client.log.tsl.ui;

/**
 * Defines the available cascading busses for checking impact on channel number.
 */
public enum CascadingBusses {
    /**
     * One validator per constant is created, so a new bus here gets a validator with no ranges
     * unless ranges are also added for it.
     */
    CAN_BUS,
    LIN_BUS,
    SERIAL_BUS,
    ETHERNET_BUS,
    ANALOG_BUS,
    DIGITAL_IN_BUS,
    FPGAE_BUS,
    CAMERA_BUS,
    FLEXRAY_BUS,
    /**
     * CCPXCP_ECU is not a bus but is checked like one.
     */
    CCPXCP_ECU; // pseudo name for config
}
