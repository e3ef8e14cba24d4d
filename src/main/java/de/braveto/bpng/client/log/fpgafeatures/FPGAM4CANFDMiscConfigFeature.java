/*
 * FPGA config feature for the CFT_FPGA_MINI_4_CANFD_MISC file. It reads under the root tag "FPGA",
 * so it differs from same-tag features only by its file type.
 */
package de.braveto.bpng.client.log.fpgafeatures;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.log.fpga.AbstractFPGAConfigFeature;

public class FPGAM4CANFDMiscConfigFeature extends AbstractFPGAConfigFeature {

    @Override
    public boolean isActive(final ConfigPackage configPackage) {
        // Replaces the inherited rule. It needs the CFT_FPGA_MINI_4_CANFD_MISC device feature and
        // a config version of at least CLIENT_CONFIG_VERSION_9_1_0.
        return configPackage.isDeviceFeatureActive(ConfigFileType.CFT_FPGA_MINI_4_CANFD_MISC)
                && configPackage.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_9_1_0);
    }

    @Override
    protected String getConfigRootTag() {
        return "FPGA";
    }

    @Override
    protected ConfigFileType getConfigFileType() {
        return ConfigFileType.CFT_FPGA_MINI_4_CANFD_MISC;
    }

}
