/*
 * Extends StandardSignalBindings with FlexRay-specific UI bindings: a slot ID edited as hex, a
 * cycle repetition combo box, a base cycle text field, static/dynamic radio buttons, and a button
 * that opens a FlexRay database dialog. Beans auto-bindings go into the inherited
 * flexibleBindingGroup, and each one is also recorded in bindingSet paired with the position field
 * it reads. The radio buttons and the chooser button are kept in sync by hand through item, action
 * and property change listeners instead. addBindingsForPositionImpl adds the slot, cycle
 * repetition and base cycle bindings for the given position field.
 */
package de.braveto.bpng.client.log.ctevent.event.flexray;

import static org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ;
import static org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE;

import de.braveto.bpng.client.app.binding.IntToHexConverter;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.FlexRayChannel;
import de.braveto.bpng.client.configmanager.baseapi.DBCChecker;
import de.braveto.bpng.client.app.util.BusDBController;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBChannelEntry;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBSignal;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayPositionField;
import de.braveto.bpng.client.dbsignal.flexray.RepetitionType;
import de.braveto.bpng.client.dbsignal.flexray.ui.FlexRayDBPanelProvider;
import de.braveto.bpng.client.dbsignal.xml.model.FlexRayType;
import de.braveto.bpng.client.log.ctevent.ChannelProvider;
import de.braveto.bpng.client.log.ctevent.StandardSignalBindings;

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

import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.swingbinding.SwingBindings;
import org.openide.util.NbBundle;
import org.openide.windows.WindowManager;

class FlexRayMessageBindings extends StandardSignalBindings<FlexRayPositionField> {


    /**
     * These UI fields come from the constructor; the start bit field is passed to the superclass
     * instead.
     */
    private final JTextField flexRaySlotIdField;
    private final JComboBox cycleRepetitionComboBox;
    private final JTextField baseCycleTextField;

    public FlexRayMessageBindings(ConfigurationUIService uiService,
                                  JTextField startBitField,
                                  JTextField flexRaySlotIdField,
                                    JComboBox cycleRepetitionComboBox,
                                  JTextField baseCycleTextField) {
        super(uiService, startBitField);
        this.flexRaySlotIdField = flexRaySlotIdField;
        this.cycleRepetitionComboBox = cycleRepetitionComboBox;
        this.baseCycleTextField = baseCycleTextField;
    }

    /**
     * The binding is READ_WRITE: the slot is shown as hex text through IntToHexConverter, and
     * edits to the text are written back to the position.
     */
    void addSlotIdBinding(FlexRayPositionField position) {
        Binding binding = Bindings.createAutoBinding(READ_WRITE,
                position, BeanProperty.create("slot"),
                flexRaySlotIdField, BeanProperty.create("text"));
        binding.setConverter(new IntToHexConverter());

        flexibleBindingGroup.addBinding(binding);
        // Pairing the binding with its position in bindingSet records which position field the
        // binding reads.
        bindingSet.add(new BindingPair(position, binding));
    }

