/*
 * Holds the editable settings of one trigger and works out which signals and hardware channel
 * numbers the trigger uses. The settings are its index, name, active and edge-triggering flags,
 * and its chosen event and action. The chosen event and action are kept in step with the CTEvents
 * and CTActions holders. The setters push a choice into a holder, a READ_WRITE binding carries the
 * action holder's choice back, and a list listener clears the event when it leaves the event list.
 * Each setter except setOrigin fires a property change. For send-CAN and digital-out actions,
 * trigger loggers are fetched from the action's context and its TSL id is checked against them.
 */
package de.braveto.bpng.client.log.trigger;

import de.braveto.bpng.client.configmanager.api.CTContext;
import de.braveto.bpng.client.configmanager.api.interfaces.AIChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.CANChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.CTAction;
import de.braveto.bpng.client.configmanager.api.interfaces.CTEvent;
import de.braveto.bpng.client.configmanager.api.interfaces.DIChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.DigitalOutChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.FlexRayChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.LINChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.TriggerLogger;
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
import de.braveto.bpng.client.log.ctevent.action.ActionSendCAN;
import de.braveto.bpng.client.log.ctevent.action.CTActionBase;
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
 * Class to handle common trigger properties.
 */
public final class TriggerProperties extends ConfigPropertiesBase implements CTProperties {

    private static final Logger LOG = Logger.getLogger(TriggerProperties.class.getName());
    /**
     * Public so listeners can match the property name fired by setEdgeTriggeringActive without
     * repeating the literal.
     */
    public static final String PROP_EDGE_TRIGGERING_ACTIVE = "edgeTriggeringActive";
    /**
     * Fires the change events of every setter to listeners registered through
     * addPropertyChangeListener.
     */
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    /**
     * Defaults to INPUT; getFullName appends the origin's text only when it is non-empty.
     */
    private CTOrigin origin = CTOrigin.INPUT;
    /**
     * Identifies this instance for its whole lifetime, independent of its index.
     * Equality and hash code are based on it.
     */
    private final UUID sessionUuid = UUID.randomUUID();

    /**
     * Zero-based position; getFullName shows it plus one.
     */
    private int index;
    private String name;
    private boolean active;
    private boolean edgeTriggeringActive;
    /**
     * Cached selection, replaced by setEvent and by initTriggerEvents; it can be null when no
     * event is chosen.
     */
    private CTEvent event;
    /**
     * Cached selection, kept equal to the action holder's selection by setAction and by the
     * binding made in initTriggerActions.
     */
    private CTAction action;

    /**
     * Both holders stay null until the init methods run, and most getters below dereference them
     * without a check.
     */
    private CTActions triggerActions;
    private CTEvents triggerEvents;

    /**
     * Fixed at construction; only the copy constructor passes on a value other than zero.
     */
    private final int outputIndex;
    /**
     * Receives the action holder in initTriggerActions so the configuration knows which actions
     * are offered.
     */
    private TriggerConfig triggerConfig;
    private boolean initTriggerLoggers;

    /**
     * Sets only the scalar settings; the event and action holders are left null for the public
     * constructors or init methods to fill.
     */
    private TriggerProperties(int index, String name, boolean active, boolean edgeTriggeringActive, int outputIndex, TriggerConfig triggerConfig) {
        this.index = index;
        this.name = name;
        this.active = active;
        this.edgeTriggeringActive = edgeTriggeringActive;
        this.outputIndex = outputIndex;
        this.triggerConfig = triggerConfig;
    }

    /**
     * Defaults: index 0, name "Trigger", active, edge triggering off, output index 0. The holders
     * remain null, so initTriggerEvents and initTriggerActions must be called before setEvent,
     * setAction or the signal and channel getters.
     */
    public TriggerProperties(TriggerConfig triggerConfig) {
        this(0, "Trigger", true, false, 0, triggerConfig);
        this.event = null;
        this.action = null;
    }

