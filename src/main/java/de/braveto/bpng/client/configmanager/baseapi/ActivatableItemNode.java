/*
 * Leaf node for one ActivatableItem. Its name comes from the item's toString, and its display
 * name, tooltip and HTML rendering reflect whether the item is active. A listener registered on
 * the item rebuilds the display name when activation or a set of naming-related properties change,
 * so the tree stays in step with edits made elsewhere.
 */
package de.braveto.bpng.client.configmanager.baseapi;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.configmanager.api.interfaces.ActivatableItem;
import de.braveto.bpng.client.configmanager.api.interfaces.Channel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;

import org.openide.nodes.Children;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

public class ActivatableItemNode<T extends ActivatableItem> extends ValidatingNode {

    protected final T activatable;

    /**
     * Puts both the item and the panel provider into the node's lookup.
     */
    public ActivatableItemNode(T activatable, ConfigPanelProvider panelProvider, ConfigurationUIService uiService) {

        this(activatable, panelProvider, uiService, Lookups.fixed(activatable, panelProvider));

    }

    public ActivatableItemNode(T activatable, ConfigPanelProvider panelProvider, ConfigurationUIService uiService, Lookup lookup) {
        super(Children.LEAF, lookup, panelProvider, uiService);
        this.activatable = activatable;
        initNode();
    }

    /**
     * Without a panel provider, only the item itself is placed in the lookup.
     */
    public ActivatableItemNode(T activatable, ConfigurationUIService uiService) {
        super(Children.LEAF, Lookups.fixed(activatable), uiService);
        this.activatable = activatable;
        initNode();
    }

    /**
     * Runs from every constructor after the activatable field is set, since the name and the
     * listener both rely on it.
     */
    private void initNode() {
        setName(activatable.toString());
        initChangeListener();
        activatable.addPropertyChangeListener(new DisplayNameChangeListener());
    }

    private void assembleAndSetDisplayName(boolean active) {
        setDisplayName(generateDisplayString(!active));
    }

    @Override
    public String getShortDescription() {
        // Channels get a tooltip with their channel number shown one-based, e.g. ID 0 becomes 1;
        // other items reuse the display string.
        if (activatable instanceof Channel) {
            return generateChannelShortDescription();
        }
        return generateDisplayString(!activatable.isActive());
    }

    @Override
    public String getHtmlDisplayName() {

        // Inactive items are rendered in italics in the UIManager colour inactiveCaptionText,
        // which the '!' prefix selects in NetBeans HTML rendering.
        if (activatable.isActive()) {
            return super.getHtmlDisplayName();
        } else {
            return String.format("<font color='!inactiveCaptionText'><i>%s</i></font>", getDisplayName());
        }

    }

    @Override
    protected void setNodeDisplayName() {
        assembleAndSetDisplayName(activatable.isActive());
    }

    private class DisplayNameChangeListener implements PropertyChangeListener {

        @Override
        public void propertyChange(PropertyChangeEvent pce) {
            // For 'active' the event's new value is used directly. The other listed properties can
            // change the item's text, so the name is rebuilt from the current active state. Any
            // other property is ignored.
            switch (pce.getPropertyName()) {
                case "active":
                    assembleAndSetDisplayName((Boolean) pce.getNewValue());
                    break;
                case "tslOffset":
                case "mappingActive":
                case "mappingChannelID":
                case "name":
                case "miiLogging":

                    assembleAndSetDisplayName(activatable.isActive());
                    break;
            }
        }
    }

    @Override
    public Action[] getActions(boolean context) {
        return new Action[]{};
    }

    /**
     * Takes an inactive flag, so callers pass the negated active state. Inactive items get ' -- '
     * and a localized inactive marker appended to their toString text.
     */
    private String generateDisplayString(boolean inActive) {
        StringBuilder displayString = new StringBuilder(activatable.toString());
        if (inActive) {
            displayString.append(" -- ").append(NbBundle.getMessage(ActivatableItemNode.class, "ActivatableItemNode.inactive"));
        }
        return displayString.toString();
    }

    private String generateChannelShortDescription() {
        return NbBundle.getMessage(ConfigPanelBase.class, "ConfigPanelBase.channelShortDescription.text", (((Channel) activatable).getChannelID() + 1));
    }

}
