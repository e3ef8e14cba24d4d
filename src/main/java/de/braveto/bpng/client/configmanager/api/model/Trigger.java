/*
 * Describes an activatable trigger with an index, an output index and an active flag, the sets of
 * associated channel numbers for CAN, DI, AI, DO, LIN and FlexRay, and display texts for its event
 * and action.
 */
package de.braveto.bpng.client.configmanager.api.model;

import java.util.Set;

public interface Trigger extends ActivatableItem, CT {
	Set<Integer> getAssociatedCANChannels();

	Set<Integer> getAssociatedDIChannels();

	Set<Integer> getAssociatedAIChannels();

	Set<Integer> getAssociatedDOChannels();

	Set<Integer> getAssociatedLINChannels();

	Set<Integer> getAssociatedFlexRayChannels();

	String getEventDisplayText();

	String getActionDisplayText();

	String getActionHtmlDisplay();

	public boolean isActive();
	public void setActive(boolean active);
	
	public int getIndex();
	public void setIndex(int i);
	
	public int getOutputIndex();
	public void setOutputIndex(int i);

}
