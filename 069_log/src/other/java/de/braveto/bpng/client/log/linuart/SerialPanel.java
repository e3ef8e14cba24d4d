/*
 * Swing panel that edits one serial channel's settings: active flag, name, baud rate, data bits,
 * stop bits, parity, protocol and ECU ID. The constructor builds the widgets, fills each combo
 * from the channel's option lists, loads any matching bus spec entries into the name combo, then
 * wires bindings and listeners in that order. Active, data bits, stop bits, parity and protocol
 * stay in sync with the channel through Beans Binding. The name is bound either to the text field
 * or to the bus spec combo, and the checkbox handler swaps between them. Baud rate and ECU ID are
 * copied only by updatePanelFromProp and updatePropFromPanel, and validateConfigImpl reports a
 * fatal error when the channel and its coupled item are both active.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.app.ui.JTextFieldLimiter;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.app.validation.ComboBoxNotEmptyValidator;
import de.braveto.bpng.client.app.validation.SwitchableValidator;
import de.braveto.bpng.client.app.validation.SwitchableValidatorGroup;
import de.braveto.bpng.client.config.gui.BusSpecRenderer;
import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.model.CoupledItem;
import de.braveto.bpng.client.configmanager.api.model.SerialChannel;
import de.braveto.bpng.client.configmanager.api.model.SerialProtocolType;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;
import de.braveto.bpng.client.configmanager.baseapi.ValidateConfigDocListener;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;
import de.braveto.bpng.client.configmanager.busspec.BusSpecDefinition;
import de.braveto.bpng.client.configmanager.busspec.BusSpecDefinitionSerial;
import de.braveto.bpng.client.configmanager.busspec.BuslistComboBoxModel;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.Converter;
import org.netbeans.validation.api.Severity;
import org.openide.util.NbBundle;

/**
 * Shows the settings of a serial channel
 *
 */
public class SerialPanel extends ConfigPanelBase {

    /**
     * Used only by updateNamePanel, to log why the bus spec name selector is hidden.
     */
    private static final Logger log = Logger.getLogger("config.loglinuart.SerialPanel");

    /**
     * Checked in showActiveFeatures to decide whether the ECU ID row starts out visible.
     */
    private final ConfigVariant licenseProvider;

    /**
     * The channel being edited; every binding and property listener targets it, and it must be
     * assigned before updateGUI and initBindings read it.
     */
    private SerialChannel serialChannel = null;
    private final BusSpec busSpec;
    /**
     * Holds the same name validators that are added to the panel's validation group, so they can
     * be switched off while the name comes from the bus spec combo and the text field is hidden.
     */
    private final SwitchableValidatorGroup nameValGroup = new SwitchableValidatorGroup();
    /**
     * Binds the channel name to the text field; the checkbox handler unbinds one name group before
     * binding the other, so the two never write the name at the same time.
     */
    private BindingGroup nameBinding;
    private BindingGroup busSpecNameBinding;

    /**
     * Bus spec entries for the serial signal type, filtered by the channel's protocol strings;
     * empty when no bus spec is available. The name converter in initBindings searches this list.
     */
    private final List<BusSpecDefinition> buslistConfigEntries;

