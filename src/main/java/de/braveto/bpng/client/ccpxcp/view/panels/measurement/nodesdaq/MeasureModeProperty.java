/*
 * Exposes a signal's measurement mode as an editable node property. Reads come straight from the
 * signal's execution. Writes ask a SignalManager built for the device for candidate modes and
 * apply the first one of the chosen type that it accepts, so a change can fail even for an offered
 * mode. The editor's choice list is narrowed by the device configuration, and chosen text becomes
 * a ModeT through the enum's valueOf.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.measurement.nodesdaq;

import de.braveto.bpng.client.ccpxcp.model.configuration.DeviceConfig;
import de.braveto.bpng.client.ccpxcp.model.measurement.AbstractDeviceT;
import de.braveto.bpng.client.ccpxcp.model.measurement.Mode;
import de.braveto.bpng.client.ccpxcp.model.measurement.ModeT;
import de.braveto.bpng.client.ccpxcp.model.measurement.SignalManager;
import de.braveto.bpng.client.ccpxcp.model.measurement.SignalT;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.openide.nodes.PropertySupport;

/**
 * Measurement mode of a signal. Only the modes the device supports are offered: polling needs
 * short upload, cyclic needs DAQ support. Setting a mode goes through the signal manager, which
 * moves the signal into or out of a DAQ list.
 */
class MeasureModeProperty extends PropertySupport.ReadWrite<ModeT> {

    private final SignalT signalT;
    private final AbstractDeviceT deviceT;
    private final DeviceConfig deviceConfig;

    public MeasureModeProperty(String name, Class<ModeT> type, String displayName, String shortDescription,
                               SignalT signalT, AbstractDeviceT deviceT, DeviceConfig deviceConfig) {
        super(name, type, displayName, shortDescription);
        this.signalT = signalT;
        this.deviceT = deviceT;
        this.deviceConfig = deviceConfig;
    }

    @Override
    public ModeT getValue() throws IllegalAccessException, InvocationTargetException {
        return signalT.getExecution().getMode();
    }

    @Override
    public void setValue(ModeT modeType) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        // Choosing the current mode again, or null, leaves the signal untouched, so no DAQ list
        // reassignment is attempted.
        if (modeType == null || modeType.equals(signalT.getExecution().getMode())) {
            return;
        }
        SignalManager signalManager = new SignalManager(deviceT);
        // The first available mode of the wanted type is used; for cyclic this is the first event
        // channel that can take the signal.
        for (Mode mode : signalManager.getAllAvailableModes(signalT)) {
            if (modeType.equals(mode.getModeType())) {
                // A false result does not end the search; the loop moves on to the next candidate
                // of the same type.
                if (signalManager.setMode(signalT, mode)) {
                    return;
                }
            }
        }
        // Reached when no candidate of the wanted type exists or every setMode call refused. The
        // caller then gets an exception naming both the mode and the signal.
        throw new IllegalArgumentException(String.format("Mode %s not available for signal %s", modeType, signalT.getName()));
    }

    /**
     * SINGLE is always offered. For example, a device with short upload but no DAQ support yields
     * [SINGLE, POLLING].
     */
    private List<ModeT> getSupportedModes() {
        List<ModeT> result = new ArrayList<>();
        result.add(ModeT.SINGLE);
        if (deviceConfig.supportsShortUpload()) {
            result.add(ModeT.POLLING);
        }
        if (deviceConfig.supportsDAQ()) {
            result.add(ModeT.CYCLIC);
        }
        return result;
    }

    @Override
    public PropertyEditor getPropertyEditor() {
        return new PropertyEditorSupport() {
            @Override
            public String[] getTags() {
                // The supported modes are recomputed on every call, so changed device flags show
                // up the next time the list is built.
                List<ModeT> modes = getSupportedModes();
                String[] result = new String[modes.size()];
                for (int i = 0; i < modes.size(); i++) {
                    result[i] = modes.get(i).toString();
                }
                return result;
            }

            @Override
            public String getAsText() {
                ModeT mode = signalT.getExecution().getMode();
                // With no mode set, the editor shows empty text rather than "null".
                return mode == null ? "" : mode.toString();
            }

            @Override
            public void setAsText(String text) throws IllegalArgumentException {
                // valueOf throws IllegalArgumentException for text that is not a ModeT constant
                // name. Here super.setValue is the editor's own setter, which stores the value and
                // notifies the editor's listeners.
                super.setValue(ModeT.valueOf(text));
            }
        };
    }
}
