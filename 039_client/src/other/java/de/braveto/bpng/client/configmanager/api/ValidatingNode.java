/*
 * Tree node whose icon follows the config error of its config panel presenter and which forwards
 * each error change to a ValidatingFolderNode parent. With a ConfigPanelProvider, it tracks the
 * provider's "configPanelPresenter" property and moves its listener from the old presenter to the
 * new one. That listener reacts to "configError" events by notifying the parent and refreshing the
 * icon. Subclasses supply display names through setNodeDisplayName, and initChangeListener
 * refreshes them whenever the shared logger list changes.
 */
package de.braveto.bpng.client.configmanager.api;

import de.braveto.bpng.client.app.util.CurrentTslLoggerListInterface;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenter;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProvider;
import de.braveto.bpng.client.images.ImageGetter;

import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;

/**
 * Node that watches its config panel and changes its icon depending on the state of its config
 * panel. View: the icon shows the state for Ok, Warning and Error.
 *
 */
public abstract class ValidatingNode extends AbstractNode {

    /**
     * Null until the provider reports a presenter. The two-argument constructor never sets it, so
     * such nodes show the default icon.
     */
    private ConfigPanelPresenter presenter;
    /**
     * A single listener instance, so the same object can later be removed from an old presenter.
     */
    private final PropertyChangeListener listener = new ErrorListener();
    protected String backgroundColor;

    public ValidatingNode(Children children, Lookup lookup,
        ConfigPanelProvider panelProvider) {
        super(children, lookup);
        panelProvider.addPropertyChangeListener(
            new PropertyChangeListener() {

                @Override
                public void propertyChange(PropertyChangeEvent evt) {
                    if ("configPanelPresenter".equals(evt.getPropertyName())) {
                        // The old presenter is detached first so that it no longer drives this
                        // node.
                        if (evt.getOldValue() != null) {
                            ConfigPanelPresenter presenter = (ConfigPanelPresenter) evt.getOldValue();
                            presenter.removePropertyChangeListener(listener);
                        }
                        if (evt.getNewValue() != null) {
                            ValidatingNode.this.presenter = (ConfigPanelPresenter) evt.getNewValue();
                            ValidatingNode.this.presenter.addPropertyChangeListener(listener);
                            fireIconChange();
                        }
                    }
                }
            });
    }

    public ValidatingNode(Children children, Lookup lookup) {
        super(children, lookup);
    }

    @Override
    public Image getIcon(int type) {
        // FATAL is checked before warning, so a fatal error always shows the error icon.
        if (presenter != null && presenter.getConfigError().isFatal()) {
            return errorIcon();
        } else if (presenter != null && presenter.getConfigError().isWarning()) {
            return warningIcon();
        }
        return defaultIcon();
    }

    @Override
    public Image getOpenedIcon(int type) {
        // Open and closed states share the same icon.
        return getIcon(type);
    }

    protected Image errorIcon() {
        return ImageGetter.getScaledImage("page_white_wrench_error.png", 16, 16);
    }

    protected Image defaultIcon() {
        return ImageGetter.getScaledImage("page_white_wrench.png", 16, 16);
    }

    protected Image warningIcon() {
        return ImageGetter.getScaledImage("page_white_wrench_warning.png", 16, 16);
    }

    private class ErrorListener implements PropertyChangeListener {

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // The new value must be a ConfigError. Only a ValidatingFolderNode parent is notified,
            // while nodes under any other parent still refresh their own icon.
            if ("configError".equals(evt.getPropertyName())) {
                Node parentNode = getParentNode();
                if (parentNode instanceof ValidatingFolderNode) {
                    ((ValidatingFolderNode) parentNode).notifiedForValidationChange(
                        ValidatingNode.this, (ConfigError) evt.getNewValue());
                }
                fireIconChange();
            }
        }
    }

    @Override
    public Action[] getActions(boolean popup) {
        // Returns no actions, so the node has an empty popup menu.
        return new Action[0];
    }

    /**
     * For mbnr -1 or 0 the base name is returned unchanged. Otherwise, for "CAN" and mbnr 3, the
     * result is "CAN - " followed by the localized STR_DEVICE text, ": ", and the display name for
     * mainboard 3.
     */
    public static String generateNodeName(String nodeNameBase, int mbnr) {
        if(mbnr != -1 && mbnr != 0) {
            StringBuilder builder = new StringBuilder(nodeNameBase);
            builder.append(" - ");
            builder.append(NbBundle.getMessage(ValidatingNode.class, "STR_DEVICE"));
            builder.append(": ");
            builder.append(Lookup.getDefault().lookup(CurrentTslLoggerListInterface.class)
                    .getDisplayNameForMbnr(mbnr));
            return builder.toString();
        }
        return nodeNameBase;
    }

    /**
     * Called once by initChangeListener and again on every change to the logger list.
     */
    protected abstract void setNodeDisplayName();

    /**
     * Sets the name once and keeps it current. Each call registers another listener on the shared
     * list, so call it once per node.
     */
    protected void initChangeListener()
    {
        setNodeDisplayName();
        Lookup.getDefault().lookup(CurrentTslLoggerListInterface.class).addChangeListener
        (new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                ValidatingNode.this.setNodeDisplayName();
            }
        });
    }
}