    /**
     * Copy constructor. It takes the scalar settings and package id from prop, builds new holders
     * from prop's holders, and attaches them to the given configuration. The sessionUuid is fresh,
     * so the copy never equals prop.
     */
    public TriggerProperties(TriggerProperties prop, TriggerConfig triggerConfig) {
        this(prop.index, prop.name, prop.active, prop.edgeTriggeringActive, prop.outputIndex, triggerConfig);
        // Events come first and actions second, so that triggerActions is set before it is read
        // below.
        initTriggerEvents(new CTEvents(prop.triggerEvents));
        initTriggerActions(new CTActions(prop.triggerActions));
        // The selection is read from the new holders rather than from prop's fields, so the cached
        // event and action belong to this copy.
        this.event = triggerEvents.getSelectedEvent();
        this.action = triggerActions.getSelectedAction();
        this.setPackageId(prop.getPackageId());
        // Must run last: it walks the action holder set up above and uses the action just
        // selected.
        initTriggerLoggers(action);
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

    /**
     * @return the sessionUuid
     */
    public UUID getSessionUuid() {
        return sessionUuid;
    }

    public String getName() {
        return this.name;
    }

    /**
     * The format string is built only when FINE logging is enabled.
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
     * Example: index 2 and name "Brake" with an empty origin text give "Trigger #3 (Brake)"; a
     * non-empty origin text T gives "Trigger #3 (Brake) (T)".
     */
    public String getFullName() {
        StringBuilder builder = new StringBuilder("Trigger #").append(getIndex() + 1).append(" (").append(getName()).append(")");
        if (!origin.getText().equals("")) {
            builder.append(" (").append(origin.getText()).append(")");
        }
        return builder.toString();
    }

    /**
     * Collects digital input channel numbers from the event's composite digital inputs, the
     * selected action's digital inputs and the action's own channel when that is a DI channel. The
     * TreeSet removes duplicates and sorts. Example: the event uses channels 3 and 1 and the
     * action uses 3, giving {1, 3}.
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

        // The action is read from the holder, while the event comes from the cached field.
        CTAction myAction = getSelectedAction();
        if (myAction != null) {
            for (DBSignalConfigEntry<DigitalDBInput> entry : myAction.getDigitalInputs()) {
                result.add(entry.getChannel());
            }
        }
        // instanceof is false for null, so this check also covers the case of no selected action.
        if (myAction instanceof ChannelProvider && ((ChannelProvider) myAction).getChannel() instanceof DIChannel) {
            result.add(((ChannelProvider) myAction).getChannel().getChannelID());
        }
        return result;
    }

    /**
     * Only a digital-out action contributes a channel; events never add to this set, and an action
     * without a channel yields an empty set.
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
     * Same pattern as the DI channels: event composite CAN signals, action CAN signals, then the
     * action's own channel if it is a CAN channel, sorted without duplicates.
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
        if (myAction instanceof ChannelProvider && ((ChannelProvider) myAction).getChannel() instanceof CANChannel) {
            result.add(((ChannelProvider) myAction).getChannel().getChannelID());
        }
        return result;
    }

    public boolean isActive() {
        return this.active;
    }

    public void setActive(boolean isActive) {
        boolean oldValue = this.active;
        this.active = isActive;
        pcs.firePropertyChange("active", oldValue, this.active);
    }

    public boolean isEdgeTriggeringActive() {
        return edgeTriggeringActive;
    }

    public void setEdgeTriggeringActive(boolean isEdgeTriggeringActive) {
        boolean oldValue = this.edgeTriggeringActive;
        this.edgeTriggeringActive = isEdgeTriggeringActive;
        pcs.firePropertyChange(PROP_EDGE_TRIGGERING_ACTIVE, oldValue, this.edgeTriggeringActive);
    }

    /**
     * Updates the cached field and the holder's selection before firing "event". The
     * TriggerEventRemovedListener calls it with null, which clears both.
     */
    public void setEvent(CTEvent event) {
        CTEvent oldVal = this.event;
        this.event = event;
        this.triggerEvents.setSelectedEvent(event);
        pcs.firePropertyChange("event", oldVal, this.event);
    }

    public CTEvent getEvent() {
        return this.event;
    }

    /**
     * An empty string, not null, stands for no event so that display columns stay blank.
     */
    public String getEventDisplayText() {
        if (event == null) {
            return "";
        } else {
            return this.event.displayColumnString();
        }
    }

    @Override
    public String getActionDisplayText() {
        if (action == null) {
            return "";
        } else {
            // The empty string argument is passed through to the action's column text.
            return this.action.displayColumnString("");
        }
    }

    /**
     * Also the target of the binding created in initTriggerActions, so it runs when the holder's
     * selectedAction changes as well as when callers set an action.
     */
    public final void setAction(CTAction action) {
        CTAction oldValue = this.action;
        this.action = action;
        this.triggerActions.setSelectedAction(action);
        pcs.firePropertyChange("action", oldValue, this.action);
    }

    public CTAction getAction() {
        return this.action;
    }

    @Override
    public String toString() {
        return getFullName();
    }

    /**
     * The hash depends only on sessionUuid, so it stays fixed while name, index or selections
     * change.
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
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        final TriggerProperties other = (TriggerProperties) obj;
        return Objects.equals(this.sessionUuid, other.sessionUuid);
    }

    public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    /**
     * Listener registration and removal are synchronized on this instance.
     */
    public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
        if (pcs != null) {
            pcs.addPropertyChangeListener(listener);
        }
    }