    void addChooseFlexRaySignalBinding(final ChannelProvider<FlexRayChannel> channelProv,
                                       final BusDBController<FlexRayDBChannelEntry> flexRayController,
                                       final FlexRayDBSignal flexRayDBSignal,
                                       final JButton chooseFlexRaySignalButton) {
        // The button's own tooltip is captured before any change, so it can be restored whenever
        // the button becomes enabled again.
        final String toolTip = chooseFlexRaySignalButton.getToolTipText();
        final String toolTipDisabled = NbBundle.getMessage(FlexRayMessageBindings.class, "FlexRayMessageBindings.chooseFlexRaySignalButton.toolTipDisabled");

        // The initial enabled state comes from the current channel; the listener below updates it
        // on "channel" changes and ignores every other property.
        boolean buttonEnabled = channelProv.getChannel() != null;
        chooseFlexRaySignalButton.setEnabled(buttonEnabled);
        chooseFlexRaySignalButton.setToolTipText(buttonEnabled ? toolTip : toolTipDisabled);

        channelProv.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                if ("channel".equals(evt.getPropertyName())) {
                    boolean buttonEnabled = evt.getNewValue() != null;
                    chooseFlexRaySignalButton.setEnabled(buttonEnabled);
                    chooseFlexRaySignalButton.setToolTipText(buttonEnabled ? toolTip : toolTipDisabled);
                }
            }
        });
        chooseFlexRaySignalButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The channel is read at click time rather than captured, so a later setChannel is
                // picked up. A null channel does nothing.
                FlexRayChannel channel = channelProv.getChannel();
                if (channel != null) {
                    FlexRayDBChannelEntry dbEntry = flexRayController.getDBChannelEntry(channel.getChannelID());
                    showFlexRayDBPanel(flexRayController, dbEntry, flexRayDBSignal);
                }
            }
        });
    }

    private void showFlexRayDBPanel(BusDBController<FlexRayDBChannelEntry> flexRayController,
                                    FlexRayDBChannelEntry dbChannelEntry, final FlexRayDBSignal flexRayDBSignal) {
        // When DBCChecker reports no database available for the entry, no dialog opens.
        if (!DBCChecker.showDBCAvailable(flexRayController, dbChannelEntry, uiService)) {
            return;
        }

        // Only the approve event from the dialog copies the chosen signal into the event's signal,
        // through updateSignal; any other property name is ignored.
        PropertyChangeListener flexRayDBPanelChangeListener = new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                if (evt.getPropertyName().equals("FlexRayDBPanelApproveButtonPressed")) {
                    FlexRayDBSignal sig = (FlexRayDBSignal)evt.getNewValue();
                    flexRayDBSignal.updateSignal(sig);
                }
            }
        };

        // The dialog gets localized title and button texts and the application's main window as
        // its parent, and it opens on the DB entry's channel index.
        FlexRayDBPanelProvider.createAndShowGUI(
                NbBundle.getMessage(FlexRayMessageBindings.class,"FlexRayMessageBindings.flexRayDBPanel.title"),
                NbBundle.getMessage(FlexRayMessageBindings.class, "FlexRayMessageBindings.DBPanel.approveButton.text"),
                NbBundle.getMessage(FlexRayMessageBindings.class, "FlexRayMessageBindings.DBPanel.cancelButton.text"),
                WindowManager.getDefault().getMainWindow(), flexRayController, flexRayDBPanelChangeListener, true, true, false, dbChannelEntry.getChannelIndex());

    }

    public void addFlexRayTypeBinding(final FlexRayDBSignal flexRayDBSignal,
                                      final JRadioButton frameStaticButton,
                                      final JRadioButton frameDynamicButton) {
        // The buttons first show the current type, and only then are the listeners added.
        selectButton(flexRayDBSignal.getFirstPositionField().getFlexRayType(), frameStaticButton, frameDynamicButton);
        frameStaticButton.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                // Only SELECTED is acted on. The DESELECTED event from the other radio button is
                // ignored, so each switch writes the type exactly once.
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    flexRayDBSignal.getFirstPositionField().setFlexRayType(FlexRayType.STATIC);
                }
            }
        });
        frameDynamicButton.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    flexRayDBSignal.getFirstPositionField().setFlexRayType(FlexRayType.DYNAMIC);
                }
            }
        });
        // Model-to-UI direction: a "flexRayType" change on the signal reselects the buttons. When
        // the selection actually changes, the item listeners above write the same type back.
        flexRayDBSignal.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                if ("flexRayType".equals(evt.getPropertyName())) {
                    selectButton((FlexRayType) evt.getNewValue(), frameStaticButton, frameDynamicButton);
                }
            }
        });
    }

    public void addCycleRepetitionBinding(FlexRayPositionField position) {
        // The READ list binding fills the combo box items from RepetitionType.getComboBoxList().
        // It is added before the selectedItem binding, because a non-editable JComboBox ignores a
        // selected item that is not in its list.
        Binding cBinding = SwingBindings.createJComboBoxBinding(READ, RepetitionType.getComboBoxList(), cycleRepetitionComboBox);
        flexibleBindingGroup.addBinding(cBinding);
        bindingSet.add(new BindingPair(position, cBinding));

        Binding binding = Bindings.createAutoBinding(READ_WRITE,
                position, BeanProperty.create("cycleRepetition"),
                cycleRepetitionComboBox, BeanProperty.create("selectedItem"));
        flexibleBindingGroup.addBinding(binding);
        bindingSet.add(new BindingPair(position, binding));
    }

    public void addBaseCycleBinding(FlexRayPositionField position) {
        // Unlike the slot binding, no converter is set, so the base cycle is bound directly to the
        // field's text.
        Binding binding = Bindings.createAutoBinding(READ_WRITE,
                position, BeanProperty.create("baseCycle"),
                baseCycleTextField, BeanProperty.create("text"));
        flexibleBindingGroup.addBinding(binding);
        bindingSet.add(new BindingPair(position, binding));
    }

    /**
     * Any type other than DYNAMIC, null included, selects the static button. The opposite button
     * is cleared first in each branch.
     */
    private void selectButton(FlexRayType flexRayType, AbstractButton staticButton, AbstractButton dynamicButton) {
        if (FlexRayType.DYNAMIC.equals(flexRayType)) {
            staticButton.setSelected(false);
            dynamicButton.setSelected(true);
        } else {
            dynamicButton.setSelected(false);
            staticButton.setSelected(true);
        }
    }

    @Override
    protected void addBindingsForPositionImpl(FlexRayPositionField position) {
        addSlotIdBinding(position);
        addCycleRepetitionBinding(position);
        addBaseCycleBinding(position);
    }

}
