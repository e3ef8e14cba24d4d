/*
 * Builds and runs the settings panel for a terminal configuration-update task. The panel has one
 * path row for each of five device types, and each row is a text field, a browse button and a
 * label. initComponents creates the widgets, initMap wraps each row in a ConfigurationGUITuple
 * keyed by BPDeviceType, and that map drives copying between the panel and
 * ConfigurationTaskProperties, enabling the rows, and validation. A shared ValidationGroup checks
 * each field with ConfigPathValidator, which lowers a field's error to a warning when another
 * field holds a usable file. A group-level validator fails only when the task is active and no row
 * passes checkPath. Typing or browsing calls fireOnValidStateChange, which requests revalidation
 * when that overall result flips.
 */
package de.braveto.bpng.client.terminal.ui.config;

import de.braveto.bpng.client.app.ui.Dialoger;
import de.braveto.bpng.client.app.util.BPDeviceType;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.terminal.tasks.ConfigurationTaskProperties;
import de.braveto.bpng.client.terminal.tasks.TerminalTask;
import de.braveto.bpng.client.terminal.tasks.TerminalTaskProperties;
import de.braveto.bpng.client.terminal.ui.AbstractValidator;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.netbeans.validation.api.builtin.stringvalidation.StringValidators;
import org.netbeans.validation.api.ui.ValidationGroup;
import org.netbeans.validation.api.ui.swing.ValidationPanel;
import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

/**
 * TaskConfigPanel for configuration object properties
 */
public class TaskConfigPanelConfiguration extends TaskConfigPanelBase {

    /**
     * Field validator that accepts a missing file in one device's field as long as some other
     * device's field names an existing file, so the task needs only one valid config path.
     */
    private static class ConfigPathValidator implements Validator<String> {

        /**
         * The other rows' text fields, kept as components rather than strings so each validation
         * reads their current text.
         */
        private final List<JTextField> otherConfigs;

        public ConfigPathValidator(List<JTextField> otherConfigs) {
            this.otherConfigs = otherConfigs;
        }

        /**
         * Runs the file check into a private Problems first, so its fatal results can be turned
         * into warnings before they reach the caller's problems. Example: BP2 empty and Mini
         * naming an existing file gives BP2 a warning. With all five empty, each field gets the
         * fatal problem unchanged.
         */
        @Override
        @SuppressWarnings("empty-statement")
        public void validate(Problems problems, String compName, String model) {

            // A separate collector keeps the caller's problems untouched until it is known whether
            // this field's failure is fatal or only a warning.
            Problems newProblems = new Problems();
            StringValidators.FILE_MUST_BE_FILE.validate(newProblems, compName, model);
            // Nothing is added when the own path is a file; the other fields are only consulted on
            // failure.
            if (newProblems.hasFatal()) {
                boolean addedAsWarning = false;
                // Stops at the first other field that holds a file, so the warnings are appended
                // once however many other fields are valid.
                otherConfigsCheck:
                for (JTextField tf : otherConfigs) {
                    Problems otherProbs = new Problems();
                    // The same file check is applied to another field's current text, reusing this
                    // field's name only for the throwaway result.
                    StringValidators.FILE_MUST_BE_FILE.validate(otherProbs,compName,tf.getText());
                    if (!otherProbs.hasFatal()) {
                        for(Problem p : newProblems) {
                            // Each original problem is passed as the argument of the bundle
                            // message, so the warning text wraps the file-check message.
                            problems.append(NbBundle.getMessage(TaskConfigPanelConfiguration.class, "TaskConfigPanelConfiguration.noConfigForThisType", p),Severity.WARNING);
                        }
                        addedAsWarning = true;
                        break otherConfigsCheck;
                    }
                }
                // No other field held a file, so the original fatal problems are passed on as they
                // are.
                if (!addedAsWarning) {
                    problems.addAll(newProblems);
                }
            }
        }

        /**
         * Declares that this validator consumes the String model the text fields supply.
         */
        @Override
        public Class<String> modelType() {
            return String.class;
        }

    }

    /**
     * Properties to take action on
     */
    private ConfigurationTaskProperties properties;

