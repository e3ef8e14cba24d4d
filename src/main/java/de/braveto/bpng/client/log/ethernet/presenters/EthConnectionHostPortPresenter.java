/*
 * Connects a single host-port text field to the loggerPort property of an EthernetChannel and
 * checks what the user types. The constructor installs a five-character document. initBindings
 * ties the field's text to the channel in both directions, and initValidators registers integer,
 * range and reserved-port checks on the caller's validation group. updateFromBusSpec fills the
 * field from a bus definition, while enabling and showing act on every component the view reports
 * for the host port.
 */
package de.braveto.bpng.client.log.ethernet.presenters;

import de.braveto.bpng.client.app.binding.NotEmptyBindingValidator;
import de.braveto.bpng.client.app.ui.JTextFieldLimiter;
import de.braveto.bpng.client.app.validation.ValidateDocumentListener;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetChannel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigValidatorUnit;
import de.braveto.bpng.client.configmanager.busspec.BusSpecDefinitionEthernet;
import de.braveto.bpng.client.log.ethernet.EthConnectionHostPortView;
import de.braveto.bpng.client.log.ethernet.LoggerReservedPortValidator;

import javax.swing.JComponent;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.netbeans.validation.api.builtin.stringvalidation.StringValidators;
import org.netbeans.validation.api.ui.ValidationGroup;

/**
 * Presenter for handling the host port UI elements and their binding to the EthernetChannel
 */
public class EthConnectionHostPortPresenter implements EthConnectionPresenter {

    private final EthernetChannel ethChannel;
    private final EthConnectionHostPortView panel;

    public EthConnectionHostPortPresenter(EthernetChannel ethChannel, EthConnectionHostPortView view) {
        this.ethChannel = ethChannel;
        this.panel = view;
        // The limiter document replaces the default one here, before initValidators can run, so
        // the document listener added there is attached to this limiting document and not to one
        // that is later discarded.
        this.panel.getHostPortField().setDocument(new JTextFieldLimiter(5)); // allow 5 digits
    }

    @Override
    public void initBindings(BindingGroup group) {
        // data binding for host port
        AutoBinding loggerPortBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, ethChannel,
            BeanProperty.create("loggerPort"), panel.getHostPortField(), BeanProperty.create("text"));
        // The validator sits on the binding itself, so text coming from the field is checked
        // before it is written back to the channel's loggerPort.
        loggerPortBinding.setValidator(new NotEmptyBindingValidator());
        group.addBinding(loggerPortBinding);
    }

    @Override
    public void initValidators(ConfigValidatorUnit configValidator) {
        ValidationGroup valGroup = configValidator.getValGroup();
        valGroup.add(panel.getHostPortField(), StringValidators.REQUIRE_VALID_INTEGER);
        // Five characters still allow values such as 99999, so this range check is what rejects
        // anything above 65535; text that is not a number is handled by the integer check.
        valGroup.add(panel.getHostPortField(), StringValidators.numberRange(0, 65535));
        valGroup.add(panel.getHostPortField(), new LoggerReservedPortValidator(ethChannel));
        // The listener is built from the whole validation group, so each edit to this field feeds
        // into the same group the validators above were added to.
        panel.getHostPortField().getDocument().addDocumentListener(new ValidateDocumentListener(configValidator.getValGroup()));
    }

    @Override
    public boolean isEthConnectionView() {
        return true;
    }

    @Override
    public void loadPreferences() {
        // no preferences
    }

    @Override
    public void setViewEnabled(boolean enabled) {
        for (JComponent component : panel.getHostPortComponents()) {
            component.setEnabled(enabled);
        }
    }

    @Override
    public void setViewVisible(boolean visible) {
        for (JComponent component : panel.getHostPortComponents()) {
            component.setVisible(visible);
        }
    }

    @Override
    public void updateFromBusSpec(BusSpecDefinitionEthernet ethernetBusDef) {
        long port = ethernetBusDef.getPort();
        // A port of zero or below leaves the field empty instead of showing a number; for example,
        // 0 gives "" and 8080 gives "8080".
        String portStr = port > 0 ? String.valueOf(port) : "";
        panel.getHostPortField().setText(portStr);
    }
}
