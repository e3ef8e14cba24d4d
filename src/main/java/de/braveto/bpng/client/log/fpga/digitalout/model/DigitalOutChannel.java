/*
 * A digital-out channel whose three-argument constructor copies the active flag and initial value
 * from a defaults object, which must not be null.
 */
package de.braveto.bpng.client.log.fpga.digitalout.model;

import de.braveto.bpng.client.log.digitalout.DOChannelProperties;

public class DigitalOutChannel extends DOChannelProperties {
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.fpga.digitalout.JiBX_binding_01Factory|";

    public DigitalOutChannel() {
    }

    public DigitalOutChannel(int index, int parentPackageId, DigitalOutConfigDefaults configDefaults) {
        super(index, parentPackageId);
        setActive(configDefaults.isActive());
        setInitialValue(configDefaults.getInitialValue());
    }

    /**
     * Always reports the initial value as in use for digital-out channels.
     */
    @Override
    public boolean isInitialValueActive() {
        return true;
    }
}
