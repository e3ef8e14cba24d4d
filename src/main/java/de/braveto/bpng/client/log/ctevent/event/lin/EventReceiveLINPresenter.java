/*
 * Connects one EventReceiveLINMessage to a LINSignalPanel. The panel is built lazily on the first
 * getEventPanel call. At that point the event's signal, its first position field and its channel
 * are bound to the panel's widgets, and the panel's validators are added to the context's
 * validation group. Selecting and deselecting the panel turns validation on and off, so only the
 * visible panel reports errors.
 */
package de.braveto.bpng.client.log.ctevent.event.lin;

import de.braveto.bpng.client.configmanager.baseapi.GoToComboBoxItemController;
import de.braveto.bpng.client.dbsignal.lin.LinPositionField;
import de.braveto.bpng.client.log.ctevent.CTProperties;
import de.braveto.bpng.client.log.ctevent.CTUIContext;
import de.braveto.bpng.client.log.ctevent.EventPresenter;
import de.braveto.bpng.client.log.ctevent.EventPresenterHelper;

/**
 * Class that handles LINMessageEvent presentations.
 */
public class EventReceiveLINPresenter implements EventPresenter<EventReceiveLINMessage> {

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
        // Later calls return the same panel, so bindings and validators are set up only once per
        // presenter.
        if (signalPanel == null) {
            signalPanel = new LINSignalPanel();
            // initBindings reads the widgets from signalPanel, so it can only run after the panel
            // has been assigned.
            initBindings();
            signalPanel.addValidator(context.getValidationGroup(), receiveLinEvent.getLinDBSignal(), ct);
            // Validation starts enabled only if the new panel already sits in a parent container;
            // otherwise it waits for onPanelSelected.
            signalPanel.setValidationEnabled(signalPanel.getParent() != null);
        }
        return signalPanel;
    }

    @Override
    public EventReceiveLINMessage getEvent() {
        return receiveLinEvent;
    }

    @Override
    public void onPanelSelected() {
        // Going through getEventPanel means selecting a presenter whose panel was never built
        // creates it first.
        getEventPanel().setValidationEnabled(true);
    }

    @Override
    public void onPanelDeselected() {
        getEventPanel().setValidationEnabled(false);
    }

    private void initBindings() {
        // The three widgets given here are the ones the bindings need up front for the start bit,
        // the LIN ID and the protected ID.
        LINMessageBindings bindings = new LINMessageBindings(
            context.getUiService(), signalPanel.getStartBitField(), signalPanel.getLinIdField(), signalPanel.getProtectedIdLabel());

        bindings.addChannelBinding(receiveLinEvent, signalPanel.getChannelBox(), receiveLinEvent.getLinChannels());
        bindings.addGotoChannelBinding(receiveLinEvent, signalPanel.getGotoChannelButton(), context.getUiService());

        // The casts require the signal's first position field to be a LinPositionField; the
        // builder's default entry adds one made by LinPositionField.create.
        bindings.addLinIdBinding((LinPositionField) receiveLinEvent.getLinDBSignal().getFirstPositionField());
        bindings.addProtectedIdBinding((LinPositionField) receiveLinEvent.getLinDBSignal().getFirstPositionField());
        bindings.addStartBitBinding(receiveLinEvent.getLinDBSignal().getFirstPositionField());

        bindings.addValueBinding(receiveLinEvent.getLinDBSignal(), signalPanel.getDataValueField());
        bindings.addBitLengthBinding(receiveLinEvent.getLinDBSignal(), signalPanel.getDataLengthField());
        bindings.addBinaryMessageBinding(receiveLinEvent.getLinDBSignal(), signalPanel.getBinaryMessageField());
        bindings.addPositionObserver(receiveLinEvent.getLinDBSignal());
        bindings.addByteOrderBinding(receiveLinEvent.getLinDBSignal(), signalPanel);
        bindings.addChooseLINSignalBinding(receiveLinEvent, context.getLinController(), receiveLinEvent.getLinDBSignal(), signalPanel.getChooseMessageButton());

        // bind runs only after every binding has been added, so all of them start together.
        bindings.bind();
        // Keeps the channel box in step when channels from the context are renamed.
        EventPresenterHelper.addNameChangeListeners(context.getLinChannels(), signalPanel.getChannelBox());

        GoToComboBoxItemController goTo = new GoToComboBoxItemController(context.getUiService());
        goTo.initContextMenu(signalPanel.getChannelBox());
        // The box width is recomputed after the channel binding and the goto menu are set up.
        signalPanel.getChannelBox().updateWidthToWidestItem();
    }

}
