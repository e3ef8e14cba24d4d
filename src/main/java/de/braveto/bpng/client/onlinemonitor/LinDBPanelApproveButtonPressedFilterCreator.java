/*
 * Creates LIN streaming filters from a chosen LIN database signal, plugging into the shared flow
 * that turns database signals into channel filters.
 */
package de.braveto.bpng.client.onlinemonitor;

import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.StreamingFilter;
import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeChannelItem;
import de.braveto.bpng.client.dbsignal.lin.LinDBSignal;
import de.braveto.bpng.client.dbsignal.lin.LinPositionField;

/**
 * Binds the base flow to CH_LIN, so only LIN channels are matched.
 */
public class LinDBPanelApproveButtonPressedFilterCreator extends DBPanelApproveButtonPressedFilterCreator<LinDBSignal, LinPositionField> {

    public LinDBPanelApproveButtonPressedFilterCreator() {
        super(ChannelType.CH_LIN);
    }

    @Override
    protected StreamingFilter createForPosition(LinPositionField position, ChannelTreeChannelItem item) {
        // Each position becomes an include filter on the channel's logger channel, keyed by the
        // position's LIN ID and carrying its message.
        return new StreamingFilter(item.getLoggerChannel(),        // pass the associated LoggerChannel
                StreamingFilter.FilterType.LIN_ID,                    // on LIN
                position.getLinID(),                                // pass the ID to filter for
                position.getMessage(),
                StreamingFilter.FilterDirection.INCLUDE);            // include them
    }
}
