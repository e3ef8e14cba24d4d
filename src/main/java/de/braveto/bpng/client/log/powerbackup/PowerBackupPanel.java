/*
 * Swing panel that edits one PowerBackupConfiguration model in place: two wake-up flags, three
 * power-management flags, a standby delay and a shutdown start delay. The constructor stores the
 * model, builds the widgets and then binds them, and that order matters because the bindings refer
 * to widgets that must already exist. Edits reach the model by two paths: READ_WRITE Beans Binding
 * auto-bindings and per-widget property-change handlers that call the model setters directly.
 * Every read and write targets element 0 of one of three lists held by the model. With a null
 * model the widgets stay unbound and show their bundle texts.
 */
package de.braveto.bpng.client.log.powerbackup;

import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;
import de.braveto.bpng.client.log.powerbackup.model.PowerBackupConfig;
import de.braveto.bpng.client.log.powerbackup.model.PowerBackupConfiguration;
import de.braveto.bpng.client.log.powerbackup.model.PowerManagement;
import de.braveto.bpng.client.log.powerbackup.model.WakeUp;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.netbeans.validation.api.ui.ValidationGroup;
import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

/**
 * Configuration panel built on ConfigPanelBase; the service passed in is handed straight to the
 * base constructor.
 */
public class PowerBackupPanel extends ConfigPanelBase {

    /**
     * Shared by initBindings and every change handler; it may be null, and each of those methods
     * checks for null before touching it.
     */
    private PowerBackupConfiguration powerBackupConfiguration;
    private JCheckBox canWakeCheckBox;
    private JCheckBox cl15WakeCheckBox;
    private JCheckBox clamp15keepAliveCheckBox;
    private JCheckBox disableSleepCheckBox;
    private JLabel shutdownStartDelayLabel;
    private JTextField shutdownStartDelayTextField;
    private JLabel standbyDelayLabel;
    private JTextField standbyDelayTextField;
    private JCheckBox tmtpKeepAliveCheckBox;

    /**
     * The model is assigned before initComponents, so a property change a widget fires after its
     * listener is attached already writes into the model.
     */
    public PowerBackupPanel(PowerBackupConfiguration powerBackupConfiguration, ConfigurationUIService uiService) {
        super(uiService);
        this.powerBackupConfiguration = powerBackupConfiguration;
        initComponents();
        initBindings();
    }

    /**
     * Nothing to refresh here; all label texts are set once from the resource bundle in
     * initComponents.
     */
    @Override
    protected void setDisplayedLabels() {
    }

    /**
     * Always reports success; this method performs no range or format check on the two delay
     * fields.
     */
    @Override
    protected ConfigError validateConfigImpl() {
        return ConfigError.NO_ERROR;
    }

    /**
     * enable or disable all GUI components and labels
     *
     * @param enable true to enable the components and labels, false to
     * disable them
     */
    public void updateEnableState(boolean enable) {
        // Covers the seven editable widgets and both delay labels; it changes only their enabled
        // state and never writes to the model.
        cl15WakeCheckBox.setEnabled(enable);
        canWakeCheckBox.setEnabled(enable);
        standbyDelayTextField.setEnabled(enable);
        clamp15keepAliveCheckBox.setEnabled(enable);
        tmtpKeepAliveCheckBox.setEnabled(enable);
        disableSleepCheckBox.setEnabled(enable);
        shutdownStartDelayTextField.setEnabled(enable);
        standbyDelayLabel.setEnabled(enable);
        shutdownStartDelayLabel.setEnabled(enable);
    }

    /**
     * Panel contents come from initBindings, which runs once from the constructor.
     */
    @Override
    public void updatePanelFromProp() {
        // not used, binding
    }

    /**
     * Model updates happen through the bindings and the change handlers as the user edits.
     */
    @Override
    public void updatePropFromPanel() {
        // not used, binding
    }

