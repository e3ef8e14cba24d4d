/*
 * Builds the CCP/XCP part of the TSL tree from the firmware configs, licenses and models in the
 * given lookup. Firmware configs, sorted by package ID when there are several, are skipped unless
 * a license with the same package ID exists; each remaining one qualifies when its feature flags
 * and the license enable CCP, XCP or both, and gets a folder node for the model with its package
 * ID. No qualifying firmware yields no nodes, one yields its folder directly, and several are
 * wrapped in one TSLFeatureFolderNode named after which protocols were found.
 */
package de.braveto.bpng.client.ccpxcp.view.tree;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.LicenseFile;
import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.ccpxcp.model.CCPXCPModel;
import de.braveto.bpng.client.configmanager.api.ConfigLookup;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.TSLFeatureFolderNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.LicenseFileList;
import de.braveto.bpng.client.configmanager.baseapi.LogDataType;
import de.braveto.bpng.client.configmanager.files.FirmwareConfig;

import java.util.ArrayList;

import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

/**
 * Representation and main (GUI) handling of CCP/XCP feature in TSL tree structure.
 */
public class LogDataTypeCcpXcp extends LogDataType {


    @Override
    public Node[] getNodes(ConfigLookup tslConfigurationLkp) {
        final ConfigFileList<FirmwareConfig> fwConfig = new ConfigFileList<FirmwareConfig>(
                tslConfigurationLkp.lookupAll(FirmwareConfig.class));
        // The order left here becomes the order of folders inside the wrapper node.
        if (fwConfig.size() > 1) { // need to sort if we have more than one
            fwConfig.sortByPackageId(tslConfigurationLkp);
        }
        final LicenseFileList licenseFile = new LicenseFileList(
                tslConfigurationLkp.lookupAll(LicenseFile.class));
        final ArrayList<Node> nodeList = new ArrayList<>();
        final ArrayList<CCPXCPModel> modelList = new ArrayList<CCPXCPModel>(
                tslConfigurationLkp.lookupAll(CCPXCPModel.class));
        boolean foundCCPFeature = false;
        boolean foundXCPFeature = false;
        for (final FirmwareConfig fwCfg : fwConfig) {
            LicenseFile license = licenseFile.getLicenseWithPackageId(fwCfg.getPackageId());
            // Firmware configs without a license for their package ID contribute no node.
            if (license == null) {
                continue;
            }
            // A firmware can qualify for both CCP and XCP; it then sets both found flags but still
            // yields a single folder node.
            boolean isAFeature = false;
            // CCP/XCP active if the related feature flags are active and the license is allowing
            // it for this TSL.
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
                // If several models share the package ID, the last one in the list is used.
                for (CCPXCPModel m : modelList) {
                    if (m.getPackageId() == fwCfg.getPackageId()) {
                        model = m;
                    }
                }
                // These asserts run only with assertions enabled; without them a null model or
                // service is passed on unchanged.
                assert model != null;
                final ConfigurationUIService uiService = tslConfigurationLkp
                        .lookup(ConfigurationUIService.class);
                assert uiService != null;
                nodeList.add(createRootNode(model, uiService));
            }
        }
        if (nodeList.isEmpty()) {
            return new Node[0];
        }
        // The result holds at most one node.
        Node[] res = new Node[1];
        if (nodeList.size() > 1) {
            // Example: one firmware licensed for CCP and another for XCP give the CCPXCP name; two
            // CCP-only ones give the CCP name. The empty default is never kept, because more than
            // one node means at least one flag was set.
            String displayName = "";
            if (foundCCPFeature && foundXCPFeature) {
                displayName = NbBundle.getMessage(LogDataTypeCcpXcp.class,
                        "TSLFeatureFolderNode.displayName.CCPXCP");
            } else if (foundCCPFeature && !foundXCPFeature) {
                displayName = NbBundle.getMessage(LogDataTypeCcpXcp.class,
                        "TSLFeatureFolderNode.displayName.CCP");
            } else if (!foundCCPFeature && foundXCPFeature) {
                displayName = NbBundle.getMessage(LogDataTypeCcpXcp.class,
                        "TSLFeatureFolderNode.displayName.XCP");
            }
            res[0] = TSLFeatureFolderNode.createInstance(nodeList, displayName,
                    tslConfigurationLkp.lookup(ConfigurationUIService.class));
        } else {
            // A single folder is returned directly, without a wrapping feature folder.
            res[0] = nodeList.get(0);
        }
        return res;
    }

    /**
     * Children.create with false builds the children synchronously rather than on a background
     * thread; the folder's lookup holds only the model.
     */
    private CcpXcpFolderNode createRootNode(final CCPXCPModel model, final ConfigurationUIService uiService) {
        final CcpXcpFolderChildFactory factory = new CcpXcpFolderChildFactory(model, uiService);
        return new CcpXcpFolderNode(Children.create(factory, false), Lookups.singleton(model),
                model, uiService);
    }

    private boolean isCcpActive(final FirmwareConfig fwConfig, final LicenseFile licenseFile) {
        // CCP and XCP require the same three feature flags and differ only in the license type
        // checked against the firmware's config version.
        return fwConfig.isFeatureActive(ConfigFileType.CFT_CCPXCP)
                && fwConfig.isFeatureActive(ConfigFileType.CFT_CCPXCP_MEASUREMENT)
                && fwConfig.isFeatureActive(ConfigFileType.CFT_CCPXCP_SEQUENCE)
                && licenseFile.isLicenseActive(LicenseProvider.BPNGLicenseType.LT_CCP, fwConfig.getConfigVersion());
    }
    
    private boolean isXcpActive(final FirmwareConfig fwConfig, final LicenseFile licenseFile) {
        return fwConfig.isFeatureActive(ConfigFileType.CFT_CCPXCP)
                && fwConfig.isFeatureActive(ConfigFileType.CFT_CCPXCP_MEASUREMENT)
                && fwConfig.isFeatureActive(ConfigFileType.CFT_CCPXCP_SEQUENCE)
                && licenseFile.isLicenseActive(LicenseProvider.BPNGLicenseType.LT_XCP, fwConfig.getConfigVersion());
    }
}
