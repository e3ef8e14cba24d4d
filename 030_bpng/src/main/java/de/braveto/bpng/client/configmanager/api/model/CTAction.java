package de.braveto.bpng.client.configmanager.api.model;

import de.braveto.bpng.client.app.util.AnalogDBInput;
import de.braveto.bpng.client.app.util.CanDBSignal;
import de.braveto.bpng.client.app.util.DBSignalConfigEntry;
import de.braveto.bpng.client.app.util.DigitalDBInput;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.parser.common.flexray.FlexRayDBSignal;
import de.braveto.bpng.client.parser.common.lin.LinDBSignal;

import java.util.Collection;

/**
 * Trigger action that can render itself to INI and HTML and report the signals it uses.
 */
public interface CTAction {

    String toIniString();

    Collection<? extends DBSignalConfigEntry<CanDBSignal>> getCanSignals();

    Collection<? extends DBSignalConfigEntry<LinDBSignal>> getLinSignals();

    Collection<? extends DBSignalConfigEntry<FlexRayDBSignal>> getFlexRaySignals();

    Collection<? extends DBSignalConfigEntry<DigitalDBInput>> getDigitalInputs();

    Collection<? extends DBSignalConfigEntry<AnalogDBInput>> getAnalogInputs();

    /**
     * Produces an INI string for the given file and XML format versions.
     */
    String toIniString(final TMVersionNumber fileFormatVersion, final TMVersionNumber xmlFormatVersion);

    CTAction duplicate();

    String getHtmlText(String iconName);

    String displayColumnString(String iconName);

    boolean isRCDependent();
}
