package de.braveto.bpng.client.log.ethernet.ports.common.ui;

import de.braveto.bpng.client.app.ui.TitledSeparator;
import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.BusSpecPanel;
import de.braveto.bpng.client.configmanager.api.interfaces.PortChannel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;
import de.braveto.bpng.client.configmanager.baseapi.ConfigValidatorUnit;
import de.braveto.bpng.client.configmanager.busspec.BusSpecDefinition;
import de.braveto.bpng.client.configmanager.busspec.BuslistComboBoxModel;
import de.braveto.bpng.client.log.ethernet.filter.ui.FilterPanel;
import de.braveto.bpng.client.log.ethernet.filter.ui.FilterPanelContainer;
import de.braveto.bpng.client.log.global.filter.FilterMode;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

import org.netbeans.validation.api.Problem;
import org.openide.awt.Mnemonics;
import org.openide.explorer.view.NodePopupFactory;
import org.openide.util.NbBundle;

/**
 * Settings panel for one port. It holds the activation, wake-up, channel, socket, BroadR-Reach,
 * speed, PHY, port forwarding, spy-logging, name and filter-mode controls, plus one tab per added
 * FilterPanel. The same panel serves FPGA-E sockets and Ethernet spy ports; the controls the other
 * kind has are hidden with {@link #hideEthSpyElements()} or {@link #hideFPGAEElements()}. Property
 * changes for the port name and the filter mode are fired on this panel.
 */
public class PortConfigChildPanel extends JPanel implements BusSpecPanel<BusSpecDefinition>, FilterPanelContainer {

    static final String PROP_PORT_NAME = "portName";
    private FilterMode filterMode;
    public static final String PROP_FILTER_MODE = "filterMode";

    /**
     * The bundle is found from this class's package, with dots turned into slashes and "/Bundle"
     * appended. For this package that is de/braveto/bpng/client/log/ethernet/ports/common/ui/Bundle.
     * Moving the class to another package also moves the bundle it looks up.
     */
    private static final ResourceBundle BUNDLE
            = ResourceBundle.getBundle(PortConfigChildPanel.class.getPackage().getName().
                    replace(".", "/").concat("/Bundle"));
    /**
     * Kept in the same order as the tabs in filterTab, because each panel is appended here and as
     * the last tab in the same call.
     */
    private final List<FilterPanel> filterPanels = new ArrayList<FilterPanel>();
    

    /**
     * Starts empty rather than null, so the first setPortName call fires with an old value of "".
     */
    private String portName = "";

    /**
     * Package id of the port's configuration; it selects the device named in the default border
     * title of a TSL configuration.
     */
    private final int packageId;
    /**
     * Title set through {@link #setTitle(String)}; while it is null the default title is shown and
     * renewed whenever the current TSL logger changes.
     */
    private String title;

    // Enable states handed in by the bindings. The controls they govern are enabled only while
    // every state that applies to them is true.
    private boolean activeEnabled = true;
    private boolean spyLoggingEnabled = true;
    private boolean keepAwakeEnabled = true;
    private boolean autoNegEnabled = true;
    private boolean broadRReachEnabled = true;
    private boolean autoBroadRReachEnabled = false;
    private boolean ignoreBroadRReachEnabled = false;

    /**
     * Creates new form {@code PortConfigChildPanel}.
     *
     * @param packageId package id of the port's configuration, used for the device name in the title
     * @param switchModeAvailable whether the port can be switched into switch (send) mode
     * @param uiService the configuration UI service; the default title follows its current TSL logger
     * @param linkManagementActive whether link management can be changed on this port
     * @param phyModeAvailable whether a PHY mode can be chosen for this port
     * @param noMessageLostModeSupported whether the no-message-lost mode is offered
     */
    public PortConfigChildPanel(int packageId, boolean switchModeAvailable, ConfigurationUIService uiService,
            boolean linkManagementActive, boolean phyModeAvailable, boolean noMessageLostModeSupported) {
        this.packageId = packageId;
        initComponents();
        // The filter tab pane stays hidden until the first filter panel is added, so a port
        // without filters shows no empty tab area.
        filterTab.setVisible(false);

        switchModeCheckBox.setVisible(switchModeAvailable);
        linkManagementCheckBox.setEnabled(linkManagementActive);
        phyModeLabel.setVisible(phyModeAvailable);
        phyModeComboBox.setVisible(phyModeAvailable);
        noMessageLostModeBox.setVisible(noMessageLostModeSupported);

        updateTitle();
        // The device name in the default title follows the logger chosen in a TSL configuration.
        uiService.addCurrentTSLLoggerChangeListener(e -> updateTitle());
    }

