/*
 * Records, per trigger index, whether each trigger of an imported configuration is selected, and
 * notifies ChangeListeners after every change. From that selection it derives, per bus type, which
 * channels of the import configuration must come along. It collects the channel IDs used by
 * predefined event signals plus those associated with each selected trigger, then filters the
 * given channel group to those IDs. reset preselects triggers up to the remaining capacity,
 * maxTriggers minus existingTriggers, so selections should be made through reset or set before the
 * channel getters are called, since unselected triggers add no channels.
 */
package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.configmanager.api.interfaces.AIChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.CANChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.Channel;
import de.braveto.bpng.client.configmanager.api.interfaces.ChannelGroup;
import de.braveto.bpng.client.configmanager.api.interfaces.DIChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.DigitalOutChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetSpyChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.FlexRayChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.LINChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.Trigger;
import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.ad.AnalogDBInput;
import de.braveto.bpng.client.dbsignal.ad.DigitalDBInput;
import de.braveto.bpng.client.dbsignal.can.CanDBSignal;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetDBSignal;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBSignal;
import de.braveto.bpng.client.dbsignal.lin.LinDBSignal;
import de.braveto.bpng.client.log.ctevent.event.predefined.EventPredefined;
import de.braveto.bpng.client.log.ctevent.event.predefined.PredefinedEventContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.event.ChangeListener;

import org.openide.util.ChangeSupport;

public class ImportTriggerMappings {
    /**
     * Uses this object as the event source for every change notification fired from set.
     */
    private final ChangeSupport changeSupport = new ChangeSupport(this);
    /**
     * Read only by reset, where it lowers the number of triggers that may be preselected.
     */
    private final int existingTriggers;
    /**
     * Keyed by Trigger.getIndex(); TRUE means selected, FALSE deselected, and a missing key means
     * never set. Every reader here treats a missing key the same as FALSE.
     */
    private final Map<Integer,Boolean> importMap = new HashMap<Integer,Boolean>();    
    private final int maxTriggers;

    public ImportTriggerMappings(int existingTriggers, int maxTriggers) {
        this.existingTriggers = existingTriggers;
        this.maxTriggers = maxTriggers;
    }

    /**
     * Each public overload unpacks the configuration's trigger list and predefined event container
     * and hands them to the private method of the same name.
     */
    public ChannelGroup<CANChannel> getImportCANChannels(CTConfig importConfig, ChannelGroup<CANChannel> allImportChannels) {
        return getImportCANChannels(importConfig.getTriggerContainer().getCTList(), importConfig.getPredefinedEventContainer(), allImportChannels);
    }
    
    public ChannelGroup<DIChannel> getImportDIChannels(CTConfig importConfig, ChannelGroup<DIChannel> allImportChannels) {
        return getImportDIChannels(importConfig.getTriggerContainer().getCTList(), importConfig.getPredefinedEventContainer(), allImportChannels);
    }

    public ChannelGroup<DigitalOutChannel> getImportDOChannels(CTConfig importConfig, ChannelGroup<DigitalOutChannel> allImportChannels) {
        return getImportDOChannels(importConfig.getTriggerContainer().getCTList(), importConfig.getPredefinedEventContainer(), allImportChannels);
    }

    public ChannelGroup<LINChannel> getImportLINChannels(CTConfig importConfig, ChannelGroup<LINChannel> allImportChannels) {
        return getImportLINChannels(importConfig.getTriggerContainer().getCTList(), importConfig.getPredefinedEventContainer(), allImportChannels);
    }

    public ChannelGroup<FlexRayChannel> getImportFlexRayChannels(CTConfig importConfig, ChannelGroup<FlexRayChannel> allImportChannels) {
        return getImportFlexRayChannels(importConfig.getTriggerContainer().getCTList(), importConfig.getPredefinedEventContainer(), allImportChannels);
    }

    public ChannelGroup<AIChannel> getImportAIChannels(CTConfig importConfig, ChannelGroup<AIChannel> allImportChannels) {
        return getImportAIChannels(importConfig.getTriggerContainer().getCTList(), importConfig.getPredefinedEventContainer(), allImportChannels);
    }

    public ChannelGroup<EthernetSpyChannel> getImportEthernetSpyChannels(CTConfig importConfig, ChannelGroup<EthernetSpyChannel> allImportChannels) {
        return getImportEthernetSpyChannels(importConfig.getTriggerContainer().getCTList(), importConfig.getPredefinedEventContainer(), allImportChannels);
    }