    /**
     * Creates new form SerialPanel
     */
    public SerialPanel(SerialChannel channel, BusSpec busSpec, ConfigVariant licenseProvider,
            ConfigurationUIService uiService) {
        // The UI service is passed to the base class.
        super(uiService);

        this.busSpec = busSpec;
        this.licenseProvider = licenseProvider;

        // Assigned before initComponents so that every later setup step sees the channel.
        serialChannel = channel;
        initComponents();
        nameBuslistCombobox.setRenderer(new BusSpecRenderer());
        // setDocument replaces the field's document, so the text set on this field in
        // initComponents is discarded and the field starts with whatever the JTextFieldLimiter
        // document holds.
        ecuIdTextField.setDocument(new JTextFieldLimiter(4));
        // Entries are added to the combo only here; later methods decide from the model whether
        // the bus spec selector is shown.
        if (busSpec.isAvailable()) { //if buslist config available
            //get config entries for serial and dlt
            buslistConfigEntries = busSpec.getBuslistConfig(
                                                                 BusSpecDefinition.SIGNAL_TYPE.SIG_SERIAL,
                                                                 serialChannel.getProtocolStringList());
            //set entries in combobox
            ((BuslistComboBoxModel)nameBuslistCombobox.getModel()).addElements(buslistConfigEntries);
        } else {
            //no buslist config
            buslistConfigEntries =  new ArrayList<BusSpecDefinition>();
        }
        // Lists are filled before initBindings because a non-editable JComboBox ignores
        // setSelectedItem for a value it does not contain, so binding an empty combo would leave
        // the channel's value unselected.
        updateGUI();

        // The protocol combo must not be left without a selection.
        getValGroup().add(protocolComboBox, new ComboBoxNotEmptyValidator());
        // Bindings must come after updateGUI for the reason above, and before the listeners so
        // that the initial sync does not trigger validation.
        initBindings();
        initChangeListener();
        //add listener to observe changes of the channel settings
        serialChannel.addPropertyChangeListener(new ConfigPanelBase.ChannelOffsetChangedListener(this));

        // The coupled item can be null, so its listener is added only when one exists.
        CoupledItem coupledItem = serialChannel.getCoupledItem();
        if (coupledItem != null) {
            coupledItem.addPropertyChangeListener(new ValidateConfigListener());
        }
        // Together with the listener above, a change of "active" or "name" on either side re-runs
        // validation, because validateConfigImpl compares both active flags.
        serialChannel.addPropertyChangeListener(new ValidateConfigListener());

        // Runs after the bindings, so the selection reflects the channel's stored protocol and
        // overrides the license-based visibility set in showActiveFeatures. Unlike the item
        // listener, which shows the row only for DLT, this shows it for every protocol except
        // NONE.
        setEcuIdVisible(!protocolComboBox.getSelectedItem().equals(SerialProtocolType.NONE));
    }