    /**
     * Concatenates the selected event's composite LIN signals and the selected action's LIN
     * signals into a new list. Unlike the channel sets, duplicates are kept and order follows
     * event first, then action.
     */
    public Collection<? extends DBSignalConfigEntry<LinDBSignal>> getLinSignals() {
        List<DBSignalConfigEntry<LinDBSignal>> result = new ArrayList<>();
        if (triggerEvents.getSelectedEvent() != null) {
            result.addAll(triggerEvents.getSelectedEvent().getCompositeLinSignals());
        }
        if (triggerActions.getSelectedAction() != null) {
            result.addAll(triggerActions.getSelectedAction().getLinSignals());
        }
        return result;
    }

    /**
     * Same concatenation as getLinSignals for FlexRay signals: event composite signals first, then
     * the action's.
     */
    public Collection<? extends DBSignalConfigEntry<FlexRayDBSignal>> getFlexRaySignals() {
        List<DBSignalConfigEntry<FlexRayDBSignal>> result = new ArrayList<>();
        if (triggerEvents.getSelectedEvent() != null) {
            result.addAll(triggerEvents.getSelectedEvent().getCompositeFlexRaySignals());
        }
        if (triggerActions.getSelectedAction() != null) {
            result.addAll(triggerActions.getSelectedAction().getFlexRaySignals());
        }
        return result;
    }

    /**
     * Sorted, duplicate-free LIN channel numbers from the event, the action's LIN signals and the
     * action's own channel if it is a LIN channel.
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
        if (myAction instanceof ChannelProvider && ((ChannelProvider) myAction).getChannel() instanceof LINChannel) {
            result.add(((ChannelProvider) myAction).getChannel().getChannelID());
        }
        return result;
    }

    /**
     * FlexRay variant of the channel collection: event composite signals, action signals, then the
     * action's own FlexRay channel.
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
        if (myAction instanceof ChannelProvider && ((ChannelProvider) myAction).getChannel() instanceof FlexRayChannel) {
            result.add(((ChannelProvider) myAction).getChannel().getChannelID());
        }
        return result;
    }

    /**
     * Analog inputs of the selected event, then of the selected action, duplicates kept.
     */
    public Collection<? extends DBSignalConfigEntry<AnalogDBInput>> getAnalogInputs() {
        List<DBSignalConfigEntry<AnalogDBInput>> result = new ArrayList<>();
        if (triggerEvents.getSelectedEvent() != null) {
            result.addAll(triggerEvents.getSelectedEvent().getCompositeAnalogInputs());
        }
        if (triggerActions.getSelectedAction() != null) {
            result.addAll(triggerActions.getSelectedAction().getAnalogInputs());
        }
        return result;
    }

    /**
     * Digital inputs of the selected event, then of the selected action, duplicates kept;
     * getAssociatedDIChannels reduces the same sources to channel numbers.
     */
    public Collection<? extends DBSignalConfigEntry<DigitalDBInput>> getDigitalInputs() {
        List<DBSignalConfigEntry<DigitalDBInput>> result = new ArrayList<>();
        if (triggerEvents.getSelectedEvent() != null) {
            result.addAll(triggerEvents.getSelectedEvent().getCompositeDigitalInputs());
        }
        if (triggerActions.getSelectedAction() != null) {
            result.addAll(triggerActions.getSelectedAction().getDigitalInputs());
        }
        return result;
    }

