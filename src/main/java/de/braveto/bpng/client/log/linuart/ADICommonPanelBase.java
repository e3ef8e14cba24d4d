/*
 * Formats channel IDs for panel border titles and refreshes a subclass's labels when a channel's
 * mapping changes. Subclasses register the panel on their channels with addChannelListener, and
 * propertyChange then calls setDisplayedLabels for mapping events. generateTitleBorder maps a
 * slice of channels to displayed IDs through getFinalChannelId, sorts them, and collapses
 * consecutive runs using generateChannelRows and generateChannelRowEntry.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.Channel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.openide.util.NbBundle;

public abstract class ADICommonPanelBase extends ConfigPanelBase implements PropertyChangeListener {

    public ADICommonPanelBase(final ConfigurationUIService configurationUIService) {
        super(configurationUIService);
    }

    protected void addChannelListener(final List<? extends Channel> channelList) {
        for (Channel ch : channelList) {
            ch.addPropertyChangeListener(this);
        }
    }

    /**
     * With mapping active, the displayed ID is the mapping ID plus one, so mapping ID 5 shows as
     * 6. Otherwise it is the channel ID plus the TSL offset, for example 3 + 16 = 19.
     */
    protected int getFinalChannelId(final Channel channel) {
        return channel.isMappingActive() ? channel.getMappingChannelID() + 1 : channel.getChannelID() + channel.getTslOffset();
    }

    /**
     * generates the titleString like <code>Channel: 18</code> or
     * <code>Channels: 18-21, 24-26, 31, 34-36</code><br>
     * uses the channelId modified by the tslOffset
     */
    protected String generateTitleBorder(final List<? extends Channel> channelList, final int firstIndex, final int lastIndex) {
        // An empty list yields an empty title before any index is read. Both firstIndex and
        // lastIndex are inclusive and must be valid indices of the list.
        if (channelList.isEmpty()) {
            return "";
        }
        List<Integer> channelIds = new ArrayList<Integer>();
        for (int i = firstIndex; i <= lastIndex; i++) {
            channelIds.add(getFinalChannelId(channelList.get(i)));
        }
        // Sorting lets the run detection compare each ID only with its predecessor.
        Collections.sort(channelIds);
        // One ID uses the singular message. Several IDs go to generateChannelRows, and so does
        // none (when firstIndex exceeds lastIndex), which yields only the prefix text.
        if (!channelIds.isEmpty() && channelIds.size() == 1) {
            return org.openide.util.NbBundle.getMessage(ADICommonPanelBase.class, "DICommonPanel.title.singleEntry", channelIds.get(0));
        } else {
            return generateChannelRows(channelIds);
        }
    }

    private String generateChannelRows(final List<Integer> channelIdsInt) {

        StringBuilder builder = new StringBuilder(NbBundle.getMessage(ADICommonPanelBase.class, "ADICommonPanelBase.borderTitle.title"));
        boolean addComma = false;
        if (!channelIdsInt.isEmpty()) {
            int currentFirstIndex = channelIdsInt.get(0);
            int currentLastIndex = channelIdsInt.get(0);

            for (int i = 1; i < channelIdsInt.size(); i++) {

                // A gap above one closes the current run. For sorted 18,19,20,21,24, the entry
                // 18-21 is emitted when 24 arrives and a new run starts at 24. Equal IDs differ by
                // zero and stay in the run.
                if (channelIdsInt.get(i) - currentLastIndex > 1) {
                    builder.append(generateChannelRowEntry(currentFirstIndex, currentLastIndex, addComma));
                    addComma = true;
                    currentFirstIndex = channelIdsInt.get(i);
                }
                currentLastIndex = channelIdsInt.get(i);
            }
            // The last run is never closed inside the loop, so it is appended here.
            builder.append(generateChannelRowEntry(currentFirstIndex, currentLastIndex, addComma));
        }
        return builder.toString();
    }

    /**
     * Every entry after the first gets a comma and space in front. A run of one ID uses the
     * single-channel message and a longer run uses the range message.
     */
    private String generateChannelRowEntry(final int firstIndex, final int lastIndex, boolean addComma) {
        StringBuilder builder = new StringBuilder();
        if (addComma) {
            builder.append(", ");
        }
        if (firstIndex == lastIndex) {
            builder.append(NbBundle.getMessage(ADICommonPanelBase.class, "ADICommonPanelBase.borderTitle.singleChannel", firstIndex));
        } else {
            builder.append(NbBundle.getMessage(ADICommonPanelBase.class, "ADICommonPanelBase.borderTitle.channelRange", firstIndex, lastIndex));
        }
        return builder.toString();
    }

    @Override
    public void propertyChange(final PropertyChangeEvent pce) {
        // Only mapping changes alter the result of getFinalChannelId, so only they trigger a label
        // refresh.
        switch (pce.getPropertyName()) {
            case "mappingActive":
            case "mappingChannelID":
                setDisplayedLabels();
                break;
            default:
                break;
        }
    }

    public void updatePanelFromProp() {
        // has to be implemented by the subclasses
    }

    public void updatePropFromPanel() {
        // has to be implemented by the subclasses
    }

    public ConfigError validateConfigImpl() {
        return ConfigError.NO_ERROR;
    }
}
