/*
 * Gives every CTAction method a fixed answer, so the class can stand where an action is needed but
 * contributes no signals or INI text. Most answers are empty or unlimited, but isRCDependent
 * reports true and duplicate returns the object itself. No state is kept, so results do not depend
 * on the order of calls.
 */
package de.braveto.bpng.client.configmanager.api.model;

import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.ad.AnalogDBInput;
import de.braveto.bpng.client.dbsignal.ad.DigitalDBInput;
import de.braveto.bpng.client.dbsignal.can.CanDBSignal;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetDBSignal;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBSignal;
import de.braveto.bpng.client.dbsignal.gps.GpsDBSignal;
import de.braveto.bpng.client.dbsignal.lin.LinDBSignal;
import de.braveto.bpng.client.dbsignal.logger.LoggerDBSignal;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Dummy CTAction implementation made up of default implementations of the
 * CTAction methods, returning empty strings, empty signal collections and an
 * action group without entry limit.
 */
public class CTDefaultAction implements CTAction {

    /**
     * Returns an empty string.
     *
     * @return Empty string
     */
    @Override
    public String toIniString() {
        return "";
    }

    @Override
    public Collection<? extends DBSignalConfigEntry<CanDBSignal>> getCanSignals() {
        // Each signal getter builds a new empty list on every call, so a caller adding to one list
        // changes neither the action nor any other caller's list.
        return new ArrayList<>();
    }

    @Override
    public Collection<? extends DBSignalConfigEntry<LinDBSignal>> getLinSignals() {
        return new ArrayList<>();
    }

    @Override
    public Collection<? extends DBSignalConfigEntry<FlexRayDBSignal>> getFlexRaySignals() {
        return new ArrayList<>();
    }

    @Override
    public Collection<? extends DBSignalConfigEntry<DigitalDBInput>> getDigitalInputs() {
        return new ArrayList<>();
    }

    @Override
    public Collection<? extends DBSignalConfigEntry<AnalogDBInput>> getAnalogInputs() {
        return new ArrayList<>();
    }

    @Override
    public Collection<? extends DBSignalConfigEntry<EthernetDBSignal>> getEthernetSpySignals() {
        return new ArrayList<>();
    }

    @Override
    public Collection<? extends DBSignalConfigEntry<GpsDBSignal>> getGPSSignals() {
        return new ArrayList<>();
    }

    @Override
    public Collection<? extends DBSignalConfigEntry<LoggerDBSignal>> getLoggerSignals() {
        return new ArrayList<>();
    }

    @Override
    public String toIniString(TMVersionNumber configVersion, TMVersionNumber oldConfigVersion) {
        // The versioned form ignores both version numbers and gives the same empty string as the
        // plain toIniString.
        return "";
    }

    @Override
    public CTAction duplicate() {
        // No copy is made: the original and its duplicate are the same object, which is harmless
        // only because the class keeps no state.
        return this;
    }

    @Override
    public String getHtmlText(String name) {
        return "";
    }

    @Override
    public String displayColumnString(String string) {
        return "";
    }

    @Override
    public boolean isRCDependent() {
        // This is the one method that answers true, so code that sorts actions by RC dependence
        // treats this default as dependent.
        return true;
    }

    @Override
    public CTActionGroup getActionGroup() {
        // A new anonymous group is built on each call, so two calls never return the same object,
        // although both report the Integer.MAX_VALUE limit.
        return new CTActionGroup() {

            @Override
            public int getMaxEntries() {
                return Integer.MAX_VALUE;
            }
        };
    }

    @Override
    public int getMaxEntries() {
        // Matches the group's limit above, so the action's own limit and its group's limit agree
        // at Integer.MAX_VALUE.
        return Integer.MAX_VALUE;
    }
}