    /**
     * Analog channel numbers from event inputs, action inputs and the action's own AI channel,
     * sorted without duplicates.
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
        if (myAction instanceof ChannelProvider && ((ChannelProvider) myAction).getChannel() instanceof AIChannel) {
            result.add(((ChannelProvider) myAction).getChannel().getChannelID());
        }
        return result;
    }

    /**
     * The action's part comes from its Ethernet spy signals, while the event's part comes from its
     * composite Ethernet signals.
     */
    public Collection<? extends DBSignalConfigEntry<EthernetDBSignal>> getEthernetSignals() {
        List<DBSignalConfigEntry<EthernetDBSignal>> result = new ArrayList<>();
        if (triggerEvents.getSelectedEvent() != null) {
            result.addAll(triggerEvents.getSelectedEvent().getCompositeEthernetSignals());
        }
        if (triggerActions.getSelectedAction() != null) {
            result.addAll(triggerActions.getSelectedAction().getEthernetSpySignals());
        }
        return result;
    }

    /**
     * GPS signals of the selected event followed by those of the selected action.
     */
    public Collection<? extends DBSignalConfigEntry<GpsDBSignal>> getGPSSignals() {
        List<DBSignalConfigEntry<GpsDBSignal>> result = new ArrayList<>();
        if (triggerEvents.getSelectedEvent() != null) {
            result.addAll(triggerEvents.getSelectedEvent().getCompositeGPSSignals());
        }
        if (triggerActions.getSelectedAction() != null) {
            result.addAll(triggerActions.getSelectedAction().getGPSSignals());
        }
        return result;
    }

    /**
     * Logger signals of the selected event followed by those of the selected action.
     */
    public Collection<? extends DBSignalConfigEntry<LoggerDBSignal>> getLoggerSignals() {
        List<DBSignalConfigEntry<LoggerDBSignal>> result = new ArrayList<>();
        if (triggerEvents.getSelectedEvent() != null) {
            result.addAll(triggerEvents.getSelectedEvent().getCompositeLoggerSignals());
        }
        if (triggerActions.getSelectedAction() != null) {
            result.addAll(triggerActions.getSelectedAction().getLoggerSignals());
        }
        return result;
    }

    /**
     * Ethernet channel numbers from event composite signals and action spy signals, plus the
     * action's own channel when the action provides an Ethernet channel.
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
        if (myAction instanceof EthernetChannelProvider && ((ChannelProvider) myAction).getChannel() instanceof EthernetChannel) {
            result.add(((ChannelProvider) myAction).getChannel().getChannelID());
        }
        return result;
    }

    /**
     * Fires no property change; the origin only affects the text from getFullName and toString.
     */
    public void setOrigin(CTOrigin origin) {
        this.origin = origin;
    }

