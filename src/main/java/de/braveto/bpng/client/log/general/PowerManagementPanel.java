/*
 * Edits the power management settings for one or more general configurations in a single Swing
 * panel. The constructor takes the schema from the first configuration, builds the widgets,
 * collects each configuration's PowerManagementProperties, hides the features the schema does not
 * enable and then registers validators. updatePanelFromProp shows only the first properties
 * object, while updatePropFromPanel writes the same panel values into every collected object and
 * skips any timeout that falls outside its range. Timeout ranges are in seconds, so minute fields
 * are multiplied by 60 before they are compared, both in the write-back and in the inner validator
 * classes.
 */
package de.braveto.bpng.client.log.general;

import de.braveto.bpng.client.app.ui.ValidatorTextField;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.TMRange;
import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;
import de.braveto.bpng.client.log.general.schema.GeneralSchemaFile;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Validator;
import org.netbeans.validation.api.builtin.stringvalidation.StringValidators;
import org.openide.util.NbBundle;

/**
 * Konfigurationspanel für die Einstellungen des Power Management
 */
public class PowerManagementPanel extends ConfigPanelBase {

    /**
     * One properties object per configuration, in the list's iteration order; index 0 feeds the
     * display and every entry receives the values written back.
     */
    private final List<PowerManagementProperties> propBase;
    /**
     * Schema of the first configuration only; it decides which sub-panels are visible and supplies
     * the network and restart ranges for all configurations.
     */
    private final GeneralSchemaFile schemaFile;
    /**
     * Lets setDisplayedLabels set the border title on its first call only.
     */
    private boolean once = true;
    /**
     * True when at least one configuration reports clamp15 settings; showActiveFeatures needs it,
     * so it must be set before that call.
     */
    private final boolean hasClamp15Settings;
    /**
     * Bounds in seconds for minutes*60+seconds; not final because
     * showPowerManagementWithoutNetworkSettings may replace it with a copy whose lower bound is
     * 60.
     */
    private TMRange<Integer> sleepMessageTimeoutRange;

    /**
     * Konstruktor für das Konfigurationspanel
     *
     * @param configFile Liste der Konfigurationsdateien
     * @param uiService Object to get/set properties of the panel.
     */
    public PowerManagementPanel(ConfigFileList<? extends GeneralConfig> configFile, ConfigurationUIService uiService) {
        // Requires at least one configuration, since the first one's defaults supply the schema
        // used for the whole list.
        super(uiService);

        schemaFile = configFile.iterator().next().getGeneralDefaults().getSchemaFile();
        sleepMessageTimeoutRange = schemaFile.getSleepMessageTimeoutRange();

        // The widgets must exist before the list is filled and before showActiveFeatures, the
        // visibility changes and initValidators touch them.
        initComponents();

        propBase = new ArrayList<PowerManagementProperties>();
        // Any single configuration with clamp15 settings is enough; an empty collection gives
        // false.
        hasClamp15Settings = configFile.getCollection().stream().filter(t -> t.hasClamp15Settings()).count() > 0;

        // Keeps propBase in the same order as the configuration list, so propBase.get(0) belongs
        // to the same configuration as the schema.
        for (GeneralConfig file : configFile) {
            propBase.add(file.getPowerManagementProperties());
        }

        // Runs after hasClamp15Settings is assigned, because the clamp15 panel's visibility
        // depends on it.
        showActiveFeatures();
        initChangeListener();

        // Runs after showActiveFeatures, so it can only hide the sleep message row, never show it.
        // The call may also narrow sleepMessageTimeoutRange, which later range checks and
        // validator messages read.
        if (!showPowerManagementWithoutNetworkSettings(configFile)) {
            sleepMessageLabel.setVisible(false);
            sleepMinLabel.setVisible(false);
            sleepMinTimeout.setVisible(false);
            sleepSecLabel.setVisible(false);
            sleepSecTimeout.setVisible(false);
        }
        // Registered last, after all visibility and range decisions, so validators read the final
        // sleepMessageTimeoutRange.
        initValidators();
    }

