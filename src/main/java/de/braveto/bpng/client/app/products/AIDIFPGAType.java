/*
 * Reported by getAIDIFPGAType; among the shown products only the Rapid Plus classes return
 * SEPARATED.
 */
package de.braveto.bpng.client.app.products;

public enum AIDIFPGAType {
    JOINED,

    SEPARATED,
}
