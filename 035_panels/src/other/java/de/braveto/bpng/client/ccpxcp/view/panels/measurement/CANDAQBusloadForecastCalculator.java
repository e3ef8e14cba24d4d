package de.braveto.bpng.client.ccpxcp.view.panels.measurement;

import de.braveto.bpng.client.app.binding.ObservableListAdapter;
import de.braveto.bpng.client.app.util.RefreshThread;
import de.braveto.bpng.client.ccpxcp.model.configuration.AbstractCANTransport;
import de.braveto.bpng.client.ccpxcp.model.configuration.CANFDTransport;
import de.braveto.bpng.client.ccpxcp.model.measurement.AbstractDeviceT;
import de.braveto.bpng.client.ccpxcp.model.measurement.Daq;
import de.braveto.bpng.client.ccpxcp.model.measurement.ODT;
import de.braveto.bpng.client.ccpxcp.model.measurement.SignalT;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.log.global.CanType;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.xml.ws.Holder;

/**
 * This class is responsible to calculate the CAN-bus load forecast in case of CAN devices. It tries to
 * calculate the busload based on the baudrates of the device's CAN transport from the configuration side and
 * based on the configured DAQ objects on the measurement side.
 * 
 * <br>Additionally this object initializes the update of the related GUI elements in the
 * given {@link MeasurementPanel} instance.
 *
 */
