/*
 * Edits one OTX terminal task's settings in a Swing panel, copying an OTXTaskProperties object
 * into the widgets with updatePanelFromProperties and back with updatePropertiesFromPanel. The
 * server path and the logger VCI assignment path are not edited here: they come from the
 * GeneralOTXTaskProperties singleton, which the general settings dialog changes, and they are
 * copied into the task properties after that dialog closes and on every panel-to-properties
 * update. Validation runs on two tracks: NetBeans ValidationGroups check single fields, and six
 * fatal AbstractValidator items appended to the shared TerminalGroupValidator check the whole
 * task. Any user edit that can change validity calls fireOnValidStateChange, which fires
 * "PropPerformValidation" only when the bit mask from getValidationState differs from the cached
 * one. The download-target option counts as valid only once setDownloadPanelReference has supplied
 * a download panel whose download is active.
 */
package de.braveto.bpng.client.terminal.ui.config;

import de.braveto.bpng.client.app.ui.Dialoger;
import de.braveto.bpng.client.app.ui.tmsimplestyle.TMSimpleStylePanel;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.terminal.tasks.GeneralOTXTaskProperties;
import de.braveto.bpng.client.terminal.tasks.OTXTaskProperties;
import de.braveto.bpng.client.terminal.tasks.TerminalTask;
import de.braveto.bpng.client.terminal.tasks.TerminalTaskProperties;
import de.braveto.bpng.client.terminal.ui.AbstractValidator;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.text.NumberFormatter;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.netbeans.validation.api.builtin.stringvalidation.StringValidators;
import org.netbeans.validation.api.ui.ValidationGroup;
import org.netbeans.validation.api.ui.swing.ValidationPanel;
import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

public class TaskConfigPanelOTX extends TaskConfigPanelBase {

    /**
     * Task properties this panel reads and writes; the constructor registers the panel as a
     * property-change listener on them.
     */
    private OTXTaskProperties properties;
    /**
     * Shared group validator; the constructor appends six items to it, each reading this panel's
     * widgets or the global OTX settings whenever the group is checked.
     */
    private TerminalGroupValidator terminalGroupValidator;
    /**
     * Field-level validation group covering the quick test file, the DTS project name and the
     * target directory text fields.
     */
    private ValidationGroup validationGroup;
    /**
     * Bit mask last returned by getValidationState; fireOnValidStateChange compares against it so
     * that an event fires only when at least one bit flips.
     */
    private int validationState;
    /**
     * Screen position of the general settings dialog when it last closed; null until it has been
     * opened once, which makes the first opening center on the frame.
     */
    private Point generalDlgLocation;
    /**
     * Size of the general settings dialog when it last closed, reapplied as preferred size on the
     * next opening; null until the first opening.
     */
    private Dimension generalDlgSize;
    /**
     * Help dialog for the target directory extension, built on the first help click and then only
     * reshown.
     */
    private JDialog nameFormatHelpDialog;
    /**
     * Download task panel whose isDownloadActive decides whether "use the download target dir" is
     * acceptable; stays null until setDownloadPanelReference, and every check treats null as an
     * inactive download.
     */
    private TaskConfigPanelDownload downloadConfigPanel;
    /**
     * Separate group holding only the download-target radio button validator, because a radio
     * button has no text for the string validators of the main group.
     */
    private ValidationGroup dlTargetRadioValGroup;

    /**
     * Builds no widgets and sets no properties, so every widget field declared here stays null;
     * only the two-argument constructor runs initComponents.
     */
    public TaskConfigPanelOTX() {
    }

