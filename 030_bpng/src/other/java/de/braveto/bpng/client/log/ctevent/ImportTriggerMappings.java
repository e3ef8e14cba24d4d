package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.app.util.CanDBSignal;
import de.braveto.bpng.client.app.util.DBSignalConfigEntry;
import de.braveto.bpng.client.configmanager.api.model.AIChannel;
import de.braveto.bpng.client.configmanager.api.model.CANChannel;
import de.braveto.bpng.client.configmanager.api.model.Channel;
import de.braveto.bpng.client.configmanager.api.model.ChannelGroup;
import de.braveto.bpng.client.configmanager.api.model.DIChannel;
import de.braveto.bpng.client.configmanager.api.model.DigitalOutChannel;
import de.braveto.bpng.client.configmanager.api.model.FlexRayChannel;
import de.braveto.bpng.client.configmanager.api.model.LINChannel;
import de.braveto.bpng.client.configmanager.api.model.Trigger;
import de.braveto.bpng.client.log.ctevent.event.predefined.EventPredefined;
import de.braveto.bpng.client.log.ctevent.event.predefined.PredefinedEventContainer;
import de.braveto.bpng.client.parser.common.flexray.FlexRayDBSignal;
import de.braveto.bpng.client.parser.common.lin.LinDBSignal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.event.ChangeListener;

import org.openide.util.ChangeSupport;

/**
 * Object to keep track which triggers should be imported, and to filter out the
 * unnecessary channels.
 */
public class ImportTriggerMappings {

    /**
     * Every call to set fires a change event, including each one made by reset.
     */
    private final ChangeSupport changeSupport = new ChangeSupport(this);
    private final int existingTriggers;
    /**
     * Keyed by trigger index; an index with no entry is treated as not selected everywhere in this
     * class.
     */
    private final Map<Integer, Boolean> importMap = new HashMap<>();
    private final int maxTriggers;

    /**
     * Constructor.
     *
     * @param existingTriggers Existing triggers.
     * @param maxTriggers Maximum triggers (triggers that can be imported)
     */
    public ImportTriggerMappings(int existingTriggers, int maxTriggers) {
        this.existingTriggers = existingTriggers;
        this.maxTriggers = maxTriggers;
    }

    /**
     * Filter to obtain channels necessary for import.
     *
     * @param config Config from which the channels should be imported.
     *
     * @param allImportChannels All the channels that can be imported (will be
     * filtered by this class).
     * @return Group of channels necessary for the import.
     */
    public ChannelGroup<CANChannel> getImportCANChannels(CTConfig config, ChannelGroup<CANChannel> allImportChannels) {
        // The public CTConfig overloads unpack the trigger list and predefined events and delegate
        // to the private list-based variants.
        return getImportCANChannels(config.getTriggerContainer().getCTList(), config.getPredefinedEventContainer(), allImportChannels);
    }

    /**
     * Filter to obtain channels necessary for import.
     *
     * @param config Config from which the channels should be imported.
     *
     * @param allImportChannels All the channels that can be imported (will be
     * filtered by this class).
     * @return Group of channels necessary for the import.
     */
    public ChannelGroup<DIChannel> getImportDIChannels(CTConfig config, ChannelGroup<DIChannel> allImportChannels) {
        return getImportDIChannels(config.getTriggerContainer().getCTList(), config.getPredefinedEventContainer(), allImportChannels);
    }

    /**
     * Filter to obtain channels necessary for import.
     *
     * @param config Config from which the channels should be imported.
     *
     * @param allImportChannels All the channels that can be imported (will be
     * filtered by this class).
     * @return Group of channels necessary for the import.
     */
    public ChannelGroup<DigitalOutChannel> getImportDOChannels(CTConfig config, ChannelGroup<DigitalOutChannel> allImportChannels) {
        return getImportDOChannels(config.getTriggerContainer().getCTList(), config.getPredefinedEventContainer(), allImportChannels);
    }

    /**
     * Filter to obtain channels necessary for import.
     *
     * @param config Config from which the channels should be imported.
     *
     * @param allImportChannels All the channels that can be imported (will be
     * filtered by this class).
     * @return Group of channels necessary for the import.
     */
    public ChannelGroup<LINChannel> getImportLINChannels(CTConfig config, ChannelGroup<LINChannel> allImportChannels) {
        return getImportLINChannels(config.getTriggerContainer().getCTList(), config.getPredefinedEventContainer(), allImportChannels);
    }

