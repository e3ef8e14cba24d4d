/*
 * Supplies event channels, both as a whole list and looked up by an Integer id.
 */
package de.braveto.bpng.client.ccpxcp.model.measurement;

import java.util.List;

/**
 * Provides event channels.
 */
public interface EventChannelProvider {

    public List<? extends EventChannelT> getEventChannel();

    public EventChannelT findEventChannel(Integer id);

}