    /**
     * Returns true when the first configuration's version is below 8.8.1, or when any
     * configuration reports power management without network settings. Example: three
     * configurations where only the second reports it give true. As a side effect it narrows
     * sleepMessageTimeoutRange for configurations with a decreased range, but only on the
     * newer-version path.
     */
    private boolean showPowerManagementWithoutNetworkSettings(ConfigFileList<? extends GeneralConfig> configFile) {
        // versions below 8.8.1 always show the sleep message settings
        if (configFile.iterator().next().getConfigVariant().getConfigVersion().isLess(CommonFunctions.CLIENT_CONFIG_VERSION_8_8_1)) {
            // The early return skips the loop below, so for older versions
            // sleepMessageTimeoutRange stays exactly as the schema gave it.
            return true;
        }

        // Walks every configuration, not just the first, because both the visibility flag and the
        // range narrowing may come from any entry.
        Iterator<? extends GeneralConfig> iter = configFile.iterator();
        // Stays false unless some configuration reports the setting, and once true it is never
        // reset.
        boolean retVal = false;

        while (iter.hasNext()) {
            GeneralConfig cfg = iter.next();

            // There is no break, so the loop keeps running and still applies the range narrowing
            // for the configurations that follow.
            if (cfg.hasPowerManagementWithoutNetworkSettings()) {
                retVal = true;
            }
            if (cfg.hasDecreasedSleepMessageTimeoutRange()) {
                // Keeps the current upper bound and sets the lower bound to 60 seconds. Example: a
                // range of 30..3600 becomes 60..3600, and repeating this for more configurations
                // gives the same result.
                sleepMessageTimeoutRange = new TMRange<>(60, sleepMessageTimeoutRange.getUpperBound());
            }

        }
        // Reached only after every configuration has been inspected.
        return retVal;
    }

