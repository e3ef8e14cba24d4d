/*
 * Supplies the UI for set-marker actions, pairing ActionSetMarker with a factory that yields an
 * ActionEmptyPresenter for each event.
 */
package de.braveto.bpng.client.log.ctevent.action;

import de.braveto.bpng.client.log.ctevent.ActionPresenter;
import de.braveto.bpng.client.log.ctevent.ActionUIProvider;
import de.braveto.bpng.client.log.ctevent.CTProperties;
import de.braveto.bpng.client.log.ctevent.CTUIContext;

public class ActionSetMarkerProvider implements ActionUIProvider<ActionSetMarker> {

    @Override
    public ActionPresenter<ActionSetMarker> createActionPresenter(ActionSetMarker actionEvent, CTUIContext context, CTProperties ct) {
        // Only the event reaches the generic empty presenter, and the context and CTProperties are
        // not used.
        return new ActionEmptyPresenter<ActionSetMarker>(actionEvent);
    }

    @Override
    public Class<ActionSetMarker> getActionType() {
        return ActionSetMarker.class;
    }
}
