/*
 * Builds the Swing panel that configures one FlexRay channel and keeps its widgets in step with
 * the channel, controller and wake group taken from a FlexRayPropertiesBundle. The constructor
 * must run in a fixed order: initComponents creates and lays out every widget, the bus-spec combo
 * is filled, the binding groups are created, and initBindings connects widget properties to bean
 * properties and binds them. After that, the static-frames checkbox decides whether its three
 * sub-options (null, sync, startup frames) stay usable. The channel's "active" flag reaches this
 * panel through a read binding into setActiveEnabled, which switches the enabled state of nearly
 * every input at once.
 */
package de.braveto.bpng.client.log.flexray.ui;

import de.braveto.bpng.client.app.ui.tmsimplestyle.TMSimpleStyleDialogContentPanel;
import de.braveto.bpng.client.app.validation.SwitchableValidator;
import de.braveto.bpng.client.app.validation.SwitchableValidatorGroup;
import de.braveto.bpng.client.app.validation.ValidateDocumentListener;
import de.braveto.bpng.client.config.gui.BusSpecRenderer;
import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.DefaultBindingFactory;
import de.braveto.bpng.client.configmanager.api.interfaces.BusSpecPanel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;
import de.braveto.bpng.client.configmanager.busspec.BusSpecDefinition;
import de.braveto.bpng.client.configmanager.busspec.BusSpecDefinitionFlexray;
import de.braveto.bpng.client.configmanager.busspec.BuslistComboBoxModel;
import de.braveto.bpng.client.log.flexray.FlexRayPropertiesBundle;
import de.braveto.bpng.client.log.global.FlexRayBaudRate;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jdesktop.beansbinding.AutoBinding.UpdateStrategy;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.swingbinding.SwingBindings;
import org.openide.util.NbBundle;

/**
 * Panel for one FlexRay channel that also serves as a BusSpecPanel, so the channel can be named
 * either freely in a text field or from a bus-spec entry in the combo box.
 */
public class FlexRayPanel extends ConfigPanelBase implements BusSpecPanel<BusSpecDefinitionFlexray> {

    /**
     * Source of the channel, controller, wake group and bus spec that all bindings and labels read
     * from; fixed for the panel's lifetime.
     */
    private final FlexRayPropertiesBundle flexRayPropertiesBundle;
    /**
     * Last value pushed from the channel's "active" property by the READ binding in initBindings;
     * updateEnableState reads it to enable or disable the inputs.
     */
    private boolean activeEnabled;
    /**
     * Collects the same channel-name validators that are registered for nameTextField in the base
     * validation group, so they can be handled as one set.
     */
    private final SwitchableValidatorGroup nameValGroup = new SwitchableValidatorGroup();
    /**
     * Filled by createBusSpecBinding but not bound in initBindings; it is handed, together with
     * nameBinding, to the bus-list checkbox listener.
     */
    private final BindingGroup busSpecNameBinding;
    /**
     * Holds the name-field binding; it is the only one of the two name-related groups that
     * initBindings binds.
     */
    private final BindingGroup nameBinding;
    /**
     * FlexRay entries from the bus spec, or an empty list when no bus spec is available, so it is
     * never null when passed to createBusSpecBinding.
     */
    private final List<BusSpecDefinition> buslistConfigEntries;
    private JLabel baudRateInfoLabel;
    private JComboBox baudrateBox;
    private JLabel baudrateLabel;
    private JLabel busSpecNameLabel;
    private JCheckBox buslistCheckBox;
    private JPanel hintPanel;
    private JTextArea hintPanelTextArea;
    private JCheckBox isActiveCheckbox;
    private JScrollPane jScrollPane1;
    private JCheckBox keepAwakeCheckBox;
    private JLabel keepAwakeInfoLabel;
    private JComboBox nameBuslistCombobox;
    private JLabel nameLabel;
    private JTextField nameTextField;
    private JCheckBox noMessageLostModeCheckBox;
    private JCheckBox recordDynamicFramesCheckbox;
    private JCheckBox recordNullFramesCheckBox;
    private JCheckBox recordStartupFramesCheckBox;
    private JCheckBox recordStaticFramesCheckbox;
    private JCheckBox recordSymbolsCheckbox;
    private JCheckBox recordSyncFramesCheckBox;
    private JPanel staticDynamicFrameSettingsPanel;
    private JLabel unitLabel;
    private JCheckBox wakeUpCheckBox;
    private JLabel wakeUpInfoLabel;

