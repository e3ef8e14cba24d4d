/*
 * Builds the editing panel for one receive-LIN event on first use and switches its validation on
 * and off as the panel is selected and deselected. The first call to getEventPanel creates a
 * LINSignalPanel. It then binds the panel fields to the event and its LinDBSignal, attaches
 * validators to the context's validation group, and sets up channel-name tracking and a go-to menu
 * on the channel box. Later calls return the same panel, so this wiring happens once per
 * presenter.
 */
package de.braveto.bpng.client.log.ctevent.event.lin;

import de.braveto.bpng.client.configmanager.baseapi.GoToComboBoxItemController;
import de.braveto.bpng.client.log.ctevent.CTProperties;
import de.braveto.bpng.client.log.ctevent.CTUIContext;
import de.braveto.bpng.client.log.ctevent.EventPresenter;
import de.braveto.bpng.client.log.ctevent.EventPresenterHelper;

public class EventReceiveLINPresenter implements EventPresenter<EventReceiveLINMessage>{
    private final EventReceiveLINMessage receiveLinEvent;
    private final CTUIContext context;
    private LINSignalPanel signalPanel;
    private final CTProperties ct;

    EventReceiveLINPresenter(EventReceiveLINMessage triggerEvent, CTUIContext context, CTProperties ct) {
        this.receiveLinEvent = triggerEvent;
        this.context = context;
        this.ct = ct;
    }

    @Override
    public LINSignalPanel getEventPanel() {
        // The panel field is assigned before initBindings runs, because the bindings read their
        // components from it.
        if (signalPanel == null) {
            signalPanel = new LINSignalPanel();
            initBindings();
            signalPanel.addValidator(context.getValidationGroup(), receiveLinEvent.getLinDBSignal(), ct);
            // Validation starts enabled only if the panel is already inside a container; otherwise
            // it stays off until onPanelSelected.
            signalPanel.setValidationEnabled((signalPanel.getParent() != null));
        }
        return signalPanel;
    }

    @Override
    public EventReceiveLINMessage getEvent() {
        return receiveLinEvent;
    }

    @Override
    public void onPanelSelected() {
        // Going through getEventPanel creates the panel if selection arrives before it has been
        // requested.
        getEventPanel().setValidationEnabled(true);
    }

    @Override
    public void onPanelDeselected() {
        getEventPanel().setValidationEnabled(false);
    }

    private void initBindings() {
        LINMessageBindings bindings = new LINMessageBindings(context.getUiService());
        // The combo box is filled from the event's own channel list, while the name-change
        // listeners below watch the context's channel list.
        bindings.addChannelBinding(receiveLinEvent, signalPanel.getChannelBox(), receiveLinEvent.getLinChannels());
        bindings.addGotoChannelBinding(receiveLinEvent, signalPanel.getGotoChannelButton(), context.getUiService());
        bindings.addLinIdBinding(receiveLinEvent.getLinDBSignal(), signalPanel.getLinIdField());
        bindings.addProtectedIdBinding(receiveLinEvent.getLinDBSignal(), signalPanel.getProtectedIdLabel());
        bindings.addStartBitBinding(receiveLinEvent.getLinDBSignal(), signalPanel.getStartBitField());
        bindings.addValueBinding(receiveLinEvent.getLinDBSignal(), signalPanel.getDataValueField());
        bindings.addBitLengthBinding(receiveLinEvent.getLinDBSignal(), signalPanel.getDataLengthField());
        bindings.addBinaryMessageBinding(receiveLinEvent.getLinDBSignal(), signalPanel.getBinaryMessageField());
        bindings.addByteOrderBinding(receiveLinEvent.getLinDBSignal(), signalPanel);
        // The event is passed as the channel provider so the choose button can follow later
        // channel changes.
        bindings.addChooseLINSignalBinding(receiveLinEvent, context.getLinController(), receiveLinEvent.getLinDBSignal(), signalPanel.getChooseMessageButton());

        // All bindings are registered first and then started together in one call.
        bindings.bind();

        EventPresenterHelper.addNameChangeListeners(context.getLinChannels(), signalPanel.getChannelBox());
        GoToComboBoxItemController goTo = new GoToComboBoxItemController(context.getUiService());
        goTo.initContextMenu(signalPanel.getChannelBox());
        // Runs last, so the width is computed from the items the channel binding has put in the
        // box.
        signalPanel.getChannelBox().updateWidthToWidestItem();
    }
}
