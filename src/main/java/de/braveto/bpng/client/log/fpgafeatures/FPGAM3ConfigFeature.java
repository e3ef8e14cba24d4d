/*
 * FPGA config feature for the CFT_FPGA_MINI3 file, read under the root tag "FPGAM3". Once reading
 * ends, it also registers a channel coupling.
 */
package de.braveto.bpng.client.log.fpgafeatures;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.interfaces.CouplingProvider;
import de.braveto.bpng.client.log.fpga.AbstractFPGAConfigFeature;

public class FPGAM3ConfigFeature extends AbstractFPGAConfigFeature {

    @Override
    public boolean isActive(final ConfigPackage configPackage) {
        // Replaces the inherited rule. It needs both the CFT_FPGA_MINI3 device feature and a
        // config version of at least CLIENT_CONFIG_VERSION_8_1_1.
        return configPackage.isDeviceFeatureActive(ConfigFileType.CFT_FPGA_MINI3)
                && configPackage.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_1_1);
    }

    @Override
    protected void onReadingFinished(final CouplingProvider couplingProvider) {
        // After reading, couples serial channel 3 with the package's ECL channel. That coupling's
        // lookups throw IllegalStateException if either channel is absent from the package.
        couplingProvider.addCoupling(new CouplingSerialECL(3));
    }

    @Override
    protected String getConfigRootTag() {
        return "FPGAM3";
    }

    @Override
    protected ConfigFileType getConfigFileType() {
        return ConfigFileType.CFT_FPGA_MINI3;
    }

}
