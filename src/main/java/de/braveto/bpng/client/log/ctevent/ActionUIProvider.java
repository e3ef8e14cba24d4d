package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.log.ctevent.action.CTActionBase;

/**
 * Service interface for classes providing support for custom event actions.
 */
public interface ActionUIProvider<T extends CTActionBase> {

  /** 
   * Return an instance of ActionPresenter that is responsible for guiding the user while creating an action
   * of the type supported by this service provider.
   * @param action The action to be presented
   * @param uiContext UI context for accessing currently configured DBs and view components
   * @return ActionPresenter implementation for the action
   */
  public ActionPresenter<T> createActionPresenter(T action, CTUIContext uiContext, CTProperties ct);
  
  /**
   * @return The type supported by this provider
   */
  public Class<T> getActionType();
  
}
