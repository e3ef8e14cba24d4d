/*
 * Points the shared FPGA config reading at the CFT_FPGARE_A_ETH1000_PLUS file under the generic
 * root tag "FPGA". The inherited isActive rule is kept.
 */
package de.braveto.bpng.client.log.fpgafeatures;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.log.fpga.AbstractFPGAConfigFeature;

public class FPGAREAEth1000PlusConfigFeature extends AbstractFPGAConfigFeature {

    @Override
    protected ConfigFileType getConfigFileType() {
        return ConfigFileType.CFT_FPGARE_A_ETH1000_PLUS;
    }

    @Override
    protected String getConfigRootTag() {
        return "FPGA";
    }

}
