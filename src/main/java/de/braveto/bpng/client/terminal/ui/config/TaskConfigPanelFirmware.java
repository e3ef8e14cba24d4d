/*
 * Edits the settings of a firmware-update terminal task: an active flag, one firmware file path
 * for the BP2 device group and one for the mini group, and a force-components flag.
 * updatePanelFromProperties copies FWUpdateTaskProperties into the Swing controls, and
 * updatePropertiesFromPanel writes them back. Each row is switched on by its own checkbox, and the
 * whole panel by the active checkbox. Validity is checked in two places: a ValidationGroup that
 * attaches file and packet-name validators to the path fields, and three fatal items appended to
 * the shared TerminalGroupValidator. fireOnValidStateChange marks the options as changed and fires
 * "PropPerformValidation" whenever one of the cached validity results flips.
 */
package de.braveto.bpng.client.terminal.ui.config;

import de.braveto.bpng.client.app.ui.Dialoger;
import de.braveto.bpng.client.app.util.BPDeviceType;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.FirmwarePacketType;
import de.braveto.bpng.client.terminal.tasks.FWUpdateTaskProperties;
import de.braveto.bpng.client.terminal.tasks.TerminalTask;
import de.braveto.bpng.client.terminal.tasks.TerminalTaskProperties;
import de.braveto.bpng.client.terminal.ui.AbstractValidator;
import de.braveto.bpng.client.ui.FWPacketNameValidator;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JFileChooser;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.builtin.stringvalidation.StringValidators;
import org.netbeans.validation.api.ui.ValidationGroup;
import org.netbeans.validation.api.ui.swing.ValidationPanel;
import org.openide.util.NbBundle;

/**
 * Firmware update panel
 */
public class TaskConfigPanelFirmware extends TaskConfigPanelBase {

    /**
     * Task settings this panel reads and writes; the panel also registers itself as a
     * property-change listener on them.
     */
    private FWUpdateTaskProperties properties;
    /**
     * Last isValidFWPath result seen by fireOnValidStateChange, kept so a validation event is
     * fired only when the result changes.
     */
    private boolean validFWPath;
    /**
     * Last isActiveStateValid result seen by fireOnValidStateChange; it starts false because the
     * constructor does not seed it.
     */
    private boolean validActiveState;
    /**
     * Last isFWPaketTypeValid result seen by fireOnValidStateChange; it starts false and is not
     * seeded.
     */
    private boolean fwPaketTypeValid;
    private ValidationGroup validationGroup;
    private TerminalGroupValidator terminalGroupValidator;
    /**
     * Packet-name validators, each registered with the ValidationGroup and also called directly by
     * isFWPaketTypeValid for the matching path field.
     */
    private FWPacketNameValidator miniValidator;
    private FWPacketNameValidator bp2Validator;

    /**
     * Leaves properties, components and validators unset, while updatePanelFromProperties and the
     * validity checks dereference them, so only the two-argument constructor prepares a usable
     * panel.
     */
    public TaskConfigPanelFirmware() {
    }

