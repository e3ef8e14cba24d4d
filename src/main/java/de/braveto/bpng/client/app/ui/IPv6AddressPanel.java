package de.braveto.bpng.client.app.ui;

import de.braveto.bpng.client.app.validation.SwitchableValidator;
import de.braveto.bpng.client.app.validation.SwitchableValidatorGroup;
import de.braveto.bpng.client.app.validation.ValidateDocumentListener;

import java.awt.BorderLayout;
import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Validator;
import org.netbeans.validation.api.ui.ValidationGroup;
import org.openide.util.NbBundle;

/**
 * Input panel for one IPv6 address in a single text field. The address is the bean property
 * {@link #PROP_IPV6_ADDRESS}, so it can be bound like {@link IPAddressPanel}'s IPv4 address.
 */
public class IPv6AddressPanel extends JPanel {

    public static final String PROP_IPV6_ADDRESS = "ipv6Address";

    private final JTextField ipTextField = new JTextField();
    private final SwitchableValidatorGroup switchValGroup = new SwitchableValidatorGroup();
    private String ipv6Address = "";
    /**
     * Set while the field is filled from setIpv6Address, so the document listener does not fire
     * the change a second time.
     */
    private boolean updatingField = false;

    public IPv6AddressPanel() {
        setLayout(new BorderLayout());
        add(ipTextField, BorderLayout.CENTER);
        setName(NbBundle.getMessage(IPv6AddressPanel.class, "IPv6AddressPanel.name"));
        ipTextField.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                updateFromField();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                updateFromField();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                updateFromField();
            }
        });
    }

    public String getIpv6Address() {
        return ipv6Address;
    }

    /**
     * Leaves the flag raised while setText runs, so the remove and insert it causes fire nothing,
     * and this method fires one change instead. The finally block clears the flag even if setText
     * throws.
     */
    public void setIpv6Address(String ipv6Address) {
        final String oldValue = this.ipv6Address;
        this.ipv6Address = ipv6Address;
        updatingField = true;
        try {
            ipTextField.setText(ipv6Address);
        } finally {
            updatingField = false;
        }
        firePropertyChange(PROP_IPV6_ADDRESS, oldValue, ipv6Address);
    }

    private void updateFromField() {
        if (updatingField) {
            return;
        }
        final String oldValue = this.ipv6Address;
        this.ipv6Address = ipTextField.getText();
        firePropertyChange(PROP_IPV6_ADDRESS, oldValue, ipv6Address);
    }

    public JTextField getIpTextField() {
        return ipTextField;
    }

    /**
     * Adds the check that the field holds a valid IPv6 address to the group. It is switched off
     * together with the panel.
     */
    public void addIPv6AddressValidator(ValidationGroup valGroup) {
        final SwitchableValidator<String> validator = new SwitchableValidator<String>(new IPv6Validator(), true);
        switchValGroup.addValidator(validator);
        valGroup.add(ipTextField, validator);
        ipTextField.getDocument().addDocumentListener(new ValidateDocumentListener(valGroup));
    }

    public void enableValidation(boolean enable) {
        switchValGroup.setEnabled(enable);
    }

    @Override
    public void setName(String name) {
        super.setName(name);
        ipTextField.setName(name);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        ipTextField.setEnabled(enabled);
        enableValidation(enabled);
    }

    /**
     * Parses the text as an IPv6 literal only. Text that could be a host name is refused before
     * parsing, so no name lookup takes place.
     */
    static boolean isValidIPv6Address(String text) {
        // Every IPv6 literal holds at least one colon (the shortest are "::" and "::1"), so text
        // without one is refused before any parsing.
        if (text == null || text.isEmpty() || text.indexOf(':') < 0) {
            return false;
        }
        // The loop below already restricts the character set, so this check only adds that the
        // text may not start with '.'.
        if (Character.digit(text.charAt(0), 16) < 0 && text.charAt(0) != ':') {
            return false;
        }
        for (char c : text.toCharArray()) {
            // Only hex digits, ':' and '.' pass. The '.' is for a dotted IPv4 tail such as
            // ::ffff:192.168.1.1. Brackets, '%' zone ids and spaces are refused, so getByName
            // never sees a host name.
            if (Character.digit(c, 16) < 0 && c != ':' && c != '.') {
                return false;
            }
        }
        // For text with a colon, getByName parses it as a literal without a name lookup and throws
        // UnknownHostException when it is malformed.
        try {
            // an IPv4-mapped literal such as 0:0:0:0:0:FFFF:C0A8:01E9 parses to an Inet4Address
            return InetAddress.getByName(text) != null;
        } catch (UnknownHostException ex) {
            return false;
        }
    }

    private static class IPv6Validator implements Validator<String> {

        @Override
        public void validate(Problems problems, String compName, String model) {
            // A null model is reported as an invalid address, like any other text the check
            // refuses.
            if (!isValidIPv6Address(model)) {
                problems.append(NbBundle.getMessage(IPv6AddressPanel.class, "IPv6AddressPanel.invalidAddress", compName, model));
            }
        }

        @Override
        public Class<String> modelType() {
            return String.class;
        }
    }
}