    /**
     * Task-level validator list that the constructor adds the "at least one path" rule to.
     */
    private TerminalGroupValidator terminalGroupValidator;

    /**
     * Row lookup by device type, filled once in initMap; every sync, enable and validation loop
     * walks it, so a device missing here is neither shown nor saved.
     */
    private final Map<BPDeviceType, ConfigurationGUITuple> devTypeToConfigurationGUITupleMap;
    /**
     * Shared by all five per-field validators; it is created in initMap and must exist before
     * addConfigPathsValidators runs.
     */
    private ValidationGroup configPathsValidatioGroup;
    /**
     * Last seen overall validity; fireOnValidStateChange compares against it to fire only on a
     * change.
     */
    private boolean validConfigPath;

    /**
     * Creates new form TaskConfigPanelConfiguration
     */
    public TaskConfigPanelConfiguration() {
        // The final map has to be assigned in every constructor. This one sets up nothing else: no
        // components, properties or validators.
        devTypeToConfigurationGUITupleMap = new HashMap<>();
    }

    /**
     * Constructor for panel
     *
     * @param prop Property abstraction for the panel
     */
    public TaskConfigPanelConfiguration(ConfigurationTaskProperties prop, TerminalGroupValidator validators) {
        // The steps are order dependent: the widgets must exist before initMap wraps them, the map
        // must be filled before properties are copied into it, and the validation group created in
        // initMap must exist before validators are added.
        super();
        properties = prop;
        terminalGroupValidator = validators;
        // Registers this panel as a listener on the properties object.
        properties.addPropertyChangeListener(this);
        devTypeToConfigurationGUITupleMap = new HashMap<>();
        // Creates every widget field; initMap would otherwise wrap null components.
        initComponents();
        initMap();
        // The touch row is hidden, but it stays in the map, so its path is still loaded, saved,
        // enabled and validated like the visible rows.
        touchConfigLabel.setVisible(false);
        touchConfigPathTextField.setVisible(false);
        touchConfigFileBrowseButton.setVisible(false);
        // Copies the stored active flag and paths into the fields before any validator reads them.
        updatePanelFromProperties(); // ensure read of properties
        addConfigPathsValidators();
        // additionally add validator if all paths for task are empty
        // validate will only add validator if enabled
        terminalGroupValidator.appendValidationItem(new AbstractValidator(Severity.FATAL, NbBundle.getMessage(TaskConfigPanelConfiguration.class, "TaskConfigPanelConfiguration.invalidConfigPath")) {

            @Override
            public boolean isValid() {
                // A deactivated task always passes, whatever the paths contain.
                return !activeCheckBoxBase.isSelected() || isValidConfigPath();
            }
        });
        // Seeds the cached validity from the loaded paths, so the first keystroke fires a
        // revalidation only if it actually changes the outcome.
        validConfigPath = isValidConfigPath();
    }

    /**
     * Binds each device type to its row widgets. All five tuples receive the same validation
     * group.
     */
    private void initMap() {
        // A ValidationPanel is created only to obtain its ValidationGroup; the panel itself is not
        // kept.
        configPathsValidatioGroup = new ValidationPanel().getValidationGroup();
        devTypeToConfigurationGUITupleMap.put(BPDeviceType.BP_2, new ConfigurationGUITuple("BP2", bP2ConfigPathTextField, bp2ConfigFileBrowseButton, bp2ConfigLabel, configPathsValidatioGroup));
        devTypeToConfigurationGUITupleMap.put(BPDeviceType.BP_MINI, new ConfigurationGUITuple("Mini", miniConfigPathTextField, miniConfigFileBrowseButton, miniConfigLabel, configPathsValidatioGroup));
        devTypeToConfigurationGUITupleMap.put(BPDeviceType.RC_TOUCH, new ConfigurationGUITuple("Touch", touchConfigPathTextField, touchConfigFileBrowseButton, touchConfigLabel, configPathsValidatioGroup));
        devTypeToConfigurationGUITupleMap.put(BPDeviceType.BP_REMOTE, new ConfigurationGUITuple("Remote", bpRConfigPathTextField, bpRConfigFileBrowseButton, bpRemoteConfigLabel, configPathsValidatioGroup));
        devTypeToConfigurationGUITupleMap.put(BPDeviceType.BP_TSL, new ConfigurationGUITuple("TSL", tslConfigPathTextField, tslConfigFileBrowseButton, tslConfigLabel, configPathsValidatioGroup));
    }

