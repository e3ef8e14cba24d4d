/*
 * Points the shared FPGA config reading at the CFT_FPGAR_12ETH file under the root tag
 * "FPGAR12Eth". The inherited isActive rule is kept.
 */
package de.braveto.bpng.client.log.fpgafeatures;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.log.fpga.AbstractFPGAConfigFeature;

public class FPGAR12EthConfigFeature extends AbstractFPGAConfigFeature {

    @Override
    protected ConfigFileType getConfigFileType() {
        return ConfigFileType.CFT_FPGAR_12ETH;
    }

    @Override
    protected String getConfigRootTag() {
        return "FPGAR12Eth";
    }

}
