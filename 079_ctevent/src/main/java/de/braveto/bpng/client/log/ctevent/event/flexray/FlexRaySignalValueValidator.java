package de.braveto.bpng.client.log.ctevent.event.flexray;

import de.braveto.bpng.client.dbsignal.StandardDBSignal;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBSignal;
import de.braveto.bpng.client.log.ctevent.SignalValueValidator;

/**
 * Validates that the hex value of a FlexRay signal fits into its length; like the signal length,
 * the value is limited to 8 bytes.
 */
class FlexRaySignalValueValidator extends SignalValueValidator {

    FlexRaySignalValueValidator(FlexRayDBSignal signal) {
        super((StandardDBSignal) signal, 64);
    }
}
