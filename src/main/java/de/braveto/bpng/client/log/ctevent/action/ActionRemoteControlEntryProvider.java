/*
 * Supplies the UI for remote-control-entry actions, pairing the action class
 * ActionRemoteControlEntry with a factory that wraps each event in an
 * ActionRemoteControlEntryPresenter.
 */
package de.braveto.bpng.client.log.ctevent.action;

import de.braveto.bpng.client.log.ctevent.ActionPresenter;
import de.braveto.bpng.client.log.ctevent.ActionUIProvider;
import de.braveto.bpng.client.log.ctevent.CTProperties;
import de.braveto.bpng.client.log.ctevent.CTUIContext;

public class ActionRemoteControlEntryProvider implements ActionUIProvider<ActionRemoteControlEntry> {

    @Override
    public ActionPresenter<ActionRemoteControlEntry> createActionPresenter(ActionRemoteControlEntry actionEvent, CTUIContext context, CTProperties ct) {
        // The CTProperties argument is not passed on, so the presenter gets only the event and the
        // UI context.
        return new ActionRemoteControlEntryPresenter(actionEvent, context);
    }

    @Override
    public Class<ActionRemoteControlEntry> getActionType() {
        return ActionRemoteControlEntry.class;
    }
}
