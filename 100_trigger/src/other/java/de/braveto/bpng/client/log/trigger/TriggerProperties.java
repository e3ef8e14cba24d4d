/*
 * Holds the editable settings of one trigger: its index, name, active and edge-triggering flags,
 * and the selected event and action. The event and action are each backed by a CTEvents or
 * CTActions collection that the instance is wired to through initTriggerEvents and
 * initTriggerActions. Setters fire property change events. The action stays in sync through a
 * READ_WRITE binding to CTActions.selectedAction, while the event side listens on the event list
 * and clears the event when it is removed. The get*Signals and getAssociated*Channels methods
 * merge the entries of the selected event and action per bus type, as lists or as sorted
 * channel-number sets. Identity is a per-instance random UUID, so a copy is never equal to its
 * source.
 */
package de.braveto.bpng.client.log.trigger;

import de.braveto.bpng.client.configmanager.api.model.AIChannel;
import de.braveto.bpng.client.configmanager.api.model.CANChannel;
import de.braveto.bpng.client.configmanager.api.model.CTAction;
import de.braveto.bpng.client.configmanager.api.model.CTEvent;
import de.braveto.bpng.client.configmanager.api.model.DIChannel;
import de.braveto.bpng.client.configmanager.api.model.DigitalOutChannel;
import de.braveto.bpng.client.configmanager.api.model.EthernetChannel;
import de.braveto.bpng.client.configmanager.api.model.EthernetChannelProvider;
import de.braveto.bpng.client.configmanager.api.model.FlexRayChannel;
import de.braveto.bpng.client.configmanager.api.model.LINChannel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;
import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.ad.AnalogDBInput;
import de.braveto.bpng.client.dbsignal.ad.DigitalDBInput;
import de.braveto.bpng.client.dbsignal.can.CanDBSignal;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetDBSignal;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBSignal;
import de.braveto.bpng.client.dbsignal.gps.GpsDBSignal;
import de.braveto.bpng.client.dbsignal.lin.LinDBSignal;
import de.braveto.bpng.client.dbsignal.logger.LoggerDBSignal;
import de.braveto.bpng.client.log.ctevent.CTOrigin;
import de.braveto.bpng.client.log.ctevent.CTProperties;
import de.braveto.bpng.client.log.ctevent.ChannelProvider;
import de.braveto.bpng.client.log.ctevent.action.ActionDigitalOut;
import de.braveto.bpng.client.log.ctevent.action.ActionRCMonitor;
import de.braveto.bpng.client.log.ctevent.action.CTActions;
import de.braveto.bpng.client.log.ctevent.action.cellphone.ActionEMail;
import de.braveto.bpng.client.log.ctevent.action.cellphone.ActionSMS;
import de.braveto.bpng.client.log.ctevent.action.cellphone.EMailProperties;
import de.braveto.bpng.client.log.ctevent.action.cellphone.SMSProperties;
import de.braveto.bpng.client.log.ctevent.action.rcmonitor.RCMonitorProperties;
import de.braveto.bpng.client.log.ctevent.event.base.CTEvents;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.observablecollections.ObservableList;
import org.jdesktop.observablecollections.ObservableListListener;

/**
 * Trigger properties
 *
 */
public final class TriggerProperties extends ConfigPropertiesBase implements CTProperties {

    private static final Logger LOG = Logger.getLogger(TriggerProperties.class.getName());

    /**
     * Listeners added through addPropertyChangeListener receive every change fired by the setters,
     * with this instance as source; the action binding from initTriggerActions also listens here.
     */
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    /**
     * Starts as INPUT and changes only through setOrigin; its text is appended to getFullName only
     * when it is non-empty.
     */
    private CTOrigin origin = CTOrigin.INPUT;

    /**
     * Random UUID created per instance; used for equals() and hashCode().
     */
    private final UUID sessionUuid = UUID.randomUUID();
    
    /**
     * Property name fired by setEdgeTriggeringActive, public so listeners can match on it.
     */
    public static final String PROP_EDGE_TRIGGERING_ACTIVE = "edgeTriggeringActive";
    private int index;
    private String name;
    private boolean active;
    private boolean edgeTriggeringActive;
    /**
     * Cached selection, kept equal to triggerEvents' selected event by setEvent, initTriggerEvents
     * and the copy constructor.
     */
    private CTEvent event;
    /**
     * Cached selection, written by setAction, which the binding from initTriggerActions calls
     * whenever CTActions.selectedAction changes.
     */
    private CTAction action;
    private CTActions triggerActions;
    private CTEvents triggerEvents;
    /**
     * Set only by the constructors and carried over by the copy constructor; no setter changes it.
     */
    private final int outputIndex;

