/*
 * Tree folder node that groups all digital-out channels. Its children come from
 * DigitalOutChildFactory, and its lookup holds a DigitalOutFolderPanelProvider built from the same
 * channel list. It supplies its own icons for the error, default and warning states.
 */
package de.braveto.bpng.client.log.digout;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingFolderNode;
import de.braveto.bpng.client.configmanager.api.interfaces.DigitalOutChannel;
import de.braveto.bpng.client.images.ImageGetter;

import java.awt.Image;
import java.util.List;
import java.util.ResourceBundle;

import org.openide.nodes.Children;
import org.openide.util.lookup.Lookups;

class DigitalOutFolderNode extends ValidatingFolderNode {

    /**
     * Loads the package's Bundle properties by turning the package name into a path, for example
     * "de/braveto/bpng/client/log/digout/Bundle".
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(DigitalOutFolderNode.class.getPackage().getName().replace(".", "/").concat("/Bundle"));
    
    public DigitalOutFolderNode(List<DigitalOutChannel> channels, ConfigurationUIService uiService) {
        // Java evaluates these arguments left to right, so the child factory sorts the channel
        // list before the panel provider receives it. The false flag creates the children
        // synchronously.
        super(
                Children.create(new DigitalOutChildFactory(channels, uiService), false),
                Lookups.singleton(new DigitalOutFolderPanelProvider(channels, uiService)),
                uiService);
        setName(BUNDLE.getString("DigitalOutFolderNode.name"));
    }

    @Override
    protected Image errorIcon() {
        // Each icon override returns its image scaled to 16 by 16 pixels.
        return ImageGetter.getScaledImage("folder_connector_error.png", 16, 16);
    }

    @Override
    protected Image defaultIcon() {
        return ImageGetter.getScaledImage("folder_connector.png", 16, 16);
    }

    @Override
    protected Image warningIcon() {
        return ImageGetter.getScaledImage("folder_connector_warning.png", 16, 16);
    }
}
