/*
 * Edits the conversion task in a Swing form. updatePanelFromProperties copies a
 * ConversionTaskProperties object into the fields and updatePropertiesFromPanel writes them back.
 * The constructor reads the library's conversion formats once, offers only the channel types that
 * have a format, and embeds a data selection panel and a channel formats panel whose property
 * events come back through propertyChange. Four fatal checks are appended to the shared
 * TerminalGroupValidator; actions that can change their outcome fire PROP_PERFORM_VALIDATION and
 * report a change to the options controller. The directory check is cached in validTargetPath, so
 * typing requests validation only when that result flips.
 */
package de.braveto.bpng.client.terminal.ui.config;

import de.braveto.bpng.client.app.ui.Dialoger;
import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.HiddenFeatures;
import de.braveto.bpng.client.app.util.SpyGroupInfo;
import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannel;
import de.braveto.bpng.client.downloadconversion.ChannelFormatMaster;
import de.braveto.bpng.client.downloadconversion.ChannelFormatSelection;
import de.braveto.bpng.client.downloadconversion.gui.ChannelFormatsPanel;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibOutOfMemoryException;
import de.braveto.bpng.client.nativelib.ConversionFormat;
import de.braveto.bpng.client.terminal.tasks.ConversionTaskProperties;
import de.braveto.bpng.client.terminal.tasks.TerminalTask;
import de.braveto.bpng.client.terminal.tasks.TerminalTaskProperties;
import de.braveto.bpng.client.terminal.ui.AbstractValidator;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;

import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.builtin.stringvalidation.StringValidators;
import org.netbeans.validation.api.ui.ValidationGroup;
import org.netbeans.validation.api.ui.swing.ValidationPanel;
import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

/**
 * Config panel for the conversion terminal task; it mirrors ConversionTaskProperties in Swing
 * fields: the conversion source (on the logger or of the downloaded data set), the data selection,
 * the channel to format selection, the target directory and its options. Its fatal checks are
 * registered with the shared group validator and only count while the task is active.
 */
public class TaskConfigPanelConversion extends TaskConfigPanelBase {

    private static final Logger LOG = Logger.getLogger(TaskConfigPanelConversion.class.getName());

    /**
     * The task settings this panel edits; the panel listens to it from construction on.
     */
    private ConversionTaskProperties properties;
    /**
     * Shared validator of the terminal group; this panel only appends its checks to it.
     */
    private TerminalGroupValidator terminalGroupValidator;
    /**
     * Carries only the directory rule for the target text field; it is separate from the fatal
     * checks of the group validator.
     */
    private ValidationGroup validationGroup;
    /**
     * Stays null until setDownloadPanelReference is called; the download check accepts any state
     * while it is null.
     */
    private TaskConfigPanelDownload downloadConfigPanel;
    private TerminalDataSelectionPanel terminalDataSelectionPanel;
    private ChannelFormatsPanel channelFormatsPanel;
    /**
     * The conversion formats the client library offers; read once when the panel is created.
     */
    private final List<ConversionFormat> availableFormats;
    /**
     * Last known result of isValidTargetPath, compared in fireOnValidStateChange to detect a flip.
     */
    private boolean validTargetPath;

    private JCheckBox activeCheckBox;
    private JButton addChannelTypeButton;
    private JPanel channelFormatsPlaceHolder;
    private JComboBox<ChannelType> channelTypeComboBox;
    private JLabel channelTypeLabel;
    private JCheckBox createLoggerNameSubDirCB;
    private JPanel dataSelectionPlaceHolder;
    private JCheckBox fdaCheckbox;
    private JPanel jPanel1;
    private JRadioButton offlineRadioButton;
    private JRadioButton onlineRadioButton;
    private ButtonGroup sourceButtonGroup;
    private JLabel sourceLabel;
    private JButton targetDirBrowseButton;
    private JTextField targetDirTextField;
    private JLabel targetLabel;

