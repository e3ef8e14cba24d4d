/*
 * A Swing form for disk usage notifications. It has an active check box above two rows, one for
 * the warning threshold and one for the error threshold, each made of a label, a short numeric
 * text field and a trailing label, all inside a titled inner panel. All texts come from this
 * package's resource bundle. The builder reaches the controls through the getters to attach
 * bindings and validators. A binding calls setActiveEnabled with the configuration's active flag,
 * which greys out the threshold rows but leaves the check box usable.
 */
package de.braveto.bpng.client.log.notifications.ui;

import de.braveto.bpng.client.app.ui.ValidatorTextField;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

import org.openide.util.NbBundle;

public class DiskUsageNotificationPanel extends javax.swing.JPanel {

    /**
     * Mirrors the bound active flag and is written only through setActiveEnabled. It starts false,
     * but the constructor does not apply it, so all components stay enabled until setActiveEnabled
     * first runs.
     */
    private boolean activeEnabled;
    private javax.swing.JCheckBox activeCheckBox;
    private javax.swing.JLabel diskUsageErrorLevelLabel1;
    private javax.swing.JLabel diskUsageErrorLevelLabel2;
    /**
     * Declared as JTextField but holds a ValidatorTextField created in initComponents.
     */
    private javax.swing.JTextField diskUsageErrorLevelThreshold;
    private javax.swing.JPanel diskUsageNotificationConfigPanel;
    private javax.swing.JLabel diskUsageWarningLevelLabel1;
    private javax.swing.JLabel diskUsageWarningLevelLabel2;
    private javax.swing.JTextField diskUsageWarningLevelThreshold;

    /** Creates new form DiskUsageNotificationPanel */
    public DiskUsageNotificationPanel() {
        initComponents();
    }

    /**
     * Creates every component, sets its texts from the bundle, lays out the rows inside the titled
     * panel and then places that panel in this one. The getters return null until this has run.
     */
    private void initComponents() {
        diskUsageNotificationConfigPanel = new javax.swing.JPanel();
        diskUsageWarningLevelLabel1 = new javax.swing.JLabel();
        // Both threshold fields are ValidatorTextField instances of type NUMBERS_ONLY rather than
        // plain text fields, but the getters hand them out as JTextField.
        diskUsageWarningLevelThreshold = new ValidatorTextField(3, ValidatorTextField.ValidatorType.NUMBERS_ONLY);
        diskUsageWarningLevelLabel2 = new javax.swing.JLabel();
        diskUsageErrorLevelLabel1 = new javax.swing.JLabel();
        diskUsageErrorLevelThreshold = new ValidatorTextField(3, ValidatorTextField.ValidatorType.NUMBERS_ONLY);
        diskUsageErrorLevelLabel2 = new javax.swing.JLabel();
        activeCheckBox = new javax.swing.JCheckBox();

        // The titled border goes on the inner panel, so its title frames the check box and both
        // rows.
        diskUsageNotificationConfigPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(NbBundle.getMessage(
                DiskUsageNotificationPanel.class, "DiskUsageNotificationPanel.diskUsageNotificationConfigPanel.border.title")));

        // Mnemonics.setLocalizedText treats an ampersand in the bundle text as the mnemonic
        // marker: it sets the mnemonic and shows the text without the ampersand.
        org.openide.awt.Mnemonics.setLocalizedText(
                diskUsageWarningLevelLabel1,
                NbBundle.getMessage(DiskUsageNotificationPanel.class, "DiskUsageNotificationPanel.diskUsageWarningLevelLabel1.text"));

        // The bundle supplies a starting text, which the configured warning level replaces once
        // the bindings are bound.
        diskUsageWarningLevelThreshold.setText(NbBundle.getMessage(DiskUsageNotificationPanel.class, "DiskUsageNotificationPanel.diskUsageWarningLevelThreshold.text"));
        // setName gives the component a name, separate from its visible text, also taken from the
        // bundle.
        diskUsageWarningLevelThreshold.setName(NbBundle.getMessage(DiskUsageNotificationPanel.class, "DiskUsageNotificationPanel.diskUsageWarningLevelThreshold.name"));

