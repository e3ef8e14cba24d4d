/*
 * Builds the tree folder node that groups the digital output channels, with its label taken from
 * this package's Bundle resources. The same channel list goes to the synchronous child factory,
 * the folder panel provider and the base class.
 */
package de.braveto.bpng.client.log.digout.impl;

import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.model.DigitalOutChannel;
import de.braveto.bpng.client.configmanager.baseapi.ActivatableFolderNode;

import java.util.List;
import java.util.ResourceBundle;

import org.openide.nodes.Children;

class DigitalOutFolderNode  extends ActivatableFolderNode {
    /**
     * Turns the dotted package name into a resource path, so the lookup finds the Bundle
     * properties that sit next to this class.
     */
    private static final ResourceBundle BUNDLE
            = ResourceBundle.getBundle(DigitalOutFolderNode.class.getPackage().getName().replace(".", "/").concat("/Bundle"));


    //CHECKSTYLE:OFF
    public DigitalOutFolderNode(List<DigitalOutChannel> channels, LicenseProvider licenseProvider, ConfigurationUIService uiService) {
        //CHECKSTYLE:ON
        super(BUNDLE.getString("DigitalOutFolderNode.name"), //NOI18N
                Children.create(new DigitalOutChildFactory(channels, licenseProvider), false),
                new DigitalOutFolderPanelProvider(channels, uiService),
                channels);
    }
}