    /** Creates a new instance of TaskConfigPanelConversion */
    public TaskConfigPanelConversion(ConversionTaskProperties prop, TerminalGroupValidator groupValidator) {
        this.properties = prop;
        // Registered before the fields exist, so a property event arriving during construction
        // reaches propertyChange early.
        this.properties.addPropertyChangeListener(this);
        this.terminalGroupValidator = groupValidator;
        // Has to be read before initComponents, because filling the channel type combo box there
        // calls getFormatsForType on this list.
        this.availableFormats = readAvailableFormats();

        initComponents();

        // Created after initComponents, since the placeholder it is added to is built there; it
        // starts with the marker settings of the properties.
        terminalDataSelectionPanel = new TerminalDataSelectionPanel(properties.isOnlyMarkerData(), properties.getMarkerSelectionProperties());
        dataSelectionPlaceHolder.add(terminalDataSelectionPanel);
        terminalDataSelectionPanel.addPropertyChangeListener(this);

        // Gives the formats panel the formats per channel type, filtered from the list read at
        // construction.
        channelFormatsPanel = new ChannelFormatsPanel(new ChannelFormatMaster() {
            @Override
            public List<ConversionFormat> getFormatsForChannel(ChannelType channelType) {
                return getFormatsForType(channelType);
            }

            /**
             * The terminal decides about the data when the task runs, so every channel counts as
             * selected here.
             */
            @Override
            public boolean isDataSelectedForChannel(LoggerChannel channel) {
                return true;
            }

            @Override
            public boolean isDataSelectedForSpyGroup(SpyGroupInfo sgi) {
                return true;
            }
        });
        // Lets the formats panel report removed rows, which propertyChange turns into a validation
        // request.
        channelFormatsPanel.addPropertyChangeListener(this);
        channelFormatsPlaceHolder.add(channelFormatsPanel);

        // Starts unlinked, which switches the download check off until a panel is set.
        downloadConfigPanel = null;

        // The FDA option is only shown when HiddenFeatures enables it; its value is still loaded
        // and saved either way.
        fdaCheckbox.setVisible(HiddenFeatures.getDefault().isFDAActive());

        // A throwaway ValidationPanel supplies the group; the directory rule decorates the target
        // field.
        validationGroup = new ValidationPanel().getValidationGroup();
        validationGroup.add(targetDirTextField, StringValidators.FILE_MUST_BE_DIRECTORY);

        // The four checks close over this panel's components, which must all exist by now.
        addValidationItems();

        // Must run after both sub-panels exist, since it fills them and enableComponents touches
        // them.
        updatePanelFromProperties();

        // Seeds the cached validity flag so the first fireOnValidStateChange only fires when the
        // state really changes.
        validTargetPath = isValidTargetPath();
    }

    /**
     * Asks a temporary client for the conversion formats of the library. If the library runs out
     * of memory the list stays empty.
     */
    private static List<ConversionFormat> readAvailableFormats() {
        List<ConversionFormat> formats = new ArrayList<>();
        try {
            BpngClient client = new BpngClient("", "");
            // Copies the formats into a list owned by the panel before the client is released.
            formats.addAll(client.getAvailableConversionFormats());
            client.release();
        } catch (BpngClientLibOutOfMemoryException ex) {
            LOG.log(Level.WARNING, "No conversion formats available", ex);
        }
        return formats;
    }

    /**
     * The formats which support the given channel type.
     */
    private List<ConversionFormat> getFormatsForType(ChannelType channelType) {
        List<ConversionFormat> formats = new ArrayList<>();
        for (ConversionFormat f : availableFormats) {
            // Formats that declare no supported channel types never match any type.
            if (f.getSupportedChannelTypes() != null && f.getSupportedChannelTypes().contains(channelType)) {
                formats.add(f);
            }
        }
        // A new sorted list is built on every call, so callers may keep or change it.
        formats.sort(ConversionFormat.getComparator());
        return formats;
    }

    /**
     * The channel types for which at least one format is available, in the order of ChannelType.
     */
    private ChannelType[] getConvertibleChannelTypes() {
        List<ChannelType> types = new ArrayList<>();
        for (ChannelType type : ChannelType.values()) {
            // A type shows up in the combo box only when at least one format accepts it; with no
            // formats read, the combo box stays empty.
            if (!getFormatsForType(type).isEmpty()) {
                types.add(type);
            }
        }
        return types.toArray(new ChannelType[0]);
    }

