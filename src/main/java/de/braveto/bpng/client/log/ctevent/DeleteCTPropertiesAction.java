/*
 * Removes every selected trigger from the container it was given, and is enabled whenever the
 * selection is not empty.
 */
package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.configmanager.api.emactions.ExplorerManagerAction;

import java.util.List;

public abstract class DeleteCTPropertiesAction<T extends CTProperties> extends ExplorerManagerAction<T>{
  /**
   * Must be set through setComplexTriggerContainer before the action runs.
   */
  private ComplexTriggerContainer complexTriggerContainer;

  /**
   * Each removal renumbers the remaining triggers and fires a reorder event.
   */
  @Override
  protected void actionPerformed(final List<T> selectedItems) {
    for (final T trigger: selectedItems) {
      this.complexTriggerContainer.removeCT(trigger);
    }
  }

  @Override
  protected boolean isEnabled(final List<T> selectedItems) {
    return !selectedItems.isEmpty();
  }

  public void setComplexTriggerContainer(final ComplexTriggerContainer complexTriggerContainer) {
    this.complexTriggerContainer = complexTriggerContainer;
  }

}
