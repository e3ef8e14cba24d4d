package de.braveto.bpng.client.ccpxcp.view.panels.measurement;

import de.braveto.bpng.client.app.binding.ObservableListAdapter;
import de.braveto.bpng.client.app.util.RefreshThread;
import de.braveto.bpng.client.ccpxcp.model.configuration.AbstractCANTransport;
import de.braveto.bpng.client.ccpxcp.model.measurement.AbstractDeviceT;
import de.braveto.bpng.client.ccpxcp.model.measurement.Daq;
import de.braveto.bpng.client.ccpxcp.model.measurement.ODT;
import de.braveto.bpng.client.ccpxcp.model.measurement.SignalT;
import de.braveto.bpng.client.images.ImageGetter;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.xml.ws.Holder;

/**
 * Class for calculating the DAQ busload prediction for CAN devices and showing it in
 * the status bar of the measurement panel
 */
class CANDAQBusloadForecastCalculator {

    private final PropertyChangeListener propertyChangeListener = new PropertyChangeListener() {

        @Override
        public void propertyChange(PropertyChangeEvent changeEvent) {
            startDAQBusloadForecastHandling();
        }
    };

    private final ChangeListener changeListener = new ChangeListener() {

        @Override
        public void stateChanged(ChangeEvent e) {
            startDAQBusloadForecastHandling();
        }
    };

    private final MeasurementPanel panel;// used panel for showing the DAQ busload prediction
    private final double baudrate;
    private final AbstractDeviceT device; // used device for DAQ busload prediction (nodes can be changed)
    private final RefreshThread.RefreshThreadHolder handleDAQBusloadThread;

    /**
     * Constructor
     *
     * @param panel the measurement panel, which are includes the required for predicted display elements
     * @param device abstract device instance node
     */
    public CANDAQBusloadForecastCalculator(MeasurementPanel panel, AbstractDeviceT device) {
        // Signal changes on the measurement and on every DAQ, and property changes of the DAQs,
        // all trigger a new prediction.
        device.getMeasurement().addSignalAddedListener(changeListener);
        device.getMeasurement().addSignalRemovedListener(changeListener);
        device.getDaq().addObservableListListener(new ObservableListAdapter<Daq>() {

            @Override
            protected void elementAdded(Daq addedElement) {
                // Listeners are attached to each added DAQ and detached from each removed DAQ, so
                // removed DAQs no longer trigger recalculation. DAQs that already exist get the
                // listeners in the constructor.
                addedElement.addPropertyChangeListener(propertyChangeListener);
                addedElement.addSignalAddedListener(changeListener);
                addedElement.addSignalRemovedListener(changeListener);
                startDAQBusloadForecastHandling();
            }

            @Override
            protected void elementRemoved(Daq removedElement) {
                removedElement.removePropertyChangeListener(propertyChangeListener);
                removedElement.removeSignalAddedListener(changeListener);
                removedElement.removeSignalRemovedListener(changeListener);
                startDAQBusloadForecastHandling();
            }
        });
        this.panel = panel;
        // The transport is cast to the CAN type, so this calculator applies only to devices with a
        // CAN transport. The baudrate is read once here and is not refreshed later.
        final AbstractCANTransport canTransport = (AbstractCANTransport) device.getTransport();
        this.baudrate = canTransport.getA2lBaudrate() == null ? 0 : canTransport.getA2lBaudrate().doubleValue();
        this.device = device;
        handleDAQBusloadThread = new RefreshThread.RefreshThreadHolder(new HandleDAQBusloadThread());
        for (Daq existingDaq : device.getDaq()) {
            existingDaq.addPropertyChangeListener(propertyChangeListener);
            existingDaq.addSignalAddedListener(changeListener);
            existingDaq.addSignalRemovedListener(changeListener);
        }

        // The initial run shows or hides the busload elements according to the device's current
        // DAQ list.
        startDAQBusloadForecastHandling();
    }

    /**
     * Method fo stating or restarting the prediction thread
     */
    private void startDAQBusloadForecastHandling() {
        // Each change restarts the calculation, so a burst of signal or DAQ events leads to a
        // recalculation from the latest model state.
        handleDAQBusloadThread.startOrRestart();
    }