    /**
     * Precondition: the wake-up, power-management and power-backup lists must each hold at least
     * one element, because every binding and read below calls get(0).
     */
    private void initBindings() {
        // With no model, no binding group is created, and the checkboxes and text fields keep the
        // defaults from initComponents.
        if (powerBackupConfiguration != null) {
            BindingGroup bindingGroup = new BindingGroup();
            // Each source is the first element of its list, which the code below also reads and
            // the change handlers write.
            bindingGroup.addBinding(Bindings.createAutoBinding(
                    AutoBinding.UpdateStrategy.READ_WRITE,
                    powerBackupConfiguration.getWakeUpConfiguration().get(0),
                    BeanProperty.create(WakeUp.PROP_CL15WAKE),
                    cl15WakeCheckBox,
                    BeanProperty.create("selected")));
            // Same wake-up element as the binding above, so both wake flags live on one object.
            bindingGroup.addBinding(Bindings.createAutoBinding(
                    AutoBinding.UpdateStrategy.READ_WRITE,
                    powerBackupConfiguration.getWakeUpConfiguration().get(0),
                    BeanProperty.create(WakeUp.PROP_CANWAKE),
                    canWakeCheckBox,
                    BeanProperty.create("selected")));
            // The next four bindings share the first power-management element: three flags and the
            // standby delay.
            bindingGroup.addBinding(Bindings.createAutoBinding(
                    AutoBinding.UpdateStrategy.READ_WRITE,
                    powerBackupConfiguration.getPowerManagementConfiguration().get(0),
                    BeanProperty.create(PowerManagement.PROP_CLAMP15_KEEPALIVE),
                    clamp15keepAliveCheckBox,
                    BeanProperty.create("selected")));
            bindingGroup.addBinding(Bindings.createAutoBinding(
                    AutoBinding.UpdateStrategy.READ_WRITE,
                    powerBackupConfiguration.getPowerManagementConfiguration().get(0),
                    BeanProperty.create(PowerManagement.PROP_TMTP_KEEPALIVE),
                    tmtpKeepAliveCheckBox,
                    BeanProperty.create("selected")));
            // Checkbox bindings use the "selected" property, so a toggle flows both ways between
            // widget and model flag.
            bindingGroup.addBinding(Bindings.createAutoBinding(
                    AutoBinding.UpdateStrategy.READ_WRITE,
                    powerBackupConfiguration.getPowerManagementConfiguration().get(0),
                    BeanProperty.create(PowerManagement.PROP_DISABLE_SLEEP),
                    disableSleepCheckBox,
                    BeanProperty.create("selected")));
            // Text fields bind their "text" property rather than "selected". The property constant
            // is used under its declared name.
            bindingGroup.addBinding(Bindings.createAutoBinding(
                    AutoBinding.UpdateStrategy.READ_WRITE,
                    powerBackupConfiguration.getPowerManagementConfiguration().get(0),
                    BeanProperty.create(PowerManagement.PROP_STANDYBY_DELAY),
                    standbyDelayTextField,
                    BeanProperty.create("text")));
            // This is the only binding on the power-backup list; its shutdown start delay drives
            // the second text field.
            bindingGroup.addBinding(Bindings.createAutoBinding(
                    AutoBinding.UpdateStrategy.READ_WRITE,
                    powerBackupConfiguration.getPowerBackupConfig().get(0),
                    BeanProperty.create(PowerBackupConfig.PROP_SHUTDOWN_START_DELAY),
                    shutdownStartDelayTextField,
                    BeanProperty.create("text")));
            // Activates all seven bindings at once; none of them syncs until this call.
            bindingGroup.bind();
            // show the current values of the configuration
            cl15WakeCheckBox.setSelected(powerBackupConfiguration.getWakeUpConfiguration().get(0).isCl15Wake());
            // The explicit setters read the same first elements the bindings use, so widget and
            // model agree once initBindings returns.
            canWakeCheckBox.setSelected(powerBackupConfiguration.getWakeUpConfiguration().get(0).isCanWake());
            clamp15keepAliveCheckBox.setSelected(powerBackupConfiguration.getPowerManagementConfiguration().get(0).isClamp15keepAlive());
            tmtpKeepAliveCheckBox.setSelected(powerBackupConfiguration.getPowerManagementConfiguration().get(0).isTmtpKeepAlive());
            disableSleepCheckBox.setSelected(powerBackupConfiguration.getPowerManagementConfiguration().get(0).isDisableSleep());
            // String concatenation turns the getter's value into decimal text, for example a
            // standby delay of 30 becomes "30".
            standbyDelayTextField.setText("" + powerBackupConfiguration.getPowerManagementConfiguration().get(0).getStandbyDelay());
            // Overwrites the bundle default set in initComponents with the model value.
            shutdownStartDelayTextField.setText("" + powerBackupConfiguration.getPowerBackupConfig().get(0).getShutdownStartDelay());
        }
    }

    /**
     * Returns the live field instead of a copy, so text changes made by a caller act on the same
     * widget the handler parses.
     */
    public JTextField getStandbyDelayTextField() {
        return standbyDelayTextField;
    }

    /**
     * Live field as well, which lets a caller attach validation to the shutdown delay input.
     */
    public JTextField getShutdownStartDelayTextField() {
        return shutdownStartDelayTextField;
    }

    /**
     * Exposes the base class's validation group to callers outside the panel.
     */
    public ValidationGroup getValidationGroup() {
        return this.getValGroup();
    }

