/*
 * Chooses the JiBX binding name for reading or writing the configuration file from the target
 * version, by comparing it with fixed version bounds from oldest to newest.
 */
package de.braveto.bpng.client.ccpxcp.model.configuration;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.api.ConfigFileJiBX;

public class CCPXCPConfigurationBindingMapper implements ConfigFileJiBX.BindingMapper {

    @Override
    public String getBindingName(TMVersionNumber targetVersion) {
        // The checks run in order and the first match returns, so reordering them would change
        // which binding a version gets.
        if (targetVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_4_4_0)) {
            return "binding_v01";
        } else if (targetVersion.isEqualOrLess(CommonFunctions.CLIENT_CONFIG_VERSION_5_0_0)) {
            return "binding_v02";
        } else if (targetVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_8_0_0)) {
            return "binding_v03";
        } else if (targetVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_8_6_2)) {
            return "binding_v04";
        }

        // Fallback for versions that pass none of the checks above.
        return "binding_v05";
    }
}
