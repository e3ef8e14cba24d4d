/*
 * Lists the WLAN channel types as three fixed constants.
 */
package de.braveto.bpng.client.log.wlan.model;

public enum WLANChannelType {

    B_G_N,
    A_N_AC_5,
    DEPRECATED;
}