    /**
     * The TreeSet removes duplicates: a predefined event signal on channel 1 plus a selected
     * trigger with CAN channels {1, 3} gives {1, 3}, and only channels of allImportChannels with
     * ID 1 or 3 are kept.
     */
    private ChannelGroup<CANChannel> getImportCANChannels(
            List<? extends Trigger> importTriggers,
            PredefinedEventContainer predefEvents,
            ChannelGroup<CANChannel> allImportChannels) {

        Set<Integer> idSet = new TreeSet<Integer>();
        
        // Channels used by predefined events are always included, whatever the trigger selection.
        for (EventPredefined predefEvent: predefEvents.getPredefinedEvents()) {
            for (DBSignalConfigEntry<CanDBSignal> signal: predefEvent.getAllCanSignals()) {
                idSet.add(signal.getChannel());
            }
        }

        for (Trigger trigger: importTriggers) {
            // Boolean.TRUE.equals also covers a null entry for a trigger that was never set, so
            // only selected triggers contribute their channels.
            if (Boolean.TRUE.equals(importMap.get(trigger.getIndex()))) {
                idSet.addAll(trigger.getAssociatedCANChannels());
            }
        }
        // The filter matches on channel ID alone; an ID in the set with no channel in
        // allImportChannels simply yields nothing.
        return allImportChannels.filterGroup(new ChannelIDFilter<CANChannel>(idSet));
    }

    private ChannelGroup<LINChannel> getImportLINChannels(
            List<? extends Trigger> importTriggers,
            PredefinedEventContainer predefEvents,
            ChannelGroup<LINChannel> allImportChannels) {
        
        Set<Integer> idSet = new TreeSet<Integer>();
        
        // Same two-step collection as for CAN: first the LIN signals of every predefined event,
        // then the LIN channels of selected triggers.
        for (EventPredefined predefEvent: predefEvents.getPredefinedEvents()) {
            for (DBSignalConfigEntry<LinDBSignal> signal: predefEvent.getAllLinSignals()) {
                idSet.add(signal.getChannel());
            }
        }

        for (Trigger trigger: importTriggers) {
            if (Boolean.TRUE.equals(importMap.get(trigger.getIndex()))) {
                idSet.addAll(trigger.getAssociatedLINChannels());
            }
        }
        return allImportChannels.filterGroup(new ChannelIDFilter<LINChannel>(idSet));
    }

    private ChannelGroup<FlexRayChannel> getImportFlexRayChannels(
            List<? extends Trigger> importTriggers,
            PredefinedEventContainer predefEvents,
            ChannelGroup<FlexRayChannel> allImportChannels) {

        Set<Integer> idSet = new TreeSet<Integer>();

        // FlexRay channel IDs come from the same two sources, predefined event signals and
        // selected triggers.
        for (EventPredefined predefEvent: predefEvents.getPredefinedEvents()) {
            for (DBSignalConfigEntry<FlexRayDBSignal> signal: predefEvent.getAllFlexRaySignals()) {
                idSet.add(signal.getChannel());
            }
        }

        for (Trigger trigger: importTriggers) {
            if (Boolean.TRUE.equals(importMap.get(trigger.getIndex()))) {
                idSet.addAll(trigger.getAssociatedFlexRayChannels());
            }
        }

        return allImportChannels.filterGroup(new ChannelIDFilter<FlexRayChannel>(idSet));
    }

    private ChannelGroup<AIChannel> getImportAIChannels(
            List<? extends Trigger> importTriggers,
            PredefinedEventContainer predefEvents,
            ChannelGroup<AIChannel> allImportChannels) {
        
        Set<Integer> idSet = new TreeSet<Integer>();
        
        // Analog inputs follow the same rule, using the analog input entries of the predefined
        // events.
        for (EventPredefined predefEvent: predefEvents.getPredefinedEvents()) {
            for (DBSignalConfigEntry<AnalogDBInput> signal: predefEvent.getAllAnalogInputs()) {
                idSet.add(signal.getChannel());
            }
        }

        for (Trigger trigger: importTriggers) {
            if (Boolean.TRUE.equals(importMap.get(trigger.getIndex()))) {
                idSet.addAll(trigger.getAssociatedAIChannels());
            }
        }
        return allImportChannels.filterGroup(new ChannelIDFilter<AIChannel>(idSet));
    }

