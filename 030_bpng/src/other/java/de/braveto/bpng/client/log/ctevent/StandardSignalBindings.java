package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.app.binding.BigIntegerToHexConverter;
import de.braveto.bpng.client.app.util.DBSignal;
import de.braveto.bpng.client.app.util.StandardDBSignal;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.model.Channel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.JTextPane;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.Converter;
import org.jdesktop.swingbinding.SwingBindings;
import org.openide.util.NbBundle;

/**
 * Bindings for Signals.
 */
public class StandardSignalBindings {

    /**
     * All bindings collect in this group and take effect only when bind() is called.
     */
    protected final BindingGroup group = new BindingGroup();
    protected final ConfigurationUIService uiService;

    /**
     *
     * @param uiService Service for UI.
     */
    public StandardSignalBindings(ConfigurationUIService uiService) {
        this.uiService = uiService;
    }

    /**
     * Add channel bindings to the dbSignal. The JComboBox is filled with the
     * channels and the channel is bound to the selected item of the combo box.
     *
     * @param messageOnChannel dbSignal to be used for databinding.
     * @param channelBox JComboBox for display.
     * @param canChannels possible channels.
     */
    public void addChannelBinding(ChannelProvider messageOnChannel, JComboBox channelBox, List<? extends Channel> canChannels) {
        // The combo box list is read-only from canChannels, while the selected item is two-way
        // bound to the provider's "channel" property.
        group.addBinding(SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ, canChannels, channelBox));
        group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                messageOnChannel, BeanProperty.create("channel"), channelBox, BeanProperty.create("selectedItem")));
    }

    /**
     * Add goto Signal bindings to the dbSignal. The button calls the
     * configuration manager to select the corresponding channel.
     *
     * @param receiveCanEvent dbSignal to be used for databinding.
     * @param gotoChannelButton  button which is clicked to highlight channel in
     * configuration manager.
     * @param uiService Service for UI.
     */
    public void addGotoChannelBinding(final ChannelProvider receiveCanEvent, JButton gotoChannelButton, final ConfigurationUIService uiService) {

        // The button is shown only while a channel is set; a null source also maps to hidden.
        AutoBinding<ChannelProvider, Object, JButton, Boolean> visibleBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ,
                receiveCanEvent, BeanProperty.<ChannelProvider, Object>create("channel"), gotoChannelButton, BeanProperty.<JButton, Boolean>create("visible"));
        visibleBinding.setSourceNullValue(false);
        visibleBinding.setConverter(new Converter<Object, Boolean>() {

            @Override
            public Boolean convertForward(Object channel) {
                return channel != null;
            }

            @Override
            public Object convertReverse(Boolean visible) {
                // READ-only binding, so reverse conversion is never requested.
                throw new UnsupportedOperationException("Reverse conversion not supported");
            }

        });
        group.addBinding(visibleBinding);

        // The listener is attached directly rather than through the group, so it is active
        // immediately and bind() does not affect it.
        gotoChannelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                uiService.selectNodeByLookupContent(receiveCanEvent.getChannel());
            }
        });
    }

    /**
     * Add the byte order binding.
     *
     * @param dbSignal to be used for databinding.
     * @param signalPanel panel holding the byte order controls.
     */
    public void addByteOrderBinding(final DBSignal dbSignal, final ByteOrderPanel signalPanel) {
        // The combo box items must match these exact strings; any other selected text converts
        // back to big endian.
        Binding b = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, dbSignal, BeanProperty.create("byteOrderLE"),
                signalPanel.getByteOrderComboBox(), BeanProperty.create("selectedItem"));

        b.setConverter(new Converter<Boolean, String>() {
            @Override
            public String convertForward(Boolean s) {
                // Null is shown as Big Endian, the same as false.
                if (Boolean.TRUE.equals(s)) {
                    return "Little Endian";
                } else {
                    return "Big Endian";
                }
            }

            @Override
            public Boolean convertReverse(String t) {
                if ("Little Endian".equals(t)) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        group.addBinding(b);
        //if the binding switches to Little Endian, the notice about start bit is shown
        group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, dbSignal, BeanProperty.create("byteOrderLE"),
                signalPanel.getLittleEndianNote(), BeanProperty.create("visible")));
        //start bit description text
        final Binding startBitDescBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, dbSignal, BeanProperty.create("byteOrderLE"),
                signalPanel.getStartBitDesc(), BeanProperty.create("text"));
        // Start-bit help text follows byte order: the lsb message for little endian, the msb
        // message otherwise.
        startBitDescBinding.setConverter(new Converter<Boolean, String>() {
            @Override
            public String convertForward(Boolean source) {
                if (Boolean.TRUE.equals(source)) {
                    return NbBundle.getMessage(StandardSignalBindings.class, "StandardSignalBindings.startBitDesc.lsb");
                } else {
                    return NbBundle.getMessage(StandardSignalBindings.class, "StandardSignalBindings.startBitDesc.msb");
                }
            }

            @Override
            public Boolean convertReverse(String t) {
                throw new UnsupportedOperationException("Reverse conversion not supported");
            }
        });
        group.addBinding(startBitDescBinding);
    }

    /**
     * Lets a label display the startByte.
     *
     * @param dbSignal to be used for databinding.
     * @param label Label for display.
     */
    public void addStartByteBinding(final StandardDBSignal dbSignal, final JLabel label) {
        // Shows the first bit of the start byte. Example: start byte 2 gives "Bit 16". Set once
        // now, then refreshed only on startBit changes, not byte order or length.
        label.setText("Bit " + dbSignal.getStartByte() * 8);
        dbSignal.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent pce) {
                if ("startBit".equals(pce.getPropertyName())) {
                    label.setText("Bit " + dbSignal.getStartByte() * 8);
                }
            }
        });
    }

    /**
     * Lets a label display the endByte.
     *
     * @param dbSignal to be used for databinding.
     * @param label Label for display.
     */
    public void addEndByteBinding(final StandardDBSignal dbSignal, final JLabel label) {
        // Shows the last bit of the end byte. Example: end byte 3 gives "Bit 31". Refreshed
        // whenever byte order, start bit or length changes, since any of them can move the end
        // byte.
        label.setText("Bit " + (dbSignal.getEndByte() * 8 + 7));
        dbSignal.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent pce) {
                if ("byteOrderLE".equals(pce.getPropertyName()) || "startBit".equals(pce.getPropertyName()) || "length".equals(pce.getPropertyName())) {
                    label.setText("Bit " + (dbSignal.getEndByte() * 8 + 7));
                }
            }
        });
    }

    /**
     * Adds binding for the start Bit.
     *
     * @param dbSignal to be used for databinding.
     * @param startBitField Starting bit displayed in the text field.
     */
    public void addStartBitBinding(DBSignal dbSignal, JTextField startBitField) {
        Binding b = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, dbSignal, BeanProperty.create("startBit"),
                startBitField, BeanProperty.create("text"));

        // The start bit text goes through BitSwitchConverter in both directions rather than being
        // shown as-is.
        b.setConverter(new BitSwitchConverter());
        group.addBinding(b);
    }

    /**
     * Adds the binding for the bit length in the text field.
     *
     * @param dbSignal to be used for databinding.
     * @param dataLengthField Length of the data in bits.
     */
    public void addBitLengthBinding(StandardDBSignal dbSignal, final JTextField dataLengthField) {
        // No converter here, so the text is converted directly to and from the length property.
        Binding b = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, dbSignal, BeanProperty.create("length"),
                dataLengthField, BeanProperty.create("text"));

        group.addBinding(b);
    }

    /**
     * Adds the binary binding.
     *
     * @param dbSignal to be used for databinding.
     * @param binaryMessageField Text Field which displays the value in binary.
     */
    public void addBinaryMessageBinding(final StandardDBSignal dbSignal, final JTextPane binaryMessageField) {
        //initial update is done manually
        binaryMessageField.setText(dbSignal.getDisplayMessageString());
        // Not a group binding: the listener is active at once and stays registered on dbSignal;
        // the pane must refresh on any of the four properties that shape the message.
        dbSignal.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                if ("length".equals(evt.getPropertyName())
                        || "startBit".equals(evt.getPropertyName())
                        || "value".equals(evt.getPropertyName())
                        || "byteOrderLE".equals(evt.getPropertyName())) {
                    binaryMessageField.setText(dbSignal.getDisplayMessageString());
                }
            }
        });
    }

    /**
     * Adds the value binding for the text field.
     *
     * @param standardDBSignal to be used for databinding.
     * @param dataValueField Value of the data saved in the text field.
     */
    public void addValueBinding(StandardDBSignal standardDBSignal, JTextField dataValueField) {
        Binding b = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, standardDBSignal, BeanProperty.create("value"),
                dataValueField, BeanProperty.create("text"));

        // Value is edited as hex text through BigIntegerToHexConverter.
        b.setConverter(new BigIntegerToHexConverter());
        group.addBinding(b);
    }

    /**
     * Binds the properties.
     */
    public void bind() {
        group.bind();
    }

}
