/*
 * Deprecated FPGA config feature that reads the CFT_FPGA_MINI_4_CANFD file under its own root tag
 * "FPGAM4CANFD".
 */
package de.braveto.bpng.client.log.fpgafeatures;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.log.fpga.AbstractFPGAConfigFeature;

@Deprecated
public class FPGAM4CANFDConfigFeature extends AbstractFPGAConfigFeature {

    @Override
    public boolean isActive(final ConfigPackage configPackage) {
        // Replaces the inherited rule. The package must have the CFT_FPGA_MINI_4_CANFD device
        // feature and a config version of at least CLIENT_CONFIG_VERSION_8_8_1. super.isActive is
        // not consulted.
        return configPackage.isDeviceFeatureActive(ConfigFileType.CFT_FPGA_MINI_4_CANFD)
                && configPackage.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_8_1);
    }

    @Override
    protected String getConfigRootTag() {
        return "FPGAM4CANFD";
    }

    @Override
    protected ConfigFileType getConfigFileType() {
        return ConfigFileType.CFT_FPGA_MINI_4_CANFD;
    }

}