        org.openide.awt.Mnemonics.setLocalizedText(
                diskUsageWarningLevelLabel2,
                NbBundle.getMessage(DiskUsageNotificationPanel.class, "DiskUsageNotificationPanel.diskUsageWarningLevelLabel2.text"));

        org.openide.awt.Mnemonics.setLocalizedText(
                diskUsageErrorLevelLabel1,
                NbBundle.getMessage(DiskUsageNotificationPanel.class, "DiskUsageNotificationPanel.diskUsageErrorLevelLabel1.text"));

        // Set up the same way as the warning field, using the error level keys.
        diskUsageErrorLevelThreshold.setText(NbBundle.getMessage(DiskUsageNotificationPanel.class, "DiskUsageNotificationPanel.diskUsageErrorLevelThreshold.text"));
        diskUsageErrorLevelThreshold.setName(NbBundle.getMessage(DiskUsageNotificationPanel.class, "DiskUsageNotificationPanel.diskUsageErrorLevelThreshold.name"));

        org.openide.awt.Mnemonics.setLocalizedText(
                diskUsageErrorLevelLabel2,
                NbBundle.getMessage(DiskUsageNotificationPanel.class, "DiskUsageNotificationPanel.diskUsageErrorLevelLabel2.text"));

        org.openide.awt.Mnemonics.setLocalizedText(
                activeCheckBox,
                NbBundle.getMessage(DiskUsageNotificationPanel.class, "DiskUsageNotificationPanel.activeCheckBox.text"));

