/*
 * Builds the password branch of the configuration tree. Each reading package that the
 * PasswordConfigReader supports becomes a PasswordConfigFile, and the file is loaded at once only
 * when the reader asks for immediate loading. Each file then becomes a folder node whose children
 * come from a UserNodeFactory. With one package that folder node is returned directly. With
 * several, the folders are sorted by package id and grouped under one TSLFeatureFolderNode, and a
 * load-settings node is placed in front of them when loading is deferred.
 */
package de.braveto.bpng.client.log.password.ui;

import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.ConfigLookup;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.PasswordConfigReader;
import de.braveto.bpng.client.configmanager.api.TSLFeatureFolderNode;
import de.braveto.bpng.client.configmanager.baseapi.LogDataType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;

public class LogDataTypePassword extends LogDataType {

    @Override
    public Node[] getNodes(ConfigLookup config) {
        ArrayList<PasswordConfigFile> pwConfigFiles = getPasswordConfigFiles(config);
        ArrayList<Node> nodeList = new ArrayList<Node>();

        // Returning an empty array here also guards the later nodeList.get(0), which would fail on
        // an empty list.
        if ((pwConfigFiles == null) || pwConfigFiles.isEmpty()) {
            return new Node[0];
        }

        if (pwConfigFiles.size() > 1) {
            // sort if multiple TSLs are loaded
            Collections.sort(pwConfigFiles, new Comparator<PasswordConfigFile>() {
                @Override
                public int compare(PasswordConfigFile first, PasswordConfigFile second) {
                    // Ascending package id, so packages with ids 3 and 1 appear as 1, then 3.
                    return Integer.compare(first.getPackageId(), second.getPackageId());
                }
            });
        }

        for (PasswordConfigFile pwConfigFile: pwConfigFiles) {
            // Builds one folder per file in sorted order, each using the ConfigurationUIService
            // looked up from the same config.
            nodeList.add(createFolderNode((ConfigurationUIService) config.lookup(ConfigurationUIService.class), pwConfigFile));
        }

        // Exactly one node is returned from here on, because at least one file exists.
        Node[] res = new Node[1];

        if (nodeList.size() > 1) {
            // Only needed when files were not loaded up front; the same listener is given to the
            // settings node and to the folder node so the folder can react to its nodesLoaded
            // event.
            if (isTSLPasswordLoadSettingsNodeNeeded(config)) {
                PasswordLoadSettingsNode superLoadNode = new PasswordLoadSettingsNode(pwConfigFiles);
                TSLFeatureFolderNode.PasswordLoadListener listener = new TSLFeatureFolderNode.PasswordLoadListener(superLoadNode);
                superLoadNode.addPropertyListener(listener);

                // Index 0 puts the load-settings node ahead of all package folders.
                nodeList.add(0, superLoadNode);

                res[0] = TSLFeatureFolderNode.createInstance(nodeList,
                                NbBundle.getMessage(LogDataTypePassword.class, "PasswordFolderNode.Node.text"), listener);
            } else {
                res[0] = TSLFeatureFolderNode.createInstance(nodeList,
                                NbBundle.getMessage(LogDataTypePassword.class, "PasswordFolderNode.Node.text"));
            }
        } else {
            // A single package skips the grouping folder and returns its own folder node.
            res[0] = nodeList.get(0);
        }

        return res;
    }

    private ArrayList<PasswordConfigFile> getPasswordConfigFiles(ConfigLookup config) {
        PasswordConfigReader reader = (PasswordConfigReader) config.lookup(PasswordConfigReader.class);
        // Iterates over a fresh list built from getReadingPackages rather than over the returned
        // collection itself.
        ArrayList<ConfigPackage> configPackages = new ArrayList<ConfigPackage>(config.getReadingPackages());

        ArrayList<PasswordConfigFile> retVal = new ArrayList<PasswordConfigFile>();

        for (ConfigPackage pckg : configPackages) {
            if (reader.isPasswordConfigSupported(pckg)) {
                PasswordConfigFile file = new PasswordConfigFile(reader, pckg);

                // With immediate loading each file is read here, once per package; otherwise it
                // stays unloaded until the load-settings node triggers it.
                if (reader.shouldLoadImmediately()) {
                    file.loadPasswordFile();
                }

                retVal.add(file);
            }
        }

        return retVal;
    }

    /**
     * True exactly when immediate loading is off, which is when the user must trigger loading.
     */
    private boolean isTSLPasswordLoadSettingsNodeNeeded(ConfigLookup config) {
        return !((PasswordConfigReader) config.lookup(PasswordConfigReader.class)).shouldLoadImmediately();
    }

    private AbstractNode createFolderNode(ConfigurationUIService uiService, PasswordConfigFile configFile) {
        UserNodeFactory nodeFactory = new UserNodeFactory(uiService, configFile);
        // The false flag makes the factory compute its child keys synchronously.
        Children children = Children.create(nodeFactory, false);
        return new PasswordFolderNode(configFile, children, uiService);
    }
}
