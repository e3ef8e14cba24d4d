/*
 * Supplies the child nodes of the cascading view: one CascadeTableNode per device TSL
 * configuration, ordered by mainboard number, all sharing one validator list.
 */
package de.braveto.bpng.client.downloadconversion.gui.tslCascading;

import de.braveto.bpng.client.log.tsl.ui.TSLCascadeBusRangeValidatorList;

import java.util.Collections;
import java.util.List;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Node;

public class CascadingNodeFactory extends ChildFactory<DeviceConfigurationTSL> {

    private final List<DeviceConfigurationTSL> tslConfigs;
    private final TSLCascadeBusRangeValidatorList validatorList;

    public CascadingNodeFactory(List<DeviceConfigurationTSL> tslConfigs, TSLCascadeBusRangeValidatorList validatorList) {
        this.tslConfigs = tslConfigs;
        this.validatorList = validatorList;
    }

    @Override
    protected boolean createKeys(List<DeviceConfigurationTSL> toPopulate) {
        toPopulate.addAll(tslConfigs);
        // Ascending mainboard number sets the row order. Returning true tells the factory that the
        // key list is complete after this single pass.
        Collections.sort(toPopulate, (o1, o2) -> Integer.compare(o1.getMainboardNr(), o2.getMainboardNr()));
        return true;
    }

    @Override
    protected Node createNodeForKey(DeviceConfigurationTSL deviceConfigTSL) {
        // The node's display name is the logger name taken from the configuration.
        return new CascadeTableNode(deviceConfigTSL, deviceConfigTSL.getLoggerName(), validatorList);
    }

}
