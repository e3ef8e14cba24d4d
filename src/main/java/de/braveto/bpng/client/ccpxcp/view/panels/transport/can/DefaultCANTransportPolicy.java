/*
 * Configures a CANTransportPanel for plain CAN transport. It hides the message size and transport
 * version controls, fills the channel box from the channel container, registers field bindings on
 * the shared CANTransportBindings and then calls bind(), and adds a go-to context menu to the
 * channel box. initValidators reads the channel box's selection, so it relies on the model that
 * initBindings installs.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.transport.can;

import de.braveto.bpng.client.ccpxcp.model.configuration.AbstractCANTransport;
import de.braveto.bpng.client.ccpxcp.model.configuration.CANChannelContainer;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.GoToComboBoxItemController;

import javax.swing.DefaultComboBoxModel;

class DefaultCANTransportPolicy implements CANTransportPolicy {

    /**
     * Injected through the constructor so the XCP policy can pass a subclass of these bindings.
     */
    private final CANTransportBindings bindings;
    private final CANTransportValidator validator;

    DefaultCANTransportPolicy(CANTransportBindings bindings,
            CANTransportValidator validator) {
        this.bindings = bindings;
        this.validator = validator;
    }

    @Override
    public void modifyView(CANTransportPanel panel) {
        // hide unneeded UI components
        panel.getMessageSizeLabel().setVisible(false);
        panel.getMessageSizeMax().setVisible(false);
        panel.getMessageSizeOptimal().setVisible(false);
        panel.getTransportVersionDisplay().setVisible(false);
        panel.getTransportVersionLabel().setVisible(false);
    }

    @Override
    public void initBindings(AbstractCANTransport transport, CANChannelContainer canChannels, CANTransportPanel panel,
            ConfigurationUIService uiService) {

        // Initialize CAN channel combo box
        panel.getChannelBox().setModel(createChannelModel(canChannels));

        // Initialize bindings
        bindings.addBaudrateFieldBinding(transport, panel.getBaudField());
        bindings.addMasterIDFieldBinding(transport, panel.getMasterIDField());
        // Standard and extended frame buttons for the master and for the slave are each bound
        // separately, one call per button.
        bindings.addMasterFrameStandardBinding(transport, panel.getMasterDefault());
        bindings.addMasterFrameExtendedBinding(transport, panel.getMasterExtended());
        bindings.addSlaveIDFieldBinding(transport, panel.getSlaveIDField());
        bindings.addSlaveFrameStandardBinding(transport, panel.getSlaveDefault());
        bindings.addSlaveFrameExtendedBinding(transport, panel.getSlaveExtended());
        bindings.addChannelBinding(transport, panel.getChannelBox());
        bindings.addGotoChannelBinding(transport, canChannels, panel.getGotoChannelButton(), uiService);
        // Called after every add call above, so it runs once all the bindings have been
        // registered.
        bindings.bind();

        // Init context menu in channel combo box
        GoToComboBoxItemController goToController = new GoToComboBoxItemController(uiService);
        // The context menu is added to the box after its model and channel binding are in place.
        goToController.initContextMenu(panel.getChannelBox());
    }

    @Override
    public void initValidators(AbstractCANTransport transport, CANTransportPanel panel) {
        // The channel validator must be added first among the calls that depend on the selection;
        // it needs the selected channel that createChannelModel provided.
        validator.addCANChannelValidator(panel.getChannelBox(), panel.getValidationGroup(), transport);
        validator.addBaudrateValidator(panel.getBaudField(), panel.getChannelBox(), panel.getValidationGroup());
        validator.addMasterIDValidator(panel.getMasterIDField(), panel.getValidationGroup(), transport);
        validator.addSlaveIDValidator(panel.getSlaveIDField(), panel.getValidationGroup(), transport);
    }

    private DefaultComboBoxModel createChannelModel(CANChannelContainer canChannels) {
        // DefaultComboBoxModel built from an array selects its first element when there is one, so
        // an empty channel list leaves nothing selected.
        DefaultComboBoxModel channelModel = new DefaultComboBoxModel<>(canChannels.getChannels());
        return channelModel;
    }
}
