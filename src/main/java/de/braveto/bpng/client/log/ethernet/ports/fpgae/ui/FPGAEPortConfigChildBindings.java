/*
 * Adds the FPGAE-specific bindings for one socket panel on top of the shared port bindings. Most
 * bindings are added to the shared binding group and take effect when the builder calls bind().
 * The PHY mode, port forwarding and revalidation hooks use plain listeners that act at once. Port
 * forwarding links the socket's checkbox to the group-wide logging mode held in the FPGAE config.
 */
package de.braveto.bpng.client.log.ethernet.ports.fpgae.ui;

import de.braveto.bpng.client.configmanager.api.PortMode;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetPortSettingGroup;
import de.braveto.bpng.client.log.ethernet.ports.common.ui.PortConfigChildPanel;
import de.braveto.bpng.client.log.ethernet.ports.common.ui.PortConfigChildPanelBaseBindings;
import de.braveto.bpng.client.log.ethernet.ports.fpgae.model.EthSocketConfig;
import de.braveto.bpng.client.log.ethernet.ports.fpgae.model.FPGAEConfig;
import de.braveto.bpng.client.log.ethernet.ports.fpgae.model.LoggingMode;
import de.braveto.bpng.client.log.global.PhyMode;

import java.awt.event.ItemEvent;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.Converter;
import org.netbeans.validation.api.ui.ValidationGroup;

public class FPGAEPortConfigChildBindings extends PortConfigChildPanelBaseBindings<EthSocketConfig, EthernetPortSettingGroup<EthSocketConfig>> {

    /**
     * Same object as the context's group, held under its concrete type for the logging-mode and
     * variant calls.
     */
    private final FPGAEConfig fpgaeConfig;

    public FPGAEPortConfigChildBindings(FGPAEPortContext context, PortConfigChildPanel panel) {
        super(context, panel);
        this.fpgaeConfig = context.getFpgaeConfig();
    }

    /**
     * Two-way link between the channel's filterMode and the panel's filterMode property; the
     * builder adds it only when the combined filter mode feature is active.
     */
    void addFilterModeBinding() {
        getBindingGroup().addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                getPortChannel(), BeanProperty.create("filterMode"),
                getPanel(), BeanProperty.create("filterMode")));
    }

    void addNameBinding() {
        addNameBinding(false);
    }

    @Override
    public void addSpyBinding() {
        super.addSpyBinding();

        // Read-only: the spy logging checkbox is enabled from the channel's portMode, and it never
        // writes back to it.
        Binding enableBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ,
                this.getPortChannel(), BeanProperty.create("portMode"),
                this.getPanel().getSpyLoggingCheckBox(), BeanProperty.create("enabled"));
        enableBinding.setConverter(new Converter<PortMode, Boolean>() {

            @Override
            public Boolean convertForward(PortMode portMode) {
                // A null mode disables the checkbox; otherwise the channel decides whether MII
                // logging can be turned off in that mode.
                return portMode != null && getPortChannel().canDisableMiiLogging(portMode);
            }

            @Override
            public PortMode convertReverse(Boolean t) {
                // A READ binding never converts back, so this path is not expected to run.
                throw new UnsupportedOperationException("Convert reverse not supported");
            }

        });
        this.getBindingGroup().addBinding(enableBinding);
    }

    /**
     * The PHY mode box lists the modes with the channel's mode selected; a newly selected mode is
     * written to the channel as its XML value.
     */
    void addPhyModeBinding() {
        getPanel().getPhyModeComboBox().setModel(new DefaultComboBoxModel(PhyMode.values()));
        // The channel stores the PHY mode as a value that PhyMode.convert maps to an enum entry;
        // this sets the initial selection.
        getPanel().getPhyModeComboBox().setSelectedItem(PhyMode.convert(getPortChannel().getPhyMode()));
        // Added after the initial selection, so setting the starting value does not write back to
        // the channel.
        getPanel().getPhyModeComboBox().addItemListener(evt -> {
            // A change fires DESELECTED for the old item and SELECTED for the new one; only the
            // new item is written.
            if (evt.getStateChange() == ItemEvent.SELECTED) {
                getPortChannel().setPhyMode(((PhyMode) evt.getItem()).xmlValue());
            }
        });
    }

    /**
     * Two-way link between the channel's switchMode and the switch mode checkbox.
     */
    void addSwitchModeBinding() {
        getBindingGroup().addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                getPortChannel(), BeanProperty.create("switchMode"),
                getPanel().getSwitchModeCheckBox(), BeanProperty.create("selected")));
    }

    /**
     * The checkbox shows forwarding as on when the current logging mode has zero spys. Clicking it
     * builds a new logging mode from all port channels, the variant and the checkbox state, and
     * stores it in the FPGAE config. A currentPortMode change then resets the checkbox from the
     * new mode's spy count.
     */
    void addPortForwardingBinding() {
        // initialize
        getPanel().getPortForwarding().setSelected(fpgaeConfig.getCurrentPortMode().getSpys() == 0);
        // update on global config changes
        fpgaeConfig.addPropertyChangeListener(evt -> {
            // Listens on the shared config, so a mode change made in another panel updates this
            // socket's checkbox as well.
            if (evt.getPropertyName().equals("currentPortMode")) {
                getPanel().getPortForwarding().setSelected(fpgaeConfig.getCurrentPortMode().getSpys() == 0);
            }
        });
        // update on interaction
        getPanel().getPortForwarding().addActionListener(e -> fpgaeConfig.setCurrentPortMode(
                LoggingMode.createForForwardingSystem(
                        getGroup().getPortChannels(),
                        fpgaeConfig.getFPGAEVariant(),
                        getPanel().getPortForwarding().isSelected()
                )
        ));
    }

    @SuppressWarnings("unchecked")
    public void addPerformValidationBindingTo(JComboBox comboBox, ValidationGroup validationGroup){
        // Validation is deferred with invokeLater so it runs after the selection change and the
        // other listeners have finished. Because both the deselect and the select events trigger
        // it, one change validates twice.
        comboBox.addItemListener(e -> SwingUtilities.invokeLater(() -> validationGroup.performValidation()));
    }
}