    /**
     * Stores the holder and binds its selectedAction to this object's action in both directions,
     * so a choice made on either side reaches the other. The binding group is not kept, so nothing
     * here unbinds it. The holder is then handed to the configuration as the available actions.
     */
    void initTriggerActions(CTActions triggerActions) {
        this.triggerActions = triggerActions;
        BindingGroup group = new BindingGroup();
        group.addBinding(
                Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                                           triggerActions,
                                           BeanProperty.create("selectedAction"),
                                           this,
                                           BeanProperty.create("action")));
        group.bind();
        triggerConfig.setAvailableTriggerActions(triggerActions);
    }

    public CTActions getTriggerActions() {
        return triggerActions;
    }

    /**
     * For each available action that sends CAN or drives a digital output, fetches the trigger
     * loggers from the action's context and attaches them. For the action passed in, the TSL reset
     * flag is also set, but only when it is listed, loggers exist and some action is selected.
     * isActionValid may rewrite that action's TSL id while deciding. Actions of other types are
     * left untouched.
     */
    public void initTriggerLoggers(CTAction action) {
        for (CTAction triggerAction : triggerActions.getAvailableActions()) {
            if (triggerAction instanceof ActionSendCAN || triggerAction instanceof ActionDigitalOut) {
                CTContext context = ((CTActionBase) triggerAction).getContext();
                // The list comes from each action's own context, so different actions can receive
                // different loggers.
                List<TriggerLogger> triggerLoggers = context.getTriggerLoggers(triggerAction);
                ((CTActionBase) triggerAction).setTriggerLoggers(triggerLoggers);

                // Flag a logger reset for the given action if its TSL id cannot be matched to a logger
                if (!triggerLoggers.isEmpty() && triggerActions.getSelectedAction() != null && triggerAction.equals(action)) {
                    ((CTActionBase) triggerAction).setTslLoggerReset(!isActionValid(context, (CTActionBase) triggerAction, triggerLoggers));
                }
            }
        }

    }

    /**
     * Refreshes the loggers of a single send-CAN or digital-out action. Unlike initTriggerLoggers
     * it neither validates the TSL id nor changes the reset flag.
     */
    public void updateTriggerLoggers(CTAction action) {
        if (action instanceof ActionSendCAN || action instanceof ActionDigitalOut) {
            CTContext context = ((CTActionBase) action).getContext();
            List<TriggerLogger> triggerLoggers = context.getTriggerLoggers(action);
            ((CTActionBase) action).setTriggerLoggers(triggerLoggers);
        }
    }

    /**
     * Returns true as soon as one logger, in list order, matches the action under one of the rules
     * below; several rules also assign the action's TSL id. A mapping id of -1 marks a logger
     * without a mapping, which is matched by its own id. Example: a TSL-trigger-version action
     * with TSL id 0 in package 5, and an unmapped logger with id 7 in package 5, gives TSL id 7
     * and true.
     */
    public boolean isActionValid(CTContext context, CTActionBase triggerAction, List<TriggerLogger> triggerLoggers) {

        int idAssignments = 0;
        for (TriggerLogger triggerLogger : triggerLoggers) {
            if (triggerLogger.getMappingId() != -1 && triggerLogger.getMappingId() == triggerAction.getTslId()) {
                idAssignments++;
            }
            if (triggerLogger.getMappingId() == -1 && triggerLogger.getId() == triggerAction.getTslId()) {
                idAssignments++;
            }
        }

        for (TriggerLogger triggerLogger : triggerLoggers) {
            // An action that is not a TSL trigger version adopts the id of the first logger from
            // its own package, whatever that logger's mapping.
            if (!triggerAction.isTslTriggerVersion() && triggerAction.getContext().getPackageId() == triggerLogger.getPackageId()) {
                triggerAction.setTslId(triggerLogger.getId());
                return true;
            } else if (triggerLogger.getMappingId() == -1 && triggerAction.getTslId() == 0 && triggerAction.getContext().getPackageId() == triggerLogger.getPackageId()) {
                triggerAction.setTslId(triggerLogger.getId());
                return true;
            } else if (triggerLogger.getMappingId() != -1 && triggerLogger.getMappingId() == triggerAction.getTslId() && triggerAction.isIniString()) {
                if (triggerLogger.getMappingId() != triggerLogger.getId() && triggerAction.getMappingReset()) {
                    triggerAction.setTslId(triggerLogger.getMappingId());
                }
                return true;
            } else if (triggerLogger.getMappingId() != -1 && triggerLogger.getMappingId() == triggerAction.getTslId() && triggerAction.isIniString()) {
                return true;
            } else if (triggerLogger.getMappingId() != -1 && triggerLogger.getId() == triggerAction.getTslId() && triggerAction.isIniString() && triggerAction.getMappingReset()) {
                return true;
            } else if (triggerLogger.getMappingId() == -1 && triggerLogger.getId() == triggerAction.getTslId() && triggerAction.isIniString()) {
                return true;
            }
        }
        // No logger matched, so initTriggerLoggers raises the TSL reset flag for this action.
        return false;
    }

    /**
     * True only when the selected action sends CAN or drives a digital output and its context
     * currently returns no loggers; it returns false for any other or no action. The context is
     * queried afresh rather than reading the loggers attached earlier.
     */
    public boolean isTriggerLoggersEmpty() {
        CTAction triggerAction = triggerActions.getSelectedAction();
        if (triggerAction != null && (triggerAction instanceof ActionSendCAN || triggerAction instanceof ActionDigitalOut)) {
            CTContext context = ((CTActionBase) triggerAction).getContext();
            return context.getTriggerLoggers(triggerAction).isEmpty();
        }
        return false;
    }

    /**
     * Stores the holder, takes its current selection as the event and watches the event list for
     * removals. No binding is set up here, so the cached event changes only through setEvent or
     * the removal listener.
     */
    void initTriggerEvents(CTEvents triggerEvents) {
        this.triggerEvents = triggerEvents;
        this.event = triggerEvents.getSelectedEvent();

        triggerEvents.getAllEvents().addObservableListListener(new TriggerEventRemovedListener());
    }

    public CTEvents getTriggerEvents() {
        return triggerEvents;
    }

    public String getEventHtmlDisplay() {
        CTEvent selectedEvent = this.triggerEvents.getSelectedEvent();
        if (selectedEvent == null) {
            return "";
        } else {
            return selectedEvent.getHtmlText();
        }
    }

    @Override
    public String getActionHtmlDisplay() {
        CTAction selectedAction = triggerActions.getSelectedAction();
        if (selectedAction == null) {
            return "";
        } else {
            return selectedAction.getHtmlText(this.getName());
        }
    }

    /**
     * Returns null before initTriggerEvents has run.
     */
    public ObservableList<CTEvent> getTriggerEventList() {
        return triggerEvents != null ? triggerEvents.getAllEvents() : null;
    }

    ObservableList<CTAction> getTriggerActionList() {
        return this.triggerActions.getAvailableActions();
    }

    /**
     * The current action is passed to the holder's refresh.
     */
    void refreshTriggerActions() {
        this.triggerActions.refreshAvailableActions(this.getAction());
    }

    /**
     * Reads the holder directly, so it throws if initTriggerActions has not run.
     */
    public CTAction getSelectedAction() {
        return this.triggerActions.getSelectedAction();
    }

    /**
     * CAN signals of the selected event followed by those of the selected action, duplicates kept.
     */
    public Collection<? extends DBSignalConfigEntry<CanDBSignal>> getCanSignals() {
        List<DBSignalConfigEntry<CanDBSignal>> result = new ArrayList<>();
        if (triggerEvents.getSelectedEvent() != null) {
            result.addAll(triggerEvents.getSelectedEvent().getCompositeCanSignals());
        }
        if (triggerActions.getSelectedAction() != null) {
            result.addAll(triggerActions.getSelectedAction().getCanSignals());
        }
        return result;
    }

    /**
     * Returns null unless the selected action is an RC monitor action; the SMS and e-mail getters
     * below follow the same rule for their own action types.
     */
    RCMonitorProperties getRCMonitorProperties() {
        if (this.triggerActions.getSelectedAction() instanceof ActionRCMonitor) {
            return ((ActionRCMonitor) this.triggerActions.getSelectedAction()).getRcMonitorProperties();
        } else {
            return null;
        }
    }

    SMSProperties getSMSProperties() {
        if (this.triggerActions.getSelectedAction() instanceof ActionSMS) {
            return ((ActionSMS) this.triggerActions.getSelectedAction()).getSMSProperties();
        } else {
            return null;
        }
    }

    EMailProperties getEMailProperties() {
        if (this.triggerActions.getSelectedAction() instanceof ActionEMail) {
            return ((ActionEMail) this.triggerActions.getSelectedAction()).getEMailProperties();
        } else {
            return null;
        }
    }

    public String getTypeDisplayText() {
        return "Trigger";
    }

    /**
     * Only removals matter. If the removed elements include the cached event, setEvent(null)
     * clears the field and the holder's selection and fires "event". Additions, replacements and
     * property changes are ignored.
     */
    private class TriggerEventRemovedListener implements ObservableListListener {

        public TriggerEventRemovedListener() {
        }

        public void listElementsAdded(ObservableList ol, int i, int i1) {
        }

        public void listElementsRemoved(ObservableList ol, int i, List list) {
            // contains compares with equals, so an equal but distinct event object removed from
            // the list also clears the selection.
            if (list.contains(TriggerProperties.this.event)) {
                TriggerProperties.this.setEvent(null);
            }
        }

        public void listElementReplaced(ObservableList ol, int i, Object o) {
        }

        public void listElementPropertyChanged(ObservableList ol, int i) {
        }
    }
}
