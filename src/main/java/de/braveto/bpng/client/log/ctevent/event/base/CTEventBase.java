/*
 * Base for trigger events that fixes each event's index at construction, supplies regular
 * expression fragments for matching event text, and wraps the display string in html for the GUI.
 * By default every composite signal getter returns an empty list, and subclasses override the bus
 * or input kinds they actually use. Subclasses must also supply the ini serialization and the
 * event type string.
 */
package de.braveto.bpng.client.log.ctevent.event.base;

import de.braveto.bpng.client.configmanager.api.interfaces.CTEvent;
import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.ad.AnalogDBInput;
import de.braveto.bpng.client.dbsignal.ad.DigitalDBInput;
import de.braveto.bpng.client.dbsignal.can.CanDBSignal;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetDBSignal;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBSignal;
import de.braveto.bpng.client.dbsignal.gps.GpsDBSignal;
import de.braveto.bpng.client.dbsignal.lin.LinDBSignal;
import de.braveto.bpng.client.dbsignal.logger.LoggerDBSignal;

import java.util.Collection;
import java.util.Collections;

public abstract class CTEventBase implements CTEvent {

    /**
     * OWS matches optional whitespace and WS matches at least one whitespace character.
     */
    public static final String OWS = "\\s*";
    public static final String WS = "\\s+";
    public static final String WORD = "\\w+";
    /**
     * The BR_ prefix marks fragments wrapped in a capturing group, so each use adds group numbers
     * to the enclosing pattern.
     */
    public static final String BR_WORD = "(" + WORD + ")";
    public static final String BR_UINT = "(\\d+)";
    /**
     * Matches digits followed by any number of dot-and-digits parts, so "12.5" and "1.2.3" match
     * but "-1" and ".5" do not. It adds two groups: for "12.5", group one is "12.5" and group two
     * is ".5", the last repetition.
     */
    public static final String BR_FLOAT = "(\\d+(\\.\\d+)*)";
    /**
     * Set once by either constructor and never changed afterwards.
     */
    private final int index;

    /**
     * The six comparison operators, plus INVALID_CONDITION as a separate value outside the
     * comparisons.
     */
    public enum TriggerCondition {

        LESS,
        GREATER,
        LESS_EQUAL,
        GREATER_EQUAL,
        EQUAL,
        NOT_EQUAL,
        INVALID_CONDITION
    }

    ;

    public enum KeyCondition {

        PRESSED,
        RELEASED,
        NONE
    }

    ;

    /**
     * The copy takes over only the index; subclasses copy their own state.
     */
    protected CTEventBase(final CTEventBase other) {
        this.index = other.index;
    }

    protected CTEventBase(final int eventIndex) {
        this.index = eventIndex;
    }

    public final int getIndex() {
        return index;
    }

    @Override
    public String getHtmlText() {
        // Wraps displayColumnString without escaping, so a display string "Key A" becomes
        // "<html>Key A</html>", and any markup inside it is rendered.
        return new StringBuilder("<html>").append(displayColumnString()).append("</html>").toString();
    }

    @Override
    abstract public String toIniString();

    @Override
    abstract public String getEventTypeString();

    @Override
    public Collection<? extends DBSignalConfigEntry<CanDBSignal>> getCompositeCanSignals() {
        // Collections.emptyList is immutable, so callers cannot add to these defaults.
        return Collections.<DBSignalConfigEntry<CanDBSignal>> emptyList();
    }

    @Override
    public Collection<? extends DBSignalConfigEntry<LinDBSignal>> getCompositeLinSignals() {
        return Collections.<DBSignalConfigEntry<LinDBSignal>> emptyList();
    }

    @Override
    public Collection<? extends DBSignalConfigEntry<FlexRayDBSignal>> getCompositeFlexRaySignals() {
        return Collections.<DBSignalConfigEntry<FlexRayDBSignal>> emptyList();
    }

    @Override
    public Collection<? extends DBSignalConfigEntry<EthernetDBSignal>> getCompositeEthernetSignals() {
        return Collections.<DBSignalConfigEntry<EthernetDBSignal>> emptyList();
    }

    @Override
    public Collection<? extends DBSignalConfigEntry<GpsDBSignal>> getCompositeGPSSignals() {
        return Collections.<DBSignalConfigEntry<GpsDBSignal>> emptyList();
    }

    @Override
    public Collection<? extends DBSignalConfigEntry<LoggerDBSignal>> getCompositeLoggerSignals() {
        return Collections.<DBSignalConfigEntry<LoggerDBSignal>> emptyList();
    }

    @Override
    public Collection<? extends DBSignalConfigEntry<AnalogDBInput>> getCompositeAnalogInputs() {
        return Collections.<DBSignalConfigEntry<AnalogDBInput>> emptyList();
    }

    @Override
    public Collection<? extends DBSignalConfigEntry<DigitalDBInput>> getCompositeDigitalInputs() {
        return Collections.<DBSignalConfigEntry<DigitalDBInput>> emptyList();
    }
}