    /**
     * Only the socket type box is disabled. The BroadR-Reach label and combo box are hidden
     * instead, which also frees their row in the layout.
     */
    public void setBroadRReachSupported(boolean supported) {
        socketTypeBox.setEnabled(supported);
        broadRReachModeLabel.setVisible(supported);
        broadRReachMode.setVisible(supported);
    }

    /**
     * Shows or hides the BroadR-Reach mode label and combo box.
     */
    public void setBroadRReachVisible(boolean visible) {
        broadRReachModeLabel.setVisible(visible);
        broadRReachMode.setVisible(visible);
    }

    public boolean isBroadRReachEnabled() {
        return broadRReachEnabled;
    }

    /**
     * Enables the BroadR-Reach mode selection, e.g. while the socket type is BroadR-Reach. Ignored
     * after {@link #setIgnoreBroadRReachEnabled(boolean)} was set, as on 1000BASE-T1 ports whose
     * mode does not depend on a socket type.
     */
    public void setBroadRReachEnabled(boolean enabled) {
        if (ignoreBroadRReachEnabled) {
            return;
        }
        boolean oldValue = this.broadRReachEnabled;
        this.broadRReachEnabled = enabled;
        updateEnabledStates();
        firePropertyChange("broadRReachEnabled", oldValue, enabled);
    }

    public void setIgnoreBroadRReachEnabled(boolean ignore) {
        this.ignoreBroadRReachEnabled = ignore;
        if (ignore) {
            this.broadRReachEnabled = true;
            updateEnabledStates();
        }
    }

    public boolean isAutoBroadRReachEnabled() {
        return autoBroadRReachEnabled;
    }

    /**
     * With auto-negotiation the BroadR-Reach master/slave role is negotiated, so the mode box is
     * disabled while it is on.
     */
    public void setAutoBroadRReachEnabled(boolean autoBroadRReach) {
        boolean oldValue = this.autoBroadRReachEnabled;
        this.autoBroadRReachEnabled = autoBroadRReach;
        updateEnabledStates();
        firePropertyChange("autoBroadRReachEnabled", oldValue, autoBroadRReach);
    }

    public boolean isAutoNegEnabled() {
        return autoNegEnabled;
    }

    /**
     * Enables the auto-negotiation check box; the bindings allow it only for speeds that can be
     * negotiated.
     */
    public void setAutoNegEnabled(boolean enabled) {
        boolean oldValue = this.autoNegEnabled;
        this.autoNegEnabled = enabled;
        updateEnabledStates();
        firePropertyChange("autoNegEnabled", oldValue, enabled);
    }

    public boolean isActiveEnabled() {
        return activeEnabled;
    }

    /**
     * Follows the port's active flag: the port settings can only be changed on an active port.
     */
    public void setActiveEnabled(boolean enabled) {
        boolean oldValue = this.activeEnabled;
        this.activeEnabled = enabled;
        updateEnabledStates();
        firePropertyChange("activeEnabled", oldValue, enabled);
    }

    public boolean isSpyLoggingEnabled() {
        return spyLoggingEnabled;
    }

    /**
     * Follows the port's spy (MII) logging flag: name and filter mode only matter while the port's
     * traffic is logged.
     */
    public void setSpyLoggingEnabled(boolean enabled) {
        boolean oldValue = this.spyLoggingEnabled;
        this.spyLoggingEnabled = enabled;
        updateEnabledStates();
        firePropertyChange("spyLoggingEnabled", oldValue, enabled);
    }

    public boolean isKeepAwakeEnabled() {
        return keepAwakeEnabled;
    }

    /**
     * Keep-awake can be chosen only while wake-up is off, so the bindings pass the inverted wake-up
     * state here.
     */
    public void setKeepAwakeEnabled(boolean enabled) {
        boolean oldValue = this.keepAwakeEnabled;
        this.keepAwakeEnabled = enabled;
        updateEnabledStates();
        firePropertyChange("keepAwakeEnabled", oldValue, enabled);
    }

