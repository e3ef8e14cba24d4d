package de.braveto.bpng.client.onlinemonitor;

import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.StreamingFilter;
import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeChannelItem;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBSignal;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayPositionField;

public class FlexRayDBPanelApproveButtonPressedFilterCreator extends DBPanelApproveButtonPressedFilterCreator<FlexRayDBSignal, FlexRayPositionField> {

    public FlexRayDBPanelApproveButtonPressedFilterCreator() {
        super(ChannelType.CH_FLEXRAY);
    }

    @Override
    protected StreamingFilter createForPosition(FlexRayPositionField position, ChannelTreeChannelItem item) {
        // Each FlexRay position becomes an include filter for its slot, base cycle and cycle
        // repetition.
        return new StreamingFilter(item.getLoggerChannel(),    // pass the associated LoggerChannel
                StreamingFilter.FilterType.FLEXRAY_ID,                // on FlexRay
                position.getSlot(),                                    // pass the slot to filter for
                position.getMessage(),
                StreamingFilter.FilterDirection.INCLUDE,            // include these
                position.getBaseCycle(),                // pass the base cycle to filter for
                Integer.parseInt(position.getCycleRepetition().xmlValue()));    // pass the cycle repetition to filter for
    }
}
