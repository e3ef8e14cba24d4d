/*
 * Builds the settings panel for a terminal download task: target directory, file-name format with
 * a live example name, sorted or unsorted output, a ZIP option and an embedded data-selection
 * panel, all bound to one DownloadTaskProperties object. The full constructor loads the properties
 * into the widgets, appends three fatal checks to the shared group validator and caches whether
 * the name format and target directory are valid. The field handlers report edits to the options
 * change handler, and fire "PropPerformValidation" only when a cached validity flag flips. Edits
 * stay in the widgets until updatePropertiesFromPanel copies them back.
 */
package de.braveto.bpng.client.terminal.ui.config;

import de.braveto.bpng.client.app.ui.Dialoger;
import de.braveto.bpng.client.app.ui.tmsimplestyle.TMSimpleStylePanel;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.TimeZoneUtilities;
import de.braveto.bpng.client.downloadconversion.OfflinePathAndNameCreator;
import de.braveto.bpng.client.terminal.tasks.DownloadTaskProperties;
import de.braveto.bpng.client.terminal.tasks.TerminalTask;
import de.braveto.bpng.client.terminal.tasks.TerminalTaskProperties;
import de.braveto.bpng.client.terminal.ui.AbstractValidator;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.util.Calendar;
import java.util.TimeZone;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.builtin.stringvalidation.StringValidators;
import org.netbeans.validation.api.ui.ValidationGroup;
import org.netbeans.validation.api.ui.swing.ValidationPanel;
import org.openide.util.NbBundle;

/**
 * The fields activeCheckBoxBase and pcs used below are inherited, and propertyChange overrides an
 * inherited listener method. The panel therefore receives events from its properties object and
 * from its data-selection sub-panel through that one method.
 */
public class TaskConfigPanelDownload extends TaskConfigPanelBase {

    /**
     * Package-private model, read in updatePanelFromProperties and written in
     * updatePropertiesFromPanel. Only the two-argument constructor assigns it, so the no-argument
     * constructor alone leaves it null.
     */
    DownloadTaskProperties properties;
    /**
     * Created after initComponents because it is added into dataSelectionPlaceHolderDownload,
     * which initComponents creates. Both updatePanelFromProperties and enableComponents
     * dereference it.
     */
    private TerminalDataSelectionPanel terminalDataSelectionPanel;

    /**
     * Together with the two calendars, these fixed sample values are passed to
     * createOfflineDataSetName only to render the example name under the format field. They never
     * reach the stored properties.
     */
    final String loggerName = "BP2-M-X-123";
    /**
     * Held in microseconds: the constructor divides it by 1000 before passing it to
     * setTimeInMillis.
     */
    final long sampleDate = 1423236234000000L;
    /**
     * Built once in the no-argument constructor, which the full constructor runs first through
     * this().
     */
    private final Calendar sampleStartTimeCal;
    private final Calendar sampleEndTimeCal;
    final String deviceSN = "10123456";

    /**
     * Shared validator that addValidationItems appends this panel's three checks to; it must be
     * non-null before that call.
     */
    private TerminalGroupValidator terminalGroupValidator;

    /**
     * Taken from a ValidationPanel that is never shown. Only its group is kept, and it carries the
     * field-level validators attached in the constructor.
     */
    private ValidationGroup validationGroup;
    /**
     * Last known validity of the name format and target directory. Handlers compare a freshly
     * computed value against these flags and fire "PropPerformValidation" only on a change, so
     * typing a second character into an already invalid directory path fires nothing.
     */
    private boolean validNameFormat;
    private boolean validTargetDir;

    /**
     * Sets up only the sample calendars. The full constructor depends on this running first, so
     * the calendars exist before createSampleName is reached through updatePanelFromProperties.
     */
    public TaskConfigPanelDownload() {
        // The converted zone sets how the sample start and end instants are expressed as calendar
        // fields. When conversion yields null, the JVM default zone is used instead.
        TimeZone calcTimeZone = TimeZoneUtilities.convertFromPosixTZ("WEuropeStandardTime-1DST-2,M3.5.0/2:0:0,M10.5.0/3:0:0");
        if (calcTimeZone == null) {
            calcTimeZone = TimeZone.getDefault();
        }

        sampleStartTimeCal = Calendar.getInstance(calcTimeZone);
        sampleStartTimeCal.setTimeInMillis(sampleDate / 1000);

        sampleEndTimeCal = Calendar.getInstance(calcTimeZone);
        // End is start plus 6078 seconds. In int arithmetic 6078 * 1000 = 6,078,000 ms, about 1 h
        // 41 min 18 s, which is well within int range before it is added to the long start.
        sampleEndTimeCal.setTimeInMillis(sampleDate / 1000 + 6078 * 1000);

    }

