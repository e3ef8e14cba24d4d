/*
 * Table-row node for one digital-out channel, used as a row in the folder overview table that
 * DigitalOutFolderPanelProvider builds. It uses the lightweight DigitalOutNode constructor, so it
 * has no editor panel of its own. Its property sheet supplies the cells for the table's columns.
 * Jumping to the channel's own node is both its double-click action and its only context-menu
 * action.
 */
package de.braveto.bpng.client.log.digout.impl;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.DeviceNameProperty;
import de.braveto.bpng.client.configmanager.api.model.DigitalOutChannel;
import de.braveto.bpng.client.configmanager.baseapi.GoToNodeAction;

import javax.swing.Action;

import org.openide.nodes.Sheet;
import org.openide.util.NbBundle;

public class DigitalOutChannelTableNode extends DigitalOutNode {

    private final DigitalOutChannel digitalOutChannel;
    private final ConfigurationUIService uiService;

    public DigitalOutChannelTableNode(DigitalOutChannel digitalOutChannel, ConfigurationUIService uiService) {
        // The one-argument super constructor puts only the channel in the lookup and attaches no
        // panel provider or change listener.
        super(digitalOutChannel);
        this.digitalOutChannel = digitalOutChannel;
        this.uiService = uiService;
    }

    @Override
    public Action getPreferredAction() {
        // A new GoToNodeAction is built on every call, bound to the UI service and this channel.
        return new GoToNodeAction(uiService, digitalOutChannel);
    }
    
    @Override
    protected Sheet createSheet() {
        Sheet sheet = new Sheet();
        Sheet.Set set = new Sheet.Set();

        // The device name cell exists only for channels with a package id other than -1. The table
        // adds the matching column when any channel passes the same test, so rows of channels with
        // -1 show that cell empty.
        if (digitalOutChannel.getPackageId() != -1) {
            set.put(new DeviceNameProperty(digitalOutChannel,
                NbBundle.getMessage(DigitalOutChannelTableNode.class, "DigitalOutChannelTableNode.defaultValueColumn.name"),
                NbBundle.getMessage(DigitalOutChannelTableNode.class, "DigitalOutChannelTableNode.deviceName.name")));
        }
        // The property is named "initialValue", matching the column id set in createOutlineView,
        // so edits in the table write straight into the channel.
        set.put(new DigitalOutDefaultValueProperty(digitalOutChannel,
                NbBundle.getMessage(DigitalOutChannelTableNode.class, "DigitalOutChannelTableNode.defaultValueColumn.name"),
                NbBundle.getMessage(DigitalOutChannelTableNode.class, "DigitalOutChannelTableNode.defaultValueColumn.name")));
        sheet.put(set);
        return sheet;
    }

    @Override
    public Action[] getActions(boolean ctxt) {
        return new Action[] {
            new GoToNodeAction(uiService, digitalOutChannel)
        };
    }
}
