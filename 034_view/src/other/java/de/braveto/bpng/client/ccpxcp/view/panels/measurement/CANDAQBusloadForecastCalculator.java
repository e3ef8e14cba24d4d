/*
 * Estimates how much of a CAN bus the device's DAQ lists would use and shows that forecast as a
 * percentage on the measurement panel. The constructor works out an effective bus rate once from
 * the transport settings and attaches listeners to the measurement, the DAQ list and each DAQ. Any
 * change calls startOrRestart on a refresh thread, which recomputes the load from signal sizes and
 * event-channel rates. The result is then pushed to the panel's labels on the Swing event thread.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.measurement;

import de.braveto.bpng.client.app.binding.ObservableListAdapter;
import javax.xml.ws.Holder;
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

class CANDAQBusloadForecastCalculator {
	private final PropertyChangeListener propertyChangeListener = new PropertyChangeListener() {
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			startDAQBusloadForecastHandling();
		}
	};
	private final ChangeListener changeListener = new ChangeListener() {
		@Override
		public void stateChanged(ChangeEvent e) {
			startDAQBusloadForecastHandling();
		}
	};
	/**
	 * Bits per second the load is divided by; 0 means no usable rate, which hides the forecast.
	 */
	private final MeasurementPanel panel;
	private final double baudrate;
	private final AbstractDeviceT device;
	private final RefreshThread.RefreshThreadHolder handleDAQBusloadThread;

	/**
	 * The device's transport must be an AbstractCANTransport, and a CANDFDTransport when isCanFD
	 * is true, or the casts throw.
	 */
	public CANDAQBusloadForecastCalculator(MeasurementPanel panel, final AbstractDeviceT device) {
		// listeners
		device.getMeasurement().addSignalAddedListener(changeListener);
		device.getMeasurement().addSignalRemovedListener(changeListener);

		// DAQs added later get the same listeners here, and removed ones lose them, so no listener
		// is left on a DAQ the device no longer holds.
		device.getDaq().addObservableListListener(new ObservableListAdapter<Daq>() {
			@Override
			protected void elementAdded(Daq addedElement) {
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

		// DAQs already in the list are wired up here.
		for (Daq daq : device.getDaq()) {
			daq.addPropertyChangeListener(propertyChangeListener);
			daq.addSignalAddedListener(changeListener);
			daq.addSignalRemovedListener(changeListener);
		}

		this.panel = panel;
		final AbstractCANTransport canTransport = (AbstractCANTransport) device.getTransport();
		if (canTransport.isCanFD()) {
			final CANFDTransport cfdTransport = (CANFDTransport) canTransport;
			// A missing or zero rate or payload size gives baudrate 0 rather than a division by
			// zero.
			if (canTransport.getA2lBaudrate() == null || cfdTransport.getA2lCanFDBaudrate() == 0
					|| cfdTransport.getMaxDLCValue() == 0) {
				baudrate = 0;
			} else {
				final double tARB = canTransport.getA2lBaudrate().doubleValue();
				final double p = new Integer(cfdTransport.getMaxDLCValue()).doubleValue();
				final double tDATA = new Long(cfdTransport.getA2lCanFDBaudrate()).doubleValue();
				// effective rate: arbitration bits sent at tARB, data bits at tDATA
				final double idBits = canTransport.getIdSlaveType().equals(CanType.STANDARD) ? _11 : _29;
				// For example, STANDARD ids, p = 8, tARB = 500000 and tDATA = 2000000 give 117 /
				// (28/500000 + 89/2000000) ≈ 1164179.
				baudrate = (idBits + _17 + p * _8 + _25) / ((idBits + _17) / tARB + (p * _8 + 25) / tDATA);
			}
		}
		else {
		if (canTransport.getA2lBaudrate() == null) {
			baudrate = 0;
		} else {
			baudrate = ((AbstractCANTransport) device.getTransport()).getA2lBaudrate().doubleValue();
		}
		}
		this.device = device;
		handleDAQBusloadThread = new RefreshThread.RefreshThreadHolder(new HandleDAQBusloadThread());
		// Computes the forecast once at startup, before any change event arrives.
		startDAQBusloadForecastHandling();
	}

	private void startDAQBusloadForecastHandling() {
		handleDAQBusloadThread.startOrRestart();
	}

	/**
	 * busloadValue 90 to 99 shows blue with the warning icon. At 100 or more the second check
	 * overrides it with red and the error icon. Below 90 it is black with no icon.
	 */
	private void handleGUIElements(final boolean enableElements, final int busloadValue) {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				// Label text is only set on the Swing event thread, because this is called from
				// the refresh thread.
				panel.getDaqBusLoadValueLabel().setText(String.format("%2d", busloadValue));
				Color textColor = Color.black;
				ImageIcon icon = null;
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

	private void modifyDAQBusloadForacastElements(boolean enable, Color textColor, ImageIcon icon) {
		panel.getDaqBusLoadUnitLabel().setVisible(enable);
		panel.getDaqBusLoadUnitLabel().setForeground(textColor);
		panel.getDaqBusLoadValueLabel().setVisible(enable);
		panel.getDaqBusLoadValueLabel().setForeground(textColor);
		panel.getDaqBusloadLabel().setVisible(enable);
		panel.getDaqBusloadLabel().setIcon(icon);
		panel.getDaqBusloadLabel().setForeground(textColor);
	}

	private void handleDAQBusloadForecast() {
		Holder<Double> percentage = new Holder<Double>(0d);
		if (calculateDAQBusload(percentage)) {
			// intValue truncates, so 99.9 shows as 99 and does not get the error style.
			handleGUIElements(true, percentage.value.intValue());
		} else {
			handleGUIElements(false, 0);
		}
	}

	/**
	 * Returns false, leaving percentage unchanged, when there are no DAQs, no rate or zero
	 * traffic. For example, one ODT with two 4-byte signals and a 1-byte identification field is 9
	 * bytes, and at 100 cycles per second that is 7200 bits/s, or 1.44% of 500000.
	 */
	private boolean calculateDAQBusload(Holder<Double> percentage) {
		double bitsPerSecond = 0;

		if (device.getDaq().isEmpty() || baudrate == 0) {
			return false;
		}

		for (Daq daq : device.getDaq()) {
			double daqSizeInByte = 0;
			for (ODT odt : daq.getODTs()) {
				for (SignalT signal : odt.getSignals()) {
					daqSizeInByte += signal.getDataType().getByteSize();
				}
				// Each ODT adds one identification field on top of its signals.
				daqSizeInByte += device.getIdentificationFieldType().getByteSize();
			}
			bitsPerSecond += daqSizeInByte * 8.0 * daq.getEventChannel().getCyclesPerSecond();
		}

		if (bitsPerSecond == 0) {
			return false;
		}

		percentage.value = (bitsPerSecond / baudrate * 100d);
		return true;
	}
	/**
	 * Identifier bit count used in the rate formula for any id type other than STANDARD.
	 */
	private static final double _29 = new Integer(29).doubleValue();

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
	private static final double _11 = new Integer(11).doubleValue();
	private static final double _17 = new Integer(17).doubleValue();
	private static final double _8 = new Integer(8).doubleValue();
	private static final double _25 = new Integer(25).doubleValue();
}
