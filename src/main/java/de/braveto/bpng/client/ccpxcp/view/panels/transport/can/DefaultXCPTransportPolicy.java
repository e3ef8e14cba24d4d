/*
 * Adapts the CAN policy for XCP. It accepts only a CANTransport, binds the maximal and optimal
 * message size buttons and the transport version display, and then runs the inherited CAN
 * bindings. For the view, it lets the parent hide its controls, shows the XCP controls again, and
 * names the panel from the package resource bundle.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.transport.can;

import de.braveto.bpng.client.ccpxcp.model.configuration.AbstractCANTransport;
import de.braveto.bpng.client.ccpxcp.model.configuration.CANChannelContainer;
import de.braveto.bpng.client.ccpxcp.model.configuration.CANTransport;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;

import java.util.ResourceBundle;

class DefaultXCPTransportPolicy extends DefaultCANTransportPolicy {

    // Initialize Resource Bundle
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(DefaultXCPTransportPolicy.class.
            getPackage().getName().replace(".", "/").concat("/Bundle"));

    /**
     * Holds the same object given to super, typed as XCPTransportBindings so the XCP-only binding
     * methods can be reached.
     */
    private final XCPTransportBindings xcpBindings;

    DefaultXCPTransportPolicy(XCPTransportBindings bindings, CANTransportValidator validator) {
        super(bindings, validator);
        this.xcpBindings = bindings;
    }

    @Override
    public void initBindings(AbstractCANTransport transport, CANChannelContainer canChannels, CANTransportPanel panel,
            ConfigurationUIService uiService) {

        // Checked before the casts below, so a transport of another AbstractCANTransport subclass
        // fails here with both class names in the message.
        if (!(transport instanceof CANTransport)) {
            throw new IllegalArgumentException(String.format("Expected class of type \"%s\", but was \"%s\".",
                    CANTransport.class.getName(), transport.getClass().getName()));
        }

        xcpBindings.addMessageSizeMaximalBinding((CANTransport) transport, panel.getMessageSizeMax());
        xcpBindings.addMessageSizeOptimalBinding((CANTransport) transport, panel.getMessageSizeOptimal());
        xcpBindings.addTransportVersionBinding(transport, panel.getTransportVersionDisplay());

        // The XCP bindings are registered before this call, so they are already added when the
        // inherited code calls bind().
        super.initBindings(transport, canChannels, panel, uiService);
    }

    @Override
    public void modifyView(CANTransportPanel panel) {
        // The parent hides these five controls first; the calls below show them again.
        super.modifyView(panel);
        panel.getMessageSizeLabel().setVisible(true);
        panel.getMessageSizeMax().setVisible(true);
        panel.getMessageSizeOptimal().setVisible(true);
        panel.getTransportVersionDisplay().setVisible(true);
        panel.getTransportVersionLabel().setVisible(true);
        panel.setName(BUNDLE.getString("DefaultXCPTransportPolicy.panelName"));
    }
}
