/*
 * Adds LIN-specific bindings to StandardSignalBindings. These cover frame name, LIN id as hex
 * text, a read-only protected id label, and a button that opens a LIN database panel to pick a
 * signal. Bindings are collected in the inherited group and only take effect when bind is called,
 * as EventReceiveLINPresenter does after adding them all. The choose button's enabled state
 * follows the provider's "channel" property. When a signal is approved in the database panel, it
 * is copied into the edited LinDBSignal.
 */
package de.braveto.bpng.client.log.ctevent.event.lin;

import de.braveto.bpng.client.app.binding.IntToHexConverter;
import de.braveto.bpng.client.app.util.BusDBController;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.model.LINChannel;
import de.braveto.bpng.client.configmanager.baseapi.DBCChecker;
import de.braveto.bpng.client.log.ctevent.ChannelProvider;
import de.braveto.bpng.client.log.ctevent.StandardSignalBindings;
import de.braveto.bpng.client.parser.common.lin.LinDBChannelEntry;
import de.braveto.bpng.client.parser.common.lin.LinDBFrame;
import de.braveto.bpng.client.parser.common.lin.LinDBSignal;
import de.braveto.bpng.client.parser.ui.lin.LinDBPanelProvider;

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
import org.jdesktop.beansbinding.Converter;
import org.openide.util.NbBundle;
import org.openide.windows.WindowManager;

/**
 * Bindings between LIN signal properties and the components of a LIN event panel.
 */
public class LINMessageBindings extends StandardSignalBindings {

    public LINMessageBindings(ConfigurationUIService uiService) {
        super(uiService);
    }

    /**
     * READ_WRITE, so edits in the text field update the frame's "frameName" property and changes
     * to the frame update the field.
     */
    public void addFrameNameBinding(LinDBFrame frame, JTextField textField) {
        group.addBinding(Bindings.createAutoBinding(
            AutoBinding.UpdateStrategy.READ_WRITE,
            frame, BeanProperty.create("frameName"),
            textField, BeanProperty.create("text"))
        );
    }

    public void addLinIdBinding(LinDBSignal linDBSignal, JTextField textField) {
        // Two-way binding in which IntToHexConverter converts between the signal's integer "linId"
        // and the field's hex text.
        Binding b = Bindings.createAutoBinding(
            AutoBinding.UpdateStrategy.READ_WRITE,
            linDBSignal, BeanProperty.create("linId"),
            textField, BeanProperty.create("text")
        );

        b.setConverter((Converter) new IntToHexConverter());
        group.addBinding(b);
    }

    public void addProtectedIdBinding(LinDBSignal linDBSignal, JLabel label) {
        // READ only: the label follows "protectedId" but never writes back to the signal.
        Binding b = Bindings.createAutoBinding(
            AutoBinding.UpdateStrategy.READ,
            linDBSignal, BeanProperty.create("protectedId"),
            label, BeanProperty.create("text")
        );

        b.setConverter((Converter) new IntToHexConverter(true));
        group.addBinding(b);
    }

    public void addChooseLINSignalBinding(final ChannelProvider<LINChannel> channelProv, final BusDBController<LinDBChannelEntry> linController, final LinDBSignal linDBSignal, final JButton chooseLINSignalButton) {
        // The tooltip is read before it may be replaced below, so it can be restored whenever a
        // channel is selected again.
        final String toolTip = chooseLINSignalButton.getToolTipText();
        final String toolTipDisabled = NbBundle.getMessage(LINMessageBindings.class, "LINMessageBindings.chooseLINSignalButton.toolTipDisabled");
        // The button starts enabled only when a channel is already chosen; otherwise it shows the
        // disabled-state tooltip.
        boolean buttonEnabled = channelProv.getChannel() != null;
        chooseLINSignalButton.setEnabled(buttonEnabled);
        chooseLINSignalButton.setToolTipText(buttonEnabled ? toolTip : toolTipDisabled);

        channelProv.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                // Reacts only to the "channel" property, the name EventReceiveLINMessage fires
                // from setChannel.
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
                // The channel is read at click time, so the database lookup uses the current
                // selection, and a null channel opens nothing.
                if(channel != null) {
                    // The database entry is looked up by the channel's id, not by its position in
                    // the channel list.
                    LinDBChannelEntry dbEntry = linController.getDBChannelEntry(channel.getChannelID());
                    showLINDBPanel(linController, dbEntry, linDBSignal);
                }
            }
        });
    }


    private void showLINDBPanel(BusDBController<LinDBChannelEntry> linController, final LinDBChannelEntry dbChannelEntry, final LinDBSignal linDBSignal) {
        // If the availability check fails, the method returns and no panel is shown.
        if (!DBCChecker.showDBCAvailable(linController, dbChannelEntry, uiService)) {
            return;
        }

        final PropertyChangeListener linDBPanelChangeListener = new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                // Only the approve event is handled; any other property change from the panel
                // leaves the signal untouched.
                if (evt.getPropertyName().equals("LinDBPanelApproveButtonPressed")) {
                    LinDBSignal sig = (LinDBSignal) evt.getNewValue();
                    // The approved signal's data is copied into the existing LinDBSignal object,
                    // so bindings that point at that object stay attached.
                    linDBSignal.updateSignal(sig);
                }
            }
        };
        
        // Opens the panel over the main window with localized title and button texts, passing the
        // approve listener and the channel index of the looked-up database entry.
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
}