        // Inner layout, horizontal axis: after a container gap, a left-aligned column holds the
        // warning row, the error row and the check box. A trailing gap that can grow to
        // Short.MAX_VALUE takes all extra width, so the rows keep their preferred widths.
        final javax.swing.GroupLayout diskUsageNotificationConfigPanelLayout =
                new javax.swing.GroupLayout(diskUsageNotificationConfigPanel);
        diskUsageNotificationConfigPanel.setLayout(diskUsageNotificationConfigPanelLayout);
        // Both text fields use PREFERRED_SIZE, 43, PREFERRED_SIZE, which fixes them at 43 pixels
        // wide. The warning row separates label and field with the look and feel's related gap,
        // while the error row uses a fixed 18-pixel gap, so the two fields need not line up.
        diskUsageNotificationConfigPanelLayout.setHorizontalGroup(
                diskUsageNotificationConfigPanelLayout
                        .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(
                                diskUsageNotificationConfigPanelLayout
                                        .createSequentialGroup()
                                        .addContainerGap()
                                        .addGroup(
                                                diskUsageNotificationConfigPanelLayout
                                                        .createParallelGroup(
                                                                javax.swing.GroupLayout.Alignment.LEADING)
                                                        .addGroup(
                                                                diskUsageNotificationConfigPanelLayout
                                                                        .createSequentialGroup()
                                                                        .addComponent(diskUsageWarningLevelLabel1)
                                                                        .addPreferredGap(
                                                                                javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                                        .addComponent(
                                                                                diskUsageWarningLevelThreshold,
                                                                                javax.swing.GroupLayout.PREFERRED_SIZE,
                                                                                43,
                                                                                javax.swing.GroupLayout.PREFERRED_SIZE)
                                                                        .addPreferredGap(
                                                                                javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                                        .addComponent(diskUsageWarningLevelLabel2))
                                                        .addGroup(
                                                                diskUsageNotificationConfigPanelLayout
                                                                        .createSequentialGroup()
                                                                        .addComponent(diskUsageErrorLevelLabel1)
                                                                        .addGap(18, 18, 18)
                                                                        .addComponent(
                                                                                diskUsageErrorLevelThreshold,
                                                                                javax.swing.GroupLayout.PREFERRED_SIZE,
                                                                                43,
                                                                                javax.swing.GroupLayout.PREFERRED_SIZE)
                                                                        .addPreferredGap(
                                                                                javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                                        .addComponent(diskUsageErrorLevelLabel2))
                                                        .addComponent(activeCheckBox))
                                        .addContainerGap(
                                                javax.swing.GroupLayout.DEFAULT_SIZE,
                                                Short.MAX_VALUE)));
        // Vertical axis: the check box comes first, then the warning row, then the error row. Each
        // row is aligned on the text baseline with related gaps between rows. The closing gap can
        // stretch to Short.MAX_VALUE, so extra height collects below the rows instead of spreading
        // them apart.
        diskUsageNotificationConfigPanelLayout.setVerticalGroup(diskUsageNotificationConfigPanelLayout
                .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(
                        diskUsageNotificationConfigPanelLayout
                                .createSequentialGroup()
                                .addComponent(activeCheckBox)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(
                                        diskUsageNotificationConfigPanelLayout
                                                .createParallelGroup(
                                                        javax.swing.GroupLayout.Alignment.BASELINE)
                                                .addComponent(diskUsageWarningLevelLabel1)
                                                .addComponent(
                                                        diskUsageWarningLevelThreshold,
                                                        javax.swing.GroupLayout.PREFERRED_SIZE,
                                                        javax.swing.GroupLayout.DEFAULT_SIZE,
                                                        javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addComponent(diskUsageWarningLevelLabel2))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(
                                        diskUsageNotificationConfigPanelLayout
                                                .createParallelGroup(
                                                        javax.swing.GroupLayout.Alignment.BASELINE)
                                                .addComponent(diskUsageErrorLevelLabel1)
                                                .addComponent(
                                                        diskUsageErrorLevelThreshold,
                                                        javax.swing.GroupLayout.PREFERRED_SIZE,
                                                        javax.swing.GroupLayout.DEFAULT_SIZE,
                                                        javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addComponent(diskUsageErrorLevelLabel2))
                                .addContainerGap(
                                        javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        // The outer layout for this panel has one child, the titled inner panel.
        final javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // DEFAULT_SIZE, DEFAULT_SIZE, Short.MAX_VALUE lets the inner panel grow to the full width,
        // and the zero gap leaves no margin after it.
        layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(
                        layout.createSequentialGroup()
                                .addComponent(
                                        diskUsageNotificationConfigPanel,
                                        javax.swing.GroupLayout.DEFAULT_SIZE,
                                        javax.swing.GroupLayout.DEFAULT_SIZE,
                                        Short.MAX_VALUE)
                                .addGap(0, 0, 0)));
        // The vertical axis repeats this, so the inner panel also fills the full height.
        layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(
                        layout.createSequentialGroup()
                                .addComponent(
                                        diskUsageNotificationConfigPanel,
                                        javax.swing.GroupLayout.DEFAULT_SIZE,
                                        javax.swing.GroupLayout.DEFAULT_SIZE,
                                        Short.MAX_VALUE)
                                .addGap(0, 0, 0)));
    }

    /**
     * The getters return the live components themselves. The builder binds them to the
     * configuration and attaches validators to the two fields.
     */
    public JTextField getDiskUsageErrorLevelThreshold() {
        return diskUsageErrorLevelThreshold;
    }

    public JTextField getDiskUsageWarningLevelThreshold() {
        return diskUsageWarningLevelThreshold;
    }

    public JCheckBox getActiveCheckBox() {
        return activeCheckBox;
    }

    /**
     * The check box stays enabled at all times, since it is the control that turns the rows back
     * on. The two labels and the field of each threshold row follow activeEnabled.
     */
    private void updateEnableState() {
        activeCheckBox.setEnabled(true);

        diskUsageErrorLevelLabel1.setEnabled(activeEnabled);
        diskUsageErrorLevelLabel2.setEnabled(activeEnabled);
        diskUsageErrorLevelThreshold.setEnabled(activeEnabled);

        diskUsageWarningLevelLabel1.setEnabled(activeEnabled);
        diskUsageWarningLevelLabel2.setEnabled(activeEnabled);
        diskUsageWarningLevelThreshold.setEnabled(activeEnabled);
    }

    /**
     * Stores the flag and applies it at once. The enable binding in
     * DiskUsageNotificationPanelBindings calls this through the bean property activeEnabled,
     * passing the active value of the configuration with the lowest package id. When active turns
     * false, both threshold rows are disabled.
     */
    public void setActiveEnabled(boolean activeEnabled) {
        this.activeEnabled = activeEnabled;
        updateEnableState();
    }
}