    private TriggerProperties(int index, String name, boolean active, boolean edgeTriggeringActive, int outputIndex) {
        this.index = index;
        this.name = name;
        this.active = active;
        this.edgeTriggeringActive = edgeTriggeringActive;
        this.outputIndex = outputIndex;
    }

    /**
     * Defaults to index 0, name "Trigger", active and not edge-triggered. triggerEvents and
     * triggerActions stay null until initTriggerEvents and initTriggerActions are called, and
     * every method that dereferences them (setEvent, setAction, get*Signals, getSelectedAction and
     * the HTML getters) needs those calls first.
     */
    public TriggerProperties() {
        this(0, "Trigger", true, false, 0);
        event = null;
        action = null;
    }

    /**
     * Copies the scalar fields, builds new CTEvents and CTActions from the source's collections,
     * and binds this instance to them. The package id is copied too. sessionUuid is freshly
     * generated, so the copy and prop are never equal and have different hash codes.
     */
    public TriggerProperties(TriggerProperties prop) {
        this(prop.index, prop.name, prop.active, prop.edgeTriggeringActive, prop.outputIndex);
        initTriggerEvents(new CTEvents(prop.triggerEvents));
        initTriggerActions(new CTActions(prop.triggerActions));
        // Read from the copied collections rather than from prop's fields, so the cached selection
        // refers to this instance's collections.
        event = triggerEvents.getSelectedEvent();
        // Assigned directly rather than through setAction, so no "action" change fires here and
        // nothing is written back into triggerActions.
        action = triggerActions.getSelectedAction();
        setPackageId(prop.getPackageId());
    }

    @Override
    public int getIndex() {
        return index;
    }

    /**
     * PropertyChangeSupport skips the event when the old and new values are equal, so setting the
     * same index notifies nobody.
     */
    public void setIndex(int index) {
        int oldValue = this.index;
        this.index = index;
        pcs.firePropertyChange("index", oldValue, this.index);
    }

    public UUID getSessionUuid() {
        return sessionUuid;
    }

    public String getName() {
        return this.name;
    }

    /**
     * The change is fired before logging; the FINE check avoids building the formatted message
     * when that level is off.
     */
    public void setName(String name) {
        String oldName = this.name;
        this.name = name;
        pcs.firePropertyChange("name", oldName, this.name);
        if (LOG.isLoggable(Level.FINE)) {
            LOG.log(Level.FINE, String.format("Trigger properties name change. Old: '%s', new: '%s'", oldName, name));
        }
    }

    /**
     * Shows the zero-based index as one-based. For example, index 2, name "Stop" and an origin
     * with text T give "Trigger #3 (Stop) (T)"; when the origin text is empty the last bracket is
     * left out.
     */
    public String getFullName() {
        StringBuilder triggerName = new StringBuilder("Trigger #").append(getIndex() + 1).append(" (").append(getName()).append(")");
        if (!origin.getText().equals("")) {
            triggerName.append(" (").append(origin.getText()).append(")");
        }
        return triggerName.toString();
    }

    
    
    /**
     * Merges three sources into a sorted, duplicate-free set: the cached event's composite digital
     * inputs, the selected action's digital inputs, and the action's own channel when it is a
     * ChannelProvider whose channel is a DIChannel. For example, event entries on channels 3 and 1
     * plus an action channel 1 yield {1, 3}. The event comes from the cached field, while the
     * action comes from triggerActions.
     */
    public Set<Integer> getAssociatedDIChannels() {
        Set<Integer> result = new TreeSet<Integer>();
        CTEvent myEvent = getEvent();
        if (myEvent != null) {
            if (myEvent != null) {
                for (DBSignalConfigEntry<DigitalDBInput> entry : myEvent.getCompositeDigitalInputs()) {
                    result.add(entry.getChannel());
                }
            }
        }
        CTAction myAction = getSelectedAction();
        if (myAction != null) {
            for (DBSignalConfigEntry<DigitalDBInput> entry : myAction.getDigitalInputs()) {
                result.add(entry.getChannel());
            }
        }
        // instanceof is false for a null action, so no separate null check is needed here.
        if (myAction instanceof ChannelProvider) {
            if (((ChannelProvider) myAction).getChannel() instanceof DIChannel) {
                result.add(((ChannelProvider) myAction).getChannel().getChannelID());
            }
        }
        return result;
    }

