/*
 * Builds a small Swing form with a read-only label for a signal's name, a text field for its short
 * name, and a ValidationPanel underneath. The constructor creates and lays out every component
 * once, so the getters and setters work right after construction. Callers put the name in with
 * setSignalName and read the edited text from getShortNameField. Validators added to the group
 * from getValidationGroup have their problems shown in the panel at the bottom.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.measurement.nodessig;

import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import org.netbeans.validation.api.ui.ValidationGroup;
import org.netbeans.validation.api.ui.swing.ValidationPanel;

/**
 * Form of the edit signal dialog: shows the signal's name and lets the user edit its short name.
 * Problems of the short name are shown in the validation panel at the bottom.
 */
class EditSignalPanel extends JPanel {

    /**
     * The bundle path is the package name with dots replaced by slashes plus "/Bundle", so the
     * properties file must sit in this class's package. A key missing there makes getString throw
     * MissingResourceException, and construction of the panel then fails.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(EditSignalPanel.class.getPackage().getName().replace(".", "/").concat("/Bundle"));
    private JLabel signalNameLabel;
    private JLabel signalNameValue;
    private JLabel shortNameLabel;
    private JTextField shortNameField;
    private ValidationPanel validationPanel;

    /**
     * Creates new form EditSignalPanel.
     */
    EditSignalPanel() {
        initComponents();
    }

    /**
     * Returns the same live field each time, so text typed by the user and validators attached to
     * it act on the shown component.
     */
    JTextField getShortNameField() {
        return shortNameField;
    }

    /**
     * Shows the (full) name of the edited signal; it is not editable.
     */
    void setSignalName(String name) {
        signalNameValue.setText(name);
    }

    /**
     * The group belongs to the panel created in initComponents, so problems it reports appear in
     * this form.
     */
    ValidationGroup getValidationGroup() {
        return validationPanel.getValidationGroup();
    }

    /**
     * Every component field stays null until this runs, which is why the constructor calls it
     * before anything else.
     */
    private void initComponents() {
        signalNameLabel = new JLabel();
        signalNameValue = new JLabel();
        shortNameLabel = new JLabel();
        shortNameField = new JTextField();
        validationPanel = new ValidationPanel();

        setName(BUNDLE.getString("EditSignalPanel.name"));

        signalNameLabel.setText(BUNDLE.getString("EditSignalPanel.signalNameLabel.text"));

        shortNameLabel.setText(BUNDLE.getString("EditSignalPanel.shortNameLabel.text"));

        // The component name is used by the validators as the field's name in their messages.
        shortNameField.setName(BUNDLE.getString("EditSignalPanel.shortNameField.name"));
        // Thirty-two columns only sets the preferred width; the horizontal group lets the field
        // grow up to Short.MAX_VALUE.
        shortNameField.setColumns(32);

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // Horizontally, the labels form one column and the name value and short name field form a
        // second. The validation panel spans the full width beneath both columns, and it and the
        // field stretch with the dialog.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(signalNameLabel)
                            .addComponent(shortNameLabel))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(signalNameValue)
                            .addComponent(shortNameField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addComponent(validationPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Vertically, each label sits on the baseline of its value. The field and the validation
        // panel keep their preferred heights, and the last container gap takes any extra height,
        // so growth leaves space at the bottom.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(signalNameLabel)
                    .addComponent(signalNameValue))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(shortNameLabel)
                    .addComponent(shortNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(validationPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }
}
