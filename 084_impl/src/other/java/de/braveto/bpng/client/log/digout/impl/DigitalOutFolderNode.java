/*
 * Folder node that groups the digital-out channels. Its children come from DigitalOutChildFactory,
 * and its lookup holds a DigitalOutFolderPanelProvider that shows the same channels as one table.
 */
package de.braveto.bpng.client.log.digout.impl;

import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingFolderNode;
import de.braveto.bpng.client.configmanager.api.model.DigitalOutChannel;

import java.util.List;
import java.util.ResourceBundle;

import org.openide.nodes.Children;
import org.openide.util.lookup.Lookups;

class DigitalOutFolderNode extends ValidatingFolderNode {

    /**
     * The bundle path is derived from the package name, with dots turned into slashes and
     * "/Bundle" appended, and is loaded once per class.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(
            DigitalOutFolderNode.class.getPackage().getName().replace(".", "/").concat("/Bundle"));
    public DigitalOutFolderNode(List<DigitalOutChannel> channels, LicenseProvider licenseProvider, final ConfigurationUIService uiService) {
        // Passing false creates the children synchronously. The child factory and the panel
        // provider receive the same list object.
        super(Children.create(new DigitalOutChildFactory(channels, licenseProvider), false),
                Lookups.singleton(new DigitalOutFolderPanelProvider(channels, uiService)));
        setName(BUNDLE.getString("DigitalOutFolderNode.name"));
    }
}
