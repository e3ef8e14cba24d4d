/*
 * Points the shared FPGA config reading at the CFT_FPGARE_12ETH file under the generic root tag
 * "FPGA". The inherited isActive rule is kept.
 */
package de.braveto.bpng.client.log.fpgafeatures;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.log.fpga.AbstractFPGAConfigFeature;

public class FPGARE12EthConfigFeature extends AbstractFPGAConfigFeature {

    @Override
    protected ConfigFileType getConfigFileType() {
        return ConfigFileType.CFT_FPGARE_12ETH;
    }

    @Override
    protected String getConfigRootTag() {
        return "FPGA";
    }

}
