/*
 * Base tree node for configuration items whose icon switches between the error, warning and
 * default image according to the ConfigError of the presenter it tracks. When built with a panel
 * provider, it listens for the provider's configPanelPresenter property, moves its error listener
 * from the old presenter to the new one and refreshes the icon. Each later configError change is
 * passed to a ValidatingFolderNode parent, if there is one, before the icon is refreshed. The
 * second constructor skips this wiring, so presenter stays null and the default icon is shown.
 * Subclasses supply the display name and call initChangeListener to keep it in step with the
 * current TSL logger.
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
 * Node whose icon reflects the error state of its configuration panel presenter.
 */
public abstract class ValidatingNode extends AbstractNode {

    /**
     * Null until the provider first reports a presenter; getIcon treats null as having no error or
     * warning.
     */
    private ConfigPanelPresenter presenter;
    private final PropertyChangeListener listener = new ErrorListener();

    protected String backgroundColor;
    
    /**
     * UI service of the configuration
     */
    protected final ConfigurationUIService uiService;

    public ValidatingNode(Children children, Lookup lookup, ConfigPanelProvider panelProvider,
            ConfigurationUIService uiService) {

        super(children, lookup);
        this.uiService = uiService;
        panelProvider.addPropertyChangeListener(new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                // The old presenter is detached first so that it no longer refreshes this node's
                // icon; a null new value leaves the field still holding the previous presenter.
                if ("configPanelPresenter".equals(evt.getPropertyName())) {
                    if (evt.getOldValue() != null) {
                        ConfigPanelPresenter presenter = (ConfigPanelPresenter) evt.getOldValue();
                        presenter.removePropertyChangeListener(listener);
                    }

                    if (evt.getNewValue() != null) {
                        presenter = (ConfigPanelPresenter) evt.getNewValue();
                        presenter.addPropertyChangeListener(listener);
                        fireIconChange();
                    }
                }
            }
        });
    }

    /**
     * Constructor used for a folder nodes and other non-configPanel based nodes. Does not register the PropertyListener.
     */
    public ValidatingNode(Children children, Lookup lookup,
            ConfigurationUIService uiService) {
        super(children, lookup);
        this.uiService = uiService;
    }

    /**
     * Returns the configuration panel icon for the current error state.
     */
    @Override
    public final Image getIcon(int type) {
        // Fatal is tested before warning, so an error that reports both shows the error icon.
        if (presenter != null && presenter.getConfigError().isFatal()) {
            return errorIcon();
        } else if (presenter != null && presenter.getConfigError().isWarning()) {
            return warningIcon();
        } else {
            return defaultIcon();
        }
    }

    /**
     * Opened folders use the same state-dependent icon as closed ones.
     */
    @Override
    public Image getOpenedIcon(int type) {
        return getIcon(type);
    }

    /**
     * Icon that is being shown if the node contains errors.
     */
    protected Image errorIcon() {
        return ImageGetter.getScaledImage("page_white_wrench_error.png", 16, 16);
    }

    /**
     * Icon of the node without errors or warnings.
     */
    protected Image defaultIcon() {
        return ImageGetter.getScaledImage("page_white_wrench.png", 16, 16);
    }

    /**
     * Icon for warnings only.
     */
    protected Image warningIcon() {
        return ImageGetter.getScaledImage("page_white_wrench_warning.png", 16, 16);
    }

    private class ErrorListener implements PropertyChangeListener {

        @Override
        public void propertyChange(final PropertyChangeEvent evt) {
            // The parent is told before this node's icon refreshes, and it receives the new
            // ConfigError so that the folder learns the child's current state.
            if ("configError".equals(evt.getPropertyName())) {
                final Node parentNode = getParentNode();
                if (parentNode instanceof ValidatingFolderNode) {
                    ((ValidatingFolderNode) parentNode).notifiedForValidationChange(ValidatingNode.this,
                            (ConfigError) evt.getNewValue());
                }
                fireIconChange();
            }
        }
    }

    /**
     * The node offers no context-menu actions.
     */
    @Override
    public Action[] getActions(boolean context) {
        return new Action[0];
    }

    public static String generateNodeName(String nodeNameBase, int mbnr) {
        // Mainboard numbers -1 and 0 return the base name unchanged; any other number, for example
        // 2, gives "base - <STR_DEVICE text>: <display name for 2>".
        if ((mbnr == -1) || (mbnr == 0)) {
            return nodeNameBase;
        }
        final StringBuilder builder = new StringBuilder(nodeNameBase);
        builder.append(" - ");
        builder.append(NbBundle.getMessage(ValidatingNode.class, "STR_DEVICE"));
        builder.append(": ");
        
        // The controller is looked up from the global Lookup on every call, and its display name
        // for mbnr is appended.
        final CurrentTslLoggerListInterface loggerController = Lookup.getDefault().lookup(CurrentTslLoggerListInterface.class);
        
        builder.append(loggerController.getDisplayNameForMbnr(mbnr));
        
        return builder.toString();
    }

    /**
     * Sets the name once right away, then again on each current-TSL-logger change reported by
     * uiService; each call registers one more listener.
     */
    protected void initChangeListener() {
        setNodeDisplayName();
        uiService.addCurrentTSLLoggerChangeListener(new ChangeListener() {

            @Override
            public void stateChanged(ChangeEvent e) {
                setNodeDisplayName();
            }

        });
    }

    /**
     * Called by initChangeListener, both at setup and after each logger change.
     */
    protected abstract void setNodeDisplayName();
}
