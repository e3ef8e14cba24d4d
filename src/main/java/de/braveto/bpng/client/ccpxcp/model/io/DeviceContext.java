/*
 * Bundles one device's config and transport with three event containers built from a measurement's
 * trigger list.
 */
package de.braveto.bpng.client.ccpxcp.model.io;

import de.braveto.bpng.client.ccpxcp.model.configuration.DeviceConfig;
import de.braveto.bpng.client.ccpxcp.model.configuration.Transport;
import de.braveto.bpng.client.ccpxcp.model.measurement.CCPXCPMeasurement;
import de.braveto.bpng.client.ccpxcp.model.measurement.EventContainer;
import de.braveto.bpng.client.ccpxcp.model.measurement.EventT;

public class DeviceContext {
    private DeviceConfig deviceConfig;
    private Transport transport;
    private EventContainer startEvents;
    private EventContainer stopEvents;
    private EventContainer signalStartEvents;

    public EventContainer getStartEvents() {
        return startEvents;
    }

    public EventContainer getStopEvents() {
        return stopEvents;
    }

    public EventContainer getSignalStartEvents() {
        return signalStartEvents;
    }

    public void setDeviceConfig(final DeviceConfig deviceConfig) {
        this.deviceConfig = deviceConfig;
    }

    public DeviceConfig getDeviceConfig() {
        return deviceConfig;
    }

    public Transport getTransport() {
        return transport;
    }

    public void setTransport(final Transport transport) {
        this.transport = transport;
    }

    public void setStartEvents(final EventContainer startEvents) {
        this.startEvents = startEvents;
    }

    public void setStopEvents(final EventContainer stopEvents) {
        this.stopEvents = stopEvents;
    }

    public void setSignalStartEvents(final EventContainer signalStartEvents) {
        this.signalStartEvents = signalStartEvents;
    }

    /**
     * The containers are built from the measurement's trigger list by event type: LOGGER_STARTUP
     * for start events, LOGGER_SHUTDOWN for stop events, and OFF together with DEVICE_CONNECTED
     * for signal start events.
     */
    public static DeviceContext create(final CCPXCPMeasurement measurement) {
        // Device config and transport are not set here and stay null until their setters are
        // called.
        DeviceContext result = new DeviceContext();
        result.startEvents = EventContainer.create(measurement.getTriggerList(), EventT.LOGGER_STARTUP);
        result.stopEvents = EventContainer.create(measurement.getTriggerList(), EventT.LOGGER_SHUTDOWN);
        result.signalStartEvents = EventContainer.create(measurement.getTriggerList(), EventT.OFF, EventT.DEVICE_CONNECTED);
        return result;
    }
}
