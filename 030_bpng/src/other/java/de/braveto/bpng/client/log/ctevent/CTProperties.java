/*
 * Extends Trigger with what CT editing needs. This covers the trigger's actions and its database
 * signal entries grouped by source: CAN, LIN and FlexRay signals, plus analog and digital inputs.
 * It also includes a type display text, the edge-triggering flag and a setter for the CT's origin.
 */
package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.app.util.AnalogDBInput;
import de.braveto.bpng.client.app.util.CanDBSignal;
import de.braveto.bpng.client.app.util.DBSignalConfigEntry;
import de.braveto.bpng.client.app.util.DigitalDBInput;
import de.braveto.bpng.client.configmanager.api.model.Trigger;
import de.braveto.bpng.client.log.ctevent.action.CTActions;
import de.braveto.bpng.client.parser.common.flexray.FlexRayDBSignal;
import de.braveto.bpng.client.parser.common.lin.LinDBSignal;

import java.util.Collection;

public interface CTProperties extends Trigger {

    public CTActions getTriggerActions();

    /**
     * Each signal getter returns config entries typed by the database signal kind of its bus or
     * input, so callers read one source at a time.
     */
    public Collection<? extends DBSignalConfigEntry<CanDBSignal>> getCanSignals();

    public Collection<? extends DBSignalConfigEntry<LinDBSignal>> getLinSignals();

    public Collection<? extends DBSignalConfigEntry<FlexRayDBSignal>> getFlexRaySignals();

    public Collection<? extends DBSignalConfigEntry<AnalogDBInput>> getAnalogInputs();

    public Collection<? extends DBSignalConfigEntry<DigitalDBInput>> getDigitalInputs();

    public String getTypeDisplayText();

    /**
     * Returns whether edge triggering is active.
     *
     * @return true if edge triggering is active
     */
    boolean isEdgeTriggeringActive();

    /**
     * Records where this CT came from, such as import or copy; see CTOrigin.
     */
    void setOrigin(CTOrigin origin);

}
