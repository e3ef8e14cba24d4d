/*
 * Panel with four short text fields for the four dot-separated parts of an IPv4 address, keeping
 * the ipAddress string property in step with them in both directions. Editing a field triggers
 * UpdateIPAddress, which rebuilds the address from all four fields and fires PROP_IP_ADDRESS
 * without touching the fields. The public setIpAddress goes the other way: it stores the string,
 * fires the property and splits the string into the fields. Validators added through
 * addIPAddressValidator or addSubnetMaskValidator are also kept in switchValGroup, so
 * enableValidation and setEnabled switch all of them together.
 */
package de.braveto.bpng.client.app.ui;

import de.braveto.bpng.client.app.validation.SwitchableValidator;
import de.braveto.bpng.client.app.validation.SwitchableValidatorGroup;
import de.braveto.bpng.client.app.validation.ValidateDocumentListener;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.netbeans.validation.api.builtin.stringvalidation.StringValidators;
import org.netbeans.validation.api.ui.ValidationGroup;

public class IPAddressPanel extends JPanel {

    /**
     * Length passed to the LimitedDocument of each byte field.
     */
    private static final int MAX_CHARACTERS = 3;
    private static final Logger LOG = Logger.getLogger(IPAddressPanel.class.getName());
    public static final String PROP_IP_ADDRESS = "ipAddress";
    /**
     * The bundle path is built from the package name, giving
     * "de/braveto/bpng/client/app/ui/Bundle".
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(IPAddressPanel.class.getPackage().getName().replace(".", "/").concat("/Bundle"));
    /**
     * Stays at this value until a field is edited or setIpAddress is called, because the document
     * listeners are added only after initComponents has filled the fields.
     */
    private String ipAddress = "0.0.0.0";
    /**
     * Holds every SwitchableValidator created by this panel, so that enableValidation reaches all
     * of them.
     */
    private final SwitchableValidatorGroup switchValGroup = new SwitchableValidatorGroup();
    private JTextField byte0;
    private JTextField byte1;
    private JTextField byte2;
    private JTextField byte3;
    private JLabel dot1;
    private JLabel dot2;
    private JLabel dot3;
    /**
     * Filler label in the last layout column; it takes the spare width so the byte fields keep
     * their fixed widths.
     */
    private JLabel layoutHack;

