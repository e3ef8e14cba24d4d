/*
 * Extends the shared signal bindings with LIN-specific ones. The LIN ID of a position field is
 * bound read-write as hex text, the protected ID is bound read-only to a label, and a button opens
 * a LIN database dialog to pick a signal. Each ID binding goes into the inherited
 * flexibleBindingGroup and is recorded with its position field in bindingSet.
 * addBindingsForPositionImpl adds both ID bindings when the base class handles a position field.
 * The choose button is enabled only while the channel provider has a channel; "channel" property
 * changes from setChannel keep it up to date.
 */
package de.braveto.bpng.client.log.ctevent.event.lin;

import de.braveto.bpng.client.app.binding.IntToHexConverter;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.LINChannel;
import de.braveto.bpng.client.configmanager.baseapi.DBCChecker;
import de.braveto.bpng.client.app.util.BusDBController;
import de.braveto.bpng.client.dbsignal.lin.LinDBChannelEntry;
import de.braveto.bpng.client.dbsignal.lin.LinDBSignal;
import de.braveto.bpng.client.dbsignal.lin.LinPositionField;
import de.braveto.bpng.client.dbsignal.lin.ui.LinDBPanelProvider;
import de.braveto.bpng.client.log.ctevent.ChannelProvider;
import de.braveto.bpng.client.log.ctevent.StandardSignalBindings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.Bindings;
import org.openide.util.NbBundle;
import org.openide.windows.WindowManager;

/**
 * Each instance serves one panel, since the ID text field and protected ID label are fixed at
 * construction.
 */
public class LINMessageBindings extends StandardSignalBindings<LinPositionField> {

    private final JTextField linIdTextField;
    private final JLabel protectedLinIdLabel;

    public LINMessageBindings(
        ConfigurationUIService uiService,
        JTextField startBitTextField,
        JTextField linIdTextField,
        JLabel protectedLinIdLabel) {

        super(uiService, startBitTextField);
        this.linIdTextField = linIdTextField;
        this.protectedLinIdLabel = protectedLinIdLabel;
    }

    public void addLinIdBinding(LinPositionField position) {
        // READ_WRITE means typing in the field writes linID and changes to linID refresh the
        // field, with IntToHexConverter translating between the int and hex text.
        Binding binding = Bindings.createAutoBinding(
            AutoBinding.UpdateStrategy.READ_WRITE,
            position,
            BeanProperty.create("linID"),
            linIdTextField,
            BeanProperty.create("text")
        );
        binding.setConverter(new IntToHexConverter());
        flexibleBindingGroup.addBinding(binding);
        bindingSet.add(new BindingPair(position, binding));
    }

    public void addProtectedIdBinding(LinPositionField position) {
        // READ means the label only follows protectedLinID and nothing typed flows back into the
        // position field.
        Binding binding = Bindings.createAutoBinding(
            AutoBinding.UpdateStrategy.READ,
            position,
            BeanProperty.create("protectedLinID"),
            protectedLinIdLabel,
            BeanProperty.create("text")
        );
        binding.setConverter(new IntToHexConverter(true));
        flexibleBindingGroup.addBinding(binding);
        bindingSet.add(new BindingPair(position, binding));
    }

    public void addChooseLINSignalBinding(final ChannelProvider<LINChannel> channelProv, final BusDBController<LinDBChannelEntry> linController, final LinDBSignal linDBSignal, final JButton chooseLINSignalButton) {
        String toolTip = chooseLINSignalButton.getToolTipText();
        // The button's current tooltip is kept so it can be restored when the button is enabled
        // again, and the disabled tooltip comes from the bundle.
        String toolTipDisabled = NbBundle.getMessage(LINMessageBindings.class, "LINMessageBindings.chooseLINSignalButton.toolTipDisabled");

        // The initial state is set here because the listener below reacts only to later changes.
        boolean buttonEnabled = channelProv.getChannel() != null;
        chooseLINSignalButton.setEnabled(buttonEnabled);
        chooseLINSignalButton.setToolTipText(buttonEnabled ? toolTip : toolTipDisabled);

        channelProv.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                // Other property names are ignored, and a null new channel disables the button
                // with the disabled tooltip.
                if ("channel".equals(evt.getPropertyName())) {
                    boolean buttonEnabled = evt.getNewValue() != null;
                    chooseLINSignalButton.setEnabled(buttonEnabled);
                    chooseLINSignalButton.setToolTipText(buttonEnabled ? toolTip : toolTipDisabled);
                }
            }
        });

        chooseLINSignalButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                LINChannel channel = channelProv.getChannel();
                // The channel is read again at click time, and a null channel makes the click do
                // nothing, even if the button was enabled.
                if (channel != null) {
                    LinDBChannelEntry dbEntry = linController.getDBChannelEntry(channel.getChannelID());
                    showLINDBPanel(linController, dbEntry, linDBSignal);
                }
            }
        });
    }

    private void showLINDBPanel(BusDBController<LinDBChannelEntry> linController, LinDBChannelEntry dbChannelEntry, final LinDBSignal linDBSignal) {
        // Nothing is opened when the DBC check returns false for this channel's entry.
        if (!DBCChecker.showDBCAvailable(linController, dbChannelEntry, uiService)) {
            return;
        }
        PropertyChangeListener linDBPanelChangeListener = new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                // Only the approve event is handled; the chosen signal is copied into the bound
                // linDBSignal through updateSignal, so the object held by the bindings is never
                // replaced.
                if (evt.getPropertyName().equals("LinDBPanelApproveButtonPressed")) {
                    LinDBSignal sig = (LinDBSignal) evt.getNewValue();
                    linDBSignal.updateSignal(sig);
                }
            }
        };

        // The dialog is parented to the main window and opened at the DB entry's channel index,
        // with the listener above receiving the approve result.
        LinDBPanelProvider.createAndShowGUI(
                NbBundle.getMessage(LINMessageBindings.class, "LINMessageBindings.linDBPanel.title"),
                NbBundle.getMessage(LINMessageBindings.class, "LINMessageBindings.DBPanel.approveButton.text"),
                NbBundle.getMessage(LINMessageBindings.class, "LINMessageBindings.DBPanel.cancelButton.text"),
                WindowManager.getDefault().getMainWindow(),
                linController,
                linDBPanelChangeListener,
                true,
                true,
                false,
                dbChannelEntry.getChannelIndex());
    }

    @Override
    protected void addBindingsForPositionImpl(LinPositionField position) {
        // Called by the base class for each position field it handles, so every such field gets
        // both the LIN ID and the protected ID binding.
        addLinIdBinding(position);
        addProtectedIdBinding(position);
    }
}