    /**
     * Only an ActionDigitalOut contributes here; events add no digital-out channels, so the result
     * holds at most one channel.
     */
    public Set<Integer> getAssociatedDOChannels() {
        Set<Integer> result = new TreeSet<Integer>();
        CTAction myAction = getSelectedAction();
        if (myAction instanceof ActionDigitalOut) {
            DigitalOutChannel channel = ((ActionDigitalOut) myAction).getChannel();
            if (channel != null) {
                result.add(channel.getChannelID());
            }
        }
        return result;
    }
    
    
    /**
     * Uses the same three sources as getAssociatedDIChannels, restricted to CAN signals and
     * CANChannel.
     */
    public Set<Integer> getAssociatedCANChannels() {
        Set<Integer> result = new TreeSet<Integer>();
        CTEvent myEvent = getEvent();
        if (myEvent != null) {
            for (DBSignalConfigEntry<CanDBSignal> entry : myEvent.getCompositeCanSignals()) {
                result.add(entry.getChannel());
            }
        }
        CTAction myAction = getSelectedAction();
        if (myAction != null) {
            for (DBSignalConfigEntry<CanDBSignal> entry : myAction.getCanSignals()) {
                result.add(entry.getChannel());
            }
        }
        if (myAction instanceof ChannelProvider) {
            if (((ChannelProvider) myAction).getChannel() instanceof CANChannel) {
                result.add(((ChannelProvider) myAction).getChannel().getChannelID());
            }
        }
        return result;
    }
    
    
    public boolean isActive() {
        return this.active;
    }

    public void setActive(boolean isActive) {
        boolean oldValue = this.active;
        this.active = isActive;
        this.pcs.firePropertyChange("active", oldValue, active);
    }
    
    public boolean isEdgeTriggeringActive() {
        return this.edgeTriggeringActive;
    }

    public void setEdgeTriggeringActive(boolean isEdgeTriggeringActive) {
        boolean oldValue = this.edgeTriggeringActive;
        this.edgeTriggeringActive = isEdgeTriggeringActive;
        this.pcs.firePropertyChange(PROP_EDGE_TRIGGERING_ACTIVE, oldValue, edgeTriggeringActive);
    }

    /**
     * Updates the cached field first, then forwards the value to triggerEvents so both selections
     * match, and only then notifies listeners. The removal listener also calls this with null.
     */
    public void setEvent(CTEvent event) {
        CTEvent oldVal = this.event;
        this.event = event;
        triggerEvents.setSelectedEvent(event);
        this.pcs.firePropertyChange("event", oldVal, this.event);
    }

    public CTEvent getEvent() {
        return event;
    }

    /**
     * Returns an empty string when no event is selected, so display columns never receive null.
     */
    public String getEventDisplayText() {
        if (event == null) {
            return "";
        }
        return event.displayColumnString();
    }

    @Override
    public String getActionDisplayText() {
        if (action == null) {
            return "";
        }
        return action.displayColumnString("");
    }

    /**
     * The binding from initTriggerActions calls this when CTActions.selectedAction changes. This
     * method writes the value back to triggerActions and fires "action", which the binding
     * observes for the opposite direction. When the old and new action are equal, nothing is
     * fired, which ends that round trip at this end.
     */
    public final void setAction(CTAction action) {
        CTAction oldValue = this.action;
        this.action = action;
        triggerActions.setSelectedAction(action);
        this.pcs.firePropertyChange("action", oldValue, this.action);
    }

    public CTAction getAction() {
        return this.action;
    }

    @Override
    public String toString() {
        return getFullName();
    }

    /**
     * Based only on the per-instance UUID, consistent with equals, so two triggers with identical
     * settings still hash differently.
     */
    @Override
    public int hashCode() {
        return sessionUuid.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final TriggerProperties other = (TriggerProperties) obj;
        return Objects.equals(this.sessionUuid, other.sessionUuid);
    }