    /**
     * Applies the enable states to the controls. The max length field and label, the filter tab
     * and the spy logging check box are left out; the bindings enable them directly.
     */
    private void updateEnabledStates() {
        keepAwakeBox.setEnabled(activeEnabled && keepAwakeEnabled);
        wakeUpBox.setEnabled(activeEnabled);
        noMessageLostModeBox.setEnabled(activeEnabled);
        speedBox.setEnabled(activeEnabled);
        autoNegCheckBox.setEnabled(activeEnabled && autoNegEnabled);
        broadRReachMode.setEnabled(activeEnabled && broadRReachEnabled && !autoBroadRReachEnabled);
        cableLengthComboBox.setEnabled(activeEnabled && cableLengthComboBox.isVisible());
        txAmplitudeComboBox.setEnabled(activeEnabled && txAmplitudeComboBox.isVisible());
        phyModeComboBox.setEnabled(activeEnabled);

        boolean spyEnabled = activeEnabled && spyLoggingEnabled;
        nameField.setEnabled(spyEnabled);
        buslistCheckBox.setEnabled(spyEnabled);
        nameBuslistCombobox.setEnabled(spyEnabled);
        whitelistRadio.setEnabled(spyEnabled);
        blacklistRadio.setEnabled(spyEnabled);
    }

    /**
     * Shows the socket type controls and makes them usable, for spy ports whose socket type can be
     * switched between BroadR-Reach and RJ-45.
     */
    public void enableSocketTypeElemenets() {
        socketTypeLabel.setVisible(true);
        socketTypeBox.setVisible(true);
        socketTypeBox.setEnabled(true);
    }

    /**
     * Hides the controls that only FPGA-E sockets have: socket type and combined filter mode.
     */
    public void hideFPGAEElements() {
        socketTypeLabel.setVisible(false);
        socketTypeBox.setVisible(false);
        setPortFilterVisible(false);
    }

    /**
     * Hides the controls that only Ethernet spy ports have: wake-up, auto-negotiation and the
     * 100BASE-T1 cable settings.
     */
    public void hideEthSpyElements() {
        wakeUpBox.setVisible(false);
        autoNegCheckBox.setVisible(false);
        set100BaseT1Visible(false);
    }

    /**
     * Speed box, its description and the auto-negotiation check box are shown and hidden together.
     */
    public void setSpeedConfigVisible(boolean visible) {
        speedLabel.setVisible(visible);
        speedBox.setVisible(visible);
        speedDescLabel.setVisible(visible);
        autoNegCheckBox.setVisible(visible);
    }

    /**
     * Cable length and TX amplitude exist only on 100BASE-T1 ports.
     */
    public void set100BaseT1Visible(boolean visible) {
        cableLengthLabel.setVisible(visible);
        cableLengthComboBox.setVisible(visible);
        txAmplitudeLabel.setVisible(visible);
        txAmplitudeComboBox.setVisible(visible);
        updateEnabledStates();
    }

    public void set1000BaseT1PhyModeVisible(boolean visible) {
        phyModeLabel.setVisible(visible);
        phyModeComboBox.setVisible(visible);
    }

    /**
     * Sets the border title. From then on the title is no longer renewed on a TSL logger change;
     * the caller does that itself.
     */
    public void setTitle(String title) {
        this.title = title;
        updateTitle();
    }

    private void updateTitle() {
        String borderTitle = (title != null) ? title
                : ConfigPanelBase.generateBorderTitle(BUNDLE.getString("PortConfigChildPanel.border.title"), packageId);
        setBorder(BorderFactory.createTitledBorder(borderTitle));
    }