    /** Creates and lays out the components of this panel. */
    private void initComponents() {

        jPanel1 = new JPanel();
        // Uses the shared checkbox from the base class, so both names refer to one component and
        // the validators read the same state.
        activeCheckBox = activeCheckBoxBase;
        sourceButtonGroup = new ButtonGroup();
        sourceLabel = new JLabel();
        onlineRadioButton = new JRadioButton();
        offlineRadioButton = new JRadioButton();
        dataSelectionPlaceHolder = new JPanel();
        channelTypeLabel = new JLabel();
        channelTypeComboBox = new JComboBox<>();
        addChannelTypeButton = new JButton();
        channelFormatsPlaceHolder = new JPanel();
        targetLabel = new JLabel();
        targetDirTextField = new JTextField();
        targetDirBrowseButton = new JButton();
        createLoggerNameSubDirCB = new JCheckBox();
        fdaCheckbox = new JCheckBox();

        jPanel1.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(TaskConfigPanelConversion.class, "TaskConfigPanelConversion.jPanel1.border.title")));

        Mnemonics.setLocalizedText(activeCheckBox, NbBundle.getMessage(TaskConfigPanelConversion.class, "TaskConfigPanelBase.activeCheckBox.text"));
        // Toggling the task only changes which inputs are enabled; the checks already accept any
        // state while it is off.
        activeCheckBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                enableComponents();
            }
        });

        Mnemonics.setLocalizedText(sourceLabel, NbBundle.getMessage(TaskConfigPanelConversion.class, "TaskConfigPanelConversion.sourceLabel.text"));

        sourceButtonGroup.add(onlineRadioButton);
        Mnemonics.setLocalizedText(onlineRadioButton, NbBundle.getMessage(TaskConfigPanelConversion.class, "TaskConfigPanelConversion.onlineRadioButton.text"));
        onlineRadioButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                sourceRadioButtonActionPerformed(evt);
            }
        });

        sourceButtonGroup.add(offlineRadioButton);
        Mnemonics.setLocalizedText(offlineRadioButton, NbBundle.getMessage(TaskConfigPanelConversion.class, "TaskConfigPanelConversion.offlineRadioButton.text"));
        offlineRadioButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                sourceRadioButtonActionPerformed(evt);
            }
        });

        dataSelectionPlaceHolder.setLayout(new javax.swing.BoxLayout(dataSelectionPlaceHolder, javax.swing.BoxLayout.LINE_AXIS));

        Mnemonics.setLocalizedText(channelTypeLabel, NbBundle.getMessage(TaskConfigPanelConversion.class, "TaskConfigPanelConversion.channelTypeLabel.text"));
        // The list of types is fixed at construction and is not refreshed later.
        channelTypeComboBox.setModel(new DefaultComboBoxModel<>(getConvertibleChannelTypes()));

        Mnemonics.setLocalizedText(addChannelTypeButton, NbBundle.getMessage(TaskConfigPanelConversion.class, "TaskConfigPanelConversion.addChannelTypeButton.text"));
        addChannelTypeButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                addChannelTypeButtonActionPerformed(evt);
            }
        });

        channelFormatsPlaceHolder.setLayout(new javax.swing.BoxLayout(channelFormatsPlaceHolder, javax.swing.BoxLayout.LINE_AXIS));
        // Gives the format rows a 400x150 starting area; the vertical group lets it grow beyond
        // 150.
        channelFormatsPlaceHolder.setPreferredSize(new Dimension(400, 150));

        Mnemonics.setLocalizedText(targetLabel, NbBundle.getMessage(TaskConfigPanelConversion.class, "TaskConfigPanelConversion.targetLabel.text"));

        targetDirTextField.setPreferredSize(new Dimension(6, 24));
        // Runs on every key release, but fireOnValidStateChange requests validation only when the
        // path validity flips.
        targetDirTextField.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                fireOnValidStateChange();
            }
        });

        targetDirBrowseButton.setIcon(new ImageIcon(getClass().getResource("/de/braveto/bpng/client/images/folder.png"))); // NOI18N
        targetDirBrowseButton.setMargin(new Insets(2, 2, 2, 2));
        targetDirBrowseButton.setMaximumSize(new Dimension(24, 24));
        targetDirBrowseButton.setMinimumSize(new Dimension(24, 24));
        targetDirBrowseButton.setPreferredSize(new Dimension(24, 24));
        targetDirBrowseButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                targetDirBrowseButtonActionPerformed(evt);
            }
        });

        Mnemonics.setLocalizedText(createLoggerNameSubDirCB, NbBundle.getMessage(TaskConfigPanelConversion.class, "TaskConfigPanelConversion.createLoggerNameSubDirCB.text"));
        // These two options only mark the settings as changed; no check depends on them.
        createLoggerNameSubDirCB.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                TerminalOptionsPanelController.getChangeHandler().changed();
            }
        });

        Mnemonics.setLocalizedText(fdaCheckbox, NbBundle.getMessage(TaskConfigPanelConversion.class, "TaskConfigPanelConversion.fdaCheckbox.text"));
        fdaCheckbox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                TerminalOptionsPanelController.getChangeHandler().changed();
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(activeCheckBox)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(sourceLabel)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(onlineRadioButton)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(offlineRadioButton))
                    .addComponent(dataSelectionPlaceHolder, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(channelTypeLabel)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(channelTypeComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(addChannelTypeButton))
                    .addComponent(channelFormatsPlaceHolder, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(targetLabel)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(targetDirTextField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(targetDirBrowseButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(createLoggerNameSubDirCB)
                    .addComponent(fdaCheckbox))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(activeCheckBox)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(sourceLabel)
                    .addComponent(onlineRadioButton)
                    .addComponent(offlineRadioButton))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(dataSelectionPlaceHolder, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(channelTypeLabel)
                    .addComponent(channelTypeComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(addChannelTypeButton))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(channelFormatsPlaceHolder, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.CENTER)
                    .addComponent(targetLabel)
                    .addComponent(targetDirTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(targetDirBrowseButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(createLoggerNameSubDirCB)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(fdaCheckbox)
                .addContainerGap())
        );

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

    private void sourceRadioButtonActionPerformed(ActionEvent evt) {
        // Updates the enabled state first, so the data selection matches the newly chosen source.
        enableComponents();
        // The download check depends on the source, so the group is validated again.
        pcs.firePropertyChange(PROP_PERFORM_VALIDATION, null, null);
        TerminalOptionsPanelController.getChangeHandler().changed();
    }

    private void addChannelTypeButtonActionPerformed(ActionEvent evt) {
        ChannelType type = (ChannelType) channelTypeComboBox.getSelectedItem();
        // An empty combo box, which happens when no format was read, gives null and the click does
        // nothing.
        if (type == null) {
            return;
        }
        // "UNDEFINED" lets the row take the default format of the channel type; -1 takes the next
        // free color.
        channelFormatsPanel.addChannelType(type, "UNDEFINED", -1);
        channelFormatsPanel.revalidate();
        pcs.firePropertyChange(PROP_PERFORM_VALIDATION, null, null);
        TerminalOptionsPanelController.getChangeHandler().changed();
    }

    private void targetDirBrowseButtonActionPerformed(ActionEvent evt) {
        // The chooser opens at the directory currently typed in the field.
        JFileChooser pathChooser = new JFileChooser(targetDirTextField.getText());
        pathChooser.setDialogTitle(NbBundle.getMessage(TaskConfigPanelConversion.class, "TaskConfigPanelConversion.JFileChooser.DialogTitle.text"));
        pathChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        String newTarget = "";
        // Repeats the dialog until a usable path is picked, so a network path the check rejects
        // simply reopens the chooser.
        while (newTarget.isEmpty()) {
            pathChooser.setApproveButtonText(NbBundle.getMessage(TaskConfigPanelFirmware.class, "FileChooser.acceptButton.text"));
            int ret = Dialoger.showFileChooserWithPrefStorage(pathChooser, "TerminalSettingsConversionTarget",
                    targetDirTextField.getText(), JFileChooser.OPEN_DIALOG, this);
            // Cancel or error leaves the field untouched.
            if (ret == JFileChooser.CANCEL_OPTION || ret == JFileChooser.ERROR_OPTION) {
                return;
            }
            newTarget = pathChooser.getSelectedFile().getPath();
            // A rejected network path is turned back into an empty string, which keeps the loop
            // going.
            if (CommonFunctions.isInvalidNetworkPath(newTarget)) {
                newTarget = "";
            }
        }
        targetDirTextField.setText(newTarget);
        TerminalOptionsPanelController.getChangeHandler().changed();
        // Goes through the cached check, so a path whose validity did not change fires no
        // revalidation.
        this.fireOnValidStateChange();
    }

    /**
     * Links the download panel used by the "download not activated" check of the offline
     * conversion; passing null turns that check off.
     */
    public void setDownloadPanelReference(TaskConfigPanelDownload dlPanel) {
        downloadConfigPanel = dlPanel;
    }

    private void addValidationItems() {
        // Each check returns true for an inactive task, so an unchecked task never blocks the
        // group.
        terminalGroupValidator.appendValidationItem(new AbstractValidator(Severity.FATAL,
                NbBundle.getMessage(TaskConfigPanelConversion.class, "TaskConfigPanelConversion.invalidTargetDir")) {
            @Override
            public boolean isValid() {
                // An inactive task never blocks the group.
                return !activeCheckBoxBase.isSelected() || isValidTargetPath();
            }
        });

        terminalGroupValidator.appendValidationItem(new AbstractValidator(Severity.FATAL,
                NbBundle.getMessage(TaskConfigPanelConversion.class, "TaskConfigPanelConversion.noChannelFormatSelected")) {
            @Override
            public boolean isValid() {
                // Uses the same getChannelFormatSelection(false) call that
                // updatePropertiesFromPanel saves, so the check sees exactly what would be stored.
                return !activeCheckBoxBase.isSelected() || !channelFormatsPanel.getChannelFormatSelection(false).isEmpty();
            }
        });

        // With the task active and online conversion chosen, invalid data selection settings fail
        // this check; with offline conversion it always passes.
        terminalGroupValidator.appendValidationItem(new AbstractValidator(Severity.FATAL,
                NbBundle.getMessage(TaskConfigPanelConversion.class, "TaskConfigPanelConversion.invalidDataSelectionSettings")) {
            @Override
            public boolean isValid() {
                // The data selection applies only to the conversion on the logger.
                return !activeCheckBoxBase.isSelected() || offlineRadioButton.isSelected() || terminalDataSelectionPanel.isValidSettings();
            }
        });

        // Example: task active, offline chosen, download panel linked and download inactive gives
        // false; unlinking the panel makes it true.
        terminalGroupValidator.appendValidationItem(new AbstractValidator(Severity.FATAL,
                NbBundle.getMessage(TaskConfigPanelConversion.class, "TaskConfigPanelConversion.downloadNotActivated")) {
            @Override
            public boolean isValid() {
                // The conversion of the downloaded data set needs the download task active, but
                // only once a download panel has been linked.
                return !activeCheckBoxBase.isSelected() || !offlineRadioButton.isSelected()
                        || downloadConfigPanel == null || downloadConfigPanel.isDownloadActive();
            }
        });
    }

    private boolean isValidTargetPath() {
        // Empty text is rejected before the file system is asked; an existing plain file fails
        // isDirectory.
        File file = new File(targetDirTextField.getText());
        return !targetDirTextField.getText().isEmpty() && file.exists() && file.isDirectory();
    }

    /**
     * Marks the options as changed on every call, but fires a revalidation only when the cached
     * validity flag flips.
     */
    private void fireOnValidStateChange() {
        // The change is reported on every call, even when validity stays the same.
        TerminalOptionsPanelController.getChangeHandler().changed();
        boolean valid = isValidTargetPath();
        // Example: the flag is false and the user finishes typing an existing directory, so valid
        // becomes true, validation is fired and the flag is set; the next keystroke that keeps it
        // valid fires nothing.
        if (valid != validTargetPath) {
            pcs.firePropertyChange(PROP_PERFORM_VALIDATION, null, null);
            validTargetPath = valid;
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // The base class sees every event first; only the two events below trigger extra work
        // here.
        super.propertyChange(evt);
        String propName = evt.getPropertyName();
        // Validity changes of the data selection and removed format rows are forwarded as a group
        // validation request.
        if (propName.equals(TerminalDataSelectionPanel.PROP_VALID_STATE_CHANGED)
                || propName.equals(ChannelFormatsPanel.PROP_CHANNEL_REMOVED)) {
            pcs.firePropertyChange(PROP_PERFORM_VALIDATION, null, null);
            TerminalOptionsPanelController.getChangeHandler().changed();
        }
    }

    @Override
    TerminalTask.Type getTaskType() {
        return TerminalTask.Type.TTT_CONVERSION;
    }

    @Override
    public final void updatePanelFromProperties() {
        // Written before enableComponents runs at the end, so the enabled states follow the loaded
        // values.
        activeCheckBoxBase.setSelected(properties.isActive());
        offlineRadioButton.setSelected(properties.isOfflineConversion());
        onlineRadioButton.setSelected(properties.isOnlineConversion());
        terminalDataSelectionPanel.setOnlyMarkerData(properties.isOnlyMarkerData());
        terminalDataSelectionPanel.setMarkerSelectionProperties(properties.getMarkerSelectionProperties());
        // Clears the old rows first; without this, reloading would add the stored selections a
        // second time.
        channelFormatsPanel.removeAllSettings();
        for (ChannelFormatSelection cfs : properties.getChannelFormatSelection()) {
            // A selection without a channel is a spy group row.
            if (cfs.getChannel() == null) {
                channelFormatsPanel.addSpyGroup(cfs.getSpyGroup(), cfs.getFormatId(), cfs.getFileId());
            } else if (cfs.isSelectionForAllChannelsOfOneType()) {
                channelFormatsPanel.addChannelType(cfs.getChannel().getChannelType(), cfs.getFormatId(), cfs.getFileId());
            } else {
                channelFormatsPanel.addChannel(cfs.getChannel(), cfs.getFormatId(), cfs.getFileId());
            }
        }
        targetDirTextField.setText(properties.getTargetDir());
        createLoggerNameSubDirCB.setSelected(properties.isCreateLoggerNameSubDir());
        fdaCheckbox.setSelected(properties.isAppendFDAFolders());
        // Runs last, so the enabled states match the loaded active flag and source.
        enableComponents();
    }

    @Override
    public void updatePropertiesFromPanel() {
        // Copies every field back into the properties; updatePanelFromProperties reads them in the
        // same shape.
        properties.setActive(activeCheckBoxBase.isSelected());
        // Only the offline choice is stored; the online radio button is not read here.
        properties.setOfflineConversion(offlineRadioButton.isSelected());
        properties.setOnlyMarkerData(terminalDataSelectionPanel.isOnlineMarkerDataSelected());
        properties.setMarkerSelectionProperties(terminalDataSelectionPanel.getMarkerSelectionProperties());
        // Stores the rows exactly as the format check validated them.
        properties.setChannelFormatSelection(channelFormatsPanel.getChannelFormatSelection(false));
        properties.setTargetDir(targetDirTextField.getText());
        properties.setCreateLoggerNameSubDir(createLoggerNameSubDirCB.isSelected());
        properties.setAppendFDAFolders(fdaCheckbox.isSelected());
    }

    @Override
    public TerminalTaskProperties getProperties() {
        return properties;
    }

    /**
     * Every input follows the active checkbox; the data selection is only editable for the
     * conversion on the logger.
     */
    private void enableComponents() {
        // Reads the shared checkbox, the same component as activeCheckBoxBase that the checks use.
        boolean enabled = activeCheckBox.isSelected();
        sourceLabel.setEnabled(enabled);
        onlineRadioButton.setEnabled(enabled);
        offlineRadioButton.setEnabled(enabled);
        // Example: task active with offline conversion chosen leaves the data selection disabled,
        // while everything else stays enabled.
        terminalDataSelectionPanel.setEnabled(enabled && onlineRadioButton.isSelected());
        channelTypeLabel.setEnabled(enabled);
        channelTypeComboBox.setEnabled(enabled);
        addChannelTypeButton.setEnabled(enabled);
        channelFormatsPanel.setEnabled(enabled);
        targetLabel.setEnabled(enabled);
        targetDirTextField.setEnabled(enabled);
        targetDirBrowseButton.setEnabled(enabled);
        createLoggerNameSubDirCB.setEnabled(enabled);
        fdaCheckbox.setEnabled(enabled);
    }
}
