/*
 * Named FlexRay cluster holding a speed and the channels added through addChannel. Validity needs
 * a non-empty short name and path and a speed above zero, so a new instance, with null names and
 * speed 0, is invalid.
 */
package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.autosar.parser.internal.ArxmlAdd;

import java.util.ArrayList;
import java.util.List;

public class FlexRayCluster implements Referrable {

    private String shortName;
    private String shortNamePath;
    private final List<FlexRayChannel> channelList = new ArrayList<FlexRayChannel>();
    private long speed;

    @Override
    public String getShortName() {
        return shortName;
    }

    @Override
    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    @Override
    public String getShortNamePath() {
        return shortNamePath;
    }

    @Override
    public void setShortNamePath(String shortNamePath) {
        this.shortNamePath = shortNamePath;
    }

    /**
     * Hands out a copy, so callers can't add or remove channels; only addChannel changes the list,
     * while the channel objects themselves are shared.
     */
    public List<FlexRayChannel> getChannelList() {
        return new ArrayList<FlexRayChannel>(channelList);
    }

    public long getSpeed() {
        return speed;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    @ArxmlAdd
    public void addChannel(FlexRayChannel channel) {
        channelList.add(channel);
    }

	@Override
	public boolean isValid() {
		return !(shortName == null || shortName.isEmpty() || shortNamePath == null || shortNamePath.isEmpty() ||
                speed <= 0);
	}
}