    /**
     * @param enableElements indicates whether elements should be visible or not
     * @param busloadValue Value to display as daq busload
     */
    private void handleGUIElements(final boolean enableElements, final int busloadValue) {

        // The calculation runs on the refresh thread, so all label changes are posted to the Swing
        // event thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // decimal, i.e. "%2d" pads the value to a width of two characters with a
                // leading space.
                panel.getDaqBusLoadValueLabel().setText(String.format("%2d", busloadValue));
                Color textColor = Color.black;
                ImageIcon icon = null;
                // The thresholds are checked in ascending order so that at 100 or more the error
                // colour and icon overwrite the warning ones. Below 90 the icon stays null, which
                // clears any icon shown before.
                if (busloadValue >= 90) {
                    textColor = Color.blue;
                    icon = ImageGetter.getIcon("warning.png");
                }
                if (busloadValue >= 100) {
                    textColor = Color.red;
                    icon = ImageGetter.getIcon("error.png");
                }
                modifyDAQBusloadForacastElements(enableElements, textColor, icon);
            }
        });
    }

    /**
     * Thread class for calculating the DAQ busload prediction
     */
    private class HandleDAQBusloadThread extends RefreshThread {

        /**
         * Adapter Method for running the enclosing daq busload prediction code
         */
        @Override
        protected void threadCode() {
            handleDAQBusloadForecast();
        }

        /**
         * @return new instnace of the handle daq busload thread
         */
        @Override
        protected RefreshThread createNewInstance() {
            // A fresh instance is needed on each restart, because a Java thread can only be
            // started once.
            return new HandleDAQBusloadThread();
        }
    }

    /**
     * Visibility and colour are applied to all three busload labels together, so they always
     * appear and disappear as one group.
     */
    private void modifyDAQBusloadForacastElements(boolean visible, Color textColor, ImageIcon icon) {
        panel.getDaqBusLoadUnitLabel().setVisible(visible);
        panel.getDaqBusLoadUnitLabel().setForeground(textColor);
        panel.getDaqBusLoadValueLabel().setVisible(visible);
        panel.getDaqBusLoadValueLabel().setForeground(textColor);
        panel.getDaqBusloadLabel().setVisible(visible);
        panel.getDaqBusloadLabel().setIcon(icon);
        panel.getDaqBusloadLabel().setForeground(textColor);
    }

    /**
     * Method for handling the DAQ busload prediction and showing or disabling it
     */
    private void handleDAQBusloadForecast() {
        final Holder<Double> percentage = new Holder<Double>(0d);
        if (calculateDAQBusload(percentage)) {
            // intValue truncates toward zero, so 89.9 percent shows as 89 and does not yet reach
            // the warning threshold.
            handleGUIElements(true, percentage.value.intValue());
        } else {
            handleGUIElements(false, 0);
        }
    }

    /**
     * Method for calculating the estimated DAQ busload in percent.
     *
     * @param holder output holder containing the measured laod
     * @return <code>true</code> if load could be calculated
     */
    private boolean calculateDAQBusload(Holder<Double> holder) {
        double busloadInBitPerSecond = 0;
        // With no DAQs or no known baudrate there is nothing to predict, and the caller hides the
        // busload elements.
        if (device.getDaq().isEmpty() || baudrate == 0) {
            return false;
        }
        for (Daq currentDaq : device.getDaq()) {
            double currentDaqSizeInByte = 0;
            for (ODT currentODT : currentDaq.getODTs()) {
                for (SignalT currentSignal : currentODT.getSignals()) {
                    currentDaqSizeInByte += currentSignal.getDataType().getByteSize();
                }
                // Each ODT carries one identification field in addition to its signal bytes, so an
                // ODT with no signals still adds the identification field size.
                currentDaqSizeInByte += device.getIdentificationFieldType().getByteSize();
            }
            // Bytes are converted to bits and scaled by the event channel rate, so a DAQ's share
            // grows linearly with its cycles per second.
            busloadInBitPerSecond += currentDaqSizeInByte * 8 * currentDaq.getEventChannel().getCyclesPerSecond();
        }
        // A total of zero, for example when every DAQ has no ODTs, hides the display instead of
        // showing 0 percent.
        if (busloadInBitPerSecond == 0) {
            return false;
        }
        // Load in percent of the A2L baudrate, e.g. 2 DAQs of 8 bytes each at 100 cycles per
        // second give 12800 bit/s, which on a 500000 baud bus yields 2.56 percent. Only the data
        // bytes are counted.
        holder.value = busloadInBitPerSecond / baudrate * 100;
        return true;
    }
}