    /**
     * Creates new form FlexRayPanel
     *
     * @param flexRayPropertiesBundle flexRay properties bundle
     * @param uiService               UI service
     */
    public FlexRayPanel(FlexRayPropertiesBundle flexRayPropertiesBundle, ConfigurationUIService uiService) {
        // The base class must be set up first, because initComponents uses inherited members such
        // as the validators and getValGroup.
        super(uiService);
        this.flexRayPropertiesBundle = flexRayPropertiesBundle;
        // Must come before everything else here, since every widget field is null until this call.
        initComponents();
        // Starts with the three static-frame sub-options cleared and disabled, before any binding
        // can set them.
        disableNullSyncStartupFrames();
        // Only when a bus spec is available are its FlexRay entries loaded; the cast works because
        // initComponents installs a BuslistComboBoxModel.
        if (flexRayPropertiesBundle.getBusSpec().isAvailable()) {
            buslistConfigEntries = flexRayPropertiesBundle.getBusSpec()
                    .getBuslistConfig(BusSpecDefinition.SIGNAL_TYPE.SIG_FLEXRAY);
            ((BuslistComboBoxModel) nameBuslistCombobox.getModel()).addElements(buslistConfigEntries);
        } else {
            buslistConfigEntries = new ArrayList<>();
        }
        // Both groups are created here, before initBindings, because initBindings fills them and
        // binds nameBinding.
        nameBinding = new BindingGroup();
        busSpecNameBinding = new BindingGroup();

        initBindings();
        // Renders the BusSpecDefinition entries in the combo through BusSpecRenderer instead of
        // their default toString text.
        nameBuslistCombobox.setRenderer(new BusSpecRenderer());
        initChangeListener();
        flexRayPropertiesBundle.getChannel().addPropertyChangeListener(new ChannelOffsetChangedListener(this));
        DefaultBindingFactory.loadBusSpecConfiguraton(flexRayPropertiesBundle.getBusSpec(), this, flexRayPropertiesBundle.getChannel());
        // After the bindings and bus-spec load may have changed the static-frames checkbox, this
        // re-applies the same rule as its change handler, but without checking whether the
        // settings panel is visible.
        if (!recordStaticFramesCheckbox.isSelected()) {
            disableNullSyncStartupFrames();
            updateUI();
        } else {
            // Static frames are recorded, so the three sub-options become usable again; their
            // selection is left as the bindings set it.
            recordNullFramesCheckBox.setEnabled(true);
            recordSyncFramesCheckBox.setEnabled(true);
            recordStartupFramesCheckBox.setEnabled(true);
            updateUI();
        }
    }

    /**
     * These accessors hand the panel's own name label, name field, bus-spec label, bus-list
     * checkbox and bus-spec combo to callers; the combo returned is the one filled in the
     * constructor.
     */
    public JLabel getNameLabel() {
        return nameLabel;
    }

    public JTextField getNameTextField() {
        return nameTextField;
    }

    public JLabel getBusSpecNameLabel() {
        return busSpecNameLabel;
    }

    public JCheckBox getBuslistCheckBox() {
        return buslistCheckBox;
    }

    public JComboBox<? extends BusSpecDefinition> getBusSpecComboBox() {
        return nameBuslistCombobox;
    }

    @Override
    public void updateGUIFromBuslistConfig(BusSpecDefinitionFlexray busSpecEntry) {

    }

