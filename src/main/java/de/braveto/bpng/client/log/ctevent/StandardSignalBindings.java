package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.app.binding.BigIntegerToHexConverter;
import de.braveto.bpng.client.app.binding.ObservableListAdapter;
import de.braveto.bpng.client.app.util.pair.Pair;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.Channel;
import de.braveto.bpng.client.dbsignal.DBSignal;
import de.braveto.bpng.client.dbsignal.Frame;
import de.braveto.bpng.client.dbsignal.PositionField;
import de.braveto.bpng.client.dbsignal.StandardDBSignal;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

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
 * The purpose of this class is to encapsulate and manage different UI-to-model
 * Bindings to a class 
 * @param <T> the position field class
 */
public abstract class StandardSignalBindings<T extends PositionField> {
	/** Bindings for a certain gui */
    protected final BindingGroup group = new BindingGroup();
    /** UI service used to select nodes */
    protected final ConfigurationUIService uiService;
    /** Group of the position specific bindings */
    protected final BindingGroup flexibleBindingGroup;
    /** Pairs that bind a position and a binding to this position */
    protected final Set<BindingPair> bindingSet;
    /** JTextField for the start bit */
	private final JTextField startBitField;

    /**
     * This class is pair of T and a Binding.
     */
    protected class BindingPair extends Pair<T, Binding> {
        /**
         * Constructor.
         * @param position the position
         * @param binding the binding
         */
        public BindingPair(T position, Binding binding) {
            super(position, binding);
        }

        /**
         * Gets the position.
         * @return the position
         */
        protected T getPosition() {
            return getL();
        }

        /**
         * Gets the binding.
         * @return the binding
         */
        protected Binding getBinding() {
            return getR();
        }
    }

    /**
     * Constructor.
     * @param uiService service
     * @param startBitField the start bit field
     */
    protected StandardSignalBindings(ConfigurationUIService uiService, JTextField startBitField) {
        this.uiService = uiService;
        this.bindingSet = new HashSet<>();
        this.flexibleBindingGroup = new BindingGroup();
		this.startBitField = startBitField;
	}

    /**
     * Binds the message name of the frame to the UI.
     * @param frame the frame to display
     * @param textField the UI where to display the name of the frame
     */
    public final void addFrameNameBinding(Frame frame, JTextField textField) {
        group.addBinding(
            Bindings.createAutoBinding(
                AutoBinding.UpdateStrategy.READ_WRITE,
                frame, BeanProperty.create("message"),
                textField, BeanProperty.create("text")));
    }

    /**
     * Adds the given channels as bindable channels to a JComboBox.
     * @param messageOnChannel the channel
     * @param channelBox the JComboBox
     * @param canChannels the channels
     */
    public void addChannelBinding(ChannelProvider messageOnChannel, JComboBox channelBox, List<? extends Channel> canChannels) {
        // The combo box items come from the channel list in READ mode; its selected item is then
        // bound READ_WRITE to the provider's channel.
        group.addBinding(
            SwingBindings.createJComboBoxBinding(
                AutoBinding.UpdateStrategy.READ,
                    canChannels,
                    channelBox));

        
        group.addBinding(
            Bindings.createAutoBinding(
                AutoBinding.UpdateStrategy.READ_WRITE,
                messageOnChannel,
                BeanProperty.create("channel"),
                channelBox,
                BeanProperty.create("selectedItem")));
    }
    