    /**
     * This method is called from within the constructor to initialize the
     * form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        cl15WakeCheckBox = new JCheckBox();
        canWakeCheckBox = new JCheckBox();
        clamp15keepAliveCheckBox = new JCheckBox();
        tmtpKeepAliveCheckBox = new JCheckBox();
        disableSleepCheckBox = new JCheckBox();
        standbyDelayTextField = new JTextField();
        standbyDelayLabel = new JLabel();
        shutdownStartDelayLabel = new JLabel();
        shutdownStartDelayTextField = new JTextField();

        // Title comes from the bundle key for this class; the NOI18N marker tells the NetBeans
        // tooling to skip the literal key.
        setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(PowerBackupPanel.class, "PowerBackupPanel.border.title"))); // NOI18N

        // Mnemonics sets both the text and the keyboard mnemonic from the bundle string. The
        // listener is attached only afterwards, so setting the text does not reach the handler.
        Mnemonics.setLocalizedText(cl15WakeCheckBox, NbBundle.getMessage(PowerBackupPanel.class, "PowerBackupPanel.cl15WakeCheckBox.text")); // NOI18N
        // The anonymous listener forwards every property change of the checkbox, whatever its
        // name, to the handler, which ignores the event and reads the widget.
        cl15WakeCheckBox.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                cl15WakeCheckBoxPropertyChange(evt);
            }
        });

        Mnemonics.setLocalizedText(canWakeCheckBox, NbBundle.getMessage(PowerBackupPanel.class, "PowerBackupPanel.canWakeCheckBox.text")); // NOI18N
        // Same forwarding pattern for the CAN wake checkbox.
        canWakeCheckBox.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                canWakeCheckBoxPropertyChange(evt);
            }
        });

        Mnemonics.setLocalizedText(clamp15keepAliveCheckBox, NbBundle.getMessage(PowerBackupPanel.class, "PowerBackupPanel.clamp15keepAliveCheckBox.text")); // NOI18N
        // Same pattern for the clamp 15 keep-alive checkbox.
        clamp15keepAliveCheckBox.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                clamp15keepAliveCheckBoxPropertyChange(evt);
            }
        });

        Mnemonics.setLocalizedText(tmtpKeepAliveCheckBox, NbBundle.getMessage(PowerBackupPanel.class, "PowerBackupPanel.tmtpKeepAliveCheckBox.text")); // NOI18N
        // Same pattern for the TMTP keep-alive checkbox.
        tmtpKeepAliveCheckBox.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                tmtpKeepAliveCheckBoxPropertyChange(evt);
            }
        });

        Mnemonics.setLocalizedText(disableSleepCheckBox, NbBundle.getMessage(PowerBackupPanel.class, "PowerBackupPanel.disableSleepCheckBox.text")); // NOI18N
        // Same pattern for the disable-sleep checkbox.
        disableSleepCheckBox.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                disableSleepCheckBoxPropertyChange(evt);
            }
        });

        // Bundle default text; with a non-null model initBindings replaces it with the stored
        // standby delay.
        standbyDelayTextField.setText(NbBundle.getMessage(PowerBackupPanel.class, "PowerBackupPanel.standbyDelayTextField.text")); // NOI18N
        // Forwarded to the handler that parses the field's text as an integer.
        standbyDelayTextField.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                standbyDelayTextFieldPropertyChange(evt);
            }
        });

        // Label text and mnemonic come from the bundle; labels have no listener because they edit
        // nothing.
        Mnemonics.setLocalizedText(standbyDelayLabel, NbBundle.getMessage(PowerBackupPanel.class, "PowerBackupPanel.standbyDelayLabel.text")); // NOI18N

        Mnemonics.setLocalizedText(shutdownStartDelayLabel, NbBundle.getMessage(PowerBackupPanel.class, "PowerBackupPanel.shutdownStartDelayLabel.text")); // NOI18N

        // Bundle default; initBindings replaces it when a model is present.
        shutdownStartDelayTextField.setText(NbBundle.getMessage(PowerBackupPanel.class, "PowerBackupPanel.shutdownStartDelayTextField.text")); // NOI18N
        // Forwarded to the parsing handler for the shutdown start delay.
        shutdownStartDelayTextField.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                shutdownStartDelayTextFieldPropertyChange(evt);
            }
        });

        // GroupLayout positions the widgets on this panel itself; each component must appear in
        // both the horizontal and the vertical group.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, the three power-management checkboxes stack on the left. Above them sits a
        // row made of the wake checkboxes column, a fixed 35-pixel gap, the delay labels column,
        // an 18-pixel gap, and the delay fields fixed at 32 pixels wide. The trailing container
        // gap can grow up to Short.MAX_VALUE to absorb extra width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(disableSleepCheckBox)
                    .addComponent(tmtpKeepAliveCheckBox)
                    .addComponent(clamp15keepAliveCheckBox)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(canWakeCheckBox)
                            .addComponent(cl15WakeCheckBox))
                        .addGap(35, 35, 35)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(standbyDelayLabel)
                            .addComponent(shutdownStartDelayLabel))
                        .addGap(18, 18, 18)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(shutdownStartDelayTextField, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
                            .addComponent(standbyDelayTextField, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Vertically, after an 18-pixel top gap, the CL15 wake checkbox sits on the same baseline
        // as the standby label and field. The CAN wake checkbox and the shutdown label follow on
        // the next row. The three remaining checkboxes come after unrelated-size gaps, with at
        // least 23 pixels below the last one.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(cl15WakeCheckBox)
                    .addComponent(standbyDelayLabel)
                    .addComponent(standbyDelayTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(shutdownStartDelayTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(canWakeCheckBox)
                        .addComponent(shutdownStartDelayLabel)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(clamp15keepAliveCheckBox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(tmtpKeepAliveCheckBox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(disableSleepCheckBox)
                .addContainerGap(23, Short.MAX_VALUE))
        );
    }// </editor-fold>                        

    /**
     * Writes the checkbox state into the first wake-up element. This duplicates the binding's
     * write, so both paths set the same value.
     */
    private void cl15WakeCheckBoxPropertyChange(PropertyChangeEvent evt) {
        if (powerBackupConfiguration != null) {
            powerBackupConfiguration.getWakeUpConfiguration().get(0).setCl15Wake(cl15WakeCheckBox.isSelected());
        }
    }

