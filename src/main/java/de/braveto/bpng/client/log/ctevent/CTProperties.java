package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.configmanager.api.interfaces.CTAction;
import de.braveto.bpng.client.configmanager.api.interfaces.Trigger;
import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.ad.AnalogDBInput;
import de.braveto.bpng.client.dbsignal.ad.DigitalDBInput;
import de.braveto.bpng.client.dbsignal.can.CanDBSignal;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetDBSignal;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBSignal;
import de.braveto.bpng.client.dbsignal.gps.GpsDBSignal;
import de.braveto.bpng.client.dbsignal.lin.LinDBSignal;
import de.braveto.bpng.client.dbsignal.logger.LoggerDBSignal;
import de.braveto.bpng.client.log.ctevent.action.CTActions;

import java.util.Collection;

/**
 * Interface for Properties of different Triggers built around the same concept.
 * The DBSignal entries and the actions are provided separately.
 */
public interface CTProperties extends Trigger {

    /**
     * The actions configured for this trigger, kept apart from its signal entries.
     */
    CTActions getTriggerActions();

    /**
     * Provide accessible DBSignal entries.
     * 
     * @return collection of dbSignals
     */
    Collection<? extends DBSignalConfigEntry<CanDBSignal>> getCanSignals();

    /**
     * Provide accessible DBSignal entries.
     * 
     * @return collection of dbSignals
     */
    Collection<? extends DBSignalConfigEntry<LinDBSignal>> getLinSignals();

    /**
     * Provide accessible DBSignal entries.
     * 
     * @return collection of dbSignals
     */
    Collection<? extends DBSignalConfigEntry<FlexRayDBSignal>> getFlexRaySignals();

    /**
     * Provide accessible DBSignal entries.
     * 
     * @return collection of dbSignals
     */
    Collection<? extends DBSignalConfigEntry<AnalogDBInput>> getAnalogInputs();

    /**
     * Provide accessible DBSignal entries.
     * 
     * @return collection of dbSignals
     */
    Collection<? extends DBSignalConfigEntry<DigitalDBInput>> getDigitalInputs();

    /**
     * Ethernet signal entries, provided separately from the other bus signals like the entries
     * above.
     */
    Collection<? extends DBSignalConfigEntry<EthernetDBSignal>> getEthernetSignals();

    /**
     * GPS signal entries usable by this trigger.
     */
    Collection<? extends DBSignalConfigEntry<GpsDBSignal>> getGPSSignals();

    /**
     * Logger signal entries usable by this trigger.
     */
    Collection<? extends DBSignalConfigEntry<LoggerDBSignal>> getLoggerSignals();

    String getTypeDisplayText();

    boolean isEdgeTriggeringActive();

    /**
     * Records where this trigger came from.
     */
    void setOrigin(CTOrigin origin);

    /**
     * Refreshes the trigger loggers the given action can run on.
     */
    void updateTriggerLoggers(CTAction action);
}
