/*
 * Validates logger IP settings across all panels and turns any conflicts into one fatal error with
 * an HTML message. validate pairs every LoggerIPSetting through LoggerIPCombinations against the
 * Ethernet common config files. It keeps the pairs that should be validated and that conflict,
 * then hands the collection to createConfigError. The message builder writes a heading, then a
 * subnet table and a same-IP-on-TSL-port table, each only when that kind of conflict exists.
 */
package de.braveto.bpng.client.config.validation;

import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigUIModel;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.MultiPanelValidator;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetCommonInterface;
import de.braveto.bpng.client.configmanager.api.interfaces.LoggerIPSetting;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;

import java.util.HashSet;
import java.util.MissingResourceException;
import java.util.Set;

import org.netbeans.validation.api.Severity;
import org.openide.util.NbBundle;

public class LoggerIPValidator implements MultiPanelValidator {

  @Override
  public boolean performValidation(boolean sendToLogger) {
    // Always true, whatever sendToLogger says.
    return true;
  }

  @Override
  public ConfigError validate(ConfigUIModel uiModel, ConfigurationUIService uiService) {
    LoggerIPConflictCollection errorList = new LoggerIPConflictCollection();

    for (LoggerIPCombi loggerIPs : new LoggerIPCombinations(uiModel.lookupAll(LoggerIPSetting.class),
            getEthernetCommonConfigFiles(uiModel))) {
      // Both checks must hold; a pair rejected by shouldValidate is never tested for a conflict.
      if (loggerIPs.shouldValidate() && loggerIPs.hasIPConflict()) {
        errorList.add(loggerIPs);
      }
    }
    return createConfigError(errorList);
  }

  private ConfigFileList<EthernetCommonInterface> getEthernetCommonConfigFiles(ConfigUIModel uiModel) {
    return new ConfigFileList<>(uiModel.lookupAll(EthernetCommonInterface.class));
  }

  private String createHtmlErrorMessage(LoggerIPConflictCollection errorList) {
    // 120 is approximately the amount of pixel we need for each table column
    int columns = (errorList.getTSLSameIPOnTSLPortConflicts().isEmpty() ? 0 : 2) + errorList.getSubnetConflictedInterfaces().size() + 1;

    StringBuilder message = new StringBuilder();
    message.append("<html>");
    // The width comes from the column count: the TSL table adds 2 columns when present, and the
    // subnet table adds one per conflicted interface plus the mask column. For example, three
    // interfaces plus some TSL conflicts give 2 + 3 + 1 = 6 columns, which is 720 px.
    message.append(String.format("<div style='width: %dpx'>", columns * 120));
    message.append(NbBundle.getMessage(LoggerIPValidator.class, "LoggerIPValidator.conflict.error.text"));

    if (!errorList.getSubnetConflicts().isEmpty()) {
      createSubnetConflictsHtmlErrorMessage(message, errorList);
    }
    if (!errorList.getTSLSameIPOnTSLPortConflicts().isEmpty()) {
      createSameIPOnTSLPortConflictsHtmlErrorMessage(message, errorList);
    }
    message.append("</html>");

    return message.toString();
  }

  private void createSubnetConflictsHtmlErrorMessage(StringBuilder message, LoggerIPConflictCollection errorList) throws MissingResourceException {
    message.append("<br>");
    message.append(NbBundle.getMessage(LoggerIPValidator.class, "LoggerIPValidator.sameSubnetNotAllowed"));
    message.append("<br>");
    message.append("<table border=\"1\">");

    message.append("<tr>");
    //write header
    for (VirtualEthernetInterface currentInterface : errorList.getSubnetConflictedInterfaces()) {
      message.append("<th>").append(currentInterface.getHtmlDisplayString()).append("</th>");
    }
    message.append("<th>").
            append(NbBundle.getMessage(LoggerIPValidator.class, "LoggerIPValidator.subnetMask")).append("</th>");
    message.append("</tr>");

    // IP conflict rows
    for (LoggerIPCombi conflict : errorList.getSubnetConflicts()) {
      message.append("<tr>");
      for (VirtualEthernetInterface currentInterface : errorList.getSubnetConflictedInterfaces()) {
        message.append("<td>");
        message.append(conflict.getDisplayStringForEthIf(currentInterface));
        message.append("<br>");
        message.append(conflict.getIPForEthIf(currentInterface));
        message.append("</td>");
      }
      message.append("<td>");
      // The leading break puts the mask on the second line, level with the IPs that sit below each
      // display string.
      message.append("<br>");
      message.append(conflict.getCommonSubnetMask());
      message.append("</td>");
      message.append("</tr>");
    }
    // A single conflict that bridging eth0 and eth1 could resolve is enough to show the bridge
    // hint instead of the plain one.
    final String resolveHint = errorList.isAConflictResolveableByBridgingEth0Eth1()
            ? NbBundle.getMessage(LoggerIPValidator.class, "LoggerIPValidator.resolveWithBridge")
            : NbBundle.getMessage(LoggerIPValidator.class, "LoggerIPValidator.resolve");
    message.append("</table></div><div><br>").append(resolveHint).append("<div>");
  }

  private void createSameIPOnTSLPortConflictsHtmlErrorMessage(StringBuilder message, LoggerIPConflictCollection errorList) throws MissingResourceException {
    message.append("<br>");
    message.append(NbBundle.getMessage(LoggerIPValidator.class, "LoggerIPValidator.sameTSLPortIp"));
    message.append("<br>");
    message.append("<table border=\"1\">");

    // Header
    message.append("<tr>");
    message.append("<th>").
            append(NbBundle.getMessage(LoggerIPValidator.class, "LoggerIPValidator.networkinterface")).append("</th>");
    message.append("<th>").
            append(NbBundle.getMessage(LoggerIPValidator.class, "LoggerIPValidator.loggerIp")).append("</th>");
    message.append("</tr>");

    // IP conflict rows.
    Set<String> htmlRows = new HashSet<String>();
    for (LoggerIPCombi conflict : errorList.getTSLSameIPOnTSLPortConflicts()) {
      htmlRows.add(createSameIPOnTSLPortConflictSettingHtmlTableRowEntry(conflict.getSetting1()));
      htmlRows.add(createSameIPOnTSLPortConflictSettingHtmlTableRowEntry(conflict.getSetting2()));
    }
    for (String htmlRow : htmlRows) {
      message.append(htmlRow);
    }

    message.append("</table></div>");
  }

  /**
   * Builds one row holding the setting's full display name and its logger IP.
   */
  private String createSameIPOnTSLPortConflictSettingHtmlTableRowEntry(LoggerIPSetting setting) {
    return new StringBuilder("<tr><td>").append(setting.getFullDisplayName()).
            append("</td><td>").append(setting.getLoggerIP()).
            append("</td></tr>").toString();
  }

  private ConfigError createConfigError(LoggerIPConflictCollection errorList) {
    // No conflicts means no error; otherwise the error is always FATAL.
    if (errorList.isEmpty()) {
      return ConfigError.NO_ERROR;
    }
    return ConfigError.create(createHtmlErrorMessage(errorList), Severity.FATAL);
  }
}
