/*
 * Feeds the CFT_ETHERNET_FPGA config file, read under the generic root tag "FPGA", to the shared
 * FPGA config feature.
 */
package de.braveto.bpng.client.log.fpgafeatures;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.log.fpga.AbstractFPGAConfigFeature;

public class FPGAEthernetConfigFeature extends AbstractFPGAConfigFeature {

    @Override
    public boolean isActive(final ConfigPackage configPackage) {
        // Extends the base rule instead of replacing it. The version check against
        // CLIENT_CONFIG_VERSION_9_1_1 runs first, so super.isActive is never reached for older
        // packages.
        return configPackage.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_9_1_1)
                && super.isActive(configPackage);
    }

    @Override
    protected String getConfigRootTag() {
        return "FPGA";
    }

    @Override
    protected ConfigFileType getConfigFileType() {
        return ConfigFileType.CFT_ETHERNET_FPGA;
    }
}
