/*
 * Maps a target client config version to the name of the JiBX binding to use, checking version
 * ranges from oldest to newest.
 */
package de.braveto.bpng.client.ccpxcp.model.measurement;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.api.ConfigFileJiBX;

public class CCPXCPMeasurementBindingMapper implements ConfigFileJiBX.BindingMapper {

    public String getBindingName(TMVersionNumber targetVersion) {
        if (targetVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_4_0_0)) {
            return "binding_v00";
        } else if (targetVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_4_4_0)) {
            return "binding_v01";
        } else if (targetVersion.isEqualOrLess(CommonFunctions.CLIENT_CONFIG_VERSION_5_0_0)) {
            return "binding_v02";
        } else if (targetVersion.isEqualOrLess(CommonFunctions.CLIENT_CONFIG_VERSION_9_2_9)) {
        	return "binding_v03";
        } 
        // Any version newer than 9.2.9 falls through to this binding.
        return "binding_v04";
    }

}
