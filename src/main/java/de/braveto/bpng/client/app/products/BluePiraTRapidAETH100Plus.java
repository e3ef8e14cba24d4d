/*
 * Rapid variant that, beyond its variant string, switches to a SEPARATED AIDI FPGA and enables
 * ISOLIN on channel 21 alone.
 */
package de.braveto.bpng.client.app.products;

import java.util.Collections;
import java.util.List;

public class BluePiraTRapidAETH100Plus extends BluePiraTRapid {
    public BluePiraTRapidAETH100Plus(MainBoardBPRapid mb) {
        super(mb);
    }

    @Override
    protected String getProductVariantString() {
        return "A-Eth100Plus";
    }

    @Override
    public AIDIFPGAType getAIDIFPGAType() {
        return AIDIFPGAType.SEPARATED;
    }

    @Override
    public boolean hasISOLIN() {
        return true;
    }

    @Override
    public List<Integer> getISOLINChannels() {
        // Immutable single-element list; callers cannot add channels to it.
        return Collections.singletonList(21);
    }
}
