/*
 * Adds FlexRay-specific links on top of StandardSignalBindings, connecting a FlexRayDBSignal and a
 * channel provider to Swing widgets. Plain bean properties such as slot ID, cycle repetition and
 * base cycle become Beans Binding auto bindings in the inherited group and take effect when the
 * caller binds that group. Frame type and the signal-chooser button are wired by hand with
 * listeners that update in both directions. The chooser opens a FlexRay database panel for the
 * current channel and copies the approved signal into the edited one.
 */
package de.braveto.bpng.client.log.ctevent.event.flexray;

import de.braveto.bpng.client.app.binding.IntToHexConverter;
import de.braveto.bpng.client.app.util.BusDBController;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.model.FlexRayChannel;
import de.braveto.bpng.client.configmanager.baseapi.DBCChecker;
import de.braveto.bpng.client.log.ctevent.ChannelProvider;
import de.braveto.bpng.client.log.ctevent.StandardSignalBindings;
import de.braveto.bpng.client.parser.common.flexray.CycleRepetition;
import de.braveto.bpng.client.parser.common.flexray.FlexRayDBChannelEntry;
import de.braveto.bpng.client.parser.common.flexray.FlexRayDBSignal;
import de.braveto.bpng.client.parser.ui.flexray.FlexRayDBPanelProvider;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.swingbinding.SwingBindings;
import org.openide.util.NbBundle;
import org.openide.windows.WindowManager;

class FlexRayMessageBindings extends StandardSignalBindings {
	
	public FlexRayMessageBindings(ConfigurationUIService uiService) {
		super(uiService);
	}	
	