    /**
     * Constructor
     *
     * @param prop the properties to work on
     * @param groupValidator the validator to use
     */
    public TaskConfigPanelFirmware(FWUpdateTaskProperties prop, TerminalGroupValidator groupValidator) {
        // The properties must be assigned before updatePanelFromProperties reads them, and
        // initComponents must build the controls before they are filled in.
        this.properties = prop;
        this.terminalGroupValidator = groupValidator;
        this.properties.addPropertyChangeListener(this);
        initComponents();
        updatePanelFromProperties();

        //create the ValidationGroup
        validationGroup = (new ValidationPanel()).getValidationGroup();
        // Each path field gets two validators: this file-existence check and, below, a packet-name
        // validator for its device group.
        validationGroup.add(bp2FirmwarePathTextField, StringValidators.FILE_MUST_BE_FILE);
        validationGroup.add(miniFirmwarePathTextField, StringValidators.FILE_MUST_BE_FILE);

        bp2Validator = new FWPacketNameValidator(FirmwarePacketType.BLUE_PIRAT2_PACKET);
        validationGroup.add(bp2FirmwarePathTextField, bp2Validator);

        miniValidator = new FWPacketNameValidator(FirmwarePacketType.BLUE_PIRAT_MINI_PACKET);
        validationGroup.add(miniFirmwarePathTextField, miniValidator);

        // Fails when the task is active but neither device checkbox is selected, as computed by
        // isActiveStateValid.
        terminalGroupValidator.appendValidationItem(new AbstractValidator(Severity.FATAL,
                NbBundle.getMessage(
                        TaskConfigPanelFirmware.class, "TaskConfigPanelFirmware.noFWPathActivated")) {
            @Override
            public boolean isValid() {
                return isActiveStateValid();
            }
        });

        // Reports an invalid path only while the task is active. isValidFWPath itself already
        // treats an unchecked device row as valid.
        terminalGroupValidator.appendValidationItem(new AbstractValidator(Severity.FATAL,
                NbBundle.getMessage(
                        TaskConfigPanelFirmware.class, "TaskConfigPanelFirmware.invalidFWPath")) {
            @Override
            public boolean isValid() {
                return !activeCheckBoxBase.isSelected() || isValidFWPath();
            }
        });

        // Packet-type errors also count only while active. isFWPaketTypeValid skips the packet
        // check when any selected path is invalid, so a missing file is reported once, by the path
        // item.
        terminalGroupValidator.appendValidationItem(new AbstractValidator(Severity.FATAL,
                NbBundle.getMessage(
                        TaskConfigPanelFirmware.class, "TaskConfigPanelFirmware.invalidFWPacket")) {
            @Override
            public boolean isValid() {
                return !activeCheckBoxBase.isSelected() || isFWPaketTypeValid();
            }
        });

        // Only the path flag is seeded from the current controls. validActiveState and
        // fwPaketTypeValid stay false, so the first fireOnValidStateChange in which the active
        // state is valid fires a validation event.
        validFWPath = isValidFWPath();
    }