    /**
     * Builds every widget and its text from the resource bundle, then lays out four sub-panels
     * stacked vertically with nested GroupLayouts. The values shown here are placeholders until
     * updatePanelFromProp overwrites the fields.
     */
    private void initComponents() {
        messageTimeoutBoxPanel = new JPanel();
        sleepMessageLabel = new JLabel();
        networkMessageLabel = new JLabel();
        sleepMinTimeout = new ValidatorTextField(2,ValidatorTextField.ValidatorType.NUMBERS_ONLY);
        networkTimeout = new ValidatorTextField(2,ValidatorTextField.ValidatorType.NUMBERS_ONLY);
        sleepMinLabel = new JLabel();
        networkMinLabel = new JLabel();
        sleepSecLabel = new JLabel();
        sleepSecTimeout = new ValidatorTextField(2,ValidatorTextField.ValidatorType.NUMBERS_ONLY);
        timeoutTSLHint = new JLabel();
        automaticShutdownPanel = new JPanel();
        isAutomaticShutdownActive = new JCheckBox();
        jLabel1 = new JLabel();
        clamp15SettingsPanel = new JPanel();
        clamp15KeepAwake = new JCheckBox();
        clamp15WakeUp = new JCheckBox();
        customRestartPanel = new JPanel();
        customRestartWarningText = new JLabel();
        customRestartActiveCheckbox = new JCheckBox();
        customRestartWaitingTimeInSecondsTextField = new ValidatorTextField(3,ValidatorTextField.ValidatorType.NUMBERS_ONLY);
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        customRestartHintText = new JLabel();

        // The same border is set again by setDisplayedLabels on its first call.
        setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(PowerManagementPanel.class, "PowerManagementPanel.border.title"))); // NOI18N

        messageTimeoutBoxPanel.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(PowerManagementPanel.class, "PowerManagementPanel.messageTimeoutBoxPanel.border.title"))); // NOI18N

        sleepMessageLabel.setText(NbBundle.getMessage(PowerManagementPanel.class, "PowerManagementPanel.sleepMessageLabel.text")); // NOI18N

        networkMessageLabel.setText(NbBundle.getMessage(PowerManagementPanel.class, "PowerManagementPanel.networkMessageLabel.text")); // NOI18N

        // Widens the minutes fields beyond the size given at construction so both timeout fields
        // line up in the same column.
        sleepMinTimeout.setColumns(7);
        sleepMinTimeout.setText(NbBundle.getMessage(PowerManagementPanel.class, "PowerManagementPanel.sleepMinTimeout.text")); // NOI18N

        networkTimeout.setColumns(7);
        networkTimeout.setText(NbBundle.getMessage(PowerManagementPanel.class, "PowerManagementPanel.networkTimeout.text")); // NOI18N

        sleepMinLabel.setText(NbBundle.getMessage(PowerManagementPanel.class, "PowerManagementPanel.sleepMinLabel.text")); // NOI18N

        networkMinLabel.setText(NbBundle.getMessage(PowerManagementPanel.class, "PowerManagementPanel.networkMinLabel.text")); // NOI18N

        sleepSecLabel.setText(NbBundle.getMessage(PowerManagementPanel.class, "PowerManagementPanel.sleepSecLabel.text")); // NOI18N

        sleepSecTimeout.setText(NbBundle.getMessage(PowerManagementPanel.class, "PowerManagementPanel.sleepSecTimeout.text")); // NOI18N

        // Style 1 is Font.BOLD, at 11 points, for the hint line under the timeout rows.
        timeoutTSLHint.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        timeoutTSLHint.setText(NbBundle.getMessage(PowerManagementPanel.class, "PowerManagementPanel.timeoutTSLHint.text")); // NOI18N

        GroupLayout messageTimeoutBoxPanelLayout = new GroupLayout(messageTimeoutBoxPanel);
        messageTimeoutBoxPanel.setLayout(messageTimeoutBoxPanelLayout);
        // Three columns: the message labels, the minute fields and then the unit labels. The sleep
        // row puts a fixed 62-pixel seconds field and its label after the minutes label, and the
        // hint spans the full width above them.
        messageTimeoutBoxPanelLayout.setHorizontalGroup(
            messageTimeoutBoxPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, messageTimeoutBoxPanelLayout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(messageTimeoutBoxPanelLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(timeoutTSLHint, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(messageTimeoutBoxPanelLayout.createSequentialGroup()
                        .addGroup(messageTimeoutBoxPanelLayout.createParallelGroup(Alignment.LEADING)
                            .addComponent(sleepMessageLabel)
                            .addComponent(networkMessageLabel))
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addGroup(messageTimeoutBoxPanelLayout.createParallelGroup(Alignment.LEADING, false)
                            .addComponent(sleepMinTimeout)
                            .addComponent(networkTimeout))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(messageTimeoutBoxPanelLayout.createParallelGroup(Alignment.LEADING)
                            .addGroup(messageTimeoutBoxPanelLayout.createSequentialGroup()
                                .addComponent(sleepMinLabel)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(sleepSecTimeout, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(sleepSecLabel))
                            .addComponent(networkMinLabel)))))
        );
        // Two baseline-aligned rows (sleep, network) followed by the hint, which is fixed at 26
        // pixels high.
        messageTimeoutBoxPanelLayout.setVerticalGroup(
            messageTimeoutBoxPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(messageTimeoutBoxPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(messageTimeoutBoxPanelLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(sleepMessageLabel)
                    .addComponent(sleepMinTimeout, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(sleepMinLabel)
                    .addComponent(sleepSecLabel)
                    .addComponent(sleepSecTimeout, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(messageTimeoutBoxPanelLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(networkMessageLabel)
                    .addComponent(networkMinLabel)
                    .addComponent(networkTimeout, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(timeoutTSLHint, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        isAutomaticShutdownActive.setText(NbBundle.getMessage(PowerManagementPanel.class, "PowerManagementPanel.isAutomaticShutdownActive.text")); // NOI18N
        // Toggling the checkbox enables or disables the three timeout fields through
        // isAutomaticShutdownActiveActionPerformed.
        isAutomaticShutdownActive.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                isAutomaticShutdownActiveActionPerformed(evt);
            }
        });

        jLabel1.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        // Bold red warning text placed next to the automatic shutdown checkbox.
        jLabel1.setForeground(new Color(255, 51, 51));
        jLabel1.setText(NbBundle.getMessage(PowerManagementPanel.class, "PowerManagementPanel.jLabel1.text")); // NOI18N

        GroupLayout automaticShutdownPanelLayout = new GroupLayout(automaticShutdownPanel);
        automaticShutdownPanel.setLayout(automaticShutdownPanelLayout);
        automaticShutdownPanelLayout.setHorizontalGroup(
            automaticShutdownPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(automaticShutdownPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(isAutomaticShutdownActive)
                .addGap(29, 29, 29)
                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        automaticShutdownPanelLayout.setVerticalGroup(
            automaticShutdownPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(automaticShutdownPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(automaticShutdownPanelLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(isAutomaticShutdownActive)
                    .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        clamp15SettingsPanel.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(PowerManagementPanel.class, "PowerManagementPanel.clamp15SettingsPanel.border.title"))); // NOI18N

        clamp15KeepAwake.setText(NbBundle.getMessage(PowerManagementPanel.class, "PowerManagementPanel.clamp15KeepAwake.text")); // NOI18N

        clamp15WakeUp.setText(NbBundle.getMessage(PowerManagementPanel.class, "PowerManagementPanel.clamp15WakeUp.text")); // NOI18N

        GroupLayout clamp15SettingsPanelLayout = new GroupLayout(clamp15SettingsPanel);
        clamp15SettingsPanel.setLayout(clamp15SettingsPanelLayout);
        // The two clamp15 checkboxes share one leading column, and the trailing gap absorbs extra
        // width.
        clamp15SettingsPanelLayout.setHorizontalGroup(
            clamp15SettingsPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(clamp15SettingsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(clamp15SettingsPanelLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(clamp15KeepAwake)
                    .addComponent(clamp15WakeUp))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        clamp15SettingsPanelLayout.setVerticalGroup(
            clamp15SettingsPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(clamp15SettingsPanelLayout.createSequentialGroup()
                .addComponent(clamp15KeepAwake)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(clamp15WakeUp)
                .addGap(0, 0, Short.MAX_VALUE))
        );

        customRestartPanel.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(PowerManagementPanel.class, "PowerManagementPanel.customRestartPanel.border.text"))); // NOI18N

        customRestartWarningText.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        customRestartWarningText.setForeground(new Color(255, 51, 51));
        customRestartWarningText.setText(NbBundle.getMessage(PowerManagementPanel.class, "PowerManagementPanel.customRestartWarningText.text")); // NOI18N

        customRestartActiveCheckbox.setText(NbBundle.getMessage(PowerManagementPanel.class, "PowerManagementPanel.customRestartActiveCheckbox.text")); // NOI18N
        // Ticking or unticking enables or disables the restart waiting time field.
        customRestartActiveCheckbox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                customRestartActiveCheckboxActionPerformed(evt);
            }
        });

        customRestartWaitingTimeInSecondsTextField.setText(NbBundle.getMessage(PowerManagementPanel.class, "PowerManagementPanel.customRestartWaitingTimeInSecondsTextField.text")); // NOI18N
        // Matches the 62-pixel width of the seconds field in the timeout box.
        customRestartWaitingTimeInSecondsTextField.setPreferredSize(new Dimension(62, 20));

        jLabel2.setText(NbBundle.getMessage(PowerManagementPanel.class, "PowerManagementPanel.jLabel2.text")); // NOI18N

        jLabel3.setText(NbBundle.getMessage(PowerManagementPanel.class, "PowerManagementPanel.jLabel3.text")); // NOI18N

        customRestartHintText.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        customRestartHintText.setText(NbBundle.getMessage(PowerManagementPanel.class, "PowerManagementPanel.customRestartHintText.text")); // NOI18N

        GroupLayout customRestartPanelLayout = new GroupLayout(customRestartPanel);
        customRestartPanel.setLayout(customRestartPanelLayout);
        // The warning and hint texts stretch across the panel; the checkbox sits above a row made
        // of a label, the waiting time field and a unit label.
        customRestartPanelLayout.setHorizontalGroup(
            customRestartPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(customRestartPanelLayout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addGroup(customRestartPanelLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(customRestartWarningText, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(customRestartPanelLayout.createSequentialGroup()
                        .addGroup(customRestartPanelLayout.createParallelGroup(Alignment.LEADING)
                            .addComponent(customRestartActiveCheckbox)
                            .addGroup(customRestartPanelLayout.createSequentialGroup()
                                .addComponent(jLabel3)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(customRestartWaitingTimeInSecondsTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jLabel2)))
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addComponent(customRestartHintText, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
        );
        // The flexible gap before the warning text lets the panel grow vertically without moving
        // the checkbox row.
        customRestartPanelLayout.setVerticalGroup(
            customRestartPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(customRestartPanelLayout.createSequentialGroup()
                .addComponent(customRestartActiveCheckbox)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(customRestartPanelLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(customRestartWaitingTimeInSecondsTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2)
                    .addComponent(jLabel3))
                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(customRestartWarningText, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(customRestartHintText, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                .addGap(6, 6, 6))
        );

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // The non-resizable parallel group with stretchable children gives all four sub-panels the
        // same width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                    .addComponent(automaticShutdownPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(clamp15SettingsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(messageTimeoutBoxPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(customRestartPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            )
        );
        // Vertical order is automatic shutdown, message timeouts, clamp15 and custom restart;
        // hidden panels are left out of the layout.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(automaticShutdownPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(messageTimeoutBoxPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(clamp15SettingsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(6, 6, 6)
                .addComponent(customRestartPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    /**
     * A ticked checkbox disables all three timeout fields and an unticked one enables them again,
     * so the fields always mirror the checkbox after a user click.
     */
    private void isAutomaticShutdownActiveActionPerformed(ActionEvent evt) {
        sleepMinTimeout.setEnabled(!isAutomaticShutdownActive.isSelected());
        sleepSecTimeout.setEnabled(!isAutomaticShutdownActive.isSelected());
        networkTimeout.setEnabled(!isAutomaticShutdownActive.isSelected());
    }

    private void customRestartActiveCheckboxActionPerformed(ActionEvent evt) {
        // The waiting time field can only be edited while custom restart is ticked.
        customRestartWaitingTimeInSecondsTextField.setEnabled(customRestartActiveCheckbox.isSelected());
    }


    /**
     * Reads only propBase.get(0); when several configurations are edited, the other entries'
     * values are not shown but will be overwritten on write-back.
     */
    @Override
    public void updatePanelFromProp() {
        // Minutes and seconds of the sleep message timeout go to separate fields; the validators
        // recombine them as minutes*60+seconds.
        sleepMinTimeout.setText(String.valueOf(propBase.get(0).getSleepMessageTimeoutMinutes()));
        sleepSecTimeout.setText(String.valueOf(propBase.get(0).getSleepMessageTimeoutSeconds()));

        networkTimeout.setText(String.valueOf(propBase.get(0).getSleepNetworkTimeoutInMinutes()));

        // The checkbox is set before the fields are disabled so both match the stored flag. This
        // path only disables the fields; re-enabling happens in the checkbox handler.
        isAutomaticShutdownActive.setSelected(propBase.get(0).isDeactivateAutomaticShutdown());
        if (propBase.get(0).isDeactivateAutomaticShutdown()) {
            sleepMinTimeout.setEnabled(false);
            sleepSecTimeout.setEnabled(false);
            networkTimeout.setEnabled(false);
        }

        clamp15KeepAwake.setSelected(propBase.get(0).isClamp15keepAwake());
        clamp15WakeUp.setSelected(propBase.get(0).isClamp15wakeUp());

        customRestartActiveCheckbox.setSelected(propBase.get(0).isCustomRestartTimeoutActive());
        // The stored waiting time is shown even when custom restart is off; the field is then only
        // disabled.
        customRestartWaitingTimeInSecondsTextField.setText(String.valueOf(propBase.get(0).getCustomRestartTimeoutWaitingTime()));
        if (!propBase.get(0).isCustomRestartTimeoutActive()) {
            customRestartWaitingTimeInSecondsTextField.setEnabled(false);
        }
    }

    /**
     * Validity is decided once from the panel text, and then the same values go into every
     * properties object. Example: minutes "1" and seconds "30" give 90 seconds, checked against
     * sleepMessageTimeoutRange; an out-of-range value leaves each object's stored timeout
     * unchanged.
     */
    @Override
    public void updatePropFromPanel() {

        // Combines both fields into seconds, the unit of sleepMessageTimeoutRange.
        boolean sleepTimeoutValid = checkSleepTimeout(parseInt(sleepMinTimeout.getText()) * 60 + parseInt(sleepSecTimeout.getText()));
        // The network field holds minutes: "5" becomes 300 seconds for the range check.
        boolean networkTimeoutValid = checkNetworkTimeout(parseInt(networkTimeout.getText()) * 60);
        // Stays false when the schema has no custom restart; the loop reads it only under the same
        // schema condition.
        boolean customRestartTimeoutValid = false;

        if (schemaFile.isCustomRestartTimeoutActive()) {
            customRestartTimeoutValid = checkCustomRestartTimeout(parseInt(customRestartWaitingTimeInSecondsTextField.getText()));
        }

        for (PowerManagementProperties props : propBase) {

            if (sleepTimeoutValid) {
                // The setter takes minutes and seconds separately, not the combined total.
                props.setSleepMessageTimeout(parseInt(sleepMinTimeout.getText()), parseInt(sleepSecTimeout.getText()));
            }

            if (networkTimeoutValid) {
                // The network timeout is stored in seconds, using the same *60 conversion as the
                // check.
                props.setSleepNetworkTimeout(parseInt(networkTimeout.getText()) * 60);
            }

            // Checkbox states are written unconditionally, since they have no range to violate.
            props.setDeactivateAutomaticShutdown(isAutomaticShutdownActive.isSelected());

            props.setClamp15keepAwake(clamp15KeepAwake.isSelected());
            props.setClamp15wakeUp(clamp15WakeUp.isSelected());

            // Without schema support, neither the restart flag nor the waiting time is written.
            if (schemaFile.isCustomRestartTimeoutActive()) {
                props.setCustomRestartTimeoutActive(customRestartActiveCheckbox.isSelected());
                if (customRestartTimeoutValid) {
                    // The flag is written even when the time is out of range, in which case only
                    // the waiting time keeps its old value.
                    props.setCustomRestartTimeoutWaitingTime(parseInt(customRestartWaitingTimeInSecondsTextField.getText()));
                }
            }
        }
    }

    /**
     * Always reports no error; field problems are raised by the validators registered in
     * initValidators.
     */
    @Override
    public ConfigError validateConfigImpl() {
        return ConfigError.NO_ERROR;
    }

//  Variables declaration
    private JPanel automaticShutdownPanel;
    private JCheckBox clamp15KeepAwake;
    private JPanel clamp15SettingsPanel;
    private JCheckBox clamp15WakeUp;
    private JCheckBox customRestartActiveCheckbox;
    private JLabel customRestartHintText;
    private JPanel customRestartPanel;
    /**
     * Holds whole seconds, with no minutes conversion, unlike the timeout fields.
     */
    private JTextField customRestartWaitingTimeInSecondsTextField;
    private JLabel customRestartWarningText;
    private JCheckBox isAutomaticShutdownActive;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JPanel messageTimeoutBoxPanel;
    private JLabel networkMessageLabel;
    private JLabel networkMinLabel;
    private JTextField networkTimeout;
    private JLabel sleepMessageLabel;
    private JLabel sleepMinLabel;
    /**
     * Minutes part of the sleep message timeout; its validator also reads sleepSecTimeout.
     */
    private JTextField sleepMinTimeout;
    private JLabel sleepSecLabel;
    /**
     * Seconds part of the sleep message timeout; edits here trigger revalidation of the minutes
     * field.
     */
    private JTextField sleepSecTimeout;
    private JLabel timeoutTSLHint;
// End of variables declaration

    private void showActiveFeatures() {

        /* show panel of automatic shutdown */
        automaticShutdownPanel.setVisible(schemaFile.isDeactivateAutomaticShutdownActive());

        /* show input field for sleep message timeout */
        sleepMessageLabel.setVisible(schemaFile.isSleepMessageTimeoutActive());
        // The whole sleep row follows one schema flag; the constructor may later hide it again.
        sleepMinTimeout.setVisible(schemaFile.isSleepMessageTimeoutActive());
        sleepMinLabel.setVisible(schemaFile.isSleepMessageTimeoutActive());
        sleepSecLabel.setVisible(schemaFile.isSleepMessageTimeoutActive());
        sleepSecTimeout.setVisible(schemaFile.isSleepMessageTimeoutActive());

        /* show input field for sleep network timeout */
        networkMessageLabel.setVisible(schemaFile.isSleepNetworkTimeoutActive());
        // The network row follows its own schema flag, independent of the sleep row.
        networkTimeout.setVisible(schemaFile.isSleepNetworkTimeoutActive());
        networkMinLabel.setVisible(schemaFile.isSleepNetworkTimeoutActive());

        /* show clamp15Settings Panel if and only if all the necessary parameters are active and set */
        if (!schemaFile.isClamp15KeepAwakeActive() || !schemaFile.isClamp15WakeUpActive() || !hasClamp15Settings) {
            // The panel is only ever hidden here, so it stays visible only when both clamp15
            // schema flags are active and at least one configuration has clamp15 settings.
            clamp15SettingsPanel.setVisible(false);
        }

        /* show messageTimeoutBoxPanel only if one of the inner panels is visible */
        if (!schemaFile.isSleepMessageTimeoutActive() && !schemaFile.isSleepNetworkTimeoutActive()) {
            // Hides the surrounding box when both of its rows are off, so an empty titled border
            // is not shown.
            messageTimeoutBoxPanel.setVisible(false);
        } else {
            messageTimeoutBoxPanel.setVisible(true);
        }

        /* show custom Restart */
        if (!schemaFile.isCustomRestartTimeoutActive()) {
            // Hiding the panel here matches initValidators and updatePropFromPanel, which also
            // skip custom restart without schema support.
            customRestartPanel.setVisible(false);
        }

        // Refreshes the look after the visibility changes.
        updateUI();
    }

    /**
     * Only the first call sets the border title; later calls do nothing.
     */
    @Override
    protected void setDisplayedLabels() {
        if (once) {
            setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(PowerManagementPanel.class, "PowerManagementPanel.border.title")));
            once = false;
        }
    }

    /**
     * Adds field validators to the inherited validation group. Both the minutes and network fields
     * get an integer check plus a range check, while the seconds field gets only the integer
     * check. The restart field gets validators only when the schema enables it.
     */
    private void initValidators() {
        getValGroup().add(sleepMinTimeout, StringValidators.REQUIRE_VALID_INTEGER);
        getValGroup().add(sleepMinTimeout, new MinMaxValidatorSleepTimeout());
        getValGroup().add(sleepSecTimeout, StringValidators.REQUIRE_VALID_INTEGER);
        // re-set the minutes text so the combined sleep timeout is validated again
        sleepSecTimeout.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                // setText replaces the document content and fires document events on the minutes
                // field, which reruns its validators with the new seconds value.
                sleepMinTimeout.setText(sleepMinTimeout.getText());
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                sleepMinTimeout.setText(sleepMinTimeout.getText());
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                sleepMinTimeout.setText(sleepMinTimeout.getText());
            }
        });

        getValGroup().add(networkTimeout, StringValidators.REQUIRE_VALID_INTEGER);
        // The range check converts the minutes entry to seconds before comparing.
        getValGroup().add(networkTimeout, new MinMaxValidatorNetworkTimeout());

        if (schemaFile.isCustomRestartTimeoutActive()) {
            // Registered only with schema support, matching the hidden panel and the skipped
            // write-back.
            getValGroup().add(customRestartWaitingTimeInSecondsTextField, StringValidators.REQUIRE_VALID_INTEGER);
            getValGroup().add(customRestartWaitingTimeInSecondsTextField, new MinMaxValidatorCustomRestartTimeout());
        }

    }

    /**
     * Takes seconds; uses the possibly narrowed range kept in the field, not the schema's original
     * range.
     */
    private boolean checkSleepTimeout(int timeout) {
        return checkRange(timeout, sleepMessageTimeoutRange);
    }

    private boolean checkNetworkTimeout(int timeout) {
        // Takes seconds, so callers pass minutes*60.
        return checkRange(timeout, schemaFile.getSleepNetworkTimeoutRange());
    }

    private boolean checkCustomRestartTimeout(int timeout) {
        // Takes whole seconds straight from the field.
        return checkRange(timeout, schemaFile.getCustomRestartTimeoutWaitingTimeRange());
    }

    /**
     *  Checks, if the timeout lies within the range.
     * @param timeout timeout [s] entered in the panel
     * @param range the valid range
     * @return true, if the timeout lies in the range.
     */
    private boolean checkRange(int timeout, TMRange<Integer> range) {
        // Both bounds are inclusive: with a range of 60..3600, both 60 and 3600 pass while 59 and
        // 3601 fail.
        return (timeout >= range.getLowerBound() && timeout <= range.getUpperBound());
    }

    /**
     * Klasse zur Validierung der minimalen und maximalen Boardnetz Sleep Message Timeout Zeit
     */
    class MinMaxValidatorSleepTimeout implements Validator<String> {

        /**
         * The model is the minutes text; the seconds text is read directly from its field so the
         * combined value is checked. Any NumberFormatException adds no problem here, leaving
         * non-integer input to REQUIRE_VALID_INTEGER.
         */
        @Override
        public void validate(Problems problems, String compName, String model) {

            try {
                // Example: minutes "2" and seconds "5" give 125 seconds.
                int sleepTimeout = parseInt(model) * 60 + parseInt(sleepSecTimeout.getText());

                if (model.isEmpty() || !checkSleepTimeout(sleepTimeout)) {

                    // The bounds are shown as two-digit minutes and seconds: a lower bound of 90
                    // appears as 01 and 30, and an upper bound of 3600 as 60 and 00.
                    problems.add(
                            NbBundle.getMessage(PowerManagementPanel.class, "PowerManagementPanel.timeoutWithoutNetworkValidation.error", new Object[]{
                        String.format("%02d", sleepMessageTimeoutRange.getLowerBound() / 60),
                        String.format("%02d", sleepMessageTimeoutRange.getLowerBound() % 60),
                        String.format("%02d", sleepMessageTimeoutRange.getUpperBound() / 60),
                        String.format("%02d", sleepMessageTimeoutRange.getUpperBound() % 60)
                    }),
                            org.netbeans.validation.api.Severity.FATAL
                    );
                }
            } catch (NumberFormatException nfe) {
                // No integer, skip it
            }
        }

        @Override
        public Class<String> modelType() {
            // Declares that this validator checks the text content of the field.
            return String.class;
        }
    }

    /**
     * Klasse zur Validierung der minimalen und maximalen Boardnetz Netzwerk Timeout Zeit
     */
    class MinMaxValidatorNetworkTimeout implements Validator<String> {

        @Override
        public void validate(Problems problems, String compName, String model) {

            try {
                // Example: "5" gives 300 seconds for the range check.
                if (model.isEmpty() || !checkNetworkTimeout(parseInt(model) * 60)) {

                    // The message shows the bounds as whole minutes, so a 300-second bound appears
                    // as 5 and any leftover seconds are dropped.
                    problems.add(
                            NbBundle.getMessage(PowerManagementPanel.class, "PowerManagementPanel.timeoutWithNetworkValidation.error", new Object[]{
                        String.valueOf(schemaFile.getSleepNetworkTimeoutRange().getLowerBound() / 60),
                        String.valueOf(schemaFile.getSleepNetworkTimeoutRange().getUpperBound() / 60)
                    }),
                            org.netbeans.validation.api.Severity.FATAL
                    );
                }
            } catch (NumberFormatException nfe) {
                // No integer, skip it
            }
        }

        @Override
        public Class<String> modelType() {
            return String.class;
        }
    }

    /**
     * Klasse zur Validierung der minimalen und maximalen Wartezeit für den Neustart
     */
    class MinMaxValidatorCustomRestartTimeout implements Validator<String> {

        @Override
        public void validate(Problems problems, String compName, String model) {

            try {
                // Skips the check while custom restart is unticked, so a disabled field with any
                // value raises no problem.
                if (customRestartActiveCheckbox.isSelected()) {

                    // Compares the raw seconds value with the schema's waiting time range, with no
                    // unit conversion.
                    if (model.isEmpty() || !checkCustomRestartTimeout(parseInt(model))) {

                        problems.add(
                                NbBundle.getMessage(PowerManagementPanel.class, "PowerManagementPanel.customRestartTimeout.error", new Object[]{
                            String.valueOf(schemaFile.getCustomRestartTimeoutWaitingTimeRange().getLowerBound()),
                            String.valueOf(schemaFile.getCustomRestartTimeoutWaitingTimeRange().getUpperBound())
                        }),
                                org.netbeans.validation.api.Severity.FATAL
                        );
                    }
                }
            } catch (NumberFormatException nfe) {
                // No integer, skip it
            }
        }

        @Override
        public Class<String> modelType() {
            return String.class;
        }
    }

}
