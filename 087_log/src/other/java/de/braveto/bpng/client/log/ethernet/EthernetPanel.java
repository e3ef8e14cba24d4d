/*
 * Builds and drives the Swing form that edits one Ethernet logging channel: active flag, channel
 * name or buslist entry, device, protocol, IP and VLAN connection settings, DLT and debug options,
 * timeout, and the spy-mode IP, MAC and VLAN filter tables. The constructor lays out the
 * components, gives the connection fields to an EthConnectionViewPresenter through the view
 * interfaces this class implements, fills the buslist box, binds the controls to channel
 * properties and registers validators and listeners. Choosing a protocol decides which groups are
 * visible, and most enable states also follow the channel's active flag. updatePanelFromProp loads
 * the buslist state and filter tables from the channel, updatePropFromPanel writes them back, and
 * validateConfigImpl checks the filter tables in spy mode.
 */
package de.braveto.bpng.client.log.ethernet;

import de.braveto.bpng.client.app.binding.NotEmptyBindingValidator;
import de.braveto.bpng.client.app.common.SchemaFileBase;
import de.braveto.bpng.client.app.ui.HelpAction;
import de.braveto.bpng.client.app.ui.IPAddressPanel;
import de.braveto.bpng.client.app.ui.IPv6AddressPanel;
import de.braveto.bpng.client.app.ui.JTextFieldLimiter;
import de.braveto.bpng.client.app.ui.TitledSeparator;
import de.braveto.bpng.client.app.ui.ValidatorTextField;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.app.util.pair.IntegerPair;
import de.braveto.bpng.client.app.validation.ComboBoxNotEmptyValidator;
import de.braveto.bpng.client.app.validation.MinMaxValidator;
import de.braveto.bpng.client.app.validation.SwitchableValidator;
import de.braveto.bpng.client.app.validation.SwitchableValidatorGroup;
import de.braveto.bpng.client.app.validation.ValidatingCellRenderer;
import de.braveto.bpng.client.config.gui.BusSpecRenderer;
import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.model.EthernetChannel;
import de.braveto.bpng.client.configmanager.api.model.EthernetCommonInterface;
import de.braveto.bpng.client.configmanager.api.model.EthernetProtocolType;
import de.braveto.bpng.client.configmanager.api.model.IPAddressType;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;
import de.braveto.bpng.client.configmanager.baseapi.ValidateConfigDocListener;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;
import de.braveto.bpng.client.configmanager.busspec.BusSpecDefinition;
import de.braveto.bpng.client.configmanager.busspec.BusSpecDefinitionEthernet;
import de.braveto.bpng.client.configmanager.busspec.BusSpecDefinitionEthernetSpy;
import de.braveto.bpng.client.configmanager.busspec.BuslistComboBoxModel;
import de.braveto.bpng.client.log.global.EthernetInterface;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.log.ethernet.schema.EthernetSchemaFile;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.Converter;
import org.jdesktop.swingbinding.JComboBoxBinding;
import org.jdesktop.swingbinding.SwingBindings;
import org.netbeans.swing.etable.ETable;
import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.netbeans.validation.api.builtin.stringvalidation.StringValidators;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;

/**
 * This class is the GUI panel for general Ethernet settings.
 */
