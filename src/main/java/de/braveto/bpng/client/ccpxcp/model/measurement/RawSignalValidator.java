package de.braveto.bpng.client.ccpxcp.model.measurement;

import de.braveto.bpng.client.ccpxcp.model.RawSignal;

import org.netbeans.validation.api.Problem;

/**
 * Implementations return null when the raw signal is acceptable.
 */
public interface RawSignalValidator {

    /**
     * Validates the parameters of {@code rawSignal}.
     *
     * @param rawSignal the rawSignal to validate
     * @return A {@link Problem} that this measurement cannot be saved. {@code null}
     * if the measurement allows to be saved.
     */
    Problem validateRawSignal(RawSignal rawSignal);
}
