/*
 * Supplies the UI for ActionCCPXCP events: each one gets an ActionEmptyPresenter wrapping that
 * event, and the context and properties passed in are ignored.
 */
package de.braveto.bpng.client.log.ctevent.action;

import de.braveto.bpng.client.log.ctevent.ActionPresenter;
import de.braveto.bpng.client.log.ctevent.ActionUIProvider;
import de.braveto.bpng.client.log.ctevent.CTProperties;
import de.braveto.bpng.client.log.ctevent.CTUIContext;

public class ActionCCPXCPProvider implements ActionUIProvider<ActionCCPXCP> {

    @Override
    public ActionPresenter createActionPresenter(ActionCCPXCP event, CTUIContext ctContext, CTProperties ct) {
        // Builds a new presenter on every call, so none is cached or shared between events.
        return new ActionEmptyPresenter<ActionCCPXCP>(event);
    }

    @Override
    public Class getActionType() {
        return ActionCCPXCP.class;
    }
}
