/*
 * Table row node for one digital-out channel, used in the folder overview table. Its sheet
 * supplies the cells for the columns that DigitalOutFolderPanelProvider declares. Double-click and
 * the context menu both lead to the same GoToNodeAction for the channel.
 */
package de.braveto.bpng.client.log.digout;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.DeviceNameProperty;
import de.braveto.bpng.client.configmanager.api.interfaces.DigitalOutChannel;
import de.braveto.bpng.client.configmanager.baseapi.GoToNodeAction;

import javax.swing.Action;

import org.openide.nodes.Sheet;
import org.openide.util.NbBundle;

public class DigitalOutChannelTableNode extends DigitalOutNode {
    
    private final DigitalOutChannel digitalOutChannel;

    public DigitalOutChannelTableNode(DigitalOutChannel digitalOutChannel, ConfigurationUIService uiService) {
        super(digitalOutChannel, uiService);
        this.digitalOutChannel = digitalOutChannel;
    }

    @Override
    public Action getPreferredAction() {
        // A fresh action is built on each call. It targets this row's channel through the shared
        // uiService.
        return new GoToNodeAction(uiService, digitalOutChannel);
    }
    
    @Override
    protected Sheet createSheet() {
        Sheet sheet = new Sheet();

        Sheet.Set set = new Sheet.Set();
        // A package id of -1 leaves out the device-name cell. This matches the rule by which the
        // folder table decides whether to show that column.
        if (digitalOutChannel.getPackageId() != -1) {
            set.put(new DeviceNameProperty(digitalOutChannel));
        }
        // The same bundle text serves as both display name and description of the initial-value
        // cell.
        set.put(new DigitalOutDefaultValueProperty(digitalOutChannel, NbBundle.getMessage(DigitalOutChannelTableNode.class, "DigitalOutChannelTableNode.defaultValueColumn.name"), NbBundle.getMessage(DigitalOutChannelTableNode.class, "DigitalOutChannelTableNode.defaultValueColumn.name")));
        sheet.put(set);

        return sheet;
    }

    @Override
    public Action[] getActions(boolean ctxt) {
        return new Action[] { new GoToNodeAction(uiService, digitalOutChannel) };
    }
}
