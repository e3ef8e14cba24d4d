package de.braveto.bpng.client.ccpxcp.model.measurement;

import java.math.BigInteger;
import java.util.logging.Logger;

public class PrescalerCalc {

    private static final Logger LOG = Logger.getLogger(PrescalerCalc.class.getName());

    private final ScalingCalc calc = new ScalingCalc();

    /**
     * Computes the prescaler of the DAQ relative to the event channel.
     *
     * @param daq the DAQ
     * @param event the event channel
     * @return the prescaler, 1 if it cannot be computed
     */
    public int computePrescaler(final CCPDaq daq, final EventChannelCCP event) {
        if (canComputePrescaler(daq, event)) {
            return computePrescaler(
                    daq.getScaleUnit(),
                    daq.getTimeFactor(),
                    event.getScaleUnit(),
                    event.getTimeFactor());
        }
        return 1;
    }

    private int computePrescaler(
            final int daqScalingUnit,
            final int daqTimeFactor,
            final int eventScalingUnit,
            final int eventTimeFactor) {
        // Ratio of the DAQ period to the event period in microseconds, truncated. Example: DAQ 10
        // ms (unit 3, factor 10) = 10000 µs, event 1 ms (unit 3, factor 1) = 1000 µs, giving 10.
        BigInteger value = calc.toMicroSeconds(daqScalingUnit)
                .multiply(BigInteger.valueOf(daqTimeFactor))
                .divide(calc.toMicroSeconds(eventScalingUnit))
                .divide(BigInteger.valueOf(eventTimeFactor));

        // A DAQ faster than the event channel truncates to 0 and is raised to the minimum of 1.
        if (value.compareTo(BigInteger.ONE) == -1) {
            value = BigInteger.ONE;
        }

        // Values above 65535 do not fit a 16-bit prescaler and fall back to 1, not to the maximum.
        if (value.compareTo(BigInteger.valueOf(65535)) == 1) {
            LOG.warning(String.format("Prescaler is out of range: '%d'. Setting prescaler to 1", value));
            value = BigInteger.ONE;
        }

        return value.intValue();
    }

    /**
     * Are all arguments not null, are the scaling units events and is the
     * {@code event.getTimeFactor()} not 0.
     */
    private boolean canComputePrescaler(final CCPDaq daq, final EventChannelCCP event) {
        // Both units must be timer units, so toMicroSeconds cannot throw; a zero event factor is
        // excluded because it would divide by zero.
        return daq != null
                && event != null
                && daq.getScaleUnit() != null
                && daq.getTimeFactor() != null
                && event.getScaleUnit() != null
                && event.getTimeFactor() != null
                && calc.isTimerEvent(daq.getScaleUnit())
                && calc.isTimerEvent(event.getScaleUnit())
                && !event.getTimeFactor().equals(0);
    }
}
