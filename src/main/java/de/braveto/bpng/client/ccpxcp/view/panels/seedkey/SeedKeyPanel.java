/*
 * Builds the seed & key settings form in Swing. The upper titled section has an enable checkbox
 * and three label/input rows: library file name (disabled at start), function name and function
 * type. The lower titled section holds a local path field, a browse button (disabled at start) and
 * an upload button. Every label text, tooltip and component name set here comes from the package's
 * Bundle. The panel has no logic of its own. Other classes reach the widgets through the getters,
 * switch them with setFormEnabled and setUploadPanelVisible, and attach validators and validation
 * UIs to the group from getValidationGroup.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.seedkey;

import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;

import org.netbeans.validation.api.ui.ValidationGroup;
import org.netbeans.validation.api.ui.swing.ValidationPanel;

/**
 * Package-private, so only classes in this package, such as SeedKeyPresenterFactory, can create
 * it.
 */
class SeedKeyPanel extends JPanel {

    /**
     * The bundle path is derived from this class's package, so the properties file must sit in the
     * same package. For example, "de.braveto.bpng.client.ccpxcp.view.panels.seedkey" becomes
     * ".../seedkey/Bundle". A missing key throws MissingResourceException while the panel is being
     * built.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(
            SeedKeyPanel.class.getPackage().getName().replace(".", "/").concat("/Bundle"));

    /**
     * Serves only as the owner of the ValidationGroup handed out by getValidationGroup. It is
     * created after initComponents and is not added to this panel's layout.
     */
    private final ValidationPanel validationPanel;

    private JButton browseDllButton;

    /**
     * Starts disabled; within this class, setFormEnabled is what turns it back on.
     */
    private JTextField dllField;

    private JLabel dllLabel;

    /**
     * The titled upload section, which setUploadPanelVisible shows or hides as a whole.
     */
    private JPanel dllUploadPanel;

    /**
     * setFormEnabled does not touch it, so it stays clickable while the rest of the form is
     * disabled.
     */
    private JCheckBox enabledBox;

    private JTextField functionNameField;

    private JLabel functionNameLabel;

    private JComboBox functionTypeBox;

    private JLabel functionTypeLabel;

    private JTextField localPathField;

    private JLabel localPathLabel;

    /**
     * The inner titled section holding the checkbox and the three label/input rows. It is a child
     * of this panel, not the panel itself.
     */
    private JPanel seedKeyPanel;

    /**
     * Sits inside dllUploadPanel and is not touched by setFormEnabled, so its enabled state is
     * left to other code.
     */
    private JButton uploadButton;

