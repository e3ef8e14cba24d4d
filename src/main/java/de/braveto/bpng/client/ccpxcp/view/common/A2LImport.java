/*
 * Contract for running an A2L import into a CCP/XCP model, given the configuration UI service.
 */
package de.braveto.bpng.client.ccpxcp.view.common;

import de.braveto.bpng.client.ccpxcp.model.CCPXCPModel;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;

public interface A2LImport {
    void importA2L(CCPXCPModel model, ConfigurationUIService uiService);
}
