/*
 * Provides a Swing form for editing one camera channel: whether it is active, its name, its
 * device, target and host IP addresses, and an admin password that is either the default or a
 * value the user types and confirms. The constructor builds the widgets first, then hands this
 * panel to an EthConnectionViewPresenter as both IP view and connector view, binds model
 * properties, and registers validators and listeners. The channel's active flag reaches
 * setActiveEnabled through a read binding, and that method enables or disables the editors. Video
 * server mode and video-marker-only changes arrive through propertyChange and adjust the target IP
 * row and a warning hint. updatePanelFromProp and updatePropFromPanel copy values between the
 * widgets and the CameraProperties model, and validateConfigImpl enforces the password rules.
 */
package de.braveto.bpng.client.log.camera;

import de.braveto.bpng.client.app.products.BravetoProduct;
import de.braveto.bpng.client.app.ui.HyperlinkButton;
import de.braveto.bpng.client.app.ui.IPAddressPanel;
import de.braveto.bpng.client.app.ui.IPv6AddressPanel;
import de.braveto.bpng.client.app.ui.TMPasswordField;
import de.braveto.bpng.client.app.ui.tmsimplestyle.TMSimpleStyleDialogContentPanel;
import de.braveto.bpng.client.app.validation.ValidateDocumentListener;
import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.DefaultBindingFactory;
import de.braveto.bpng.client.configmanager.api.TSLDeviceTypeProperty;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetCommonInterface;
import de.braveto.bpng.client.configmanager.api.interfaces.PortChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.ProtocolLoggingPanel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.log.ethernet.EthConnectionConnectorView;
import de.braveto.bpng.client.log.ethernet.EthConnectionIPView;
import de.braveto.bpng.client.log.ethernet.EthConnectionViewPresenter;
import de.braveto.bpng.client.log.ethernet.ProtocolLoggingDisabledOnBackPortsValidator;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.xml.ws.Holder;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.netbeans.validation.api.Severity;
import org.openide.util.NbBundle;

/**
 * Serves as its own presenter view: the EthConnectionIPView and EthConnectionConnectorView getters
 * hand out the widgets built in initComponents, and the PropertyChangeListener side reacts to
 * video server and camera general changes.
 */
