package de.braveto.bpng.client.configmanager.api;

import de.braveto.bpng.client.app.util.CurrentTslLoggerListInterface;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenter;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProvider;
import de.braveto.bpng.client.images.ImageGetter;

import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;

/**
 * Node whose icon reflects the validation state of its config panel presenter.
 */
public abstract class ValidatingNode extends AbstractNode {

    /**
     * Created once per node so that the same instance can later be removed from an old presenter.
     */
    private final PropertyChangeListener listener;

    private ConfigPanelPresenter presenter;

    protected final ConfigurationUIService uiService;

    protected String backgroundColor;

    /**
     * Creates a ValidatingNode.
     *
     * @param children A set child nodes
     * @param lookup   A lookup containing the resources for this object
     */
    public ValidatingNode(final Children children, final Lookup lookup, final ConfigPanelProvider panelProvider,
            final ConfigurationUIService uiService) {
        super(children, lookup);
        this.listener = new ErrorListener();
        this.uiService = uiService;

        // When the provider swaps presenters, the listener moves from the old one to the new one,
        // so only the current presenter drives the icon.
        final PropertyChangeListener panelListener = evt -> {
            if ("configPanelPresenter".equals(evt.getPropertyName())) {
                // If the new value is null, the previous presenter field is kept even though it no
                // longer has the listener.
                if (evt.getOldValue() != null) {
                    final ConfigPanelPresenter oldPresenter = (ConfigPanelPresenter) evt.getOldValue();
                    oldPresenter.removePropertyChangeListener(listener);
                }

                if (evt.getNewValue() != null) {
                    this.presenter = (ConfigPanelPresenter) evt.getNewValue();
                    presenter.addPropertyChangeListener(listener);
                    fireIconChange();
                }
            }
        };
        // Nothing here removes this listener, so the provider holds on to the node for as long as
        // the provider itself exists.
        panelProvider.addPropertyChangeListener(panelListener);
    }


    /**
     * Creates a ValidatingNode without a panel provider.
     *
     * @param children A set child nodes
     * @param lookup   A lookup containing the resources for this object
     */
    public ValidatingNode(final Children children, final Lookup lookup, final ConfigurationUIService uiService) {
        super(children, lookup);
        this.uiService = uiService;
        this.listener = new ErrorListener();
    }


    /**
     * A fatal error takes priority over a warning. With no presenter the default icon is shown.
     */
    @Override
    public final Image getIcon(final int type) {
        if (presenter != null && presenter.getConfigError().isFatal()) {
            return errorIcon();
        } else if (presenter != null && presenter.getConfigError().isWarning()) {
            return warningIcon();
        } else {
            return defaultIcon();
        }
    }

    @Override
    public Image getOpenedIcon(final int type) {
        return getIcon(type);
    }

    /**
     * Returns the icon that is used when there are validation errors
     *
     * @return icon
     */
    protected Image errorIcon() {
        return ImageGetter.getScaledImage("page_white_wrench_error.png", 16, 16);
    }

    /**
     * Returns the icon that is used when there are no validation errors
     *
     * @return icon
     */
    protected Image defaultIcon() {
        return ImageGetter.getScaledImage("page_white_wrench.png", 16, 16);
    }

    protected Image warningIcon() {
        return ImageGetter.getScaledImage("page_white_wrench_warning.png", 16, 16);
    }



    /**
     * Passes validation changes up to a validating folder parent, then redraws this node's own
     * icon.
     */
    private class ErrorListener implements PropertyChangeListener {

        @Override
        public void propertyChange(final PropertyChangeEvent evt) {
            if ("configError".equals(evt.getPropertyName())) {
                final Node pNode = getParentNode();
                if (pNode instanceof ValidatingFolderNode) {
                    final ValidatingFolderNode validatingFolderNode = (ValidatingFolderNode) pNode;
                    // The event's new value is cast to ConfigError, so the presenter must fire
                    // configError events that carry one.
                    validatingFolderNode.notifiedForValidationChange(ValidatingNode.this, (ConfigError) evt.getNewValue());
                }

                fireIconChange();
            }
        }
    }



    /**
     * An empty array gives the node no context-menu actions.
     */
    @Override
    public Action[] getActions(boolean context) {
        return new Action[]{};
    }

    /**
     * Appends the device display name only for a real device number. Both -1 and 0 mean none and
     * give back the plain name.
     */
    public static String generateNodeName(final String name, final int mbnr) {
        String tmpname;
        if (mbnr != -1 && mbnr != 0) {
            final StringBuilder builder = new StringBuilder(name);
            builder.append(" - ");
            builder.append(NbBundle.getMessage(ValidatingNode.class, "device.text"));
            builder.append(": ");
            // Requires a CurrentTslLoggerListInterface in the default lookup, otherwise this call
            // fails.
            final CurrentTslLoggerListInterface deviceService = Lookup.getDefault().lookup(CurrentTslLoggerListInterface.class);
            builder.append(deviceService.getDisplayNameForMbnr(mbnr));
            tmpname = builder.toString();
        } else {
            tmpname = name;
        }
        return tmpname;
    }

    /**
     * Sets the display name of the node when changes on the configuration occur
     */
    protected final void initChangeListener() {
        // Sets the name right away, then updates it again whenever the current TSL logger changes.
        setNodeDisplayName();
        uiService.addCurrentTSLLoggerChangeListener(evt -> setNodeDisplayName());
    }

    /**
     * summarizes all operations required to set the display name
     */
    protected abstract void setNodeDisplayName();

}
