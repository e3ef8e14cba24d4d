/*
 * Activatable trigger contract. It reports, for each bus or I/O type, the set of associated
 * channel numbers, along with display texts for its event and action, a session UUID and an index.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

import java.util.Set;
import java.util.UUID;

public interface Trigger extends ActivatableItem, CT {
    String PROP_INDEX = "index";

    Set<Integer> getAssociatedCANChannels();

    Set<Integer> getAssociatedDIChannels();

    Set<Integer> getAssociatedAIChannels();

    Set<Integer> getAssociatedDOChannels();

    Set<Integer> getAssociatedLINChannels();

    Set<Integer> getAssociatedFlexRayChannels();

    Set<Integer> getAssociatedEthernetChannels();

    String getEventDisplayText();

    String getActionDisplayText();

    String getActionHtmlDisplay();

    @Override
    boolean isActive();

    @Override
    void setActive(boolean active);

    UUID getSessionUuid();

    int getIndex();

    void setIndex(int index);
}
