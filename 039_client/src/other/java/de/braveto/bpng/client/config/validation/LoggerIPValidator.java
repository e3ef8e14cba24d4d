/*
 * Checks across all configuration panels that no two logger IP settings on different virtual
 * interfaces share a network. validate looks up every LoggerIPSetting in the UI model and walks
 * each pair from LoggerIPCombinations. It keeps the pairs that are both due for validation and
 * conflicting. The collected conflicts become one FATAL ConfigError holding an HTML table, or
 * NO_ERROR when there are none.
 */
package de.braveto.bpng.client.config.validation;

import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigUIModel;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.MultiPanelValidator;
import de.braveto.bpng.client.configmanager.api.model.LoggerIPSetting;

import java.util.ResourceBundle;

import org.netbeans.validation.api.Severity;

public class LoggerIPValidator implements MultiPanelValidator {

    /**
     * Resolves to a Bundle resource under this class's package path, for example
     * de/braveto/bpng/client/config/validation/Bundle.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(LoggerIPValidator.class.getPackage().getName().
            replace(".", "/").concat("/Bundle"));

    @Override
    public boolean performValidation(boolean sendToLogger) {
        // Returns true whatever sendToLogger is.
        return true;
    }

    @Override
    public ConfigError validate(ConfigUIModel uiModel, ConfigurationUIService uiService) {
        LoggerIPConflictCollection errorList = new LoggerIPConflictCollection();
        for (LoggerIPCombi loggerIPs : new LoggerIPCombinations(uiModel.lookupAll(LoggerIPSetting.class))) {
            // Because && stops at the first false, pairs without an active check or a known subnet
            // never reach the address parsing in hasIPConflict.
            if (loggerIPs.shouldValidate() && loggerIPs.hasIPConflict()) {
                errorList.add(loggerIPs);
            }
        }

        return createConfigError(errorList);
    }

    private String createHtmlErrorMessage(LoggerIPConflictCollection errorList) {
        // One column per conflicted interface plus a subnet-mask column, each given 120 pixels:
        // two interfaces give 3 columns and a 360px wide div.
        int columns = errorList.getConflictedInterfaces().size() + 1;

        StringBuilder message = new StringBuilder();
        message.append("<html>");
        message.append(String.format("<div style='width: %dpx'>", columns * 120));
        message.append(BUNDLE.getString("LoggerIPValidator.sameSubnetNotAllowed"));
        message.append("<br>");
        message.append("<table border=\"1\">");
        message.append("<tr>");

        for (VirtualEthernetInterface currentInterface : errorList.getConflictedInterfaces()) {
            message.append("<th>").append(currentInterface.getHtmlDisplayString()).append("</th>");
        }
        message.append("<th>");
        message.append(BUNDLE.getString("LoggerIPValidator.subnetMask"));
        message.append("</th>");
        message.append("</tr>");

        for (LoggerIPCombi conflict : errorList) {
            message.append("<tr>");
            for (VirtualEthernetInterface currentInterface : errorList.getConflictedInterfaces()) {
                message.append("<td>");
                // A pair that does not use this interface gets two empty strings here, leaving a
                // blank cell.
                message.append(conflict.getDisplayStringForEthIf(currentInterface));
                message.append("<br>");
                message.append(conflict.getIPForEthIf(currentInterface));
                message.append("</td>");
            }
            message.append("<td>");
            // The leading break puts the mask on the second line, level with the IP lines in the
            // interface cells.
            message.append("<br>");
            message.append(conflict.getCommonSubnetMask());
            message.append("</td>");
            message.append("</tr>");
        }

        message.append("</table></div></html>");

        return message.toString();
    }

    private ConfigError createConfigError(LoggerIPConflictCollection errorList) {
        if (errorList.isEmpty()) {
            return ConfigError.NO_ERROR;
        } else {
            return ConfigError.create(createHtmlErrorMessage(errorList), Severity.FATAL);
        }
    }
}