    /**
     * Returns true at the first row whose checkPath succeeds and false only when every row fails;
     * an empty map also yields false.
     */
    private boolean isValidConfigPath() {
        for (ConfigurationGUITuple tuple : devTypeToConfigurationGUITupleMap.values()) {
            if (tuple.checkPath()) {
                return true;
            }
        }
        return false;
    }

    /**
     * This method is called from within the constructor to initialize the form. WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Points the generated form's checkbox field at the base class's active checkbox, so both
        // names refer to one component and isSelected reads the same state.
        jCheckBox1 = activeCheckBoxBase;
        defaultConfigPanel = new JPanel();
        bP2ConfigPathTextField = new JTextField();
        bp2ConfigFileBrowseButton = new JButton();
        bp2ConfigLabel = new JLabel();
        tslConfigLabel = new JLabel();
        tslConfigPathTextField = new JTextField();
        tslConfigFileBrowseButton = new JButton();
        miniConfigLabel = new JLabel();
        miniConfigPathTextField = new JTextField();
        miniConfigFileBrowseButton = new JButton();
        touchConfigLabel = new JLabel();
        touchConfigPathTextField = new JTextField();
        touchConfigFileBrowseButton = new JButton();
        bpRemoteConfigLabel = new JLabel();
        bpRConfigPathTextField = new JTextField();
        bpRConfigFileBrowseButton = new JButton();
        hint = new JLabel();

        // The panel's titled border uses the task type's display name from the tasks bundle.
        setBorder(BorderFactory.createTitledBorder(NbBundle.getBundle("de/braveto/bpng/client/terminal/tasks/Bundle").getString("TerminalTask.Type.TTT_CFGUPDATE")));

        org.openide.awt.Mnemonics.setLocalizedText(jCheckBox1, NbBundle.getMessage(TaskConfigPanelConfiguration.class, "TaskConfigPanelBase.activeCheckBox.text")); // NOI18N
        // Toggling the checkbox only re-enables or disables the rows; the properties are not
        // written until updatePropertiesFromPanel.
        jCheckBox1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckBox1ActionPerformed(evt);
            }
        });

        defaultConfigPanel.setBorder(BorderFactory.createTitledBorder(NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/config/Bundle").getString("TaskConfigPanelConfiguration.defaultConfigPanel.border.title"))); // NOI18N

        bP2ConfigPathTextField.setText(NbBundle.getMessage(TaskConfigPanelConfiguration.class, "TaskConfigPanelConfiguration.bP2ConfigPathTextField.text")); // NOI18N
        // The small preferred width is overridden by the horizontal group, which gives most path
        // fields a preferred width of 232 and lets them stretch.
        bP2ConfigPathTextField.setPreferredSize(new Dimension(6, 24));
        // Path fields react on key release, after the typed character is in the text, so the
        // validity check sees the new value.
        bP2ConfigPathTextField.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                bP2ConfigPathTextFieldKeyReleased(evt);
            }
        });

        // Every browse button loads the same folder icon from the classpath and is fixed at 24 by
        // 24 pixels.
        bp2ConfigFileBrowseButton.setIcon(new ImageIcon(getClass().getResource("/de/braveto/bpng/client/images/folder.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(bp2ConfigFileBrowseButton, NbBundle.getMessage(TaskConfigPanelConfiguration.class, "TaskConfigPanelConfiguration.bp2ConfigFileBrowseButton.text")); // NOI18N
        bp2ConfigFileBrowseButton.setMargin(new Insets(2, 2, 2, 2));
        bp2ConfigFileBrowseButton.setMaximumSize(new Dimension(24, 24));
        bp2ConfigFileBrowseButton.setMinimumSize(new Dimension(24, 24));
        bp2ConfigFileBrowseButton.setPreferredSize(new Dimension(24, 24));
        bp2ConfigFileBrowseButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bp2ConfigFileBrowseButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(bp2ConfigLabel, NbBundle.getMessage(TaskConfigPanelConfiguration.class, "TaskConfigPanelConfiguration.bp2ConfigLabel.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(tslConfigLabel, NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/config/Bundle").getString("TaskConfigPanelConfiguration.tslConfigLabel.text_1")); // NOI18N

        tslConfigPathTextField.setText(NbBundle.getMessage(TaskConfigPanelConfiguration.class, "TaskConfigPanelConfiguration.tslConfigPathTextField.text")); // NOI18N
        tslConfigPathTextField.setPreferredSize(new Dimension(6, 24));
        tslConfigPathTextField.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                tslConfigPathTextFieldKeyReleased(evt);
            }
        });

        tslConfigFileBrowseButton.setIcon(new ImageIcon(getClass().getResource("/de/braveto/bpng/client/images/folder.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(tslConfigFileBrowseButton, NbBundle.getMessage(TaskConfigPanelConfiguration.class, "TaskConfigPanelConfiguration.tslConfigFileBrowseButton.text")); // NOI18N
        tslConfigFileBrowseButton.setMargin(new Insets(2, 2, 2, 2));
        tslConfigFileBrowseButton.setMaximumSize(new Dimension(24, 24));
        tslConfigFileBrowseButton.setMinimumSize(new Dimension(24, 24));
        tslConfigFileBrowseButton.setPreferredSize(new Dimension(24, 24));
        tslConfigFileBrowseButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                tslConfigFileBrowseButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(miniConfigLabel, NbBundle.getMessage(TaskConfigPanelConfiguration.class, "TaskConfigPanelConfiguration.miniConfigLabel.text")); // NOI18N

        miniConfigPathTextField.setText(NbBundle.getMessage(TaskConfigPanelConfiguration.class, "TaskConfigPanelConfiguration.miniConfigPathTextField.text")); // NOI18N
        miniConfigPathTextField.setPreferredSize(new Dimension(6, 24));
        miniConfigPathTextField.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                miniConfigPathTextFieldKeyReleased(evt);
            }
        });

        miniConfigFileBrowseButton.setIcon(new ImageIcon(getClass().getResource("/de/braveto/bpng/client/images/folder.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(miniConfigFileBrowseButton, NbBundle.getMessage(TaskConfigPanelConfiguration.class, "TaskConfigPanelConfiguration.miniConfigFileBrowseButton.text")); // NOI18N
        miniConfigFileBrowseButton.setMargin(new Insets(2, 2, 2, 2));
        miniConfigFileBrowseButton.setMaximumSize(new Dimension(24, 24));
        miniConfigFileBrowseButton.setMinimumSize(new Dimension(24, 24));
        miniConfigFileBrowseButton.setPreferredSize(new Dimension(24, 24));
        miniConfigFileBrowseButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                miniConfigFileBrowseButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(touchConfigLabel, NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/config/Bundle").getString("TaskConfigPanelConfiguration.touchConfigLabel.text")); // NOI18N

        touchConfigPathTextField.setText(NbBundle.getMessage(TaskConfigPanelConfiguration.class, "TaskConfigPanelConfiguration.touchConfigPathTextField.text")); // NOI18N
        touchConfigPathTextField.setPreferredSize(new Dimension(6, 24));
        touchConfigPathTextField.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                touchConfigPathTextFieldKeyReleased(evt);
            }
        });

        touchConfigFileBrowseButton.setIcon(new ImageIcon(getClass().getResource("/de/braveto/bpng/client/images/folder.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(touchConfigFileBrowseButton, NbBundle.getMessage(TaskConfigPanelConfiguration.class, "TaskConfigPanelConfiguration.touchConfigFileBrowseButton.text")); // NOI18N
        touchConfigFileBrowseButton.setMargin(new Insets(2, 2, 2, 2));
        touchConfigFileBrowseButton.setMaximumSize(new Dimension(24, 24));
        touchConfigFileBrowseButton.setMinimumSize(new Dimension(24, 24));
        touchConfigFileBrowseButton.setPreferredSize(new Dimension(24, 24));
        touchConfigFileBrowseButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                touchConfigFileBrowseButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(bpRemoteConfigLabel, NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/config/Bundle").getString("TaskConfigPanelConfiguration.bpRemoteConfigLabel.text")); // NOI18N

        bpRConfigPathTextField.setText(NbBundle.getMessage(TaskConfigPanelConfiguration.class, "TaskConfigPanelConfiguration.bpRConfigPathTextField.text")); // NOI18N
        bpRConfigPathTextField.setPreferredSize(new Dimension(6, 24));
        bpRConfigPathTextField.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                bpRConfigPathTextFieldKeyReleased(evt);
            }
        });

        bpRConfigFileBrowseButton.setIcon(new ImageIcon(getClass().getResource("/de/braveto/bpng/client/images/folder.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(bpRConfigFileBrowseButton, NbBundle.getMessage(TaskConfigPanelConfiguration.class, "TaskConfigPanelConfiguration.bpRConfigFileBrowseButton.text")); // NOI18N
        bpRConfigFileBrowseButton.setMargin(new Insets(2, 2, 2, 2));
        bpRConfigFileBrowseButton.setMaximumSize(new Dimension(24, 24));
        bpRConfigFileBrowseButton.setMinimumSize(new Dimension(24, 24));
        bpRConfigFileBrowseButton.setPreferredSize(new Dimension(24, 24));
        bpRConfigFileBrowseButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bpRConfigFileBrowseButtonActionPerformed(evt);
            }
        });

        // Inner layout: labels in one column, then each path field with its browse button to the
        // right. The fields take the extra width.
        GroupLayout defaultConfigPanelLayout = new GroupLayout(defaultConfigPanel);
        defaultConfigPanel.setLayout(defaultConfigPanelLayout);
        defaultConfigPanelLayout.setHorizontalGroup(
            defaultConfigPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(defaultConfigPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(defaultConfigPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(defaultConfigPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(miniConfigLabel)
                        .addComponent(bp2ConfigLabel, GroupLayout.Alignment.TRAILING))
                    .addComponent(tslConfigLabel)
                    .addComponent(touchConfigLabel)
                    .addComponent(bpRemoteConfigLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(defaultConfigPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, defaultConfigPanelLayout.createSequentialGroup()
                        .addComponent(bpRConfigPathTextField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(bpRConfigFileBrowseButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(GroupLayout.Alignment.TRAILING, defaultConfigPanelLayout.createSequentialGroup()
                        .addComponent(touchConfigPathTextField, GroupLayout.DEFAULT_SIZE, 232, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(touchConfigFileBrowseButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(defaultConfigPanelLayout.createSequentialGroup()
                        .addComponent(tslConfigPathTextField, GroupLayout.DEFAULT_SIZE, 232, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tslConfigFileBrowseButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(defaultConfigPanelLayout.createSequentialGroup()
                        .addComponent(bP2ConfigPathTextField, GroupLayout.DEFAULT_SIZE, 232, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(bp2ConfigFileBrowseButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(defaultConfigPanelLayout.createSequentialGroup()
                        .addComponent(miniConfigPathTextField, GroupLayout.DEFAULT_SIZE, 232, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(miniConfigFileBrowseButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );

        // Axis 0 is the horizontal axis, so these calls give the five buttons, and then the five
        // labels, one common width.
        defaultConfigPanelLayout.linkSize(0, new Component[] {bp2ConfigFileBrowseButton, bpRConfigFileBrowseButton, miniConfigFileBrowseButton, touchConfigFileBrowseButton, tslConfigFileBrowseButton});

        defaultConfigPanelLayout.linkSize(0, new Component[] {bp2ConfigLabel, bpRemoteConfigLabel, miniConfigLabel, touchConfigLabel, tslConfigLabel});

        // Rows are stacked top to bottom as BP2, Mini, Touch, Remote, TSL. Each label and field
        // share a baseline, with the button aligned to the row's trailing edge.
        defaultConfigPanelLayout.setVerticalGroup(
            defaultConfigPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(defaultConfigPanelLayout.createSequentialGroup()
                .addGroup(defaultConfigPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(bp2ConfigFileBrowseButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(defaultConfigPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(bp2ConfigLabel)
                        .addComponent(bP2ConfigPathTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addGap(8, 8, 8)
                .addGroup(defaultConfigPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(miniConfigFileBrowseButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(defaultConfigPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(miniConfigLabel)
                        .addComponent(miniConfigPathTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(defaultConfigPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(touchConfigFileBrowseButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(defaultConfigPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(touchConfigPathTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(touchConfigLabel)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(defaultConfigPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(bpRConfigFileBrowseButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(defaultConfigPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(bpRConfigPathTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(bpRemoteConfigLabel)))
                .addGap(8, 8, 8)
                .addGroup(defaultConfigPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(tslConfigFileBrowseButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(defaultConfigPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(tslConfigPathTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(tslConfigLabel)))
                )
        );

        // Axis 1 is the vertical axis, so fields, buttons and labels each get one common height
        // per kind.
        defaultConfigPanelLayout.linkSize(1, new Component[] {bP2ConfigPathTextField, bpRConfigPathTextField, miniConfigPathTextField, touchConfigPathTextField, tslConfigPathTextField});

        defaultConfigPanelLayout.linkSize(1, new Component[] {bp2ConfigFileBrowseButton, bpRConfigFileBrowseButton, miniConfigFileBrowseButton, touchConfigFileBrowseButton, tslConfigFileBrowseButton});

        defaultConfigPanelLayout.linkSize(1, new Component[] {bp2ConfigLabel, bpRemoteConfigLabel, miniConfigLabel, touchConfigLabel, tslConfigLabel});

        org.openide.awt.Mnemonics.setLocalizedText(hint, NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/config/Bundle").getString("TaskConfigPanelConfiguration.hint.text")); // NOI18N

        // Outer layout: checkbox, then hint, then the row panel, which takes all extra height.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(defaultConfigPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jCheckBox1)
                            .addComponent(hint))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jCheckBox1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(hint)
                .addGap(18, 18, 18)
                .addComponent(defaultConfigPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Each browse handler passes the tuple of its own device type. A lookup with a key not put in
     * initMap would hand selectConfigFile a null tuple.
     */
    private void bp2ConfigFileBrowseButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_bp2ConfigFileBrowseButtonActionPerformed
        selectConfigFile(devTypeToConfigurationGUITupleMap.get(BPDeviceType.BP_2));
    }//GEN-LAST:event_bp2ConfigFileBrowseButtonActionPerformed

    /**
     * Re-enables or disables all rows to match the checkbox.
     */
    private void jCheckBox1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jCheckBox1ActionPerformed
        enableComponents();
    }//GEN-LAST:event_jCheckBox1ActionPerformed

    /**
     * Every path field's key handler takes the same route, rechecking overall validity and
     * reporting a change after each keystroke.
     */
    private void bP2ConfigPathTextFieldKeyReleased(KeyEvent evt) {//GEN-FIRST:event_bP2ConfigPathTextFieldKeyReleased
        fireOnValidStateChange();
    }//GEN-LAST:event_bP2ConfigPathTextFieldKeyReleased

    private void tslConfigPathTextFieldKeyReleased(KeyEvent evt) {//GEN-FIRST:event_tslConfigPathTextFieldKeyReleased
        fireOnValidStateChange();
    }//GEN-LAST:event_tslConfigPathTextFieldKeyReleased

    private void tslConfigFileBrowseButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_tslConfigFileBrowseButtonActionPerformed
        selectConfigFile(devTypeToConfigurationGUITupleMap.get(BPDeviceType.BP_TSL));
    }//GEN-LAST:event_tslConfigFileBrowseButtonActionPerformed

    private void miniConfigPathTextFieldKeyReleased(KeyEvent evt) {//GEN-FIRST:event_miniConfigPathTextFieldKeyReleased
        fireOnValidStateChange();
    }//GEN-LAST:event_miniConfigPathTextFieldKeyReleased

    private void miniConfigFileBrowseButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_miniConfigFileBrowseButtonActionPerformed
        selectConfigFile(devTypeToConfigurationGUITupleMap.get(BPDeviceType.BP_MINI));
    }//GEN-LAST:event_miniConfigFileBrowseButtonActionPerformed

    private void touchConfigPathTextFieldKeyReleased(KeyEvent evt) {//GEN-FIRST:event_touchConfigPathTextFieldKeyReleased
        fireOnValidStateChange();
    }//GEN-LAST:event_touchConfigPathTextFieldKeyReleased

    private void touchConfigFileBrowseButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_touchConfigFileBrowseButtonActionPerformed
        selectConfigFile(devTypeToConfigurationGUITupleMap.get(BPDeviceType.RC_TOUCH));
    }//GEN-LAST:event_touchConfigFileBrowseButtonActionPerformed

    private void bpRConfigPathTextFieldKeyReleased(KeyEvent evt) {//GEN-FIRST:event_bpRConfigPathTextFieldKeyReleased
        fireOnValidStateChange();
    }//GEN-LAST:event_bpRConfigPathTextFieldKeyReleased

    private void bpRConfigFileBrowseButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_bpRConfigFileBrowseButtonActionPerformed
        selectConfigFile(devTypeToConfigurationGUITupleMap.get(BPDeviceType.BP_REMOTE));
    }//GEN-LAST:event_bpRConfigFileBrowseButtonActionPerformed


    /**
     * Ties this panel to the configuration-update task type.
     */
    @Override
    TerminalTask.Type getTaskType() {
        return TerminalTask.Type.TTT_CFGUPDATE;
    }

    /**
     * Final, as the constructor calls it and a subclass override would run before that subclass
     * had been set up.
     */
    @Override
    public final void updatePanelFromProperties() {

        activeCheckBoxBase.setSelected(properties.isActive());

        for (Map.Entry<BPDeviceType, ConfigurationGUITuple> entry : devTypeToConfigurationGUITupleMap.entrySet()) {
            // Each row's text is set from the stored path for its device type, the hidden touch
            // row included.
            entry.getValue().setText(properties.getConfigPath(entry.getKey()));
        }
        // Run after the checkbox is set, so the rows' enabled state matches the loaded active
        // flag.
        enableComponents();
    }

    @Override
    public void updatePropertiesFromPanel() {

        properties.setActive(activeCheckBoxBase.isSelected());

        for (Map.Entry<BPDeviceType, ConfigurationGUITuple> entry : devTypeToConfigurationGUITupleMap.entrySet()) {
            properties.setConfigPath(entry.getKey(), entry.getValue().getText());
        }
    }

    @Override
    public TerminalTaskProperties getProperties() {
        return properties;
    }

    /**
     * A single switch for the whole panel: all rows, the row panel and the hint follow the active
     * checkbox.
     */
    private void enableComponents() {
        boolean enabled = activeCheckBoxBase.isSelected();
        for (ConfigurationGUITuple tuple : devTypeToConfigurationGUITupleMap.values()) {
            tuple.setEnabled(enabled);
        }
        defaultConfigPanel.setEnabled(enabled);
        hint.setEnabled(enabled);
    }

    /**
     * Fire when changes of a config path occur
     */
    private void fireOnValidStateChange() {
        // Recomputed from every row, since one edit can make the set valid or invalid as a whole.
        boolean valid = isValidConfigPath();
        if (valid != validConfigPath) {
            // PropertyChangeSupport still notifies listeners when old and new values are both
            // null, so this acts as a bare "revalidate" signal.
            pcs.firePropertyChange("PropPerformValidation", null, null);
            // Stored after firing; the group validator calls isValidConfigPath itself, so it does
            // not depend on this cache.
            validConfigPath = valid;
        }

        // Reported on every call, valid or not, so each edit marks the options as changed.
        TerminalOptionsPanelController.getChangeHandler().changed();
    }

    /**
     * Lets the user pick a file for one row through a file chooser. Cancelling leaves the row as
     * it was, and an accepted file updates the row and triggers the validity check.
     */
    private void selectConfigFile(ConfigurationGUITuple tuple) {
        // Open file chooser
        JFileChooser pathChooser = new JFileChooser(tuple.getText());
        // The chooser starts from the row's current text.
        pathChooser.setDialogTitle(NbBundle.getMessage(TaskConfigPanelConfiguration.class, "TaskConfigPanelConfiguration.JFileChooser.DialogTitle.text"));
        // An empty result means "no acceptable choice yet" and keeps the loop running.
        String newTarget = "";
        // The dialog reopens until a usable file is chosen or the user cancels.
        while (newTarget.isEmpty()) {
            // The approve button label is read from the firmware panel's bundle key.
            pathChooser.setApproveButtonText(NbBundle.getMessage(TaskConfigPanelFirmware.class, "FileChooser.acceptButton.text"));
            // The preference key is a fixed prefix followed by the row's own key, so each tuple's
            // key picks out its own stored entry. Only files can be chosen, not directories.
            int ret = Dialoger.showFileChooserWithPrefStorage(pathChooser, "TerminalSettingsConfigPath" + tuple.getPrefKey(), tuple.getText(), JFileChooser.FILES_ONLY, this);
            // Any other return value, such as approve, goes on to read the chosen file.
            if (ret == JFileChooser.CANCEL_OPTION || ret == JFileChooser.ERROR_OPTION) {
                return;
            }
            newTarget = pathChooser.getSelectedFile().getPath();
            // A path rejected by CommonFunctions.isInvalidNetworkPath is cleared, which reopens
            // the chooser rather than storing it.
            if (CommonFunctions.isInvalidNetworkPath(newTarget)) {
                newTarget = "";
            }
        }
        // The text changes in code, so no key event fires and the validity check has to be
        // triggered by hand.
        tuple.setText(newTarget);
        fireOnValidStateChange();
    }

    /**
     * Attaches one validator to each row's field, keyed by device type, so all five fields are
     * validated in the shared group.
     */
    private void addConfigPathsValidators() {
        for (BPDeviceType devType : devTypeToConfigurationGUITupleMap.keySet()) {
            addConfigPathValidatorForTextField(devType);
        }
    }

    /**
     * Gives the field of toValidate a validator that knows the other four fields, which lets it
     * lower its error to a warning when one of them is valid.
     */
    private void addConfigPathValidatorForTextField(BPDeviceType toValidate) {
        List<JTextField> otherConfigs = new ArrayList<>();
        for (Map.Entry<BPDeviceType, ConfigurationGUITuple> entry : devTypeToConfigurationGUITupleMap.entrySet()) {
            // The row's own field is skipped; comparing it against itself would always find a
            // match when its path is valid.
            if (entry.getKey().equals(toValidate)) {
                continue;
            }
            otherConfigs.add(entry.getValue().getConfigPathTextField());
        }
        ConfigPathValidator validator = new ConfigPathValidator(otherConfigs);
        // The validator is registered on the group built in initMap, so this must run after
        // initMap.
        configPathsValidatioGroup.add(devTypeToConfigurationGUITupleMap.get(toValidate).getConfigPathTextField(), validator);
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JTextField bP2ConfigPathTextField;
    private JButton bp2ConfigFileBrowseButton;
    private JLabel bp2ConfigLabel;
    private JButton bpRConfigFileBrowseButton;
    private JTextField bpRConfigPathTextField;
    private JLabel bpRemoteConfigLabel;
    private JPanel defaultConfigPanel;
    private JLabel hint;
    /**
     * Assigned to the base class's active checkbox in initComponents, not to a new component.
     */
    private JCheckBox jCheckBox1;
    private JButton miniConfigFileBrowseButton;
    private JLabel miniConfigLabel;
    private JTextField miniConfigPathTextField;
    private JButton touchConfigFileBrowseButton;
    private JLabel touchConfigLabel;
    private JTextField touchConfigPathTextField;
    private JButton tslConfigFileBrowseButton;
    private JLabel tslConfigLabel;
    private JTextField tslConfigPathTextField;
    // End of variables declaration//GEN-END:variables
}
