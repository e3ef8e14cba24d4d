/*
 * Swing panel for a device's network settings, backed by the NetworkProperties taken from the
 * given GeneralConfig. The user picks one of four DHCP modes with radio buttons and edits the
 * logger IP address and subnet mask in two IPAddressPanels. IP and mask are kept in sync with the
 * model by READ_WRITE bindings, while the DHCP mode is copied only when updatePanelFromProp or
 * updatePropFromPanel is called. Field validators are registered in the constructor, and mode or
 * address changes are reported through a shared ChangeSupport to listeners added with
 * addDHCPChangeListener. The constructor's order matters: components first, then the model fields,
 * then validators, bindings, listeners and hint text.
 */
package de.braveto.bpng.client.log.general;

import de.braveto.bpng.client.app.binding.IPBindingValidator;
import de.braveto.bpng.client.app.ui.IPAddressPanel;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;
import de.braveto.bpng.client.configmanager.baseapi.TerminalIPRangeValidator;
import de.braveto.bpng.client.images.ImageGetter;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.netbeans.validation.api.Validator;
import org.openide.util.ChangeSupport;
import org.openide.util.NbBundle;

/** Panel to configure network address settings */
public class NetworkPanel extends ConfigPanelBase {
    
    public static final String DHCP_SELECTION_CHANGED = "DHCP_SELECTION_CHANGED";
    /**
     * Model behind this panel: the bindings read and write its loggerIP and subnetMask, and it
     * supplies the DHCP mode, default IP and mask, package id and rotary-button flag.
     */
    private final NetworkProperties netProp;
    /**
     * Gives the config version and product that decide which hint texts appear, and is passed to
     * the first-octet range validator.
     */
    private final ConfigVariant configVariant;
    
    /**
     * Uses this panel as the event source. It is fired by ValidateIPListener on address edits and
     * by DHCPRadioButtonListener on radio selection. It is transient, so it is skipped by Java
     * serialization.
     */
    private final transient ChangeSupport pcs = new ChangeSupport(this);
    
    /** Creates new form NetworkPanel */
    public NetworkPanel(GeneralConfig configFile, ConfigurationUIService uiService) {
        super(uiService);
        // Must run first, because every later step uses the components it creates; calling
        // anything below before it would hit null fields.
        initComponents();
        // Runs before netProp is set, which works only because it reads nothing but the passed
        // configFile.
        showActiveFeatures(configFile);
        this.netProp = configFile.getNetworkProperties();
        this.configVariant = configFile.getConfigVariant();
        ipPanel.addIPAddressValidator(getValGroup()); // Ensure that the IP address has a proper format.
        
        // Adds a range check on the first octet of the IP. It needs netProp and configVariant, so
        // those two assignments must come before this line.
        getValGroup().add(ipPanel.getByte0(), (Validator) new TerminalIPRangeValidator(netProp, this.configVariant));
        maskPanel.addSubnetMaskValidator(getValGroup());        // Ensure that the subnet mask has a proper format.
        // Each panel gets its own listener instance. An edit of either address triggers
        // revalidation and a change notification.
        ipPanel.addPropertyChangeListener(new ValidateIPListener());
        maskPanel.addPropertyChangeListener(new ValidateIPListener());
        
        
        
        //Bind top level
        Binding ipBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
            netProp, BeanProperty.create("loggerIP"),
            ipPanel , BeanProperty.create("ipAddress"));
        // In Beans Binding a binding validator checks values on their way from the panel back into
        // netProp, so a rejected address is not written into the model.
        ipBinding.setValidator(new IPBindingValidator());
        
