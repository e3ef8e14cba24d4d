/*
 * Folder node for one CCP/XCP model, labeled with the model's feature display name and relabeled
 * whenever the current TSL logger list announces a change. Its context menu carries an Add ECU
 * entry that runs the A2L import and is disabled while the model's device limit is reached.
 * getNodeIndex reports the model's package ID.
 */
package de.braveto.bpng.client.ccpxcp.view.tree;

import de.braveto.bpng.client.app.util.CurrentTslLoggerListInterface;
import de.braveto.bpng.client.ccpxcp.model.CCPXCPModel;
import de.braveto.bpng.client.ccpxcp.view.common.A2LImport;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ActivatableFolderNode;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.openide.nodes.Children;
import org.openide.util.Lookup;

public class CcpXcpFolderNode extends ActivatableFolderNode {

    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(CcpXcpFolderNode.class
            .getPackage().getName().replace(".", "/").concat("/Bundle"));

    private final CCPXCPModel model;

    private final ConfigurationUIService uiService;

    public CcpXcpFolderNode(Children children, Lookup lkp, final CCPXCPModel model,
            final ConfigurationUIService uiService) {
        // The anonymous listener reads the constructor parameter model, not the field, so it works
        // even though the field is assigned only below.
        super(model.getFeatureDisplayName(), children, lkp, uiService);
        ((CurrentTslLoggerListInterface) Lookup.getDefault().lookup(CurrentTslLoggerListInterface.class)).addChangeListener(
                new ChangeListener() {

                    @Override
                    public void stateChanged(final ChangeEvent e) {
                        setDisplayName(model.getFeatureDisplayName());
                    }
                });
        this.model = model;
        this.uiService = uiService;
    }

    @Override
    public Action[] getActions(boolean context) {
        // A new AddDeviceAction is built on every call, so its enabled state matches the device
        // limit at the time the menu is requested.
        return createActionArray(
                new Action[] { new AddDeviceAction(BUNDLE.getString("AddEcuNode.name")) },
                new Action[] {});
    }

    private class AddDeviceAction extends AbstractAction {

        public AddDeviceAction(final String name) {
            super(name);
            // Evaluated once at construction; later device changes do not update this instance.
            setEnabled(!CcpXcpFolderNode.this.model.isDeviceLimitReached());
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // Runs the same A2L import that AddEcuNode's preferred action starts.
            Lookup.getDefault().lookup(A2LImport.class)
                    .importA2L(CcpXcpFolderNode.this.model, CcpXcpFolderNode.this.uiService);
        }

    }

    /**
     * The index is the model's package ID, not the node's position in the tree.
     */
    public int getNodeIndex() {
        return this.model.getPackageId();
    }
}
