/*
 * Points the shared FPGA config reading at the CFT_FPGAR_A_ETH1000 file under the root tag
 * "FPGARAEth1000". The inherited isActive rule is kept.
 */
package de.braveto.bpng.client.log.fpgafeatures;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.log.fpga.AbstractFPGAConfigFeature;

public class FPGARAEth1000ConfigFeature extends AbstractFPGAConfigFeature {

    @Override
    protected ConfigFileType getConfigFileType() {
        return ConfigFileType.CFT_FPGAR_A_ETH1000;
    }

    @Override
    protected String getConfigRootTag() {
        return "FPGARAEth1000";
    }

}
