/*
 * Points the shared FPGA config reading at the CFT_FPGAR_A_ETH1000_PLUS file under the root tag
 * "FPGAR". The inherited isActive rule is kept.
 */
package de.braveto.bpng.client.log.fpgafeatures;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.log.fpga.AbstractFPGAConfigFeature;

public class FPGARAEth1000PlusConfigFeature extends AbstractFPGAConfigFeature {

    @Override
    protected String getConfigRootTag() {
        return "FPGAR";
    }

    @Override
    protected ConfigFileType getConfigFileType() {
        return ConfigFileType.CFT_FPGAR_A_ETH1000_PLUS;
    }

}