public class EthernetPanel extends ConfigPanelBase implements EthConnectionIPView,
        EthConnectionTargetPortView, EthConnectionHostPortView, EthConnectionVlanView, EthConnectionConnectorView {

    /**
     * Used for FINE messages when a VLAN filter cell cannot be converted between decimal and hex,
     * and for INFO messages about the schema file and the buslist state.
     */
    private static final Logger LOG = Logger.getLogger("config.logethernet.EthernetPanel");

    /**
     * Preference key for the hex or decimal display of the spy-mode VLAN filter table. The two
     * radio handlers write it and updatePanelFromProp reads it. The key holds no channel index, so
     * every EthernetPanel in the module shares one stored choice.
     */
    private static final String PREF_SPYMODE_HEX_ACTIVE = "VLAN.SpyMode.isHexActive";

    /**
     * Channel model edited by this panel. It is the source side of every binding, and its active
     * flag is ANDed into nearly every enable state set below, so an inactive channel leaves the
     * form mostly read-only.
     */
    private final EthernetProperties ethChannel;
    /**
     * Settings shared by the Ethernet channels; the eth0/eth1 validators and the presenter read
     * the bridging state from here.
     */
    private final EthernetCommonInterface commonProperties;

    /**
     * Variant taken from the schema file. initComponents checks its DLT license to decide whether
     * the trace status and verbose mode boxes get a not-empty validator, so it must be assigned
     * before initComponents runs.
     */
    private final ConfigVariant configVariant;
    /**
     * Schema of the Ethernet config; setDltProtocolVisibleAndEnabled reads its DLT verbose feature
     * flag each time the DLT group is shown or hidden.
     */
    private final EthernetSchemaFile schemaFile;
    /**
     * Lower and upper VLAN ID bounds, 1 and 4094, passed to both VlanIdValidator instances below.
     */
    private final IntegerPair vlanIDRange = new IntegerPair(1, 4094);
    /**
     * VLAN validator used only by the add button of the VLAN filter tab, where it creates the new
     * table row in the chosen number base. It is a separate instance from vlanValidators.
     */
    private final VlanIdValidator vlanIdValidator;
    private final BusSpec busSpec;

    /**
     * Built-in IP address rule; it colours the cells of the IP filter table and checks that table
     * in validateConfigImpl.
     */
    private final Validator<String> ipValidator;
    /**
     * MAC rule used for both the cell renderer and the validation of the MAC filter table.
     */
    private final Validator<String> macValidator;
    /**
     * VLAN validator behind the VLAN filter table: its cell renderer and validateConfigImpl use
     * it, and the hex and decimal radio handlers switch its number base.
     */
    private final VlanIdValidator vlanValidators;
    /**
     * Holds the channel-name validators so they can be switched off as a group while the name
     * field is hidden, which keeps a hidden empty name from blocking the form.
     */
    private final SwitchableValidatorGroup nameValGroup = new SwitchableValidatorGroup();
    /**
     * Binds the channel's "name" property to the buslist combo box. It and nameBinding target the
     * same property, so exactly one of them is bound at a time; buslistCheckBoxActionPerformed
     * swaps them.
     */
    private BindingGroup busSpecNameBinding;
    /**
     * Binds the channel's "name" property to the free-text name field; bound whenever the buslist
     * combo box binding is not.
     */
    private BindingGroup nameBinding;
    /**
     * Buslist definitions offered in the combo box, filtered by Ethernet signal type and by the
     * channel's protocol names. It is an empty list when no bus spec is available, and the name
     * converter in initBindings searches it.
     */
    private final List<BusSpecDefinition> buslistConfigEntries;
    /**
     * Presenter that manages the IP, port, VLAN and connector fields through the view getters of
     * this class; switchProtocolType and updateGUIFromBuslistConfig call it to show, hide and fill
     * those fields.
     */
    private final EthConnectionViewPresenter ethConnectionPresenter;

    /** Creates new form EthernetPanel */
    public EthernetPanel(EthernetUIChannelContext context) {
        // The UI service goes to the base class, which provides getValGroup, validateConfig and
        // the validators factory used during initComponents.
        super(context.getUiService());

        // The three validators must exist before initComponents, because it installs cell
        // renderers built from ipValidator, macValidator and vlanValidators; a later assignment
        // would hand null to those renderers.
        vlanValidators = new VlanIdValidator(vlanIDRange);
        macValidator = new MacAddressValidator();
        ipValidator = StringValidators.IP_ADDRESS;

        vlanIdValidator = new VlanIdValidator(vlanIDRange);

        // The config file supplies the bus spec, schema file and common properties; the assert
        // only fires when assertions are enabled, otherwise a null leads to an exception on the
        // next line.
        EthernetConfigFile ethernetConfigFile = context.getEthernetConfig();
        assert ethernetConfigFile != null;

        this.busSpec = ethernetConfigFile.getBusSpec();
        configVariant = ethernetConfigFile.getSchemaFile().getConfigVariant();
        this.ethChannel = context.getEthernetChannel();
        this.commonProperties = ethernetConfigFile.getCommonProperties();

        this.schemaFile = ethernetConfigFile.getSchemaFile();

        // Creates and lays out all components. It reads configVariant and nameValGroup, so both
        // must be set before this call, and everything after it relies on the component fields it
        // fills.
        initComponents();

        // Draws the buslist definitions in the combo box with their display text.
        busSpecNameComboBox.setRenderer(new BusSpecRenderer());

        // Replaces the ECU ID document with a JTextFieldLimiter built with 4. The new document
        // starts empty, so the text set in initComponents is dropped; the ecuId binding added
        // later fills the field from the channel.
        ecuId.setDocument(new JTextFieldLimiter(4));

        // The presenter gets this panel as IP, target port, host port, VLAN and connector view.
        // Its view getters return components created by initComponents, so it has to be built
        // after that call and before initBindings, which asks it for its bindings.
        ethConnectionPresenter = new EthConnectionViewPresenter.EthConnectionViewPresenterBuilder(ethChannel,
                commonProperties, context.getTslConfig(), configVariant).withIPView(this)
                .withTargetPortView(this)
                .withHostPortView(this)
                .withVlanView(this)
                .withConnectorView(this, true, true).build();

        // add buslist names to buslist name selection box
        if (busSpec.isAvailable()) {
            // Only buslist entries for Ethernet signals that match the channel's protocol names
            // are loaded, and the cast relies on initComponents having installed a
            // BuslistComboBoxModel.
            buslistConfigEntries = busSpec.getBuslistConfig(BusSpecDefinition.SIGNAL_TYPE.SIG_ETHERNET,
                    ethChannel.getProtocolStringList());
            ((BuslistComboBoxModel) busSpecNameComboBox.getModel()).addElements(buslistConfigEntries);
        } else {
            // The field is final, so it is assigned in both branches; the empty list makes the
            // name converter find nothing.
            buslistConfigEntries = Collections.emptyList();
        }

        // Needs the presenter and buslistConfigEntries, so it runs after both are set; it binds
        // the controls and fills them with the channel's values.
        initBindings();

        // Lets the presenter register the validators of its connection fields with this panel.
        ethConnectionPresenter.initValidators(this);

        // Default config of the channel; only its timeout range is used here.
        final EthernetDefaultConfig ethernetDefConfig = ethChannel.getDefaultConfig();

        // The timeout field gets two rules in this order: it must be a valid integer, then it must
        // lie in the default config's timeout range. The document listener revalidates after every
        // keystroke.
        getValGroup().add(ethernetTimeoutTextField, StringValidators.REQUIRE_VALID_INTEGER);
        getValGroup().add(ethernetTimeoutTextField, new MinMaxValidator(ethernetDefConfig.getTimeoutRange()));
        ethernetTimeoutTextField.getDocument().addDocumentListener(new ValidateConfigDocListener(this));

        // Protocol must have a selection; the device box is checked by the two rules on spy mode
        // over eth1 and on logging together with TSL ports.
        getValGroup().add(protocolComboBox, new ComboBoxNotEmptyValidator());
        getValGroup().add(deviceComboBox, new SpyNotAllowedForEth1Validator(ethChannel, commonProperties));
        getValGroup().add(deviceComboBox, new LoggingWithTSLPortsNotRecommendedValidator(ethChannel, context.getTslConfig(), true));

        // The eth0/IPv6 rule and the revalidation on IP family clicks are only wired up for
        // channels that support IPv6.
        if (ethChannel.supportsIPv6()) {
            getValGroup().add(deviceComboBox, new IPv6NotAllowedForEth0Validator(ethChannel, commonProperties));
            ipv4ProtocolRadioButton.addActionListener(new ValidateActionListener());
            ipv6ProtocolRadioButton.addActionListener(new ValidateActionListener());
        }

        ethChannel.addPropertyChangeListener(new ChannelOffsetChangedListener(this));
        // Toggling the active checkbox or changing the protocol revalidates; ValidateItemListener
        // defers the call until the current event has been handled.
        isActiveCheckbox.addItemListener(new ValidateItemListener());
        protocolComboBox.addItemListener(new ValidateItemListener());

        initChangeListener();

        // Initial enable state of each filter table from the channel flags; setVlanFilterActive
        // also runs a validation.
        setIPFilterActive(ethChannel.isIpFilterActive());
        setMacFilterActive(ethChannel.isMacFilterActive());
        setVlanFilterActive(ethChannel.isVlanFilterActive());

        // Applies protocol and active state once, then the listener below reapplies it whenever
        // the channel's "active" property changes, for example through the checkbox binding.
        updateEnableState();
        ethChannel.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent pce) {
                if ("active".equals(pce.getPropertyName())) {
                    updateEnableState();
                }
            }
        });

        // The help button opens the help topic for Ethernet protocols.
        helpButton.addActionListener(new HelpAction(new HelpCtx("config.ethernet.protocols")));
    }

    /**
     * Recomputes enable states in a fixed order. switchProtocolType first shows and enables the
     * protocol's groups, then every connection component is set to the channel's active flag, then
     * the panels of the unselected IP family are disabled, and last the base controls follow the
     * active flag. Reversing the first two steps would let the protocol switch undo the
     * active-flag override. For an active IPv4 channel the IPv6 target, host and subnet panels end
     * up disabled.
     */
    private void updateEnableState() {
        // The selection is null when the channel's protocol is not in the protocol list, because
        // initBindings clears the box then; no protocol layout is applied in that case.
        EthernetProtocolType protocol = (EthernetProtocolType) protocolComboBox.getSelectedItem();
        if (protocol != null) {
            switchProtocolType(protocol);
        }

        for (JComponent component : getAllEthConnectionComponents()) {
            component.setEnabled(ethChannel.isActive());
        }

        // if ipAddressType is ipv4, disable ipv6 components
        if (ethChannel.getIpAddressType().equals(IPAddressType.IP_V4)) {
            // An inactive channel already had all connection components disabled by the loop
            // above, so the family-specific step is only needed when the channel is active.
            if (ethChannel.isActive()) {
                for (JComponent component : getEthIpv6ConnectionComponents()) {
                    component.setEnabled(false);
                }
            }
        }
        // if ipAddressType is ipv6, disable ipv4 components
        if (ethChannel.getIpAddressType().equals(IPAddressType.IP_V6)) {
            if (ethChannel.isActive()) {
                for (JComponent component : getEthIpv4ConnectionComponents()) {
                    component.setEnabled(false);
                }
            }

        }

        // The active checkbox itself is not in this list, so it stays usable and the user can
        // reactivate the channel.
        for (JComponent component : new JComponent[] {buslistCheckBox, busSpecNameLabel, busSpecNameComboBox, nameLabel,
            name, deviceLabel, deviceComboBox, protocolLabel, protocolComboBox}) {
            component.setEnabled(ethChannel.isActive());
        }
    }

    /**
     * Label and both IP family radio buttons; each call returns a new array of the live
     * components.
     */
    @Override
    public JComponent[] getAllIPProtocolComponents() {
        return new JComponent [] {
            ipv4ProtocolRadioButton,
            ipv6ProtocolRadioButton,
            ipProtocolLabel
        };
    }

    /**
     * Every connection component toggled together by the active flag in updateEnableState,
     * including both IP families, the VLAN settings and the IP settings separator.
     */
    @Override
    public JComponent[] getAllEthConnectionComponents() {
        return new JComponent[] {
            targetIPLabel, targetIPPanel, targetPortLabel, targetPortField,
            targetIPv6Panel,
            hostIPLabel, hostIPPanel, hostPortLabel, hostPortField,
            hostIPv6Panel,
            hostSubnetLabel, hostSubnetPanel,
            hostSubnetIpv6Panel,
            vlanActive, vlanIdLabel, vlanIdTextField, vlanDecimalRadioButton, vlanHexRadioButton,
            ipv4ProtocolRadioButton, ipv6ProtocolRadioButton,
            ethIpSettingsSeparator, ipProtocolLabel
        };
    }

    /**
     * The IPv6 target, host and subnet panels, disabled in updateEnableState while the channel
     * uses IPv4.
     */
    @Override
    public JComponent[] getEthIpv6ConnectionComponents() {
        return new JComponent[] {
                targetIPv6Panel, hostIPv6Panel, hostSubnetIpv6Panel
        };
    }

    /**
     * The IPv4 target, host and subnet panels, disabled in updateEnableState while the channel
     * uses IPv6.
     */
    @Override
    public JComponent[] getEthIpv4ConnectionComponents() {
        return new JComponent[] {
                targetIPPanel, hostIPPanel, hostSubnetPanel
        };
    }

    /**
     * These getters return the form's own components rather than copies, so any change the caller
     * makes shows up directly in this panel.
     */
    @Override
    public IPAddressPanel getHostIPPanel() {
        return hostIPPanel;
    }

    @Override
    public IPv6AddressPanel getHostIPv6Panel() {
        return hostIPv6Panel;
    }

    @Override
    public JTextField getHostPortField() {
        return hostPortField;
    }

    /**
     * Label and field of the host port, handed over so both can be shown or hidden together.
     */
    @Override
    public JComponent[] getHostPortComponents() {
        return new JComponent[] {
                hostPortLabel,
                hostPortField
        };
    }

    /**
     * Label and field of the target port; hiding the field also changes the target IP label
     * through the component listener set up in initComponents.
     */
    @Override
    public JComponent[] getTargetPortComponents() {
        return new JComponent[] {
                targetPortLabel,
                targetPortField
        };
    }

    /**
     * VLAN row of the connection settings, including its separator; distinct from the VLAN filter
     * table of spy mode.
     */
    @Override
    public JComponent[] getVlanComponents() {
        return new JComponent[] {
            vlanActive,
            vlanIdLabel,
            vlanIdTextField,
            vlanDecimalRadioButton,
            vlanHexRadioButton,
            vlanSeparator
        };
    }

    @Override
    public IPAddressPanel getSubnetMaskPanel() {
        return hostSubnetPanel;
    }

    @Override
    public IPv6AddressPanel getSubnetMaskv6Panel() {
        return hostSubnetIpv6Panel;
    }

    @Override
    public IPAddressPanel getTargetIPPanel() {
        return targetIPPanel;
    }

    @Override
    public IPv6AddressPanel getTargetIPv6Panel() {
        return targetIPv6Panel;
    }

    @Override
    public JTextField getTargetPortField() {
        return targetPortField;
    }

    @Override
    public JRadioButton getIpv4ProtocolRadioButton() {
        return ipv4ProtocolRadioButton;
    }

    @Override
    public JRadioButton getIpv6ProtocolRadioButton() {
        return ipv6ProtocolRadioButton;
    }

    /**
     * Delegates to the channel, which decides whether the IPv6 parts of the form apply.
     */
    @Override
    public boolean supportsIPv6() {
        return ethChannel.supportsIPv6();
    }

    @Override
    public JCheckBox getVLANActiveBox() {
        return vlanActive;
    }

    @Override
    public JRadioButton getVLANDecimalRadio() {
        return vlanDecimalRadioButton;
    }

    @Override
    public JRadioButton getVLANHexRadio() {
        return vlanHexRadioButton;
    }

    @Override
    public JTextField getVLANValueField() {
        return vlanIdTextField;
    }

    @Override
    public JComboBox getDeviceComboBox() {
        return deviceComboBox;
    }

    @Override
    public JLabel getDeviceLabel() {
        return deviceLabel;
    }

    /**
     * Exposes the channel to the base class as its generic properties object.
     */
    public ConfigPropertiesBase getProperties() {
        return ethChannel;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // The three button groups make their radio buttons mutually exclusive: connection VLAN
        // base, filter VLAN base and IP family.
        vlanButtonGroup = new ButtonGroup();
        vlanFilterButtonGroup = new ButtonGroup();
        ipProtocolButtonGroup = new ButtonGroup();
        isActiveCheckbox = new JCheckBox();
        buslistCheckBox = new JCheckBox();
        deviceComboBox = new JComboBox<>();
        deviceLabel = new JLabel();
        timeoutUnitConditionLabel = new JLabel();
        timeoutUnitLabel = new JLabel();
        busSpecNameLabel = new JLabel();
        busSpecNameComboBox = new JComboBox<>();
        nameLabel = new JLabel();
        name = new JTextField();
        targetIPLabel = new JLabel();
        targetIPPanel = new IPAddressPanel();
        protocolLabel = new JLabel();
        protocolComboBox = new JComboBox<>();
        targetPortLabel = new JLabel();
        // Target port and timeout fields accept digits only.
        targetPortField = new ValidatorTextField(50, ValidatorTextField.ValidatorType.NUMBERS_ONLY);
        ethernetTimeoutTextField = new ValidatorTextField(4, ValidatorTextField.ValidatorType.NUMBERS_ONLY);
        debugLevelComboBox = new JComboBox<>();
        dltLogLevel = new JComboBox<>();
        traceStatus = new JComboBox<>();
        ecuId = new ValidatorTextField(4, ValidatorTextField.ValidatorType.ALL_INPUT);
        ecuIdLabel = new JLabel();
        traceStatusLabel = new JLabel();
        dltLogLevelLabel = new JLabel();
        debugLabel = new JLabel();
        timeoutLabel = new JLabel();
        filterTabs = new JTabbedPane();
        ipAddressFilter = new JPanel();
        ipFilterActive = new JCheckBox();
        ipFilterListScroller = new JScrollPane();
        ipFilterList = new ETable();
        addIPButton = new JButton();
        removeIPButton = new JButton();
        macAddressFilter = new JPanel();
        macFilterActive = new JCheckBox();
        macFilterScroller = new JScrollPane();
        macFilterList = new ETable();
        addMacFilterButton = new JButton();
        removeMacFilterButton = new JButton();
        vlanFilter = new JPanel();
        vlanFilterActive = new JCheckBox();
        vlanFilterScroller = new JScrollPane();
        vlanFilterList = new ETable();
        addVlanFilterButton = new JButton();
        removeVlanFilterButton = new JButton();
        hexVlanFilterRadioSpyMode = new JRadioButton();
        decVlanFilterRadioSpyMode = new JRadioButton();
        verboseModeLabel = new JLabel();
        verboseModeBox = new JComboBox<>();
        vlanActive = new JCheckBox();
        vlanIdLabel = new JLabel();
        vlanIdTextField = new JTextField();
        vlanDecimalRadioButton = new JRadioButton();
        vlanHexRadioButton = new JRadioButton();
        hostIPLabel = new JLabel();
        hostIPPanel = new IPAddressPanel();
        hostSubnetLabel = new JLabel();
        hostSubnetPanel = new IPAddressPanel();
        hostPortLabel = new JLabel();
        hostPortField = new JTextField();
        // Filler placed directly below the device row with zero gaps. Its preferred height is 9
        // and its maximum 11, and its width is linked to the field column, so the form keeps that
        // space even when the device row is hidden.
        keepSpaceFilledWhenEthDeviceUnvisible = new Box.Filler(new Dimension(0, 9), new Dimension(0, 9), new Dimension(32767, 11));
        helpButton = new JButton();
        ipProtocolLabel = new JLabel();
        ipv4ProtocolRadioButton = new JRadioButton();
        ipv6ProtocolRadioButton = new JRadioButton();
        ethIpSettingsSeparator = new TitledSeparator();
        vlanSeparator = new TitledSeparator();
        protocolSeparator = new TitledSeparator();
        filterSeparator = new TitledSeparator();
        targetIPv6Panel = new IPv6AddressPanel();
        hostIPv6Panel = new IPv6AddressPanel();
        hostSubnetIpv6Panel = new IPv6AddressPanel();

        // Initial titled border; setDisplayedLabels later replaces it with a title that includes
        // the channel index and package ID.
        setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.border.title"))); // NOI18N

        isActiveCheckbox.setText(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.isActiveCheckbox.text_1")); // NOI18N

        // Action listener rather than item listener, so only user clicks swap the name bindings;
        // setSelected calls in updatePanelFromProp and updateNamePanel do not trigger it.
        buslistCheckBox.setText(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.buslistCheckBox.text")); // NOI18N
        buslistCheckBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                buslistCheckBoxActionPerformed(evt);
            }
        });

        deviceComboBox.setToolTipText(NbBundle.getMessage(EthernetPanel.class,
                "EthernetPanel.deviceComboBox.toolTipText")); // NOI18N

        deviceLabel.setText(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.deviceLabel.text")); // NOI18N

        timeoutUnitConditionLabel.setText(NbBundle.getMessage(EthernetPanel.class,
                "EthernetPanel.timeoutUnitConditionLabel.text")); // NOI18N
        timeoutUnitLabel.setText(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.timeoutUnitLabel.text")); // NOI18N

        busSpecNameLabel.setText(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.busSpecNameLabel.text")); // NOI18N
        // Fixed 32 by 20 size; the horizontal link in the main layout widens it to the widest
        // label of the label column.
        busSpecNameLabel.setMaximumSize(new Dimension(32, 20));
        busSpecNameLabel.setMinimumSize(new Dimension(32, 20));
        busSpecNameLabel.setPreferredSize(new Dimension(32, 20));

        // The constructor and updatePanelFromProp cast this model to BuslistComboBoxModel, so it
        // must stay of that type.
        busSpecNameComboBox.setModel(new BuslistComboBoxModel());
        busSpecNameComboBox.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                busSpecNameComboBoxItemStateChanged(evt);
            }
        });

        nameLabel.setText(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.nameLabel.text")); // NOI18N
        nameLabel.setMaximumSize(new Dimension(32, 20));
        nameLabel.setMinimumSize(new Dimension(32, 20));
        nameLabel.setPreferredSize(new Dimension(32, 20));

        // The channel-name validators go into both the panel's validation group and nameValGroup,
        // so setBusSpecUI can switch them off while the name field is hidden.
        SwitchableValidator[] nameVals = validators.createChannelNameValidators();
        getValGroup().add(name, nameVals);
        nameValGroup.addValidators(nameVals);

        name.setText(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.name.text")); // NOI18N
        name.setMinimumSize(new Dimension(32, 20));
        name.setName(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.nameField.name")); // NOI18N
        name.setPreferredSize(new Dimension(32, 20));
        // Each edit of the name revalidates the whole panel.
        name.getDocument().addDocumentListener(new ValidateConfigDocListener(this));

        targetIPLabel.setText(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.targetIPLabel.text")); // NOI18N

        targetIPPanel.setName(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.targetIPPanel.name")); // NOI18N

        protocolLabel.setText(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.protocolLabel.text")); // NOI18N

        protocolComboBox.setName(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.protocolComboBox.name")); // NOI18N
        // Reacts to protocol changes by switching the visible groups; see
        // protocolComboBoxItemStateChanged.
        protocolComboBox.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                protocolComboBoxItemStateChanged(evt);
            }
        });

        targetPortLabel.setText(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.targetPortLabel.text")); // NOI18N

        targetPortField.setColumns(10);
        targetPortField.setText(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.targetPortField.text")); // NOI18N
        targetPortField.setMargin(new Insets(1, 1, 1, 1));
        targetPortField.setName(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.ethernetPortTextField.name")); // NOI18N
        targetPortField.setPreferredSize(new Dimension(50, 18));
        // Showing or hiding the target port field switches the target IP label between its two
        // bundle texts.
        targetPortField.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentHidden(ComponentEvent evt) {
                targetPortFieldComponentHidden(evt);
            }
            @Override
            public void componentShown(ComponentEvent evt) {
                targetPortFieldComponentShown(evt);
            }
        });

        ethernetTimeoutTextField.setColumns(10);
        ethernetTimeoutTextField.setText(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.ethernetTimeoutTextField.text")); // NOI18N
        ethernetTimeoutTextField.setName(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.ethernetTimeoutTextField.name")); // NOI18N

        debugLevelComboBox.setName(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.debugLevelComboBox.name")); // NOI18N

        // Initial items and a default selection of index 2; the combo box binding built in
        // initBindings replaces the items with the channel's DLT log level list.
        dltLogLevel.setModel(new DefaultComboBoxModel<>(new String [] { "DLT_LOG_OFF,", "DLT_LOG_FATAL,", "DLT_LOG_ERROR,", "DLT_LOG_WARN,", "DLT_LOG_INFO,", "DLT_LOG_DEBUG,", "DLT_LOG_VERBOSE" })); // NOI18N
        dltLogLevel.setSelectedIndex(2);
        dltLogLevel.setName(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.dltLogLevel.name")); // NOI18N

        // Initial items with the second one selected; initBindings replaces them with the
        // channel's trace status list.
        traceStatus.setModel(new DefaultComboBoxModel<>(new String [] { "Off,", "On" })); // NOI18N
        traceStatus.setSelectedIndex(1);
        traceStatus.setName(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.traceStatus.name")); // NOI18N

        ecuId.setText(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.ecuId.text")); // NOI18N

        ecuIdLabel.setText(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.ecuIdLabel.text")); // NOI18N

        traceStatusLabel.setText(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.traceStatusLabel.text")); // NOI18N

        dltLogLevelLabel.setText(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.dltLogLevelLabel.text")); // NOI18N

        debugLabel.setText(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.debugLabel.text")); // NOI18N

        timeoutLabel.setText(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.timeoutLabel.text")); // NOI18N

        ipFilterActive.setText(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.ipFilterActive.text")); // NOI18N
        ipFilterActive.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                ipFilterActiveItemStateChanged(evt);
            }
        });

        // Single-column table that starts empty; its cell renderer marks each cell that the IP
        // validator rejects.
        ipFilterList.setModel(new DefaultTableModel(
            new Object [][] {},
            new String [] {
                NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.ipFilter.ipAddress.title") // NOI18N
            }
        ));
        ipFilterList.setName(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.ipAddressFilter.name")); // NOI18N
        ipFilterList.getColumnModel().getColumn(0).setCellRenderer(
                new ValidatingCellRenderer(ipValidator));
        ipFilterListScroller.setViewportView(ipFilterList);

        // Any insert, delete or edit in the IP filter table revalidates the panel.
        ipFilterList.getModel()
                .addTableModelListener(new ValidateTableListener());

        addIPButton.setText(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.addIPButton.text")); // NOI18N
        // With request focus disabled a mouse click on the button does not pull keyboard focus
        // away from the table.
        addIPButton.setRequestFocusEnabled(false);
        addIPButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                addIPButtonActionPerformed(evt);
            }
        });

        removeIPButton.setText(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.removeIPButton.text")); // NOI18N
        removeIPButton.setRequestFocusEnabled(false);
        removeIPButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                removeIPButtonActionPerformed(evt);
            }
        });

        // IP filter tab: checkbox on top, the scroller with a preferred height of 60, and the add
        // and remove buttons on one baseline below; the trailing gap of 287 keeps the column
        // narrow.
        GroupLayout ipAddressFilterLayout = new GroupLayout(ipAddressFilter);
        ipAddressFilter.setLayout(ipAddressFilterLayout);
        ipAddressFilterLayout.setHorizontalGroup(ipAddressFilterLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(ipAddressFilterLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(ipAddressFilterLayout.createParallelGroup(Alignment.LEADING, false)
                    .addComponent(ipFilterActive)
                    .addGroup(ipAddressFilterLayout.createSequentialGroup()
                        .addComponent(addIPButton)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(removeIPButton))
                    .addComponent(ipFilterListScroller, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                .addContainerGap(287, Short.MAX_VALUE))
        );
        ipAddressFilterLayout.setVerticalGroup(ipAddressFilterLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(ipAddressFilterLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(ipFilterActive)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(ipFilterListScroller, GroupLayout.DEFAULT_SIZE, 60, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(ipAddressFilterLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(addIPButton)
                    .addComponent(removeIPButton)))
        );

        // First tab of the filter area.
        filterTabs.addTab(NbBundle.getMessage(EthernetPanel.class,
                "EthernetPanel.ipAddressFilter.TabConstraints.tabTitle"), ipAddressFilter); // NOI18N

        macFilterActive.setText(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.macFilterActive.text")); // NOI18N
        macFilterActive.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                macFilterActiveItemStateChanged(evt);
            }
        });

        // Single-column MAC table, empty at start, with cells checked by the MAC validator.
        macFilterList.setModel(new DefaultTableModel(
            new Object [][] {},
            new String [] {
                NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.macFilter.mac.title") // NOI18N
            }
        ));
        macFilterList.setName(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.macFilterList.name")); // NOI18N
        macFilterList.getColumnModel().getColumn(0).setCellRenderer(
                new ValidatingCellRenderer(macValidator));
        macFilterScroller.setViewportView(macFilterList);

        // Any change to the MAC table revalidates the panel.
        macFilterList.getModel()
                .addTableModelListener(new ValidateTableListener());

        addMacFilterButton.setText(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.addMacFilterButton.text")); // NOI18N
        addMacFilterButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                addMacFilterButtonActionPerformed(evt);
            }
        });

        removeMacFilterButton.setText(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.removeMacFilterButton.text")); // NOI18N
        removeMacFilterButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                removeMacFilterButtonActionPerformed(evt);
            }
        });

        GroupLayout macAddressFilterLayout = new GroupLayout(macAddressFilter);
        macAddressFilter.setLayout(macAddressFilterLayout);
        macAddressFilterLayout.setHorizontalGroup(macAddressFilterLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(macAddressFilterLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(macAddressFilterLayout.createParallelGroup(Alignment.LEADING, false)
                    .addComponent(macFilterActive)
                    .addGroup(macAddressFilterLayout.createSequentialGroup()
                        .addComponent(addMacFilterButton)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(removeMacFilterButton))
                    .addComponent(macFilterScroller, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                .addContainerGap(287, Short.MAX_VALUE))
        );
        // Same structure as the IP tab, with an unrelated gap below the checkbox and a preferred
        // table height of 55.
        macAddressFilterLayout.setVerticalGroup(macAddressFilterLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(macAddressFilterLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(macFilterActive)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(macFilterScroller, GroupLayout.DEFAULT_SIZE, 55, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(macAddressFilterLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(addMacFilterButton)
                    .addComponent(removeMacFilterButton)))
        );

        filterTabs.addTab(NbBundle.getMessage(EthernetPanel.class,
                "EthernetPanel.macAddressFilter.TabConstraints.tabTitle"), macAddressFilter); // NOI18N

        vlanFilterActive.setText(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.vlanFilterActive.text")); // NOI18N
        vlanFilterActive.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                vlanFilterActiveItemStateChanged(evt);
            }
        });

        // Single-column VLAN table, empty at start; cells are rendered against vlanValidators,
        // which the radio buttons switch between hex and decimal.
        vlanFilterList.setModel(new DefaultTableModel(
            new String [][] {},
            new String [] {
                NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.vlanFilter.vlanID.title") // NOI18N
            }
        ));
        vlanFilterList.setName(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.vlanFilterList.name")); // NOI18N
        vlanFilterList.getColumnModel().getColumn(0).setCellRenderer(
                new ValidatingCellRenderer(vlanValidators));
        vlanFilterScroller.setViewportView(vlanFilterList);

        // Any change to the VLAN table revalidates, including each cell rewritten during a hex or
        // decimal conversion.
        vlanFilterList.getModel()
                .addTableModelListener(new ValidateTableListener());

        addVlanFilterButton.setText(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.addVlanFilterButton.text")); // NOI18N
        addVlanFilterButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                addVlanFilterButtonActionPerformed(evt);
            }
        });

        removeVlanFilterButton.setText(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.removeVlanFilterButton.text")); // NOI18N
        removeVlanFilterButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                removeVlanFilterButtonActionPerformed(evt);
            }
        });

        // Item listeners fire on both selection and deselection; the handlers check isSelected so
        // only the newly chosen base runs its conversion.
        vlanFilterButtonGroup.add(hexVlanFilterRadioSpyMode);
        hexVlanFilterRadioSpyMode.setText(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.spyVlanRadioButtonHex.text")); // NOI18N
        hexVlanFilterRadioSpyMode.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                hexVlanFilterRadioSpyModeItemStateChanged(evt);
            }
        });

        vlanFilterButtonGroup.add(decVlanFilterRadioSpyMode);
        decVlanFilterRadioSpyMode.setText(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.spyVlanRadioButtonDec.text")); // NOI18N
        decVlanFilterRadioSpyMode.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                decVlanFilterRadioSpyModeItemStateChanged(evt);
            }
        });

        // VLAN filter tab: like the other tabs, plus a column to the right of the table holding
        // the decimal and hex radio buttons, decimal on top.
        GroupLayout vlanFilterLayout = new GroupLayout(vlanFilter);
        vlanFilter.setLayout(vlanFilterLayout);
        vlanFilterLayout.setHorizontalGroup(vlanFilterLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(vlanFilterLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(vlanFilterLayout.createParallelGroup(Alignment.LEADING, false)
                    .addComponent(vlanFilterActive)
                    .addGroup(vlanFilterLayout.createSequentialGroup()
                        .addComponent(addVlanFilterButton)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(removeVlanFilterButton))
                    .addComponent(vlanFilterScroller, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(vlanFilterLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(hexVlanFilterRadioSpyMode)
                    .addComponent(decVlanFilterRadioSpyMode))
                .addContainerGap(238, Short.MAX_VALUE))
        );
        vlanFilterLayout.setVerticalGroup(vlanFilterLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(vlanFilterLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(vlanFilterActive)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(vlanFilterLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(vlanFilterScroller, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .addGroup(vlanFilterLayout.createSequentialGroup()
                        .addComponent(decVlanFilterRadioSpyMode)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(hexVlanFilterRadioSpyMode)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(vlanFilterLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(addVlanFilterButton)
                    .addComponent(removeVlanFilterButton)))
        );

        // Third tab of the filter area.
        filterTabs.addTab(NbBundle.getMessage(EthernetPanel.class,
                "EthernetPanel.vlanFilter.TabConstraints.tabTitle_1"), vlanFilter); // NOI18N

        verboseModeLabel.setText(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.verboseModeLabel.text")); // NOI18N

        // Initial Off and On items; addDltVerboseModeBinding rebinds the box to the same two
        // strings.
        verboseModeBox.setModel(new DefaultComboBoxModel<>(new String [] { "Off", "On" }));
        verboseModeBox.setName(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.verboseModeBox.name")); // NOI18N

        vlanActive.setText(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.vlanActive.text")); // NOI18N

        vlanIdLabel.setText(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.vlanIdLabel.text")); // NOI18N

        // Starts empty; the presenter fills and validates the VLAN ID.
        vlanIdTextField.setText(""); // NOI18N
        vlanIdTextField.setName(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.vlanIdTextField.name")); // NOI18N

        // Base of the connection VLAN ID; the presenter gets these buttons through
        // getVLANDecimalRadio and getVLANHexRadio.
        vlanButtonGroup.add(vlanDecimalRadioButton);
        vlanDecimalRadioButton.setText(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.vlanDecimalRadioButton.text")); // NOI18N

        vlanButtonGroup.add(vlanHexRadioButton);
        vlanHexRadioButton.setText(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.vlanHexRadioButton.text")); // NOI18N

        hostIPLabel.setText(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.hostIPLabel.text")); // NOI18N

        hostIPPanel.setName(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.hostIPPanel.name")); // NOI18N

        hostSubnetLabel.setText(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.hostSubnetLabel.text")); // NOI18N

        hostSubnetPanel.setName(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.hostSubnetPanel.name")); // NOI18N

        hostPortLabel.setText(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.loggerPort.text")); // NOI18N
        // Fixed component name rather than a bundle text.
        hostPortLabel.setName("loggerPort"); // NOI18N

        hostPortField.setColumns(10);
        hostPortField.setText(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.Port.text")); // NOI18N
        hostPortField.setMargin(new Insets(1, 1, 1, 1));
        hostPortField.setName("Port"); // NOI18N
        hostPortField.setPreferredSize(new Dimension(50, 18));

        helpButton.setIcon(ImageGetter.getIcon("help.png")); // NOI18N
        helpButton.setText(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.helpButton.text")); // NOI18N

        ipProtocolLabel.setText(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.ipProtocolLabel.text")); // NOI18N

        // IPv4 and IPv6 radios for the connection; when the channel supports IPv6 the constructor
        // adds listeners that revalidate on each click.
        ipProtocolButtonGroup.add(ipv4ProtocolRadioButton);
        ipv4ProtocolRadioButton.setText(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.ipv4ProtocolRadioButton.text")); // NOI18N

        ipProtocolButtonGroup.add(ipv6ProtocolRadioButton);
        ipv6ProtocolRadioButton.setText(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.ipv6ProtocolRadioButton.text")); // NOI18N

        ethIpSettingsSeparator.setText(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.ethIpSettingsSeparator.text")); // NOI18N

        vlanSeparator.setText(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.vlanSeparator.text")); // NOI18N

        protocolSeparator.setText(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.protocolSeparator.text")); // NOI18N

        filterSeparator.setText(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.filterSeparator.text")); // NOI18N

        // Main layout. Horizontally there is a label column, an 18-pixel gap and a field column,
        // with the IPv6 panels beside the IPv4 panels and the port labels and fields at the right
        // of the target and host rows; the separators span the full width.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING)
            .addComponent(ethIpSettingsSeparator, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(isActiveCheckbox, GroupLayout.PREFERRED_SIZE, 203, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(helpButton))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(deviceLabel)
                            .addComponent(nameLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                   GroupLayout.PREFERRED_SIZE)
                            .addComponent(protocolLabel))
                        .addGap(18, 18, 18)
                        .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(Alignment.TRAILING, false)
                                    .addComponent(deviceComboBox, Alignment.LEADING, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(protocolComboBox, Alignment.LEADING, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(keepSpaceFilledWhenEthDeviceUnvisible, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addGroup(Alignment.LEADING, layout.createSequentialGroup()
                                        .addComponent(ipv4ProtocolRadioButton)
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addComponent(ipv6ProtocolRadioButton)))
                                .addGap(0, 290, Short.MAX_VALUE))
                            .addComponent(busSpecNameComboBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(name, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(busSpecNameLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                   GroupLayout.PREFERRED_SIZE)
                            .addComponent(buslistCheckBox)
                            .addGroup(layout.createSequentialGroup()
                                .addGap(21, 21, 21)
                                .addComponent(vlanIdLabel))
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(targetIPLabel)
                                        .addGap(18, 18, 18)
                                        .addComponent(targetIPPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                               GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addComponent(targetIPv6Panel, GroupLayout.PREFERRED_SIZE,
                                               GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(targetPortLabel))
                                    .addComponent(vlanActive)
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(verboseModeLabel)
                                        .addGap(18, 18, 18)
                                        .addComponent(verboseModeBox, GroupLayout.PREFERRED_SIZE, 167, GroupLayout.PREFERRED_SIZE))
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(traceStatusLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                                        .addGap(18, 18, 18)
                                        .addComponent(traceStatus, GroupLayout.PREFERRED_SIZE, 167, GroupLayout.PREFERRED_SIZE))
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(debugLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                                        .addGap(18, 18, 18)
                                        .addComponent(debugLevelComboBox, GroupLayout.PREFERRED_SIZE, 167, GroupLayout.PREFERRED_SIZE))
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(dltLogLevelLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                                        .addGap(18, 18, 18)
                                        .addComponent(dltLogLevel, GroupLayout.PREFERRED_SIZE, 167, GroupLayout.PREFERRED_SIZE))
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(ecuIdLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                                        .addGap(18, 18, 18)
                                        .addComponent(ecuId, GroupLayout.PREFERRED_SIZE, 167, GroupLayout.PREFERRED_SIZE))
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(hostIPLabel)
                                        .addGap(18, 18, 18)
                                        .addComponent(hostIPPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                               GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addComponent(hostIPv6Panel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                               GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(ComponentPlacement.UNRELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(hostPortLabel))
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(hostSubnetLabel)
                                        .addGap(18, 18, 18)
                                        .addComponent(hostSubnetPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                               GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addComponent(hostSubnetIpv6Panel, GroupLayout.PREFERRED_SIZE,
                                               GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                    .addComponent(filterTabs, GroupLayout.PREFERRED_SIZE, 
                                           GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(timeoutLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                                        .addGap(18, 18, 18)
                                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                            .addGroup(layout.createSequentialGroup()
                                                .addComponent(vlanIdTextField, GroupLayout.PREFERRED_SIZE, 167,
                                                       GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                                .addComponent(vlanDecimalRadioButton)
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addComponent(vlanHexRadioButton))
                                            .addGroup(layout.createSequentialGroup()
                                                .addComponent(ethernetTimeoutTextField, GroupLayout.PREFERRED_SIZE, 
                                                       167, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addComponent(timeoutUnitLabel)
                                                .addGap(18, 18, 18)
                                                .addComponent(timeoutUnitConditionLabel))))
                                    .addComponent(ipProtocolLabel))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                                    .addComponent(hostPortField, GroupLayout.PREFERRED_SIZE, 45, 
                                           GroupLayout.PREFERRED_SIZE)
                                    .addComponent(targetPortField, GroupLayout.PREFERRED_SIZE, 46, 
                                           GroupLayout.PREFERRED_SIZE))))
                        .addGap(0, 0, Short.MAX_VALUE))))
            .addComponent(vlanSeparator, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(protocolSeparator, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(filterSeparator, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Gives every label of the left column the same width, including the VLAN checkbox, so the
        // fields line up.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {busSpecNameLabel, debugLabel, deviceLabel, dltLogLevelLabel, ecuIdLabel, hostIPLabel, hostSubnetLabel, nameLabel, protocolLabel, targetIPLabel, timeoutLabel, traceStatusLabel, verboseModeLabel, vlanActive});

        // Gives the field column the same width, including the filler, so hidden rows do not
        // change the alignment of the others.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {debugLevelComboBox, deviceComboBox, dltLogLevel, ecuId, ethernetTimeoutTextField, hostIPPanel, hostSubnetPanel, keepSpaceFilledWhenEthDeviceUnvisible, protocolComboBox, targetIPPanel, traceStatus, verboseModeBox, vlanIdTextField});

        // IPv6 panels share one width, as do the port fields and the port labels in the next two
        // links.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {hostIPv6Panel, hostSubnetIpv6Panel, targetIPv6Panel});

        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {hostPortField, targetPortField});

        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {hostPortLabel, targetPortLabel});

        // Vertical order from top: active checkbox and help, buslist checkbox, buslist name, name,
        // device, filler, protocol, IP separator, IP family, target, host, subnet, VLAN separator,
        // VLAN checkbox and ID, protocol separator, timeout, debug level, DLT log level, trace
        // status, ECU ID, verbose mode, filter separator and filter tabs.
        layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(isActiveCheckbox)
                    .addComponent(helpButton))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(buslistCheckBox)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(busSpecNameLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                           GroupLayout.PREFERRED_SIZE)
                    .addComponent(busSpecNameComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                           GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(nameLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                           GroupLayout.PREFERRED_SIZE)
                    .addComponent(name, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                           GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(deviceLabel)
                    .addComponent(deviceComboBox, GroupLayout.PREFERRED_SIZE,
                           GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, 0)
                .addComponent(keepSpaceFilledWhenEthDeviceUnvisible, GroupLayout.PREFERRED_SIZE,
                       GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(protocolLabel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(protocolComboBox, GroupLayout.PREFERRED_SIZE,
                           GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(ethIpSettingsSeparator, GroupLayout.PREFERRED_SIZE,
                       GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(ipProtocolLabel)
                    .addComponent(ipv4ProtocolRadioButton)
                    .addComponent(ipv6ProtocolRadioButton))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                    .addGroup(layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(targetIPPanel, GroupLayout.PREFERRED_SIZE, 
                               GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(targetIPLabel))
                    .addComponent(targetIPv6Panel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                           GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(targetPortLabel, GroupLayout.PREFERRED_SIZE, 20,
                               GroupLayout.PREFERRED_SIZE)
                        .addComponent(targetPortField, GroupLayout.PREFERRED_SIZE, 20,
                                GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                            .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                .addComponent(hostPortLabel, GroupLayout.PREFERRED_SIZE, 20, 
                                       GroupLayout.PREFERRED_SIZE)
                                .addComponent(hostPortField, GroupLayout.PREFERRED_SIZE, 20,
                                       GroupLayout.PREFERRED_SIZE))
                            .addComponent(hostIPPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                   GroupLayout.PREFERRED_SIZE)
                            .addComponent(hostIPv6Panel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                   GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(hostSubnetLabel)
                            .addComponent(hostSubnetPanel, GroupLayout.PREFERRED_SIZE, 
                                   GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(hostSubnetIpv6Panel, GroupLayout.PREFERRED_SIZE,
                                   GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(vlanSeparator, GroupLayout.PREFERRED_SIZE, 
                               GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(vlanActive)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(vlanIdLabel)
                            .addComponent(vlanIdTextField, GroupLayout.PREFERRED_SIZE,
                                   GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(vlanDecimalRadioButton)
                            .addComponent(vlanHexRadioButton))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(protocolSeparator, GroupLayout.PREFERRED_SIZE, 
                                GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(timeoutLabel, GroupLayout.PREFERRED_SIZE, 20,
                                   GroupLayout.PREFERRED_SIZE)
                            .addComponent(ethernetTimeoutTextField, GroupLayout.PREFERRED_SIZE, 
                                    GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(timeoutUnitLabel)
                            .addComponent(timeoutUnitConditionLabel))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(debugLabel, GroupLayout.PREFERRED_SIZE, 20,
                                   GroupLayout.PREFERRED_SIZE)
                            .addComponent(debugLevelComboBox, GroupLayout.PREFERRED_SIZE,
                                   GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(dltLogLevelLabel, GroupLayout.PREFERRED_SIZE, 20,
                                   GroupLayout.PREFERRED_SIZE)
                            .addComponent(dltLogLevel, GroupLayout.PREFERRED_SIZE,
                                   GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(traceStatusLabel, GroupLayout.PREFERRED_SIZE, 20,
                                   GroupLayout.PREFERRED_SIZE)
                            .addComponent(traceStatus, GroupLayout.PREFERRED_SIZE,
                                   GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(ecuIdLabel, GroupLayout.PREFERRED_SIZE, 20,
                                   GroupLayout.PREFERRED_SIZE)
                            .addComponent(ecuId, GroupLayout.PREFERRED_SIZE, 
                                   GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(verboseModeLabel)
                            .addComponent(verboseModeBox, GroupLayout.PREFERRED_SIZE,
                                   GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(filterSeparator, GroupLayout.PREFERRED_SIZE,
                               GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(hostIPLabel))
                .addGap(0, 0, 0)
                .addComponent(filterTabs)
                .addGap(0, 0, 0))
        );

        // Gives all single-line rows the same height, so labels and fields align in each row.
        layout.linkSize(SwingConstants.VERTICAL, new Component[] {busSpecNameComboBox, busSpecNameLabel, debugLabel, debugLevelComboBox, deviceComboBox, deviceLabel, dltLogLevel, dltLogLevelLabel, ecuId, ecuIdLabel, ethernetTimeoutTextField, hostIPLabel, hostIPPanel, hostIPv6Panel, hostPortField, hostPortLabel, hostSubnetIpv6Panel, hostSubnetLabel, hostSubnetPanel, name, nameLabel, protocolComboBox, protocolLabel, targetIPLabel, targetIPPanel, targetIPv6Panel, targetPortField, targetPortLabel, timeoutLabel, timeoutUnitConditionLabel, timeoutUnitLabel, traceStatus, traceStatusLabel, verboseModeBox, verboseModeLabel, vlanActive, vlanDecimalRadioButton, vlanHexRadioButton, vlanIdLabel, vlanIdTextField});

        // Debug level and DLT log level need a selection; trace status and verbose mode are
        // checked only when the DLT license of the variant is active.
        getValGroup().add(debugLevelComboBox, new ComboBoxNotEmptyValidator());
        getValGroup().add(dltLogLevel, new ComboBoxNotEmptyValidator());

        if (configVariant.isLicenseActive(LicenseProvider.BPNGLicenseType.LT_DLT_BMW_LOG)) {
            getValGroup().add(traceStatus, new ComboBoxNotEmptyValidator());
        }
        if (configVariant.isLicenseActive(LicenseProvider.BPNGLicenseType.LT_DLT_BMW_LOG)) {
            getValGroup().add(verboseModeBox, new ComboBoxNotEmptyValidator());
        }
    }

    /**
     * A change of selection fires a DESELECTED event for the old item and a SELECTED event for the
     * new one; returning on the first makes the switch and the validation run once per change.
     */
    private void protocolComboBoxItemStateChanged(ItemEvent evt) {                                                 

        if (evt.getStateChange() == ItemEvent.DESELECTED) {
            return;
        }

        // The item is one of the channel's protocol values put into the box by the protocol list
        // binding.
        EthernetProtocolType protocol = (EthernetProtocolType) evt.getItem();
        switchProtocolType(protocol);

        // Revalidates once the groups are switched.
        validateConfig();
    }
    
    
    /**
     * Maps each protocol to the groups it shows. DLT and GN_LOG differ only in their option group;
     * SPY_MODE hides the connection, ports and VLAN, drops the timeout and shows the filter tabs;
     * RAW, UTF8 and ESO_TRACE show the connection and timeout only; the two server protocols hide
     * the target port. Only SPY_MODE calls setVlanView, and only SPY_MODE and the server protocols
     * call setTargetPortView. A protocol missing from the switch throws instead of leaving the
     * previous layout in place.
     */
    private void switchProtocolType(EthernetProtocolType protocol) throws IllegalStateException {
        switch (protocol) {
            case DLT:
                ethConnectionPresenter.setEthConnectionView(true);
                ethConnectionPresenter.setLoggerPortView(false);
                setDltProtocolVisibleAndEnabled(true);
                setGnLogDebugVisibleAndEnabled(false);
                setTimeoutVisibleAndEnabled(true);
                setFilterTabsVisibleAndEnabled(false);
                break;
            case GN_LOG:
                ethConnectionPresenter.setEthConnectionView(true);
                ethConnectionPresenter.setLoggerPortView(false);
                setDltProtocolVisibleAndEnabled(false);
                setGnLogDebugVisibleAndEnabled(true);
                setTimeoutVisibleAndEnabled(true);
                setFilterTabsVisibleAndEnabled(false);
                break;
            case SPY_MODE:
                ethConnectionPresenter.setEthConnectionView(false);
                ethConnectionPresenter.setTargetPortView(false);
                ethConnectionPresenter.setLoggerPortView(false);
                ethConnectionPresenter.setVlanView(false);
                setDltProtocolVisibleAndEnabled(false);
                setGnLogDebugVisibleAndEnabled(false);
                setTimeoutVisibleAndEnabled(false);
                setFilterTabsVisibleAndEnabled(true);
                break;
            case RAW:
            case UTF8:
            case ESO_TRACE:
                ethConnectionPresenter.setEthConnectionView(true);
                ethConnectionPresenter.setLoggerPortView(false);
                setDltProtocolVisibleAndEnabled(false);
                setGnLogDebugVisibleAndEnabled(false);
                setTimeoutVisibleAndEnabled(true);
                setFilterTabsVisibleAndEnabled(false);
                break;
            case UDP_SERVER:
            case TCP_SERVER:
                ethConnectionPresenter.setEthConnectionView(true);
                ethConnectionPresenter.setTargetPortView(false);
                setDltProtocolVisibleAndEnabled(false);
                setGnLogDebugVisibleAndEnabled(false);
                setTimeoutVisibleAndEnabled(true);
                setFilterTabsVisibleAndEnabled(false);
                break;
            default:
                throw new IllegalStateException("Unknown protocol: " + protocol);
        }
    }
    
    /**
     * Shows the filter area for spy mode. The tabs and checkboxes are enabled only when visible
     * and the channel is active, and the three tables are then set from the visible argument
     * rather than from their checkboxes; setVlanFilterActive also revalidates. Example: leaving
     * spy mode passes false, which hides the tabs and disables every table and button.
     */
    private void setFilterTabsVisibleAndEnabled(boolean visible) {
        filterSeparator.setVisible(visible);
        filterTabs.setEnabled(visible && ethChannel.isActive());
        filterTabs.setVisible(visible);

        ipFilterActive.setEnabled(visible && ethChannel.isActive());
        macFilterActive.setEnabled(visible && ethChannel.isActive());
        vlanFilterActive.setEnabled(visible && ethChannel.isActive());
        setIPFilterActive(visible);
        setMacFilterActive(visible);
        setVlanFilterActive(visible);
    }
    
    /**
     * Timeout group; the protocol separator above it is hidden along with it, as spy mode shows no
     * settings under that heading.
     */
    private void setTimeoutVisibleAndEnabled(boolean visible) {
        protocolSeparator.setVisible(visible);

        timeoutLabel.setEnabled(visible && ethChannel.isActive());
        timeoutUnitConditionLabel.setEnabled(visible && ethChannel.isActive());
        timeoutUnitLabel.setEnabled(visible && ethChannel.isActive());
        ethernetTimeoutTextField.setEnabled(visible && ethChannel.isActive());

        timeoutLabel.setVisible(visible);
        timeoutUnitConditionLabel.setVisible(visible);
        timeoutUnitLabel.setVisible(visible);
        ethernetTimeoutTextField.setVisible(visible);
    }
    
    /**
     * Debug level row, shown only for GN_LOG.
     */
    private void setGnLogDebugVisibleAndEnabled(boolean visible) {
        debugLabel.setEnabled(visible && ethChannel.isActive());
        debugLevelComboBox.setEnabled(visible && ethChannel.isActive());

        debugLabel.setVisible(visible);
        debugLevelComboBox.setVisible(visible);
    }

    /**
     * The definition is applied only on a SELECTED event, only when the item is a buslist
     * definition and only while the buslist checkbox is ticked, so loading entries or selecting
     * with the box unticked changes no other field.
     */
    private void busSpecNameComboBoxItemStateChanged(ItemEvent evt) {

        if ( evt.getStateChange() == ItemEvent.SELECTED && evt.getItem() instanceof BusSpecDefinition &&
                buslistCheckBox.isSelected()) {
            updateGUIFromBuslistConfig((BusSpecDefinition) evt.getItem());
            validateConfig();
        }
    }

    /**
     * Three states: null clears the selection, true selects "On" and false selects "Off".
     */
    private void setVerboseMode(Boolean verbose) {
        if (verbose == null) {
            verboseModeBox.setSelectedItem(null);
        } else {
            verboseModeBox.setSelectedItem(verbose ? "On" : "Off");
        }
    }
    
    /**
     * An Ethernet definition fills verbose mode, ECU ID and protocol, then the DLT or GN_LOG
     * options, then the connection fields through the presenter. Selecting the protocol fires its
     * item listener, so the layout switches before the options are filled. A spy definition only
     * selects SPY_MODE; any other definition type changes nothing.
     */
    private void updateGUIFromBuslistConfig(BusSpecDefinition config) {
        if (config instanceof BusSpecDefinitionEthernet) {
            BusSpecDefinitionEthernet ethernetBusDef = (BusSpecDefinitionEthernet) config;
            setVerboseMode(ethernetBusDef.isDltVerboseMode());
            ecuId.setText(ethernetBusDef.getDltEcuId());
            EthernetProtocolType protocol = EthernetProtocolType.findByXmlName(ethernetBusDef.getProtocol());
            protocolComboBox.setSelectedItem(protocol);
            // Comparing from the constant side also handles a protocol that findByXmlName could
            // not resolve.
            if (EthernetProtocolType.DLT.equals(protocol)) {
                updateDltTraceStatusForBusSpec(config);
                updateDltDebugLevelFromBusSpec(config);
            } else if (EthernetProtocolType.GN_LOG.equals(protocol)) {
                updateDebugLevelFromBusSpec(config);
            }
            ethConnectionPresenter.updateFromBusSpec(ethernetBusDef);
        } else if (config instanceof BusSpecDefinitionEthernetSpy) {

            protocolComboBox.setSelectedItem(EthernetProtocolType.SPY_MODE);
        }
    }
    
    /**
     * An empty trace status clears the selection; any other value is selected, and a non-editable
     * JComboBox keeps its current selection when the value is not among its items.
     */
    private void updateDltTraceStatusForBusSpec(BusSpecDefinition config) {
        String traceStatusValue = ((BusSpecDefinitionEthernet) config).getDltTraceStatus();
        if ("".equals(traceStatusValue)) {
            traceStatus.setSelectedItem(null);
        } else {
            traceStatus.setSelectedItem(traceStatusValue);
        }
    }
    
    /**
     * The level is used as an index into the channel's DLT log level list, which is also the box's
     * item list. With a five-entry list, 4 selects the last entry while 5 or -1 clears the
     * selection.
     */
    private void updateDltDebugLevelFromBusSpec(BusSpecDefinition config) {
        int dltDebugLevel = ((BusSpecDefinitionEthernet) config).getDebugLevel();
        if ((dltDebugLevel >= 0) && (dltDebugLevel < ethChannel.getDltLogLevelList().size())) {
            dltLogLevel.setSelectedIndex(dltDebugLevel);
        } else {
            dltLogLevel.setSelectedItem(null);
        }
    }

    /**
     * The numeric level is selected by its decimal text, so 3 selects "3"; a level that
     * DEBUG_LEVEL does not map clears the selection.
     */
    private void updateDebugLevelFromBusSpec(BusSpecDefinition config) {
        int debugLevel = ((BusSpecDefinitionEthernet) config).getDebugLevel();
        if (EthernetProperties.DEBUG_LEVEL.getValue(debugLevel) == null) {
            debugLevelComboBox.setSelectedItem(null);
        } else {
            debugLevelComboBox.setSelectedItem(String.valueOf(debugLevel));
        }
    }

    /**
     * Ticking shows the buslist box, applies its current definition and moves the name binding to
     * the box; unticking moves it back to the text field and shows that field. Each branch
     * releases one binding before or after binding the other, so the channel name never has two
     * writers at once; the newly bound side takes its value from the channel.
     */
    private void buslistCheckBoxActionPerformed(ActionEvent evt) {
        if (buslistCheckBox.isSelected()) {
            setBusSpecUI(true);
            if (busSpecNameComboBox.getSelectedItem() instanceof BusSpecDefinition) {
                updateGUIFromBuslistConfig((BusSpecDefinition) busSpecNameComboBox.getSelectedItem());
            }

            nameBinding.unbind();
            busSpecNameBinding.bind();
            updateUI();
        } else {
            nameBinding.bind();
            busSpecNameBinding.unbind();
            setBusSpecUI(false);
            updateUI();
        }

        validateConfig();
    }

    /**
     * Enables or disables the IP table and its buttons to match the checkbox.
     */
    private void ipFilterActiveItemStateChanged(ItemEvent evt) {
        setIPFilterActive(evt.getStateChange() == ItemEvent.SELECTED);
    }

    /**
     * Appends an empty row; the table listener revalidates, and the renderer marks the empty cell
     * until the user types an address.
     */
    private void addIPButtonActionPerformed(ActionEvent evt) {
        DefaultTableModel model = (DefaultTableModel) ipFilterList.getModel();
        model.addRow(new Object[] {""});
    }

    private void removeIPButtonActionPerformed(ActionEvent evt) {
        removeFilterItem(ipFilterList);
    }

    private void macFilterActiveItemStateChanged(ItemEvent evt) {
        setMacFilterActive(evt.getStateChange() == ItemEvent.SELECTED);
    }

    private void vlanFilterActiveItemStateChanged(ItemEvent evt) {
        setVlanFilterActive(evt.getStateChange() == ItemEvent.SELECTED);
    }

    private void removeVlanFilterButtonActionPerformed(ActionEvent evt) {
        removeFilterItem(vlanFilterList);
    }

    private void removeMacFilterButtonActionPerformed(ActionEvent evt) {
        removeFilterItem(macFilterList);
    }

    /**
     * Appends an empty row to the MAC table, which triggers a revalidation.
     */
    private void addMacFilterButtonActionPerformed(ActionEvent evt) {
        ((DefaultTableModel) macFilterList.getModel()).addRow(new Object[] {""});
    }

    /**
     * The new VLAN row is created by the validator in the base currently chosen by the hex radio
     * button.
     */
    private void addVlanFilterButtonActionPerformed(ActionEvent evt) {
        vlanIdValidator.setHexActive(hexVlanFilterRadioSpyMode.isSelected());
        vlanIdValidator.newVlanFilterEntry(vlanFilterList, hexVlanFilterRadioSpyMode.isSelected());
    }

    /**
     * Switches the filter table to decimal: the validator's base changes first so the rewritten
     * cells are judged as decimal. Each setValueAt fires the table listener, so validation runs
     * per row and once more after the loop. The choice is then stored in the preferences.
     */
    private void decVlanFilterRadioSpyModeItemStateChanged(ItemEvent evt) {
        if (decVlanFilterRadioSpyMode.isSelected()) {
            vlanValidators.setHexActive(false);
            for (int i = 0; i < vlanFilterList.getModel().getRowCount(); i++) {
                // Each cell is read as hex and written back as decimal, for example "1F"
                // becomes "31". A cell that does not parse keeps its text and the loop goes on
                // with the next row.
                try {
                    String calcToInt = String.valueOf(Integer.parseInt((String) vlanFilterList.getModel().getValueAt(i, 0), 16));
                    vlanFilterList.getModel().setValueAt(calcToInt, i, 0);
                } catch (NumberFormatException ex) {
                    LOG.log(Level.FINE, String.format("Cannot parse to decimal" , vlanIdTextField.getText()), ex);
                }
            }
            validateConfig();
            // Stored module-wide, so the next panel opened starts in decimal as well.
            NbPreferences.forModule(EthernetPanel.class).putBoolean(PREF_SPYMODE_HEX_ACTIVE, false);
        }
    }

    /**
     * Switches the filter table to hex in the same order as the decimal handler: validator base,
     * cell conversion, validation, then the stored preference.
     */
    private void hexVlanFilterRadioSpyModeItemStateChanged(ItemEvent evt) {
        if (hexVlanFilterRadioSpyMode.isSelected()) {
            vlanValidators.setHexActive(true);
            for (int i = 0; i < vlanFilterList.getModel().getRowCount(); i++) {
                // Each cell is read as decimal and written back as uppercase hex, for example
                // "31" becomes "1F". A cell that does not parse keeps its text and the loop goes
                // on with the next row.
                try {
                    int decValue = Integer.parseInt(vlanFilterList.getModel().getValueAt(i, 0).toString());
                    String hexString = Integer.toHexString(decValue).toUpperCase();
                    vlanFilterList.getModel().setValueAt(hexString, i, 0);
                } catch (NumberFormatException ex) {
                    LOG.log(Level.FINE, String.format("Cannot parse to hex", vlanIdTextField.getText()), ex);
                }
            }
            validateConfig();
            NbPreferences.forModule(EthernetPanel.class).putBoolean(PREF_SPYMODE_HEX_ACTIVE, true);
        }
    }

    /**
     * With the target port field visible, the target IP label uses its first bundle text.
     */
    private void targetPortFieldComponentShown(ComponentEvent evt) {
        targetIPLabel.setText(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.targetIPLabel.text"));
    }

    /**
     * With the target port field hidden, the target IP label uses its alternate bundle text.
     */
    private void targetPortFieldComponentHidden(ComponentEvent evt) {
        targetIPLabel.setText(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.targetIPLabel.text2"));
    }
    

    /**
     * Name field and buslist box are shown alternately; the name validators are off while the name
     * field is hidden.
     */
    private void setBusSpecUI(boolean busSpecActive) {
        name.setVisible(!busSpecActive);
        nameValGroup.setEnabled(!busSpecActive);

        nameLabel.setVisible(!busSpecActive);
        busSpecNameLabel.setVisible(busSpecActive);
        busSpecNameComboBox.setVisible(busSpecActive);
    }

    /**
     * This methods updates the panels GUI components on the basis of the properties. To be
     * more specific, this function updates all UI components from the underlying EthernetProperties
     * instance .
     */
    public void updatePanelFromProp() {
        // Refreshes the panel from the channel. The VLAN base radios are set before the filter
        // tables are reloaded, so a base change first converts the old table contents and then the
        // reload replaces them with the channel's values.
        ethConnectionPresenter.loadPreferences();
        
        // Both radios read the same key with false as default, so without a stored choice the
        // decimal button is selected.
        hexVlanFilterRadioSpyMode.setSelected(NbPreferences.forModule(EthernetPanel.class)
                .getBoolean(PREF_SPYMODE_HEX_ACTIVE, false));
        decVlanFilterRadioSpyMode.setSelected(!NbPreferences.forModule(EthernetPanel.class)
                .getBoolean(PREF_SPYMODE_HEX_ACTIVE, false));

        // Set directly; while the name binding is bound, this text is written back to the channel
        // unchanged.
        name.setText(ethChannel.getName());

        // Buslist mode applies only when a bus spec is present and entries were loaded; the
        // channel counts as a buslist channel when its name and container ID match an entry,
        // otherwise the index is -1.
        if ((busSpec.isAvailable()) &&
                !((BuslistComboBoxModel) busSpecNameComboBox.getModel()).isBuslistConfigEmpty()) {
            int index = ((BuslistComboBoxModel) busSpecNameComboBox.getModel()).
                    getIndexOf(ethChannel.getName(), ethChannel.getContainerID());

            if (index != -1) { // is an entry from buslist
                setBusSpecUI(true);
                buslistCheckBox.setVisible(true);
                buslistCheckBox.setSelected(true);
                // The checkbox is ticked first, so the combo box item listener passes its checkbox
                // test when this selection fires it.
                busSpecNameComboBox.setSelectedIndex(index); // also update BusSpec properties
            } else { // does not come from buslist
                setBusSpecUI(false);
                buslistCheckBox.setVisible(true);
                buslistCheckBox.setSelected(false);
            }

        } else { // no buslist
            setBusSpecUI(false);
            buslistCheckBox.setVisible(false);
            buslistCheckBox.setSelected(false);
        }

        // Each filter table is cleared and refilled from the channel, together with its checkbox.
        ipFilterActive.setSelected(ethChannel.isIpFilterActive());
        updatePanelFromFilterList((DefaultTableModel) ipFilterList.getModel(), ethChannel.getIPFilters());

        macFilterActive.setSelected(ethChannel.isMacFilterActive());
        updatePanelFromFilterList((DefaultTableModel) macFilterList.getModel(), ethChannel.getMACFilters());

        vlanFilterActive.setSelected(ethChannel.isVlanFilterActive());
        updatePanelFromFilterList((DefaultTableModel) vlanFilterList.getModel(), ethChannel.getVLANFilters());

    }

    /**
     * This methods updates the underlying EthernetProperties instance on the basis of the
     * values that are currently shown in the GUI.
     */
    public void updatePropFromPanel() {

        // Handle name and buslist name/ID
        if (buslistCheckBox.isSelected()) {
            // Only a real definition in the box changes name and container ID; otherwise both keep
            // their values.
            if (busSpecNameComboBox.getSelectedItem() instanceof BusSpecDefinition) {

                BusSpecDefinition config = (BusSpecDefinition) busSpecNameComboBox.getSelectedItem();

                // The display language picks the name: English when the default locale language is
                // "en", German for any other; the name converter in initBindings uses the same
                // rule.
                if (Locale.getDefault().getLanguage().equals("en")) { // NOI18N
                    ethChannel.setName(config.getNameEN());
                } else {
                    ethChannel.setName(config.getNameDE());
                }
                ethChannel.setContainerID(config.getContainerID());
            }
        } else {
            // Channels not taken from the buslist get this fixed container ID.
            ethChannel.setContainerID(4294967295L);
        }

        // Uses the channel's spy flag, which follows the protocol box through its binding. Outside
        // spy mode all three filters are switched off and emptied, so their entries are discarded
        // on save.
        if (ethChannel.isSpyMode()) {
            ethChannel.setIPFilterActive(ipFilterActive.isSelected());
            ethChannel.setIPFilter(getFilterValues(ipFilterList.getModel()));
            ethChannel.setMACFilterActive(macFilterActive.isSelected());
            ethChannel.setMacFilter(getFilterValues(macFilterList.getModel()));
            ethChannel.setVLANFilterActive(vlanFilterActive.isSelected());
            ethChannel.setVLANFilter(getFilterValues(vlanFilterList.getModel()));
        } else {
            ethChannel.setIPFilterActive(false);
            ethChannel.setIPFilter(new String[] {});
            ethChannel.setMACFilterActive(false);
            ethChannel.setMacFilter(new String[] {});
            ethChannel.setVLANFilterActive(false);
            ethChannel.setVLANFilter(new String[] {});
        }

    }

    /**
     * Validates the filter tables and filter settings shown in the GUI when the spy mode
     * protocol is selected.
     *
     * @return The first error found or ConfigError.NO_ERROR if no error occurred.
     */
    public ConfigError validateConfigImpl() {

        // Collects the problems of all three tables before deciding what to return.
        final Problems filterProblems = new Problems();          // first validate the ethernet
        // list filter tables
        if (EthernetProtocolType.SPY_MODE.equals(protocolComboBox.getSelectedItem())) {
            validateTable(filterProblems, ipFilterList, ipValidator);
            validateTable(filterProblems, macFilterList, macValidator);
            validateTable(filterProblems, vlanFilterList, vlanValidators);
        }
        if (filterProblems.getLeadProblem() != null) { // return first error found
            return ConfigError.create(filterProblems.getLeadProblem());
        }

        if (EthernetProtocolType.SPY_MODE.equals(protocolComboBox.getSelectedItem())) {
            if (ipFilterActive.isSelected() && ipFilterList.getModel().getRowCount() == 0) {
                return ConfigError.create(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.ipFilterActiveButEmpty"),
                        Severity.WARNING);
            }
            if (macFilterActive.isSelected() && macFilterList.getModel().getRowCount() == 0) {
                return ConfigError.create(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.macFilterActiveButEmpty"),
                        Severity.WARNING);
            }
            if (vlanFilterActive.isSelected() && vlanFilterList.getModel().getRowCount() == 0) {
                return ConfigError.create(NbBundle.getMessage(EthernetPanel.class, "EthernetPanel.vlanFilterActiveButEmpty"),
                        Severity.WARNING);
            }
        }

        return ConfigError.NO_ERROR;
    }

    /**
     * This methods adds items from source to the DLTLogLevel combo box
     *
     * @param   theList     List of items to be adopted in ComboBox
     */
    public void setDLTLogLevelList(ArrayList<String> theList) {

        dltLogLevel.removeAllItems();
        for (String s : theList) {
            dltLogLevel.addItem(s);
        }
    }

    /**
     * This methods adds items from source to the traceStatus  combo box
     *
     * @param theList   List of items to be adopted in ComboBox
     */
    public void setTraceStatusList(ArrayList<String> theList) {

        traceStatus.removeAllItems();
        for (String s : theList) {
            traceStatus.addItem(s);
        }
    }

    /**
     * Applies the schema's feature flags. A schema of another type is logged and ignored. The
     * local schemaFile hides the field of the same name. Rows of a disabled DLT license, or of a
     * missing verbose feature, are removed from the panel, so later setVisible(true) calls cannot
     * bring them back; a hidden device row stays in the panel and the filler keeps its space.
     */
    private void showActiveFeatures(SchemaFileBase schemaFileBase) {
        if (!(schemaFileBase instanceof EthernetSchemaFile)) {
            LOG.log(Level.INFO, "showActiveFeatures(): invalid schema file");
            return;
        }

        EthernetSchemaFile schemaFile = (EthernetSchemaFile) schemaFileBase;

        isActiveCheckbox.setVisible(schemaFile.isActiveActive());
        name.setVisible(schemaFile.isNameActive());
        nameValGroup.setEnabled(schemaFile.isNameActive());

        name.setVisible(schemaFile.isNameActive());
        nameValGroup.setEnabled(schemaFile.isNameActive());

        targetIPLabel.setVisible(schemaFile.isIpActive());
        targetIPPanel.setVisible(schemaFile.isIpActive());

        final String unit = schemaFile.getTimeoutUnit();

        // An empty unit keeps the unit label's bundle text.
        if (!unit.isEmpty()) {
            timeoutUnitLabel.setText(unit);
        }

        boolean isDltLicenseActive = schemaFile.getConfigVariant().isLicenseActive(LicenseProvider.BPNGLicenseType.LT_DLT_BMW_LOG);
        boolean isDltVerboseFeature = schemaFile.isDLTVerboseModeActive();

        // Verbose mode is shown only when both the feature and the DLT license are active, but
        // removed only when the feature is missing.
        verboseModeBox.setVisible(isDltVerboseFeature && isDltLicenseActive);
        verboseModeLabel.setVisible(isDltVerboseFeature && isDltLicenseActive);
        if (! isDltVerboseFeature) {
            remove(verboseModeLabel);
            remove(verboseModeBox);
        }

        dltLogLevelLabel.setVisible(isDltLicenseActive);
        dltLogLevel.setVisible(isDltLicenseActive);
        if (! isDltLicenseActive) {
            remove(dltLogLevelLabel);
            remove(dltLogLevel);
        }

        traceStatus.setVisible(isDltLicenseActive);
        traceStatusLabel.setVisible(isDltLicenseActive);
        if (! isDltLicenseActive) {
            remove(traceStatus);
            remove(traceStatusLabel);
        }

        ecuId.setVisible(isDltLicenseActive);
        ecuIdLabel.setVisible(isDltLicenseActive);
        if (! isDltLicenseActive) {
            remove(ecuId);
            remove(ecuIdLabel);
        }

        if (! schemaFile.isDeviceActive()) {            
            deviceLabel.setVisible(false);
            deviceComboBox.setVisible(false);
        }

        updateNamePanel();
        updateUI();
    }

    /**
     * Shows the buslist box whenever a bus spec with entries exists, without looking at the
     * channel name, and ticks the checkbox; otherwise hides the box and checkbox and logs why.
     */
    private void updateNamePanel() {
        if ((busSpec.isAvailable()) &&
                (!((BuslistComboBoxModel) busSpecNameComboBox.getModel()).isBuslistConfigEmpty())) {
            setBusSpecUI(true);
            buslistCheckBox.setVisible(true);
            buslistCheckBox.setSelected(true);
        } else {
            setBusSpecUI(false);
            buslistCheckBox.setVisible(false);
            buslistCheckBox.setSelected(false);
            LOG.log(Level.INFO, "Buslist status: buslistFileFound:{0}, isEntriesEmpty:{1} ",
                    new Object[] {Boolean.toString(busSpec.isAvailable()),
                            Boolean.toString(((BuslistComboBoxModel) busSpecNameComboBox.getModel()).isBuslistConfigEmpty())});            
        }
        updateUI();

    }
    
    /**
     * DLT options: enabled only when shown and the channel is active. Verbose mode is shown only
     * when the schema also has the DLT verbose feature.
     */
    private void setDltProtocolVisibleAndEnabled(boolean visible) {
        dltLogLevel.setEnabled(visible && ethChannel.isActive());
        dltLogLevelLabel.setEnabled(visible && ethChannel.isActive());
        traceStatus.setEnabled(visible && ethChannel.isActive());
        traceStatusLabel.setEnabled(visible && ethChannel.isActive());
        ecuId.setEnabled(visible && ethChannel.isActive());
        ecuIdLabel.setEnabled(visible && ethChannel.isActive());
        verboseModeLabel.setEnabled(visible && ethChannel.isActive());
        verboseModeBox.setEnabled(visible && ethChannel.isActive());

        dltLogLevel.setVisible(visible);
        dltLogLevelLabel.setVisible(visible);
        traceStatus.setVisible(visible);
        traceStatusLabel.setVisible(visible);
        ecuId.setVisible(visible);
        ecuIdLabel.setVisible(visible);
        verboseModeLabel.setVisible(visible && schemaFile.isDLTVerboseModeActive());
        verboseModeBox.setVisible(visible && schemaFile.isDLTVerboseModeActive());
    }

    /**
     * Table and buttons are usable only when the filter is active and the channel is active; the
     * tooltip on table and scroller tells which of the two states applies.
     */
    private void setIPFilterActive(boolean active) {
        ipFilterList.setEnabled(active && ethChannel.isActive());
        addIPButton.setEnabled(active && ethChannel.isActive());
        removeIPButton.setEnabled(active && ethChannel.isActive());

        String toolTipText = active && ethChannel.isActive()
                ? NbBundle.getMessage(EthernetPanel.class,
                "EthernetPanel.ipFilterList.toolTip.active")
                : NbBundle.getMessage(EthernetPanel.class,
                "EthernetPanel.ipFilterList.toolTip.inactive");
        ipFilterList.setToolTipText(toolTipText);
        ipFilterListScroller.setToolTipText(toolTipText);
    }

    /**
     * Same enable and tooltip rule for the MAC filter table.
     */
    private void setMacFilterActive(boolean macFilterActive) {
        macFilterList.setEnabled(macFilterActive && ethChannel.isActive());
        addMacFilterButton.setEnabled(macFilterActive && ethChannel.isActive());
        removeMacFilterButton.setEnabled(macFilterActive && ethChannel.isActive());

        String toolTipText = macFilterActive && ethChannel.isActive()
                ? NbBundle.getMessage(EthernetPanel.class,
                "EthernetPanel.macFilterList.toolTip.active")
                : NbBundle.getMessage(EthernetPanel.class,
                "EthernetPanel.macFilterList.toolTip.inactive");
        macFilterList.setToolTipText(toolTipText);
        macFilterScroller.setToolTipText(toolTipText);
    }

    /**
     * Same rule for the VLAN filter, including its base radio buttons; unlike the IP and MAC
     * variants it also revalidates.
     */
    private void setVlanFilterActive(boolean vlanFilterActive) {
        vlanFilterList.setEnabled(vlanFilterActive && ethChannel.isActive());
        addVlanFilterButton.setEnabled(vlanFilterActive && ethChannel.isActive());
        hexVlanFilterRadioSpyMode.setEnabled(vlanFilterActive && ethChannel.isActive());
        decVlanFilterRadioSpyMode.setEnabled(vlanFilterActive && ethChannel.isActive());
        removeVlanFilterButton.setEnabled(vlanFilterActive && ethChannel.isActive());

        String toolTipText = vlanFilterActive && ethChannel.isActive()
                ? NbBundle.getMessage(EthernetPanel.class,
                "EthernetPanel.vlanFilterList.toolTip.active")
                : NbBundle.getMessage(EthernetPanel.class,
                "EthernetPanel.vlanFilterList.toolTip.inactive");
        vlanFilterList.setToolTipText(toolTipText);
        vlanFilterScroller.setToolTipText(toolTipText);

        validateConfig();
    }

    /**
     * Removes all selected items in the given JTable.
     * @param table The JTable whose selected items will be removed.
     */
    private void removeFilterItem(ETable table) {
        // Selected rows come as view indices of the sortable ETable, so each is converted to a
        // model index first. Sorting and removing from the highest index keeps the remaining
        // indices valid: with model rows 1 and 3 selected, row 3 goes first, whereas removing row
        // 1 first would shift the old row 3 to 2. No selection removes nothing.
        DefaultTableModel model = (DefaultTableModel) table.getModel();

        int[] selectedRows = table.getSelectedRows();
        for (int i = 0; i < selectedRows.length; i++) {
            selectedRows[i] = table.convertRowIndexToModel(selectedRows[i]);
        }
        Arrays.sort(selectedRows);

        for (int i = (selectedRows.length - 1); i >= 0; i--) {
            model.removeRow(selectedRows[i]);
        }
    }

    /**
     * Updates a jTable with data contained in an array.
     * @param model The table model to be updated.
     * @param values The data.
     */
    private void updatePanelFromFilterList(DefaultTableModel model, String[] values) {
        // Removes from the last row down, then appends one row per value; each change fires the
        // table listener and so a validation. An empty array leaves the table empty.
        for (int i = model.getRowCount() - 1; i >= 0; i--) {
            model.removeRow(i);
        }

        for (String value : values) {
            model.addRow(new Object[] {value});
        }
    }

    /**
     * Returns a string array containing the contents of a table.
     * @param filterModel Filter table to retrieve the values from.
     * @return The string array.
     */
    private String[] getFilterValues(TableModel filterModel) {
        // Copies column 0 row by row into an array of the same length; the cast expects String
        // cells and an empty cell stays null.
        String[] values = new String[filterModel.getRowCount()];

        for (int i = 0; i < filterModel.getRowCount(); i++) {
            values[i] = (String) filterModel.getValueAt(i, 0);
        }

        return values;
    }

    /**
     * Validates the content of a given table.
     * @param problems The problems object to add problems to.
     * @param table The table to be validated.
     * @param validators Validators to be used.
     */
    private void validateTable(Problems problems, JTable table, Validator<String> ... validators) {
        // Every non-null cell of column 0 is checked by each given validator, with the table's
        // name as component name in the problem text; null cells are skipped.
        TableModel model = table.getModel();

        for (int i = 0; i < model.getRowCount(); i++) {
            Object value = model.getValueAt(i, 0);

            if (value != null) {
                String ipAddress = value.toString();

                for (Validator<String> validator : validators) {
                    validator.validate(problems, table.getName(), ipAddress);
                }
            }
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton             addIPButton;
    private JButton             addMacFilterButton;
    private JButton             addVlanFilterButton;
    /**
     * Model is the BuslistComboBoxModel installed in initComponents; items are buslist
     * definitions.
     */
    private JComboBox           busSpecNameComboBox;
    private JLabel              busSpecNameLabel;
    private JCheckBox           buslistCheckBox;
    private JLabel              debugLabel;
    private JComboBox           debugLevelComboBox;
    private JRadioButton        decVlanFilterRadioSpyMode;
    private JComboBox           deviceComboBox;
    private JLabel              deviceLabel;
    private JComboBox           dltLogLevel;
    private JLabel              dltLogLevelLabel;
    private JTextField          ecuId;
    private JLabel              ecuIdLabel;
    private TitledSeparator     ethIpSettingsSeparator;
    private JTextField          ethernetTimeoutTextField;
    private TitledSeparator     filterSeparator;
    private JTabbedPane         filterTabs;
    private JButton             helpButton;
    private JRadioButton        hexVlanFilterRadioSpyMode;
    private JLabel              hostIPLabel;
    private IPAddressPanel      hostIPPanel;
    private IPv6AddressPanel    hostIPv6Panel;
    private JTextField          hostPortField;
    private JLabel              hostPortLabel;
    private IPv6AddressPanel    hostSubnetIpv6Panel;
    private JLabel              hostSubnetLabel;
    private IPAddressPanel      hostSubnetPanel;
    private JPanel              ipAddressFilter;
    private JCheckBox           ipFilterActive;
    private ETable              ipFilterList;
    private JScrollPane         ipFilterListScroller;
    private ButtonGroup         ipProtocolButtonGroup;
    private JLabel              ipProtocolLabel;
    private JRadioButton        ipv4ProtocolRadioButton;
    private JRadioButton        ipv6ProtocolRadioButton;
    private JCheckBox           isActiveCheckbox;
    /**
     * Filler below the device row; see initComponents.
     */
    private Box.Filler          keepSpaceFilledWhenEthDeviceUnvisible;
    private JPanel              macAddressFilter;
    private JCheckBox           macFilterActive;
    private ETable              macFilterList;
    private JScrollPane         macFilterScroller;
    private JTextField          name;
    private JLabel              nameLabel;
    private JComboBox           protocolComboBox;
    private JLabel              protocolLabel;
    private TitledSeparator     protocolSeparator;
    private JButton             removeIPButton;
    private JButton             removeMacFilterButton;
    private JButton             removeVlanFilterButton;
    private JLabel              targetIPLabel;
    private IPAddressPanel      targetIPPanel;
    private IPv6AddressPanel    targetIPv6Panel;
    private JTextField          targetPortField;
    private JLabel              targetPortLabel;
    private JLabel              timeoutLabel;
    private JLabel              timeoutUnitConditionLabel;
    private JLabel              timeoutUnitLabel;
    private JComboBox           traceStatus;
    private JLabel              traceStatusLabel;
    private JComboBox<String>   verboseModeBox;
    private JLabel              verboseModeLabel;
    /**
     * VLAN checkbox of the connection settings, handled by the presenter; the spy-mode filter uses
     * vlanFilterActive.
     */
    private JCheckBox           vlanActive;
    private ButtonGroup         vlanButtonGroup;
    private JRadioButton        vlanDecimalRadioButton;
    private JPanel              vlanFilter;
    private JCheckBox           vlanFilterActive;
    private ButtonGroup         vlanFilterButtonGroup;
    private ETable              vlanFilterList;
    private JScrollPane         vlanFilterScroller;
    private JRadioButton        vlanHexRadioButton;
    private JLabel              vlanIdLabel;
    private JTextField          vlanIdTextField;
    private TitledSeparator     vlanSeparator;
    // End of variables declaration//GEN-END:variables

    private class ValidateActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            // Defers the validation until the click has been fully handled, so it runs after any
            // listeners the presenter added to the same radio button.
            EventQueue.invokeLater(new Runnable() {

                @Override
                public void run() {
                    validateConfig();
                }

            });
        }

    }

    private class ValidateItemListener implements ItemListener {

        @Override
        public void itemStateChanged(ItemEvent ie) {
            // Deferred like the action listener, so the validation runs after the current item
            // event, including its binding update, has been processed.
            EventQueue.invokeLater(new Runnable() {

                @Override
                public void run() {
                    validateConfig();
                }

            });
        }

    }

    private class ValidateTableListener implements TableModelListener {

        @Override
        public void tableChanged(TableModelEvent e) {
            // Runs at once for every table event; a hex or decimal conversion of n rows therefore
            // validates n times.
            validateConfig();
        }

    }

    /**
     * Device box rule: when eth0 and eth1 are not bridged, choosing ETH1 for a spy mode channel is
     * a fatal problem that names the channel's protocol. Spy mode is read from the channel, so the
     * result follows the protocol once its binding has written it.
     */
    public static class SpyNotAllowedForEth1Validator implements Validator<ComboBoxModel> {

        private final EthernetChannel ethChannel;
        private final EthernetCommonInterface ethCommon;

        public SpyNotAllowedForEth1Validator(EthernetChannel ethChannel, EthernetCommonInterface commonProperties) {
            this.ethChannel = ethChannel;
            this.ethCommon = commonProperties;
        }

        /**
         * Tells the validation framework which model type this validator checks.
         */
        public Class<ComboBoxModel> modelType() {
            return ComboBoxModel.class;
        }

        @Override
        public void validate(Problems problems, String compName, ComboBoxModel model) {
            if (!ethCommon.isEth0Eth1Bridged() && EthernetInterface.ETH1.equals(model.getSelectedItem()) &&
                    ethChannel.isSpyMode()) {
                problems.append(NbBundle.getMessage(SpyNotAllowedForEth1Validator.class, "SpyNotAllowedForEth1Validator.spyNotAllowed",
                        ethChannel.getProtocol()), Severity.FATAL);
            }
        }

    }

    /**
     * Device box rule: when eth0 and eth1 are not bridged, choosing ETH0 for a channel set to IPv6
     * is a fatal problem. Example: unbridged, ETH0 and IP_V6 gives the error; the same channel on
     * IP_V4 passes.
     */
    public static class IPv6NotAllowedForEth0Validator implements Validator<ComboBoxModel> {

        private final EthernetChannel ethChannel;
        private final EthernetCommonInterface ethCommon;

        public IPv6NotAllowedForEth0Validator(EthernetChannel ethChannel, EthernetCommonInterface commonProperties) {
            this.ethChannel = ethChannel;
            this.ethCommon = commonProperties;
        }

        public Class<ComboBoxModel> modelType() {
            return ComboBoxModel.class;
        }

        @Override
        public void validate(Problems problems, String compName, ComboBoxModel model) {
            if (!ethCommon.isEth0Eth1Bridged() && EthernetInterface.ETH0.equals(model.getSelectedItem()) &&
                ethChannel.getIpAddressType().equals(IPAddressType.IP_V6)) {
                problems.append(NbBundle.getMessage(SpyNotAllowedForEth1Validator.class,
                    "IPv6NotAllowedForEth0Validator.ipv6NotAllowed", ethChannel.getProtocol()), Severity.FATAL);
            }
        }

    }

    private void initBindings() {

        // Collects the bindings that are bound together at the end; the two name bindings live in
        // their own groups so they can be swapped.
        BindingGroup group = new BindingGroup();

        // add binding for "is active" checkbox
        group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                ethChannel, BeanProperty.create("active"), isActiveCheckbox, BeanProperty.create("selected")));

        // add binding for Protocol ComboBox
        group.addBinding(SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ, ethChannel.getProtocolList(),
                protocolComboBox));
        // The protocol list binding is added ahead of this read-write selection binding, so the
        // items are in place when the group binds; selecting a protocol writes it to the channel.
        AutoBinding protocolBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                ethChannel, BeanProperty.create("protocol"), protocolComboBox, BeanProperty.create("selectedItem"));
        group.addBinding(protocolBinding);

        // bindings for channel name and buslist name; only one of them is bound at a time
        nameBinding = new BindingGroup();
        // Read-write binding of the name text field to the channel name.
        nameBinding.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                ethChannel, BeanProperty.create("name"), name, BeanProperty.create("text")));

        busSpecNameBinding = new BindingGroup();
        AutoBinding<Object,String,Object,BusSpecDefinition> busSpecNameBind =
                Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, ethChannel,
                        BeanProperty.create("name"),
                        busSpecNameComboBox, BeanProperty.create("selectedItem"));
        // Forward conversion finds the definition whose German or English name equals the channel
        // name and gives null when none matches, for example a typed name. Reverse conversion
        // writes the English name when the default locale language is "en" and the German one
        // otherwise.
        busSpecNameBind.setConverter(new Converter<String, BusSpecDefinition>() {

            @Override
            public BusSpecDefinition convertForward(String s) {
                for (BusSpecDefinition def : buslistConfigEntries) {
                    if (s.equals(def.getNameDE()) || s.equals(def.getNameEN())) {
                        return def;
                    }
                }
                return null;
            }

            @Override
            public String convertReverse(BusSpecDefinition t) {
                if (Locale.getDefault().getLanguage().equals("en")) {
                    return t.getNameEN();
                } else {
                    return t.getNameDE();
                }
            }

        });
        busSpecNameBinding.addBinding(busSpecNameBind);
        // A buslist channel starts with the combo box binding, any other with the text field
        // binding.
        if (ethChannel.isBusSpecChannel()) {
            busSpecNameBinding.bind();
        } else {
            nameBinding.bind();
        }

        // Presenter bindings join this group, so they are bound in the same call.
        ethConnectionPresenter.addBindings(group);

        // The not-empty validator keeps an empty timeout text from being written back to the
        // channel.
        addTextFieldTextBinding("timeout", ethernetTimeoutTextField, group);

        // add all the remaining comboboxes, properties must be EthernetProperties!
        addComboBoxBinding("debugLevel", debugLevelComboBox, Arrays.asList(EthernetProperties.DEBUG_LEVEL.values()), group);
        addComboBoxBinding("dltLogLevel", dltLogLevel, ethChannel.getDltLogLevelList(), group);
        addComboBoxBinding("traceStatus", traceStatus, ethChannel.getTraceStatusList(), group);
        addDltVerboseModeBinding(group);
        addTextFieldTextBinding("ecuId", ecuId, group);

        // bind group
        group.bind();

        // additionally, set combobox to null if no item was found
        boolean invalidProtocol = !ethChannel.getProtocolList().contains(ethChannel.getProtocol());
        // A channel protocol that is not in the list leaves the box without a selection, which
        // makes the not-empty validator report it.
        if (invalidProtocol) {
            protocolComboBox.setSelectedItem(null);
        }

    }

    /**
     * Maps the channel's Boolean verbose mode to "On" or "Off": null and false both show "Off".
     * The reverse gives true only for "On", so a null value becomes false once the user changes
     * the selection.
     */
    private void addDltVerboseModeBinding(BindingGroup group) {
        final JComboBoxBinding listBinding = SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ,
                Arrays.asList("Off", "On"), verboseModeBox);
        group.addBinding(listBinding);

        final AutoBinding itemBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                ethChannel, BeanProperty.create("dltVerboseMode"),
                verboseModeBox, BeanProperty.create("selectedItem"));

        itemBinding.setConverter(new Converter<Boolean, String>() {

            @Override
            public String convertForward(Boolean s) {
                return s != null && s.booleanValue() ? "On" : "Off";
            }

            @Override
            public Boolean convertReverse(String t) {
                return "On".equals(t);
            }

        });

        group.addBinding(itemBinding);
    }

    /**
     * Binds the item list read-only and the selected item read-write to the named channel
     * property.
     */
    private void addComboBoxBinding(String selectedPropName, JComboBox comboBox, List values,
                                    BindingGroup group, Object defaultSourceValue) {
        JComboBoxBinding listBinding = SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ, values, comboBox);
        group.addBinding(listBinding);

        AutoBinding itemBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                ethChannel, BeanProperty.create(selectedPropName), comboBox, BeanProperty.create("selectedItem"));
        group.addBinding(itemBinding);
    }

    /**
     * Convenience form that passes null as the default source value.
     */
    private void addComboBoxBinding(String selectedPropName, JComboBox comboBox, List values, BindingGroup group) {
        addComboBoxBinding(selectedPropName, comboBox, values, group, null);
    }
        
    /**
     * Read-write text binding to the named channel property; the not-empty validator stops an
     * empty text from being written back.
     */
    private void addTextFieldTextBinding(String ethPropName, JTextField textField, BindingGroup group) {
        
        AutoBinding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, ethChannel,
                BeanProperty.create(ethPropName), textField, BeanProperty.create("text"));
        binding.setValidator(new NotEmptyBindingValidator());
        group.addBinding(binding);
    }

    /**
     * Border title made of "Ethernet", the channel's index string and its package ID; replaces the
     * border set in initComponents.
     */
    protected void setDisplayedLabels() {
        setBorder(BorderFactory.createTitledBorder(generateBorderTitle(
                "Ethernet " + getChannelIndexString(ethChannel), ethChannel.getPackageId())));
    }

}
