/*
 * Adds signals for a measurement device to the model and returns the added signals; the second
 * overload also receives a Daq.
 */
package de.braveto.bpng.client.ccpxcp.view.common;

import de.braveto.bpng.client.ccpxcp.model.CCPXCPModel;
import de.braveto.bpng.client.ccpxcp.model.measurement.AbstractDeviceT;
import de.braveto.bpng.client.ccpxcp.model.measurement.Daq;
import de.braveto.bpng.client.ccpxcp.model.measurement.SignalT;

import java.util.List;

public interface SignalService {

    List<SignalT> addSignals(AbstractDeviceT device, CCPXCPModel model);

    List<SignalT> addSignals(AbstractDeviceT device, CCPXCPModel model, Daq daq);
}
