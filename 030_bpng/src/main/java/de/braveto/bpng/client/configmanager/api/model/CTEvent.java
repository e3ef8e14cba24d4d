package de.braveto.bpng.client.configmanager.api.model;

import de.braveto.bpng.client.app.util.CanDBSignal;
import de.braveto.bpng.client.app.util.DBSignalConfigEntry;
import de.braveto.bpng.client.parser.common.flexray.FlexRayDBSignal;
import de.braveto.bpng.client.parser.common.lin.LinDBSignal;

import java.util.Collection;
import java.util.Set;

/**
 * Trigger event that reports the CAN, LIN and FlexRay signals it depends on, plus AI and DI
 * channel numbers.
 */
public interface CTEvent {

    public String toIniString();

    Collection<? extends DBSignalConfigEntry<CanDBSignal>> getCompositeCanSignals();

    Collection<? extends DBSignalConfigEntry<LinDBSignal>> getCompositeLinSignals();

    Collection<? extends DBSignalConfigEntry<FlexRayDBSignal>> getCompositeFlexRaySignals();

    Set<Integer> getCompositeAIChannels();

    Set<Integer> getCompositeDIChannels();

    String getEventTypeString();

    String displayColumnString();

    String getHtmlText();
}
