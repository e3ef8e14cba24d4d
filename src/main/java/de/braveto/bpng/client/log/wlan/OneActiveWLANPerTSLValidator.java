/*
 * Collects the active ESSIDs in the UI model per package ID, taking them from WLAN objects (only
 * active configurations inside active WLANs) and from active WLANSetup objects. If active entries
 * exist under two or more different package IDs, the result is a fatal error whose HTML message
 * lists each logger name with its ESSID. Otherwise the result is NO_ERROR. Several active ESSIDs
 * under one package ID never cause an error on their own.
 */
package de.braveto.bpng.client.log.wlan;

import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigUIModel;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.MultiPanelValidator;
import de.braveto.bpng.client.log.general.NameProperties;
import de.braveto.bpng.client.log.wlan.model.WLAN;
import de.braveto.bpng.client.log.wlan.model.WlanConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.netbeans.validation.api.Severity;
import org.openide.util.NbBundle;

public class OneActiveWLANPerTSLValidator implements MultiPanelValidator {

    @Override
    public boolean performValidation(boolean clientSideValidation) {
        // Returns true whatever the flag is.
        return true;
    }

    @Override
    public ConfigError validate(final ConfigUIModel configUIModel, final ConfigurationUIService configurationUIService) {
        // Keys are package IDs and values the active ESSIDs found for them; HashMap gives the
        // table rows no fixed package order.
        Map<Integer, List<String>> activeWLANMap = new HashMap<Integer, List<String>>();

        for (final WLAN wlan : configUIModel.lookupAll(WLAN.class)) {
            // Configurations inside an inactive WLAN are skipped even when they are active
            // themselves.
            if (wlan.isActive()) {
                for (final WlanConfig wlanCfg : wlan.getWLANConfigList()) {
                    if (wlanCfg.isActive()) {
                        addWLANConfigurationToMap(activeWLANMap, wlan.getPackageId(), wlanCfg.getESSID());
                    }
                }
            }
        }

        // These go into the same map, so WLAN and WLANSetup entries count together toward the
        // package limit.
        for (final WLANSetup wlan : configUIModel.lookupAll(WLANSetup.class)) {
            if (wlan.isActive()) {
                addWLANConfigurationToMap(activeWLANMap, wlan.getPackageId(), wlan.getEssid());
            }
        }

        return createConfigError(activeWLANMap, configUIModel);
    }

    private void addWLANConfigurationToMap(Map<Integer, List<String>> activeWLANMap, int packageId, String essid) {
        // Creates the list on the first ESSID for a package; duplicate ESSIDs are kept and each
        // gets its own table row.
        if (!activeWLANMap.containsKey(packageId)) {
            activeWLANMap.put(packageId, new ArrayList<String>());
        }
        activeWLANMap.get(packageId).add(essid);
    }

    private String createHtmlErrorMessage(Map<Integer, List<String>> activeWLANMap, ConfigUIModel configUIModel) {
        List<NameProperties> nameProperties = new ArrayList<NameProperties>(configUIModel.lookupAll(NameProperties.class));
        // The width is 30 pixels per column, with columns counted as packages plus one; for
        // example, 3 packages give a 120-pixel-wide div.
        final int columns = activeWLANMap.size() + 1;
        StringBuilder message = new StringBuilder();
        message.append("<html>");
        message.append(String.format("<div style='width: %dpx'>", 30 * columns));
        message.append(NbBundle.getMessage(OneActiveWLANPerTSLValidator.class, "OneActiveWLANPerTSLValidator.error.text"));
        message.append("<br>");
        message.append(NbBundle.getMessage(OneActiveWLANPerTSLValidator.class, "OneActiveWLANPerTSLValidator.activeWLANConfigurations.text"));
        message.append("<table border=\"1\">");
        message.append("<tr>");
        message.append("<th>        Logger      </th>");
        message.append("<th>        ESSID       </th>");
        message.append("</tr>");
        for (Map.Entry<Integer, List<String>> activeWLANEntry : activeWLANMap.entrySet()) {
            for (String essid : activeWLANEntry.getValue()) {
                message.append("<tr>");
                // The logger name is looked up again for each row, so a package with two ESSIDs
                // shows its name twice.
                message.append("<td>").append(getDeviceName(activeWLANEntry.getKey(), nameProperties)).append("</td>");
                message.append("<td>").append(essid).append("</td>");
                message.append("</tr>");
            }
        }
        message.append("</table></div></html>");
        return message.toString();
    }

    /**
     * A linear search returns the name from the first NameProperties with a matching package ID,
     * or "NoName" when none matches.
     */
    private String getDeviceName(int deviceId, List<NameProperties> nameProperiesList) {
        for (NameProperties nameProperties : nameProperiesList) {
            if (nameProperties.getPackageId() == deviceId) {
                return nameProperties.getName();
            }
        }
        return "NoName";
    }

    private ConfigError createConfigError(Map<Integer, List<String>> activeWLANMap, ConfigUIModel configUIModel) {
        // With 0 or 1 package IDs there is no error; for example, one package with three active
        // ESSIDs passes, while two packages with one ESSID each fail.
        if (activeWLANMap.size() < 2) {
            return ConfigError.NO_ERROR;
        } else {
            return ConfigError.create(createHtmlErrorMessage(activeWLANMap, configUIModel), Severity.FATAL);
        }
    }
}
