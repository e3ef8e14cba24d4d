package de.braveto.bpng.client.ccpxcp.view.tree;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.LicenseFile;
import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.ccpxcp.model.CCPXCPModel;
import de.braveto.bpng.client.configmanager.api.ConfigLookup;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.TSLDeviceTypeProperty;
import de.braveto.bpng.client.configmanager.api.TSLFeatureFolderNode;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetCommonInterface;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetSpyChannelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigUIProvider;
import de.braveto.bpng.client.configmanager.baseapi.LicenseFileList;
import de.braveto.bpng.client.configmanager.files.FirmwareConfig;

import java.util.ArrayList;
import java.util.List;

import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

/**
 * Maps the data structure (simple pojos) to ui components (nodes). For this feature the data structure for ui nodes
 * is made up of CCPXCPModel objects. The lookup provides all available data for feature "CCP XCP".
 */
public class ConfigUIProviderCcpXcp extends ConfigUIProvider {

    /**
     * Builds one folder node per firmware package that has CCP or XCP licensed and enabled. With
     * several packages they are wrapped in a shared feature folder; with one, that folder node is
     * returned directly.
     */
    @Override
    public Node[] getNodes(ConfigLookup lookup) {

        ConfigFileList<FirmwareConfig> fwConfig = new ConfigFileList<>(lookup.lookupAll(FirmwareConfig.class));
        ConfigFileList<EthernetCommonInterface> ethernetCommonConfigFiles =
                getEthernetCommonConfigFiles(lookup);
        // Sorting by package ID keeps the node order stable when there are several firmware
        // configs.
        if (fwConfig.size() > 1) {
            fwConfig.sortByPackageId(lookup);
        }

        LicenseFileList licenseFile = new LicenseFileList(lookup.lookupAll(LicenseFile.class));

        ArrayList<Node> nodeList = new ArrayList<>();

        List<CCPXCPModel> modelList = new ArrayList<>(lookup.lookupAll(CCPXCPModel.class));

        ConfigurationUIService uiService = lookup.lookup(ConfigurationUIService.class);
        assert (uiService != null);

        boolean foundCCPFeature = false;
        boolean foundXCPFeature = false;

        // Without any model there is nothing to show, so the firmware configs are not examined.
        if (modelList.isEmpty()) {
            return new Node[0];
        }

        for (FirmwareConfig fwCfg : fwConfig) {

            LicenseFile license = licenseFile.getLicenseWithPackageId(fwCfg.getPackageId());
            // A firmware package without a license is skipped entirely.
            if (license == null) {
                continue;
            }

            boolean isAFeature = false;

            if (isCcpActive(fwCfg, license)) {
                isAFeature = true;
                foundCCPFeature = true;
            }

            if (isXcpActive(fwCfg, license)) {
                isAFeature = true;
                foundXCPFeature = true;
            }

            if (isAFeature) {
                CCPXCPModel model = null;

                // If several models share the package ID, the last one in the list wins.
                for (CCPXCPModel m : modelList) {
                    if (m.getPackageId() == fwCfg.getPackageId()) {
                        model = m;
                    }
                }

                // Every licensed package is expected to have a model; with assertions disabled, a
                // missing one fails on the next line.
                assert (model != null);
                // Ethernet settings, spy channel provider and TSL config are injected before the
                // node is built, so they are in place before its panels read them.
                model.setEthernetCommonProperties(ethernetCommonConfigFiles.getConfigWithPackageId(fwCfg.getPackageId()));
                model.setEthernetSpyChannelProvider(lookup.lookup(EthernetSpyChannelProvider.class, fwCfg.getPackageId()));
                model.setTSLConfig(lookup.lookup(TSLDeviceTypeProperty.class));

                nodeList.add(createRootNode(model, uiService));
            }
        }

        // no node was found by the UI Provider -> return empty array
        if (nodeList.isEmpty()) {
            return new Node[]{};
        }

        // do not show the folder node if the feature is only available for one MCU!
        Node[] res = new Node[1];
        if (nodeList.size() > 1) {
            // Stays empty only if neither feature was found, which cannot happen once nodeList is
            // non-empty.
            String displayName = "";

            if (foundCCPFeature && foundXCPFeature) {
                displayName = NbBundle.getMessage(ConfigUIProviderCcpXcp.class, "TSLFeatureFolderNode.displayName.CCPXCP");
            } else if (foundCCPFeature && !foundXCPFeature) {
                displayName = NbBundle.getMessage(ConfigUIProviderCcpXcp.class, "TSLFeatureFolderNode.displayName.CCP");
            } else if (!foundCCPFeature && foundXCPFeature) {
                displayName = NbBundle.getMessage(ConfigUIProviderCcpXcp.class, "TSLFeatureFolderNode.displayName.XCP");
            }

            res[0] = TSLFeatureFolderNode.createInstance(nodeList, displayName, uiService);
        } else {
            res[0] = nodeList.get(0);
        }

        return res;

    }

    /**
     * Create the root node for the CCPXCPModel object. At this point we can create the child factory as well to create
     * all the subnodes of the root node
     *
     * @param model     the model object for this feature
     * @param uiService the TSL ui service
     *
     * @return the root node
     */
    private CcpXcpFolderNode createRootNode(CCPXCPModel model, ConfigurationUIService uiService) {
        CcpXcpFolderChildFactory factory = new CcpXcpFolderChildFactory(model, uiService);

        @SuppressWarnings("UnnecessaryLocalVariable")
        CcpXcpFolderNode res = new CcpXcpFolderNode(Children.create(factory, false), Lookups.singleton(model), model, uiService);

        return res;
    }

    /**
     * @param fwConfig    the firmware config for a particular uc
     * @param licenseFile the feature license for a particular uc
     *
     * @return true if CCP is active
     */
    private boolean isCcpActive(FirmwareConfig fwConfig, LicenseFile licenseFile) {

        // check the firmware features and the CCP license
        return fwConfig.isFeatureActive(ConfigFileType.CFT_CCPXCP) &&
                fwConfig.isFeatureActive(ConfigFileType.CFT_CCPXCP_MEASUREMENT) &&
                fwConfig.isFeatureActive(ConfigFileType.CFT_CCPXCP_SEQUENCE) &&
                licenseFile.isLicenseActive(LicenseProvider.BPNGLicenseType.LT_CCP, fwConfig.getConfigVersion());
    }

    /**
     * @param fwConfig    the firmware config for a particular uc
     * @param licenseFile the feature license for a particular uc
     *
     * @return true if XCP is active
     */
    private boolean isXcpActive(FirmwareConfig fwConfig, LicenseFile licenseFile) {

        // same firmware features as CCP, but the XCP license
        return fwConfig.isFeatureActive(ConfigFileType.CFT_CCPXCP) &&
                fwConfig.isFeatureActive(ConfigFileType.CFT_CCPXCP_MEASUREMENT) &&
                fwConfig.isFeatureActive(ConfigFileType.CFT_CCPXCP_SEQUENCE) &&
                licenseFile.isLicenseActive(LicenseProvider.BPNGLicenseType.LT_XCP, fwConfig.getConfigVersion());
    }

}
