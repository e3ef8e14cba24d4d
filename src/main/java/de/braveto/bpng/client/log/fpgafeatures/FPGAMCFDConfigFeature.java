/*
 * FPGA config feature that reads the CFT_CANFD_FPGA file under the root tag "FPGAMCFD".
 */
package de.braveto.bpng.client.log.fpgafeatures;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.log.fpga.AbstractFPGAConfigFeature;

public class FPGAMCFDConfigFeature extends AbstractFPGAConfigFeature {

    @Override
    public boolean isActive(final ConfigPackage configPackage) {
        // Replaces the inherited rule. The package must have the CFT_CANFD_FPGA device feature and
        // a config version of at least CLIENT_CONFIG_VERSION_8_12_1. Both conditions must hold.
        return configPackage.isDeviceFeatureActive(ConfigFileType.CFT_CANFD_FPGA)
                && configPackage.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_12_1);
    }

    @Override
    protected String getConfigRootTag() {
        return "FPGAMCFD";
    }

    @Override
    protected ConfigFileType getConfigFileType() {
        return ConfigFileType.CFT_CANFD_FPGA;
    }

}
