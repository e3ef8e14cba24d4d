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
 * Leaf node whose icon follows the ConfigError of its panel presenter and reports changes to a
 * ValidatingFolderNode parent.
 */
public abstract class ValidatingNode extends AbstractNode {

    private final PropertyChangeListener listener = new ErrorListener();

    private ConfigPanelPresenter presenter;
    protected String backgroundColor;

    protected final ConfigurationUIService uiService;

    public ValidatingNode(Children children, Lookup lookup, ConfigPanelProvider observable,
            ConfigurationUIService uiService) {
        super(children, lookup);
        this.uiService = uiService;

        // Moves the error listener from the old presenter to the new one, so only the current
        // presenter updates this node.
        observable.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                if ("configPanelPresenter".equals(evt.getPropertyName())) {
                    if (evt.getOldValue() != null) {
                        ConfigPanelPresenter presenter = (ConfigPanelPresenter) evt.getOldValue();
                        presenter.removePropertyChangeListener(listener);
                    }
                    if (evt.getNewValue() != null) {
                        // This assigns the local variable from the old-value branch above.
                        presenter = (ConfigPanelPresenter) evt.getNewValue();
                        presenter.addPropertyChangeListener(listener);
                        fireIconChange();
                    }

                }
            }
        });
    }

    /**
     * Constructor for nodes that don't need any ConfigPanelProviders, This
     * should only be used by nodes that are not part of the main-config or that
     * don't have a configPanel.
     *
     * @param children
     * @param lookup
     * @param uiService
     */
    public ValidatingNode(Children children, Lookup lookup,
            ConfigurationUIService uiService) {
        super(children, lookup);
        this.uiService = uiService;

    }

    @Override
    public final Image getIcon(int type) {
        // A node without a presenter always shows the default icon.
        if (presenter != null && presenter.getConfigError().isFatal()) {
            return this.errorIcon();
        } else if (presenter != null && presenter.getConfigError().isWarning()) {
            return this.warningIcon();
        } else {
            return this.defaultIcon();
        }
    }

    @Override
    public Image getOpenedIcon(int type) {
        return this.getIcon(type);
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
            // Only configError changes are handled; the folder gets the new value as the child's
            // error.
            if ("configError".equals(evt.getPropertyName())) {
                // notify change added error to parent-node
                Node parent = getParentNode();
                if (parent instanceof ValidatingFolderNode) {
                    ((ValidatingFolderNode) parent).notifiedForValidationChange(ValidatingNode.this, (ConfigError) evt.getNewValue());
                }
                fireIconChange();
            }
        }
    }

    @Override
    public Action[] getActions(boolean context) {
        return new Action[]{
        };
    }

    /**
     * Generates a node name for device configuration.
     * Unless the mbnr is -1 or 0, the display name of the device with that
     * mbnr is appended to the node name.
     *
     * The CurrentTslLoggerListInterface has to be available in the default lookup.
     *
     * @param nodeNameBase the base node name to start with
     * @param mbnr the mainboard number for that node
     * @return the fully generated node display name
     */
    public static String generateNodeName(String nodeNameBase, int mbnr) {
        // mbnr values of -1 and 0 give the base name unchanged, for example "CAN".
        if (mbnr == -1 || mbnr == 0) {
            return nodeNameBase;
        }
        StringBuilder sb = new StringBuilder(nodeNameBase);
        sb.append(" - ");
        sb.append(NbBundle.getMessage(ValidatingNode.class, "device.text"));
        sb.append(": ");
        // Needs an implementation registered in the default lookup; without one, the next call
        // fails.
        CurrentTslLoggerListInterface deviceList = Lookup.getDefault().lookup(CurrentTslLoggerListInterface.class);
        sb.append(deviceList.getDisplayNameForMbnr(mbnr));
        return sb.toString();
    }

    /**
     * Sets the name right away and again each time the current TSL logger changes.
     */
    protected void initChangeListener() {
        this.setNodeDisplayName();
        uiService.addCurrentTSLLoggerChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                setNodeDisplayName();
            }
        });
    }

    protected abstract void setNodeDisplayName();

}