    /**
     * Shows the goto channel button only if a channel is set and lets it
     * select the channel.
     * @param receiveCanEvent the event
     * @param gotoChannelButton the button
     * @param uiService the service
     */
    public void addGotoChannelBinding(final ChannelProvider receiveCanEvent, JButton gotoChannelButton, final ConfigurationUIService uiService) {
        AutoBinding<ChannelProvider, Object, JButton, Boolean> visibleBinding = Bindings.createAutoBinding(
                AutoBinding.UpdateStrategy.READ,
                receiveCanEvent,
                BeanProperty.create("channel"),
                gotoChannelButton,
                BeanProperty.create("visible"));
        
        // A null source value hides the button, and the converter does the same for a non-null
        // channel mapping to true, so the button is only visible when a channel is set.
        visibleBinding.setSourceNullValue(Boolean.FALSE);
        
        visibleBinding.setConverter(new Converter<Object, Boolean>() {
            @Override
            public Boolean convertForward(Object channel) {
                return channel != null;
            }

            @Override
            public Object convertReverse(Boolean t) {
                // The binding is READ only, so reverse conversion should never be requested.
                throw new UnsupportedOperationException("Reverse conversion not supported");
            }
        });
        
        group.addBinding(visibleBinding);

        gotoChannelButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent ae) {
                // Reads the channel when clicked, not when bound, so the latest channel is always
                // selected.
                uiService.selectNodeByLookupContent(receiveCanEvent.getChannel());
            }

        });   
    }

    /**
     * Adds the byte order to the given panel.
     * @param dbSignal the signal
     * @param signalPanel the panel
     */
    public void addByteOrderBinding(DBSignal dbSignal, ByteOrderPanel signalPanel) {
		// byte order comboBox
        Binding binding = Bindings.createAutoBinding(
            AutoBinding.UpdateStrategy.READ_WRITE,
            dbSignal,
            BeanProperty.create("byteOrderLE"),
            signalPanel.getByteOrderComboBox(),
            BeanProperty.create("selectedItem"));
        
        binding.setConverter(new Converter<Boolean, String>() {
            @Override
            public String convertForward(Boolean s) {
                // A null byte order is shown as big endian, because only TRUE maps to little
                // endian.
                if (Boolean.TRUE.equals(s)) {
                    return "Little Endian";
                }
                else {
                    return "Big Endian";
                }
            }
            
            @Override
            public Boolean convertReverse(String t) {
                // Any text other than the exact "Little Endian" string, including null, is written
                // back as big endian (false).
                if ("Little Endian".equals(t)) {
                    return true;
                }
                else {
                    return false;
                }
            }

        });
        
        group.addBinding(binding);
        
        //little endian info
        group.addBinding(
            Bindings.createAutoBinding(
                AutoBinding.UpdateStrategy.READ,
                dbSignal,
                BeanProperty.create("byteOrderLE"),
                signalPanel.getLittleEndianNote(),
                BeanProperty.create("visible")
            )
        );
        
		// description of start bit label
        Binding startBitDescBinding = Bindings.createAutoBinding(
            AutoBinding.UpdateStrategy.READ,
            dbSignal,
            BeanProperty.create("byteOrderLE"),
            signalPanel.getStartBitDesc(),
            BeanProperty.create("text")
        );
        startBitDescBinding.setConverter(new Converter<Boolean, String>() {
            @Override
            public String convertForward(Boolean source) {
                if (Boolean.TRUE.equals(source)) {
                    return NbBundle.getMessage(StandardSignalBindings.class, "StandardSignalBindings.startBitDesc.lsb");
                }
                else {
                    return NbBundle.getMessage(StandardSignalBindings.class, "StandardSignalBindings.startBitDesc.msb");
                }
            }

            @Override
            public Boolean convertReverse(String target) {
                throw new UnsupportedOperationException("Reverse conversion not supported");
            }
        });
        
        group.addBinding(startBitDescBinding);
    }
    
    /**
     * Adds the start byte to the label.
     * @param dbSignal the signal
     * @param label the label
     */
    public void addStartByteBinding(final StandardDBSignal dbSignal, final JLabel label) {
        // The label shows the first bit of the start byte, e.g. start byte 3 gives "Bit 24".
        label.setText("Bit "+
                    dbSignal.getStartByte() * 8);

        dbSignal.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent pce) {
                // Only a start bit change can move the start byte, so other property events are
                // ignored.
                if ("startBit".equals(pce.getPropertyName())) {
                    label.setText("Bit "+
                        dbSignal.getStartByte() * 8);
                }
            }
        });
    }
    
    /**
     * Adds the end byte to the label.
     * @param dbSignal the signal
     * @param label the label
     */
    public void addEndByteBinding(final StandardDBSignal dbSignal, final JLabel label) {
        // The label shows the last bit of the end byte, e.g. end byte 4 gives 4 * 8 + 7 = "Bit
        // 39".
        label.setText("Bit "+
                    (dbSignal.getEndByte() * 8+7));

        dbSignal.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent pce) {
                // The end byte depends on byte order, start bit and length, so any of the three
                // refreshes the label.
                if ("byteOrderLE".equals(pce.getPropertyName()) || 
                        "startBit".equals(pce.getPropertyName()) ||
                        "length".equals(pce.getPropertyName())) {

                    label.setText("Bit "+
                        (dbSignal.getEndByte() * 8 + 7));
                }
            }
        });
    }

    /**
     * Binds the start bit of the given position to the start bit field.
     * @param position the position containing the start bit
     */
    public void addStartBitBinding(T position) {
        // The start bit binding sits in the flexible group, not in the main group, so it can be
        // swapped when the position list changes while the main group stays bound.
        Binding binding = Bindings.createAutoBinding(
            AutoBinding.UpdateStrategy.READ_WRITE,
            position,
            BeanProperty.create("startBit"),
            startBitField,
            BeanProperty.create("text"));
        binding.setConverter(new BitSwitchConverter());
        // The pair is recorded so removeBindingsForPosition can later pull this exact binding back
        // out of the flexible group.
        bindingSet.add(new BindingPair(position, binding));
        flexibleBindingGroup.addBinding(binding);
    }

    /**
     * Adds the bit length to the given field.
     * @param dbSignal the signal
     * @param dataLengthField the field
     */
    public void addBitLengthBinding(StandardDBSignal dbSignal, JTextField dataLengthField) {
        Binding binding = Bindings.createAutoBinding(
            AutoBinding.UpdateStrategy.READ_WRITE,
            dbSignal,
            BeanProperty.create("length"),
            dataLengthField,
            BeanProperty.create("text"));

        group.addBinding(binding);
    }

    /**
     * Shows the display message string of the signal and updates it
     * whenever length, start bit, value or byte order change.
     * @param dbSignal the signal to observe
     * @param binaryMessageField the UI to display the binary message
     */
    public void addBinaryMessageBinding(final StandardDBSignal dbSignal, final JTextPane binaryMessageField) {
        // Sets the text once up front, because the listener only fires on later changes.
        binaryMessageField.setText(dbSignal.getDisplayMessageString());

        dbSignal.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                if ("length".equals(evt.getPropertyName()) ||
                        "startBit".equals(evt.getPropertyName()) ||
                        "value".equals(evt.getPropertyName()) ||
                        "byteOrderLE".equals(evt.getPropertyName())) {
                    binaryMessageField.setText(dbSignal.getDisplayMessageString());
                }
            }
        });
    }

    /**
     * Adds the value of the signal to the UI.
     * @param standardDBSignal the signal
     * @param dataValueField the UI field to display this value in
     */
    public void addValueBinding(StandardDBSignal standardDBSignal, JTextField dataValueField) {
        Binding binding = Bindings.createAutoBinding(
            AutoBinding.UpdateStrategy.READ_WRITE,
            standardDBSignal,
            BeanProperty.create("value"),
            dataValueField,
            BeanProperty.create("text"));

        binding.setConverter(new BigIntegerToHexConverter());

        group.addBinding(binding);
    }

    /**
     * Commits all added bindings.
     */
    public void bind() {
        // The main group is bound before the flexible group; bindings added afterwards through add
        // methods are not active until bind is called again.
        group.bind();
        flexibleBindingGroup.bind();
    }

    /**
     * Adds position specific bindings, which are not covered by
     * the main standard bindings.
     * @param position the position of interest
     */
    protected abstract void addBindingsForPositionImpl(T position);

    /**
     * Observes the position list of the given signal and rebuilds the
     * position bindings for its first position when an element is added.
     * 
     * @param dBSignal the signal that should be observed
     */
    public void addPositionObserver(final StandardDBSignal<T> dBSignal) {
        dBSignal.addPositionListObserver(new ObservableListAdapter() {
            @Override
            protected void elementAdded(Object addedElement) {
                // The first position field is read twice, once to tear down and once to rebuild;
                // this assumes no other list change happens in between.
                removeBindingsForPosition(dBSignal.getFirstPositionField());
                addBindingsForPosition(dBSignal.getFirstPositionField());
            }
            
            @Override
            protected void elementRemoved(Object removedElement) {
            }
        });
    }

    /**
     * Adds the position specific bindings to the list of current positions.
     * @param position the position of interest
     */
    private void addBindingsForPosition(T position) {
		// The flexible group is unbound while bindings are added, so the new start bit binding and
		// the subclass bindings all become active together at the closing bind.
		flexibleBindingGroup.unbind();

		addStartBitBinding(position);

		addBindingsForPositionImpl(position);
		
        flexibleBindingGroup.bind();
    }

	/**
     * Gets the Bindings associated with the given position.
     * @param position the position of interest
     * @return the bindings of the position
     */
    private Set<BindingPair> getBindingsForPosition(T position) {
        // Collects the pairs whose position equals the given one; a null position in a pair would
        // throw here.
        Set<BindingPair> retVal = new HashSet<>();
        
        for(BindingPair pair : bindingSet) {
            if (pair.getPosition().equals(position)) {
                retVal.add(pair);
            }
        }
        return retVal;
    }

	/**
     * Removes all position specific bindings, regardless of the given position.
     * @param position the position of interest
     */
    protected void removeBindingsForPosition(T position) {
        // Unbinds first so the removed bindings are released from their source and target before
        // they leave the group; the rebind afterwards keeps bindings added outside bindingSet
        // live.
        flexibleBindingGroup.unbind();
        for(BindingPair pair : bindingSet) {
            flexibleBindingGroup.removeBinding(pair.getBinding());
        }
    
        // Clears every position binding, whatever position was passed, so only the bindings built
        // by the next addBindingsForPosition call stay in the flexible group.
        bindingSet.removeAll(bindingSet);
        
        flexibleBindingGroup.bind();
    }
}