    /**
     * Replaces every combo's items with the channel's current option lists, then applies the
     * visibility rules in showActiveFeatures.
     */
    private void updateGUI() {
        setBaudrateListSimple(serialChannel.getBaudrateListSimple());

        // Refilling the protocol combo selects its first item and fires the protocol item
        // listener, so ECU ID visibility changes here before showActiveFeatures sets it again.
        setProtocolListSimple(serialChannel.getProtocolListSimple());
        //set list for databits, stopbits, parity  (DLTxx also simple)
        setParityListSimple(serialChannel.getParityListSimple());
        setStopbitsListSimple(serialChannel.getStopbitsListSimple());
        setDatabitsListSimple(serialChannel.getDatabitsListSimple());

        showActiveFeatures();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        // All widgets are created before any of them gets a listener or a layout, since the
        // listeners refer to other fields.
        isActiveCheckbox = new JCheckBox();
        buslistCheckBox = new JCheckBox();
        nameLabel = new JLabel();
        name = new JTextField();
        buslistNameLabel = new JLabel();
        nameBuslistCombobox = new JComboBox<>();
        baudrateLabel = new JLabel();
        baudrateCombo = new JComboBox<>();
        baudrateUnit = new JLabel();
        databitsLabel = new JLabel();
        databitsCombo = new JComboBox<>();
        stopbitsCombo = new JComboBox<>();
        stopbitsLabel = new JLabel();
        parityLabel = new JLabel();
        parityCombo = new JComboBox<>();
        protocolComboBox = new JComboBox<>();
        protocolLabel = new JLabel();
        ecuIdLabel = new JLabel();
        ecuIdTextField = new JTextField();

        // Placeholder border; setDisplayedLabels later replaces it with a title that includes the
        // channel index and package id.
        setBorder(javax.swing.BorderFactory.createTitledBorder(NbBundle.getMessage(SerialPanel.class, "SerialPanel.border.title"))); // NOI18N

        isActiveCheckbox.setText(NbBundle.getMessage(SerialPanel.class, "SerialPanel.isActiveCheckbox.text")); // NOI18N

        buslistCheckBox.setText(NbBundle.getMessage(SerialPanel.class, "SerialPanel.buslistCheckBox.text")); // NOI18N
        // An ActionListener fires only on user clicks, not on setSelected, so the programmatic
        // checkbox changes in updatePanelFromProp and updateNamePanel do not swap the name
        // bindings.
        buslistCheckBox.addActionListener(new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                buslistCheckBoxActionPerformed(evt);
            }
        });

        nameLabel.setText(NbBundle.getMessage(SerialPanel.class, "SerialPanel.nameLabel.text")); // NOI18N

        // One validator array is registered twice: with the panel's group, which runs it, and with
        // nameValGroup, which can enable or disable it as a whole.
        final SwitchableValidator[] nameVals = validators.createChannelNameValidators();
        getValGroup().add(name, nameVals);
        nameValGroup.addValidators(nameVals);

        name.setText(NbBundle.getMessage(SerialPanel.class, "SerialPanel.name.text")); // NOI18N
        name.setName(NbBundle.getMessage(SerialPanel.class, "SerialPanel.name.name")); // NOI18N
        // Each edit of the name text re-runs panel validation.
        name.getDocument().addDocumentListener(new ValidateConfigDocListener(this));

        buslistNameLabel.setText(NbBundle.getMessage(SerialPanel.class, "SerialPanel.buslistNameLabel.text")); // NOI18N

        // Several methods cast this model to BuslistComboBoxModel, so replacing it with another
        // model type would throw ClassCastException there.
        nameBuslistCombobox.setModel(new BuslistComboBoxModel());
        // Selecting a bus spec entry copies that entry's serial settings into the other combos.
        nameBuslistCombobox.addItemListener(new java.awt.event.ItemListener()
        {
            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt)
            {
                nameBuslistComboboxItemStateChanged(evt);
            }
        });

        baudrateLabel.setText(NbBundle.getMessage(SerialPanel.class, "SerialPanel.baudrateLabel.text")); // NOI18N

        baudrateCombo.setName(NbBundle.getMessage(SerialPanel.class, "SerialPanel.baudrate.name")); // NOI18N

        baudrateUnit.setText(NbBundle.getMessage(SerialPanel.class, "SerialPanel.baudrateUnit.text")); // NOI18N

        databitsLabel.setText(NbBundle.getMessage(SerialPanel.class, "SerialPanel.databitsLabel.text")); // NOI18N

        stopbitsLabel.setText(NbBundle.getMessage(SerialPanel.class, "SerialPanel.stopbitsLabel.text")); // NOI18N

        parityLabel.setText(NbBundle.getMessage(SerialPanel.class, "SerialPanel.parityLabel.text")); // NOI18N

        // A protocol change toggles the ECU ID row.
        protocolComboBox.addItemListener(new java.awt.event.ItemListener()
        {
            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt)
            {
                protocolComboBoxItemStateChanged(evt);
            }
        });

        protocolLabel.setText(NbBundle.getMessage(SerialPanel.class, "SerialPanel.protocolLabel.text")); // NOI18N

        ecuIdLabel.setText(NbBundle.getMessage(SerialPanel.class, "SerialPanel.ecuIdLabel.text")); // NOI18N

        ecuIdTextField.setText(NbBundle.getMessage(SerialPanel.class, "SerialPanel.ecuIdTextField.text")); // NOI18N

        // GroupLayout with one column of rows, each a label, an 18-pixel gap and its field.
        final GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(buslistCheckBox)
                    .addComponent(isActiveCheckbox)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(buslistNameLabel)
                        .addGap(18, 18, 18)
                        .addComponent(nameBuslistCombobox, GroupLayout.PREFERRED_SIZE, 412, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(ecuIdLabel)
                        .addGap(18, 18, 18)
                        .addComponent(ecuIdTextField))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(parityLabel)
                            .addComponent(protocolLabel))
                        .addGap(18, 18, 18)
                        .addComponent(protocolComboBox, GroupLayout.PREFERRED_SIZE, 153, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(parityCombo, GroupLayout.PREFERRED_SIZE, 153, GroupLayout.PREFERRED_SIZE)
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                .addGroup(layout.createSequentialGroup()
                                    .addComponent(stopbitsLabel)
                                    .addGap(18, 18, 18)
                                    .addComponent(stopbitsCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                                    .addComponent(databitsLabel)
                                    .addGap(18, 18, 18)
                                    .addComponent(databitsCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                                    .addComponent(baudrateLabel)
                                    .addGap(18, 18, 18)
                                    .addComponent(baudrateCombo, GroupLayout.PREFERRED_SIZE, 153, GroupLayout.PREFERRED_SIZE))))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(baudrateUnit))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(nameLabel)
                        .addGap(18, 18, 18)
                        .addComponent(name, GroupLayout.PREFERRED_SIZE, 416, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Labels share one width so fields line up; the six input fields share another; the name
        // field and bus spec combo share a width so swapping them keeps the layout unchanged.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {baudrateLabel, buslistNameLabel, databitsLabel, ecuIdLabel, nameLabel, parityLabel, stopbitsLabel});
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {baudrateCombo, databitsCombo, ecuIdTextField, parityCombo, protocolComboBox, stopbitsCombo});
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {name, nameBuslistCombobox});

        // Rows are stacked top to bottom in the same order as the horizontal groups: checkboxes,
        // name, bus spec name, baud rate, data bits, stop bits, parity, protocol, ECU ID.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(isActiveCheckbox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(buslistCheckBox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(nameLabel)
                    .addComponent(name, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(buslistNameLabel)
                    .addComponent(nameBuslistCombobox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(baudrateLabel)
                    .addComponent(baudrateCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(baudrateUnit))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(databitsLabel)
                    .addComponent(databitsCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(6, 6, 6)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(stopbitsLabel)
                    .addComponent(stopbitsCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(parityLabel)
                    .addComponent(parityCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(protocolLabel)
                    .addComponent(protocolComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(ecuIdLabel)
                    .addComponent(ecuIdTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // The same groups are linked vertically, so rows keep equal heights.
        layout.linkSize(SwingConstants.VERTICAL, new Component[] {baudrateLabel, buslistNameLabel, databitsLabel, ecuIdLabel, nameLabel, parityLabel, protocolLabel, stopbitsLabel});
        layout.linkSize(SwingConstants.VERTICAL, new Component[] {baudrateCombo, databitsCombo, ecuIdTextField, parityCombo, protocolComboBox, stopbitsCombo});
        layout.linkSize(SwingConstants.VERTICAL, new Component[] {name, nameBuslistCombobox});

        // The baud rate combo must have a selection; updateBaudrateFromBusSpec can clear it.
        getValGroup().add(baudrateCombo, new ComboBoxNotEmptyValidator());
    }// </editor-fold>                        

    /**
     * Selecting a new item fires DESELECTED for the old item and SELECTED for the new one, so only
     * SELECTED is handled to avoid acting twice.
     */
    private void protocolComboBoxItemStateChanged(ItemEvent evt) {
        if (evt.getStateChange() != ItemEvent.SELECTED) {
            return;
        }
        // The combo holds SerialProtocolType values, so the cast holds. Only DLT shows the ECU ID
        // row; NONE and every other protocol hide it.
        if (SerialProtocolType.DLT.equals((SerialProtocolType)evt.getItem())) {
            setEcuIdVisible(true);
        } else {
            setEcuIdVisible(false);
        }
        // Refreshes the panel after the visibility change.
        updateUI();
    }

    /**
     * Switches the source of the channel name between the text field and the bus spec combo,
     * toggling the matching validators and bindings.
     */
    private void buslistCheckBoxActionPerformed(ActionEvent evt) {
        if (buslistCheckBox.isSelected()) {    //buslist checked
            setNameVisible(false); //set "name"-panel invisible
            nameValGroup.setEnabled(false);
            //show buslist combobox
            setBusSpecNameVisible(true);
            //update baudrate, protocol, parity ... according to selected busspec
            if (nameBuslistCombobox.getSelectedItem() instanceof BusSpecDefinition) {
                updateGUIFromBuslistConfig((BusSpecDefinition)nameBuslistCombobox.getSelectedItem());
            }
            // Unbinding before binding keeps the text field from writing the name while the combo
            // binding owns it. A READ_WRITE auto binding first copies the channel name into the
            // combo through the forward converter.
            nameBinding.unbind();
            busSpecNameBinding.bind();
        } else {                    //buslist unchecked
            setNameVisible(true);
            nameValGroup.setEnabled(true);
            setBusSpecNameVisible(false);

            //set config back to value of text field
            busSpecNameBinding.unbind();
            // Binding copies the channel name into the text field. The name may have been set from
            // a bus spec entry while the combo was bound.
            nameBinding.bind();
            name.setText(serialChannel.getName());
        }
        // The name source changed, so validation runs again.
        validateConfig();
    }

    /**
     * Shows or hides the name label and text field together.
     */
    private void setNameVisible(boolean visible) {
        nameLabel.setVisible(visible);
        name.setVisible(visible);
    }

    /**
     * Shows or hides the bus spec label and combo together.
     */
    private void setBusSpecNameVisible(boolean visible) {
        buslistNameLabel.setVisible(visible);
        nameBuslistCombobox.setVisible(visible);
    }

    /**
     * Shows or hides the ECU ID field and its label together.
     */
    private void setEcuIdVisible(boolean visible) {
        ecuIdTextField.setVisible(visible);
        ecuIdLabel.setVisible(visible);
    }

    /**
     * Ignores DESELECTED events and any item that is not a BusSpecDefinition.
     */
    private void nameBuslistComboboxItemStateChanged(ItemEvent evt) {
        if ((evt.getStateChange() == ItemEvent.SELECTED) &&
                (evt.getItem() instanceof BusSpecDefinition)) {
            updateGUIFromBuslistConfig((BusSpecDefinition)evt.getItem());
        }
    }

    /**
     * Only serial definitions are applied; other definition types change nothing. Protocol is set
     * last, and its item listener then decides ECU ID visibility after the ECU ID text is already
     * filled in.
     */
    private void updateGUIFromBuslistConfig(BusSpecDefinition config) {
        if (config instanceof BusSpecDefinitionSerial) {
            BusSpecDefinitionSerial serialConfig = (BusSpecDefinitionSerial)config;
            updateBaudrateFromBusSpec(serialConfig);
            updateEcuIdFieldFromBusSpec(serialConfig);
            updateParityFromBusSpec(serialConfig);
            updateDatabitsFromBusSpec(serialConfig);
            updateStopbitsFromBusSpec(serialConfig);
            updateProtocolFromBusSpec(serialConfig);
        }
    }

    private void updateEcuIdFieldFromBusSpec(BusSpecDefinitionSerial serialConfig) {
        // The text goes through the field's limiting document set in the constructor.
        ecuIdTextField.setText(serialConfig.getDltEcuId());
    }

    /**
     * Matching is case-insensitive. One stored literal maps straight to DLT, two spellings map to
     * one display name, and any other string goes through findProtocolItem unchanged.
     */
    private void updateProtocolFromBusSpec(BusSpecDefinitionSerial serialConfig) {
        String protocol = serialConfig.getProtocol();
        if (protocol.equalsIgnoreCase("DLT BMW")) {
            protocolComboBox.setSelectedItem(SerialProtocolType.DLT);
        } else if (protocol.equalsIgnoreCase("GNLog") || protocol.equalsIgnoreCase("MASK_GNLog")) {
            protocolComboBox.setSelectedItem(findProtocolItem("GNLogger"));
        } else {
            protocolComboBox.setSelectedItem(findProtocolItem(protocol));
        }
    }

    /**
     * Linear search of the channel's protocol list by toString, ignoring case. If nothing matches
     * it returns NONE; selecting NONE hides the ECU ID row through the item listener.
     */
    private SerialProtocolType findProtocolItem(String displayName) {
        for (SerialProtocolType type : serialChannel.getProtocolListSimple()) {
            if (type.toString().equalsIgnoreCase(displayName)) {
                return type;
            }
        }
        return SerialProtocolType.NONE;
    }

    /**
     * Uses the bus spec value only if the channel offers it, else "1". Example: "2" in the list
     * selects "2"; "3" absent selects "1".
     */
    private void updateStopbitsFromBusSpec(BusSpecDefinitionSerial serialConfig) {
        if (serialChannel.getStopBitsListSimple().contains(serialConfig.getStopbits())) {
            stopbitsCombo.setSelectedItem(serialConfig.getStopbits());
        } else {
            stopbitsCombo.setSelectedItem("1");
        }
    }

    /**
     * Same rule as for stop bits with a default of "8". Example: "7" listed selects "7"; anything
     * unlisted selects "8".
     */
    private void updateDatabitsFromBusSpec(BusSpecDefinitionSerial serialConfig) {
        if (serialChannel.getDataBitsListSimple().contains(serialConfig.getDatabits())) {
            databitsCombo.setSelectedItem(serialConfig.getDatabits());
        } else {
            databitsCombo.setSelectedItem("8");
        }
    }

    /**
     * The choice made by the branch is followed by a final unconditional selection. Because the
     * combo is not editable, that last call takes effect only when the bus spec parity is one of
     * its items; otherwise the branch's selection stays.
     */
    private void updateParityFromBusSpec(BusSpecDefinitionSerial serialConfig) {
        if (serialChannel.getParityListSimple().contains(serialConfig.getDatabits())) {
            parityCombo.setSelectedItem(serialConfig.getParity());
        } else {
            parityCombo.setSelectedItem("none");
        }
        parityCombo.setSelectedItem(serialConfig.getParity());
    }

    private void updateBaudrateFromBusSpec(BusSpecDefinitionSerial serialConfig) {
        // The rate is turned into text to match the string list. Example: 115200 becomes "115200".
        String baudrate = String.valueOf(serialConfig.getRateOfTansfer());
        if (serialChannel.getBaudrateListSimple().contains(baudrate)) {
            baudrateCombo.setSelectedItem(baudrate);
        } else {
            // Clearing the selection leaves the combo empty, which the validator registered on it
            // in initComponents checks.
            baudrateCombo.setSelectedItem(null);
        }
    }

    /**
     * Called from outside to reload the panel from the channel. Three cases: there is no bus spec
     * or no entries, so the checkbox is hidden; an entry matches, so the combo is shown; or
     * entries exist but none matches, so the text field is shown with the checkbox available.
     */
    public void updatePanelFromProp() {
        //what to show in the additional fields (buslist vs "plain" config)?
        if (!busSpec.isAvailable() || ((BuslistComboBoxModel)nameBuslistCombobox.getModel()).isBuslistConfigEmpty()) { //no busspec available
            //show name panel
            setNameVisible(true);
            nameValGroup.setEnabled(true);
            setBusSpecNameVisible(false);
            buslistCheckBox.setVisible(false);
            buslistCheckBox.setSelected(false);
        } else { //busspec is available
            // The lookup uses both the channel name and its container ID; -1 means no entry
            // matched.
            int index = ((BuslistComboBoxModel)nameBuslistCombobox.getModel()).getIndexOf(serialChannel.getName(), serialChannel.getContainerID());
            if (index != -1) { //channel entry found in busspec
                //show busspec panel
                setNameVisible(false);
                nameValGroup.setEnabled(false);
                setBusSpecNameVisible(true);
                buslistCheckBox.setVisible(true);
                buslistCheckBox.setSelected(true);
                // If this changes the selection, the item listener applies the entry's serial
                // settings. Baud rate and ECU ID are set afterwards, so the channel's own values
                // win for those two.
                nameBuslistCombobox.setSelectedIndex(index);
            } else {
                //show name panel
                setNameVisible(true);
                nameValGroup.setEnabled(true);
                setBusSpecNameVisible(false);
                buslistCheckBox.setVisible(true);
                buslistCheckBox.setSelected(false);
            }
        }

        // These two values have no binding, so they are copied by hand here and in
        // updatePropFromPanel.
        setBaudrate(serialChannel.getBaudrate());
        setECUID(serialChannel.getEcuId());
    }

    /**
     * Writes the panel back into the channel; fields with bindings are already up to date, so only
     * active, name, container ID, baud rate and ECU ID are set here.
     */
    public void updatePropFromPanel() {
        serialChannel.setActive(isActive());
        if (buslistCheckBox.isSelected()) { //buslist selected
            //do we have a valid busspec name
            if (nameBuslistCombobox.getSelectedItem() instanceof BusSpecDefinitionSerial) {
                BusSpecDefinitionSerial config = (BusSpecDefinitionSerial)nameBuslistCombobox.getSelectedItem();
                // An English default locale takes the English name and any other language takes
                // the German one; convertReverse in initBindings uses the same rule, so both paths
                // store the same name.
                if (java.util.Locale.getDefault().getLanguage().equals("en")) {
                    serialChannel.setName(config.getNameEN());
                } else {
                    serialChannel.setName(config.getNameDE());
                }
                serialChannel.setContainerID(config.getContainerID());
            }
        } else { //no busspec
            serialChannel.setName(name.getText());
            // Typed names always get this fixed container ID.
            serialChannel.setContainerID(4294967295L);
        }

        // getBaudrate returns null when the combo has no selection, and that null is stored.
        serialChannel.setBaudrate(getBaudrate());
        serialChannel.setEcuId(getECUID());
        //other SerialXXXX props are bound
    }

    /**
     * The only error reported is a channel and its coupled item both being active, which is FATAL.
     * coupledItem is dereferenced only after isCoupled() returns true.
     */
    public ConfigError validateConfigImpl() {
        final CoupledItem coupledItem = serialChannel.getCoupledItem();
        if (serialChannel.isCoupled() && coupledItem.isActive() && serialChannel.isActive()) {
            // The message is filled with the channel name and the coupled item's name.
            return ConfigError.create(NbBundle.getMessage(SerialPanel.class,
                                                          "SerialPanel.coupledChannel.bothActive",
                                                          serialChannel.getName(), coupledItem.getName()),
                    Severity.FATAL);
        }
        return ConfigError.NO_ERROR;
    }

    private void setBaudrate(String baudrate) {
        // A non-editable combo ignores a value that is not among its items, so the previous
        // selection stays.
        baudrateCombo.setSelectedItem(baudrate);
    }

    private String getBaudrate() {
        // The baud rate items are Strings (see setBaudrateListSimple), so the cast holds; the
        // result is null with no selection.
        String selectedItem = (String)baudrateCombo.getSelectedItem();
        return selectedItem;
    }

    private void setECUID(String id) {
        // The text passes through the limiting document set in the constructor.
        ecuIdTextField.setText(id);
    }

    private String getECUID() {
        return ecuIdTextField.getText();
    }

    //This method overwrites existing list of strings for baudrate selection
    private void setBaudrateListSimple(List<String> theList) {
        // Adding the first item to an emptied combo selects it, so each refill fires item events.
        baudrateCombo.removeAllItems();
        for (String s : theList) {
            baudrateCombo.addItem(s);
        }
    }

    private void setProtocolListSimple(List<SerialProtocolType> theList) {
        // The refill fires the protocol listener, first for the emptied selection and then for the
        // first item added.
        protocolComboBox.removeAllItems();
        for (SerialProtocolType protocol : theList) {
            protocolComboBox.addItem(protocol);
        }
    }

    private void setParityListSimple(List<String> theList) {
        // Clears and refills the parity choices from the given list.
        parityCombo.removeAllItems();
        for (String s : theList) {
            parityCombo.addItem(s);
        }
    }

    private void setDatabitsListSimple(List<String> theList) {
        // Clears and refills the data bits choices from the given list.
        databitsCombo.removeAllItems();
        for (String s : theList) {
            databitsCombo.addItem(s);
        }
    }

    private void setStopbitsListSimple(List<String> theList) {
        // Clears and refills the stop bits choices from the given list.
        stopbitsCombo.removeAllItems();
        for (String s : theList) {
            stopbitsCombo.addItem(s);
        }
    }

    public boolean isActive() {
        // Reads the checkbox, which the binding in initBindings keeps in step with the channel's
        // "active" property.
        return isActiveCheckbox.isSelected();
    }

    public void setActive(boolean isActive) {
        // Because of that binding, this also changes the channel's active flag.
        this.isActiveCheckbox.setSelected(isActive);
    }

    /**
     * Sets the unit label, ECU ID visibility from the license check, and which name control is
     * shown.
     */
    private void showActiveFeatures() {
        baudrateUnit.setText(serialChannel.getBaudrateUnit());
        // The row is shown only when isLicenseActive returns true for the license type passed
        // here.
        setEcuIdVisible(licenseProvider.isLicenseActive(LicenseProvider.BPNGLicenseType.LT_DLT_BMW_LOG));

        updateNamePanel();
        updateUI();
    }

    /**
     * Unlike updatePanelFromProp, this ignores whether the channel's name matches an entry:
     * whenever entries exist, the bus spec combo is shown and the checkbox ticked. Bindings are
     * left as they are because setSelected fires no action event.
     */
    private void updateNamePanel() {
        //what to show in the additional fields? (buslist vs "plain" config)?
        if (busSpec.isAvailable() && !((BuslistComboBoxModel)nameBuslistCombobox.getModel()).isBuslistConfigEmpty()) {
            //busspec content available
            //show buslist panel
            setNameVisible(false);
            nameValGroup.setEnabled(false);
            setBusSpecNameVisible(true);
            buslistCheckBox.setVisible(true);
            buslistCheckBox.setSelected(true);
        } else { //no busspec content available
            //show name panel
            setNameVisible(true);
            nameValGroup.setEnabled(true);
            setBusSpecNameVisible(false);
            buslistCheckBox.setVisible(false);
            buslistCheckBox.setSelected(false);
            // Logs both conditions so the hidden selector can be traced to a missing bus spec or
            // to an empty entry list.
            log.log(Level.INFO, "Buslist status: buslistFileFound:{0}, isEntriesEmpty:{1} ", new Object[]{Boolean.toString(busSpec.isAvailable()), Boolean.toString(((BuslistComboBoxModel)nameBuslistCombobox.getModel()).isBuslistConfigEmpty())});
        }
        updateUI();
    }

    /**
     * Creates one fixed group of five READ_WRITE bindings and binds it at once, then builds the
     * two alternative name groups and binds exactly one of them.
     */
    private void initBindings() {
        //used for bindings which never change during runtime
        BindingGroup group = new BindingGroup();
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                                                     serialChannel,
                                                     BeanProperty.create("active"),
                                                     isActiveCheckbox,
                                                     BeanProperty.create("selected"));
        group.addBinding(binding);
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                                             serialChannel,
                                             BeanProperty.create("dataBits"),
                                             databitsCombo,
                                             BeanProperty.create("selectedItem"));   //selected String
        group.addBinding(binding);
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                                             serialChannel,
                                             BeanProperty.create("stopBits"),
                                             stopbitsCombo,
                                             BeanProperty.create("selectedItem"));
        group.addBinding(binding);
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                                             serialChannel,
                                             BeanProperty.create("parity"),
                                             parityCombo,
                                             BeanProperty.create("selectedItem"));
        group.addBinding(binding);

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                                             serialChannel,
                                             BeanProperty.create("protocol"),
                                             protocolComboBox,
                                             BeanProperty.create("selectedItem"));
        // A stored protocol literal is shown as "DLT" and written back as that literal; every
        // other value passes through unchanged both ways.
        binding.setConverter(new Converter() {

            @Override public Object convertForward(Object xmlProtocolValue)
            {
                return "DLT BMW".equals(xmlProtocolValue) ? "DLT" : xmlProtocolValue;
            }

            @Override public Object convertReverse(Object displayValue)
            {
                return "DLT".equals(displayValue) ? "DLT BMW" : displayValue;
            }
        });
        group.addBinding(binding);

        // Binding copies the channel's values into the widgets, which is why the combo lists are
        // filled first.
        group.bind();
        //end used for bindings which never change during runtime

        //init binding for channel name - used by default
        nameBinding = new BindingGroup();
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                                             serialChannel,
                                             BeanProperty.create("name"),
                                             name,
                                             BeanProperty.create("text"));
        nameBinding.addBinding(binding);

        //init binding for channel name - used if buslist is enabled
        busSpecNameBinding = new BindingGroup();
        AutoBinding<Object, String, Object, BusSpecDefinition> busSpecNameBind =
                Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                                           serialChannel,
                                           BeanProperty.create("name"),
                                           nameBuslistCombobox,
                                           BeanProperty.create("selectedItem"));
        // Forward maps a name to the first entry whose German or English name equals it, or null
        // if none matches, e.g. a typed name absent from the bus spec. Reverse picks the name by
        // default locale, matching updatePropFromPanel.
        busSpecNameBind.setConverter(new Converter<String, BusSpecDefinition>() {
            @Override
            public BusSpecDefinition convertForward(String toConvert) {
                for (BusSpecDefinition def :buslistConfigEntries) {
                    if ((toConvert.equals(def.getNameDE())) || (toConvert.equals(def.getNameEN()))) {
                        return def;
                    }
                }
                return null;
            }

            @Override
            public String convertReverse(BusSpecDefinition t) {
                if (java.util.Locale.getDefault().getLanguage().equals("en")) {
                    return t.getNameEN();
                } else {
                    return t.getNameDE();
                }
            }
        });
        busSpecNameBinding.addBinding(busSpecNameBind);

        //bind current binding
        if (busSpec.isAvailable() && serialChannel.isBusSpecChannel()) {
            busSpecNameBinding.bind();
        } else {
            nameBinding.bind();
        }
    }

    /**
     * Sets language specific labels of this panel
     */
    @Override
    protected void setDisplayedLabels() {
        // The title is the bundle text plus the channel index string, passed with the package id
        // to the base-class formatter.
        setBorder(BorderFactory.createTitledBorder(
                          generateBorderTitle(NbBundle.getMessage(
                        SerialPanel.class, "SerialPanel.border.title") +
                                        getChannelIndexString(serialChannel),
                          serialChannel.getPackageId())
                  ));
    }

    // Variables declaration - do not modify
    private JComboBox baudrateCombo;
    /**
     * Widget fields are created in initComponents; many handlers above read them, so none may be
     * null after the constructor.
     */
    private JLabel baudrateLabel;
    private JLabel baudrateUnit;
    private JCheckBox buslistCheckBox;
    private JLabel buslistNameLabel;
    private JComboBox databitsCombo;
    private JLabel databitsLabel;
    private JLabel ecuIdLabel;
    private JTextField ecuIdTextField;
    private JCheckBox isActiveCheckbox;
    private JTextField name;
    private JComboBox nameBuslistCombobox;
    private JLabel nameLabel;
    private JComboBox parityCombo;
    private JLabel parityLabel;
    private JComboBox protocolComboBox;
    private JLabel protocolLabel;
    private JComboBox stopbitsCombo;
    private JLabel stopbitsLabel;
    // End of variables declaration                  


    private class ValidateConfigListener implements PropertyChangeListener {

        public ValidateConfigListener() {
        }           

        @Override
        public void propertyChange(PropertyChangeEvent pce) {
            // The property name is compared with the literals first, so a null property name does
            // not throw.
            if ("active".equals(pce.getPropertyName()) ||
                    "name".equals(pce.getPropertyName())) {
                validateConfig();
            }
        }            
    }
}