    /**
     * Clears and disables the null, sync and startup frame checkboxes together, because they only
     * apply while static frames are recorded.
     */
    private void disableNullSyncStartupFrames() {
        recordNullFramesCheckBox.setSelected(false);
        recordNullFramesCheckBox.setEnabled(false);
        recordSyncFramesCheckBox.setSelected(false);
        recordSyncFramesCheckBox.setEnabled(false);
        recordStartupFramesCheckBox.setSelected(false);
        recordStartupFramesCheckBox.setEnabled(false);
    }


    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // The hint panel and its text area are not put into this panel's layout; initBindings
        // passes them to the info-label mouse actions, which show hint text in them.
        hintPanel = new TMSimpleStyleDialogContentPanel();
        jScrollPane1 = new JScrollPane();
        hintPanelTextArea = new JTextArea();
        isActiveCheckbox = new JCheckBox();
        buslistCheckBox = new JCheckBox();
        staticDynamicFrameSettingsPanel = new JPanel();
        recordStaticFramesCheckbox = new JCheckBox();
        recordDynamicFramesCheckbox = new JCheckBox();
        recordSymbolsCheckbox = new JCheckBox();
        recordNullFramesCheckBox = new JCheckBox();
        recordSyncFramesCheckBox = new JCheckBox();
        recordStartupFramesCheckBox = new JCheckBox();
        nameTextField = new JTextField();
        nameLabel = new JLabel();
        busSpecNameLabel = new JLabel();
        nameBuslistCombobox = new JComboBox<>();
        wakeUpCheckBox = new JCheckBox();
        keepAwakeCheckBox = new JCheckBox();
        keepAwakeInfoLabel = new JLabel();
        wakeUpInfoLabel = new JLabel();
        baudrateBox = new JComboBox<>();
        unitLabel = new JLabel();
        baudrateLabel = new JLabel();
        baudRateInfoLabel = new JLabel();
        noMessageLostModeCheckBox = new JCheckBox();

        // White background for the hint panel.
        hintPanel.setBackground(new Color(255, 255, 255));

        // The hint text is read-only and wraps at word boundaries, so long hints fit the narrow
        // scroll pane without horizontal scrolling.
        hintPanelTextArea.setEditable(false);
        hintPanelTextArea.setColumns(10);
        hintPanelTextArea.setFont(new Font("Tahoma", 0, 11)); // NOI18N
        hintPanelTextArea.setLineWrap(true);
        hintPanelTextArea.setRows(5);
        hintPanelTextArea.setText(NbBundle.getMessage(FlexRayPanel.class, "FlexRayPanel.hintPanelTextArea.text")); // NOI18N
        hintPanelTextArea.setWrapStyleWord(true);
        jScrollPane1.setViewportView(hintPanelTextArea);

