/*
 * Connects the Swing widgets of a CAN transport panel to an AbstractCANTransport. The label, the
 * button visibility and the ID and baud rate text fields use Beans Binding AutoBindings, collected
 * in one BindingGroup. These only take effect when bind() is called, so their add methods must run
 * before it. The radio buttons and the channel combo box are wired by hand: their initial state is
 * set at once, an action listener writes user choices into the transport, and a property change
 * listener mirrors model changes back into the widget.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.transport.can;

import de.braveto.bpng.client.app.binding.LongToHexConverter;
import de.braveto.bpng.client.ccpxcp.model.configuration.AbstractCANTransport;
import de.braveto.bpng.client.ccpxcp.model.configuration.CANChannelContainer;
import de.braveto.bpng.client.ccpxcp.view.panels.common.TransportVersionConverter;
import de.braveto.bpng.client.config.model.globals.CanType;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.Converter;

class CANTransportBindings {

    /**
     * Holds only the AutoBindings; the hand-made listeners never join it and are active as soon as
     * their add method returns.
     */
    private final BindingGroup group = new BindingGroup();

    void addGotoChannelBinding(final AbstractCANTransport transport, final CANChannelContainer canChannels,
                               final JButton gotoChannelButton, final ConfigurationUIService uiService) {
        // One-way from the transport's channel to the button's visibility: the button shows only
        // while a channel is set.
        AutoBinding<AbstractCANTransport, Object, JButton, Boolean> visibleBinding = Bindings.createAutoBinding(
                AutoBinding.UpdateStrategy.READ,
                transport,
                BeanProperty.<AbstractCANTransport, Object>create("channel"),
                gotoChannelButton, BeanProperty.<JButton, Boolean>create("visible"));
        // A null channel maps to FALSE both here and in the converter, so the button is hidden
        // either way.
        visibleBinding.setSourceNullValue(Boolean.FALSE);
        visibleBinding.setConverter(new Converter<Object, Boolean>() {
            @Override
            public Boolean convertForward(Object o) {
                if (o == null) {
                    return Boolean.FALSE;
                } else {
                    return Boolean.TRUE;
                }
            }

            @Override
            public Object convertReverse(Boolean t) {
                // The binding is READ only, so the reverse direction is never asked for.
                throw new UnsupportedOperationException("Reverse conversion not supported");
            }
        });
        group.addBinding(visibleBinding);

        gotoChannelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                // The channel is read at click time, so the selected node follows the transport's
                // current channel, not the one it had when the binding was made.
                uiService.selectNodeByLookupContent(canChannels.findCANChannelByID(transport.getChannel()));
            }
        });
    }

    void addTransportVersionBinding(final AbstractCANTransport transport, final JLabel transportVersionLabel) {
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ,
                transport,
                BeanProperty.<AbstractCANTransport, String>create("transportVersion"),
                transportVersionLabel,
                BeanProperty.<JLabel, String>create("text")
        );
        // The binding is READ only, so the converted transportVersion flows into the label and
        // never back.
        binding.setConverter(new TransportVersionConverter());
        group.addBinding(binding);
    }

    void addSlaveFrameExtendedBinding(final AbstractCANTransport transport, final JRadioButton slaveExtended) {
        // The initial state comes from the model before any listener is attached, so nothing is
        // written back; a null slave type leaves the button unselected.
        slaveExtended.setSelected(transport.getIdSlaveType() == CanType.EXTENDED);
        slaveExtended.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                // Only user clicks reach this, since setSelected calls made by the property
                // listener do not fire action events.
                transport.setIdSlaveType(CanType.EXTENDED);
            }
        });
        transport.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent pce) {//TODO check if current state == new state ??
                if ("idSlaveType".equals(pce.getPropertyName())) {
                    // Each slave type button registers such a listener, so setting the type to
                    // EXTENDED also deselects the STANDARD button.
                    slaveExtended.setSelected(CanType.EXTENDED.equals(pce.getNewValue()));
                }
            }
        });
    }

    void addSlaveFrameStandardBinding(final AbstractCANTransport transport, final JRadioButton slaveDefault) {
        // Same pattern as the extended button; a null type leaves this button unselected too.
        slaveDefault.setSelected(CanType.STANDARD.equals(transport.getIdSlaveType()));
        slaveDefault.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                transport.setIdSlaveType(CanType.STANDARD);
            }
        });
        transport.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent pce) {
                if ("idSlaveType".equals(pce.getPropertyName())) {
                    slaveDefault.setSelected(CanType.STANDARD.equals(pce.getNewValue()));
                }
            }
        });
    }

    void addSlaveIDFieldBinding(final AbstractCANTransport transport, final JTextField slaveIDField) {
        // Two-way: text typed into the field goes through LongToHexConverter into idSlave, and
        // model changes update the field.
        Binding idSlave = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                transport,
                BeanProperty.<AbstractCANTransport, String>create("idSlave"),
                slaveIDField,
                BeanProperty.<JTextField, String>create("text")
        );
        idSlave.setConverter(new LongToHexConverter());
        group.addBinding(idSlave);
    }

    void addChannelBinding(final AbstractCANTransport transport, final JComboBox channelBox) {
        // The combo index is taken as the channel number, so channel 2 selects the third entry. A
        // number below -1, or not less than the item count, makes JComboBox throw
        // IllegalArgumentException. This runs before the action listener exists, so it is not
        // written back.
        channelBox.setSelectedIndex(transport.getChannel());
        transport.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent pce) {
                if ("channel".equals(pce.getPropertyName())) {
                    // Selecting here fires the combo's action event, so setChannel is called again
                    // with the value just received.
                    channelBox.setSelectedIndex(transport.getChannel());
                }
            }
        });

        channelBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                // With nothing selected the index, and so the channel, is -1.
                transport.setChannel(channelBox.getSelectedIndex());
            }
        });
    }

    void addMasterIDFieldBinding(final AbstractCANTransport transport, final JTextField masterIDField) {

        // Two-way like the slave ID field, converting between idMaster and the field text.
        Binding idMaster = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                transport,
                BeanProperty.<AbstractCANTransport, String>create("idMaster"),
                masterIDField,
                BeanProperty.<JTextField, String>create("text")
        );

        idMaster.setConverter(new LongToHexConverter());

        group.addBinding(idMaster);
    }

    void addMasterFrameExtendedBinding(final AbstractCANTransport transport, final JRadioButton extendedButton) {
        // A null master type leaves this button unselected; the standard button below compares
        // with == but also stays unselected for a null type.
        extendedButton.setSelected(CanType.EXTENDED.equals(transport.getIdMasterType()));
        extendedButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                transport.setIdMasterType(CanType.EXTENDED);
            }
        });

        transport.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent pce) {
                if ("idMasterType".equals(pce.getPropertyName())) {
                    extendedButton.setSelected(CanType.EXTENDED.equals(pce.getNewValue()));
                }
            }
        });
    }

    void addMasterFrameStandardBinding(final AbstractCANTransport transport, final JRadioButton standardButton) {
        standardButton.setSelected(transport.getIdMasterType() == CanType.STANDARD);
        standardButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                transport.setIdMasterType(CanType.STANDARD);
            }
        });
        transport.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent pce) {
                if ("idMasterType".equals(pce.getPropertyName())) {
                    standardButton.setSelected(CanType.STANDARD.equals(pce.getNewValue()));
                }
            }
        });
    }

    void addBaudrateFieldBinding(final AbstractCANTransport transport, final JTextField baudrateField) {
        // READ only: the field shows the a2lBaudrate property, but edits are never written to the
        // transport.
        Binding baudBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ,
                transport,
                BeanProperty.<AbstractCANTransport, String>create("a2lBaudrate"),
                baudrateField,
                BeanProperty.<JTextField, String>create("text")
        );
        group.addBinding(baudBinding);
    }

    void bind() {
        // Activates the AutoBindings added so far, which first copies each transport property into
        // its widget.
        group.bind();
    }
}