    public IPAddressPanel() {
        initComponents();
        // Added after initComponents, so the texts set there from the bundle do not update
        // ipAddress; each field gets its own listener instance.
        byte0.getDocument().addDocumentListener(new UpdateIPAddress());
        byte1.getDocument().addDocumentListener(new UpdateIPAddress());
        byte2.getDocument().addDocumentListener(new UpdateIPAddress());
        byte3.getDocument().addDocumentListener(new UpdateIPAddress());
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public JTextField getByte0() {
        return byte0;
    }

    public JTextField getByte1() {
        return byte1;
    }

    public JTextField getByte2() {
        return byte2;
    }

    public JTextField getByte3() {
        return byte3;
    }

    /**
     * Sets the IP address and updates the byte fields. An address with fewer
     * than 4 bytes separated by '.' is logged and clears the fields.
     *
     * @param ipAddress
     */
    public void setIpAddress(String ipAddress) {
        setIpAddress(ipAddress, true);
    }

    /**
     * Validator for IPv4 addresses
     *
     */
    public void addIPAddressValidator(ValidationGroup valGroup) {
        addIPValidatorByte(getByte0(), valGroup);
        addIPValidatorByte(getByte1(), valGroup);
        addIPValidatorByte(getByte2(), valGroup);
        addIPValidatorByte(getByte3(), valGroup);
    }

    /**
     * Validator for subnet masks (IPv4 addresses must be valid)
     *
     */
    public void addSubnetMaskValidator(ValidationGroup valGroup) {
        addIPAddressValidator(valGroup);

        // One validator instance is given all four fields so it can judge the mask as a whole, and
        // it is added to each field so it runs whichever part changes.
        SwitchableValidator<String> subnetValidator = new SwitchableValidator<String>(new SubnetMaskByteValidator(new JTextField[]{byte0, byte1, byte2, byte3}), true);
        valGroup.add(byte0, subnetValidator);
        valGroup.add(byte1, subnetValidator);
        valGroup.add(byte2, subnetValidator);
        valGroup.add(byte3, subnetValidator);
        switchValGroup.addValidator(subnetValidator);
    }

    /**
     * The property change is fired before the fields are rewritten. Passing false skips rewriting
     * the fields, which a document listener must do, because Swing throws IllegalStateException
     * when a document is changed from inside its own notification.
     */
    private void setIpAddress(String ipAddress, boolean updateUI) {
        String oldValue = this.ipAddress;
        this.ipAddress = ipAddress;
        firePropertyChange(PROP_IP_ADDRESS, oldValue, ipAddress);
        if (updateUI) {
            // Each setText below fires the document listeners, so ipAddress is rebuilt from the
            // fields after every field change and ends as the value read back from all four
            // fields.
            updateIpAddressFields();
        }
    }

    private String getIPAddressFromFields() {
        // Returns null while any part is empty, e.g. "192", "168", "" and "1" give null; the parts
        // are not checked for numbers or range here.
        if (isEmpty(byte0.getText()) || isEmpty(byte1.getText()) || isEmpty(byte2.getText()) || isEmpty(byte3.getText())) {
            return null;
        }
        return String.format("%s.%s.%s.%s", byte0.getText(), byte1.getText(), byte2.getText(), byte3.getText());

    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    private void updateIpAddressFields() {
        if (this.ipAddress == null) {
            byte0.setText(null);
            byte1.setText(null);
            byte2.setText(null);
            byte3.setText(null);
        } else {
            // The dot is escaped because split takes a regular expression. Extra parts are
            // ignored, so "1.2.3.4.5" fills 1, 2, 3, 4, while "1.2.3." splits into only three
            // parts, because trailing empty strings are dropped, and clears the fields.
            String[] bytes = ipAddress.split("\\.");
            if (bytes.length >= 4) {
                byte0.setText(bytes[0]);
                byte1.setText(bytes[1]);
                byte2.setText(bytes[2]);
                byte3.setText(bytes[3]);
            } else {
                LOG.log(Level.WARNING, String.format("Found illegal IP Address: %s", ipAddress));
                byte0.setText(null);
                byte1.setText(null);
                byte2.setText(null);
                byte3.setText(null);
            }
        }
    }

    public void enableValidation(boolean enable) {
        switchValGroup.setEnabled(enable);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        byte0 = new JTextField();
        dot1 = new JLabel();
        byte1 = new JTextField();
        dot2 = new JLabel();
        byte2 = new JTextField();
        dot3 = new JLabel();
        byte3 = new JTextField();
        layoutHack = new JLabel();

        // Must run after the byte fields are created, because the overriding setName names them as
        // well.
        setName(BUNDLE.getString("IPAddressPanel.name")); // NOI18N

        // The document is replaced before the text is set, so the bundle text goes into the
        // limited document.
        byte0.setDocument(new LimitedDocument(MAX_CHARACTERS));
        byte0.setText(BUNDLE.getString("IPAddressPanel.byte0.text")); // NOI18N
        byte0.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                byte0FocusGained(evt);
            }
        });

        dot1.setText(BUNDLE.getString("IPAddressPanel.dot1.text")); // NOI18N
        dot1.setVerticalAlignment(SwingConstants.BOTTOM);

