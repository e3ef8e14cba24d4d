/*
 * Builds and wires the editor panel for a send-CAN trigger action. The panel is created lazily on
 * the first getActionPanel call, and that same call installs all field bindings and validators
 * once. Bindings connect the panel widgets to the action's channel and to its CAN DB message
 * (name, id, frame type, DLC, data bytes). One listener is kept attached to whichever channel the
 * action currently uses, so that a change of that channel's "active" or "acknowledge" property
 * re-runs the shared validation. Validation is switched on and off as the panel is selected and
 * deselected.
 */
package de.braveto.bpng.client.log.ctevent.action;

import de.braveto.bpng.client.configmanager.api.interfaces.CANChannel;
import de.braveto.bpng.client.configmanager.baseapi.GoToComboBoxItemController;
import de.braveto.bpng.client.log.ctevent.ActionPresenterAbstract;
import de.braveto.bpng.client.log.ctevent.CANMessageBindings;
import de.braveto.bpng.client.log.ctevent.CANMessagePanel;
import de.braveto.bpng.client.log.ctevent.CTProperties;
import de.braveto.bpng.client.log.ctevent.CTUIContext;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;

class ActionSendCanPresenter extends ActionPresenterAbstract<ActionSendCAN> {

	// private fields
	private final ActionSendCAN triggerAction;
	/**
	 * Shared trigger UI context; it supplies the UI service, the CAN channels, the CAN controller
	 * and the validation group, and it runs performValidation.
	 */
	private final CTUIContext context;
	private CANMessagePanel canPanel;
	private final List<Integer> dlcValues;
	/**
	 * A single listener instance, so the same reference that was added to the old channel can be
	 * removed from it when the action switches channels.
	 */
	private final PropertyChangeListener canChannelListener;

	private final CTProperties ct;

	// constructors

	public ActionSendCanPresenter(ActionSendCAN triggerAction,
			CTUIContext triggerContext, CTProperties ct) {
		super(triggerAction);

		this.triggerAction = triggerAction;
		this.context = triggerContext;
		// Filled once with the DLC choices 1 to 8, and handed to the DLC binding when the panel is
		// built.
		this.dlcValues = createDlcModel();
		this.ct = ct;

		// changes of "active" or "acknowledge" trigger re-validation
		this.canChannelListener = new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				if ("active".equals(evt.getPropertyName())
						|| "acknowledge".equals(evt.getPropertyName())) {
					context.performValidation();
				}
			}
		};
	}

	// public methods

	@Override
	public CANMessagePanel getActionPanel() {
		// The bindings and validators read widgets from canPanel, so they are set up only here,
		// right after the panel exists, and only once for the life of the presenter.
		if (canPanel == null) {
			canPanel = new CANMessagePanel();
			initBindings();
			initValidators();
		}
		return canPanel;
	}

	private void initBindings() {
		// The bindings object gathers the field-to-model links registered below; the links take
		// effect only when bind() is called.
		CANMessageBindings bindings =
				new CANMessageBindings(context.getUiService(), null,
						canPanel.getCanIdField(), canPanel
								.getFrameTypeDefault(), canPanel
								.getFrameTypeExtended());
		bindings.addChannelBinding(triggerAction, canPanel.getChannelComboBox(),
				context.getCanChannels());
		bindings.addGotoChannelBinding(triggerAction,
				canPanel.getGotoChannelButton(), context.getUiService());
		bindings.addFrameNameBinding(triggerAction.getCanDBMessage(),
				canPanel.getMessageNameField());
		bindings.addCanIdBinding(triggerAction.getCanDBMessage());
		bindings.addCanTypeBinding(triggerAction.getCanDBMessage());
		bindings.addDlcBinding(triggerAction.getCanDBMessage(), canPanel
				.getDlcComboBox(), dlcValues, getDataFields());
		bindings.addDataBytesBinding(triggerAction.getCanDBMessage(),
				getDataFields());
		bindings.addChooseMessageButtonBinding(triggerAction, context
				.getCanController(), canPanel.getChooseMessageButton());
		// Must run after every add…Binding call, because it activates the links registered above.
		bindings.bind();

		// register listeners to "acknowledge" and on "active"
		CANChannel currentChannel = triggerAction.getChannel();
		// The "channel" listener below reacts only to later changes, so the channel the action
		// already has must be watched here; a null channel is skipped.
		if (currentChannel != null) {
			currentChannel.addPropertyChangeListener(canChannelListener);
		}
		// When the action's "channel" property changes, the validation listener is moved from the
		// old channel to the new one, so only the current channel triggers revalidation. A null
		// old or new value is skipped.
		triggerAction.addPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				if ("channel".equals(evt.getPropertyName())) {
					CANChannel oldChannel = (CANChannel) evt.getOldValue();
					CANChannel newChannel = (CANChannel) evt.getNewValue();
					if (oldChannel != null) {
						oldChannel
								.removePropertyChangeListener(ActionSendCanPresenter.this.canChannelListener);
					}
					if (newChannel != null) {
						newChannel
								.addPropertyChangeListener(ActionSendCanPresenter.this.canChannelListener);
					}
				}
			}
		});

		// Installs the go-to context menu on the channel combo box, separate from the go-to button
		// binding above.
		GoToComboBoxItemController goTo =
				new GoToComboBoxItemController(context.getUiService());
		goTo.initContextMenu(canPanel.getChannelComboBox());
	}

	private void initValidators() {
		// Registers the panel's validators in the context's shared validation group, so that this
		// panel's problems show up together with those of the rest of the trigger UI.
		canPanel.addValidator(context.getValidationGroup(), true, ct);
	}

	private JTextField[] getDataFields() {
		// Array index equals byte position (index 0 is byte 0), and the DLC binding and the
		// data-byte binding both receive the same eight fields in that order.
		return new JTextField[] { canPanel.getByte0(), canPanel.getByte1(),
				canPanel.getByte2(), canPanel.getByte3(), canPanel.getByte4(),
				canPanel.getByte5(), canPanel.getByte6(), canPanel.getByte7() };
	}

	private List<Integer> createDlcModel() {
		// DLC 0 is not offered; the list holds 1, 2, … 8 in ascending order.
		List<Integer> result = new ArrayList<Integer>(8);
		for (int i = 1; i <= 8; i++) {
			result.add(i);
		}
		return result;
	}

	@Override
	public void onPanelSelected() {
		// Calling getActionPanel here creates and binds the panel if that has not happened yet.
		// Validation is active only while the panel is selected.
		getActionPanel().setValidationEnabled(true);
	}

	@Override
	public void onPanelDeselected() {
		getActionPanel().setValidationEnabled(false);
	}

}
