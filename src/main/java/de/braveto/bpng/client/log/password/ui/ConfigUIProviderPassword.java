/*
 * Builds the password configuration node tree from each reading package that the password reader
 * supports. Each supported package becomes a PasswordConfigFile, which is loaded at once only when
 * the reader asks for it. It then becomes a PasswordFolderNode whose user children come from a
 * UserNodeFactory, paired with the external-memory config of the same package id. A single folder
 * is returned as it is, while several are wrapped in one feature folder, headed by a shared
 * load-settings node when the reader defers loading.
 */
package de.braveto.bpng.client.log.password.ui;

import de.braveto.bpng.client.configmanager.api.ConfigLookup;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ExtMemDeviceInterface;
import de.braveto.bpng.client.configmanager.api.PasswordConfigReader;
import de.braveto.bpng.client.configmanager.api.TSLFeatureFolderNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigUIProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;

/**
 * This configuration UI Provider provides UI specific to the LogDataTypePassword
 */
public class ConfigUIProviderPassword extends ConfigUIProvider {

    @Override
    public Node[] getNodes(final ConfigLookup config) {
        // Fetched once before the loop, so each password file can be matched to its
        // external-memory config by package id.
        final ConfigFileList<? extends ExtMemDeviceInterface> extMemDeviceConfigFile = config.getConfigFiles(ExtMemDeviceInterface.class);
        List<PasswordConfigFile> pwConfigFiles = getPasswordConfigFiles(config);
        final ArrayList<Node> nodeList = new ArrayList<>();
        final ConfigurationUIService uiService = (ConfigurationUIService) config.lookup(ConfigurationUIService.class);
        if (pwConfigFiles != null && !pwConfigFiles.isEmpty()) {
            if (pwConfigFiles.size() > 1) {
                // Sorts by package id in ascending order so the folders have a stable order; for
                // example, ids 4 and 2 give folder 2 and then folder 4.
                Collections.sort(pwConfigFiles, (PasswordConfigFile o1, PasswordConfigFile o2) -> Integer.compare(o1.getPackageId(), o2.getPackageId()));
            }
            for (PasswordConfigFile pwConfigFile : pwConfigFiles) {
                ExtMemDeviceInterface extMemConfig = extMemDeviceConfigFile.getConfigWithPackageId(pwConfigFile.getPackageId());
                nodeList.add(createFolderNode((ConfigurationUIService) config.lookup(ConfigurationUIService.class), pwConfigFile, extMemConfig));
            }
            // Exactly one top-level node is returned whenever at least one password file exists.
            Node[] res = new Node[1];
            // Counted before the load-settings node is inserted, so that node on its own never
            // causes wrapping.
            if (nodeList.size()>1) {

                // Only when loading is deferred: one load-settings node covers all files, and the
                // same listener is attached to that node and to the feature folder.
                if (isTSLPasswordLoadSettingsNodeNeeded(config)) {
                    final PasswordLoadSettingsNode superLoadNode = new PasswordLoadSettingsNode(pwConfigFiles, (ConfigurationUIService) config.lookup(ConfigurationUIService.class));
                    TSLFeatureFolderNode.PasswordLoadListener pwLoadListener = new TSLFeatureFolderNode.PasswordLoadListener(superLoadNode);
                    superLoadNode.addPropertyListener(pwLoadListener);
                    // Inserted at index 0 so it is listed above the package folders.
                    nodeList.add(0, superLoadNode);
                    res[0] = TSLFeatureFolderNode.createInstance(nodeList, NbBundle.getMessage(ConfigUIProviderPassword.class, "PasswordFolderNode.Node.text"), pwLoadListener, uiService);
                } else {
                    res[0] = TSLFeatureFolderNode.createInstance(nodeList, NbBundle.getMessage(ConfigUIProviderPassword.class, "PasswordFolderNode.Node.text"), uiService);
                }
            }else{
                // With exactly one package, its folder node is returned directly, without a
                // wrapping folder.
                res[0]=nodeList.get(0);
            }

            return res;
        }

        // When no package is supported, an empty array is returned and no password node is shown.
        return new Node[0];
    }

    /**
     * Collects the supported packages in reading order; the sorting is done later, in getNodes.
     */
    private List<PasswordConfigFile> getPasswordConfigFiles(final ConfigLookup config) {
        final PasswordConfigReader reader = (PasswordConfigReader) config.lookup(PasswordConfigReader.class);
        List<PasswordConfigFile> retVal = new ArrayList<>();
        config.getReadingPackages().stream().filter(t -> reader.isPasswordConfigSupported(t)).forEach(t -> {
            final PasswordConfigFile file = new PasswordConfigFile(reader, t);
            // When this is false, the file is added to the list without being loaded.
            if (reader.shouldLoadImmediately()) {
                file.loadPasswordFile();
            }
            retVal.add(file);
        });
        return retVal;
    }

    /**
     * Mirrors the check in getPasswordConfigFiles: a load-settings node is needed exactly when the
     * files were not loaded immediately.
     */
    private boolean isTSLPasswordLoadSettingsNodeNeeded(ConfigLookup config) {
        final PasswordConfigReader reader = (PasswordConfigReader) config.lookup(PasswordConfigReader.class);
        return !reader.shouldLoadImmediately();
    }

    private AbstractNode createFolderNode(ConfigurationUIService uiService, PasswordConfigFile configFile, ExtMemDeviceInterface extMemConfig) {
        final UserNodeFactory nodeFactory = new UserNodeFactory(uiService, configFile, extMemConfig);
        // Passing false builds the user children synchronously, not on a background thread.
        final Children children = Children.create(nodeFactory, false);
        final AbstractNode parentNode = new PasswordFolderNode(configFile, children, uiService);
        return parentNode;
    }

}