    /**
     * Order matters: widgets must exist before updatePanelFromProperties writes into them, and the
     * validators and the cached validation state are set up last so that they start from the
     * loaded values.
     */
    public TaskConfigPanelOTX(OTXTaskProperties otxTaskProperties, TerminalGroupValidator groupValidator) {
        this.properties = otxTaskProperties;
        this.terminalGroupValidator = groupValidator;
        // From here on the panel receives property-change events from the task properties it
        // edits.
        properties.addPropertyChangeListener(this);

        // Null location and size make the first opening of the general settings dialog center on
        // the frame at its packed size.
        generalDlgLocation = null;
        generalDlgSize = null;

        initComponents();

        ((JSpinner.DefaultEditor) logLevelSpinner.getEditor()).getTextField().setEditable(false);
        // The log-level spinner's text is made read-only so values change only through its arrows
        // within the model range 0 to 3; for the SOC spinner the formatter is told to refuse
        // keystrokes that don't form a valid number as they are typed.
        JFormattedTextField txt = ((JSpinner.NumberEditor) socWarningSpinner.getEditor()).getTextField();
        ((javax.swing.text.NumberFormatter) txt.getFormatter()).setAllowsInvalid(false);  // only allow valid input (numbers)

        // Fills the widgets from the properties before any validator is attached; this can already
        // fire the target-dir item listener and thus fireOnValidStateChange, with the cached state
        // still at its default of zero.
        updatePanelFromProperties();

        // Validation rules for the text fields
        validationGroup = new ValidationPanel().getValidationGroup();
        // Decorates the quick test field when its text is not an existing file; the fatal group
        // item for the same field additionally ignores it while the task is inactive.
        validationGroup.add(quickTestTextField, StringValidators.FILE_MUST_BE_FILE);

        // The validation library takes a component's name for its messages, so the DTS field gets
        // a localized name before it is added.
        dtsProjectNameTextField.setName(NbBundle.getMessage(TaskConfigPanelOTX.class, "TaskConfigPanelOTX.dtsProjectNameTextField.name"));
        validationGroup.add(dtsProjectNameTextField, StringValidators.REQUIRE_NON_EMPTY_STRING);
        // Marks the own target directory field when its text is not an existing directory.
        validationGroup.add(targetDirTextField1, StringValidators.FILE_MUST_BE_DIRECTORY);

        // the target dir radio button options don't have a corresponding text component to add the validation to
        Validator<Boolean> downloadTargetRadioValidator = new Validator<Boolean>() {

            // Reports a problem only when the task is active, the download target dir is chosen, a
            // download panel is known and its download is inactive. With no download panel set,
            // nothing is reported here, while isValidTargetDir and the last group item treat the
            // same case as invalid.
            @Override
            public void validate(Problems problems, String string, Boolean t) {
                if (activeCheckBoxBase.isSelected() && downloadTargetDirRadioButton.isSelected() &&
                    downloadConfigPanel != null && !downloadConfigPanel.isDownloadActive()) {
                    problems.append(NbBundle.getMessage(TaskConfigPanelOTX.class, "TaskConfigPanelOTX.downloadNotActivated2"));
                }
            }
            
            // The validator is typed on Boolean because the radio button's model value is a
            // selection state, not text.
            public Class<Boolean> modelType() {
                return Boolean.class;
            }
        };
        // A second, independent group so that the radio validator can be run on its own from the
        // last group item.
        dlTargetRadioValGroup = new ValidationPanel().getValidationGroup();
        // Binds the download radio validator to the download radio button so that a problem is
        // shown on that button.
        dlTargetRadioValGroup.add(downloadTargetDirRadioButton, downloadTargetRadioValidator);


        // Append custom validators
        // Path to otx server not valid (inactive if task is not active)
        terminalGroupValidator.appendValidationItem(
                new AbstractValidator(Severity.FATAL, NbBundle.getMessage(TaskConfigPanelOTX.class, "TaskConfigPanelOTX.PathToOtxServerNotValid")) {

            @Override
            public boolean isValid() {
                // Passes while the task is inactive; otherwise the global server path must name an
                // existing file. As a side effect the settings button turns opaque red on failure
                // and back to non-opaque gray on success, pointing the user to the dialog where
                // the path is set.
                boolean valid = !activeCheckBox.isSelected() || isValidServerPath();
                if (!valid) {
                    generalOTXSettingsButton.setBackground(Color.red);
                    generalOTXSettingsButton.setOpaque(true);
                } else {
                    generalOTXSettingsButton.setBackground(Color.GRAY);
                    generalOTXSettingsButton.setOpaque(false);
                }
                return valid;
            }
        });
        // Path to quick test not valid (inactive if task is not active)
        terminalGroupValidator.appendValidationItem(
                new AbstractValidator(Severity.FATAL, NbBundle.getMessage(TaskConfigPanelOTX.class, "TaskConfigPanelOTX.PathToQuickTestNotValid")) {

            @Override
            public boolean isValid() {
                // The quick test path is read live from the text field, not from the properties,
                // so typed but unsaved text is checked.
                return !activeCheckBox.isSelected() || isValidQuickTestPath();
            }
        });
        // Path to logger VCI assignment not valid (inactive if task is not active)
        terminalGroupValidator.appendValidationItem(
                new AbstractValidator(Severity.FATAL, NbBundle.getMessage(TaskConfigPanelOTX.class, "TaskConfigPanelOTX.PathToLoggerVCIAssignmentNotValid")) {

            @Override
            public boolean isValid() {
                // The logger VCI assignment path, like the server path, is read from the global
                // general OTX settings rather than from this panel.
                return !activeCheckBox.isSelected() || isValidLoggerVCIPath();
            }
        });
        // DTS Project name not empty (inactive if task is not active)
        terminalGroupValidator.appendValidationItem(
                new AbstractValidator(Severity.FATAL, NbBundle.getMessage(TaskConfigPanelOTX.class, "TaskConfigPanelOTX.DTSProjectNameNotEmpty")) {

            @Override
            public boolean isValid() {
                // Fails only when the task is active, the fixed project option is chosen and the
                // name field is empty.
                return !activeCheckBox.isSelected() || isValidDTSProjectName(); // ignore if 'auto detect DTS project' is selected
            }
        });
        // Target dir not valid (inactive if task is not active)
        terminalGroupValidator.appendValidationItem(
                new AbstractValidator(Severity.FATAL, NbBundle.getMessage(TaskConfigPanelOTX.class, "TaskConfigPanelOTX.TargetDirNotEmpty")) {

            @Override
            public boolean isValid() {
                // Delegates to isValidTargetDir, which covers both the own directory and the
                // download target dir cases.
                return !activeCheckBox.isSelected() || isValidTargetDir();
            }
        });
        // using the download target dir without an active download task is not allowed
        terminalGroupValidator.appendValidationItem(
                new AbstractValidator(Severity.FATAL, NbBundle.getMessage(TaskConfigPanelOTX.class, "TaskConfigPanelOTX.downloadNotActivated")) {

            @Override
            public boolean isValid() {
                // Running the radio group here refreshes the decoration on the download radio
                // button every time the group validator checks this item.
                dlTargetRadioValGroup.performValidation();
                boolean downloadActive = downloadConfigPanel != null && downloadConfigPanel.isDownloadActive();
                // Passes when the task is inactive, the own target dir is chosen, or the download
                // is active. Example: task active, download target chosen, download panel still
                // null gives false, so this item fails together with the target dir item.
                return !activeCheckBox.isSelected() || newTargetDirRadioButton.isSelected() || downloadActive; // applies only if "download to target dir" is selected
            }
        });

        // Baseline mask for fireOnValidStateChange; at this point downloadConfigPanel is still
        // null, so the target dir bit is set only when the own-directory option points to an
        // existing directory.
        validationState = getValidationState();
    }

    /**
     * Only stores the reference; nothing is revalidated here, so the new panel takes effect at the
     * next fireOnValidStateChange or group validation.
     */
    public void setDownloadPanelReference(TaskConfigPanelDownload dlPanel) {
        this.downloadConfigPanel = dlPanel;
    }