    private ChannelGroup<EthernetSpyChannel> getImportEthernetSpyChannels(
            List<? extends Trigger> importTriggers,
            PredefinedEventContainer predefEvents,
            ChannelGroup<EthernetSpyChannel> allImportChannels) {
        
        Set<Integer> idSet = new TreeSet<Integer>();

        // For Ethernet spy channels, the predefined event side uses the Ethernet spy signals and
        // the trigger side uses the associated Ethernet channels.
        for (EventPredefined predefEvent: predefEvents.getPredefinedEvents()) {
            for (DBSignalConfigEntry<EthernetDBSignal> signal: predefEvent.getAllEthernetSpySignals()) {
                idSet.add(signal.getChannel());
            }
        }

        for (Trigger trigger: importTriggers) {
            if (Boolean.TRUE.equals(importMap.get(trigger.getIndex()))) {
                idSet.addAll(trigger.getAssociatedEthernetChannels());
            }
        }
        
        return allImportChannels.filterGroup(new ChannelIDFilter<EthernetSpyChannel>(idSet));
    }   

    private ChannelGroup<DIChannel> getImportDIChannels(
            List<? extends Trigger> importTriggers,
            PredefinedEventContainer predefEvents,
            ChannelGroup<DIChannel> allImportChannels) {
        
        Set<Integer> idSet = new TreeSet<Integer>();

        // Digital inputs are collected the same way, from predefined event digital inputs and
        // selected triggers' DI channels.
        for (EventPredefined predefEvent: predefEvents.getPredefinedEvents()) {
            for (DBSignalConfigEntry<DigitalDBInput> signal: predefEvent.getAllDigitalInputs()) {
                idSet.add(signal.getChannel());
            }
        }

        for (Trigger trigger: importTriggers) {
            if (Boolean.TRUE.equals(importMap.get(trigger.getIndex()))) {
                idSet.addAll(trigger.getAssociatedDIChannels());
            }
        }
        
        ChannelGroup<DIChannel> importDIChannels = allImportChannels.filterGroup(new ChannelIDFilter<DIChannel>(idSet));

        return importDIChannels;
    }
    
    private ChannelGroup<DigitalOutChannel> getImportDOChannels(
            List<? extends Trigger> importTriggers,
            PredefinedEventContainer predefEvents,
            ChannelGroup<DigitalOutChannel> allImportChannels) {

        // For digital outputs the ID set is filled only from selected triggers, so with no trigger
        // selected the result keeps no channels.
        Set<Integer> idSet = new TreeSet<Integer>();

        for (Trigger trigger: importTriggers) {
            if (Boolean.TRUE.equals(importMap.get(trigger.getIndex()))) {
                idSet.addAll(trigger.getAssociatedDOChannels());
            }
        }

        ChannelGroup<DigitalOutChannel> importDOChannels = allImportChannels.filterGroup(new ChannelIDFilter<DigitalOutChannel>(idSet));

        return importDOChannels;
    }
    
    /**
     * Example: with maxTriggers 10 and existingTriggers 7, the first 3 triggers in list order are
     * selected and the rest deselected. If existingTriggers is at least maxTriggers, the limit is
     * zero or negative and every trigger is deselected. Each set call fires its own change event,
     * and entries left from earlier calls for indices not in this container are kept.
     */
    public void reset(ComplexTriggerContainer importTriggers) {
        int maxImportTriggers = maxTriggers - existingTriggers;
        // The list is copied into an ArrayList so it can be read by position inside the loop.
        List<? extends Trigger> ctList = new ArrayList<Trigger>(importTriggers.getCTList());
        for (int index=0;index < importTriggers.size();index++) {
            set(ctList.get(index), index < maxImportTriggers);
        }
    }

    /**
     * Counts only TRUE entries, so deselected and never-set triggers are not counted.
     */
    public int countSelected() {
        int i =0;
        for (Boolean value : importMap.values()) {
            if (Boolean.TRUE.equals(value)) {
                i++;
            }
        }
        return i;
    }

    /**
     * Returns null for an index that was never set, which callers must tell apart from false.
     */
    public Boolean get(int index) {
        return importMap.get(index);
    }

    /**
     * Fires a change event on every call, even when the stored value is the same.
     */
    public void set(Trigger trigger, boolean importState) {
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
     * Accepts a channel only when its channel ID is in the given set; the set is kept by
     * reference, not copied.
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
