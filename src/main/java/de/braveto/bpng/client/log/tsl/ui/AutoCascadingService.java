/*
 * Builds the TSL cascade validator list from the lookup and passes it to an AutoCascadeAction,
 * which is run straight away. When the lookup holds no TSL configuration, nothing happens.
 */
package de.braveto.bpng.client.log.tsl.ui;

import de.braveto.bpng.client.configmanager.api.ConfigLookup;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigToDefaultPostWorker;
import de.braveto.bpng.client.log.tsl.model.TSLConfiguration;

public class AutoCascadingService implements ConfigToDefaultPostWorker {
    
    @Override
    public void doConfigToDefaultPostWorkFor(ConfigLookup config) {
        //if we have TSLConfiguration files, cascade their busses automatically
        ConfigFileList<? extends TSLConfiguration> tslConfigs = config.getConfigFiles(TSLConfiguration.class);
        if(!tslConfigs.isEmpty()){
            // actionPerformed is called directly with a null event instead of being triggered from
            // a UI control.
            new AutoCascadeAction(ConfigUIProviderTSL.getInitialisedTSLCascadeBusRangeValidatorList(config, tslConfigs)).actionPerformed(null);
        }
    }
}