    private void initComponents() {

        bp2FirmwarePathTextField = new javax.swing.JTextField();
        bp2FirmwareDirBrowseButton = new javax.swing.JButton();
        // The active checkbox is the base-class component itself, so activeCheckBox and
        // activeCheckBoxBase are two names for one control. enableComponents reads the first, and
        // the validators and property copy read the second.
        activeCheckBox = activeCheckBoxBase;
        firmwareDescLabel = new javax.swing.JLabel();
        miniFirmwarePathTextField = new javax.swing.JTextField();
        miniFirmwareDirBrowseButton = new javax.swing.JButton();
        bp2CheckBox = new javax.swing.JCheckBox();
        miniCheckBox = new javax.swing.JCheckBox();
        jLabel1 = new javax.swing.JLabel();
        forceCheckBox = new javax.swing.JCheckBox();

        // The border title is the firmware-update task type name, taken from the tasks bundle.
        setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getBundle("de/braveto/bpng/client/terminal/tasks/Bundle").getString("TerminalTask.Type.TTT_FWUPDATE")));

        bp2FirmwarePathTextField.setText(org.openide.util.NbBundle.getMessage(TaskConfigPanelFirmware.class, "TaskConfigPanelFirmware.bp2FirmwarePathTextField.text")); // NOI18N
        // The preferred width of 6 is only a starting value; the horizontal layout lets the field
        // grow up to Short.MAX_VALUE to fill the row.
        bp2FirmwarePathTextField.setPreferredSize(new java.awt.Dimension(6, 24));
        // Every key release re-runs fireOnValidStateChange, so validation follows the text as it
        // is typed.
        bp2FirmwarePathTextField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                bp2FirmwarePathTextFieldKeyReleased(evt);
            }
        });

        bp2FirmwareDirBrowseButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/de/braveto/bpng/client/images/folder.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(bp2FirmwareDirBrowseButton, org.openide.util.NbBundle.getMessage(TaskConfigPanelFirmware.class, "TaskConfigPanelFirmware.bp2FirmwareDirBrowseButton.text")); // NOI18N
        bp2FirmwareDirBrowseButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        // The browse button is fixed at 24x24 so it matches the 24-pixel height of the path field
        // beside it.
        bp2FirmwareDirBrowseButton.setMaximumSize(new java.awt.Dimension(24, 24));
        bp2FirmwareDirBrowseButton.setMinimumSize(new java.awt.Dimension(24, 24));
        bp2FirmwareDirBrowseButton.setPreferredSize(new java.awt.Dimension(24, 24));
        bp2FirmwareDirBrowseButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bp2FirmwareDirBrowseButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(activeCheckBox, org.openide.util.NbBundle.getMessage(TaskConfigPanelFirmware.class, "TaskConfigPanelBase.activeCheckBox.text")); // NOI18N
        // Toggling the active box only changes which controls are enabled; this handler fires no
        // validation event.
        activeCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                activeCheckBoxActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(firmwareDescLabel, org.openide.util.NbBundle.getMessage(TaskConfigPanelFirmware.class, "TaskConfigPanelFirmware.firmwareDescLabel.text")); // NOI18N
        firmwareDescLabel.setMaximumSize(new java.awt.Dimension(310, 14));

        miniFirmwarePathTextField.setText(org.openide.util.NbBundle.getMessage(TaskConfigPanelFirmware.class, "TaskConfigPanelFirmware.miniFirmwarePathTextField.text")); // NOI18N
        miniFirmwarePathTextField.setPreferredSize(new java.awt.Dimension(6, 24));
        miniFirmwarePathTextField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                miniFirmwarePathTextFieldKeyReleased(evt);
            }
        });

        miniFirmwareDirBrowseButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/de/braveto/bpng/client/images/folder.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(miniFirmwareDirBrowseButton, org.openide.util.NbBundle.getMessage(TaskConfigPanelFirmware.class, "TaskConfigPanelFirmware.miniFirmwareDirBrowseButton.text")); // NOI18N
        miniFirmwareDirBrowseButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        miniFirmwareDirBrowseButton.setMaximumSize(new java.awt.Dimension(24, 24));
        miniFirmwareDirBrowseButton.setMinimumSize(new java.awt.Dimension(24, 24));
        miniFirmwareDirBrowseButton.setPreferredSize(new java.awt.Dimension(24, 24));
        miniFirmwareDirBrowseButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                miniFirmwareDirBrowseButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(bp2CheckBox, org.openide.util.NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/config/Bundle").getString("TaskConfigPanelFirmware.bp2CheckBox.text")); // NOI18N
        bp2CheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bp2CheckBoxActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(miniCheckBox, org.openide.util.NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/config/Bundle").getString("TaskConfigPanelFirmware.miniCheckBox.text")); // NOI18N
        miniCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                miniCheckBoxActionPerformed(evt);
            }
        });

        // Font style 2 is Font.ITALIC, at 11 points.
        jLabel1.setFont(new java.awt.Font("Tahoma", 2, 11)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(jLabel1, org.openide.util.NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/config/Bundle").getString("TaskConfigPanelFirmware.jLabel1.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(forceCheckBox, org.openide.util.NbBundle.getMessage(TaskConfigPanelFirmware.class, "TaskConfigPanelFirmware.forceCheckBox.text")); // NOI18N
        forceCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                forceCheckBoxActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, the two device checkboxes share a column to the left of their stretchable
        // path fields, each with its browse button at the right. The force checkbox is indented by
        // 10 pixels, and the labels span the full width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addComponent(forceCheckBox)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                        .addContainerGap())
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(activeCheckBox)
                        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(firmwareDescLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 402, Short.MAX_VALUE)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(miniCheckBox, javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(bp2CheckBox, javax.swing.GroupLayout.Alignment.LEADING))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(bp2FirmwarePathTextField, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(bp2FirmwareDirBrowseButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(miniFirmwarePathTextField, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(miniFirmwareDirBrowseButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                        .addGap(5, 5, 5))))
        );
        // Vertically, from top to bottom: the active box, the BP2 row, the mini row, the hint
        // label, the force box, and the description label at a fixed 53-pixel height.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(activeCheckBox)
                .addGap(13, 13, 13)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(bp2FirmwareDirBrowseButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(bp2FirmwarePathTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(bp2CheckBox)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(miniFirmwareDirBrowseButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(miniFirmwarePathTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(miniCheckBox)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(forceCheckBox)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(firmwareDescLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 53, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(21, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Reopens the chooser until a path is accepted or the dialog is cancelled, then puts the path
     * into the BP2 field.
     */
    private void bp2FirmwareDirBrowseButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_bp2FirmwareDirBrowseButtonActionPerformed

        // The chooser starts from whatever the field currently holds.
        JFileChooser pathChooser = new JFileChooser(bp2FirmwarePathTextField.getText());
        pathChooser.setDialogTitle(
                NbBundle.getMessage(TaskConfigPanelFirmware.class, "TaskConfigPanelFirmware.JFileChooser.DialogTitle.text"));

        String newTarget = "";

        while (newTarget.isEmpty()) {

            pathChooser.setApproveButtonText(
                    NbBundle.getMessage(
                    TaskConfigPanelFirmware.class, "FileChooser.acceptButton.text"));
            // Passes a preference key and the current field text along with the chooser. The
            // returned code is compared against JFileChooser result constants.
            int ret = Dialoger.showFileChooserWithPrefStorage(
                    pathChooser, "TerminalSettingsFWPathBP2", bp2FirmwarePathTextField.getText(), JFileChooser.FILES_ONLY, this);
            // A cancel, or -1 (the JFileChooser ERROR_OPTION value), leaves the field unchanged
            // and fires no validation.
            if (ret == JFileChooser.CANCEL_OPTION || ret == -1) {
                return;
            }

            newTarget = pathChooser.getSelectedFile().getPath();
            // A path rejected by CommonFunctions.isInvalidNetworkPath is cleared, so the while
            // loop shows the chooser again.
            if (CommonFunctions.isInvalidNetworkPath(newTarget)) {
                newTarget = "";
            }
        }

        bp2FirmwarePathTextField.setText(newTarget);
        // setText raises no key events, so revalidation is triggered explicitly.
        fireOnValidStateChange();
    }//GEN-LAST:event_bp2FirmwareDirBrowseButtonActionPerformed

    private void activeCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_activeCheckBoxActionPerformed
        enableComponents();
    }//GEN-LAST:event_activeCheckBoxActionPerformed

    private void bp2FirmwarePathTextFieldKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_bp2FirmwarePathTextFieldKeyReleased
        fireOnValidStateChange();
    }//GEN-LAST:event_bp2FirmwarePathTextFieldKeyReleased

    private void miniFirmwarePathTextFieldKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_miniFirmwarePathTextFieldKeyReleased
        fireOnValidStateChange();
    }//GEN-LAST:event_miniFirmwarePathTextFieldKeyReleased

    /**
     * Does the same as the BP2 browse handler, but for the mini field and under its own preference
     * key.
     */
    private void miniFirmwareDirBrowseButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_miniFirmwareDirBrowseButtonActionPerformed
        JFileChooser pathChooser = new JFileChooser(miniFirmwarePathTextField.getText());
        pathChooser.setDialogTitle(
                NbBundle.getMessage(TaskConfigPanelFirmware.class, "TaskConfigPanelFirmware.JFileChooser.DialogTitle.text"));

        String newTarget = "";

        while (newTarget.isEmpty()) {

            pathChooser.setApproveButtonText(
                    NbBundle.getMessage(
                    TaskConfigPanelFirmware.class, "FileChooser.acceptButton.text"));
            int ret = Dialoger.showFileChooserWithPrefStorage(
                    pathChooser, "TerminalSettingsFWPathBPMimi", miniFirmwarePathTextField.getText(), JFileChooser.FILES_ONLY, this);

            // A cancel, or the -1 error code, returns without touching the field.
            if (ret == JFileChooser.CANCEL_OPTION || ret == -1) {
                return;
            }

            newTarget = pathChooser.getSelectedFile().getPath();
            // A rejected network path is cleared, which makes the loop ask again.
            if (CommonFunctions.isInvalidNetworkPath(newTarget)) {
                newTarget = "";
            }
        }

        miniFirmwarePathTextField.setText(newTarget);

        fireOnValidStateChange();
    }//GEN-LAST:event_miniFirmwareDirBrowseButtonActionPerformed

    /**
     * Only this row's field and button follow the checkbox here. The checkbox itself is disabled
     * while the task is inactive, so this cannot enable the row behind an inactive task.
     */
    private void bp2CheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_bp2CheckBoxActionPerformed
        bp2FirmwarePathTextField.setEnabled(bp2CheckBox.isSelected());
        bp2FirmwareDirBrowseButton.setEnabled(bp2CheckBox.isSelected());
        fireOnValidStateChange();
    }//GEN-LAST:event_bp2CheckBoxActionPerformed

    private void miniCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_miniCheckBoxActionPerformed
        miniFirmwarePathTextField.setEnabled(miniCheckBox.isSelected());
        miniFirmwareDirBrowseButton.setEnabled(miniCheckBox.isSelected());
        fireOnValidStateChange();
    }//GEN-LAST:event_miniCheckBoxActionPerformed

    /**
     * The force flag does not affect validity, so it only marks the options as changed.
     */
    private void forceCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_forceCheckBoxActionPerformed
        TerminalOptionsPanelController.getChangeHandler().changed();
    }//GEN-LAST:event_forceCheckBoxActionPerformed

    @Override
    TerminalTask.Type getTaskType() {
        return TerminalTask.Type.TTT_FWUPDATE;
    }

    @Override
    public void updatePanelFromProperties() {

        // Sets the active box first, so the final enableComponents call can override the per-row
        // enabling done below.
        activeCheckBoxBase.setSelected(properties.isActive());

        Map<BPDeviceType, String> fwMap = properties.getFwMap();
        Iterator<BPDeviceType> iter = fwMap.keySet().iterator();

        // Both rows are reset first, so a device group with no map entry shows as unchecked with
        // an empty path.
        bp2FirmwarePathTextField.setEnabled(false);
        bp2CheckBox.setSelected(false);
        bp2FirmwarePathTextField.setText("");

        miniFirmwarePathTextField.setEnabled(false);
        miniCheckBox.setSelected(false);
        miniFirmwarePathTextField.setText("");
        while (iter.hasNext()) {
            BPDeviceType type = iter.next();
            // Every key for which isBluePirat2 is true writes to the single BP2 row, so the last
            // one iterated wins. updatePropertiesFromPanel stores the same path under BP_2_V1X and
            // BP_2_V2X.
            if (type.isBluePirat2()) {
                String path = fwMap.get(type);
                // An empty path leaves the row unchecked and disabled. A non-empty one checks and
                // enables it.
                bp2CheckBox.setSelected(!path.isEmpty());
                bp2FirmwarePathTextField.setEnabled(!path.isEmpty());
                bp2FirmwarePathTextField.setText(path);
            } else if (type.equals(BPDeviceType.BP_MINI)) {
                String path = fwMap.get(type);
                miniCheckBox.setSelected(!path.isEmpty());
                miniFirmwarePathTextField.setEnabled(!path.isEmpty());
                miniFirmwarePathTextField.setText(path);
            }
        }

        // enableComponents runs last, so an inactive task disables both rows even if their paths
        // loaded as selected.
        forceCheckBox.setSelected(properties.isForceComponentsUpdate());
        enableComponents();
    }

    @Override
    public void updatePropertiesFromPanel() {

        // Builds a fresh map each time, so an unchecked row contributes no entries, which
        // updatePanelFromProperties later shows as unchecked. Example: BP2 checked with path p and
        // mini unchecked gives {BP_2_V1X: p, BP_2_V2X: p}.
        properties.setActive(activeCheckBoxBase.isSelected());

        Map<BPDeviceType, String> fwMap = new HashMap<>();
        if (bp2CheckBox.isSelected()) {
            fwMap.put(BPDeviceType.BP_2_V1X, bp2FirmwarePathTextField.getText());
            fwMap.put(BPDeviceType.BP_2_V2X, bp2FirmwarePathTextField.getText());
        }
        // One mini path is written under four device types; the loader reads it back from BP_MINI
        // only.
        if (miniCheckBox.isSelected()) {
            fwMap.put(BPDeviceType.BP_MINI, miniFirmwarePathTextField.getText());
            fwMap.put(BPDeviceType.BP_REMOTE, miniFirmwarePathTextField.getText());
            fwMap.put(BPDeviceType.BP_TOUCH, miniFirmwarePathTextField.getText());
            fwMap.put(BPDeviceType.RC_TOUCH, miniFirmwarePathTextField.getText());
        }
        // The texts are stored as they are, even if empty or invalid; validity is handled
        // separately by the validators.
        properties.setFwMap(fwMap);
        properties.setForceComponentsUpdate(forceCheckBox.isSelected());
    }

    @Override
    public TerminalTaskProperties getProperties() {
        return properties;
    }

    /**
     * Applies a two-level rule: the active box gates everything, and each device checkbox
     * additionally gates its own field and button.
     */
    private void enableComponents() {

        boolean enabled = activeCheckBox.isSelected();

        bp2CheckBox.setEnabled(enabled);
        miniCheckBox.setEnabled(enabled);

        // Example: active selected, BP2 checked and mini unchecked enables only the BP2 button and
        // field.
        bp2FirmwareDirBrowseButton.setEnabled(enabled && bp2CheckBox.isSelected());
        miniFirmwareDirBrowseButton.setEnabled(enabled && miniCheckBox.isSelected());

        bp2FirmwarePathTextField.setEnabled(enabled && bp2CheckBox.isSelected());
        miniFirmwarePathTextField.setEnabled(enabled && miniCheckBox.isSelected());

        forceCheckBox.setEnabled(enabled);
        // The hint label follows the active state. firmwareDescLabel is never disabled here.
        jLabel1.setEnabled(enabled);
    }

    /**
     * An unchecked row counts as valid. A checked row needs non-empty text that names an existing
     * regular file.
     */
    private boolean isValidFWPath() {
        File bp2File = new File(bp2FirmwarePathTextField.getText());
        File miniFile = new File(miniFirmwarePathTextField.getText());

        // Example: BP2 checked with empty text gives false, while mini unchecked gives true, so
        // the result is false.
        boolean bp2Valid = !bp2CheckBox.isSelected()
                || (!bp2FirmwarePathTextField.getText().isEmpty() && bp2File.isFile() && bp2File.exists());
        boolean miniValid = !miniCheckBox.isSelected()
                || (!miniFirmwarePathTextField.getText().isEmpty() && miniFile.isFile() && miniFile.exists());

        return bp2Valid && miniValid;
    }

    /**
     * Valid when the task is inactive, or when at least one device row is selected. Example:
     * active with both rows unchecked gives false.
     */
    private boolean isActiveStateValid() {
        boolean isActive = activeCheckBoxBase.isSelected();
        boolean bp2Active = bp2CheckBox.isSelected();
        boolean miniActive = miniCheckBox.isSelected();
        return !isActive || bp2Active || miniActive;
    }

    /**
     * Runs the packet-name validators directly, outside the ValidationGroup, and returns false on
     * the first row with any problem.
     */
    private boolean isFWPaketTypeValid() {
        // isValidFWPath checks both rows, so an invalid path in either row skips this row's packet
        // check and counts as passing here.
        if (bp2CheckBox.isSelected() && isValidFWPath()) {
            Problems problems = new Problems();
            // Each row gets a fresh Problems collector; the empty string is passed as the
            // component name.
            bp2Validator.validate(problems,
                    "", bp2FirmwarePathTextField.getText());
            if (!problems.allProblems().isEmpty()) {
                return false;
            }
        }

        if (miniCheckBox.isSelected() && isValidFWPath()) {
            Problems problems = new Problems();
            miniValidator.validate(problems,
                    "", miniFirmwarePathTextField.getText());
            if (!problems.allProblems().isEmpty()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Always marks the options as changed, then fires "PropPerformValidation" for each cached
     * result that differs from its freshly computed value.
     */
    private void fireOnValidStateChange() {
        TerminalOptionsPanelController.getChangeHandler().changed();

        boolean activeStateValid = isActiveStateValid();

        // When the active-state result flips, one event is fired and the method returns without
        // refreshing the path and packet flags. Those flags are compared on a later call.
        if (activeStateValid != validActiveState) {
            pcs.firePropertyChange("PropPerformValidation", null, null);
            validActiveState = activeStateValid;
            return;
        }
        // The path and packet checks are independent, so a single call can fire two events.
        boolean valid = isValidFWPath();
        if (valid != validFWPath) {
            pcs.firePropertyChange("PropPerformValidation", null, null);
            validFWPath = valid;
        }

        boolean paketTypeValid = isFWPaketTypeValid();
        if (paketTypeValid != fwPaketTypeValid) {
            pcs.firePropertyChange("PropPerformValidation", null, null);
            fwPaketTypeValid = paketTypeValid;
        }
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JCheckBox activeCheckBox;
    private javax.swing.JCheckBox bp2CheckBox;
    private javax.swing.JButton bp2FirmwareDirBrowseButton;
    private javax.swing.JTextField bp2FirmwarePathTextField;
    private javax.swing.JLabel firmwareDescLabel;
    private javax.swing.JCheckBox forceCheckBox;
    /**
     * An italic hint label placed between the device rows and the force checkbox.
     */
    private javax.swing.JLabel jLabel1;
    private javax.swing.JCheckBox miniCheckBox;
    private javax.swing.JButton miniFirmwareDirBrowseButton;
    private javax.swing.JTextField miniFirmwarePathTextField;
    // End of variables declaration//GEN-END:variables
}