        // In the hint panel, the scroll pane fills the whole width (preferred 188, growing without
        // limit) and the whole height.
        GroupLayout hintPanelLayout = new GroupLayout(hintPanel);
        hintPanel.setLayout(hintPanelLayout);
        hintPanelLayout.setHorizontalGroup(
            hintPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 188, Short.MAX_VALUE)
        );
        hintPanelLayout.setVerticalGroup(
            hintPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1)
        );

        setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(FlexRayPanel.class, "FlexRayPanel.border.title"))); // NOI18N

        isActiveCheckbox.setText(NbBundle.getMessage(FlexRayPanel.class, "FlexRayPanel.isActiveCheckbox.text")); // NOI18N

        buslistCheckBox.setText(NbBundle.getMessage(FlexRayPanel.class, "FlexRayPanel.buslistCheckBox.text")); // NOI18N

        recordStaticFramesCheckbox.setText(NbBundle.getMessage(FlexRayPanel.class, "FlexRayPanel.recordStaticFramesCheckbox.text")); // NOI18N
        // A ChangeListener on a checkbox fires on every button-model change (pressed, armed,
        // rollover), not only on selection, so the handler must give the same result however often
        // it runs.
        recordStaticFramesCheckbox.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                recordStaticFramesCheckboxStateChanged(evt);
            }
        });

        recordDynamicFramesCheckbox.setText(NbBundle.getMessage(FlexRayPanel.class, "FlexRayPanel.recordDynamicFramesCheckbox.text")); // NOI18N

        recordSymbolsCheckbox.setText(NbBundle.getMessage(FlexRayPanel.class, "FlexRayPanel.recordSymbolsCheckbox.text")); // NOI18N

        recordNullFramesCheckBox.setText(NbBundle.getMessage(FlexRayPanel.class, "FlexRayPanel.recordNullFramesCheckBox.text")); // NOI18N

        recordSyncFramesCheckBox.setText(NbBundle.getMessage(FlexRayPanel.class, "FlexRayPanel.recordSyncFramesCheckBox.text")); // NOI18N

        recordStartupFramesCheckBox.setText(NbBundle.getMessage(FlexRayPanel.class, "FlexRayPanel.recordStartupFramesCheckBox.text")); // NOI18N

        GroupLayout staticDynamicFrameSettingsPanelLayout = new GroupLayout(staticDynamicFrameSettingsPanel);
        staticDynamicFrameSettingsPanel.setLayout(staticDynamicFrameSettingsPanelLayout);
        // Horizontally, the null, sync and startup checkboxes are indented 21 pixels under the
        // static-frames checkbox, so they read as its sub-options.
        staticDynamicFrameSettingsPanelLayout.setHorizontalGroup(
            staticDynamicFrameSettingsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(staticDynamicFrameSettingsPanelLayout.createSequentialGroup()
                .addGroup(staticDynamicFrameSettingsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(recordStaticFramesCheckbox)
                    .addGroup(staticDynamicFrameSettingsPanelLayout.createSequentialGroup()
                        .addGap(21, 21, 21)
                        .addGroup(staticDynamicFrameSettingsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(recordSyncFramesCheckBox)
                            .addComponent(recordNullFramesCheckBox)
                            .addComponent(recordStartupFramesCheckBox)))
                    .addComponent(recordDynamicFramesCheckbox)
                    .addComponent(recordSymbolsCheckbox))
                .addContainerGap(290, Short.MAX_VALUE))
        );
        // Vertically, the order is static frames, its three sub-options, then dynamic frames
        // (after a fixed 3-pixel gap) and symbols.
        staticDynamicFrameSettingsPanelLayout.setVerticalGroup(
            staticDynamicFrameSettingsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(staticDynamicFrameSettingsPanelLayout.createSequentialGroup()
                .addContainerGap(-1, Short.MAX_VALUE)
                .addComponent(recordStaticFramesCheckbox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(recordNullFramesCheckBox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(recordSyncFramesCheckBox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(recordStartupFramesCheckBox)
                .addGap(3, 3, 3)
                .addComponent(recordDynamicFramesCheckbox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(recordSymbolsCheckbox)
                .addContainerGap())
        );

        // The channel-name validators are registered twice: with the base validation group for
        // nameTextField, which drives field validation, and with nameValGroup.
        SwitchableValidator[] nameVals = validators.createChannelNameValidators();
        getValGroup().add(nameTextField, nameVals);
        nameValGroup.addValidators(nameVals);

        nameTextField.setText(NbBundle.getMessage(FlexRayPanel.class, "FlexRayPanel.nameTextField.text")); // NOI18N
        nameTextField.setName(NbBundle.getMessage(FlexRayPanel.class, "FlexRayPanel.fieldName.name")); // NOI18N
        // Revalidates the whole base validation group on each edit of the name document, so errors
        // update while the user types.
        nameTextField.getDocument().addDocumentListener(new ValidateDocumentListener(getValGroup()));

        nameLabel.setText(NbBundle.getMessage(FlexRayPanel.class, "FlexRayPanel.nameLabel.text")); // NOI18N

        busSpecNameLabel.setText(NbBundle.getMessage(FlexRayPanel.class, "FlexRayPanel.busSpecNameLabel.text")); // NOI18N

        // The model must stay a BuslistComboBoxModel, because the constructor casts to it to add
        // the bus-spec entries.
        nameBuslistCombobox.setModel(new BuslistComboBoxModel());

        wakeUpCheckBox.setText(NbBundle.getMessage(FlexRayPanel.class, "FlexRayPanel.wakeUpCheckBox.text")); // NOI18N

        keepAwakeCheckBox.setText(NbBundle.getMessage(FlexRayPanel.class, "FlexRayPanel.keepAwakeCheckBox.text")); // NOI18N

        // The three info labels share the same information icon, loaded from the classpath.
        keepAwakeInfoLabel.setIcon(new ImageIcon(getClass().getResource("/de/braveto/bpng/client/images/information.png"))); // NOI18N
        keepAwakeInfoLabel.setText(NbBundle.getMessage(FlexRayPanel.class, "FlexRayPanel.keepAwakeInfoLabel.text")); // NOI18N

        wakeUpInfoLabel.setIcon(new ImageIcon(getClass().getResource("/de/braveto/bpng/client/images/information.png"))); // NOI18N
        wakeUpInfoLabel.setText(NbBundle.getMessage(FlexRayPanel.class, "FlexRayPanel.wakeUpInfoLabel.text")); // NOI18N

        unitLabel.setText(NbBundle.getMessage(FlexRayPanel.class, "FlexRayPanel.unitLabel.text")); // NOI18N

        baudrateLabel.setText(NbBundle.getMessage(FlexRayPanel.class, "FlexRayPanel.baudrateLabel.text")); // NOI18N

        baudRateInfoLabel.setIcon(new ImageIcon(getClass().getResource("/de/braveto/bpng/client/images/information.png"))); // NOI18N
        baudRateInfoLabel.setText(NbBundle.getMessage(FlexRayPanel.class, "FlexRayPanel.baudRateInfoLabel.text")); // NOI18N

        // The no-message-lost checkbox has a tooltip as well as a label; initBindings may hide it
        // when the channel does not support the mode.
        noMessageLostModeCheckBox.setText(NbBundle.getMessage(FlexRayPanel.class, "FlexRayPanel.noMessageLostModeCheckBox.text")); // NOI18N
        noMessageLostModeCheckBox.setToolTipText(NbBundle.getMessage(FlexRayPanel.class, "FlexRayPanel.noMessageLostModeCheckBox.toolTipText")); // NOI18N

        // The main layout puts every row in one left-aligned column; the name field and bus-spec
        // combo get fixed preferred widths of 413 and 412 pixels, and the trailing gap may grow
        // from 0 up to 10 and beyond.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(noMessageLostModeCheckBox)
                    .addComponent(buslistCheckBox)
                    .addComponent(isActiveCheckbox)
                    .addComponent(staticDynamicFrameSettingsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(nameLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(nameTextField, GroupLayout.PREFERRED_SIZE, 413, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(busSpecNameLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(nameBuslistCombobox, GroupLayout.PREFERRED_SIZE, 412, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(baudrateLabel)
                        .addGap(33, 33, 33)
                        .addComponent(baudrateBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(unitLabel, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(baudRateInfoLabel))
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(keepAwakeCheckBox)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(keepAwakeInfoLabel))
                        .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                            .addComponent(wakeUpCheckBox)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(wakeUpInfoLabel, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE))))
                .addGap(0, 10, Short.MAX_VALUE))
        );

        // Gives the active, bus-list, keep-awake and wake-up checkboxes the same width, so their
        // labels and the info icons next to them line up.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {buslistCheckBox, isActiveCheckbox, keepAwakeCheckBox, wakeUpCheckBox});

        // Top to bottom: active, bus list, wake-up, keep-awake, no-message-lost, the baud-rate
        // row, the name row, the bus-spec row, and then the frame settings panel.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(isActiveCheckbox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(buslistCheckBox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(wakeUpInfoLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(wakeUpCheckBox))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(keepAwakeInfoLabel, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(keepAwakeCheckBox)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(noMessageLostModeCheckBox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(baudrateLabel)
                        .addComponent(baudrateBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(unitLabel))
                    .addComponent(baudRateInfoLabel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(nameLabel)
                    .addComponent(nameTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(nameBuslistCombobox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(busSpecNameLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(staticDynamicFrameSettingsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // Also makes the same four checkboxes equally tall, keeping the row spacing even when some
        // of them are hidden.
        layout.linkSize(SwingConstants.VERTICAL, new Component[] {buslistCheckBox, isActiveCheckbox, keepAwakeCheckBox, wakeUpCheckBox});

    }// </editor-fold>//GEN-END:initComponents

    /**
     * Applies the static-frames rule only while the frame settings panel is shown; when it is
     * hidden, toggling the box leaves the sub-options untouched.
     */
    private void recordStaticFramesCheckboxStateChanged(ChangeEvent evt) {//GEN-FIRST:event_recordStaticFramesCheckboxStateChanged
        if (staticDynamicFrameSettingsPanel.isVisible()) {
            // Unchecking static frames clears and disables the three sub-options, and checking it
            // re-enables them; updateUI then refreshes the panel's look-and-feel delegate.
            if (!recordStaticFramesCheckbox.isSelected()) {
                disableNullSyncStartupFrames();
                updateUI();
            } else {
                recordNullFramesCheckBox.setEnabled(true);
                recordSyncFramesCheckBox.setEnabled(true);
                recordStartupFramesCheckBox.setEnabled(true);
                updateUI();
            }
        }
    }//GEN-LAST:event_recordStaticFramesCheckboxStateChanged

    /**
     * Hides or shows only the checkbox; its binding is still created in initBindings either way.
     */
    private void setNoMessageLostModeVisible(boolean visible) {
        noMessageLostModeCheckBox.setVisible(visible);
    }

    // Panel and properties are kept in sync by the bindings set up in initBindings().
    @Override
    public void updatePanelFromProp() {
    }

    // Panel and properties are kept in sync by the bindings set up in initBindings().
    @Override
    public void updatePropFromPanel() {
    }

    /**
     * Always reports NO_ERROR; the one checked input, the name field, is validated through the
     * validator group set up in initComponents.
     */
    @Override
    public ConfigError validateConfigImpl() {
        return ConfigError.NO_ERROR;
    }

    private void initBindings() {
        // Collects every channel, controller and wake-group binding so that they are all bound
        // together in the group.bind() call further down.
        BindingGroup group = new BindingGroup();

        DefaultBindingFactory.createActiveBinding(group, flexRayPropertiesBundle.getChannel(), isActiveCheckbox);

        // READ_WRITE keeps the channel's "active" property and the checkbox in step both ways:
        // binding copies the channel value into the box, and clicking the box writes back to the
        // channel.
        group.addBinding(Bindings.createAutoBinding(
                UpdateStrategy.READ_WRITE,
                flexRayPropertiesBundle.getChannel(),
                BeanProperty.create("active"),
                isActiveCheckbox,
                BeanProperty.create("selected")));

        // Each record flag of the channel is tied READ_WRITE to its checkbox in the same way; the
        // property names are resolved by reflection, so they must match the channel's getters and
        // setters exactly.
        group.addBinding(Bindings.createAutoBinding(
                UpdateStrategy.READ_WRITE,
                flexRayPropertiesBundle.getChannel(),
                BeanProperty.create("recordStaticFrames"),
                recordStaticFramesCheckbox,
                BeanProperty.create("selected")));

        group.addBinding(Bindings.createAutoBinding(
                UpdateStrategy.READ_WRITE,
                flexRayPropertiesBundle.getChannel(),
                BeanProperty.create("recordDynamicFrames"),
                recordDynamicFramesCheckbox,
                BeanProperty.create("selected")));

        group.addBinding(Bindings.createAutoBinding(
                UpdateStrategy.READ_WRITE,
                flexRayPropertiesBundle.getChannel(),
                BeanProperty.create("recordSymbols"),
                recordSymbolsCheckbox,
                BeanProperty.create("selected")));

        group.addBinding(Bindings.createAutoBinding(
                UpdateStrategy.READ_WRITE,
                flexRayPropertiesBundle.getChannel(),
                BeanProperty.create("recordNullFrames"),
                recordNullFramesCheckBox,
                BeanProperty.create("selected")));

        group.addBinding(Bindings.createAutoBinding(
                UpdateStrategy.READ_WRITE,
                flexRayPropertiesBundle.getChannel(),
                BeanProperty.create("recordStartupFrames"),
                recordStartupFramesCheckBox,
                BeanProperty.create("selected")));

        group.addBinding(Bindings.createAutoBinding(
                UpdateStrategy.READ_WRITE,
                flexRayPropertiesBundle.getChannel(),
                BeanProperty.create("recordSyncFrames"),
                recordSyncFramesCheckBox,
                BeanProperty.create("selected")));


        // The wake controls are bound only when a wake group exists and it can both wake and keep
        // awake; the null check comes first, so the other two calls never run on null.
        if (flexRayPropertiesBundle.getFlexRayWakeGroup() != null
                && flexRayPropertiesBundle.getFlexRayWakeGroup().isWakeable()
                && flexRayPropertiesBundle.getFlexRayWakeGroup().isKeepAwakable()) {
            DefaultBindingFactory.createWakeUpAndKeepAwakeBinding(group, flexRayPropertiesBundle.getFlexRayWakeGroup(),
                    wakeUpCheckBox, keepAwakeCheckBox);

            // The helper's boolean result decides whether the wake-up info label is shown; its
            // hover text goes to the hint panel and text area.
            wakeUpInfoLabel.setVisible(DefaultBindingFactory.addMultiChannelInfoLabelMouseActions(flexRayPropertiesBundle.getFlexRayWakeGroup(),
                    wakeUpInfoLabel,
                    this,
                    hintPanel,
                    hintPanelTextArea,
                    wakeUpCheckBox.getText()));

            DefaultBindingFactory.createKeepAwakeBinding(group, flexRayPropertiesBundle.getFlexRayWakeGroup(),
                    keepAwakeCheckBox);

            keepAwakeInfoLabel.setVisible(DefaultBindingFactory.addMultiChannelInfoLabelMouseActions(flexRayPropertiesBundle.getFlexRayWakeGroup(),
                    keepAwakeInfoLabel,
                    this,
                    hintPanel,
                    hintPanelTextArea,
                    keepAwakeCheckBox.getText()));
        } else {
            // Without a suitable wake group, both checkboxes and both info labels are hidden and
            // no wake bindings are created.
            wakeUpCheckBox.setVisible(false);
            wakeUpInfoLabel.setVisible(false);

            keepAwakeCheckBox.setVisible(false);
            keepAwakeInfoLabel.setVisible(false);
        }


        // Without a controller there is no baud rate to edit, so the combo, its label, the unit
        // label and the info label are all hidden.
        if (flexRayPropertiesBundle.getController() != null) {
            // READ-only list binding: the combo items are the FlexRayBaudRate enum values, and the
            // user cannot change the list itself.
            group.addBinding(SwingBindings.createJComboBoxBinding(
                    UpdateStrategy.READ,
                    Arrays.asList(FlexRayBaudRate.values()),
                    baudrateBox));
            // READ_WRITE ties the controller's "baudrate" to the combo selection, so picking one
            // of the enum values writes it to the controller.
            group.addBinding(Bindings.createAutoBinding(
                    UpdateStrategy.READ_WRITE,
                    flexRayPropertiesBundle.getController(),
                    BeanProperty.create("baudrate"),
                    baudrateBox,
                    BeanProperty.create("selectedItem")));

            baudRateInfoLabel.setVisible(DefaultBindingFactory.addMultiChannelInfoLabelMouseActions(flexRayPropertiesBundle.getController(),
                    baudRateInfoLabel,
                    this,
                    hintPanel,
                    hintPanelTextArea,
                    "Baudrate"));
        } else {
            unitLabel.setVisible(false);
            baudRateInfoLabel.setVisible(false);
            baudrateBox.setVisible(false);
            baudrateLabel.setVisible(false);
        }

        // READ binding from the channel's "active" flag into this panel's "activeEnabled"
        // property, which is written through the public setActiveEnabled; so each change of
        // "active" re-runs updateEnableState.
        group.addBinding(Bindings.createAutoBinding(
                UpdateStrategy.READ,
                flexRayPropertiesBundle.getChannel(),
                BeanProperty.create("active"),
                this,
                BeanProperty.create("activeEnabled")));

        // The checkbox is shown only when the channel reports that no-message-lost mode is
        // supported; the binding is created even when it is hidden.
        setNoMessageLostModeVisible(flexRayPropertiesBundle.getChannel().isNoMessageLostModeSupported());
        DefaultBindingFactory.createNoMessageLostModeBinding(group, flexRayPropertiesBundle.getChannel(), noMessageLostModeCheckBox);

        // Binds everything added to the group above in one step; bindings added to it after this
        // call would not be bound.
        group.bind();

        // Name and bus-spec bindings live in their own groups outside the main group, so they can
        // be bound or unbound on their own.
        DefaultBindingFactory.createNameBinding(nameBinding, flexRayPropertiesBundle.getChannel(), nameTextField);
        DefaultBindingFactory.createBusSpecBinding(busSpecNameBinding,
                flexRayPropertiesBundle.getChannel(),
                buslistConfigEntries,
                nameBuslistCombobox);
        DefaultBindingFactory.addBusSpecComboBoxItemListener(this, flexRayPropertiesBundle.getChannel());
        // Both name groups go to the bus-list checkbox listener, together with this panel and the
        // channel.
        DefaultBindingFactory.addBusSpecCheckBoxActionListener(nameBinding, busSpecNameBinding, this, flexRayPropertiesBundle.getChannel());

        // Only the free-text name binding is active when initBindings finishes.
        nameBinding.bind();
    }

    /**
     * The binding at "activeEnabled" calls this setter; the stored flag is applied to the widgets
     * at once.
     */
    public void setActiveEnabled(boolean activeEnabled) {
        this.activeEnabled = activeEnabled;
        updateEnableState();
    }

    private void updateEnableState() {
        buslistCheckBox.setEnabled(activeEnabled);
        wakeUpCheckBox.setEnabled(activeEnabled);
        // Keep-awake needs an active channel that is not set to wake up; for example, active true
        // and wakeUp true leaves it disabled.
        keepAwakeCheckBox.setEnabled(activeEnabled && !flexRayPropertiesBundle.getChannel().isWakeUp());
        noMessageLostModeCheckBox.setEnabled(activeEnabled);
        nameTextField.setEnabled(activeEnabled);
        nameBuslistCombobox.setEnabled(activeEnabled);
        baudrateBox.setEnabled(activeEnabled);
        recordStaticFramesCheckbox.setEnabled(activeEnabled);
        recordDynamicFramesCheckbox.setEnabled(activeEnabled);
        recordSymbolsCheckbox.setEnabled(activeEnabled);
        recordNullFramesCheckBox.setEnabled(activeEnabled);
        recordSyncFramesCheckBox.setEnabled(activeEnabled);
        recordStartupFramesCheckBox.setEnabled(activeEnabled);
    }

    @Override
    protected void setDisplayedLabels() {
        // Builds the border title from the channel's mapping string with its first parenthesised
        // part removed, for example "Bus (x) y" becomes "Bus " plus " y", i.e. "Bus  y".
        String title = flexRayPropertiesBundle.getChannel().getMappingString();
        StringBuilder realTitle = new StringBuilder();
        // Requires "(" in the mapping string, since indexOf returns -1 otherwise and substring(0,
        // -1) throws StringIndexOutOfBoundsException.
        realTitle.append(title.substring(0, title.indexOf("(")));
        // If ")" is missing, indexOf gives -1, so substring(0) appends the whole title a second
        // time.
        realTitle.append(title.substring(title.indexOf(")") + 1));
        // generateBorderTitle combines the trimmed mapping string with the channel's package id,
        // and the result replaces the titled border set in initComponents.
        setBorder(BorderFactory.createTitledBorder(generateBorderTitle(realTitle.toString(), flexRayPropertiesBundle.getChannel().getPackageId())));
    }
}
