/*
 * A folder node for one package's password configuration. Its lookup holds a
 * PasswordFolderTableProvider for the same file. Its display name combines a bundle text with the
 * package id and is rebuilt whenever the current TSL logger list changes.
 */
package de.braveto.bpng.client.log.password.ui;

import de.braveto.bpng.client.app.util.CurrentTslLoggerListInterface;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingFolderNode;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.openide.nodes.Children;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

class PasswordFolderNode extends ValidatingFolderNode {

    PasswordFolderNode(PasswordConfigFile pwConfigFile, Children child, ConfigurationUIService uiService) {
        // Singleton lookup, so the table provider is the only object that others find on this
        // node.
        super(child, Lookups.singleton(new PasswordFolderTableProvider(pwConfigFile, uiService)), uiService);
        setDisplayName(
                ValidatingNode.generateNodeName(NbBundle.getMessage(PasswordFolderNode.class, "PasswordFolderNode.Node.text"),
                                                pwConfigFile.getPackageId()));

        ((CurrentTslLoggerListInterface) Lookup.getDefault().lookup(CurrentTslLoggerListInterface.class))
                .addChangeListener(new ChangeListener() {
                    @Override
                    public void stateChanged(ChangeEvent e) {
                        // Uses the same text and package id as the constructor, so the name is
                        // regenerated consistently after each logger list change.
                        PasswordFolderNode.this.setDisplayName(ValidatingNode.generateNodeName(NbBundle.getMessage(
                                PasswordFolderNode.class,
                                "PasswordFolderNode.Node.text"),
                                                                                              pwConfigFile.getPackageId()));
                    }

                });
    }
}