    public SeedKeyPanel() {
        initComponents();
        validationPanel = new ValidationPanel();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        seedKeyPanel = new JPanel();
        dllLabel = new JLabel();
        functionNameLabel = new JLabel();
        enabledBox = new JCheckBox();
        dllField = new JTextField();
        functionNameField = new JTextField();
        functionTypeLabel = new JLabel();
        functionTypeBox = new JComboBox<>();
        dllUploadPanel = new JPanel();
        localPathField = new JTextField();
        localPathLabel = new JLabel();
        browseDllButton = new JButton();
        uploadButton = new JButton();

        // SeedKeyPresenter.getDisplayName returns this name.
        setName(BUNDLE.getString("SeedKeyPanel.name")); // NOI18N

        seedKeyPanel.setBorder(BorderFactory.createTitledBorder(BUNDLE.getString("SeedKeyPanel.seedKeyPanel.border.title"))); // NOI18N

        dllLabel.setText(BUNDLE.getString("SeedKeyPanel.dllLabel.text")); // NOI18N
        dllLabel.setToolTipText(BUNDLE.getString("SeedKeyPanel.dllLabel.toolTipText")); // NOI18N

        functionNameLabel.setText(BUNDLE.getString("SeedKeyPanel.functionNameLabel.text")); // NOI18N
        functionNameLabel.setToolTipText(BUNDLE.getString("SeedKeyPanel.functionNameLabel.toolTipText")); // NOI18N

        enabledBox.setText(BUNDLE.getString("SeedKeyPanel.enabledBox.text")); // NOI18N
        enabledBox.setToolTipText(BUNDLE.getString("SeedKeyPanel.enabledBox.toolTipText")); // NOI18N

        dllField.setText(BUNDLE.getString("SeedKeyPanel.dllField.text")); // NOI18N
        // Reuses the label's tooltip key, so the label and the field show the same hint. The
        // function name and function type rows do the same.
        dllField.setToolTipText(BUNDLE.getString("SeedKeyPanel.dllLabel.toolTipText")); // NOI18N
        // Disabled at start; setFormEnabled(true) enables it again.
        dllField.setEnabled(false);
        dllField.setName(BUNDLE.getString("SeedKeyPanel.dllField.name")); // NOI18N

        functionNameField.setToolTipText(BUNDLE.getString("SeedKeyPanel.functionNameLabel.toolTipText")); // NOI18N
        functionNameField.setName(BUNDLE.getString("SeedKeyPanel.functionNameField.name")); // NOI18N

        functionTypeLabel.setText(BUNDLE.getString("SeedKeyPanel.functionTypeLabel.text")); // NOI18N
        functionTypeLabel.setToolTipText(BUNDLE.getString("SeedKeyPanel.functionTypeLabel.toolTipText")); // NOI18N

        functionTypeBox.setToolTipText(BUNDLE.getString("SeedKeyPanel.functionTypeLabel.toolTipText")); // NOI18N
        functionTypeBox.setName(BUNDLE.getString("SeedKeyPanel.functionTypeBox.name")); // NOI18N

        final GroupLayout seedKeyPanelLayout = new GroupLayout(seedKeyPanel);
        seedKeyPanel.setLayout(seedKeyPanelLayout);
        // Horizontal: a 21-pixel indent, then a column of the three labels, then a column of
        // inputs that grows with the width, then a fixed 121-pixel right gap. In the input column
        // the library field prefers 339 pixels and the combo box may shrink to 0. The checkbox
        // sits alone on its own row, followed by a container gap that prefers 512 pixels.
        seedKeyPanelLayout.setHorizontalGroup(
                seedKeyPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, seedKeyPanelLayout.createSequentialGroup()
                                .addGap(21, 21, 21)
                                .addGroup(seedKeyPanelLayout
                                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(dllLabel)
                                        .addComponent(functionNameLabel)
                                        .addComponent(functionTypeLabel))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(seedKeyPanelLayout
                                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(dllField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 339, Short.MAX_VALUE)
                                        .addComponent(functionNameField, GroupLayout.Alignment.TRAILING)
                                        .addComponent(functionTypeBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addGap(121, 121, 121))
                        .addGroup(seedKeyPanelLayout.createSequentialGroup()
                                .addComponent(enabledBox)
                                .addContainerGap(512, Short.MAX_VALUE)));
        // Vertical: the checkbox first, then the library, function name and function type rows.
        // Each row aligns its label and input on the text baseline, inputs stay at their preferred
        // height, and spare height goes to the final container gap.
        seedKeyPanelLayout.setVerticalGroup(
                seedKeyPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(seedKeyPanelLayout.createSequentialGroup()
                                .addComponent(enabledBox)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(seedKeyPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(dllField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(dllLabel))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(seedKeyPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(functionNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(functionNameLabel))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(seedKeyPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(functionTypeLabel)
                                        .addComponent(functionTypeBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        dllUploadPanel.setBorder(BorderFactory.createTitledBorder(BUNDLE.getString("SeedKeyPanel.dllUploadPanel.border.title"))); // NOI18N
        dllUploadPanel.setToolTipText(BUNDLE.getString("SeedKeyPanel.dllUploadPanel.toolTipText")); // NOI18N

        localPathField.setText(BUNDLE.getString("SeedKeyPanel.localPathField.text")); // NOI18N
        localPathField.setName(BUNDLE.getString("SeedKeyPanel.localPathField.name")); // NOI18N

        localPathLabel.setText(BUNDLE.getString("SeedKeyPanel.localPathLabel.text")); // NOI18N

        browseDllButton.setText(BUNDLE.getString("SeedKeyPanel.browseDllButton.text")); // NOI18N
        // Disabled at start like dllField; only setFormEnabled enables it in this class.
        browseDllButton.setEnabled(false);

        uploadButton.setText(BUNDLE.getString("SeedKeyPanel.uploadButton.text")); // NOI18N
        uploadButton.setToolTipText(BUNDLE.getString("SeedKeyPanel.uploadButton.toolTipText")); // NOI18N

        final GroupLayout dllUploadPanelLayout = new GroupLayout(dllUploadPanel);
        dllUploadPanel.setLayout(dllUploadPanelLayout);
        // Row one holds the label, the path field (prefers 369 pixels and can grow) and the browse
        // button. Row two holds the upload button, followed by a gap with a minimum of 0 that
        // takes the remaining width and keeps the button at the left.
        dllUploadPanelLayout.setHorizontalGroup(
                dllUploadPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(dllUploadPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(dllUploadPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(dllUploadPanelLayout.createSequentialGroup()
                                                .addComponent(localPathLabel)
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addComponent(localPathField, GroupLayout.DEFAULT_SIZE, 369, Short.MAX_VALUE)
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addComponent(browseDllButton))
                                        .addGroup(dllUploadPanelLayout.createSequentialGroup()
                                                .addComponent(uploadButton)
                                                .addGap(0, 0, Short.MAX_VALUE)))
                                .addContainerGap()));
        // A stretchable gap between the path row and the upload button, plus a fixed 52-pixel gap
        // below the button, fill the section's height.
        dllUploadPanelLayout.setVerticalGroup(
                dllUploadPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(dllUploadPanelLayout.createSequentialGroup()
                                .addGroup(dllUploadPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(localPathField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(localPathLabel)
                                        .addComponent(browseDllButton))
                                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(uploadButton)
                                .addGap(52, 52, 52)));

        final GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Both sections stretch across the full width between the container gaps.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(seedKeyPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(dllUploadPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addContainerGap()));
        // The seed key section keeps its preferred height. The upload section is fixed at 76
        // pixels because its minimum and maximum are both its preferred size. Leftover height goes
        // to the bottom container gap, so a taller window stretches neither section.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(seedKeyPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(dllUploadPanel, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
    }

    /**
     * Switches the library, function name, function type and local path rows, plus the browse
     * button, all at once. The enable checkbox and the upload button are left unchanged.
     */
    public void setFormEnabled(boolean enabled) {
        this.dllField.setEnabled(enabled);
        this.dllLabel.setEnabled(enabled);
        this.functionNameField.setEnabled(enabled);
        this.functionNameLabel.setEnabled(enabled);
        this.browseDllButton.setEnabled(enabled);
        this.functionTypeLabel.setEnabled(enabled);
        this.functionTypeBox.setEnabled(enabled);
        this.localPathField.setEnabled(enabled);
        this.localPathLabel.setEnabled(enabled);
        // In Swing, setEnabled on a container does not carry over to its children, so each child
        // of the upload section is also set on its own above.
        this.dllUploadPanel.setEnabled(enabled);
    }

    //<editor-fold defaultstate="collapsed" desc="Getter-Methods">
    public JButton getBrowseDllButton() {
        return browseDllButton;
    }

    public JTextField getDllField() {
        return dllField;
    }

    public JCheckBox getEnabledBox() {
        return enabledBox;
    }

    public JTextField getFunctionNameField() {
        return functionNameField;
    }

    public JComboBox getFunctionTypeBox() {
        // Returned as a raw JComboBox, matching the field's declaration.
        return functionTypeBox;
    }

    public JLabel getLocalPathLabel() {
        return localPathLabel;
    }

    public JTextField getLocalPathField() {
        return localPathField;
    }

    //</editor-fold>

    public ValidationGroup getValidationGroup() {
        // SeedKeyPresenter runs validation and adds validation UIs through this group.
        return validationPanel.getValidationGroup();
    }

    public JButton getUploadButton() {
        return uploadButton;
    }

    /**
     * Hides or shows the whole upload section, buttons included, without changing any enabled
     * state.
     */
    public void setUploadPanelVisible(boolean visible) {
        dllUploadPanel.setVisible(visible);
    }

    /**
     * Reports the component's own visibility flag. This can be true before the panel is on screen,
     * because isVisible does not look at the parent chain.
     */
    public boolean isUploadPanelVisible() {
        return dllUploadPanel.isVisible();
    }

}
