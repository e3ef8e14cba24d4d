/*
 * Exposes a signal's sampling interval as an editable string property on a NetBeans node. Reading
 * prefers DAQ timing: if the signal's DAQ number resolves to a Daq, the time comes from that DAQ's
 * event channel and prescaler, otherwise the signal's own execution interval is formatted. Writing
 * is allowed only in polling mode; the text is reduced to digits, parsed, range-checked against
 * ExecutionT.MIN_POLLING_INTERVAL and 65535, then stored on the signal's execution. Rejections go
 * through throwIllegalArg, which remembers the last rejected value in lastVal.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.measurement.nodesdaq;

import de.braveto.bpng.client.ccpxcp.model.measurement.AbstractDeviceT;
import de.braveto.bpng.client.ccpxcp.model.measurement.Daq;
import de.braveto.bpng.client.ccpxcp.model.measurement.EventChannelT;
import de.braveto.bpng.client.ccpxcp.model.measurement.ExecutionT;
import de.braveto.bpng.client.ccpxcp.model.measurement.ModeT;
import de.braveto.bpng.client.ccpxcp.model.measurement.ScalingCalc;
import de.braveto.bpng.client.ccpxcp.model.measurement.SignalT;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;

import org.openide.ErrorManager;
import org.openide.nodes.PropertySupport;
import org.openide.util.NbBundle;

public class IntervalProperty extends PropertySupport.ReadWrite<String> {

	private final AbstractDeviceT device;
	private final SignalT signal;
	/**
	 * Last rejected interval; a rejection of the same value again is silently swallowed by
	 * throwIllegalArg instead of thrown.
	 */
	private Integer lastVal;

	public IntervalProperty(final AbstractDeviceT device, final SignalT signal) {
		super("interval", String.class, NbBundle.getMessage(IntervalProperty.class, "IntervalProperty.interval"),
				NbBundle.getMessage(IntervalProperty.class, "IntervalProperty.interval.desc"));
		this.device = device;
		this.signal = signal;
	}

	@Override
	public boolean canWrite() {
		// The interval is editable only for polled signals, since DAQ-driven timing is read from
		// the event channel and prescaler instead.
		return signal.getExecution().getMode().equals(ModeT.POLLING);
	}

	@Override
	public String getValue() throws IllegalAccessException, InvocationTargetException {
		final Daq daq = device.findDaq(signal.getDaqNo());
		if (daq == null) {
			// Without a DAQ, the signal's own execution interval is shown; a null interval
			// displays as an empty string.
			final Integer interval = signal.getExecution().getInterval();
			ScalingCalc calc = new ScalingCalc();
			return (interval == null) ? "" : calc.calcDisplayValue(interval, 3);
		} else {
			final EventChannelT eventChannel = device.findEventChannel(daq.getEventChNo());
			if (eventChannel == null) {
				// A DAQ whose event channel number does not resolve yields an empty string rather
				// than an error.
				return "";
			} else {
				return eventChannel.getTime(daq.getPrescaler());
			}
		}
	}

	@Override
	public void setValue(final String rate) throws IllegalAccessException, IllegalArgumentException,
			InvocationTargetException {
		try {
			// Whitespace and letters are stripped before parsing, so "100 ms" becomes 100; "1.5
			// ms" keeps the dot, fails parsing and is rethrown as IllegalArgumentException.
			setValue(Integer.valueOf(rate.replaceAll("[\\sa-zA-Z]", "")));
		} catch (final NumberFormatException ex) {
			throw new IllegalArgumentException(ex);
		}
	}

	private void setValue(final Integer rate) {
		if (rate.compareTo(ExecutionT.MIN_POLLING_INTERVAL) == -1) {
			throwIllegalArg(rate,
					MessageFormat.format(
							NbBundle.getMessage(IntervalProperty.class, "PollingIntervalTooSmall"),
							new Object[] { ExecutionT.MIN_POLLING_INTERVAL }));
		} else if (rate.compareTo(Integer.valueOf(65535)) == 1) {
			// The upper bound is inclusive: 65535 is accepted and 65536 rejected.
			throwIllegalArg(
					rate,
					MessageFormat.format(
							NbBundle.getMessage(IntervalProperty.class, "PollingIntervallTooGreat"),
							new Object[] { Integer.valueOf(65535) }));
		} else {
			// Reached only for in-range values.
			signal.getExecution().setInterval(rate);
		}
	}

	@Override
	public PropertyEditor getPropertyEditor() {
		// A plain text editor with no custom editor dialog.
		return new PropertyEditorSupport() {

			@Override
			public boolean supportsCustomEditor() {
				return false;
			}
		};
	}

	/**
	 * Utility method for throwing IllegalArgumentException, since the same
	 * check could be performed few times, but we don't want to throw same
	 * exception every time.
	 *
	 * @param value the rejected value.
	 * @param message exception message.
	 */
	private void throwIllegalArg(final Integer value, final String message) {
		// throw only if the value differs from the last rejected one.
		if (!value.equals(lastVal)) {
			// Recording before throwing means an immediate retry with the same value returns
			// normally, so setValue(Integer) exits without storing it.
			lastVal = value;
			final IllegalArgumentException iae = new IllegalArgumentException(message);
			// USER severity marks the message for display to the user.
			ErrorManager.getDefault().annotate(iae, ErrorManager.USER, null, message, null, null);
			throw iae;
		}
	}
}