    /**
     * Writes the clamp 15 keep-alive flag to the first power-management element; the event itself
     * is unused.
     */
    private void clamp15keepAliveCheckBoxPropertyChange(PropertyChangeEvent evt) {
        if (powerBackupConfiguration != null) {
            powerBackupConfiguration.getPowerManagementConfiguration().get(0).setClamp15keepAlive(clamp15keepAliveCheckBox.isSelected());
        }
    }

    /**
     * Mirrors canWakeCheckBox into the first wake-up element, the same object the CL15 handler
     * writes.
     */
    private void canWakeCheckBoxPropertyChange(PropertyChangeEvent evt) {
        if (powerBackupConfiguration != null) {
            powerBackupConfiguration.getWakeUpConfiguration().get(0).setCanWake(canWakeCheckBox.isSelected());
        }
    }

    /**
     * Copies the TMTP keep-alive state into the first power-management element.
     */
    private void tmtpKeepAliveCheckBoxPropertyChange(PropertyChangeEvent evt) {
        if (powerBackupConfiguration != null) {
            powerBackupConfiguration.getPowerManagementConfiguration().get(0).setTmtpKeepAlive(tmtpKeepAliveCheckBox.isSelected());
        }
    }

    /**
     * Copies the disable-sleep state into the first power-management element.
     */
    private void disableSleepCheckBoxPropertyChange(PropertyChangeEvent evt) {
        if (powerBackupConfiguration != null) {
            powerBackupConfiguration.getPowerManagementConfiguration().get(0).setDisableSleep(disableSleepCheckBox.isSelected());
        }
    }

    /**
     * Runs on every property change of the field, including ones during construction and layout;
     * empty or non-numeric text such as "" or "5s" is skipped and the model keeps its value.
     */
    private void standbyDelayTextFieldPropertyChange(PropertyChangeEvent evt) {
        // Without a model there is nothing to update, so the text is not parsed at all.
        if (powerBackupConfiguration != null) {
            try {
                // Integer.parseInt accepts a leading minus sign, so "-5" is stored as -5.
                // Surrounding spaces such as " 30 " fail and are skipped, and so does a value
                // beyond int range such as "3000000000".
                powerBackupConfiguration.getPowerManagementConfiguration().get(0).setStandbyDelay(Integer.parseInt(standbyDelayTextField.getText()));
            } catch (NumberFormatException nfe) {
                // No integer, skip it
            }
        }
    }

    /**
     * Same parsing rule as the standby delay: only a plain integer within int range, for example
     * "120", is taken.
     */
    private void shutdownStartDelayTextFieldPropertyChange(PropertyChangeEvent evt) {
        // Guard matches the standby handler; a null model leaves the field's text as the only
        // record of the input.
        if (powerBackupConfiguration != null) {
            try {
                // A successful parse writes to the first power-backup element, not the
                // power-management element. For example, "120" stores 120 and "1.5" is skipped.
                powerBackupConfiguration.getPowerBackupConfig().get(0).setShutdownStartDelay(Integer.parseInt(shutdownStartDelayTextField.getText()));
            } catch (NumberFormatException nfe) {
                // No integer, skip it
            }
        }
    }

}
