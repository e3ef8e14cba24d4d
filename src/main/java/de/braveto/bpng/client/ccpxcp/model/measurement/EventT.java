/*
 * Lists the predefined event types, each with the string used in XML and a sort priority, where a
 * lower number comes first in EventContainer.getPriroritizedEventList.
 */
package de.braveto.bpng.client.ccpxcp.model.measurement;

import org.jibx.runtime.JiBXException;

public enum EventT {

    OFF("off", 100), LOGGER_STARTUP("loggerStartup", 10), COMPLEX_TRIGGER("complexTrigger", 20),
    DEVICE_CONNECTED("deviceConnected", 10), LOGGER_SHUTDOWN("loggerShutdown", 10);
    private final String value;
    private final int priority;

    EventT(String v, int priority) {
        value = v;
        this.priority = priority;
    }

    public String xmlValue() {
        return value;
    }

    public int getPriority() {
        return priority;
    }

    public static EventT fromXmlValue(String v) {
        for (EventT c : EventT.values()) {
            // Needs an exact match of the XML string; an unknown value or null matches nothing and
            // throws IllegalArgumentException carrying that value.
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

    /**
     * JiBX conversion in both directions is passed to the generated munge adapter.
     */
    public static String _jibx_serialize(EventT enumValue) {
        return JiBX_binding_v00MungeAdapter._de_braveto_bpng_client_ccpxcp_model_measurement_EventT_jibx_serialize(enumValue);
    }

    public static EventT _jibx_deserialize(String text) throws JiBXException {
        return JiBX_binding_v00MungeAdapter._de_braveto_bpng_client_ccpxcp_model_measurement_EventT_jibx_deserialize(text);
    }
}