class CANDAQBusloadForecastCalculator {
    private final PropertyChangeListener propertyChangeListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(final PropertyChangeEvent evt) {
            startDAQBusloadForecastHandling();
        }
    };
    private final ChangeListener changeListener = new ChangeListener() {
        @Override
        public void stateChanged(final ChangeEvent e) {
            startDAQBusloadForecastHandling();
        }
    };

    private final MeasurementPanel panel;
    private final double baudrate;
    private final AbstractDeviceT device;
    private final RefreshThread.RefreshThreadHolder handleDAQBusloadThread;
    private static final double EXTENDED_ID_BITS = new Integer(29).doubleValue();
    private static final double STANDARD_ID_BITS = new Integer(11).doubleValue();
    private static final double ARBITRATION_OVERHEAD_BITS = new Integer(17).doubleValue();
    private static final double BITS_PER_BYTE = new Integer(8).doubleValue();
    private static final double DATA_OVERHEAD_BITS = new Integer(25).doubleValue();

    /**
     * Basic constructor to create forecast object.
     *
     * @param panel reference to panel instance. It is needed to access GUI elements
     *     which are updated in the measurement panel GUI.
     * @param device main device object itself to access its subelements.
     */
    public CANDAQBusloadForecastCalculator(final MeasurementPanel panel, final AbstractDeviceT device) {
        // Listeners are registered before the fields are assigned, so any callback they trigger
        // goes through the refresh holder created at the end of the constructor.
        device.getMeasurement().addSignalAddedListener(changeListener);
        device.getMeasurement().addSignalRemovedListener(changeListener);
        // Each added Daq gets the same listeners and each removed one loses them, so edits to a
        // Daq re-run the forecast only while it is in the list.
        device.getDaq().addObservableListListener(new ObservableListAdapter<Daq>() {
            @Override
            protected void elementAdded(final Daq addedElement) {
                addedElement.addPropertyChangeListener(propertyChangeListener);
                addedElement.addSignalAddedListener(changeListener);
                addedElement.addSignalRemovedListener(changeListener);
                startDAQBusloadForecastHandling();
            }

            @Override
            protected void elementRemoved(final Daq removedElement) {
                removedElement.removePropertyChangeListener(propertyChangeListener);
                removedElement.removeSignalAddedListener(changeListener);
                removedElement.removeSignalRemovedListener(changeListener);
                startDAQBusloadForecastHandling();
            }
        });
        for (final Daq daq : device.getDaq()) {
            daq.addPropertyChangeListener(propertyChangeListener);
            daq.addSignalAddedListener(changeListener);
            daq.addSignalRemovedListener(changeListener);
        }

        this.panel = panel;
        final AbstractCANTransport canTransport = (AbstractCANTransport) device.getTransport();

        // more complex calculation in case of CAN-FD devices
        if (canTransport.isCanFD()) {
            final CANFDTransport cfdTransport = (CANFDTransport) canTransport;
            // A zero FD rate or DLC would divide by zero or give a meaningless rate; zero here
            // later suppresses the forecast display.
            if ((canTransport.getA2lBaudrate() == null) || (cfdTransport.getA2lCanFDBaudrate() == 0)
                || (cfdTransport.getMaxDLCValue() == 0)) {
                baudrate = 0;
            } else {
                final double tARB = canTransport.getA2lBaudrate().doubleValue();
                final double dlcValue = new Integer(cfdTransport.getMaxDLCValue()).doubleValue(); // Maximum DLC value
                final double tDATA = new Long(cfdTransport.getA2lCanFDBaudrate()).doubleValue(); // CAN FD baudrate

                final double idBits;
                if (canTransport.getIdSlaveType().equals(CanType.STANDARD)) {
                    idBits = STANDARD_ID_BITS;
                } else {
                    idBits = EXTENDED_ID_BITS;
                }
                // Example with standard ids, 500000 nominal, 2000000 data, DLC 64: (11+17+512+25)
                // / (28/500000 + 537/2000000) = 565 / 0.0003245, about 1741140 bits per second.
                baudrate = (idBits + ARBITRATION_OVERHEAD_BITS + (dlcValue * BITS_PER_BYTE) + DATA_OVERHEAD_BITS)
                / ((idBits + ARBITRATION_OVERHEAD_BITS) / tARB
                + ((dlcValue * BITS_PER_BYTE) + 25) / tDATA);
            }
        } else {
            if (canTransport.getA2lBaudrate() == null) {
                baudrate = 0;
            } else {
                baudrate = ((AbstractCANTransport) device.getTransport()).getA2lBaudrate().doubleValue();
            }
        }
        this.device = device;
        // Must exist before the first start call below and before any listener fires; otherwise
        // startDAQBusloadForecastHandling would dereference null.
        handleDAQBusloadThread = new RefreshThread.RefreshThreadHolder(new HandleDAQBusloadThread());
        startDAQBusloadForecastHandling();
    }

    /**
     * Every change only restarts the shared refresh thread, so bursts of events coalesce instead
     * of running one calculation each.
     */
    private void startDAQBusloadForecastHandling() {
        handleDAQBusloadThread.startOrRestart();
    }

    /**
     * Called from the refresh thread; all Swing changes are posted to the event dispatch thread.
     */
    private void handleGUIElements(final boolean enableElements, final int busloadValue) {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                panel.getDaqBusLoadValueLabel().setText(String.format("%2d", busloadValue));
                Color textColor = Color.black;
                ImageIcon icon = null;
                // busloads below 90% => default color and no icon
                if (busloadValue >= 90) { // warning color for busloads 90% - 99%
                    textColor = Color.blue;
                    icon = ImageGetter.getIcon("warning.png");
                }
                if (busloadValue >= 100) { // error color for busloads more or equal 100%
                    textColor = Color.red;
                    icon = ImageGetter.getIcon("error.png");
                }
                modifyDAQBusloadForacastElements(enableElements, textColor, icon);
            }
        });
    }

    /**
     * Modifies the elements related with the DAQ busload forecast based on the calculated values.
     *
     * @param enable is set to {@code true} if the elements have to be enabled, otherwise it makes them to be invisible
     * @param textColor the color of the label elements
     * @param icon the {@link ImageIcon} for the warning or error icon
     */
    private void modifyDAQBusloadForacastElements(final boolean enable, final Color textColor, final ImageIcon icon) {
        panel.getDaqBusLoadUnitLabel().setVisible(enable);
        panel.getDaqBusLoadUnitLabel().setForeground(textColor);
        panel.getDaqBusLoadValueLabel().setVisible(enable);
        panel.getDaqBusLoadValueLabel().setForeground(textColor);
        panel.getDaqBusloadLabel().setVisible(enable);
        panel.getDaqBusloadLabel().setIcon(icon);
        panel.getDaqBusloadLabel().setForeground(textColor);
    }

    /**
     * The holder carries the percentage out; intValue truncates, so 99.9% shows as 99 with only a
     * warning.
     */
    private void handleDAQBusloadForecast() {
        final Holder<Double> percentage = new Holder<>(0.0);
        if (calculateDAQBusload(percentage)) {
            handleGUIElements(true, percentage.value.intValue());
        } else {
            handleGUIElements(false, 0);
        }
    }

    /**
     * Returns false with the percentage unchanged when there is no Daq, no usable baudrate, or no
     * payload, which hides the forecast elements.
     */
    private boolean calculateDAQBusload(final Holder<Double> percentage) {
        double bitsPerSecond = 0;
        // calculate daq busload
        if (device.getDaq().isEmpty() || baudrate == 0) {
            // no daq or no baudrate => no daq busload
            return false;
        }
        for (final Daq daq : device.getDaq()) {
            double daqSizeInByte = 0;
            for (final ODT odt : daq.getODTs()) {
                for (final SignalT signal : odt.getSignals()) {
                    // Each ODT costs the byte sizes of its signals plus one identification field,
                    // e.g. two 4-byte signals and a 1-byte field give 9 bytes.
                    daqSizeInByte += signal.getDataType().getByteSize();
                }
                daqSizeInByte += device.getIdentificationFieldType().getByteSize();
            }
            // calc bits per sec
            bitsPerSecond += ((daqSizeInByte * 8) * daq.getEventChannel().getCyclesPerSecond());
        }
        if (bitsPerSecond == 0) {
            return false;
        }
        // Example: 7200 bits per second at 500000 baud gives 1.44%.
        percentage.value = (bitsPerSecond / baudrate) * 100;
        return true;
    }

    private class HandleDAQBusloadThread extends RefreshThread {
        @Override
        protected void threadCode() {
            handleDAQBusloadForecast();
        }

        @Override
        protected RefreshThread createNewInstance() {
            return new HandleDAQBusloadThread();
        }

    }
}
