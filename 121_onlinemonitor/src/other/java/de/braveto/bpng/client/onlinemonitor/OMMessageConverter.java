/*
 * Message converters tied to an online session observer, kept in step with its start time and time
 * zone through property-change events. Instances are made only through the static factory, which
 * records each one in a registry grouped by observer. Cleanup releases and forgets a whole group.
 * The registry map is built lazily and dropped when empty, and every access holds the shared
 * mutex.
 */
package de.braveto.bpng.client.onlinemonitor;

import de.braveto.bpng.client.nativelib.BPNGClientProperties2;
import de.braveto.bpng.client.nativelib.MessageConverter;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class OMMessageConverter extends MessageConverter implements PropertyChangeListener {

	private final OnlineSessionObserver sessionObserver;

	/**
	 * With a null observer the converter gets no client, registers no listener and skips the
	 * initial setup. Otherwise it listens to the observer and copies the current session
	 * parameters at once.
	 */
	private OMMessageConverter(OnlineSessionObserver observer) {
		super(observer == null ? null : observer.getBpngClient());
		this.sessionObserver = observer;
		if (this.sessionObserver != null) {
			this.sessionObserver.addPropertyChangeListener(this);
			updateSessionParameter();
		}
	}

        @Override
	public void propertyChange(PropertyChangeEvent evt) {
		String propName = evt.getPropertyName();
		switch (propName) {
			case "OlineMonitorSessionStarted":
				updateSessionParameter();
				break;
			case "OMTimeZoneSelectionChanged":
				String loggerTimeZone = (String) evt.getNewValue();
				setTimeZone(loggerTimeZone);
				break;
		}
	}

	/**
	 * Measurement start and time zone come from the observer; client properties come from the
	 * default property set.
	 */
	private void updateSessionParameter() {
		String loggerTimeZone = this.sessionObserver.getUsedTimeZone();
		long sessionStartTime = this.sessionObserver.getSessionStartTime();
		setMeasurementStart(sessionStartTime);
		setTimeZone(loggerTimeZone);
		setClientPropertiesToConverter(BPNGClientProperties2.getDefault());
	}

	/**
	 * A null observer is a valid HashMap key, so its converters form their own group.
	 */
	private static Map<OnlineSessionObserver, Set<OMMessageConverter>> allConverters = null;
	private static final Object mutex = new Object();

	public static OMMessageConverter createOMMessageConverter(OnlineSessionObserver observer) {
		OMMessageConverter converter;
		synchronized (mutex) {
			if (allConverters == null) {
				allConverters = new HashMap<>();
			}
			converter = new OMMessageConverter(observer);
			if (!allConverters.containsKey(observer)) {
				allConverters.put(observer, new HashSet<OMMessageConverter>());
			}
			allConverters.get(observer).add(converter);
		}
		return converter;
	}

	/**
	 * Calling this for an unknown observer, or before any converter exists, does nothing.
	 */
	public static void cleanup(OnlineSessionObserver observer) {
		synchronized (mutex) {
			if (allConverters == null) {
				return;
			}

			Set<OMMessageConverter> converters = allConverters.remove(observer);
			if (converters != null) {
				for (OMMessageConverter converter : converters) {
					converter.releaseConverter();
				}
			}
			if (allConverters.isEmpty()) {
				allConverters = null;
			}
		}
	}
}
