/*
 * Collects Beans Binding auto-bindings between a DeviceConfig's bean properties and the Swing
 * controls that edit or show them, all in one BindingGroup. Each add method only creates a binding
 * and adds it to the group; nothing is synced until bind() binds the whole group, so callers add
 * every binding first and call bind() last. READ_WRITE bindings carry edits both ways, while READ
 * bindings only push model values into the control. The reconnect-attempts method adds three
 * bindings at once, and the protocol-version binding goes through ProtocolVersionConverter to turn
 * the enum into label text.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.configuration;

import de.braveto.bpng.client.ccpxcp.model.configuration.DeviceConfig;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;

class DeviceBindings {

    /**
     * Holds every binding added here so they can be bound together; protected so package code that
     * extends this class can add more to the same group.
     */
    protected final BindingGroup group;

    public DeviceBindings() {
        group = new BindingGroup();
    }

    /**
     * Keeps the device's name and the text field's text in step both ways, so typing in the field
     * writes straight into the DeviceConfig.
     */
    public void addNameBinding(DeviceConfig device, JTextField ecuName) {
        group.addBinding(
                Bindings.createAutoBinding(
                AutoBinding.UpdateStrategy.READ_WRITE,
                device,
                BeanProperty.create("name"),
                ecuName,
                BeanProperty.create("text")));
    }

    /**
     * The combo box's selectedItem is written back as the device byte order, so the items in the
     * box must be values that ecuByteOrder accepts.
     */
    public void addByteOrderBinding(DeviceConfig device, final JComboBox byteOrder) {
        group.addBinding(
                Bindings.createAutoBinding(
                AutoBinding.UpdateStrategy.READ_WRITE,
                device,
                BeanProperty.create("ecuByteOrder"),
                byteOrder,
                BeanProperty.create("selectedItem")));
    }

    /**
     * Binds the slave receive timeout to plain text, so any conversion between the text and the
     * property's type is left to the binding library.
     */
    public void addTimeoutBinding(DeviceConfig device, final JTextField timeout) {
        group.addBinding(
                Bindings.createAutoBinding(
                AutoBinding.UpdateStrategy.READ_WRITE,
                device,
                BeanProperty.create("rxSlaveTimeout"),
                timeout,
                BeanProperty.create("text")));
    }

    /**
     * Two-way binding of the maximum bus load to a text field, built the same way as the timeout
     * binding.
     */
    public void addBusloadMaxBinding(DeviceConfig device, JTextField textField) {
        group.addBinding(
                Bindings.createAutoBinding(
                AutoBinding.UpdateStrategy.READ_WRITE,
                device,
                BeanProperty.create("busloadMax"),
                textField,
                BeanProperty.create("text")));
    }

    /**
     * Ticking the box sets the device's active flag, and a change to the flag in the model updates
     * the box.
     */
    public void addActivateBinding(DeviceConfig device, JCheckBox activateBox) {
        group.addBinding(
                Bindings.createAutoBinding(
                AutoBinding.UpdateStrategy.READ_WRITE,
                device,
                BeanProperty.create("active"),
                activateBox,
                BeanProperty.create("selected")));
    }

    /**
     * The EPK comes from the device's A2L info and is only shown, so edits never flow back.
     */
    public void addEPKBinding(DeviceConfig device, JTextField epkField) {
        // The path "a2lInfo.epk" reads a nested property, so the field follows the EPK of whatever
        // A2L info the device holds.
        group.addBinding(
                Bindings.createAutoBinding(
                AutoBinding.UpdateStrategy.READ,
                device,
                BeanProperty.create("a2lInfo.epk"),
                epkField,
                BeanProperty.create("text")));
    }

    /**
     * This flag also drives the enabled state of the reconnect-attempts controls, through the READ
     * bindings in addReconnectAttemptsBinding.
     */
    public void addAutoReconnectBinding(DeviceConfig device, JCheckBox autoReconnectBox) {
        group.addBinding(
                Bindings.createAutoBinding(
                AutoBinding.UpdateStrategy.READ_WRITE,
                device,
                BeanProperty.create("autoConnectAfterTxNackError"),
                autoReconnectBox,
                BeanProperty.create("selected")));
    }

    /**
     * The number of reconnect attempts only matters while auto reconnect is on, so the field and
     * its label are enabled only then.
     */
    public void addReconnectAttemptsBinding(DeviceConfig device, JTextField attemptsField, JLabel attemptsLabel) {
        // The first binding carries the retry count both ways, as text.
        group.addBinding(
                Bindings.createAutoBinding(
                AutoBinding.UpdateStrategy.READ_WRITE,
                device,
                BeanProperty.create("autoConnectRetries"),
                attemptsField,
                BeanProperty.create("text")));
        // The field's enabled state follows the auto-reconnect flag one way only: toggling the
        // flag in the model enables or disables the field.
        group.addBinding(
                Bindings.createAutoBinding(
                AutoBinding.UpdateStrategy.READ,
                device,
                BeanProperty.create("autoConnectAfterTxNackError"),
                attemptsField,
                BeanProperty.create("enabled")));
        // The label gets the same one-way enabled binding as the field, so both look active or
        // inactive together.
        group.addBinding(
                Bindings.createAutoBinding(
                AutoBinding.UpdateStrategy.READ,
                device,
                BeanProperty.create("autoConnectAfterTxNackError"),
                attemptsLabel,
                BeanProperty.create("enabled")));
    }

    /**
     * Two-way text binding of the DAQ response timeout, built the same way as the other timeout
     * bindings.
     */
    public void addDaqTimeoutBinding(DeviceConfig device, JTextField daqTimeout) {
        group.addBinding(
                Bindings.createAutoBinding(
                AutoBinding.UpdateStrategy.READ_WRITE,
                device,
                BeanProperty.create("daqResponseTimeout"),
                daqTimeout,
                BeanProperty.create("text")));
    }

    /**
     * Binds every binding added so far in one step; call this after all the add methods.
     */
    public void bind() {
        group.bind();
    }

    /**
     * Read-only, because the label only shows the version; the converter's forward step turns the
     * ProtocolVersionType into its XML string.
     */
    void addProtocolVersionBinding(DeviceConfig deviceConfig, JLabel protocolVersion) {
        Binding createAutoBinding = Bindings.createAutoBinding(
                AutoBinding.UpdateStrategy.READ,
                deviceConfig,
                BeanProperty.create("protocolVersion"),
                protocolVersion,
                BeanProperty.create("text"));
        // Without the converter the label's text would get an enum rather than the text form
        // returned by xmlValue().
        createAutoBinding.setConverter(new ProtocolVersionConverter());
        group.addBinding(createAutoBinding);
    }
}
