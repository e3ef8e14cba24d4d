/*
 * Builds the settings panel for the signal filter terminal task and keeps it in step with a
 * SignalFilterTaskProperties object. updatePanelFromProperties copies stored values into the
 * controls, and updatePropertiesFromPanel writes them back. Validation works on two levels. A
 * NetBeans ValidationGroup checks the two path fields. Three fatal items appended to the shared
 * TerminalGroupValidator report a problem while the task is active and a path is bad, or the
 * linked download task is off. Key releases and both browse dialogs end in fireOnValidStateChange,
 * which reports every edit and asks listeners to revalidate only when a path's validity flips.
 */
package de.braveto.bpng.client.terminal.ui.config;

import de.braveto.bpng.client.app.ui.Dialoger;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.HiddenFeatures;
import de.braveto.bpng.client.imageexplorer.OfflineDataNode;
import de.braveto.bpng.client.nativelib.TMFileTypes;
import de.braveto.bpng.client.terminal.tasks.SignalFilterTaskProperties;
import de.braveto.bpng.client.terminal.tasks.TerminalTask;
import de.braveto.bpng.client.terminal.tasks.TerminalTaskProperties;
import de.braveto.bpng.client.terminal.ui.AbstractValidator;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.HashSet;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.netbeans.validation.api.builtin.stringvalidation.StringValidators;
import org.netbeans.validation.api.ui.ValidationGroup;
import org.netbeans.validation.api.ui.swing.ValidationPanel;
import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

/**
 * Relies on activeCheckBoxBase and the property change support pcs, both inherited from the base
 * class hierarchy.
 */
public class TaskConfigPanelSignalFilter extends TaskConfigPanelBase {

    private SignalFilterTaskProperties properties;
    /**
     * Validity of the target directory as last seen by fireOnValidStateChange. It is compared with
     * a fresh result so that revalidation is requested only on a change.
     */
    private boolean validTargetPath;
    /**
     * Validity of the filter configuration path as last seen by fireOnValidStateChange, used the
     * same way as validTargetPath.
     */
    private boolean validFilterConfigPath;
    private ValidationGroup validationGroup;
    private TerminalGroupValidator terminalGroupValidator;
    /**
     * File types accepted for the filter configuration, filled in the constructor with DATA and
     * CONFIG. Both the inline group validator and isValidFilterConfig read this set.
     */
    private Set<TMFileTypes.FILETYPE> validFileTypes;
    /**
     * Download task panel consulted by the third group validator. It stays null until
     * setDownloadPanelReference is called, and while it is null that check passes.
     */
    private TaskConfigPanelDownload downloadConfigPanel;

    /**
     * Alias of the inherited activeCheckBoxBase, assigned in initComponents, so both names refer
     * to the same checkbox.
     */
    private JCheckBox activeCheckBox;
    private JCheckBox createLoggerNameSubDirCB;
    private JLabel descLabel;
    private JCheckBox fdaCheckbox;
    private JButton filterConfigBrowseButton;
    private JLabel filterConfigLabel;
    private JTextField filterConfigPathTextField;
    private JPanel jPanel1;
    private JButton targetDirBrowseButton;
    private JTextField targetDirTextField;
    private JLabel targetLabel;

    /**
     * Leaves properties, components and validators unset, so any method that touches them on such
     * an instance meets null fields.
     */
    public TaskConfigPanelSignalFilter() {}

