/*
 * Leaf node for one activatable item that shows the item's text and marks it when the item is
 * inactive: the plain display name gets an inactive suffix and the HTML name turns grey and
 * italic. A property change listener registered on the item rebuilds the display name when its
 * active flag, name or offset changes. The node's lookup holds the item, plus the panel provider
 * when one is given, so actions that search the selection can find the item. No context menu
 * actions are offered.
 */
package de.braveto.bpng.client.configmanager.baseapi;

import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.configmanager.api.model.ActivatableItem;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

import javax.swing.Action;

import org.openide.nodes.Children;
import org.openide.util.lookup.Lookups;

public class ActivatableItemNode<T extends ActivatableItem> extends ValidatingNode {
    /**
     * The base name is built from this class's package path, so the Bundle resource must sit in
     * that same package.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(
        ActivatableItemNode.class.getPackage().getName().replace(".", "/").concat("/Bundle"));

    protected final T activatable;

    public ActivatableItemNode(final T activatable, final ConfigPanelProvider panelProvider) {
        super(Children.LEAF, Lookups.fixed(activatable, panelProvider), panelProvider);

        this.activatable = activatable;
        initNode();
    }

    public ActivatableItemNode(final T activatable) {
        super(Children.LEAF, Lookups.fixed(activatable));

        this.activatable = activatable;
        initNode();
    }

    private void initNode() {
        setName(activatable.toString());
        initChangeListener();
        activatable.addPropertyChangeListener(new DisplayNameChangeListener());
    }

    private void assembleAndSetDisplayName(boolean active) {
        if (active) {
            setDisplayName(activatable.toString());
        } else {
            final String inactive = BUNDLE.getString("ActivatableItemNode.inactive");
            // An inactive item shown as X becomes "X -- " followed by the localized inactive text.
            setDisplayName(String.format("%s -- %s", activatable.toString(), inactive));
        }
    }

    @Override
    public String getHtmlDisplayName() {
        if (activatable.isActive()) {
            return super.getHtmlDisplayName();
        }

        // The leading '!' makes the NetBeans HTML renderer take the colour from the look-and-feel
        // key of that name rather than from a fixed value.
        return String.format("<font color='!inactiveCaptionText'><i>%s</i></font>", getDisplayName());
    }

    @Override
    protected void setNodeDisplayName() {
        assembleAndSetDisplayName(activatable.isActive());
    }

    private class DisplayNameChangeListener implements PropertyChangeListener {
        @Override
        public void propertyChange(final PropertyChangeEvent pce) {
            switch (pce.getPropertyName()) {
                case "active":
                    // Takes the event's new value rather than asking the item, so the label
                    // matches the change being reported.
                    assembleAndSetDisplayName((Boolean) pce.getNewValue());
                    break;

                case "tslOffset":
                case "name":
                    // These changes alter the item's text but not its state, so the current active
                    // flag is read back from the item.
                    assembleAndSetDisplayName(activatable.isActive());
                    break;
            }
        }
    }

    @Override
    public Action[] getActions(boolean context) {
        return new Action[0];
    }
}
