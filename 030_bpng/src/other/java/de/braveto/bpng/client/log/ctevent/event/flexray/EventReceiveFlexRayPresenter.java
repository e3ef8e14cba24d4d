/*
 * Supplies the editing panel for one receive-FlexRay event and switches its validation on and off
 * as the panel is selected and deselected. The panel is created lazily on the first getEventPanel
 * call. That call sets a length spinner model, wires every field to the event's signal and channel
 * through FlexRayMessageBindings, and registers validators in the context's validation group.
 * onPanelSelected and onPanelDeselected both go through getEventPanel, so either one also builds
 * the panel if it does not exist yet.
 */
package de.braveto.bpng.client.log.ctevent.event.flexray;

import de.braveto.bpng.client.configmanager.baseapi.GoToComboBoxItemController;
import de.braveto.bpng.client.log.ctevent.CTProperties;
import de.braveto.bpng.client.log.ctevent.CTUIContext;
import de.braveto.bpng.client.log.ctevent.EventPresenter;
import de.braveto.bpng.client.log.ctevent.EventPresenterHelper;
import de.braveto.bpng.client.parser.common.flexray.FlexRayDBSignal;

import java.util.List;

import javax.swing.SpinnerNumberModel;

public class EventReceiveFlexRayPresenter implements EventPresenter<EventReceiveFlexRayMessage> {

    private final EventReceiveFlexRayMessage receiveFlexRayEvent;
    private final CTUIContext context;

    private FlexRaySignalPanel signalPanel;
    private final CTProperties ct;

    public EventReceiveFlexRayPresenter(EventReceiveFlexRayMessage receiveFlexRayEvent, CTUIContext context, CTProperties ct) {
        this.receiveFlexRayEvent = receiveFlexRayEvent;
        this.context = context;
        this.ct = ct;
    }

    @Override
    public FlexRaySignalPanel getEventPanel() {
        if (signalPanel == null) {
            signalPanel = new FlexRaySignalPanel();
            // The length spinner starts at 0 and accepts 0 to 2031 in steps of 1.
            signalPanel.setFlexRayLengthModel(new SpinnerNumberModel(0, 0, 2031, 1));
            // Must run after signalPanel is assigned, because initBindings reads the panel's
            // components.
            initBindings();

            signalPanel.addValidator(context.getValidationGroup(), receiveFlexRayEvent.getFlexRayDBSignal(), ct);
            // Validation stays off until the panel has a parent or onPanelSelected enables it.
            signalPanel.setValidationEnabled(signalPanel.getParent() != null);
        }

        return signalPanel;
    }

    @Override
    public EventReceiveFlexRayMessage getEvent() {
        return receiveFlexRayEvent;
    }

    @Override
    public void onPanelSelected() {
        getEventPanel().setValidationEnabled(true);
    }

    @Override
    public void onPanelDeselected() {
        getEventPanel().setValidationEnabled(false);
    }

    /**
     * Each add call registers one link between the signal or event and a widget. bind() is called
     * once, after all of them are added.
     */
    private void initBindings() {
        FlexRayDBSignal signal = receiveFlexRayEvent.getFlexRayDBSignal();
        FlexRayMessageBindings bindings = new FlexRayMessageBindings(context.getUiService());
        bindings.addChannelBinding(receiveFlexRayEvent, signalPanel.getChannelBox(), receiveFlexRayEvent.getFlexrayChannels());
        bindings.addGotoChannelBinding(receiveFlexRayEvent, signalPanel.getGotoChannelButton(), context.getUiService());
        bindings.addSlotIdBinding(signal, signalPanel.getFlexRaySlotIdField());
        bindings.addFlexRayTypeBinding(signal, signalPanel.getFrameTypeStatic(), signalPanel.getFrameTypeDynamic());
        bindings.addStartBitBinding(signal, signalPanel.getStartBitField());
        bindings.addValueBinding(signal, signalPanel.getDataValueField());
        bindings.addBitLengthBinding(signal, signalPanel.getDataLengthField());
        bindings.addBinaryMessageBinding(signal, signalPanel.getBinaryMessageField());
        bindings.addByteOrderBinding(signal, signalPanel);
        // The chooser updates the same signal object the other bindings watch, so its result
        // appears in every bound field.
        bindings.addChooseFlexRaySignalBinding(receiveFlexRayEvent, context.getFlexRayController(), receiveFlexRayEvent.getFlexRayDBSignal(),
                signalPanel.getChooseMessageButton());
        bindings.addCycleRepetitionBinding(signal, signalPanel.getCycleRepetitionComboBox());
        bindings.addBaseCycleBinding(signal, signalPanel.getBaseCycleTextField());
        bindings.addStartByteBinding(signal, signalPanel.getStartByteLabel());
        bindings.addEndByteBinding(signal, signalPanel.getEndByteLabel());
        EventPresenterHelper.addNameChangeListeners((List) receiveFlexRayEvent.getFlexrayChannels(), signalPanel.getChannelBox());
        bindings.bind();
        GoToComboBoxItemController goTo = new GoToComboBoxItemController(context.getUiService());
        goTo.initContextMenu(signalPanel.getChannelBox());
        // Runs last so the width is computed after the channel items are in place.
        signalPanel.getChannelBox().updateWidthToWidestItem();
    }
}