    /** Creates a new instance of TaskConfigPanelSignalFilter */
    public TaskConfigPanelSignalFilter( SignalFilterTaskProperties prop, TerminalGroupValidator groupValidator) {
        this.properties = prop;
        // Registers this panel as a property change listener on the properties object it edits.
        this.properties.addPropertyChangeListener(this);

        this.terminalGroupValidator = groupValidator;

        // Components must exist before updatePanelFromProperties, enableComponents and the
        // validity checks below read them.
        initComponents();

        // Must be filled before isValidFilterConfig runs at the end of the constructor, because
        // that check reads this set.
        validFileTypes = new HashSet<>();
        validFileTypes.add(TMFileTypes.FILETYPE.DATA);
        validFileTypes.add(TMFileTypes.FILETYPE.CONFIG);

        downloadConfigPanel = null;

        // Calling setSelected on the active box fires no action event, so
        // activeCheckBoxActionPerformed does not run here. The enable state is therefore applied
        // explicitly on the next line.
        updatePanelFromProperties();
        enableComponents(activeCheckBox.isSelected());

        // The FDA option is shown only when the hidden feature switch reports it active. Its value
        // is still loaded and saved with the other properties while it is hidden.
        fdaCheckbox.setVisible(HiddenFeatures.getDefault().isFDAActive());

        // A ValidationPanel is created only to obtain its group. The group then attaches the
        // built-in directory and existence validators and one custom validator to the two text
        // fields.
        validationGroup = new ValidationPanel().getValidationGroup();
        validationGroup.add(targetDirTextField, StringValidators.FILE_MUST_BE_DIRECTORY);
        validationGroup.add(filterConfigPathTextField, StringValidators.FILE_MUST_EXIST);
        // Rejects a filter config path whose detected file type is not in validFileTypes, the same
        // test isValidFilterConfig applies before anything else.
        validationGroup.add(filterConfigPathTextField, new Validator<String>() {
            @Override
            public void validate(Problems problems, String compName, String path) {
                if (!validFileTypes.contains(OfflineDataNode.getFileTypeForFile(new File(path)))) {
                    problems.append(NbBundle.getMessage(TaskConfigPanelSignalFilter.class, "TaskConfigPanelSignalFilter.invalidFilterConfig"));
                }
            }

            public Class<String> modelType() {
                return String.class;
            }
        });

        // Each of the three group items below passes whenever the task is inactive, so an unused
        // signal filter never raises these fatal problems.
        terminalGroupValidator.appendValidationItem(new AbstractValidator(Severity.FATAL, org.openide.util.NbBundle.getMessage(TaskConfigPanelSignalFilter.class, "TaskConfigPanelSignalFilter.invalidTargetDir")) {

            @Override
            public boolean isValid() {
                return !activeCheckBoxBase.isSelected() || isValidTargetPath();
            }
        });

        terminalGroupValidator.appendValidationItem(new AbstractValidator(Severity.FATAL, org.openide.util.NbBundle.getMessage(TaskConfigPanelSignalFilter.class, "TaskConfigPanelSignalFilter.invalidFilterConfig")) {

            @Override
            public boolean isValid() {
                return !activeCheckBoxBase.isSelected() || isValidFilterConfig();
            }
        });

        // Requires the download task to be active when a download panel has been linked. With no
        // link the check passes.
        terminalGroupValidator.appendValidationItem(new AbstractValidator(Severity.FATAL, org.openide.util.NbBundle.getMessage(TaskConfigPanelSignalFilter.class, "TaskConfigPanelSignalFilter.downloadNotActivated")) {

            @Override
            public boolean isValid() {
                return !activeCheckBoxBase.isSelected() || downloadConfigPanel == null || downloadConfigPanel.isDownloadActive();
            }
        });

        // Seeds the cached validity flags from the loaded values, so the first
        // fireOnValidStateChange compares against the real starting state.
        validTargetPath = isValidTargetPath();
        validFilterConfigPath = isValidFilterConfig();
    }

    /** Creates and lays out the components of this panel. */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPanel1 = new JPanel();
        // Reuses the base class checkbox instead of creating a new one, so the validators reading
        // activeCheckBoxBase see this box's selection.
        activeCheckBox = activeCheckBoxBase;
        targetLabel = new JLabel();
        targetDirTextField = new JTextField();
        targetDirBrowseButton = new JButton();
        filterConfigLabel = new JLabel();
        filterConfigPathTextField = new JTextField();
        filterConfigBrowseButton = new JButton();
        fdaCheckbox = new JCheckBox();
        createLoggerNameSubDirCB = new JCheckBox();
        descLabel = new JLabel();

        jPanel1.setBorder(BorderFactory.createTitledBorder(NbBundle.getBundle(
            "de/braveto/bpng/client/terminal/ui/config/Bundle").getString(
            "TaskConfigPanelSignalFilter.jPanel1.border.title")));

