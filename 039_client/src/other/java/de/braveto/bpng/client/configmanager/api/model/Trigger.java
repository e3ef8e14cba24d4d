/*
 * Declares a trigger as an activatable item that reports the sets of integer CAN, DI and DO
 * channels it uses, event and action texts (plain and HTML), an active flag, and settable index
 * and output index.
 */
package de.braveto.bpng.client.configmanager.api.model;

import java.util.Set;

public interface Trigger extends ActivatableItem, CT {
    public Set<Integer> getAssociatedCANChannels();
    public Set<Integer> getAssociatedDIChannels();
    public Set<Integer> getAssociatedDOChannels();
    
    public String getEventDisplayText();
    public String getActionDisplayText();
    public String getActionHtmlDisplay();
    @Override
    public boolean isActive();
    @Override
    public void setActive(boolean active);
    public int getIndex();
    public void setIndex(int index);
    public int getOutputIndex();
    public void setOutputIndex(int outputIndex);
}