    /**
     * Filter to obtain channels necessary for import.
     *
     * @param config Config from which the channels should be imported.
     *
     * @param allImportChannels All the channels that can be imported (will be
     * filtered by this class).
     * @return Group of channels necessary for the import.
     */
    public ChannelGroup<FlexRayChannel> getImportFlexRayChannels(CTConfig config, ChannelGroup<FlexRayChannel> allImportChannels) {
        return getImportFlexRayChannels(config.getTriggerContainer().getCTList(), config.getPredefinedEventContainer(), allImportChannels);
    }

    /**
     * Filter to obtain channels necessary for import.
     *
     * @param config Config from which the channels should be imported.
     *
     * @param allImportChannels All the channels that can be imported (will be
     * filtered by this class).
     * @return Group of channels necessary for the import.
     */
    public ChannelGroup<AIChannel> getImportAIChannels(CTConfig config, ChannelGroup<AIChannel> allImportChannels) {
        return getImportAIChannels(config.getTriggerContainer().getCTList(), config.getPredefinedEventContainer(), allImportChannels);
    }

    /**
     * Resets all the present selections. The first maxTriggers - existingTriggers
     * triggers will be selected by default.
     *
     * @param triggerContainer Container with triggers used to create.
     */
    public void reset(final ComplexTriggerContainer triggerContainer) {
        // Number of free trigger slots; it can be zero or negative, in which case reset selects
        // nothing. Example: maxTriggers 8 and existingTriggers 5 select the first 3 triggers.
        final int newTriggerCount = maxTriggers - existingTriggers;
        // The list is copied while the loop bound uses triggerContainer.size(), so both must agree
        // or get(i) throws.
        final List<? extends Trigger> triggerList = new ArrayList<>(triggerContainer.getCTList());
        for (int i = 0; i < triggerContainer.size(); i++) {
            final Trigger trigger = triggerList.get(i);
            set(trigger, i < newTriggerCount);
        }
    }

    /**
     * Channels from predefined events are always kept, whatever the trigger selection; triggers
     * add their channels only when selected.
     */
    private ChannelGroup<DIChannel> getImportDIChannels(List<? extends Trigger> triggerList, PredefinedEventContainer predefEvents, ChannelGroup<DIChannel> allImportChannels) {
        // A set, so a channel used by several events or triggers is counted once.
        final Set<Integer> idSet = new TreeSet<>();
        for (EventPredefined predefEvent : predefEvents.getPredefinedEvents()) {
            idSet.addAll(predefEvent.getCompositeDIChannels());
        }
        for (Trigger trigger : triggerList) {
            if (Boolean.TRUE.equals(importMap.get(trigger.getIndex()))) {
                idSet.addAll(trigger.getAssociatedDIChannels());
            }
        }
        return allImportChannels.filterGroup(new ChannelIDFilter<>(idSet));
    }

    /**
     * Unlike the other channel kinds, digital outputs come only from selected triggers;
     * predefEvents is not read here.
     */
    private ChannelGroup<DigitalOutChannel> getImportDOChannels(List<? extends Trigger> triggerList, PredefinedEventContainer predefEvents, ChannelGroup<DigitalOutChannel> allImportChannels) {
        final Set<Integer> idSet = new TreeSet<>();
        for (Trigger trigger : triggerList) {
            if (Boolean.TRUE.equals(importMap.get(trigger.getIndex()))) {
                idSet.addAll(trigger.getAssociatedDOChannels());
            }
        }
        return allImportChannels.filterGroup(new ChannelIDFilter<>(idSet));
    }

    /**
     * CAN channel IDs are taken from every signal of every predefined event, then from the
     * selected triggers.
     */
    private ChannelGroup<CANChannel> getImportCANChannels(List<? extends Trigger> triggerList, PredefinedEventContainer predefEvents, ChannelGroup<CANChannel> allImportChannels) {
        final Set<Integer> idSet = new TreeSet<>();
        for (EventPredefined predefEvent : predefEvents.getPredefinedEvents()) {
            for (DBSignalConfigEntry<CanDBSignal> signal : predefEvent.getAllCanSignals()) {
                idSet.add(signal.getChannel());
            }
        }
        for (Trigger trigger : triggerList) {
            if (Boolean.TRUE.equals(importMap.get(trigger.getIndex()))) {
                idSet.addAll(trigger.getAssociatedCANChannels());
            }
        }
        return allImportChannels.filterGroup(new ChannelIDFilter<>(idSet));
    }