    /**
     * Order matters here. The calendars come from this(), and initComponents must build the
     * widgets before the sub-panel goes into its placeholder. Names and field validators come
     * next, then the group validators are appended, the widgets are filled from the properties,
     * and the validity flags are seeded from the filled fields.
     */
    public TaskConfigPanelDownload(DownloadTaskProperties prop, TerminalGroupValidator groupValidator) {
        this();
        properties = prop;
        terminalGroupValidator = groupValidator;
        // From here on, changes on the properties object arrive at propertyChange, which passes
        // them to the inherited handler first.
        properties.addPropertyChangeListener(this);
        initComponents();
        terminalDataSelectionPanel = new TerminalDataSelectionPanel(properties.isOnlyMarkerData(), properties.getMarkerSelectionProperties());
        dataSelectionPlaceHolderDownload.add(terminalDataSelectionPanel);
        // Lets the sub-panel's "TerminalDataSelectionPanelValidStateChanged" events reach
        // propertyChange, where they are forwarded as "PropPerformValidation".
        terminalDataSelectionPanel.addPropertyChangeListener(this);

        // Gives the two validated fields localized component names, which the validation library
        // can use to refer to each field in its problem messages.
        targetDirTextField1.setName(org.openide.util.NbBundle.getMessage(TaskConfigPanelDownload.class, "TaskConfigPanelDownload.path")); // NOI18N
        nameFormatTextField.setName(org.openide.util.NbBundle.getMessage(TaskConfigPanelDownload.class, "TaskConfigPanelBase.field")); // NOI18N

        validationGroup = new ValidationPanel().getValidationGroup();
        // Field-level checks: the directory text must name an existing directory, and the name
        // format goes through OfflineFileNameFormatValidator.
        validationGroup.add(targetDirTextField1, StringValidators.FILE_MUST_BE_DIRECTORY);
        validationGroup.add(nameFormatTextField, new OfflineFileNameFormatValidator());

        addValidationItems();
        // Replaces the default texts and selections set by initComponents with the stored values,
        // and renders the first example name.
        updatePanelFromProperties();
        // Seeded after the fields are filled, so the first edit compares against the loaded state
        // rather than the generated defaults.
        validNameFormat = isValidNameFormat();
        validTargetDir = isValidTargetDir();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        nameFormatHelpPanel = new javax.swing.JPanel();
        iconLabel = new javax.swing.JLabel();
        jScrollPane5 = new javax.swing.JScrollPane();
        fileFormatHelpDescLabel = new javax.swing.JTextArea();
        downloadFormatButtonGroup = new javax.swing.ButtonGroup();
        // Aliases the inherited checkbox, so activeCheckBox and activeCheckBoxBase are the same
        // component. enableComponents reads one name; the validators and property methods read the
        // other.
        activeCheckBox = activeCheckBoxBase;
        downloadFormatPanel = new javax.swing.JPanel();
        sortedRadioButton = new javax.swing.JRadioButton();
        unsortedRadioButton = new javax.swing.JRadioButton();
        asZipCheckBox = new javax.swing.JCheckBox();
        targetPanel = new javax.swing.JPanel();
        targetDirBrowseButton1 = new javax.swing.JButton();
        nameFormatTextField = new javax.swing.JTextField();
        targetDirTextField1 = new javax.swing.JTextField();
        targetDirLabel1 = new javax.swing.JLabel();
        sampleFileName = new javax.swing.JLabel();
        exampleLabel = new javax.swing.JLabel();
        fileNameFormatLabel = new javax.swing.JLabel();
        helpButton = new javax.swing.JButton();
        dataSelectionPlaceHolderDownload = new javax.swing.JPanel();

        // The help panel is not placed into this panel's layout. It appears only inside the dialog
        // built on the first help-button click.
        nameFormatHelpPanel.setBackground(new java.awt.Color(255, 255, 255));
        nameFormatHelpPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, org.openide.util.NbBundle.getMessage(TaskConfigPanelDownload.class, "TaskConfigPanelDownload.nameFormatHelpPanel.border.title"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 11))); // NOI18N

        iconLabel.setBackground(new java.awt.Color(255, 255, 255));
        iconLabel.setIcon(javax.swing.UIManager.getIcon("OptionPane.informationIcon"));
        org.openide.awt.Mnemonics.setLocalizedText(iconLabel, org.openide.util.NbBundle.getMessage(TaskConfigPanelDownload.class, "TaskConfigPanelDownload.iconLabel.text")); // NOI18N

        jScrollPane5.setBorder(null);

        fileFormatHelpDescLabel.setEditable(false);
        fileFormatHelpDescLabel.setColumns(20);
        fileFormatHelpDescLabel.setFont(new java.awt.Font("Tahoma", 0, 11)); // NOI18N
        fileFormatHelpDescLabel.setLineWrap(true);
        fileFormatHelpDescLabel.setRows(5);
        fileFormatHelpDescLabel.setText(org.openide.util.NbBundle.getMessage(TaskConfigPanelDownload.class, "TaskConfigPanelDownload.fileFormatHelpDescLabel.text")); // NOI18N
        fileFormatHelpDescLabel.setWrapStyleWord(true);
        jScrollPane5.setViewportView(fileFormatHelpDescLabel);

        javax.swing.GroupLayout nameFormatHelpPanelLayout = new javax.swing.GroupLayout(nameFormatHelpPanel);
        nameFormatHelpPanel.setLayout(nameFormatHelpPanelLayout);
        nameFormatHelpPanelLayout.setHorizontalGroup(
            nameFormatHelpPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(nameFormatHelpPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(iconLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 53, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jScrollPane5, javax.swing.GroupLayout.DEFAULT_SIZE, 312, Short.MAX_VALUE)
                .addContainerGap())
        );
        nameFormatHelpPanelLayout.setVerticalGroup(
            nameFormatHelpPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(nameFormatHelpPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(nameFormatHelpPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(nameFormatHelpPanelLayout.createSequentialGroup()
                        .addComponent(iconLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 52, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 207, Short.MAX_VALUE))
                    .addComponent(jScrollPane5))
                .addContainerGap())
        );

        // The border title is the task type's display name, taken from the tasks bundle rather
        // than this class's bundle.
        setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getBundle("de/braveto/bpng/client/terminal/tasks/Bundle").getString("TerminalTask.Type.TTT_DOWNLOAD")));

        org.openide.awt.Mnemonics.setLocalizedText(activeCheckBox, org.openide.util.NbBundle.getMessage(TaskConfigPanelDownload.class, "TaskConfigPanelBase.activeCheckBox.text")); // NOI18N // NOI18N
        activeCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                activeCheckBoxActionPerformed(evt);
            }
        });

        downloadFormatPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(TaskConfigPanelDownload.class, "TaskConfigPanelDownload.downloadFormatPanel.border.title"))); // NOI18N

        downloadFormatButtonGroup.add(sortedRadioButton);
        // Default selection only; updatePanelFromProperties replaces it with the stored value
        // during construction.
        sortedRadioButton.setSelected(true);
        org.openide.awt.Mnemonics.setLocalizedText(sortedRadioButton, org.openide.util.NbBundle.getMessage(TaskConfigPanelDownload.class, "TaskConfigPanelDownload.sortedRadioButton.text")); // NOI18N
        sortedRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                sortedRadioButtonActionPerformed(evt);
            }
        });

        downloadFormatButtonGroup.add(unsortedRadioButton);
        org.openide.awt.Mnemonics.setLocalizedText(unsortedRadioButton, org.openide.util.NbBundle.getMessage(TaskConfigPanelDownload.class, "TaskConfigPanelDownload.unsortedRadioButton.text")); // NOI18N
        unsortedRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                unsortedRadioButtonActionPerformed(evt);
            }
        });

        asZipCheckBox.setSelected(true);
        org.openide.awt.Mnemonics.setLocalizedText(asZipCheckBox, org.openide.util.NbBundle.getMessage(TaskConfigPanelDownload.class, "TaskConfigPanelDownload.asZipCheckBox.text")); // NOI18N
        asZipCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                asZipCheckBoxActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout downloadFormatPanelLayout = new javax.swing.GroupLayout(downloadFormatPanel);
        downloadFormatPanel.setLayout(downloadFormatPanelLayout);
        downloadFormatPanelLayout.setHorizontalGroup(
            downloadFormatPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(downloadFormatPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(downloadFormatPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(downloadFormatPanelLayout.createSequentialGroup()
                        .addComponent(sortedRadioButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(unsortedRadioButton))
                    .addComponent(asZipCheckBox))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        downloadFormatPanelLayout.setVerticalGroup(
            downloadFormatPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(downloadFormatPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(downloadFormatPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(sortedRadioButton)
                    .addComponent(unsortedRadioButton))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(asZipCheckBox))
        );

        targetPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(TaskConfigPanelDownload.class, "TaskConfigPanelDownload.targetPanel.border.title"))); // NOI18N

        targetDirBrowseButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/de/braveto/bpng/client/images/folder.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(targetDirBrowseButton1, org.openide.util.NbBundle.getMessage(TaskConfigPanelDownload.class, "TaskConfigPanelDownload.targetDirBrowseButton1.text")); // NOI18N
        targetDirBrowseButton1.setMargin(new java.awt.Insets(2, 2, 2, 2));
        targetDirBrowseButton1.setMaximumSize(new java.awt.Dimension(24, 24));
        targetDirBrowseButton1.setMinimumSize(new java.awt.Dimension(24, 24));
        targetDirBrowseButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                targetDirBrowseButton1ActionPerformed(evt);
            }
        });

        nameFormatTextField.setText(org.openide.util.NbBundle.getMessage(TaskConfigPanelDownload.class, "TaskConfigPanelDownload.nameFormatTextField.text")); // NOI18N
        nameFormatTextField.setToolTipText(org.openide.util.NbBundle.getMessage(TaskConfigPanelDownload.class, "TaskConfigPanelDownload.nameFormatTextField.toolTipText")); // NOI18N
        // Only key releases trigger the sample-name refresh and validity check. Text set
        // programmatically, as in updatePanelFromProperties, does not pass through this listener.
        nameFormatTextField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                nameFormatTextFieldKeyReleased(evt);
            }
        });

        targetDirTextField1.setText(org.openide.util.NbBundle.getMessage(TaskConfigPanelDownload.class, "TaskConfigPanelDownload.targetDirTextField1.text")); // NOI18N
        targetDirTextField1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                targetDirTextField1KeyReleased(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(targetDirLabel1, org.openide.util.NbBundle.getMessage(TaskConfigPanelDownload.class, "TaskConfigPanelDownload.targetDirLabel1.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(sampleFileName, org.openide.util.NbBundle.getMessage(TaskConfigPanelDownload.class, "TaskConfigPanelDownload.sampleFileName.text")); // NOI18N
        sampleFileName.setEnabled(false);

        org.openide.awt.Mnemonics.setLocalizedText(exampleLabel, org.openide.util.NbBundle.getMessage(TaskConfigPanelDownload.class, "TaskConfigPanelDownload.exampleLabel.text")); // NOI18N
        exampleLabel.setEnabled(false);

        org.openide.awt.Mnemonics.setLocalizedText(fileNameFormatLabel, org.openide.util.NbBundle.getMessage(TaskConfigPanelDownload.class, "TaskConfigPanelDownload.fileNameFormatLabel.text")); // NOI18N

        helpButton.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(helpButton, org.openide.util.NbBundle.getMessage(TaskConfigPanelDownload.class, "TaskConfigPanelDownload.helpButton.text")); // NOI18N
        helpButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        helpButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                helpButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout targetPanelLayout = new javax.swing.GroupLayout(targetPanel);
        targetPanel.setLayout(targetPanelLayout);
        targetPanelLayout.setHorizontalGroup(
            targetPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(targetPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(targetPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(targetPanelLayout.createSequentialGroup()
                        .addComponent(exampleLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(sampleFileName, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, targetPanelLayout.createSequentialGroup()
                        .addGroup(targetPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(fileNameFormatLabel)
                            .addComponent(targetDirLabel1))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(targetPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(targetDirTextField1)
                            .addComponent(nameFormatTextField))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(targetPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(targetPanelLayout.createSequentialGroup()
                                .addComponent(targetDirBrowseButton1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(1, 1, 1))
                            .addComponent(helpButton, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))))
                .addContainerGap())
        );
        targetPanelLayout.setVerticalGroup(
            targetPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(targetPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(targetPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(targetPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(targetDirLabel1)
                        .addComponent(targetDirTextField1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(targetDirBrowseButton1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(11, 11, 11)
                .addGroup(targetPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(helpButton)
                    .addGroup(targetPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(fileNameFormatLabel)
                        .addComponent(nameFormatTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(targetPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(exampleLabel)
                    .addComponent(sampleFileName))
                .addContainerGap())
        );

        // Line-axis box, so the single sub-panel added later stretches across the full width.
        dataSelectionPlaceHolderDownload.setLayout(new javax.swing.BoxLayout(dataSelectionPlaceHolderDownload, javax.swing.BoxLayout.LINE_AXIS));

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(dataSelectionPlaceHolderDownload, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(activeCheckBox)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addComponent(targetPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(downloadFormatPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Vertical stack of the active box, target panel, format panel and data-selection
        // placeholder. The placeholder is the only row allowed to grow, so it absorbs any extra
        // height.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(activeCheckBox)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(targetPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(downloadFormatPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(dataSelectionPlaceHolderDownload, javax.swing.GroupLayout.DEFAULT_SIZE, 28, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

/**
 * Each key release re-renders the example name, then checks whether the format now contains both
 * "%t" and "%n". Options listeners hear about every edit; validation listeners hear only when
 * validity flips.
 */
private void nameFormatTextFieldKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_nameFormatTextFieldKeyReleased
    createSampleName();
    boolean valid = isValidNameFormat();
    // Old and new values are both null, and PropertyChangeSupport suppresses an event only when
    // they are equal and non-null, so this event always goes out.
    if (valid != validNameFormat) {
        // fire future state
        pcs.firePropertyChange("PropPerformValidation", null, null);
        validNameFormat = valid;
    }
    // fire change within Options panels
    TerminalOptionsPanelController.getChangeHandler().changed();
}//GEN-LAST:event_nameFormatTextFieldKeyReleased

/**
 * Created lazily on the first help-button click and reused afterwards, so its position and size
 * persist between openings.
 */
private JDialog nameFormatHelpDialog;

/**
 * A second click only reshows the existing dialog. The first click builds an undecorated dialog
 * owned by this panel's window and wraps the help panel in a TMSimpleStylePanel with its resize
 * area shown. The dialog is packed to a preferred 450x340 and centered on screen: on a 1920x1080
 * screen that gives x = 735 and y = 370.
 */
private void helpButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_helpButtonActionPerformed
    if (nameFormatHelpDialog != null) {
        nameFormatHelpDialog.setVisible(true);
        return;
    }

    // need parent
    nameFormatHelpDialog = new JDialog(SwingUtilities.getWindowAncestor(this));
    // need opaque
    setOpaque(true);

    TMSimpleStylePanel tmPanel = new TMSimpleStylePanel();
    tmPanel.setContentPanel(nameFormatHelpPanel);
    nameFormatHelpDialog.setContentPane(tmPanel);
    nameFormatHelpDialog.setUndecorated(true);
    tmPanel.setTopLevelWindow(nameFormatHelpDialog);
    tmPanel.displayResizeArea(true);
    tmPanel.setPreferredSize(new Dimension(450, 340));
    nameFormatHelpDialog.pack();
    // Centers on the default screen size as a whole, not on the owner window.
    Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
    int w = nameFormatHelpDialog.getSize().width;
    int h = nameFormatHelpDialog.getSize().height;
    int x = (dim.width - w) / 2;
    int y = (dim.height - h) / 2;
    nameFormatHelpDialog.setLocation(x, y);
    nameFormatHelpDialog.setVisible(true);
}//GEN-LAST:event_helpButtonActionPerformed

/**
 * Only the example name changes here, by adding or removing its ".zip" suffix. Validity is
 * unaffected, so no validation event is fired.
 */
private void asZipCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_asZipCheckBoxActionPerformed
    setZipExtensionToSampleName();
    // fire change within Options panels
    TerminalOptionsPanelController.getChangeHandler().changed();
}//GEN-LAST:event_asZipCheckBoxActionPerformed

/**
 * Only toggles widget enablement. The validators read the checkbox each time they run, so an
 * inactive task passes all three checks.
 */
private void activeCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_activeCheckBoxActionPerformed
    enableComponents();
}//GEN-LAST:event_activeCheckBoxActionPerformed

/**
 * Opens a directory chooser at the current text, with the chooser's file-name label set to "Name:"
 * through UIManager and restored on every way out. If CommonFunctions.isInvalidNetworkPath rejects
 * a selection, newTarget is emptied and the loop reopens the chooser. This repeats until an
 * accepted directory is picked or the user cancels.
 */
private void targetDirBrowseButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_targetDirBrowseButton1ActionPerformed
    // Saved so the global UIManager default, which affects every file chooser created afterwards,
    // can be put back.
    String uiSavedVal = UIManager.getString("FileChooser.fileNameLabelText");
    UIManager.put("FileChooser.fileNameLabelText", "Name:");

    JFileChooser pathChooser = new JFileChooser(targetDirTextField1.getText());
    pathChooser.setDialogTitle(NbBundle.getMessage(TaskConfigPanelDownload.class, "TaskConfigPanelDownload.selectTargtDir"));
    pathChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    String newTarget = "";
    while (newTarget.isEmpty()) {
        // The approve-button text is set again before each display of the same chooser.
        pathChooser.setApproveButtonText(NbBundle.getMessage(TaskConfigPanelDownload.class, "FileChooser.acceptButton.text"));
        // Shown through Dialoger with a preference key and the current field text. Its return
        // value is compared against JFileChooser constants below.
        int ret = Dialoger.showFileChooserWithPrefStorage(pathChooser, "TerminalSettingsDownloadTarget", targetDirTextField1.getText(), JFileChooser.OPEN_DIALOG, this);
        // CANCEL_OPTION and -1, the value of JFileChooser.ERROR_OPTION, both restore the label and
        // return without changing the field. Any other value is treated as an approved selection.
        if (ret == JFileChooser.CANCEL_OPTION || ret == -1) {
            UIManager.put("FileChooser.fileNameLabelText", uiSavedVal);
            return;
        } else {
            newTarget = pathChooser.getSelectedFile().getPath();
            // network drives are not accepted
            if (CommonFunctions.isInvalidNetworkPath(newTarget)) {
                // An empty string keeps the while condition true, which shows the chooser again.
                newTarget = "";
            }
            UIManager.put("FileChooser.fileNameLabelText", uiSavedVal);
        }
    }
    // Reached only with a non-empty accepted path. Options listeners are always notified;
    // validation listeners only if the directory's validity differs from the cached flag.
    targetDirTextField1.setText(newTarget);
    // fire change within Options panels
    TerminalOptionsPanelController.getChangeHandler().changed();
    // fire future state
    fireOnValidStateChange();
}//GEN-LAST:event_targetDirBrowseButton1ActionPerformed

/**
 * Runs on every key release in the directory field. Because fireOnValidStateChange compares
 * against the cached flag, typing toward an existing directory fires once, when the text first
 * names it, and again only when it stops doing so.
 */
private void targetDirTextField1KeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_targetDirTextField1KeyReleased

    // fire future state
    fireOnValidStateChange();
    // no fire for change within Options panels

}//GEN-LAST:event_targetDirTextField1KeyReleased

    /**
     * The radio buttons only notify the options listeners; the selection itself is read in
     * updatePropertiesFromPanel.
     */
    private void sortedRadioButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_sortedRadioButtonActionPerformed
        // fire change within Options panels
        TerminalOptionsPanelController.getChangeHandler().changed();
    }//GEN-LAST:event_sortedRadioButtonActionPerformed

    private void unsortedRadioButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_unsortedRadioButtonActionPerformed
        // fire change within Options panels
        TerminalOptionsPanelController.getChangeHandler().changed();
    }//GEN-LAST:event_unsortedRadioButtonActionPerformed
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JCheckBox activeCheckBox;
    private javax.swing.JCheckBox asZipCheckBox;
    private javax.swing.JPanel dataSelectionPlaceHolderDownload;
    private javax.swing.ButtonGroup downloadFormatButtonGroup;
    private javax.swing.JPanel downloadFormatPanel;
    private javax.swing.JLabel exampleLabel;
    private javax.swing.JTextArea fileFormatHelpDescLabel;
    private javax.swing.JLabel fileNameFormatLabel;
    private javax.swing.JButton helpButton;
    private javax.swing.JLabel iconLabel;
    private javax.swing.JScrollPane jScrollPane5;
    /**
     * Built in initComponents but displayed only as content of nameFormatHelpDialog.
     */
    private javax.swing.JPanel nameFormatHelpPanel;
    private javax.swing.JTextField nameFormatTextField;
    /**
     * Disabled label whose text is rebuilt by createSampleName and adjusted by
     * setZipExtensionToSampleName.
     */
    private javax.swing.JLabel sampleFileName;
    private javax.swing.JRadioButton sortedRadioButton;
    private javax.swing.JButton targetDirBrowseButton1;
    private javax.swing.JLabel targetDirLabel1;
    private javax.swing.JTextField targetDirTextField1;
    private javax.swing.JPanel targetPanel;
    private javax.swing.JRadioButton unsortedRadioButton;
    // End of variables declaration//GEN-END:variables

    @Override
    TerminalTask.Type getTaskType() {
        // Lets inherited code identify this panel as the download task type.
        return TerminalTask.Type.TTT_DOWNLOAD;
    }

    /**
     * Copies each stored value into its widget, then rebuilds the example name from the loaded
     * format and sets enablement from the loaded active flag. Both steps must follow the field
     * updates they read. The cached validity flags are not touched here.
     */
    @Override
    public void updatePanelFromProperties() {
        activeCheckBoxBase.setSelected(properties.isActive());
        targetDirTextField1.setText(properties.getBaseDir());
        nameFormatTextField.setText(properties.getFileNameFormat());
        terminalDataSelectionPanel.setOnlyMarkerData(properties.isOnlyMarkerData());
        terminalDataSelectionPanel.setMarkerSelectionProperties(properties.getMarkerSelectionProperties());
        asZipCheckBox.setSelected(properties.isDownloadAsZIP());
        // Both buttons are set explicitly. Within a ButtonGroup, the call with true moves the
        // selection, while setSelected(false) on the selected button leaves it selected.
        sortedRadioButton.setSelected(properties.isDownloadFormatSorted());
        unsortedRadioButton.setSelected(!properties.isDownloadFormatSorted());

        createSampleName();
        enableComponents();

    }

    /**
     * Writes every widget back, including the sub-panel's marker settings. The sorted flag comes
     * from the sorted button alone, since the group keeps exactly one of the two selected.
     */
    @Override
    public void updatePropertiesFromPanel() {
        properties.setActive(activeCheckBoxBase.isSelected());
        properties.setBaseDir(targetDirTextField1.getText());
        properties.setDownloadAsZIP(asZipCheckBox.isSelected());
        properties.setDownloadFormatSorted(sortedRadioButton.isSelected());
        properties.setFileNameFormat(nameFormatTextField.getText());
        properties.setMarkerSelectionProperties(terminalDataSelectionPanel.getMarkerSelectionProperties());
        properties.setOnlyMarkerData(terminalDataSelectionPanel.isOnlineMarkerDataSelected());
    }

    /**
     * Returns the same instance the panel edits and listens to, not a copy.
     */
    @Override
    public TerminalTaskProperties getProperties() {
        return properties;
    }

    /**
     * Handles the suffix case-insensitively. With ZIP on, "Log.ZIP" stays as is and "Log" becomes
     * "Log.zip". With ZIP off, "Log.ZIP" becomes "Log", and "a.zip.zip" loses only its last suffix
     * to become "a.zip".
     */
    private void setZipExtensionToSampleName() {
        if (asZipCheckBox.isSelected()) {
            String sample = sampleFileName.getText();
            String lower = sample.toLowerCase();
            if (!lower.endsWith(".zip")) { // NOI18N
                sample += ".zip"; // NOI18N
                sampleFileName.setText(sample);
            }
        } else { // not AsZIP, remove possible Z-Suffix
            String sample = sampleFileName.getText();
            String lower = sample.toLowerCase();
            if (lower.endsWith(".zip")) { // NOI18N
                sample = sample.substring(0, lower.lastIndexOf(".zip")); // NOI18N
                sampleFileName.setText(sample);
            }
        }
    }

    /**
     * Renders the example by running the current format through
     * OfflinePathAndNameCreator.createOfflineDataSetName with the fixed sample logger, calendars
     * and serial, then applies the ZIP checkbox to the result.
     */
    private void createSampleName() {
        String text = nameFormatTextField.getText();

        // simulate dataset names in processing - replace unsupported %C with empty, and %CARLA with <CarLA>
        text = text.replace("%CARLA", "<CarLA>"); // NOI18N
        // Must run after the "%CARLA" replacement, or "%CARLA" would turn into "ARLA". With this
        // order, "%CARLA_%T" becomes "<CarLA>_%T" and only a standalone "%C" is removed. Both
        // replacements are case-sensitive, so "%carla" and "%c" are left for the name creator.
        text = text.replace("%C", ""); // NOI18N

        // ".zip" and false are passed as they stand. setZipExtensionToSampleName then adds or
        // strips the suffix according to the checkbox, so the shown text follows the checkbox
        // whatever this call appends.
        String newText = OfflinePathAndNameCreator.createOfflineDataSetName(text,
                loggerName, "",
                sampleStartTimeCal, sampleEndTimeCal,
                deviceSN, ".zip", false);

        sampleFileName.setText(newText);
        setZipExtensionToSampleName();
    }

    /**
     * Every control follows the active checkbox, including the sub-panel. Each child is set
     * individually because disabling a Swing container does not disable its children.
     */
    private void enableComponents() {
        boolean enabled = activeCheckBox.isSelected();
        targetPanel.setEnabled(enabled);
        targetDirLabel1.setEnabled(enabled);
        fileNameFormatLabel.setEnabled(enabled);
        nameFormatTextField.setEnabled(enabled);
        targetDirTextField1.setEnabled(enabled);
        targetDirBrowseButton1.setEnabled(enabled);
        helpButton.setEnabled(enabled);
        downloadFormatPanel.setEnabled(enabled);
        sortedRadioButton.setEnabled(enabled);
        unsortedRadioButton.setEnabled(enabled);
        asZipCheckBox.setEnabled(enabled);
        terminalDataSelectionPanel.setEnabled(enabled);
    }

    /**
     * Appends three FATAL checks to the shared group validator. Each is evaluated against the
     * current widget state when the group runs, and passes outright while the task is inactive. So
     * an inactive download with an empty directory and a format lacking "%n" still counts as
     * valid.
     */
    private void addValidationItems() {

        // check marker data
        terminalGroupValidator.appendValidationItem(new AbstractValidator(
                Severity.FATAL, NbBundle.getMessage(TaskConfigPanelDownload.class, "TaskConfigPanelDownload.invalidDataSelectionSettings")) {
                    @Override
                    public boolean isValid() {
                        // Delegates to the sub-panel's own settings check.
                        return !activeCheckBoxBase.isSelected() || terminalDataSelectionPanel.isValidSettings();
                    }
                });

        // target dir valid
        terminalGroupValidator.appendValidationItem(new AbstractValidator(
                Severity.FATAL, NbBundle.getMessage(TaskConfigPanelDownload.class, "TaskConfigPanelDownload.invalidTargetDir")) {
                    @Override
                    public boolean isValid() {
                        return !activeCheckBoxBase.isSelected() || isValidTargetDir();
                    }
                });

        // name format valid
        terminalGroupValidator.appendValidationItem(new AbstractValidator(
                Severity.FATAL, NbBundle.getMessage(TaskConfigPanelDownload.class, "TaskConfigPanelDownload.invalidNameFormat")) {
                    @Override
                    public boolean isValid() {
                        return !activeCheckBoxBase.isSelected() || isValidNameFormat();
                    }
                });

    }

    /**
     * Lets the inherited handler process every event first. It then turns the sub-panel's
     * valid-state notice into the same "PropPerformValidation" event the field handlers fire, so
     * listeners see one event name for every validity change.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        super.propertyChange(evt);
        // handle terminalDataSelectionPanel events - check valid
        String propName = evt.getPropertyName();
        if (propName.equals("TerminalDataSelectionPanelValidStateChanged")) {
            pcs.firePropertyChange("PropPerformValidation", null, null);
        }
    }

    /**
     * Case-insensitive substring test requiring both "%t" and "%n" anywhere. "%T_%N" and "x%nY%t"
     * pass, "%T" alone fails, and "%%t%n" also passes because no escaping is considered.
     */
    private boolean isValidNameFormat() {
        return nameFormatTextField.getText().toLowerCase().indexOf("%t") != -1 && nameFormatTextField.getText().toLowerCase().indexOf("%n") != -1;
    }

    /**
     * Requires non-empty text that names an existing directory; an existing plain file fails. File
     * resolves relative text against the process working directory.
     */
    private boolean isValidTargetDir() {
        final String target = targetDirTextField1.getText();
        File file = new File(target);
        return !target.isEmpty() && file.exists() && file.isDirectory();
    }

    /**
     * Same flip-detection pattern as the name-format handler: the event fires and the cached flag
     * updates only when validity changes.
     */
    private void fireOnValidStateChange() {
        boolean valid = isValidTargetDir();
        if (valid != validTargetDir) {
            // fire future state
            pcs.firePropertyChange("PropPerformValidation", null, null);
            validTargetDir = valid;
        }
    }

    /**
     * Reports the active checkbox's current state to other classes in the package.
     */
    boolean isDownloadActive() {
        return activeCheckBox.isSelected();
    }

}