public class CameraPanel extends ConfigPanelBase implements EthConnectionIPView, EthConnectionConnectorView,
        PropertyChangeListener,
        ProtocolLoggingPanel {

    /**
     * The logger is used only by getChannelName, when no channel properties are present.
     */
    private static final Logger LOG = Logger.getLogger("config.logcamera.CameraPanel");

    /**
     * Built in the constructor after initComponents, because the view getters it receives through
     * this panel return fields that stay null until the widgets exist.
     */
    private final EthConnectionViewPresenter ethConnectionViewPresenter;

    /**
     * The model edited by this form; it is the source of the bindings and the target of
     * updatePropFromPanel.
     */
    private final CameraProperties cameraChannel;
    /**
     * Holds only the name binding created in initBindings; the active and presenter bindings live
     * in a separate local group.
     */
    private final BindingGroup binding;
    /**
     * Wraps the caller's context together with this channel's package id, so lookups such as
     * getCameraConfig and getPortChannels apply to this channel's package.
     */
    private final CameraUILoggerContext context;

    /**
     * Mirrors the model's active flag and starts false. The read binding in initBindings writes it
     * through setActiveEnabled, and enableIPPanel and updateEnableState read it to decide which
     * editors are editable.
     */
    private boolean activeEnabled;

    /**
     * Creates new form CameraPanel
     */
    CameraPanel(final CameraProperties cameraProperties, final CameraUIContext context) {
        // The base panel receives the UI service, which goToCameraGeneralPanelLabelActionPerformed
        // later uses for navigation.
        super(context.getUiService());

        this.context = new CameraUILoggerContext(context, cameraProperties.getPackageId());

        cameraChannel = cameraProperties;

        // Widgets must exist before anything below touches them, including the presenter, the
        // validators and the bindings.
        initComponents();

        // The TSL config is looked up with the raw constructor context and this channel's package
        // id. The two false flags passed to withConnectorView are passed through unchanged.
        ethConnectionViewPresenter = new EthConnectionViewPresenter.EthConnectionViewPresenterBuilder(cameraChannel,
                this.context.getEthernetCommon(), context.getTSLConfig(cameraChannel.getPackageId()),
                this.context.getConfigVariant())
                .withIPView(this).withConnectorView(this, false, false).build();

        // activeEnabled is still false here, so this first call leaves the IP label and target IP
        // panel disabled until the binding in initBindings pushes the real active state.
        enableIPPanel(this.context.getCameraConfig().getVideoServer().getMode());
        // Starts the hint from the model's current value, because propertyChange only reacts to
        // later changes.
        setVideoMarkerHintVisible(this.context.getCameraConfig().getCameraGeneral().isVideoMarkerOnly());

        // This panel is registered on both the video server and camera general beans, and
        // propertyChange tells them apart only by property name.
        this.context.getCameraConfig().getVideoServer().addPropertyChangeListener(this);
        this.context.getCameraConfig().getCameraGeneral().addPropertyChangeListener(this);

        getValGroup().add(name, validators.createChannelNameValidators());
        name.getDocument().addDocumentListener(new ValidateDocumentListener(getValGroup()));

        // Re-runs the whole validation group when the TSL device's active state flips, so
        // validators that depend on it refresh without user input; other property names on that
        // bean are ignored.
        if (this.context.hasTSLConfig()) {
            TSLDeviceTypeProperty tslConfig = context.getTSLConfig(this.context.getCameraConfig().getCameraGeneral().getPackageId());
            tslConfig.addPropertyChangeListener((PropertyChangeEvent evt) -> {
                if (evt.getPropertyName().equals("tslActive")) {
                    getValGroup().performValidation();
                }
            });
        }

        // Must be assigned before initBindings, which adds the name binding to this group and
        // binds it.
        binding = new BindingGroup();

        initBindings();
        initChangeListener();
        // The listener receives this panel so it can react to offset changes on the channel model.
        cameraChannel.addPropertyChangeListener(new ChannelOffsetChangedListener(this));

        // Presenter validators are added only after the bindings are in place, so they see the
        // bound model state.
        ethConnectionViewPresenter.initValidators(this);

        // The back-port protocol-logging check is attached to the active checkbox only when port
        // channels exist; with an empty list no such validator is added.
        if (!this.context.getPortChannels().isEmpty()) {
            getValGroup().add(isActiveCheckBox, new ProtocolLoggingDisabledOnBackPortsValidator(this,
                    this.context.getPortChannels(), cameraChannel, this.context.getEthernetCommon()));
        }
    }

    /**
     * Device combo box handed to the presenter; it is enabled and disabled together with the other
     * editors in updateEnableState.
     */
    @Override
    public JComboBox getDeviceComboBox() {
        return deviceComboBox;
    }

    @Override
    public JLabel getDeviceLabel() {
        return deviceLabel;
    }

    /**
     * This view has no IPv6 widgets and reports supportsIPv6() as false, so the IPv6 accessors
     * below throw instead of returning a panel.
     */
    @Override
    public IPv6AddressPanel getTargetIPv6Panel() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public IPv6AddressPanel getHostIPv6Panel() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public IPv6AddressPanel getSubnetMaskv6Panel() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public IPv6AddressPanel getGatewayIPv6Panel() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * No gateway-active checkbox or IP protocol selector exists on this form, so these accessors
     * throw as well.
     */
    @Override
    public JCheckBox getGatewayActiveCheckbox() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public JRadioButton getIpv4ProtocolRadioButton() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public JRadioButton getIpv6ProtocolRadioButton() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Returns a fresh empty array rather than null, so a caller that loops over IPv4 or IPv6
     * protocol components does nothing for this view.
     */
    @Override
    public JComponent[] getEthIpv4ConnectionComponents() {
        return new JComponent[0];
    }

    @Override
    public JComponent[] getEthIpv6ConnectionComponents() {
        return new JComponent[0];
    }

    @Override
    public JComponent[] getAllIPProtocolComponents() {
        return new JComponent[0];
    }

    /**
     * Shows or hides both the warning label and the link to the camera general panel as one unit.
     */
    private void setVideoMarkerHintVisible(boolean visible) {
        videoMarkerLabel.setVisible(visible);
        goToCameraGeneralPanelLabel.setVisible(visible);
    }

    /**
     * Lists the six target, host and mask components; the gateway label and panel are left out
     * because they are created hidden and disabled.
     */
    @Override
    public JComponent[] getAllEthConnectionComponents() {

        return new JComponent[] { ipLabel, targetIPPanel, hostIPLabel, hostIPPanel, hostMaskLabel, hostMaskPanel };
    }

    @Override
    public IPAddressPanel getHostIPPanel() {
        return hostIPPanel;
    }

    @Override
    public IPAddressPanel getSubnetMaskPanel() {
        return hostMaskPanel;
    }

    @Override
    public IPAddressPanel getTargetIPPanel() {
        return targetIPPanel;
    }

    /**
     * The gateway panel exists only to satisfy the view contract; initComponents makes it
     * invisible, unfocusable and disabled.
     */
    @Override
    public IPAddressPanel getGatewayIPPanel() {
        return gatewayIPPanel;
    }

    /**
     * Dispatches on the property name alone. Other property names fall through the switch and are
     * ignored.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) { // listening to VideoServer and CameraGeneral properties
        switch (evt.getPropertyName()) {
            case "mode":
                // The mode value is cast directly, so the event must carry a VideoServer.Mode.
                VideoServer.Mode newMode = (VideoServer.Mode) evt.getNewValue();
                enableIPPanel(newMode);
                break;
            case "videoMarkerOnly":
                // The new value is unboxed to boolean, so it must not be null. Repainting
                // afterwards lets the layout redraw the shown or hidden hint row.
                if ((boolean)evt.getNewValue()) {
                    setVideoMarkerHintVisible(true);
                } else {
                    setVideoMarkerHintVisible(false);
                }
                repaint();
                break;
        }
    }

    @Override
    public EthernetChannel getEthernetChannel() {
        return cameraChannel;
    }

    @Override
    public EthernetCommonInterface getEthernetCommonProperties() {
        return context.getEthernetCommon();
    }

    @Override
    public BravetoProduct getProduct() {
        return context.getConfigVariant().getProduct();
    }

    @Override
    public JLabel getEthInterfaceInfoLabel() {
        return ethInterfaceInfoLabel;
    }

    /**
     * The panel itself serves as the calling window for dialogs the presenter may open.
     */
    @Override
    public JPanel getCallingWindow() {
        return this;
    }

    @Override
    public JPanel getHintPanel() {
        return hintPanel;
    }

    @Override
    public JTextArea getHintPanelTextArea() {
        return hintPanelTextArea;
    }

    /**
     * Delegates to the logger context; the constructor uses the same list to decide whether to add
     * the back-port validator.
     */
    @Override
    public List<? extends PortChannel> getPortChannels() {
        return context.getPortChannels();
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        // Widget construction and layout follow; field assignments come first, because the layout
        // code below references every widget.
        hintPanel = new TMSimpleStyleDialogContentPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        hintPanelTextArea = new javax.swing.JTextArea();
        isActiveCheckBox = new javax.swing.JCheckBox();
        videoMarkerLabel = new javax.swing.JLabel();
        goToCameraGeneralPanelLabel = new HyperlinkButton();
        nameLabel = new javax.swing.JLabel();
        name = new javax.swing.JTextField();
        deviceLabel = new javax.swing.JLabel();
        deviceComboBox = new javax.swing.JComboBox<String>();
        ipLabel = new JLabel();
        targetIPPanel = new IPAddressPanel();
        hostIPLabel = new javax.swing.JLabel();
        hostIPPanel = new IPAddressPanel();
        hostMaskLabel = new javax.swing.JLabel();
        hostMaskPanel = new IPAddressPanel();
        defaultPasswordCheckbox = new javax.swing.JCheckBox();
        jLabel1 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        // Both password fields are created as TMPasswordField with alphanumeric validation,
        // although the fields are declared as JPasswordField.
        password = new TMPasswordField(8, TMPasswordField.ValidatorType.APLHA_NUMERIC);
        passwordConfirm = new TMPasswordField(8, TMPasswordField.ValidatorType.APLHA_NUMERIC);
        jLabel4 = new javax.swing.JLabel();
        ethInterfaceInfoLabel = new javax.swing.JLabel();
        gatewayIPLabel = new javax.swing.JLabel();
        gatewayIPPanel = new IPAddressPanel();

        hintPanel.setBackground(new java.awt.Color(255, 255, 255));

        // The hint text is read-only and wraps at word boundaries, so long hints fit the narrow
        // hint panel.
        hintPanelTextArea.setEditable(false);
        hintPanelTextArea.setColumns(10);
        hintPanelTextArea.setFont(new java.awt.Font("Tahoma", 0, 11)); // NOI18N
        hintPanelTextArea.setLineWrap(true);
        hintPanelTextArea.setRows(5);
        hintPanelTextArea.setText(NbBundle.getMessage(CameraPanel.class, "CameraPanel.hintPanelTextArea.text")); // NOI18N
        hintPanelTextArea.setWrapStyleWord(true);
        jScrollPane2.setViewportView(hintPanelTextArea);

        javax.swing.GroupLayout hintPanelLayout = new javax.swing.GroupLayout(hintPanel);
        hintPanel.setLayout(hintPanelLayout);
        hintPanelLayout.setHorizontalGroup(
                hintPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 188, Short.MAX_VALUE)
        );
        hintPanelLayout.setVerticalGroup(
                hintPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(jScrollPane2)
        );

        setBorder(javax.swing.BorderFactory.createTitledBorder(NbBundle.getMessage(CameraPanel.class, "CameraPanel.border.title"))); // NOI18N

        isActiveCheckBox.setLabel(NbBundle.getMessage(CameraPanel.class, "CameraPanel.isActiveCheckBox.label")); // NOI18N
        // Every select or deselect of the active checkbox triggers a revalidation through
        // isActiveCheckBoxItemStateChanged.
        isActiveCheckBox.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                isActiveCheckBoxItemStateChanged(evt);
            }
        });

        videoMarkerLabel.setText(NbBundle.getMessage(CameraPanel.class, "CameraPanel.videoMarkerLabel.text")); // NOI18N
        videoMarkerLabel.setIcon(ImageGetter.getIcon("warning.png"));

        goToCameraGeneralPanelLabel.setText(NbBundle.getMessage(CameraPanel.class, "CameraPanel.goToGeneralPanel.text")); // NOI18N
        goToCameraGeneralPanelLabel.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                goToCameraGeneralPanelLabelActionPerformed(evt);
            }
        });

        nameLabel.setText(NbBundle.getMessage(CameraPanel.class, "CameraPanel.nameLabel.text")); // NOI18N

        getValGroup().add(name,  validators.createChannelNameValidators());
        name.setText(NbBundle.getMessage(CameraPanel.class, "CameraPanel.name.text")); // NOI18N
        name.setName(NbBundle.getMessage(CameraPanel.class, "Camera.nameField.name")); // NOI18N
        name.getDocument().addDocumentListener(new ValidateDocumentListener(getValGroup()));

        deviceLabel.setText(NbBundle.getMessage(CameraPanel.class, "CameraPanel.deviceLabel.text")); // NOI18N

        deviceComboBox.setToolTipText(NbBundle.getMessage(CameraPanel.class, "CameraPanel.deviceComboBox.toolTipText")); // NOI18N

        ipLabel.setText(NbBundle.getMessage(CameraPanel.class, "CameraPanel.ipLabel.text")); // NOI18N

        hostIPLabel.setText(NbBundle.getMessage(CameraPanel.class, "CameraPanel.hostIPLabel.text")); // NOI18N

        hostIPPanel.setName(NbBundle.getMessage(CameraPanel.class, "CameraPanel.hostIPPanel.name")); // NOI18N

        hostMaskLabel.setText(NbBundle.getMessage(CameraPanel.class, "CameraPanel.hostMaskLabel.text")); // NOI18N

        hostMaskPanel.setName(NbBundle.getMessage(CameraPanel.class, "CameraPanel.hostMaskPanel.name")); // NOI18N

        // Starts with the default password chosen; updatePanelFromProp later overwrites this from
        // the model.
        defaultPasswordCheckbox.setSelected(true);
        defaultPasswordCheckbox.setText(NbBundle.getMessage(CameraPanel.class, "CameraPanel.defaultPasswordCheckbox.text")); // NOI18N
        defaultPasswordCheckbox.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                defaultPasswordCheckboxActionPerformed(evt);
            }
        });

        jLabel1.setText(NbBundle.getMessage(CameraPanel.class, "CameraPanel.jLabel1.text")); // NOI18N

        jLabel3.setText(NbBundle.getMessage(CameraPanel.class, "CameraPanel.jLabel3.text")); // NOI18N

        password.setColumns(12);
        password.setText(NbBundle.getMessage(CameraPanel.class, "CameraPanel.password.text")); // NOI18N

        passwordConfirm.setColumns(12);
        passwordConfirm.setText(NbBundle.getMessage(CameraPanel.class, "CameraPanel.passwordConfirm.text")); // NOI18N

        jLabel4.setText(NbBundle.getMessage(CameraPanel.class, "CameraPanel.jLabel4.text")); // NOI18N

        ethInterfaceInfoLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/de/braveto/bpng/client/images/information.png"))); // NOI18N
        ethInterfaceInfoLabel.setText(NbBundle.getMessage(CameraPanel.class, "CameraPanel.ethInterfaceInfoLabel.text")); // NOI18N

        // The gateway row is built but kept invisible, disabled and unfocusable, so it takes no
        // space or focus on this form.
        gatewayIPLabel.setText(NbBundle.getMessage(CameraPanel.class, "CameraPanel.gatewayIPLabel.text")); // NOI18N
        gatewayIPLabel.setEnabled(false);
        gatewayIPLabel.setFocusable(false);
        gatewayIPLabel.setVisible(false);

        gatewayIPPanel.setEnabled(false);
        gatewayIPPanel.setFocusable(false);
        gatewayIPPanel.setName(NbBundle.getMessage(CameraPanel.class, "CameraPanel.gatewayIPPanel.name")); // NOI18N
        gatewayIPPanel.setVisible(false);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                        .addComponent(isActiveCheckBox)
                                                        .addComponent(hostIPLabel)
                                                        .addComponent(hostMaskLabel)
                                                        .addComponent(ipLabel)
                                                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                                                                .addGroup(javax.swing.GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                                                                        .addComponent(videoMarkerLabel)
                                                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                                        .addComponent(goToCameraGeneralPanelLabel, javax.swing.GroupLayout.PREFERRED_SIZE, -1,
                                                                                javax.swing.GroupLayout.PREFERRED_SIZE))
                                                                .addGroup(javax.swing.GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                                                                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                                                .addComponent(deviceLabel)
                                                                                .addComponent(nameLabel,
                                                                                        javax.swing.GroupLayout.PREFERRED_SIZE, 41,
                                                                                        javax.swing.GroupLayout.PREFERRED_SIZE))
                                                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                                                .addComponent(hostMaskPanel, javax.swing.GroupLayout.PREFERRED_SIZE,
                                                                                        -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                                                .addComponent(hostIPPanel, javax.swing.GroupLayout.PREFERRED_SIZE,
                                                                                        -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                                                .addComponent(name)
                                                                                .addGroup(layout.createSequentialGroup()
                                                                                        .addGroup(layout.createParallelGroup(
                                                                                                javax.swing.GroupLayout.Alignment.TRAILING, false)
                                                                                                .addComponent(deviceComboBox,
                                                                                                        javax.swing.GroupLayout.Alignment.LEADING, 0,
                                                                                                        javax.swing.GroupLayout.DEFAULT_SIZE,
                                                                                                        Short.MAX_VALUE)
                                                                                                .addComponent(targetIPPanel,
                                                                                                        javax.swing.GroupLayout.Alignment.LEADING,
                                                                                                        javax.swing.GroupLayout.DEFAULT_SIZE,
                                                                                                        javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                                                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                                                        .addComponent(ethInterfaceInfoLabel)
                                                                                        .addGap(0, 0, Short.MAX_VALUE))))))
                                                .addContainerGap(25, Short.MAX_VALUE))
                                        .addGroup(layout.createSequentialGroup()
                                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                        .addComponent(defaultPasswordCheckbox)
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addGap(21, 21, 21)
                                                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                                        .addComponent(jLabel3)
                                                                        .addComponent(jLabel1))
                                                                .addGap(18, 18, 18)
                                                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                                        .addComponent(jLabel4, javax.swing.GroupLayout.PREFERRED_SIZE,
                                                                                -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                                        .addGroup(layout.createParallelGroup(
                                                                                javax.swing.GroupLayout.Alignment.TRAILING, false)
                                                                                .addComponent(passwordConfirm,
                                                                                        javax.swing.GroupLayout.Alignment.LEADING)
                                                                                .addComponent(password, javax.swing.GroupLayout.Alignment.LEADING,
                                                                                        javax.swing.GroupLayout.PREFERRED_SIZE, 147,
                                                                                        javax.swing.GroupLayout.PREFERRED_SIZE))))
                                                        .addComponent(gatewayIPLabel)
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addGap(175, 175, 175)
                                                                .addComponent(gatewayIPPanel, javax.swing.GroupLayout.PREFERRED_SIZE, -1,
                                                                        javax.swing.GroupLayout.PREFERRED_SIZE)))
                                                .addGap(0, 0, Short.MAX_VALUE))))
        );
        // Links the five left-hand row labels to the same width, so the name, device, target, host
        // and mask fields start at one column.
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {deviceLabel, hostIPLabel, hostMaskLabel, ipLabel, nameLabel});

        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addComponent(isActiveCheckBox)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(videoMarkerLabel)
                                        .addComponent(goToCameraGeneralPanelLabel, javax.swing.GroupLayout.PREFERRED_SIZE, -1,
                                                javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(nameLabel)
                                        .addComponent(name, javax.swing.GroupLayout.PREFERRED_SIZE, -1,
                                                javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                                .addComponent(deviceLabel)
                                                .addComponent(deviceComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, -1,
                                                        javax.swing.GroupLayout.PREFERRED_SIZE))
                                        .addComponent(ethInterfaceInfoLabel, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                        .addComponent(ipLabel)
                                        .addComponent(targetIPPanel, javax.swing.GroupLayout.PREFERRED_SIZE, -1,
                                                javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(hostIPLabel)
                                        .addComponent(hostIPPanel, javax.swing.GroupLayout.PREFERRED_SIZE, -1,
                                                javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(hostMaskPanel, javax.swing.GroupLayout.PREFERRED_SIZE, -1,
                                                javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(hostMaskLabel))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(gatewayIPPanel, javax.swing.GroupLayout.PREFERRED_SIZE, -1,
                                                javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(gatewayIPLabel))
                                .addGap(23, 23, 23)
                                .addComponent(defaultPasswordCheckbox)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel1)
                                        .addComponent(password, javax.swing.GroupLayout.PREFERRED_SIZE, -1,
                                                javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel3)
                                        .addComponent(passwordConfirm, javax.swing.GroupLayout.PREFERRED_SIZE, -1,
                                                javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jLabel4, javax.swing.GroupLayout.PREFERRED_SIZE, -1,
                                        javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addContainerGap())
        );
        // Gives the form rows one shared height, so the label and field rows line up evenly in the
        // vertical sequence.
        layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {defaultPasswordCheckbox, deviceComboBox, deviceLabel, hostIPLabel, hostIPPanel, hostMaskLabel, hostMaskPanel, ipLabel, jLabel1, jLabel3, name, nameLabel, password, passwordConfirm, targetIPPanel});

        isActiveCheckBox.getAccessibleContext().setAccessibleName(NbBundle.getMessage(CameraPanel.class, "CameraPanel.isActiveCheckBox.AccessibleContext.accessibleName")); // NOI18N
    }// </editor-fold>                        

    /**
     * Enables the two password fields only while the default password is not chosen; this handler
     * does not consult activeEnabled.
     */
    private void defaultPasswordCheckboxActionPerformed(java.awt.event.ActionEvent evt) {

        password.setEnabled(!defaultPasswordCheckbox.isSelected());
        passwordConfirm.setEnabled(!defaultPasswordCheckbox.isSelected());
    }

    /**
     * Re-runs the configuration check after each change to the active checkbox, so the password
     * rules and the back-port validator are checked against the new state.
     */
    private void isActiveCheckBoxItemStateChanged(java.awt.event.ItemEvent evt) {
        validateConfig();
    }

    /**
     * Navigates the UI to the node whose lookup holds the camera common object, which is where the
     * video-marker-only setting that triggered the warning hint is edited.
     */
    private void goToCameraGeneralPanelLabelActionPerformed(java.awt.event.ActionEvent evt) {
        uiService.selectNodeByLookupContent(context.getCameraCommon());
    }

    /**
     * Copies the model into the widgets. When the default password is used, the password fields
     * are disabled and their text is left as it was instead of being reloaded.
     */
    @Override
    public void updatePanelFromProp() {

        isActiveCheckBox.setSelected(cameraChannel.isActive());
        name.setText(cameraChannel.getName());
        defaultPasswordCheckbox.setSelected(cameraChannel.isDefaultPassword());
        updateDefaultPassUIContext(cameraChannel.isDefaultPassword());

        if (!(cameraChannel.isDefaultPassword())) {
            password.setText(cameraChannel.getAdminPass());
            passwordConfirm.setText(cameraChannel.getAdminPassConfirm());
        }
    }

    /**
     * Copies the widgets into the model. A chosen default password stores empty strings for both
     * admin password values, replacing any earlier entry.
     */
    @Override
    public void updatePropFromPanel() {
        cameraChannel.setActive(isActiveCheckBox.isSelected());
        cameraChannel.setName(name.getText());

        if (defaultPasswordCheckbox.isSelected()) {
            cameraChannel.setAdminPass("");
            cameraChannel.setAdminPassConfirm("");
        } else {
            // The typed characters are copied into new strings; the confirm value is stored
            // separately so a mismatch stays visible to later validation.
            String pass = String.copyValueOf(password.getPassword());
            cameraChannel.setAdminPass(pass);
            cameraChannel.setAdminPassConfirm(String.copyValueOf(passwordConfirm.getPassword()));
        }
    }

    /**
     * Uses a Holder as an out-parameter: verifyPassword fills in the message, and a failure
     * becomes a FATAL ConfigError, otherwise NO_ERROR.
     */
    @Override
    public ConfigError validateConfigImpl() {
        Holder<String> errorMessage = new Holder<>("");

        if (!(verifyPassword(errorMessage))) {
            return ConfigError.create(errorMessage.value, Severity.FATAL);
        }
        return ConfigError.NO_ERROR;
    }

    /**
     * Checks only the password field's length, which must be 3 to 8 characters inclusive, then
     * requires an exact character match with the confirm field. For example, "ab" fails the length
     * check, "abcd" against "abce" fails the confirm check, and "abcd" twice passes. A chosen
     * default password, or a checkbox not yet created, always passes.
     */
    private boolean verifyPassword(Holder<String> errorMessage) {
        if (defaultPasswordCheckbox != null && !(defaultPasswordCheckbox.isSelected())) {
            if (password.getPassword().length < 3 || password.getPassword().length > 8) {
                errorMessage.value = NbBundle.getMessage(CameraPanel.class, "WARN_PASSWORD_LENGTH_ERROR");
                return false;
            } else if (!Arrays.equals(password.getPassword(), passwordConfirm.getPassword())) {
                errorMessage.value = NbBundle.getMessage(CameraPanel.class, "WARN_PASSWORD_RECONFIRM_ERROR");
                return false;
            }
        }
        return true;
    }

    /**
     * A true argument, meaning the default password is in use, disables both password fields;
     * false enables them regardless of activeEnabled.
     */
    void updateDefaultPassUIContext(boolean isActive) {
        password.setEnabled(!isActive);
        passwordConfirm.setEnabled(!isActive);
    }

    /**
     * cameraChannel is declared as CameraProperties, so the instanceof test fails only when the
     * field is null, in which case the method logs and returns an empty string.
     */
    public String getChannelName() {
        if (cameraChannel instanceof CameraProperties) {
            return cameraChannel.getName();
        }
        LOG.warning("Properties not found");
        return "";
    }

    public boolean isBusSpecChannel() {
        return false;
    }

    /**
     * The target IP row is editable only when the channel is active and the mode does not use a
     * single IP. For example, active with a single-IP mode leaves it disabled, and so does an
     * inactive channel with any mode.
     */
    private void enableIPPanel(VideoServer.Mode mode) {
        ipLabel.setEnabled(!mode.hasSingleIP() && activeEnabled);
        targetIPPanel.setEnabled(!mode.hasSingleIP() && activeEnabled);
    }

    /**
     * The active checkbox is bound both ways to the model. A second, read-only binding feeds the
     * model's active flag into this panel's activeEnabled property through setActiveEnabled, so
     * renaming that setter would break the binding. Binding the group copies the current values at
     * once, so the editors' enabled state matches the model from the start.
     */
    private void initBindings() {

        BindingGroup bGroup = new BindingGroup();
        bGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, cameraChannel,
                BeanProperty.create("active"), isActiveCheckBox,
                BeanProperty.create("selected")));

        // The presenter adds its own bindings to the same group, so they are bound together with
        // the active bindings in one bind call.
        ethConnectionViewPresenter.addBindings(bGroup);
        bGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, cameraChannel,
                BeanProperty.create("active"), this, BeanProperty.create("activeEnabled")));
        bGroup.bind();

        // The name binding goes into the field group, separate from the local group above, and is
        // bound on its own.
        DefaultBindingFactory.createNameBinding(binding, cameraChannel, name);

        binding.bind();

        DefaultBindingFactory.addEthInterfaceInfoLabelMouseActions(this);
    }

    /**
     * Replaces the static border title set in initComponents with one that appends this channel's
     * index and is formatted with its package id.
     */
    @Override
    protected void setDisplayedLabels() {
        this.setBorder(javax.swing.BorderFactory.createTitledBorder(generateBorderTitle(NbBundle.getMessage(CameraPanel.class, "CameraPanel.border.title") + getChannelIndexString(cameraChannel), cameraChannel.getPackageId())));
    }

    @Override
    public boolean supportsIPv6() {
        return false;
    }

    /**
     * Called by the read binding whenever the model's active flag changes. Field enablement runs
     * first, and enableIPPanel runs last so its stricter rule for the target IP row overrides the
     * plain active flag set in updateEnableState.
     */
    public void setActiveEnabled(boolean activeEnabled) {
        this.activeEnabled = activeEnabled;
        updateEnableState();
        enableIPPanel(context.getCameraConfig().getVideoServer().getMode());
    }

    /**
     * Every editor follows the active flag, except the password fields, which end up enabled only
     * when the channel is active and the default password is not chosen. For example, active with
     * the default password chosen leaves both password fields disabled.
     */
    private void updateEnableState() {
        name.setEnabled(activeEnabled);
        deviceComboBox.setEnabled(activeEnabled);
        targetIPPanel.setEnabled(activeEnabled);
        hostIPPanel.setEnabled(activeEnabled);
        hostMaskPanel.setEnabled(activeEnabled);
        defaultPasswordCheckbox.setEnabled(activeEnabled);
        password.setEnabled(activeEnabled);
        passwordConfirm.setEnabled(activeEnabled);
        password.setEnabled(activeEnabled && !defaultPasswordCheckbox.isSelected());
        passwordConfirm.setEnabled(activeEnabled && !defaultPasswordCheckbox.isSelected());
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Variables">
    private javax.swing.JCheckBox defaultPasswordCheckbox;
    private javax.swing.JComboBox deviceComboBox;
    private javax.swing.JLabel deviceLabel;
    private javax.swing.JLabel ethInterfaceInfoLabel;
    private javax.swing.JLabel gatewayIPLabel;
    private IPAddressPanel gatewayIPPanel;
    private HyperlinkButton goToCameraGeneralPanelLabel;
    private javax.swing.JPanel hintPanel;
    private javax.swing.JTextArea hintPanelTextArea;
    private javax.swing.JLabel hostIPLabel;
    private de.braveto.bpng.client.app.ui.IPAddressPanel hostIPPanel;
    private javax.swing.JLabel hostMaskLabel;
    private de.braveto.bpng.client.app.ui.IPAddressPanel hostMaskPanel;
    private javax.swing.JLabel ipLabel;
    private javax.swing.JCheckBox isActiveCheckBox;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JTextField name;
    private javax.swing.JLabel nameLabel;
    /**
     * Declared as JPasswordField but constructed as TMPasswordField in initComponents; getPassword
     * supplies the characters checked in verifyPassword.
     */
    private javax.swing.JPasswordField password;
    private javax.swing.JPasswordField passwordConfirm;
    private de.braveto.bpng.client.app.ui.IPAddressPanel targetIPPanel;
    private javax.swing.JLabel videoMarkerLabel;
    // End of variables declaration                   
    // </editor-fold>
}