        byte1.setDocument(new LimitedDocument(MAX_CHARACTERS));
        byte1.setText(BUNDLE.getString("IPAddressPanel.byte1.text")); // NOI18N
        byte1.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                byte1FocusGained(evt);
            }
        });

        dot2.setText(BUNDLE.getString("IPAddressPanel.dot2.text")); // NOI18N
        dot2.setVerticalAlignment(SwingConstants.BOTTOM);

        byte2.setDocument(new LimitedDocument(MAX_CHARACTERS));
        byte2.setText(BUNDLE.getString("IPAddressPanel.byte2.text")); // NOI18N
        byte2.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                byte2FocusGained(evt);
            }
        });

        dot3.setText(BUNDLE.getString("IPAddressPanel.dot3.text")); // NOI18N
        dot3.setVerticalAlignment(SwingConstants.BOTTOM);

        byte3.setDocument(new LimitedDocument(MAX_CHARACTERS));
        byte3.setText(BUNDLE.getString("IPAddressPanel.byte3.text")); // NOI18N
        byte3.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                byte3FocusGained(evt);
            }
        });

        layoutHack.setText(BUNDLE.getString("IPAddressPanel.layoutHack.text")); // NOI18N

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // Fixed widths of 30 and 31 pixels for the byte fields; only the filler label may grow.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addComponent(byte0, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(dot1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(byte1, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(dot2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(byte2, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(dot3)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(byte3, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(layoutHack, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(byte0, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(dot1)
                        .addComponent(byte1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(dot2)
                        .addComponent(byte2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(dot3)
                        .addComponent(byte3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(layoutHack, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Selecting the whole text on focus lets typing replace the part instead of adding to it.
     */
    private void byte0FocusGained(FocusEvent evt) {
        byte0.selectAll();
    }

    private void byte1FocusGained(FocusEvent evt) {
        byte1.selectAll();
    }

    private void byte2FocusGained(FocusEvent evt) {
        byte2.selectAll();
    }

    private void byte3FocusGained(FocusEvent evt) {
        byte3.selectAll();
    }

    /**
     * Each kind of document event rebuilds the address from all four fields, so a change in one
     * part is seen together with the others.
     */
    private class UpdateIPAddress implements DocumentListener {

        @Override
        public void insertUpdate(DocumentEvent event) {
            setIpAddress(getIPAddressFromFields(), false);
        }

        @Override
        public void removeUpdate(DocumentEvent event) {
            setIpAddress(getIPAddressFromFields(), false);
        }

        @Override
        public void changedUpdate(DocumentEvent event) {
            setIpAddress(getIPAddressFromFields(), false);
        }
    }

    /**
     * Each byte field gets an integer check and a 0 to 255 range check. Both are registered with
     * the caller's group, which runs them, and with switchValGroup, which turns them on and off.
     * Document changes on the field are then handed to ValidateDocumentListener with the same
     * group.
     */
    private void addIPValidatorByte(JTextField byteField, ValidationGroup valGroup) {

        SwitchableValidator<String> numberRangeValidator = new SwitchableValidator<String>(StringValidators.numberRange(0, 255), true);
        SwitchableValidator<String> requireValidIntegerValidator = new SwitchableValidator<String>(StringValidators.REQUIRE_VALID_INTEGER, true);
        switchValGroup.addValidator(numberRangeValidator);
        switchValGroup.addValidator(requireValidIntegerValidator);
        valGroup.add(byteField, numberRangeValidator);
        valGroup.add(byteField, requireValidIntegerValidator);
        byteField.getDocument().addDocumentListener(new ValidateDocumentListener(valGroup));
    }

    private String getBundleMsgByteName(String byteNameMsgID) {
        // The panel's current name is passed as argument 0 of the bundle pattern.
        return MessageFormat.format(BUNDLE.getString(byteNameMsgID), getName());
    }

    @Override
    public void setName(String name) {
        // The byte fields are renamed each time the panel is named, so their names follow the
        // panel's name.
        super.setName(name);
        byte0.setName(getBundleMsgByteName("IPAddressPanel.byte0.name"));
        byte1.setName(getBundleMsgByteName("IPAddressPanel.byte1.name"));
        byte2.setName(getBundleMsgByteName("IPAddressPanel.byte2.name"));
        byte3.setName(getBundleMsgByteName("IPAddressPanel.byte3.name"));
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        byte0.setEnabled(enabled);
        byte1.setEnabled(enabled);
        byte2.setEnabled(enabled);
        byte3.setEnabled(enabled);
        dot1.setEnabled(enabled);
        dot2.setEnabled(enabled);
        dot3.setEnabled(enabled);
        layoutHack.setEnabled(enabled);
        // Validation is switched with the enabled state, so a disabled panel's fields are not
        // validated.
        enableValidation(enabled);
    }
}