	void addSlotIdBinding(final FlexRayDBSignal flexRayDBSignal, final JTextField flexRaySlotIdField) {
        // Read-write binding, so edits in the field flow back into the signal and the reverse.
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                flexRayDBSignal, BeanProperty.create("slotId"),
                flexRaySlotIdField, BeanProperty.create("text"));
        // Shows the slot ID in hex, as converted by IntToHexConverter.
        binding.setConverter(new IntToHexConverter());
        group.addBinding(binding);
	}

	void addChooseFlexRaySignalBinding(final ChannelProvider<FlexRayChannel> channelProv, final BusDBController<FlexRayDBChannelEntry> flexRayController, final FlexRayDBSignal flexRayDBSignal, final JButton chooseFlexRaySignalButton) {
				
		// The designer's tooltip is captured once so it can be restored whenever the button
		// becomes enabled again.
		final String toolTip = chooseFlexRaySignalButton.getToolTipText();		
		final String toolTipDisabled = NbBundle.getMessage(FlexRayMessageBindings.class, "FlexRayMessageBindings.chooseFlexRaySignalButton.toolTipDisabled");
		
		//initially set the button accordingly		
		boolean buttonEnabled = channelProv.getChannel() != null;
		chooseFlexRaySignalButton.setEnabled(buttonEnabled);
		chooseFlexRaySignalButton.setToolTipText(buttonEnabled ? toolTip : toolTipDisabled);
		
		//register for channel property changes
		channelProv.addPropertyChangeListener(new PropertyChangeListener() {
			
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				// Reacts only to the "channel" name that EventReceiveFlexRayMessage.setChannel
				// fires, and uses the event's new value to decide.
				if("channel".equals(evt.getPropertyName())) {
					
					//update button availability				
					boolean buttonEnabled = evt.getNewValue() != null;
					chooseFlexRaySignalButton.setEnabled(buttonEnabled);
					chooseFlexRaySignalButton.setToolTipText(buttonEnabled ? toolTip : toolTipDisabled);					
				}
			}
		});
		
		//add button handler		
        chooseFlexRaySignalButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
            	// The channel is read at click time, so a change made after binding is honoured.
            	FlexRayChannel channel = channelProv.getChannel();
            	if(channel != null) {
            		// The database entry is looked up by the channel's ID, not by its list
            		// position.
            		FlexRayDBChannelEntry dbEntry = flexRayController.getDBChannelEntry(channel.getChannelID());
            		showFlexRayDBPanel(flexRayController, dbEntry, flexRayDBSignal);
        		}
            }
        });
	}
	
	private void showFlexRayDBPanel(final BusDBController<FlexRayDBChannelEntry> flexRayController, FlexRayDBChannelEntry dbChannelEntry, final FlexRayDBSignal flexRayDBSignal) {
        // When DBCChecker reports that no database is available, nothing is shown.
        if (!DBCChecker.showDBCAvailable(flexRayController, dbChannelEntry, uiService)) {
            return;
        }

        PropertyChangeListener flexRayDBPanelChangeListener = new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                // Only the approve event is handled; any other property change from the panel is
                // ignored.
                if (evt.getPropertyName().equals("FlexRayDBPanelApproveButtonPressed")) {
                	FlexRayDBSignal sig = (FlexRayDBSignal) evt.getNewValue();
                	// The edited signal object itself is updated from the chosen one rather than
                	// replaced, so the widgets bound to it stay attached.
                	flexRayDBSignal.updateSignal(sig);
                }
            }
        };

        // The dialog is parented to the main window and receives the database entry's channel
        // index.
        FlexRayDBPanelProvider.createAndShowGUI(NbBundle.getMessage(FlexRayMessageBindings.class, "FlexRayMessageBindings.flexRayDBPanel.title"),
                NbBundle.getMessage(FlexRayMessageBindings.class, "FlexRayMessageBindings.DBPanel.approveButton.text"),
                NbBundle.getMessage(FlexRayMessageBindings.class, "FlexRayMessageBindings.DBPanel.cancelButton.text"),
                WindowManager.getDefault().getMainWindow(),
                flexRayController, flexRayDBPanelChangeListener, true, true, false, dbChannelEntry.getChannelIndex());
    }

	public void addFlexRayTypeBinding(final FlexRayDBSignal flexRayDBSignal, final JRadioButton frameStaticButton, final JRadioButton frameDynamicButton) {
        
		//initial selection
		selectButton(flexRayDBSignal.getFlexRayType(), frameStaticButton, frameDynamicButton);
		
        // Each radio button acts only on becoming SELECTED, so deselecting the other button does
        // not overwrite the type.
        frameStaticButton.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                	flexRayDBSignal.setFlexRayType(FlexRayDBSignal.FlexRayType.STATIC);
                }
            }
        });
        frameDynamicButton.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                	flexRayDBSignal.setFlexRayType(FlexRayDBSignal.FlexRayType.DYNAMIC);
                }
            }
        });
		
        //keep the buttons in sync with the signal's frame type
		flexRayDBSignal.addPropertyChangeListener(new PropertyChangeListener() {
			
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				// The new value is cast to FlexRayType and mirrored onto the buttons.
				if("flexRayType".equals(evt.getPropertyName())) {
					selectButton((FlexRayDBSignal.FlexRayType) evt.getNewValue(), frameStaticButton, frameDynamicButton);
				}
			}
		});
	}

	public void addCycleRepetitionBinding(final FlexRayDBSignal flexRayDBSignal, JComboBox cycleRepetitionComboBox) {
		
		// The combo box items come from CycleRepetition.getComboBoxList() and flow one way, from
		// the list to the combo box.
		group.addBinding(SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ, CycleRepetition.getComboBoxList(), cycleRepetitionComboBox));
		
		// The selected item and the signal's cycleRepetition are kept in step in both directions,
		// so the signal's value must be one of the listed items to show as selected.
		group.addBinding(Bindings.createAutoBinding(
                AutoBinding.UpdateStrategy.READ_WRITE,
                flexRayDBSignal, BeanProperty.create("cycleRepetition"),
                cycleRepetitionComboBox, BeanProperty.create("selectedItem")));
	}

	public void addBaseCycleBinding(FlexRayDBSignal flexRayDBSignal, JTextField baseCycleTextField) {
		
		// No converter is set, so the text field is bound straight to the baseCycle property.
		group.addBinding(Bindings.createAutoBinding(
                AutoBinding.UpdateStrategy.READ_WRITE,
                flexRayDBSignal, BeanProperty.create("baseCycle"),
                baseCycleTextField, BeanProperty.create("text")));		
	}

	
	/**
	 * Any type other than DYNAMIC, including null, selects the static button. The other button is
	 * cleared first, so the two are never selected at the same time.
	 */
	private void selectButton(FlexRayDBSignal.FlexRayType flexRayType, AbstractButton staticButton, AbstractButton dynamicButton) {
		if (FlexRayDBSignal.FlexRayType.DYNAMIC.equals(flexRayType)) {
			staticButton.setSelected(false);
			dynamicButton.setSelected(true);
		} else {
			dynamicButton.setSelected(false);
			staticButton.setSelected(true);
		}
	}	
}
