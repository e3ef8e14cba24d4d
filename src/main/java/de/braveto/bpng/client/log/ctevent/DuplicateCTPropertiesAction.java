package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.configmanager.api.emactions.ExplorerManagerAction;

import java.util.List;

import org.openide.util.HelpCtx;

/**
 * The container has to be set before isEnabled or actionPerformed is called, or both fail.
 */
public abstract class DuplicateCTPropertiesAction<T extends CTProperties> extends ExplorerManagerAction<T>{
  private ComplexTriggerContainer complexTriggerContainer;

  public void setComplexTriggerContainer(
      final ComplexTriggerContainer complexTriggerContainer) {
    this.complexTriggerContainer = complexTriggerContainer;
  }

  @Override
  public HelpCtx getHelpCtx() {
    return HelpCtx.DEFAULT_HELP;
  }

  /**
   * This action cares about the maximum accepted trigger value itself.
   */
  @Override
  protected boolean isEnabled(final List<T> selectedItems) {
    return this.complexTriggerContainer.canAddMoreTriggers();
  }

  @Override
  protected void actionPerformed(final List<T> selectedItems) {
    // Selected triggers are copied and appended to the end of the list while the container accepts more.
    for (final CTProperties ctProperties : selectedItems) {
      if (!this.complexTriggerContainer.canAddMoreTriggers()) {
        break;
      }
      this.complexTriggerContainer.addCTCopy(ctProperties);
    }
  }


}