    /**
     * Adds the panel as the last tab and shows the tab pane. The given label replaces the default
     * tab title, so the tab's text comes from that label and not from the panel name. The label
     * also serves as the place where the panel's validation state is shown, and each change of the
     * panel's validation state runs the given validator again.
     */
    @Override
    public void addFilterPanel(FilterPanel panel, final JLabel filterTabTitle, final ConfigValidatorUnit configValidator) {
        filterPanels.add(panel);

        filterTab.addTab(panel.getName(), panel);
        filterTab.setVisible(true);
        // The tab that was just added is always the last one. That index is taken right after
        // addTab, so the label is attached to this panel's tab.
        int currentIndex = filterTab.getTabCount() - 1;

        filterTab.setTabComponentAt(currentIndex, filterTabTitle);

        panel.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent pce) {
                // The panel reports its validation state under the "validationProblem" property. A
                // null value means the problem is gone, and the icon is cleared. Any other value
                // must be a Problem, and the icon of its severity is shown on the tab title.
                if (FilterPanel.PROP_VALIDATION_PROBLEM.equals(pce.getPropertyName())) {
                    if (pce.getNewValue() == null) {
                        filterTabTitle.setIcon(null);
                    } else {
                        Problem problem = (Problem) pce.getNewValue();
                        filterTabTitle.setIcon(problem.severity().icon());
                    }
                    if (configValidator != null) {
                        configValidator.validateConfig();
                    }
                }
            }
        });
    }

    /**
     * Two ways of naming the port, and only one is ever visible. In bus-spec channel view the name
     * is picked from the bus list combo box. Otherwise it is typed into the name field.
     */
    public void setBusSpecChannelView(boolean busSpecChannelView) {
        nameBuslistCombobox.setVisible(busSpecChannelView);
        buslistName.setVisible(busSpecChannelView);
        
        nameField.setVisible(!busSpecChannelView);
        nameLabel.setVisible(!busSpecChannelView);        
    }

    public FilterMode getFilterMode() {
        return filterMode;
    }

    /**
     * The field is set before a radio button is selected, and the order matters. Selecting the
     * radio runs its item listener, which calls this method again with the same mode. That nested
     * call finds the mode unchanged, so it does not touch the radios again and the recursion stops
     * after one level. A null mode is stored and fired, but leaves the radio selection as it was.
     * Any mode other than WHITE_LIST or BLACK_LIST throws IllegalArgumentException.
     */
    public void setFilterMode(FilterMode filterMode) {
        FilterMode oldFilterMode = this.filterMode;
        this.filterMode = filterMode;
        if (filterMode != null && !filterMode.equals(oldFilterMode)) {
            if (FilterMode.WHITE_LIST.equals(filterMode)) {
                whitelistRadio.setSelected(true);
            } else if (FilterMode.BLACK_LIST.equals(filterMode)) {
                blacklistRadio.setSelected(true);
            } else {
                throw new IllegalArgumentException("Unknown filter mode: " + filterMode);
            }
        }
        // This fires even when the mode is unchanged. Listeners still get no duplicate event in
        // that case, because firePropertyChange drops events whose old and new values are equal
        // and not null.
        firePropertyChange(PROP_FILTER_MODE, oldFilterMode, filterMode);
    }

    public JTextField getNameField() {
        return nameField;
    }

    /**
     * Only the field reference is swapped. The layout and the visibility switching keep working on
     * whatever component was there when initComponents ran.
     */
    public void setNameField(JTextField nameField) {
        this.nameField = nameField;
    }

    /**
     * Returns the live list, so changes made by callers are seen by this panel too.
     */
    public List<FilterPanel> getFilterPanels() {
        return filterPanels;
    }

    public JTextField getMaxLengthField() {
        return maxLengthField;
    }

    public JLabel getMaxLengthLabel() {
        return maxLengthLabel;
    }

    public JTabbedPane getFilterTab() {
        return filterTab;
    }

    public JComboBox getBroadRReachMode() {
        return broadRReachMode;
    }

    public JComboBox getSocketTypeBox() {
        return socketTypeBox;
    }

    /**
     * The label and the field are hidden together, so the row collapses without leaving an
     * orphaned caption.
     */
    public void setPacketLengthVisible(boolean visible) {
        maxLengthField.setVisible(visible);
        maxLengthLabel.setVisible(visible);
    }

    /**
     * The filter-mode label and both radios are hidden together. The filter tab pane is not
     * affected by this call.
     */
    public void setPortFilterVisible(boolean visible) {
        filterModeLabel.setVisible(visible);
        whitelistRadio.setVisible(visible);
        blacklistRadio.setVisible(visible);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        filterModeGroup = new ButtonGroup();
        nodePopupFactory1 = new NodePopupFactory();
        activeCheckBox = new JCheckBox();
        wakeUpBox = new JCheckBox();
        noMessageLostModeBox = new JCheckBox();
        switchModeCheckBox = new JCheckBox();
        portForwarding = new JCheckBox();
        peerPortButton = new JButton();
        linkManagementCheckBox = new JCheckBox();
        filterTab = new JTabbedPane();
        maxLengthLabel = new JLabel();
        socketTypeLabel = new JLabel();
        broadRReachModeLabel = new JLabel();
        broadRReachMode = new JComboBox<>();
        socketTypeBox = new JComboBox<>();
        maxLengthField = new JTextField();
        keepAwakeBox = new JCheckBox();
        channelNoLabel = new JLabel();
        speedLabel = new JLabel();
        speedBox = new JComboBox<>();
        autoNegCheckBox = new JCheckBox();
        cableLengthLabel = new JLabel();
        cableLengthComboBox = new JComboBox<>();
        txAmplitudeLabel = new JLabel();
        txAmplitudeComboBox = new JComboBox<>();
        phyModeLabel = new JLabel();
        phyModeComboBox = new JComboBox<>();
        channelNoDesc = new JLabel();
        whitelistRadio = new JRadioButton();
        blacklistRadio = new JRadioButton();
        filterModeLabel = new JLabel();
        buslistCheckBox = new JCheckBox();
        nameBuslistCombobox = new JComboBox<>();
        spyFilterSeparator = new TitledSeparator();
        nameLabel = new JLabel();
        nameField = new JTextField();
        buslistName = new JLabel();
        filler1 = new Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(32767, 32767));
        spyLoggingCheckBox = new JCheckBox();
        speedDescLabel = new JLabel();

        Mnemonics.setLocalizedText(activeCheckBox, BUNDLE.getString("PortConfigChildPanel.activeCheckBox.text")); // NOI18N

        Mnemonics.setLocalizedText(wakeUpBox, BUNDLE.getString("PortConfigChildPanel.wakeUpBox.text")); // NOI18N

        Mnemonics.setLocalizedText(noMessageLostModeBox, BUNDLE.getString("PortConfigChildPanel.noMessageLostModeBox.text")); // NOI18N

        Mnemonics.setLocalizedText(switchModeCheckBox, BUNDLE.getString("PortConfigChildPanel.switchModeCheckBox.text")); // NOI18N

        Mnemonics.setLocalizedText(portForwarding, BUNDLE.getString("PortConfigChildPanel.portForwarding.noPeer.text")); // NOI18N

        Mnemonics.setLocalizedText(peerPortButton, BUNDLE.getString("PortConfigChildPanel.peerPortButton.text")); // NOI18N
        peerPortButton.setToolTipText(BUNDLE.getString("PortConfigChildPanel.peerPortButton.toolTipText")); // NOI18N

        Mnemonics.setLocalizedText(linkManagementCheckBox, BUNDLE.getString("PortConfigChildPanel.linkManagementCheckBox.text")); // NOI18N

        filterTab.setToolTipText(BUNDLE.getString("PortConfigChildPanel.filterTab.toolTipText")); // NOI18N

        Mnemonics.setLocalizedText(maxLengthLabel, BUNDLE.getString("PortConfigChildPanel.maxLengthLabel.text")); // NOI18N
        maxLengthLabel.setToolTipText(BUNDLE.getString("PortConfigChildPanel.maxLengthLabel.toolTipText")); // NOI18N

        Mnemonics.setLocalizedText(socketTypeLabel, BUNDLE.getString("PortConfigChildPanel.socketTypeLabel.text")); // NOI18N

        Mnemonics.setLocalizedText(broadRReachModeLabel, BUNDLE.getString("PortConfigChildPanel.broadRReachModeLabel.text")); // NOI18N

        broadRReachMode.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        socketTypeBox.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        maxLengthField.setText(BUNDLE.getString("PortConfigChildPanel.maxLengthField.text")); // NOI18N
        maxLengthField.setName(BUNDLE.getString("PortConfigChildPanel.maxLengthField.name")); // NOI18N

        Mnemonics.setLocalizedText(keepAwakeBox, BUNDLE.getString("PortConfigChildPanel.keepAwakeBox.text")); // NOI18N

        Mnemonics.setLocalizedText(channelNoLabel, BUNDLE.getString("PortConfigChildPanel.channelNoLabel.text")); // NOI18N

        Mnemonics.setLocalizedText(speedLabel, BUNDLE.getString("PortConfigChildPanel.speedLabel.text")); // NOI18N

        speedBox.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        speedBox.setName(BUNDLE.getString("PortConfigChildPanel.speedBox.name")); // NOI18N

        Mnemonics.setLocalizedText(autoNegCheckBox, BUNDLE.getString("PortConfigChildPanel.autoNegCheckBox.text")); // NOI18N

        Mnemonics.setLocalizedText(cableLengthLabel, BUNDLE.getString("PortConfigChildPanel.cableLengthLabel.text")); // NOI18N
        cableLengthComboBox.setName(BUNDLE.getString("PortConfigChildPanel.cableLengthComboBox.name")); // NOI18N

        Mnemonics.setLocalizedText(txAmplitudeLabel, BUNDLE.getString("PortConfigChildPanel.txAmplitudeLabel.text")); // NOI18N
        txAmplitudeComboBox.setName(BUNDLE.getString("PortConfigChildPanel.txAmplitudeComboBox.name")); // NOI18N

        Mnemonics.setLocalizedText(phyModeLabel, BUNDLE.getString("PortConfigChildPanel.phyModeLabel.text")); // NOI18N
        phyModeComboBox.setName(BUNDLE.getString("PortConfigChildPanel.phyModeComboBox.name")); // NOI18N

        broadRReachMode.setName(BUNDLE.getString("PortConfigChildPanel.broadRReachMode.name")); // NOI18N

        Mnemonics.setLocalizedText(channelNoDesc, BUNDLE.getString("PortConfigChildPanel.channelNoDesc.text")); // NOI18N

        // Both radios share one ButtonGroup, so selecting one deselects the other. Each selection
        // fires a DESELECTED item event on the other radio.
        filterModeGroup.add(whitelistRadio);
        Mnemonics.setLocalizedText(whitelistRadio, BUNDLE.getString("PortConfigChildPanel.whitelistRadio.text")); // NOI18N
        whitelistRadio.setToolTipText(BUNDLE.getString("PortConfigChildPanel.whitelistRadio.toolTipText")); // NOI18N
        whitelistRadio.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                whitelistRadioItemStateChanged(evt);
            }
        });

        filterModeGroup.add(blacklistRadio);
        Mnemonics.setLocalizedText(blacklistRadio, BUNDLE.getString("PortConfigChildPanel.blacklistRadio.text")); // NOI18N
        blacklistRadio.setToolTipText(BUNDLE.getString("PortConfigChildPanel.blacklistRadio.toolTipText")); // NOI18N
        blacklistRadio.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                blacklistRadioItemStateChanged(evt);
            }
        });

        Mnemonics.setLocalizedText(filterModeLabel, BUNDLE.getString("PortConfigChildPanel.filterModeLabel.text")); // NOI18N

        // These captions are loaded through NbBundle for this class rather than through BUNDLE.
        // Their keys must be present in the bundle that NbBundle resolves for this class.
        Mnemonics.setLocalizedText(buslistCheckBox, NbBundle.getMessage(PortConfigChildPanel.class, "PortConfigChildPanel.buslistCheckBox.text")); // NOI18N

        nameBuslistCombobox.setModel(new BuslistComboBoxModel());

        spyFilterSeparator.setText(BUNDLE.getString("PortConfigChildPanel.spyFilterSeparator.text")); // NOI18N

        Mnemonics.setLocalizedText(nameLabel, NbBundle.getMessage(PortConfigChildPanel.class, "PortConfigChildPanel.nameLabel.text")); // NOI18N

        nameField.setText(NbBundle.getMessage(PortConfigChildPanel.class, "PortConfigChildPanel.nameField.text")); // NOI18N

        Mnemonics.setLocalizedText(buslistName, NbBundle.getMessage(PortConfigChildPanel.class, "PortConfigChildPanel.buslistName.text")); // NOI18N

        Mnemonics.setLocalizedText(spyLoggingCheckBox, NbBundle.getMessage(PortConfigChildPanel.class, "PortConfigChildPanel.spyLoggingCheckBox.text")); // NOI18N

        Mnemonics.setLocalizedText(speedDescLabel, NbBundle.getMessage(PortConfigChildPanel.class, "PortConfigChildPanel.speedDescLabel.text")); // NOI18N

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(20, 20, 20)
                        .addComponent(filterTab))
                    .addComponent(spyFilterSeparator, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(spyLoggingCheckBox)
                            .addComponent(buslistCheckBox)
                            .addComponent(activeCheckBox)
                            .addComponent(wakeUpBox)
                            .addComponent(noMessageLostModeBox)
                            .addComponent(switchModeCheckBox)
                            .addComponent(linkManagementCheckBox)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(portForwarding)
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addComponent(peerPortButton))
                            .addComponent(broadRReachModeLabel)
                            .addComponent(channelNoLabel)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(keepAwakeBox)
                                .addGap(398, 398, 398)
                                .addComponent(filler1, GroupLayout.PREFERRED_SIZE, 221, GroupLayout.PREFERRED_SIZE))
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                    .addComponent(socketTypeLabel)
                                    .addComponent(speedLabel)
                                    .addComponent(cableLengthLabel)
                                    .addComponent(txAmplitudeLabel)
                                    .addComponent(phyModeLabel)
                                    .addGroup(layout.createSequentialGroup()
                                        .addGap(10, 10, 10)
                                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                            .addComponent(filterModeLabel)
                                            .addComponent(maxLengthLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)))
                                    .addComponent(nameLabel, Alignment.TRAILING)
                                    .addComponent(buslistName, Alignment.TRAILING))
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                    .addComponent(nameField)
                                    .addComponent(nameBuslistCombobox, 0, 250, Short.MAX_VALUE)
                                    .addComponent(whitelistRadio)
                                    .addComponent(channelNoDesc)
                                    .addComponent(broadRReachMode, 0, 250, Short.MAX_VALUE)
                                    .addComponent(maxLengthField)
                                    .addComponent(socketTypeBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(cableLengthComboBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(txAmplitudeComboBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(phyModeComboBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(blacklistRadio)
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(speedBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addPreferredGap(ComponentPlacement.UNRELATED)
                                        .addComponent(autoNegCheckBox)
                                        .addPreferredGap(ComponentPlacement.UNRELATED)
                                        .addComponent(speedDescLabel)))))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // All value controls in the right-hand column get the same width as the widest of them, so
        // their edges line up.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {broadRReachMode, cableLengthComboBox, maxLengthField, nameBuslistCombobox, nameField, phyModeComboBox, socketTypeBox, speedBox, txAmplitudeComboBox});

        // All captions in the left-hand column share one width, so the value controls start at the
        // same x position.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {activeCheckBox, broadRReachModeLabel, buslistCheckBox, buslistName, cableLengthLabel, channelNoLabel, filterModeLabel, keepAwakeBox, maxLengthLabel, nameLabel, phyModeLabel, socketTypeLabel, speedLabel, txAmplitudeLabel});

        layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(activeCheckBox)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(wakeUpBox)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(keepAwakeBox)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(noMessageLostModeBox)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(switchModeCheckBox)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(portForwarding)
                            .addComponent(peerPortButton))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(linkManagementCheckBox)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(channelNoLabel)
                            .addComponent(channelNoDesc))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(socketTypeLabel)
                            .addComponent(socketTypeBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(broadRReachModeLabel)
                            .addComponent(broadRReachMode, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(speedLabel)
                            .addComponent(speedBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(autoNegCheckBox)
                            .addComponent(speedDescLabel))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(cableLengthLabel)
                            .addComponent(cableLengthComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(txAmplitudeLabel)
                            .addComponent(txAmplitudeComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(phyModeLabel)
                            .addComponent(phyModeComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(18, 18, 18)
                        .addComponent(spyFilterSeparator, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(spyLoggingCheckBox)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(buslistCheckBox)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(nameLabel)
                            .addComponent(nameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(buslistName)
                            .addComponent(nameBuslistCombobox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(maxLengthLabel)
                            .addComponent(maxLengthField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(filterModeLabel)
                            .addComponent(whitelistRadio))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(blacklistRadio)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(filterTab, GroupLayout.DEFAULT_SIZE, 289, Short.MAX_VALUE)
                        .addGap(26, 26, 26))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(filler1, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                )
        );

        filterTab.getAccessibleContext().setAccessibleName(BUNDLE.getString("PortConfigChildPanel.filterTab.AccessibleContext.accessibleName")); // NOI18N
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Only SELECTED is acted on. The DESELECTED event fired when the other radio takes over must
     * not reset the mode.
     */
    private void whitelistRadioItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_whitelistRadioItemStateChanged
        if (ItemEvent.SELECTED == evt.getStateChange()) {
            setFilterMode(FilterMode.WHITE_LIST);
        }
    }//GEN-LAST:event_whitelistRadioItemStateChanged

    private void blacklistRadioItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_blacklistRadioItemStateChanged
        if (ItemEvent.SELECTED == evt.getStateChange()) {
            setFilterMode(FilterMode.BLACK_LIST);
        }
    }//GEN-LAST:event_blacklistRadioItemStateChanged

    public JCheckBox getActiveCheckBox() {
        return activeCheckBox;
    }

    public JCheckBox getSpyLoggingCheckBox() {
        return spyLoggingCheckBox;
    }

    public JLabel getChannelNoDesc() {
        return channelNoDesc;
    }

    public JCheckBox getKeepAwakeBox() {
        return keepAwakeBox;
    }

    public JCheckBox getWakeUpBox() {
        return wakeUpBox;
    }

    public JCheckBox getNoMessageLostModeBox() {
        return noMessageLostModeBox;
    }

    public JCheckBox getSwitchModeCheckBox() {
        return switchModeCheckBox;
    }

    public JCheckBox getPortForwarding() {
        return portForwarding;
    }

    public JButton getPeerPortButton() {
        return peerPortButton;
    }

    public JCheckBox getLinkManagementCheckBox() {
        return linkManagementCheckBox;
    }

    public JComboBox getSpeedBox() {
        return speedBox;
    }

    public JCheckBox getAutoNegCheckBox() {
        return autoNegCheckBox;
    }

    public JComboBox getCableLengthComboBox() {
        return cableLengthComboBox;
    }

    public JComboBox getTxAmplitudeComboBox() {
        return txAmplitudeComboBox;
    }

    public JComboBox getPhyModeComboBox() {
        return phyModeComboBox;
    }

    public JLabel getSpeedDescLabel() {
        return speedDescLabel;
    }

    public String getPortName() {
        return portName;
    }

    /**
     * The checkbox caption in the bundle is a MessageFormat pattern, and the port's display text
     * fills its argument: its port label, plus its spy channel and name while MII logging is on.
     * The text is set directly here, so this call does not go through Mnemonics the way
     * initComponents did.
     */
    public void setPortName(PortChannel channel) {
        String oldValue = this.portName;
        this.portName = channel.toString();
        activeCheckBox.setText(MessageFormat.format(
                BUNDLE.getString("PortConfigChildPanel.activeCheckBox.text"), portName));
        // Fired after the caption has been updated, so listeners already see the new text on the
        // checkbox.
        firePropertyChange(PROP_PORT_NAME, oldValue, this.portName);

    }

    /**
     * Names the peer port that this port forwards to in the port forwarding caption.
     */
    public void setPortForwardingPort(String peerPortName) {
        portForwarding.setText(MessageFormat.format(
                BUNDLE.getString("PortConfigChildPanel.portForwarding.text"), peerPortName));
    }

    public JCheckBox getBusListCheckBox() {
        return buslistCheckBox;
    }

    public JComboBox getNameBusListComboBox() {
        return nameBuslistCombobox;
    }

    @Override
    public JLabel getNameLabel() {
        return nameLabel;
    }

    @Override
    public JTextField getNameTextField() {
        return nameField;
    }

    @Override
    public JLabel getBusSpecNameLabel() {
        return buslistName;
    }

    @Override
    public JCheckBox getBuslistCheckBox() {
        return buslistCheckBox;
    }

    @Override
    @SuppressWarnings("unchecked")
    public JComboBox<BusSpecDefinition> getBusSpecComboBox() {
        return nameBuslistCombobox;
    }

    /**
     * The first problem of the filter panels, in tab order; the other controls are checked by the
     * presenter's validation group.
     */
    @Override
    public ConfigError validateConfig() {
        for (FilterPanel filterPanel : filterPanels) {
            Problem problem = filterPanel.getValidationProblem();
            if (problem != null) {
                return ConfigError.create(problem);
            }
        }
        return ConfigError.NO_ERROR;
    }

    /**
     * A bus list entry for a spy port carries only its name and container ID, which the bus spec
     * binding writes to the channel, so no other control changes here.
     */
    @Override
    public void updateGUIFromBuslistConfig(BusSpecDefinition busSpecConfig) {
    }

    private JCheckBox activeCheckBox;
    private JCheckBox autoNegCheckBox;
    private JRadioButton blacklistRadio;
    private JComboBox broadRReachMode;
    private JLabel broadRReachModeLabel;
    private JCheckBox buslistCheckBox;
    private JLabel buslistName;
    private JComboBox cableLengthComboBox;
    private JLabel cableLengthLabel;
    private JLabel channelNoDesc;
    private JLabel channelNoLabel;
    private Box.Filler filler1;
    private ButtonGroup filterModeGroup;
    private JLabel filterModeLabel;
    private JTabbedPane filterTab;
    private JCheckBox keepAwakeBox;
    private JCheckBox linkManagementCheckBox;
    private JTextField maxLengthField;
    private JLabel maxLengthLabel;
    private JComboBox nameBuslistCombobox;
    private JTextField nameField;
    private JLabel nameLabel;
    private JCheckBox noMessageLostModeBox;
    private NodePopupFactory nodePopupFactory1;
    private JButton peerPortButton;
    private JComboBox phyModeComboBox;
    private JLabel phyModeLabel;
    private JCheckBox portForwarding;
    private JComboBox socketTypeBox;
    private JLabel socketTypeLabel;
    private JComboBox speedBox;
    private JLabel speedDescLabel;
    private JLabel speedLabel;
    private TitledSeparator spyFilterSeparator;
    private JCheckBox spyLoggingCheckBox;
    private JCheckBox switchModeCheckBox;
    private JComboBox txAmplitudeComboBox;
    private JLabel txAmplitudeLabel;
    private JCheckBox wakeUpBox;
    private JRadioButton whitelistRadio;
    // End of variables declaration//GEN-END:variables
}
