/*
 * Presents an EventReceiveFlexRayMessage in a FlexRaySignalPanel that is created on first use. The
 * first getEventPanel call builds the panel and sets its length spinner model. It then wires every
 * field to the event's signal and channel through FlexRayMessageBindings, and attaches a validator
 * from the UI context. Validation is then switched by panel selection. onPanelSelected and
 * onPanelDeselected go through getEventPanel, so either of them also creates the panel if it does
 * not yet exist.
 */
package de.braveto.bpng.client.log.ctevent.event.flexray;

import de.braveto.bpng.client.configmanager.baseapi.GoToComboBoxItemController;
import de.braveto.bpng.client.dbsignal.DBSignal;
import de.braveto.bpng.client.dbsignal.StandardDBSignal;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBSignal;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayPositionField;
import de.braveto.bpng.client.log.ctevent.CTProperties;
import de.braveto.bpng.client.log.ctevent.CTUIContext;
import de.braveto.bpng.client.log.ctevent.EventPresenter;
import de.braveto.bpng.client.log.ctevent.EventPresenterHelper;

import java.util.List;

import javax.swing.SpinnerNumberModel;

public class EventReceiveFlexRayPresenter implements EventPresenter<EventReceiveFlexRayMessage> {

    private final EventReceiveFlexRayMessage receiveFlexRayEvent;
    private final CTUIContext context;

    /**
     * Null until the first getEventPanel call; from then on the same panel is reused.
     */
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
            // The length spinner runs from 0 to 2031 in steps of 1, starting at 0.
            signalPanel.setFlexRayLengthModel(new SpinnerNumberModel(0, 0, 2031, 1));
            // Must run after signalPanel is assigned, because initBindings reads the panel's
            // fields.
            initBindings();
            signalPanel.addValidator(context.getValidationGroup(), receiveFlexRayEvent.getFlexRayDBSignal(), ct);
            // If the panel is not yet inside a container, validation starts disabled, and
            // onPanelSelected turns it on later.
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

    private void initBindings() {
        // Every binding below acts on this same signal object, so changes made through one binding
        // are seen by the others.
        FlexRayDBSignal signal = receiveFlexRayEvent.getFlexRayDBSignal();
        FlexRayMessageBindings bindings = new FlexRayMessageBindings(
                context.getUiService(),
                signalPanel.getStartBitField(),
                signalPanel.getFlexRaySlotIdField(),
                signalPanel.getCycleRepetitionComboBox(),
                signalPanel.getBaseCycleTextField()
        );
        bindings.addChannelBinding(receiveFlexRayEvent, signalPanel.getChannelBox(), receiveFlexRayEvent.getFlexrayChannels());
        bindings.addGotoChannelBinding(receiveFlexRayEvent, signalPanel.getGotoChannelButton(), context.getUiService());

        // The casts to FlexRayPositionField and StandardDBSignal below succeed only if the signal
        // and its first position field have those types. The builder's default signal adds a
        // FlexRayPositionField.
        bindings.addSlotIdBinding((FlexRayPositionField) signal.getFirstPositionField());
        bindings.addFlexRayTypeBinding(signal, signalPanel.getFrameTypeStatic(), signalPanel.getFrameTypeDynamic());
        bindings.addStartBitBinding(signal.getFirstPositionField());

        bindings.addValueBinding((StandardDBSignal) signal, signalPanel.getDataValueField());
        bindings.addBitLengthBinding((StandardDBSignal) signal, signalPanel.getDataLengthField());
        bindings.addBinaryMessageBinding((StandardDBSignal) signal, signalPanel.getBinaryMessageField());
        bindings.addPositionObserver((StandardDBSignal) signal);
        bindings.addByteOrderBinding((DBSignal) signal, signalPanel);
        // The chooser button is enabled only while the event has a channel, and it opens the
        // FlexRay database dialog through the context's FlexRay controller.
        bindings.addChooseFlexRaySignalBinding(receiveFlexRayEvent, context.getFlexRayController(), receiveFlexRayEvent.getFlexRayDBSignal(), signalPanel.getChooseMessageButton());
        bindings.addCycleRepetitionBinding((FlexRayPositionField) signal.getFirstPositionField());
        bindings.addBaseCycleBinding((FlexRayPositionField) signal.getFirstPositionField());
        bindings.addStartByteBinding((StandardDBSignal) signal, signalPanel.getStartByteLabel());
        bindings.addEndByteBinding((StandardDBSignal) signal, signalPanel.getEndByteLabel());
        // The cast to a raw List drops the element type so the channel list can be passed to the
        // helper, which is wired to the channel box.
        EventPresenterHelper.addNameChangeListeners((List) receiveFlexRayEvent.getFlexrayChannels(), signalPanel.getChannelBox());
        // Runs after every add call above, so all of the bindings registered in this method are
        // included.
        bindings.bind();

        // The channel box gets its context menu first, then its width is set to fit its widest
        // item.
        GoToComboBoxItemController goTo = new GoToComboBoxItemController(context.getUiService());
        goTo.initContextMenu(signalPanel.getChannelBox());
        signalPanel.getChannelBox().updateWidthToWidestItem();
    }
}
