/*
 * Shows a receive-CAN event in a CANSignalPanel. The panel is created on the first getEventPanel
 * call, which wires the panel's fields to the event's CAN signal and channel through
 * CANMessageBindings and registers a validator; later calls return the same panel. Selecting or
 * deselecting the panel switches that validation on or off, and both calls create the panel first
 * if it does not exist yet.
 */
package de.braveto.bpng.client.log.ctevent.event.complex;

import de.braveto.bpng.client.configmanager.baseapi.GoToComboBoxItemController;
import de.braveto.bpng.client.log.ctevent.CANMessageBindings;
import de.braveto.bpng.client.log.ctevent.CANSignalPanel;
import de.braveto.bpng.client.log.ctevent.CTProperties;
import de.braveto.bpng.client.log.ctevent.CTUIContext;
import de.braveto.bpng.client.log.ctevent.EventPresenter;
import de.braveto.bpng.client.log.ctevent.EventPresenterHelper;

class EventReceiveCanPresenter implements EventPresenter<EventReceiveCanMessage> {

    private CANSignalPanel receiveCanPanel;
    private final EventReceiveCanMessage receiveCanEvent;
    private final CTUIContext context;
    private final CTProperties ct;

    public EventReceiveCanPresenter(EventReceiveCanMessage receiveEvent, CTUIContext uiContext, CTProperties ct) {
        this.receiveCanEvent = receiveEvent;
        this.context = uiContext;
        this.ct = ct;
    }

    @Override
    public CANSignalPanel getEventPanel() {
        // The panel must be assigned before initBindings runs, because the bindings read its
        // controls through receiveCanPanel.
        if (receiveCanPanel == null) {
            receiveCanPanel = new CANSignalPanel();
            initBindings();
            receiveCanPanel.addValidator(context.getValidationGroup(), receiveCanEvent.getCanDBSignal(), false, ct);
            // Validation starts enabled only if the panel already sits in a parent container;
            // otherwise onPanelSelected turns it on later.
            receiveCanPanel.setValidationEnabled(receiveCanPanel.getParent() != null);
        }
        return receiveCanPanel;
    }

    @Override
    public EventReceiveCanMessage getEvent() {
        return receiveCanEvent;
    }

    /**
     * Each add call registers one link between the event's signal or channel and a panel control,
     * and bind runs only after all of them are registered. The CAN ID, frame type and start bit
     * bindings all act on the signal's first position field.
     */
    private void initBindings() {
        CANMessageBindings bindings = new CANMessageBindings(context.getUiService(),
                receiveCanPanel.getStartBitField(),
                receiveCanPanel.getCanIdField(),
                receiveCanPanel.getFrameTypeDefault(),
                receiveCanPanel.getFrameTypeExtended());

        bindings.addChannelBinding(receiveCanEvent, receiveCanPanel.getChannelBox(), receiveCanEvent.getCanChannels());
        bindings.addGotoChannelBinding(receiveCanEvent, receiveCanPanel.getGotoChannelButton(), context.getUiService());
        bindings.addCanIdBinding(receiveCanEvent.getCanDBSignal().getFirstPositionField());
        bindings.addCanTypeBinding(receiveCanEvent.getCanDBSignal().getFirstPositionField());
        bindings.addStartBitBinding(receiveCanEvent.getCanDBSignal().getFirstPositionField());
        bindings.addBitLengthBinding(receiveCanEvent.getCanDBSignal(), receiveCanPanel.getDataLengthField());
        bindings.addValueBinding(receiveCanEvent.getCanDBSignal(), receiveCanPanel.getDataValueField());
        bindings.addBinaryMessageBinding(receiveCanEvent.getCanDBSignal(), receiveCanPanel.getBinaryMessageField());
        bindings.addPositionObserver(receiveCanEvent.getCanDBSignal());
        bindings.addByteOrderBinding(receiveCanEvent.getCanDBSignal(), receiveCanPanel);
        bindings.addChooseCANSignalBinding(receiveCanEvent, context.getCanController(), receiveCanEvent.getCanDBSignal(), receiveCanPanel.getChooseMessageButton());
        bindings.addStartByteBinding(receiveCanEvent.getCanDBSignal(), receiveCanPanel.getStartByteLabel());
        bindings.addEndByteBinding(receiveCanEvent.getCanDBSignal(), receiveCanPanel.getEndByteLabel());
        bindings.bind();
        // After binding, the channel box gets listeners for channel name changes, a context menu
        // for jumping to the chosen channel, and a width fitted to its widest item.
        EventPresenterHelper.addNameChangeListeners(context.getCanChannels(), receiveCanPanel.getChannelBox());
        GoToComboBoxItemController goTo = new GoToComboBoxItemController(context.getUiService());
        goTo.initContextMenu(receiveCanPanel.getChannelBox());
        receiveCanPanel.getChannelBox().updateWidthToWidestItem();
    }

    @Override
    public void onPanelSelected() {
        getEventPanel().setValidationEnabled(true);
    }

    @Override
    public void onPanelDeselected() {
        getEventPanel().setValidationEnabled(false);
    }
}