    /**
     * Same rule as CAN: predefined-event LIN signals always count, trigger channels only when
     * selected.
     */
    private ChannelGroup<LINChannel> getImportLINChannels(List<? extends Trigger> triggerList, PredefinedEventContainer predefEvents, ChannelGroup<LINChannel> allImportChannels) {
        final Set<Integer> idSet = new TreeSet<>();
        for (EventPredefined predefEvent : predefEvents.getPredefinedEvents()) {
            for (DBSignalConfigEntry<LinDBSignal> signal : predefEvent.getAllLinSignals()) {
                idSet.add(signal.getChannel());
            }
        }
        for (Trigger trigger : triggerList) {
            if (Boolean.TRUE.equals(importMap.get(trigger.getIndex()))) {
                idSet.addAll(trigger.getAssociatedLINChannels());
            }
        }
        return allImportChannels.filterGroup(new ChannelIDFilter<>(idSet));
    }

    /**
     * Same rule as CAN: predefined-event FlexRay signals always count, trigger channels only when
     * selected.
     */
    private ChannelGroup<FlexRayChannel> getImportFlexRayChannels(List<? extends Trigger> triggerList, PredefinedEventContainer predefEvents, ChannelGroup<FlexRayChannel> allImportChannels) {
        final Set<Integer> idSet = new TreeSet<>();
        for (EventPredefined predefEvent : predefEvents.getPredefinedEvents()) {
            for (DBSignalConfigEntry<FlexRayDBSignal> signal : predefEvent.getAllFlexRaySignals()) {
                idSet.add(signal.getChannel());
            }
        }
        for (Trigger trigger : triggerList) {
            if (Boolean.TRUE.equals(importMap.get(trigger.getIndex()))) {
                idSet.addAll(trigger.getAssociatedFlexRayChannels());
            }
        }
        return allImportChannels.filterGroup(new ChannelIDFilter<>(idSet));
    }

    /**
     * Same rule as DI: composite analog channels of predefined events always count, trigger
     * channels only when selected.
     */
    private ChannelGroup<AIChannel> getImportAIChannels(List<? extends Trigger> triggerList, PredefinedEventContainer predefEvents, ChannelGroup<AIChannel> allImportChannels) {
        final Set<Integer> idSet = new TreeSet<>();
        for (EventPredefined predefEvent : predefEvents.getPredefinedEvents()) {
            idSet.addAll(predefEvent.getCompositeAIChannels());
        }
        for (Trigger trigger : triggerList) {
            if (Boolean.TRUE.equals(importMap.get(trigger.getIndex()))) {
                idSet.addAll(trigger.getAssociatedAIChannels());
            }
        }
        return allImportChannels.filterGroup(new ChannelIDFilter<>(idSet));
    }

    /**
     *
     * @return Total count of selected triggers.
     */
    public int countSelected() {
        // Counts only explicit true entries; triggers set to false or never set are not counted.
        int i = 0;
        for (Boolean value : importMap.values()) {
            if (Boolean.TRUE.equals(value)) {
                i++;
            }
        }
        return i;
    }

    /**
     * Returns null for an index that was never set, so callers must handle three states.
     */
    public Boolean get(int index) {
        return importMap.get(index);
    }

    /**
     * Sets the import state of a trigger.
     *
     * @param trigger Trigger.
     * @param importState whether or not it should be imported.
     */
    public void set(Trigger trigger, boolean importState) {
        // Setting the same index twice overwrites the earlier state; listeners are notified even
        // if nothing changed.
        importMap.put(trigger.getIndex(), importState);
        changeSupport.fireChange();
    }

    public void addChangeListener(ChangeListener changeListener) {
        changeSupport.addChangeListener(changeListener);
    }

    public void removeChangeListener(ChangeListener changeListener) {
        changeSupport.removeChangeListener(changeListener);
    }

    /**
     * Keeps a channel only when its channel ID is in the collected set; an empty set drops every
     * channel.
     */
    private static class ChannelIDFilter<T extends Channel> implements ChannelGroup.Filter<T> {

        private final Set<Integer> idSet;

        public ChannelIDFilter(Set<Integer> idSet) {
            this.idSet = idSet;
        }

        @Override
        public boolean accept(T channel) {
            return idSet.contains(channel.getChannelID());
        }

    }

}
