/*
 * Start-condition property for a DAQ that can be edited only while the DAQ holds at least one
 * signal; everything else comes from MeasurementStartProperty.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.measurement.nodesdaq;

import de.braveto.bpng.client.ccpxcp.model.measurement.Daq;

import java.util.logging.Logger;

class DAQStartProperty extends MeasurementStartProperty {
    private static final Logger LOG = Logger.getLogger(DAQStartProperty.class.getName());
    private final Daq daq;

    public DAQStartProperty(String name, String displayName, String shortDescription, Daq daq) {
        super(name, displayName, shortDescription, daq);
        this.daq = daq;
    }

    @Override
    public boolean canWrite() {
        return daq.getSignals().length > 0; // can only be mutated if there are signals in it
    }
}
