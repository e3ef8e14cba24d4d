/*
 * Lists three address extension kinds: FREE, ODT and DAQ.
 */
package de.braveto.bpng.client.ccpxcp.model.measurement;

public enum AddressExtensionTypeT {

    FREE,
    ODT,
    DAQ;

}