        Mnemonics.setLocalizedText(activeCheckBox, NbBundle.getMessage(TaskConfigPanelSignalFilter.class , "TaskConfigPanelBase.activeCheckBox.text"));
        activeCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                activeCheckBoxActionPerformed(evt);
            }
        });

        Mnemonics.setLocalizedText(targetLabel, NbBundle.getBundle(
            "de/braveto/bpng/client/terminal/ui/config/Bundle").getString(
            "TaskConfigPanelSignalFilter.targetLabel.text"));

        targetDirTextField.setText(NbBundle.getMessage(TaskConfigPanelSignalFilter.class, "TaskConfigPanelSignalFilter.targetDirTextField.text"));
        // Text fields and browse buttons start disabled. The constructor's enableComponents call
        // then sets their actual state from the active box.
        targetDirTextField.setEnabled(false);
        targetDirTextField.setPreferredSize(new Dimension(6, 24));
        // Every key release triggers a check of both paths, not only this one.
        targetDirTextField.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                targetDirTextFieldKeyReleased(evt);
            }
        });

        targetDirBrowseButton.setIcon(new ImageIcon(getClass().getResource("/de/braveto/bpng/client/images/folder.png"))); // NOI18N
        Mnemonics.setLocalizedText(targetDirBrowseButton, NbBundle.getMessage(TaskConfigPanelSignalFilter.class , "TaskConfigPanelSignalFilter.targetDirBrowseButton.text")); // NOI18N
        targetDirBrowseButton.setEnabled(false);
        targetDirBrowseButton.setMargin(new Insets(2, 2, 2, 2));
        // Fixing minimum, preferred and maximum size at 24 by 24 keeps the icon button square
        // whatever the layout offers.
        targetDirBrowseButton.setMaximumSize(new Dimension(24, 24));
        targetDirBrowseButton.setMinimumSize(new Dimension(24, 24));
        targetDirBrowseButton.setPreferredSize(new Dimension(24, 24));
        targetDirBrowseButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                targetDirBrowseButtonActionPerformed(evt);
            }
        });

        Mnemonics.setLocalizedText(filterConfigLabel, NbBundle.getBundle(
            "de/braveto/bpng/client/terminal/ui/config/Bundle").getString(
            "TaskConfigPanelSignalFilter.filterConfigLabel.text"));

        filterConfigPathTextField.setText(NbBundle.getMessage(TaskConfigPanelSignalFilter.class, "TaskConfigPanelSignalFilter.filterConfigPathTextField.text"));
        filterConfigPathTextField.setEnabled(false);
        filterConfigPathTextField.setPreferredSize(new Dimension(6, 24));
        filterConfigPathTextField.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                filterConfigPathTextFieldKeyReleased(evt);
            }
        });

        filterConfigBrowseButton.setIcon(new ImageIcon(getClass().getResource("/de/braveto/bpng/client/images/folder.png"))); // NOI18N
        Mnemonics.setLocalizedText(filterConfigBrowseButton, NbBundle.getMessage(TaskConfigPanelSignalFilter.class , "TaskConfigPanelSignalFilter.filterConfigBrowseButton.text")); // NOI18N
        filterConfigBrowseButton.setEnabled(false);
        filterConfigBrowseButton.setMargin(new Insets(2, 2, 2, 2));
        filterConfigBrowseButton.setMaximumSize(new Dimension(24, 24));
        filterConfigBrowseButton.setMinimumSize(new Dimension(24, 24));
        filterConfigBrowseButton.setPreferredSize(new Dimension(24, 24));
        filterConfigBrowseButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                filterConfigBrowseButtonActionPerformed(evt);
            }
        });

        Mnemonics.setLocalizedText(fdaCheckbox, NbBundle.getBundle(
            "de/braveto/bpng/client/terminal/ui/config/Bundle").getString(
            "TaskConfigPanelSignalFilter.fdaCheckbox.text"));

        Mnemonics.setLocalizedText(createLoggerNameSubDirCB, NbBundle.getBundle(
            "de/braveto/bpng/client/terminal/ui/config/Bundle").getString(
            "TaskConfigPanelSignalFilter.createLoggerNameSubDirCB.text"));

        Mnemonics.setLocalizedText(descLabel, NbBundle.getBundle(
            "de/braveto/bpng/client/terminal/ui/config/Bundle").getString(
            "TaskConfigPanelSignalFilter.descLabel.text"));

        // Horizontally, the description spans the full width. A label column is followed by text
        // fields that stretch and then fixed-size browse buttons. The two option checkboxes share
        // the field column, and the active box sits alone at the left.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(descLabel, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(filterConfigLabel)
                            .addComponent(targetLabel))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING)
                                    .addComponent(targetDirTextField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(filterConfigPathTextField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                    .addComponent(targetDirBrowseButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(filterConfigBrowseButton, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                    .addComponent(createLoggerNameSubDirCB)
                                    .addComponent(fdaCheckbox))
                                .addGap(0, 0, Short.MAX_VALUE))))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(activeCheckBox)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // Vertically, from the top: the active box, the description, the filter config row, the
        // target directory row, then the two checkboxes. Each path row aligns its label and field
        // on the baseline and its button at the trailing edge.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(activeCheckBox)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(descLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING)
                    .addComponent(filterConfigBrowseButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(filterConfigLabel)
                        .addComponent(filterConfigPathTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addGap(18, 18, 18)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING)
                    .addComponent(targetDirBrowseButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(targetDirTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(targetLabel)))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(createLoggerNameSubDirCB)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(fdaCheckbox)
                .addContainerGap(75, Short.MAX_VALUE))
        );

        // The titled inner panel fills this panel in both directions.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
    }

    private void targetDirTextFieldKeyReleased ( KeyEvent evt ) {
        // Reports the edit to the options controller and requests revalidation if either path
        // changed validity.
        this.fireOnValidStateChange();
    }

    private void targetDirBrowseButtonActionPerformed ( ActionEvent evt ) {
        // The chooser opens at the current field text and allows only directories to be picked.
        JFileChooser pathChooser = new JFileChooser( targetDirTextField.getText() );
        pathChooser.setDialogTitle(NbBundle.getMessage(TaskConfigPanelSignalFilter.class, "TaskConfigPanelSignalFilter.JFileChooser.DialogTitle.text"));
        pathChooser.setFileSelectionMode( JFileChooser.DIRECTORIES_ONLY );
        String newTarget = "";
        // Loops until a usable path is chosen. Cancel or error returns and leaves the field
        // unchanged. A path that CommonFunctions.isInvalidNetworkPath rejects is cleared to empty,
        // so the chooser opens again.
        while (newTarget.isEmpty()) {
            // The approve button label comes from TaskConfigPanelFirmware's bundle and is set
            // again on every pass of the loop.
            pathChooser.setApproveButtonText(NbBundle.getMessage(TaskConfigPanelFirmware.class, "FileChooser.acceptButton.text"));

            // The chooser's location is stored in preferences under the key
            // TerminalSignalFilterTargetDirectory.
            int ret = Dialoger.showFileChooserWithPrefStorage(pathChooser,
                    "TerminalSignalFilterTargetDirectory", "", JFileChooser.OPEN_DIALOG);
            if (ret == JFileChooser.CANCEL_OPTION || ret == JFileChooser.ERROR_OPTION) {
                return;
            }

            newTarget = pathChooser.getSelectedFile().getPath();

            if (CommonFunctions.isInvalidNetworkPath(newTarget)) {
                newTarget = "";
            }
        }

        // The chosen directory is written only to the field. It reaches the properties later
        // through updatePropertiesFromPanel.
        targetDirTextField.setText( newTarget );
        this.fireOnValidStateChange();
    }

    private void activeCheckBoxActionPerformed ( ActionEvent evt ) {
        // Only toggles which controls are enabled. The checkbox value itself is saved in
        // updatePropertiesFromPanel.
        enableComponents(activeCheckBox.isSelected());
    }

    private void filterConfigPathTextFieldKeyReleased(KeyEvent evt) {
        this.fireOnValidStateChange();
    }

    private void filterConfigBrowseButtonActionPerformed(ActionEvent evt) {
        JFileChooser pathChooser = new JFileChooser(filterConfigPathTextField.getText());

        // Files and directories can both be picked here. isValidFilterConfig later decides from
        // the detected file type whether the choice is accepted.
        pathChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);

        pathChooser.setDialogTitle(NbBundle.getMessage(TaskConfigPanelSignalFilter.class, "TaskConfigPanelSignalFilter.JFileChooser.DialogTitle.filterConfig.text") );

        String newTarget = "";
        while (newTarget.isEmpty()) {
            pathChooser.setApproveButtonText(NbBundle.getMessage(TaskConfigPanelFirmware.class, "FileChooser.acceptButton.text"));

            // Unlike the target chooser, this call passes the current field text and this panel as
            // extra arguments. It stores its location under TerminalSettingsFilterConfigPath.
            int ret = Dialoger.showFileChooserWithPrefStorage(pathChooser, "TerminalSettingsFilterConfigPath",
                    filterConfigPathTextField.getText(), JFileChooser.OPEN_DIALOG, this);
            if (ret == JFileChooser.CANCEL_OPTION || ret == JFileChooser.ERROR_OPTION) {
                return;
            }

            newTarget = pathChooser.getSelectedFile().getPath();

            // A rejected network path is cleared so that the loop reopens the chooser instead of
            // accepting it.
            if (CommonFunctions.isInvalidNetworkPath(newTarget)) {
                newTarget = "";
            }
        }

        filterConfigPathTextField.setText(newTarget);
        this.fireOnValidStateChange();
    }

    public void setDownloadPanelReference(TaskConfigPanelDownload dlPanel) {
        // Links the download panel used by the download-active check. Passing null switches that
        // check back to always passing.
        downloadConfigPanel = dlPanel;
    }

    private boolean isValidTargetPath() {
        File file = new File(targetDirTextField.getText());
        // True only for non-empty text naming an existing directory. An existing plain file fails,
        // and so does an empty field.
        return !targetDirTextField.getText().isEmpty() && file.exists() && file.isDirectory();
    }

    private boolean isValidFilterConfig() {
        // Checks the detected file type first, so a path that exists but is neither DATA nor
        // CONFIG returns false. After that it requires non-empty text and something at that path.
        File file = new File(filterConfigPathTextField.getText());

        // check file type
        if (!validFileTypes.contains(OfflineDataNode.getFileTypeForFile(file))) {
            return false;
        }

        return !filterConfigPathTextField.getText().isEmpty() && file.exists();
    }

    private void fireOnValidStateChange() {
        // Notifies the options controller on every call, valid or not, so any edit marks the
        // settings as changed.
        TerminalOptionsPanelController.getChangeHandler().changed();

        boolean valid = isValidTargetPath();
        // Fires only on a flip. For example, if the target goes from valid to invalid, one
        // PropPerformValidation event fires and the flag becomes false, while further edits that
        // keep it invalid fire nothing. If both paths flip in one call, the event fires twice.
        if (valid != validTargetPath) {
            pcs.firePropertyChange("PropPerformValidation", null, null);
            validTargetPath = valid;
        }

        valid = isValidFilterConfig();
        if (valid != validFilterConfigPath) {
            pcs.firePropertyChange("PropPerformValidation", null, null);
            validFilterConfigPath = valid;
        }
    }

    @Override
    TerminalTask.Type getTaskType() {
        // Identifies the task this panel configures as the signal filter type.
        return TerminalTask.Type.TTT_SIGNALFILTER;
    }

    @Override
    public final void updatePanelFromProperties() {
        activeCheckBoxBase.setSelected(properties.isActive());
        targetDirTextField.setText(properties.getTargetDir());
        filterConfigPathTextField.setText(properties.getFilterConfigPath());
        fdaCheckbox.setSelected(properties.isFda());
        createLoggerNameSubDirCB.setSelected(properties.isLoggerNameSubDir());
    }

    @Override
    public void updatePropertiesFromPanel() {
        // Writes all five control values back, including the FDA flag while its checkbox is
        // hidden.
        properties.setActive(activeCheckBox.isSelected());
        properties.setTargetDir(targetDirTextField.getText());
        properties.setFilterConfigPath(filterConfigPathTextField.getText());
        properties.setFda(fdaCheckbox.isSelected());
        properties.setLoggerNameSubDir(createLoggerNameSubDirCB.isSelected());
    }

    @Override
    public TerminalTaskProperties getProperties() {
        return properties;
    }

    /**
     * Enable or disable all components in this panel.
     * @param selected
     */
    private void enableComponents(boolean selected) {
        // Enable or disable settings components
        targetLabel.setEnabled(selected);
        // The active checkbox and the description label are left untouched, so the task can always
        // be switched back on.
        targetDirTextField.setEnabled(selected);
        targetDirBrowseButton.setEnabled(selected);
        filterConfigLabel.setEnabled(selected);
        filterConfigPathTextField.setEnabled(selected);
        filterConfigBrowseButton.setEnabled(selected);
        fdaCheckbox.setEnabled(selected);
        createLoggerNameSubDirCB.setEnabled(selected);
    }
}
