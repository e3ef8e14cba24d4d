/*
 * Leaf tree node that starts an A2L import to add an ECU, and whose label shows the model's
 * current ECU count against a limit of four. Once the model reports the limit reached, the label
 * switches to a limit text, renders grayed out, and the default action does nothing. Listeners for
 * device additions and removals on the model recompute label and tooltip, so they follow the
 * device count.
 */
package de.braveto.bpng.client.ccpxcp.view.tree;

import de.braveto.bpng.client.ccpxcp.model.CCPXCPModel;
import de.braveto.bpng.client.ccpxcp.view.common.A2LImport;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.images.ImageGetter;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.Lookup;

class AddEcuNode extends AbstractNode {

    /**
     * Resolves the package Bundle by turning the package name into a resource path.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(AddEcuNode.class
            .getPackage().getName().replace(".", "/").concat("/Bundle"));

    private final CCPXCPModel model;

    private final ConfigurationUIService uiService;

    public AddEcuNode(final Children children, final CCPXCPModel model,
            final ConfigurationUIService uiService) {
        super(children);
        this.model = model;
        this.uiService = uiService;
        // Computes label and tooltip once now, then again on each device add or remove; a separate
        // listener instance is registered for each event type.
        computeDisplayName();
        model.addDeviceAddedListener(new DeviceCountChanged());
        model.addDeviceRemovedListener(new DeviceCountChanged());
    }

    @Override
    public Image getIcon(final int i) {
        return ImageGetter.getImage("add.png");
    }

    @Override
    public String getHtmlDisplayName() {
        // The '!' prefix in the font color names a UIManager color key, which the NetBeans HTML
        // renderer resolves.
        if (this.model.isDeviceLimitReached()) {
            // Return a grayed out html formatted display name
            return String
                    .format("<html><font color='!inactiveCaptionText'>%s</font></html>",
                            getDisplayName());
        }
        return super.getHtmlDisplayName();
    }

    @Override
    public Action[] getActions(final boolean b) {
        // No context-menu entries; the node acts only through its preferred action.
        return new Action[0];
    }

    @Override
    public Action getPreferredAction() {
        return new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent ex) {
                // The limit is checked again when the action runs, because the label may have been
                // computed before later device changes.
                if (AddEcuNode.this.model.isDeviceLimitReached()) {
                    return;
                }
                // The A2LImport service from the default lookup performs the import against this
                // node's model and UI service.
                Lookup.getDefault().lookup(A2LImport.class)
                        .importA2L(AddEcuNode.this.model, AddEcuNode.this.uiService);
            }
        };
    }

    private void computeDisplayName() {
        if (this.model.isDeviceLimitReached()) {
            // Passes 4 as argument {0} into the bundle pattern for the limit-reached label.
            setDisplayName(MessageFormat.format(BUNDLE.getString("AddEcuNode.name.limitReached"),
                    Integer.valueOf(4)));
            setShortDescription(BUNDLE.getString("AddEcuNode.toolTip.limitReached"));
        } else {
            // Example: with 2 ECUs configured the label reads the AddEcuNode.name text followed by
            // " (2/4)".
            final StringBuilder sb = new StringBuilder();
            sb.append(BUNDLE.getString("AddEcuNode.name"));
            sb.append(" (");
            sb.append(this.model.getEcuCount());
            sb.append("/");
            sb.append(4);
            sb.append(")");
            setDisplayName(sb.toString());
            setShortDescription(BUNDLE.getString("AddEcuNode.toolTip"));
        }
    }

    /**
     * Shared by both listener registrations; it ignores the event contents and rebuilds name and
     * tooltip.
     */
    private class DeviceCountChanged implements ChangeListener {

        @Override
        public void stateChanged(ChangeEvent arg0) {
            computeDisplayName();
        }
    }

}
