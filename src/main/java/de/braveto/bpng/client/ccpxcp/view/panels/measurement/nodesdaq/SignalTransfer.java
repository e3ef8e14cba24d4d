/*
 * Carries a signal and the device it belongs to through Swing drag-and-drop or clipboard transfer
 * under one custom flavor. The receiver gets this object itself back from getTransferData, then
 * reads the signal, the device and the DAQ the signal currently sits in.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.measurement.nodesdaq;

import de.braveto.bpng.client.ccpxcp.model.measurement.AbstractDeviceT;
import de.braveto.bpng.client.ccpxcp.model.measurement.Daq;
import de.braveto.bpng.client.ccpxcp.model.measurement.SignalT;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

class SignalTransfer implements Transferable {

    /**
     * Flavor keyed on the SignalT class. Both the support check and getTransferData compare
     * against this one instance with equals.
     */
    public static final DataFlavor DATA_FLAVOR = new DataFlavor(SignalT.class, "signal");
    private final SignalT signal;
    private final AbstractDeviceT device;

    public SignalTransfer(SignalT signalT, AbstractDeviceT device) {
        this.signal = signalT;
        this.device = device;
    }

    public SignalT getSignal() {
        return signal;
    }

    /**
     * Looked up on every call from the signal's current DAQ number, so it reflects the device as
     * it is when called, not as it was at construction.
     */
    public Daq getOldDaq() {
        return device.findDaq(signal.getDaqNo());
    }

    public AbstractDeviceT getDevice() {
        return device;
    }

    @Override
    public DataFlavor[] getTransferDataFlavors() {
        return new DataFlavor[]{DATA_FLAVOR};
    }

    @Override
    public boolean isDataFlavorSupported(DataFlavor flavor) {
        return DATA_FLAVOR.equals(flavor);
    }

    @Override
    public Object getTransferData(DataFlavor flavor)
            throws UnsupportedFlavorException, IOException {
        // Returns the transferable itself rather than the bare signal, so the drop side can also
        // reach the device and the old DAQ.
        if (DATA_FLAVOR.equals(flavor)) {
            return this;
        } else {
            throw new UnsupportedFlavorException(flavor);
        }
    }
}