        // The mask panel is also an IPAddressPanel, so its value is exposed through the same
        // ipAddress property and is bound to subnetMask.
        Binding subnetBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                    netProp, BeanProperty.create("subnetMask"),
                    maskPanel , BeanProperty.create("ipAddress"));
        subnetBinding.setValidator(new IPBindingValidator());
        
        BindingGroup bindingGroup = new BindingGroup();
        bindingGroup.addBinding(ipBinding);
        bindingGroup.addBinding(subnetBinding);
        // Binding a READ_WRITE AutoBinding first copies each model value into its panel, so both
        // fields show the stored addresses as soon as the constructor returns.
        bindingGroup.bind();
        
        
        // These ChangeListeners come in addition to the ActionListeners from initComponents.
        // Unlike action events, they also fire on programmatic setSelected, so loading a mode in
        // setDhcpMode still notifies DHCP listeners.
        dhcpAutoRadio.addChangeListener(new DHCPRadioButtonListener());
        dhcpServerRadio.addChangeListener(new DHCPRadioButtonListener());
        dhcpClientRadio.addChangeListener(new DHCPRadioButtonListener());
        dhcpOffRadio.addChangeListener(new DHCPRadioButtonListener());
        
       // Needs netProp and configVariant, which is why it comes after they are assigned. It
       // overwrites the hint text set in initComponents.
       initHintLabel();
       initChangeListener();
    }
    
    
    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    private void initComponents() {

        buttonGroupDHCPMode = new ButtonGroup();
        networkPanel = new JPanel();
        jPanel1 = new JPanel();
        jLabel2 = new JLabel();
        dhcpOffRadio = new JRadioButton();
        jLabel4 = new JLabel();
        dhcpClientRadio = new JRadioButton();
        dhcpServerRadio = new JRadioButton();
        jLabel3 = new JLabel();
        jLabel8 = new JLabel();
        ipDot3 = new JLabel();
        jLabel13 = new JLabel();
        jLabel12 = new JLabel();
        jLabel14 = new JLabel();
        ipPanel = new IPAddressPanel();
        maskPanel = new IPAddressPanel();
        dhcpAutoRadio = new JRadioButton();
        dhcpAutoDescription = new JLabel();
        rapidHintLabel = new JLabel();
        rapidHint = new JLabel();
        hintLabel = new JLabel();
        hintHeaderLabel = new JLabel();

        setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(NetworkPanel.class, "NetworkPanel.border.title"))); // NOI18N

        jPanel1.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(NetworkPanel.class, "NetworkPanel.jPanel1.border.title"))); // NOI18N

        jLabel2.setText(NbBundle.getMessage(NetworkPanel.class, "NetworkPanel.jLabel2.text")); // NOI18N

        // Putting the four radios in one group makes them mutually exclusive, so getDhcpMode finds
        // at most one selected.
        buttonGroupDHCPMode.add(dhcpOffRadio);
        dhcpOffRadio.setText(NbBundle.getMessage(NetworkPanel.class, "NetworkPanel.dhcpOffRadio.text")); // NOI18N
        dhcpOffRadio.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                dhcpOffRadioActionPerformed(evt);
            }
        });

        jLabel4.setText(NbBundle.getMessage(NetworkPanel.class, "NetworkPanel.jLabel4.text")); // NOI18N

        buttonGroupDHCPMode.add(dhcpClientRadio);
        dhcpClientRadio.setText(NbBundle.getMessage(NetworkPanel.class, "NetworkPanel.dhcpClientRadio.text")); // NOI18N
        dhcpClientRadio.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                dhcpClientRadioActionPerformed(evt);
            }
        });

        buttonGroupDHCPMode.add(dhcpServerRadio);
        // Server mode is preselected, so a mode is selected before updatePanelFromProp loads the
        // stored one.
        dhcpServerRadio.setSelected(true);
        dhcpServerRadio.setText(NbBundle.getMessage(NetworkPanel.class, "NetworkPanel.dhcpServerRadio.text")); // NOI18N
        dhcpServerRadio.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                dhcpServerRadioActionPerformed(evt);
            }
        });

        jLabel3.setText(NbBundle.getMessage(NetworkPanel.class, "NetworkPanel.jLabel3.text")); // NOI18N

        jLabel8.setText(NbBundle.getMessage(NetworkPanel.class, "NetworkPanel.jLabel8.text")); // NOI18N

        ipDot3.setFont(new Font("Tahoma", 1, 18)); // NOI18N

        jLabel13.setText(NbBundle.getMessage(NetworkPanel.class, "NetworkPanel.jLabel13.text")); // NOI18N

        jLabel12.setText(NbBundle.getMessage(NetworkPanel.class, "NetworkPanel.jLabel12.text")); // NOI18N

        jLabel14.setText(NbBundle.getMessage(NetworkPanel.class, "NetworkPanel.jLabel14.text")); // NOI18N

        buttonGroupDHCPMode.add(dhcpAutoRadio);
        dhcpAutoRadio.setText(NbBundle.getMessage(NetworkPanel.class, "NetworkPanel.dhcpAutoRadio.text")); // NOI18N
        dhcpAutoRadio.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                dhcpAutoRadioActionPerformed(evt);
            }
        });

        dhcpAutoDescription.setText(NbBundle.getMessage(NetworkPanel.class, "NetworkPanel.dhcpAutoDescription.text")); // NOI18N

        // The icon is loaded from the classpath by absolute path, and the text comes from the
        // package bundle looked up by its resource path.
        rapidHintLabel.setIcon(new ImageIcon(getClass().getResource("/de/braveto/bpng/client/images/warning.png")));
        rapidHintLabel.setText(NbBundle.getBundle("de/braveto/bpng/client/log/general/Bundle").getString("NetworkPanel.rapidHintLabel.text")); // NOI18N

        rapidHint.setText(NbBundle.getBundle("de/braveto/bpng/client/log/general/Bundle").getString("NetworkPanel.rapidHint.text")); // NOI18N
        rapidHint.setVerticalAlignment(SwingConstants.TOP);

        // The inner panel stacks the server, client and off radios, each with a description
        // indented 21 pixels below it. Then follow the rapid hint row, the autoconf radio with its
        // description, and the IP and mask rows, with labels to the left of the two address
        // panels.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(dhcpServerRadio)
                                    .addComponent(dhcpClientRadio)
                                    .addComponent(dhcpOffRadio)
                                    .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addGap(21, 21, 21)
                                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                            .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                            .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                            .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                            .addGroup(jPanel1Layout.createSequentialGroup()
                                                .addComponent(rapidHintLabel)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(rapidHint, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))))))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGap(353, 353, 353)
                                .addComponent(ipDot3)))
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGap(21, 21, 21)
                                .addComponent(dhcpAutoDescription))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addGap(12, 12, 12)
                                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addComponent(jLabel12)
                                            .addComponent(jLabel8)
                                            .addComponent(jLabel13)
                                            .addComponent(jLabel14))
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addComponent(ipPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                            .addComponent(maskPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                                    .addComponent(dhcpAutoRadio))
                                .addGap(124, 124, 124)))))
                .addContainerGap())
        );
        // The vertical order here follows the horizontal grouping: server, client, off with their
        // texts, the rapid hint, the autoconf block with a 77-pixel description, then the IP row
        // and the mask row.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(dhcpServerRadio)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(dhcpClientRadio)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(dhcpOffRadio)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(rapidHint, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(rapidHintLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(ipDot3)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(dhcpAutoRadio)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(dhcpAutoDescription, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel8)
                        .addGap(0, 0, 0)
                        .addComponent(jLabel13))
                    .addComponent(ipPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel12)
                        .addGap(0, 0, 0)
                        .addComponent(jLabel14))
                    .addComponent(maskPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // Placeholder text only. initHintLabel replaces it with a version- and device-specific
        // message.
        hintLabel.setText(NbBundle.getMessage(NetworkPanel.class, "NetworkPanel.hintLabel.text")); // NOI18N

        hintHeaderLabel.setIcon(ImageGetter.getIcon("warning.png"));
        hintHeaderLabel.setText(NbBundle.getBundle(NetworkPanel.class).getString("NetworkPanel.hintHeaderLabel.text")); // NOI18N

        // Container for the warning header, the hint text and the DHCP panel; showActiveFeatures
        // hides this whole block when the schema has no DHCP mode.
        GroupLayout networkPanelLayout = new GroupLayout(networkPanel);
        networkPanel.setLayout(networkPanelLayout);
        networkPanelLayout.setHorizontalGroup(
            networkPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(networkPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(networkPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(hintLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(hintHeaderLabel))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        networkPanelLayout.setVerticalGroup(
            networkPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(networkPanelLayout.createSequentialGroup()
                .addComponent(hintHeaderLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(hintLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel1.getAccessibleContext().setAccessibleName(NbBundle.getMessage(NetworkPanel.class, "NetworkPanel.jPanel1.AccessibleContext.accessibleName")); // NOI18N

        // The outer layout stretches networkPanel over this whole panel in both directions.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(networkPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(networkPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
    }

    /**
     * Choosing server mode resets both fields to the device defaults, overwriting any typed
     * values. Then it enables them and revalidates so the result of the reset is checked at once.
     */
    private void dhcpServerRadioActionPerformed(ActionEvent evt) {//GEN-FIRST:event_dhcpServerRadioActionPerformed
        ipPanel.setIpAddress(netProp.getDefaultConfig().getIp());
        maskPanel.setIpAddress(netProp.getDefaultConfig().getNetmask());

        enableIp(true);
        enableSubnetmask(true);
        validateConfig();
    }//GEN-LAST:event_dhcpServerRadioActionPerformed

    /**
     * Client mode disables both fields but keeps their current values in the panels and the model.
     */
    private void dhcpClientRadioActionPerformed(ActionEvent evt) {//GEN-FIRST:event_dhcpClientRadioActionPerformed
        enableIp(false);
        enableSubnetmask(false);
        validateConfig();
    }//GEN-LAST:event_dhcpClientRadioActionPerformed

    /**
     * Unlike server and autoconf mode, turning DHCP off keeps the current addresses and only
     * re-enables the fields for editing.
     */
    private void dhcpOffRadioActionPerformed(ActionEvent evt) {//GEN-FIRST:event_dhcpOffRadioActionPerformed
        enableIp(true);
        enableSubnetmask(true);
        validateConfig();
    }//GEN-LAST:event_dhcpOffRadioActionPerformed

    /**
     * Same steps as the server handler: load the default IP and mask, enable both fields,
     * revalidate.
     */
    private void dhcpAutoRadioActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_dhcpAutoRadioActionPerformed
        ipPanel.setIpAddress(netProp.getDefaultConfig().getIp());
        maskPanel.setIpAddress(netProp.getDefaultConfig().getNetmask());

        enableIp(true);
        enableSubnetmask(true);
        validateConfig();
    }//GEN-LAST:event_dhcpAutoRadioActionPerformed

    /**
     * Only the DHCP mode is copied here; IP and mask already flow from the model into the panels
     * through the bindings.
     */
    public void updatePanelFromProp() {
        setDhcpMode(netProp.getDhcp());
    }

    /**
     * Writes back only the mode from the radio buttons; address edits already reach netProp
     * through the bindings.
     */
    public void updatePropFromPanel() {
        netProp.setDhcp(getDhcpMode());
    }

    /**
     * Returns NO_ERROR whatever the field contents are; the IP and mask checks are the validators
     * added to the validation group in the constructor.
     */
    public ConfigError validateConfigImpl() {
        return ConfigError.NO_ERROR;
    }

    /**
     * Selecting a radio with setSelected fires no ActionEvent, so the handlers above do not run
     * and the stored addresses are not replaced by defaults while loading. A null mode makes the
     * switch throw NullPointerException, and a constant missing from the cases reaches the
     * IllegalStateException.
     */
    private void setDhcpMode(NetworkProperties.DHCP_MODE mode) {

        switch (mode) {
            case DHCP_SERVER:
                dhcpServerRadio.setSelected(true);
                enableIp(true);
                enableSubnetmask(true);
                break;
            case DHCP_CLIENT:
                dhcpClientRadio.setSelected(true);
                enableIp(false);
                enableSubnetmask(false);
                break;
            case DHCP_OFF:
                dhcpOffRadio.setSelected(true);
                enableIp(true);
                enableSubnetmask(true);
                break;
            case DHCP_AUTOCONF:
                dhcpAutoRadio.setSelected(true);
                enableIp(true);
                enableSubnetmask(true);
                break;
            default:
                throw new IllegalStateException("Unknown DHCP Mode: " + mode);

        }
    }

    /**
     * Checks the buttons in a fixed order and maps the selected one to its mode. For example, a
     * selected client radio yields DHCP_CLIENT. If no button is selected, for instance after the
     * group was cleared, it throws instead of returning a default.
     */
    private NetworkProperties.DHCP_MODE getDhcpMode() {

        if (dhcpServerRadio.isSelected()) {
            return NetworkProperties.DHCP_MODE.DHCP_SERVER;
        } else if (dhcpClientRadio.isSelected()) {
            return NetworkProperties.DHCP_MODE.DHCP_CLIENT;
        } else if (dhcpOffRadio.isSelected()) {
            return NetworkProperties.DHCP_MODE.DHCP_OFF;
        } else if (dhcpAutoRadio.isSelected()) {
            return NetworkProperties.DHCP_MODE.DHCP_AUTOCONF;
        }
        throw new IllegalStateException("No DHCP mode selected");
    }

    private void enableIp(boolean active) {
        ipPanel.setEnabled(active);
    }

    private void enableSubnetmask(boolean active) {
        maskPanel.setEnabled(active);
    }

    /**
     * The schema of the general defaults decides whether the whole network block is shown. The
     * autoconf radio and its description are hidden or shown together, depending on whether the
     * config supports autoconf.
     */
    private void showActiveFeatures(GeneralConfig generalConfig) {
        GeneralConfigDefaults generalDefaults = generalConfig.getGeneralDefaults();
        //if no DHCP requested, then hide it:
        networkPanel.setVisible(generalDefaults.getSchemaFile().isDHCPModeActive());
        dhcpAutoRadio.setVisible(generalConfig.isDHCPAutoConfSupported());
        dhcpAutoDescription.setVisible(generalConfig.isDHCPAutoConfSupported());
        updateUI();//repaint the changes
    }
    
    /**
     * Returns the same instance the bindings write into, so callers see edits immediately, not a
     * snapshot.
     */
    public ConfigPropertiesBase getProperties(){
        return netProp;
    }
    
    

    /**
     * Replaces the border set in initComponents with a title built from the localized properties
     * name and the package id of netProp.
     */
    @Override
    protected void setDisplayedLabels() {
       setBorder(BorderFactory.createTitledBorder(generateBorderTitle(
               NbBundle.getMessage(NetworkPanel.class, "NetworkProperties.name"),
                                          netProp.getPackageId())));
    }

    /**
     * Panels fire other property changes too, such as "enabled" when enableIp or enableSubnetmask
     * runs. Filtering on "ipAddress" makes only address edits trigger validation and notification.
     */
    private class ValidateIPListener implements PropertyChangeListener {

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            if ("ipAddress".equals(evt.getPropertyName())) {
                validateConfig();
                pcs.fireChange();
            }
        }
    }

    /**
     * Listeners are notified on every IP or mask change and whenever a radio's model changes while
     * it is selected; the event source is this panel.
     */
    public void addDHCPChangeListener(ChangeListener listener) {
        pcs.addChangeListener(listener);
    }
    
    /**
     * A button model fires stateChanged for armed, pressed and rollover changes too, so this
     * checks isSelected. Even so, one click can notify listeners more than once, and programmatic
     * selection notifies them as well.
     */
    private class DHCPRadioButtonListener implements ChangeListener{

        @Override
        public void stateChanged(ChangeEvent e) {
            AbstractButton aButton = (AbstractButton) e.getSource();
            ButtonModel model = aButton.getModel();
            if (model.isSelected()) {
                pcs.fireChange();
            }
        }
    
    }
    
    /**
     * Picks one of four hint texts. Config version 8.9.0 or higher with a rotary push button gives
     * the standard text, and without one the bPMini text. Below 8.9.0 the fw2AndOlder variants are
     * used in the same way.
     */
    private void initHintLabel() {
        String hintText;
        if (configVariant.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_9_0)) {
            if (netProp.hasRotaryPushButtonMenu()) { // Config version >= 8.9.0
                hintText = NbBundle.getMessage(NetworkPanel.class, "NetworkPanel.hintLabel.text");
            } else {
                hintText = NbBundle.getMessage(NetworkPanel.class, "NetworkPanel.bPMini.hintLabel.text");
            }
        } else {
            if (netProp.hasRotaryPushButtonMenu()) { // Config version < 8.9.0
                hintText = NbBundle.getMessage(NetworkPanel.class, "NetworkPanel.hintLabel.fw2AndOlder.text");
            } else {// devices without rotary push button get a different instruction
                hintText = NbBundle.getMessage(NetworkPanel.class, "NetworkPanel.bPMini.hintLabel.fw2AndOlder.text");
            }
        }
        hintLabel.setText(hintText);
        // The rapid hint stays visible only for an LSS device whose config version is at least
        // 9.2.0. An LSS device below 9.2.0, or any non-LSS device, hides both the icon and the
        // text.
        if (!configVariant.getProduct().isLSSDevice() || configVariant.getConfigVersion().isLess(CommonFunctions.CLIENT_CONFIG_VERSION_9_2_0)) {
            rapidHint.setVisible(false);
            rapidHintLabel.setVisible(false);
        }
    }

    /**
     * Gives callers the live IP field. It is bound to loggerIP, and its first octet carries the
     * range validator.
     */
    public IPAddressPanel getIpPanel() {
        return ipPanel;
    }

    /**
     * The component fields below are assigned only in initComponents and are null before it runs.
     */
    private ButtonGroup buttonGroupDHCPMode;
    private JLabel dhcpAutoDescription;
    private JRadioButton dhcpAutoRadio;
    private JRadioButton dhcpClientRadio;
    private JRadioButton dhcpOffRadio;
    private JRadioButton dhcpServerRadio;
    private JLabel hintHeaderLabel;
    private JLabel hintLabel;
    private JLabel ipDot3;
    private IPAddressPanel ipPanel;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel8;
    private JPanel jPanel1;
    /**
     * Bound to the subnetMask property of netProp and enabled or disabled together with the IP
     * field.
     */
    private IPAddressPanel maskPanel;
    /**
     * Wraps the header, the hint and the DHCP panel; its visibility follows the schema's DHCP
     * flag.
     */
    private JPanel networkPanel;
    /**
     * Visible, together with rapidHintLabel, only for LSS devices at config version 9.2.0 or
     * higher.
     */
    private JLabel rapidHint;
    private JLabel rapidHintLabel;
    // End of variables declaration
}
