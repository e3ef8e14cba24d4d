package de.braveto.bpng.client.onlinemonitor;

import de.braveto.bpng.client.nativelib.BPNGClientProperties2;
import de.braveto.bpng.client.nativelib.MessageConverter;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * MessageConverter for Online monitor data / messages, ensuring correct time zone
 * context.
 */
public class OMMessageConverter extends MessageConverter implements PropertyChangeListener {

    private final OnlineSessionObserver sessionObserver;

    /**
     * Creates an OnlineMonitor Message converter
     *
     * @param sessionObserver Session observer making necessary data available
     * for conversion in time zone context
     */
    private OMMessageConverter(OnlineSessionObserver sessionObserver) {
        // A null observer gives a converter with no client and no session data and no listener
        // registration.
        super(sessionObserver == null ? null : sessionObserver.getBpngClient());
        this.sessionObserver = sessionObserver;
        if (this.sessionObserver != null) {
            this.sessionObserver.addPropertyChangeListener(this);
            // Loads start time and time zone right away so conversions are correct before the next
            // session-start event.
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
                final String loggerTimeZone = (String) evt.getNewValue();
                setTimeZone(loggerTimeZone);
                break;
            default:
                break;
        }
    }

    private void updateSessionParameter() {
        final String loggerTimeZone = sessionObserver.getUsedTimeZone();
        final long sessionStartTime = sessionObserver.getSessionStartTime();
        setMeasurementStart(sessionStartTime);
        setTimeZone(loggerTimeZone);
        setClientPropertiesToConverter(BPNGClientProperties2.getDefault());
    }

    /**
     * Keeps each converter reachable per observer until cleanup(observer) releases it; created
     * lazily and reset to null when the last observer is removed.
     */
    private static Map<OnlineSessionObserver, Set<OMMessageConverter>> allConverters = null;
    private static final Object MUTEX = new Object();

    /**
     * Creates an Online monitor message converter for a session observer given.
     * The converter is created in synchronized block and registered for the session observer,
     * even if not referenced directly by the user.
     *
     * @param sessionObserver
     * @return Online monitor message converter
     */
    public static OMMessageConverter createOMMessageConverter(OnlineSessionObserver sessionObserver) {
        synchronized (MUTEX) {
            if (allConverters == null) {
                allConverters = new HashMap<>();
            }
            final OMMessageConverter converter = new OMMessageConverter(sessionObserver);
            // Several converters may share one observer; each is added to that observer's set.
            if (!allConverters.containsKey(sessionObserver)) {
                allConverters.put(sessionObserver, new HashSet<>());
            }
            allConverters.get(sessionObserver).add(converter);
            return converter;
        }
    }

    /**
     * Cleans up all references of the message converters for a session observer given
     * and releases them.
     *
     * @param sessionObserver
     */
    public static void cleanup(OnlineSessionObserver sessionObserver) {
        synchronized (MUTEX) {
            if (allConverters == null) {
                return;
            }
            // Removal and release happen under MUTEX so a converter cannot be registered for the
            // observer while its set is being released.
            final Set<OMMessageConverter> converters = allConverters.remove(sessionObserver);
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