    /**
     * The synchronized keyword only serializes these delegate calls on this instance; the setters
     * fire events without holding the lock.
     */
    public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
        this.pcs.removePropertyChangeListener(listener);
    }

    public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
        this.pcs.addPropertyChangeListener(listener);
    }

    /**
     * Returns a new list that keeps duplicates, with the event's entries first and then the
     * action's. It reads the selections from triggerEvents and triggerActions rather than from the
     * cached fields.
     */
    public Collection<? extends DBSignalConfigEntry<LinDBSignal>> getLinSignals() {
        List<DBSignalConfigEntry<LinDBSignal>> result = new ArrayList<DBSignalConfigEntry<LinDBSignal>>();
        if (triggerEvents.getSelectedEvent() != null) {
            result.addAll(triggerEvents.getSelectedEvent().getCompositeLinSignals());
        }
        if (triggerActions.getSelectedAction() != null) {
            result.addAll(triggerActions.getSelectedAction().getLinSignals());
        }
        return result;
    }
    
    public Collection<? extends DBSignalConfigEntry<FlexRayDBSignal>> getFlexRaySignals() {
        List<DBSignalConfigEntry<FlexRayDBSignal>> result = new ArrayList<DBSignalConfigEntry<FlexRayDBSignal>>();
        if (triggerEvents.getSelectedEvent() != null) {
            result.addAll(triggerEvents.getSelectedEvent().getCompositeFlexRaySignals());
        }
        if (triggerActions.getSelectedAction() != null) {
            result.addAll(triggerActions.getSelectedAction().getFlexRaySignals());
        }
        return result;
    }
    
    /**
     * Uses the same three-source merge as getAssociatedDIChannels, restricted to LIN signals and
     * LINChannel.
     */
    public Set<Integer> getAssociatedLINChannels() {
        Set<Integer> result = new TreeSet<Integer>();
        CTEvent myEvent = getEvent();
        if (myEvent != null) {
            for (DBSignalConfigEntry<LinDBSignal> entry : myEvent.getCompositeLinSignals()) {
                result.add(entry.getChannel());
            }
        }
        CTAction myAction = getSelectedAction();
        if (myAction != null) {
            for (DBSignalConfigEntry<LinDBSignal> entry : myAction.getLinSignals()) {
                result.add(entry.getChannel());
            }
        }
        if (myAction instanceof ChannelProvider) {
            if (((ChannelProvider) myAction).getChannel() instanceof LINChannel) {
                result.add(((ChannelProvider) myAction).getChannel().getChannelID());
            }
        }
        return result;
    }
    
    /**
     * Uses the same three-source merge, restricted to FlexRay signals and FlexRayChannel.
     */
    public Set<Integer> getAssociatedFlexRayChannels() {
        Set<Integer> result = new TreeSet<Integer>();
        CTEvent myEvent = getEvent();
        if (myEvent != null) {
            for (DBSignalConfigEntry<FlexRayDBSignal> entry : myEvent.getCompositeFlexRaySignals()) {
                result.add(entry.getChannel());
            }
        }
        CTAction myAction = getSelectedAction();
        if (myAction != null) {
            for (DBSignalConfigEntry<FlexRayDBSignal> entry : myAction.getFlexRaySignals()) {
                result.add(entry.getChannel());
            }
        }
        if (myAction instanceof ChannelProvider) {
            if (((ChannelProvider) myAction).getChannel() instanceof FlexRayChannel) {
                result.add(((ChannelProvider) myAction).getChannel().getChannelID());
            }
        }
        return result;
    }


    
    /**
     * Builds a new list of the selected event's composite analog inputs followed by the selected
     * action's analog inputs; duplicates are kept.
     */
    public Collection<? extends DBSignalConfigEntry<AnalogDBInput>> getAnalogInputs() {
        List<DBSignalConfigEntry<AnalogDBInput>> result = new ArrayList<DBSignalConfigEntry<AnalogDBInput>>();
        if (triggerEvents.getSelectedEvent() != null) {
            result.addAll(triggerEvents.getSelectedEvent().getCompositeAnalogInputs());
        }
        if (triggerActions.getSelectedAction() != null) {
            result.addAll(triggerActions.getSelectedAction().getAnalogInputs());
        }
        return result;
    }

    public Collection<? extends DBSignalConfigEntry<DigitalDBInput>> getDigitalInputs() {
        List<DBSignalConfigEntry<DigitalDBInput>> result = new ArrayList<DBSignalConfigEntry<DigitalDBInput>>();
        if (triggerEvents.getSelectedEvent() != null) {
            result.addAll(triggerEvents.getSelectedEvent().getCompositeDigitalInputs());
        }
        if (triggerActions.getSelectedAction() != null) {
            result.addAll(triggerActions.getSelectedAction().getDigitalInputs());
        }
        return result;
    }

    /**
     * Uses the same three-source merge, restricted to analog inputs and AIChannel.
     */
    public Set<Integer> getAssociatedAIChannels() {
        Set<Integer> result = new TreeSet<Integer>();
        CTEvent myEvent = getEvent();
        if (myEvent != null) {
            for (DBSignalConfigEntry<AnalogDBInput> entry : myEvent.getCompositeAnalogInputs()) {
                result.add(entry.getChannel());
            }
        }
        CTAction myAction = getSelectedAction();
        if (myAction != null) {
            for (DBSignalConfigEntry<AnalogDBInput> entry : myAction.getAnalogInputs()) {
                result.add(entry.getChannel());
            }
        }
        if (myAction instanceof ChannelProvider) {
            if (((ChannelProvider) myAction).getChannel() instanceof AIChannel) {
                result.add(((ChannelProvider) myAction).getChannel().getChannelID());
            }
        }
        return result;
    }
    
    /**
     * On the action side, the entries come from getEthernetSpySignals.
     */
    public Collection<? extends DBSignalConfigEntry<EthernetDBSignal>> getEthernetSignals() {
        List<DBSignalConfigEntry<EthernetDBSignal>> result = new ArrayList<DBSignalConfigEntry<EthernetDBSignal>>();
        if (triggerEvents.getSelectedEvent() != null) {
            result.addAll(triggerEvents.getSelectedEvent().getCompositeEthernetSignals());
        }
        if (triggerActions.getSelectedAction() != null) {
            result.addAll(triggerActions.getSelectedAction().getEthernetSpySignals());
        }
        return result;
    }
    
    public Collection<? extends DBSignalConfigEntry<GpsDBSignal>> getGPSSignals() {
        List<DBSignalConfigEntry<GpsDBSignal>> result = new ArrayList<DBSignalConfigEntry<GpsDBSignal>>();
        if (triggerEvents.getSelectedEvent() != null) {
            result.addAll(triggerEvents.getSelectedEvent().getCompositeGPSSignals());
        }
        if (triggerActions.getSelectedAction() != null) {
            result.addAll(triggerActions.getSelectedAction().getGPSSignals());
        }
        return result;
    }
    
    public Collection<? extends DBSignalConfigEntry<LoggerDBSignal>> getLoggerSignals() {
        List<DBSignalConfigEntry<LoggerDBSignal>> result = new ArrayList<DBSignalConfigEntry<LoggerDBSignal>>();
        if (triggerEvents.getSelectedEvent() != null) {
            result.addAll(triggerEvents.getSelectedEvent().getCompositeLoggerSignals());
        }
        if (triggerActions.getSelectedAction() != null) {
            result.addAll(triggerActions.getSelectedAction().getLoggerSignals());
        }
        return result;
    }
    
    /**
     * The action's own channel is added only when the action is an EthernetChannelProvider and
     * that channel is an EthernetChannel. Signal entries come from the event's composite Ethernet
     * signals and the action's spy signals.
     */
    public Set<Integer> getAssociatedEthernetChannels() {
        Set<Integer> result = new TreeSet<Integer>();
        CTEvent myEvent = getEvent();
        if (myEvent != null) {
            for (DBSignalConfigEntry<EthernetDBSignal> entry : myEvent.getCompositeEthernetSignals()) {
                result.add(entry.getChannel());
            }
        }
        CTAction myAction = getSelectedAction();
        if (myAction != null) {
            for (DBSignalConfigEntry<EthernetDBSignal> entry : myAction.getEthernetSpySignals()) {
                result.add(entry.getChannel());
            }
        }
        if (myAction instanceof EthernetChannelProvider) {
            if (((ChannelProvider) myAction).getChannel() instanceof EthernetChannel) {
                result.add(((ChannelProvider) myAction).getChannel().getChannelID());
            }
        }
        return result;
    }
    
    /**
     * Fires no property change, although the value changes what getFullName and toString return.
     */
    public void setOrigin(CTOrigin origin) {
        this.origin = origin;
    }

    /**
     * Registered on the full event list by initTriggerEvents. Only removals matter: when the
     * removed elements include the current event, setEvent(null) clears the selection here and in
     * triggerEvents and notifies listeners. Additions, replacements and element property changes
     * are ignored.
     */
    private class TriggerEventRemovedListener implements ObservableListListener {

        public TriggerEventRemovedListener() {
        }

        @Override
        public void listElementsAdded(ObservableList observableList, int i, int i1) {
        }

        @Override
        public void listElementsRemoved(ObservableList observableList, int i, List list) {
            // Matches via CTEvent.equals against the cached event; a null cached event matches
            // only if the removed list holds null.
            if (list.contains(event)) {
                setEvent(null);
            }
        }

        @Override
        public void listElementReplaced(ObservableList observableList, int i, Object o) {
        }

        @Override
        public void listElementPropertyChanged(ObservableList observableList, int i) {
        }
    }

    /**
     * Binds CTActions.selectedAction to this.action in both directions. On bind, the source value
     * is pushed through setAction, so action, triggerActions and listeners start out in sync. The
     * BindingGroup is not kept, so the binding stays for the lifetime of both objects.
     */
    void initTriggerActions(CTActions triggerActions) {
        this.triggerActions = triggerActions;
        BindingGroup group = new BindingGroup();
        group.addBinding(
                Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                        triggerActions, BeanProperty.create("selectedAction"),
                        this, BeanProperty.create("action")));
        group.bind();
    }

    public CTActions getTriggerActions() {
        return triggerActions;
    }

    /**
     * Sets the cached event directly without firing a change. Each call adds one more removal
     * listener to the event list, so repeated calls on the same collection register several
     * listeners.
     */
    void initTriggerEvents(CTEvents triggerEvents) {
        this.triggerEvents = triggerEvents;
        this.event = triggerEvents.getSelectedEvent();
        triggerEvents.getAllEvents().addObservableListListener(new TriggerEventRemovedListener());
    }

    public CTEvents getTriggerEvents() {
        return triggerEvents;
    }

    /**
     * Reads triggerEvents' selection, not the cached field, and returns an empty string when none
     * is selected.
     */
    public String getEventHtmlDisplay() {
        CTEvent selectedEvent = triggerEvents.getSelectedEvent();
        if (selectedEvent == null) {
            return "";
        }
        return selectedEvent.getHtmlText();
    }

    /**
     * The trigger's current name is passed into the action's HTML text.
     */
    @Override
    public String getActionHtmlDisplay() {
        CTAction selectedAction = triggerActions.getSelectedAction();
        if (selectedAction == null) {
            return "";
        }
        return selectedAction.getHtmlText(getName());
    }

    public ObservableList<CTEvent> getTriggerEventList() {
        return triggerEvents.getAllEvents();
    }

    ObservableList<CTAction> getTriggerActionList() {
        return triggerActions.getAvailableActions();
    }

    /**
     * Hands the currently cached action to refreshAvailableActions so the collection can take it
     * into account.
     */
    void refreshTriggerActions() {
        triggerActions.refreshAvailableActions(getAction());
    }

    /**
     * Reads from triggerActions rather than the cached action field; the getAssociated*Channels
     * methods use this value for the action side.
     */
    public CTAction getSelectedAction() {
        return triggerActions.getSelectedAction();
    }

    /**
     * Builds a new list of the selected event's composite CAN signals followed by the selected
     * action's CAN signals.
     */
    public Collection<? extends DBSignalConfigEntry<CanDBSignal>> getCanSignals() {
        List<DBSignalConfigEntry<CanDBSignal>> result = new ArrayList<DBSignalConfigEntry<CanDBSignal>>();
        if (triggerEvents.getSelectedEvent() != null) {
            result.addAll(triggerEvents.getSelectedEvent().getCompositeCanSignals());
        }
        if (triggerActions.getSelectedAction() != null) {
            result.addAll(triggerActions.getSelectedAction().getCanSignals());
        }
        return result;
    }

    /**
     * Returns null unless the selected action is an ActionRCMonitor; getSMSProperties and
     * getEMailProperties follow the same rule for their action types.
     */
    RCMonitorProperties getRCMonitorProperties() {
        if (triggerActions.getSelectedAction() instanceof ActionRCMonitor) {
            return ((ActionRCMonitor) triggerActions.getSelectedAction()).getRcMonitorProperties();
        }
        return null;
    }

    SMSProperties getSMSProperties() {
        if (triggerActions.getSelectedAction() instanceof ActionSMS) {
            return ((ActionSMS) triggerActions.getSelectedAction()).getSMSProperties();
        }
        return null;
    }

    EMailProperties getEMailProperties() {
        if (triggerActions.getSelectedAction() instanceof ActionEMail) {
            return ((ActionEMail) triggerActions.getSelectedAction()).getEMailProperties();
        }
        return null;
    }

    public String getTypeDisplayText() {
        return "Trigger";
    }
}// TriggerProperties