    /**
     * Creates every widget, sets texts and tooltips from the resource bundle, wires each listener
     * to its handler and lays everything out with GroupLayout; the help panel built here is not
     * placed in this panel but later becomes the content of the help dialog.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        nameFormatHelpPanel = new JPanel();
        iconLabel = new JLabel();
        jScrollPane5 = new JScrollPane();
        fileFormatHelpDescLabel = new JTextArea();
        targetDirButtonGroup = new ButtonGroup();
        dtsProjectRadioButton = new ButtonGroup();
        // activeCheckBox is the same object as the base class's activeCheckBoxBase, so code
        // reading either one sees the same selection.
        activeCheckBox = this.activeCheckBoxBase;
        logLevelLabel = new JLabel();
        logLevelSpinner = new JSpinner();
        quickTestPathLabel = new JLabel();
        quickTestTextField = new JTextField();
        quickTestBrowseButton = new JButton();
        targetDirPanel = new JPanel();
        downloadTargetDirRadioButton = new JRadioButton();
        newTargetDirRadioButton = new JRadioButton();
        targetDirTextField1 = new JTextField();
        targetDirBrowseButton1 = new JButton();
        helpButton = new JButton();
        targetDirExtensionLabel = new JLabel();
        targetDirExtensionTextField = new JTextField();
        dtsProjectPanel = new JPanel();
        dtsProjectNameTextField = new JTextField();
        autoDTSProjectIdentificationRB = new JRadioButton();
        fixedDTSProjectRB = new JRadioButton();
        modelSeriesHintLabel = new JLabel();
        generalOTXSettingsButton = new JButton();
        socLabel = new JLabel();
        socWarningSpinner = new JSpinner();
        jLabel2 = new JLabel();
        additionalParameterLabel = new JLabel();
        additionalParameterTextField = new JTextField();

        // White, titled help panel with an information icon beside a wrapped, read-only text area;
        // helpButtonActionPerformed shows it in its own dialog.
        nameFormatHelpPanel.setBackground(new Color(255, 255, 255));
        nameFormatHelpPanel.setBorder(BorderFactory.createTitledBorder(null, NbBundle.getMessage(TaskConfigPanelOTX.class, "TaskConfigPanelOTX.nameFormatHelpPanel.border.title"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 11)));
        iconLabel.setBackground(new Color(255, 255, 255));
        iconLabel.setIcon(UIManager.getIcon("OptionPane.informationIcon"));
        Mnemonics.setLocalizedText(iconLabel, NbBundle.getMessage(TaskConfigPanelOTX.class, "TaskConfigPanelOTX.iconLabel.text"));
        jScrollPane5.setBorder(null);
        fileFormatHelpDescLabel.setEditable(false);
        fileFormatHelpDescLabel.setColumns(20);
        fileFormatHelpDescLabel.setFont(new Font("Tahoma", 0, 11));
        fileFormatHelpDescLabel.setLineWrap(true);
        fileFormatHelpDescLabel.setRows(5);
        fileFormatHelpDescLabel.setText(NbBundle.getMessage(TaskConfigPanelOTX.class, "TaskConfigPanelOTX.fileFormatHelpDescLabel.text"));
        fileFormatHelpDescLabel.setWrapStyleWord(true);
        jScrollPane5.setViewportView(fileFormatHelpDescLabel);

        GroupLayout nameFormatHelpPanelLayout = new GroupLayout(nameFormatHelpPanel);
        nameFormatHelpPanel.setLayout(nameFormatHelpPanelLayout);
        nameFormatHelpPanelLayout.setHorizontalGroup(nameFormatHelpPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(nameFormatHelpPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(iconLabel, GroupLayout.PREFERRED_SIZE, 53, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jScrollPane5, GroupLayout.DEFAULT_SIZE, 312, Short.MAX_VALUE)
                .addContainerGap())
        );
        nameFormatHelpPanelLayout.setVerticalGroup(nameFormatHelpPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(nameFormatHelpPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(nameFormatHelpPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane5, GroupLayout.PREFERRED_SIZE, 199, GroupLayout.PREFERRED_SIZE)
                    .addComponent(iconLabel, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        setBorder(BorderFactory.createTitledBorder(NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/config/Bundle").getString("TaskConfigPanelOTX.border.title")));
        Mnemonics.setLocalizedText(activeCheckBox, NbBundle.getMessage(TaskConfigPanelOTX.class, "TaskConfigPanelBase.activeCheckBox.text"));
        activeCheckBox.setFocusPainted(false);
        // Toggling the active box only re-enables or disables the widgets; validity is recomputed
        // by the group validator items, which read the box directly.
        activeCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                activeCheckBoxActionPerformed(evt);
            }
        });

        Mnemonics.setLocalizedText(logLevelLabel, NbBundle.getMessage(TaskConfigPanelOTX.class, "TaskConfigPanelOTX.logLevelLabel.text"));
        // Log level starts at 1 and is limited to 0 through 3 in steps of 1; the panel value from
        // the properties overrides the start value.
        logLevelSpinner.setModel(new SpinnerNumberModel(1, 0, 3, 1));
        Mnemonics.setLocalizedText(quickTestPathLabel, NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/config/Bundle").getString("TaskConfigPanelOTX.quickTestPathLabel.text"));
        quickTestTextField.setText(NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/config/Bundle").getString("TaskConfigPanelOTX.quickTestTextField.text"));
        quickTestTextField.setPreferredSize(new Dimension(59, 24));
        // Each released key in the quick test field rechecks the validation mask, so typing a path
        // fires an event only when it turns valid or invalid.
        quickTestTextField.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                quickTestTextFieldKeyReleased(evt);
            }
        });

        quickTestBrowseButton.setIcon(new ImageIcon(getClass().getResource("/de/braveto/bpng/client/images/folder.png")));
        Mnemonics.setLocalizedText(quickTestBrowseButton, NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/config/Bundle").getString("TaskConfigPanelOTX.quickTestBrowseButton.text"));
        quickTestBrowseButton.setToolTipText(NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/config/Bundle").getString("TaskConfigPanelOTX.browseButton.toolTipText"));
        quickTestBrowseButton.setFocusPainted(false);
        quickTestBrowseButton.setIconTextGap(0);
        quickTestBrowseButton.setMargin(new Insets(2, 2, 2, 2));
        quickTestBrowseButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                quickTestBrowseButtonActionPerformed(evt);
            }
        });

        targetDirPanel.setBorder(BorderFactory.createTitledBorder(NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/config/Bundle").getString("TaskConfigPanelOTX.targetDirPanel.border.title")));
        targetDirButtonGroup.add(downloadTargetDirRadioButton);
        // The download target dir option is the default, overridden by updatePanelFromProperties
        // from the stored setting.
        downloadTargetDirRadioButton.setSelected(true);
        Mnemonics.setLocalizedText(downloadTargetDirRadioButton, NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/config/Bundle").getString("TaskConfigPanelOTX.downloadTargetDirRadioButton.text"));
        downloadTargetDirRadioButton.setFocusPainted(false);
        downloadTargetDirRadioButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                downloadTargetDirRadioButtonActionPerformed(evt);
            }
        });

        targetDirButtonGroup.add(newTargetDirRadioButton);
        Mnemonics.setLocalizedText(newTargetDirRadioButton, NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/config/Bundle").getString("TaskConfigPanelOTX.newTargetDirRadioButton.text"));
        newTargetDirRadioButton.setFocusPainted(false);
        // An item listener rather than an action listener: it runs on both selection and
        // deselection, including when the download radio button takes the selection away and when
        // setSelected is called in code.
        newTargetDirRadioButton.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                newTargetDirRadioButtonItemStateChanged(evt);
            }
        });

        targetDirTextField1.setText(NbBundle.getMessage(TaskConfigPanelOTX.class, "TaskConfigPanelOTX.targetDirTextField1.text"));
        // Each key release in the own target dir field rechecks the validation mask.
        targetDirTextField1.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                targetDirTextField1KeyReleased(evt);
            }
        });

        targetDirBrowseButton1.setIcon(new ImageIcon(getClass().getResource("/de/braveto/bpng/client/images/folder.png")));
        Mnemonics.setLocalizedText(targetDirBrowseButton1, NbBundle.getMessage(TaskConfigPanelOTX.class, "TaskConfigPanelOTX.targetDirBrowseButton1.text"));
        targetDirBrowseButton1.setFocusPainted(false);
        targetDirBrowseButton1.setMargin(new Insets(2, 2, 2, 2));
        targetDirBrowseButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                targetDirBrowseButton1ActionPerformed(evt);
            }
        });

        // Font style 1 is bold, making the small help button stand out.
        helpButton.setFont(new Font("Tahoma", 1, 11));
        Mnemonics.setLocalizedText(helpButton, NbBundle.getMessage(TaskConfigPanelOTX.class, "TaskConfigPanelOTX.helpButton.text"));
        helpButton.setFocusPainted(false);
        helpButton.setMargin(new Insets(2, 2, 2, 2));
        helpButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                helpButtonActionPerformed(evt);
            }
        });

        Mnemonics.setLocalizedText(targetDirExtensionLabel, NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/config/Bundle").getString("TaskConfigPanelOTX.targetDirExtensionLabel.text"));
        // Extension text with its own tooltip; it is enabled only together with the own target dir
        // option.
        targetDirExtensionTextField.setText(NbBundle.getMessage(TaskConfigPanelOTX.class, "TaskConfigPanelOTX.targetDirExtensionTextField.text"));
        targetDirExtensionTextField.setToolTipText(NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/config/Bundle").getString("TaskConfigPanelOTX.targetDirExtensionTextField.toolTipText"));

        GroupLayout targetDirPanelLayout = new GroupLayout(targetDirPanel);
        targetDirPanel.setLayout(targetDirPanelLayout);
        targetDirPanelLayout.setHorizontalGroup(
            targetDirPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(targetDirPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(targetDirPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(targetDirPanelLayout.createSequentialGroup()
                        .addGap(21, 21, 21)
                        .addComponent(targetDirExtensionLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(targetDirExtensionTextField))
                    .addComponent(downloadTargetDirRadioButton)
                    .addGroup(targetDirPanelLayout.createSequentialGroup()
                        .addComponent(newTargetDirRadioButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(targetDirTextField1, GroupLayout.PREFERRED_SIZE, 314, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(targetDirPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(targetDirBrowseButton1)
                    .addComponent(helpButton, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(106, Short.MAX_VALUE))
        );
        targetDirPanelLayout.setVerticalGroup(
            targetDirPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(targetDirPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(targetDirPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(targetDirPanelLayout.createSequentialGroup()
                        .addComponent(downloadTargetDirRadioButton)
                        .addGap(4, 4, 4)
                        .addGroup(targetDirPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(newTargetDirRadioButton)
                            .addComponent(targetDirTextField1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)))
                    .addComponent(targetDirBrowseButton1))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(targetDirPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(targetDirExtensionLabel)
                    .addComponent(targetDirExtensionTextField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(helpButton))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        dtsProjectPanel.setBorder(BorderFactory.createTitledBorder(NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/config/Bundle").getString("TaskConfigPanelOTX.dtsProjectPanel.border.title")));
        dtsProjectNameTextField.setText(NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/config/Bundle").getString("TaskConfigPanelOTX.dtsProjectNameTextField.text"));
        // Disabled at the start to match the default auto-detect selection below; enableComponents
        // later sets it from the real state.
        dtsProjectNameTextField.setEnabled(false);
        dtsProjectNameTextField.setPreferredSize(new Dimension(6, 24));
        dtsProjectNameTextField.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                dtsProjectNameTextFieldKeyReleased(evt);
            }
        });

        dtsProjectRadioButton.add(autoDTSProjectIdentificationRB);
        // Auto-detection of the DTS project is the default; the stored setting replaces it in
        // updatePanelFromProperties.
        autoDTSProjectIdentificationRB.setSelected(true);
        Mnemonics.setLocalizedText(autoDTSProjectIdentificationRB, NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/config/Bundle").getString("TaskConfigPanelOTX.autoDTSProjectIdentificationRB.text"));
        autoDTSProjectIdentificationRB.setFocusPainted(false);
        autoDTSProjectIdentificationRB.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                autoDTSProjectIdentificationRBActionPerformed(evt);
            }
        });

        dtsProjectRadioButton.add(fixedDTSProjectRB);
        Mnemonics.setLocalizedText(fixedDTSProjectRB, NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/config/Bundle").getString("TaskConfigPanelOTX.fixedDTSProjectRB.text"));
        fixedDTSProjectRB.setFocusPainted(false);
        fixedDTSProjectRB.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                fixedDTSProjectRBActionPerformed(evt);
            }
        });

        // Font style 2 is italic, marking the text beside the auto-detect option as a hint.
        modelSeriesHintLabel.setFont(new Font("Tahoma", 2, 11));
        Mnemonics.setLocalizedText(modelSeriesHintLabel, NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/config/Bundle").getString("TaskConfigPanelOTX.modelSeriesHintLabel.text"));

        GroupLayout dtsProjectPanelLayout = new GroupLayout(dtsProjectPanel);
        dtsProjectPanel.setLayout(dtsProjectPanelLayout);
        dtsProjectPanelLayout.setHorizontalGroup(
            dtsProjectPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(dtsProjectPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(dtsProjectPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(dtsProjectPanelLayout.createSequentialGroup()
                        .addComponent(autoDTSProjectIdentificationRB)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(modelSeriesHintLabel)
                        .addGap(8, 8, 8))
                    .addGroup(dtsProjectPanelLayout.createSequentialGroup()
                        .addComponent(fixedDTSProjectRB)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(dtsProjectNameTextField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );
        dtsProjectPanelLayout.setVerticalGroup(
            dtsProjectPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, dtsProjectPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(dtsProjectPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(autoDTSProjectIdentificationRB)
                    .addComponent(modelSeriesHintLabel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(dtsProjectPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(fixedDTSProjectRB)
                    .addComponent(dtsProjectNameTextField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        Mnemonics.setLocalizedText(generalOTXSettingsButton, NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/config/Bundle").getString("TaskConfigPanelOTX.generalOTXSettingsButton.text"));
        // Opens the general OTX settings dialog, where the server and logger VCI paths are set.
        generalOTXSettingsButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                generalOTXSettingsButtonActionPerformed(evt);
            }
        });

        Mnemonics.setLocalizedText(socLabel, NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/config/Bundle").getString("TaskConfigPanelOTX.socLabel.text"));
        // SOC warning threshold from 0 to 100 in steps of 1, starting at 0.
        socWarningSpinner.setModel(new SpinnerNumberModel(0, 0, 100, 1));
        Mnemonics.setLocalizedText(jLabel2, NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/config/Bundle").getString("TaskConfigPanelOTX.jLabel2.text"));
        Mnemonics.setLocalizedText(additionalParameterLabel, NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/config/Bundle").getString("TaskConfigPanelOTX.additionalParameterLabel.text"));
        additionalParameterTextField.setText(NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/config/Bundle").getString("TaskConfigPanelOTX.additionalParameterTextField.text"));

        // Top row holds the active box with the settings button pushed to the right; below come
        // the DTS panel, quick test row, log level, SOC threshold, additional parameter and the
        // target dir panel.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(targetDirPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(4, 4, 4)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                    .addComponent(quickTestPathLabel)
                                    .addComponent(logLevelLabel)
                                    .addComponent(socLabel)
                                    .addComponent(additionalParameterLabel))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                        .addComponent(quickTestTextField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(quickTestBrowseButton, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                        .addGap(40, 40, 40))
                                    .addGroup(layout.createSequentialGroup()
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addComponent(logLevelSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                            .addGroup(layout.createSequentialGroup()
                                                .addComponent(socWarningSpinner, GroupLayout.PREFERRED_SIZE, 43, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(jLabel2))
                                            .addComponent(additionalParameterTextField, GroupLayout.PREFERRED_SIZE, 163, GroupLayout.PREFERRED_SIZE))
                                        .addGap(84, 84, 84))))
                            .addComponent(dtsProjectPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(activeCheckBox)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(generalOTXSettingsButton)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(activeCheckBox)
                    .addComponent(generalOTXSettingsButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(dtsProjectPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(quickTestPathLabel)
                        .addComponent(quickTestTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(quickTestBrowseButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(logLevelSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(logLevelLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(socLabel)
                    .addComponent(socWarningSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(additionalParameterLabel)
                    .addComponent(additionalParameterTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(targetDirPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }//GEN-END:initComponents

    private void activeCheckBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_activeCheckBoxActionPerformed
        // Widget enablement depends on the active box, so it is recomputed on every toggle.
        enableComponents();
    }//GEN-LAST:event_activeCheckBoxActionPerformed

    private void quickTestBrowseButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_quickTestBrowseButtonActionPerformed
        // Restricts the chooser to "stxp" files; chooseFile stores the last folder under the
        // preference key "QuickTestFilePath" and fills the quick test field.
        FileNameExtensionFilter filter = new FileNameExtensionFilter(NbBundle.getMessage(TaskConfigPanelOTX.class, "TaskConfigPanelOTX.FileNameExtensionFilter.QuickTest"), "stxp");
        chooseFile(quickTestTextField, "QuickTestFilePath", JFileChooser.FILES_ONLY, this, filter);
    }//GEN-LAST:event_quickTestBrowseButtonActionPerformed

    private void quickTestTextFieldKeyReleased(KeyEvent evt) {//GEN-FIRST:event_quickTestTextFieldKeyReleased
        // Typing in the quick test field may flip the quick test bit of the validation mask.
        fireOnValidStateChange();
    }//GEN-LAST:event_quickTestTextFieldKeyReleased

    private void dtsProjectNameTextFieldKeyReleased(KeyEvent evt) {//GEN-FIRST:event_dtsProjectNameTextFieldKeyReleased
        // Typing in the DTS project name may flip the DTS bit of the validation mask.
        fireOnValidStateChange();
    }//GEN-LAST:event_dtsProjectNameTextFieldKeyReleased

    private void targetDirTextField1KeyReleased(KeyEvent evt) {//GEN-FIRST:event_targetDirTextField1KeyReleased
        // Typing in the own target dir field may flip the target dir bit of the validation mask.
        fireOnValidStateChange();
    }//GEN-LAST:event_targetDirTextField1KeyReleased

    /**
     * Lets the user pick the own target directory. The loop repeats until a selected path is
     * non-empty and not rejected by isInvalidNetworkPath; Cancel or a return value of -1 ends the
     * method at once and leaves the text field unchanged. The saved label text is put back after
     * each pass that gets a selection.
     */
    private void targetDirBrowseButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_targetDirBrowseButton1ActionPerformed
        String uiSavedVal = UIManager.getString("FileChooser.fileNameLabelText");
        // temporarily replace the file name label of the chooser
        UIManager.put("FileChooser.fileNameLabelText", "Name:");
        // The chooser opens in the directory currently typed in the field.
        JFileChooser pathChooser = new JFileChooser(this.targetDirTextField1.getText());
        pathChooser.setDialogTitle(NbBundle.getMessage(TaskConfigPanelOTX.class, "TaskConfigPanelDownload.selectTargtDir"));

        pathChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        // Starting with an empty target makes the loop show the chooser at least once.
        String newTarget = "";
        while (newTarget.isEmpty()) {
            pathChooser.setApproveButtonText(NbBundle.getMessage(TaskConfigPanelOTX.class, "FileChooser.acceptButton.text"));
            int ret = Dialoger.showFileChooserWithPrefStorage(pathChooser, "TerminalSettingsDownloadTarget", this.targetDirTextField1.getText(), 0, this);
            if (ret == JFileChooser.CANCEL_OPTION || ret == -1) { // abort the whole dialog if pressing "Cancel" or if closing the JFileChooser dialog over its X
                return; // be aware to keep the value of UIManager.put("FileChooser.fileNameLabelText", ... set here
            } else {
            // A path rejected by isInvalidNetworkPath is turned back into an empty string, which
            // keeps the loop going and reopens the chooser.
            newTarget = pathChooser.getSelectedFile().getPath();
                if (CommonFunctions.isInvalidNetworkPath(newTarget))
                    newTarget = "";
            }
            UIManager.put("FileChooser.fileNameLabelText", uiSavedVal); // reset
        }

        // Writes the chosen directory, marks the options as changed through the controller's
        // change handler, then rechecks the validation mask.
        this.targetDirTextField1.setText(newTarget);
        TerminalOptionsPanelController.getChangeHandler().changed();
        fireOnValidStateChange();
    }//GEN-LAST:event_targetDirBrowseButton1ActionPerformed

    /**
     * Shows the help text in a dialog that is built once and then only made visible again. It is
     * undecorated, wrapped in a TMSimpleStylePanel with a resize area, given a preferred size of
     * 450 by 340 and centered on the screen.
     */
    private void helpButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_helpButtonActionPerformed
        if (nameFormatHelpDialog != null) {
            nameFormatHelpDialog.setVisible(true);
            return;
        }
        // The dialog is owned by the window containing this panel.
        nameFormatHelpDialog = new JDialog(SwingUtilities.getWindowAncestor(this));
        setOpaque(true);

        TMSimpleStylePanel tmPanel = new TMSimpleStylePanel();
        tmPanel.setContentPanel(nameFormatHelpPanel);
        nameFormatHelpDialog.setContentPane(tmPanel);

        nameFormatHelpDialog.setUndecorated(true);
        // The wrapper panel gets the dialog as its top-level window and shows its resize area.
        tmPanel.setTopLevelWindow(nameFormatHelpDialog);
        tmPanel.displayResizeArea(true);
        tmPanel.setPreferredSize(new Dimension(450, 340));

        // pack sizes the dialog from the content's preferred size before the centering math reads
        // it.
        nameFormatHelpDialog.pack();

        //Get the screen size
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Dimension dim = toolkit.getScreenSize();
        int w = nameFormatHelpDialog.getSize().width;
        int h = nameFormatHelpDialog.getSize().height;
        // Centering example: on a 1920 by 1080 screen a 450 by 340 dialog goes to x = (1920 - 450)
        // / 2 = 735 and y = (1080 - 340) / 2 = 370.
        int x = (dim.width - w) / 2;
        int y = (dim.height - h) / 2;

        //Move the window
        nameFormatHelpDialog.setLocation(x, y);
        nameFormatHelpDialog.setVisible(true);
    }//GEN-LAST:event_helpButtonActionPerformed

    /**
     * Enables the own-directory widgets only while the own target dir option is selected. Because
     * this runs on deselection too, choosing the download option also disables them, marks the
     * options as changed and rechecks validity.
     */
    private void newTargetDirRadioButtonItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_newTargetDirRadioButtonItemStateChanged
        targetDirTextField1.setEnabled(this.newTargetDirRadioButton.isSelected());
        this.targetDirBrowseButton1.setEnabled(this.newTargetDirRadioButton.isSelected());
        targetDirExtensionTextField.setEnabled(this.newTargetDirRadioButton.isSelected());
        this.helpButton.setEnabled(this.newTargetDirRadioButton.isSelected());
        targetDirExtensionLabel.setEnabled(this.newTargetDirRadioButton.isSelected());
        TerminalOptionsPanelController.getChangeHandler().changed();
        fireOnValidStateChange();
    }//GEN-LAST:event_newTargetDirRadioButtonItemStateChanged

    private void downloadTargetDirRadioButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_downloadTargetDirRadioButtonActionPerformed
        // Choosing the download target dir can flip the target dir bit, depending on whether the
        // download is active.
        fireOnValidStateChange();
    }//GEN-LAST:event_downloadTargetDirRadioButtonActionPerformed

    private void autoDTSProjectIdentificationRBActionPerformed(ActionEvent evt) {//GEN-FIRST:event_autoDTSProjectIdentificationRBActionPerformed
        // Enables the name field only when the fixed project option is selected, so choosing
        // auto-detect disables it.
        dtsProjectNameTextField.setEnabled(this.fixedDTSProjectRB.isSelected());
        fireOnValidStateChange();
    }//GEN-LAST:event_autoDTSProjectIdentificationRBActionPerformed

    private void fixedDTSProjectRBActionPerformed(ActionEvent evt) {//GEN-FIRST:event_fixedDTSProjectRBActionPerformed
        // Same rule as the auto-detect handler; each handler covers the click on its own button.
        dtsProjectNameTextField.setEnabled(this.fixedDTSProjectRB.isSelected());
        fireOnValidStateChange();
    }//GEN-LAST:event_fixedDTSProjectRBActionPerformed

    /**
     * Opens the general settings dialog on the frame containing this panel, reusing the last size
     * and position if known. The lines after setVisible store the dialog's final location and
     * size, copy the global server and logger VCI paths into this task, and recheck the validation
     * mask, since the server and logger bits depend on those paths.
     */
    private void generalOTXSettingsButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_generalOTXSettingsButtonActionPerformed
        GeneralOTXSettingsDialog dlg = new GeneralOTXSettingsDialog(JOptionPane.getFrameForComponent(this));
        if (generalDlgSize != null) {
            dlg.setPreferredSize(generalDlgSize);
        }
        if (generalDlgLocation == null) {
            // First opening: centered relative to the frame, because no location was stored yet.
            dlg.setLocationRelativeTo(JOptionPane.getFrameForComponent(this));
        } else {
            dlg.setLocation(generalDlgLocation);
        }
        dlg.pack();
        dlg.setVisible(true);

        // The next opening reuses this position and size, so the dialog reappears where the user
        // left it.
        generalDlgLocation = dlg.getLocation();
        generalDlgSize = dlg.getSize();

        // The dialog changes only the global settings, so this task's copies of the two paths must
        // be refreshed from them.
        updatePropertiesFromGlobalGeneralProperties();
        fireOnValidStateChange();
    }//GEN-LAST:event_generalOTXSettingsButtonActionPerformed


    @Override
    TerminalTask.Type getTaskType() {
        // Identifies this panel's task type as OTX to the base class.
        return TerminalTask.Type.TTT_OTX;
    }

    @Override
    public void updatePanelFromProperties() {

        activeCheckBox.setSelected(this.properties.isActive());

        autoDTSProjectIdentificationRB.setSelected(properties.isAutoDTSProjectName());
        fixedDTSProjectRB.setSelected(!properties.isAutoDTSProjectName());
        dtsProjectNameTextField.setText(properties.getDtsProjectName());

        quickTestTextField.setText(properties.getQuickTestPath());
        // The stored log level must lie within the spinner's range of 0 to 3.
        logLevelSpinner.setValue(properties.getLogLevel());

        downloadTargetDirRadioButton.setSelected(properties.isUseDownloadTargetDir());
        newTargetDirRadioButton.setSelected(!(properties.isUseDownloadTargetDir()));
        // The own target dir and extension are filled even when the download target dir is chosen,
        // so switching options later shows the stored values.
        targetDirTextField1.setText(properties.getTargetDir());
        targetDirExtensionTextField.setText(properties.getTargetDirExtension());
        additionalParameterTextField.setText(properties.getAdditionalParameter());
        
        // The stored SOC threshold must lie within the spinner's range of 0 to 100.
        socWarningSpinner.setValue(properties.getSocWarningThreshold());
        
        enableComponents();
    }

    @Override
    public void updatePropertiesFromPanel() {
        this.properties.setActive(activeCheckBox.isSelected());

        this.properties.setQuickTestPath(this.quickTestTextField.getText());
        // The spinner model was built with Integer values, so its value can be cast to Integer.
        this.properties.setLogLevel((Integer) this.logLevelSpinner.getValue());
        this.properties.setAutoDTSProjectName(autoDTSProjectIdentificationRB.isSelected());
        this.properties.setDtsProjectName(this.dtsProjectNameTextField.getText());
        this.properties.setUseDownloadTargetDir(downloadTargetDirRadioButton.isSelected());
        this.properties.setTargetDir(this.targetDirTextField1.getText());
        this.properties.setTargetDirExtension(targetDirExtensionTextField.getText());
        // Server path and logger VCI path are taken from the global settings, since this panel has
        // no fields for them.
        this.properties.setOtxServerPath(GeneralOTXTaskProperties.getInstance().getOtxServerPath()); // the option is not directly in this panel but in the general settings dlg => update it from there
        this.properties.setLoggerVCIAssignmentPath(GeneralOTXTaskProperties.getInstance().getLoggerVCIAssignmentFilePath());
        this.properties.setSocWarningThreshold((Integer)socWarningSpinner.getValue());
        this.properties.setAdditionalParameter(additionalParameterTextField.getText());
    }

    @Override
    public TerminalTaskProperties getProperties() {
        // Returns the same instance passed to the constructor, which updatePropertiesFromPanel
        // writes into.
        return this.properties;
    }

    /**
     * Compares the old validation state with the current one and fires a
     * PropPerformValidation if it has changed.
     * <p>
     * It has to be called whenever the user changes an input that affects the validation.
     */
    private void fireOnValidStateChange() {
        int state = getValidationState();
        if (state != validationState) {
            pcs.firePropertyChange("PropPerformValidation", null, null);
            validationState = state;
        }
    }

    /**
     * Every option widget follows the active box; the DTS name field also needs the fixed option,
     * and the own-directory widgets also need the own target dir option. Container.setEnabled does
     * not pass down to children, which is why each widget inside the target dir panel is set one
     * by one. The active box and the settings button are never disabled here.
     */
    private void enableComponents() {
        boolean taskActivated = activeCheckBoxBase.isSelected();
        quickTestPathLabel.setEnabled(taskActivated);
        quickTestBrowseButton.setEnabled(taskActivated);
        quickTestTextField.setEnabled(taskActivated);
        logLevelLabel.setEnabled(taskActivated);
        logLevelSpinner.setEnabled(taskActivated);

        autoDTSProjectIdentificationRB.setEnabled(taskActivated);
        fixedDTSProjectRB.setEnabled(taskActivated);
        dtsProjectNameTextField.setEnabled(taskActivated && !autoDTSProjectIdentificationRB.isSelected());

        targetDirTextField1.setEnabled(taskActivated && newTargetDirRadioButton.isSelected());
        this.targetDirBrowseButton1.setEnabled(taskActivated && newTargetDirRadioButton.isSelected());
        targetDirExtensionTextField.setEnabled(taskActivated && newTargetDirRadioButton.isSelected());
        this.helpButton.setEnabled(taskActivated && newTargetDirRadioButton.isSelected());
        targetDirExtensionLabel.setEnabled(taskActivated && newTargetDirRadioButton.isSelected());
        targetDirPanel.setEnabled(taskActivated);
        downloadTargetDirRadioButton.setEnabled(taskActivated);
        newTargetDirRadioButton.setEnabled(taskActivated);
        
        this.socWarningSpinner.setEnabled(taskActivated);
        this.socLabel.setEnabled(taskActivated);
        
        this.additionalParameterLabel.setEnabled(taskActivated);
        this.additionalParameterTextField.setEnabled(taskActivated);
    }

    /**
     * Validates all required settings of a task and returns a value representing their actual state in the GUI. The
     * individual state results are bitwise OR-ed to the returned value. If the task is not active the value is zero
     * regardless of the rest.
     *
     * @return <ul>
     * <li>0x00000001 if the path to the otx server is valid</li>
     * <li>0x00000002 if the path to the quick test is valid</li>
     * <li>0x00000004 if the path to the LoggerVCIAssignment is valid</li>
     * <li>0x00000008 if the name of the DTS project is valid</li>
     * <li>0x00000010 if the target dir is valid</li>
     * </ul>
     */
    private int getValidationState() {
        int state = 0;
        // An inactive task always yields 0, so while inactive no edit changes the mask and no
        // event fires from fireOnValidStateChange.
        if (!activeCheckBoxBase.isSelected()) {
            return state;
        }

        if (isValidServerPath()) {
            state |= 0x00000001;
        }
        if (isValidQuickTestPath()) {
            state |= 0x00000002;
        }
        if (isValidLoggerVCIPath()) {
            state |= 0x00000004;
        }
        if (isValidDTSProjectName()) {
            state |= 0x00000008;
        }
        if (isValidTargetDir()) {
            state |= 0x00000010;
        }

        return state;
    }

    private boolean isValidServerPath() {
        String path = GeneralOTXTaskProperties.getInstance().getOtxServerPath();
        File server = new File(path);
        // An empty path is rejected explicitly; a path naming a directory fails isFile, and isFile
        // is already false for a path that does not exist.
        return !path.isEmpty() && server.isFile() && server.exists();
    }

    private boolean isValidQuickTestPath() {
        File quickTest = new File(this.quickTestTextField.getText());
        // Reads the field's current text, so the check reflects unsaved typing rather than the
        // stored quick test path.
        return !this.quickTestTextField.getText().isEmpty() && quickTest.isFile() && quickTest.exists();
    }

    private boolean isValidLoggerVCIPath() {
        String path = GeneralOTXTaskProperties.getInstance().getLoggerVCIAssignmentFilePath();
        File loggerVCIFile = new File(path);
        return !path.isEmpty() && loggerVCIFile.isFile() && loggerVCIFile.exists();
    }

    private boolean isValidDTSProjectName() {
        // With auto-detect chosen any name, even an empty one, passes; otherwise at least one
        // character is needed.
        return this.autoDTSProjectIdentificationRB.isSelected() || !this.dtsProjectNameTextField.getText().isEmpty();
    }

    /**
     * Cases: download target chosen and download active gives true; download target chosen and
     * download inactive or panel null gives false; own target chosen gives true only when the
     * typed path is an existing directory, whatever the download state.
     */
    private boolean isValidTargetDir() {
        File targetDir = new File(this.targetDirTextField1.getText());
        boolean dlTargetSelected = this.downloadTargetDirRadioButton.isSelected();
        boolean downloadActive = this.downloadConfigPanel != null && this.downloadConfigPanel.isDownloadActive();
        // the download target dir requires an active download task, otherwise the own target dir must exist
        return (dlTargetSelected && downloadActive) || (!dlTargetSelected && targetDir.isDirectory() && targetDir.exists());
    }

    /**
     * Shows a file chooser starting at the field's current text and, on success, writes the chosen
     * path into the field and rechecks the validation mask. Returns false on Cancel or -1 with the
     * field unchanged. A path rejected by isInvalidNetworkPath is discarded and the chooser
     * reopens. The custom approve button text is used only for files-only choosers.
     */
    private boolean chooseFile(JTextField targetTextField, String prefStorageKey, int fileChooserType, Component parent, FileNameExtensionFilter fileNameFilter) {
        JFileChooser pathChooser = new JFileChooser(targetTextField.getText());
        pathChooser.setDialogTitle(NbBundle.getMessage(TaskConfigPanelOTX.class, "TaskConfigPanelOTX.JFileChooser.DialogTitle.text"));

        if (fileNameFilter != null) {
            // Without a filter the chooser keeps its default filter.
            pathChooser.setFileFilter(fileNameFilter);
        }

        String newTarget = "";
        while (newTarget.isEmpty()) {
            if (fileChooserType == JFileChooser.FILES_ONLY) {
                pathChooser.setApproveButtonText(NbBundle.getMessage(TaskConfigPanelOTX.class, "FileChooser.acceptButton.text"));
            }

            // The dialog helper stores the chosen folder under prefStorageKey so the next chooser
            // with the same key can start there.
            int ret = Dialoger.showFileChooserWithPrefStorage(pathChooser, prefStorageKey, targetTextField.getText(), fileChooserType, parent);
            if (ret == JFileChooser.CANCEL_OPTION || ret == -1) {
                return false;
            } else {
                newTarget = pathChooser.getSelectedFile().getPath();
                if (CommonFunctions.isInvalidNetworkPath(newTarget)) {
                    newTarget = "";
                }
            }
        }
        targetTextField.setText(newTarget);
        fireOnValidStateChange();
        return true;
    }

    private void updatePropertiesFromGlobalGeneralProperties() {
        // Same two assignments as in updatePropertiesFromPanel, run right after the general dialog
        // closes so this task sees new global paths before the next full save.
        this.properties.setOtxServerPath(GeneralOTXTaskProperties.getInstance().getOtxServerPath());
        this.properties.setLoggerVCIAssignmentPath(GeneralOTXTaskProperties.getInstance().getLoggerVCIAssignmentFilePath());
    }


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JCheckBox activeCheckBox;
    private JLabel additionalParameterLabel;
    private JTextField additionalParameterTextField;
    /**
     * Exclusive with fixedDTSProjectRB via the dtsProjectRadioButton group; selected means the
     * project name is detected automatically.
     */
    private JRadioButton autoDTSProjectIdentificationRB;
    /**
     * Exclusive with newTargetDirRadioButton; selected means the task uses the download task's
     * target dir, which requires an active download.
     */
    private JRadioButton downloadTargetDirRadioButton;
    private JTextField dtsProjectNameTextField;
    private JPanel dtsProjectPanel;
    /**
     * ButtonGroup making the auto-detect and fixed DTS project options mutually exclusive.
     */
    private ButtonGroup dtsProjectRadioButton;
    private JTextArea fileFormatHelpDescLabel;
    private JRadioButton fixedDTSProjectRB;
    /**
     * Its background turns opaque red while the global server path is invalid and the task is
     * active.
     */
    private JButton generalOTXSettingsButton;
    private JButton helpButton;
    private JLabel iconLabel;
    /**
     * Label placed right after the SOC spinner on the same row.
     */
    private JLabel jLabel2;
    private JScrollPane jScrollPane5;
    private JLabel logLevelLabel;
    /**
     * Log level spinner, range 0 to 3, typed input disabled.
     */
    private JSpinner logLevelSpinner;
    private JLabel modelSeriesHintLabel;
    /**
     * Content of the help dialog; it is not part of this panel's own layout.
     */
    private JPanel nameFormatHelpPanel;
    private JRadioButton newTargetDirRadioButton;
    private JButton quickTestBrowseButton;
    private JLabel quickTestPathLabel;
    private JTextField quickTestTextField;
    private JLabel socLabel;
    /**
     * SOC warning threshold spinner, range 0 to 100; its formatter refuses invalid typed input.
     */
    private JSpinner socWarningSpinner;
    private JButton targetDirBrowseButton1;
    /**
     * ButtonGroup making the download and own target dir options mutually exclusive.
     */
    private ButtonGroup targetDirButtonGroup;
    private JLabel targetDirExtensionLabel;
    private JTextField targetDirExtensionTextField;
    private JPanel targetDirPanel;
    /**
     * Own target directory; must be an existing directory when the own target dir option is chosen
     * and the task is active.
     */
    private JTextField targetDirTextField1;
    // End of variables declaration//GEN-END:variables
}
