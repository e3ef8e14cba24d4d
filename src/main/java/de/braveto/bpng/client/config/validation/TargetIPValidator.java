/*
 * Checks that no two active Ethernet channels in the same package send to the same target address.
 * validate compares each unordered pair once, selects the second channel's node in the UI at the
 * first clash and returns a fatal error for it; later clashes go unreported. Channels served by
 * the logger clash on the same logger port and protocol, while the rest clash on the same target
 * port.
 */
package de.braveto.bpng.client.config.validation;

import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigUIModel;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.MultiPanelValidator;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetCommonInterface;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import org.netbeans.validation.api.Severity;

public class TargetIPValidator implements MultiPanelValidator {

  /**
   * Loads the Bundle resource beside this class, e.g.
   * de/braveto/bpng/client/config/validation/Bundle.
   */
  private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(
      TargetIPValidator.class.getPackage().getName().replace(".", "/").concat("/Bundle"));

  @Override
  public ConfigError validate(ConfigUIModel uiModel, ConfigurationUIService uiService) {
    List<EthernetChannel> ethChannels = new ArrayList<EthernetChannel>(uiModel.lookupAll(EthernetChannel.class));
    ConfigFileList<EthernetCommonInterface> commons = getEthernetCommonConfigFiles(uiModel);

    for (int i = 0; i < ethChannels.size(); i++) {
      // Starting j at i + 1 visits each pair once and skips self-pairs; four channels give six
      // pairs. With fewer than two channels nothing is compared and NO_ERROR is returned.
      for (int j = i + 1; j < ethChannels.size(); j++) {
        EthernetChannel channel1 = ethChannels.get(i);
        EthernetChannel channel2 = ethChannels.get(j);
        EthernetCommonInterface common = commons.getConfigWithPackageId(channel1.getPackageId());

        if (shouldValidate(channel1, channel2, common) && targetIpEquals(channel1, channel2)) {
          // The two cases exclude each other: the first needs both channels served by the logger
          // and the second needs neither, so a mixed pair never produces an error.
          if (usingSameLoggerPort(channel1, channel2) && usingSameProtocol(channel1, channel2)) {
            uiService.selectNodeByLookupContent(channel2);
            return ConfigError.create(createErrorMessageSameAddressOnLoggerPort(channel1), Severity.FATAL);
          }
          if (usingSameTargetPort(channel1, channel2)) {
            uiService.selectNodeByLookupContent(channel2);
            return ConfigError.create(createErrorMessageTargetIpPortInUse(channel1), Severity.FATAL);
          }
        }
      }
    }
    return ConfigError.NO_ERROR;
  }

  @Override
  public boolean performValidation(boolean sendToLogger) {
    return true;
  }

  private boolean shouldValidate(EthernetChannel channel1, EthernetChannel channel2, EthernetCommonInterface common) {
    // A pair counts only if the channels differ, both are active,
    // channel1.shouldValidateTargetWith(channel2) holds and both have the same package id.
    return !channel1.equals(channel2)
        && channel1.isActive() && channel2.isActive()
        && channel1.shouldValidateTargetWith(channel2)
        && channel1.getPackageId() == channel2.getPackageId();
  }

  private boolean targetIpEquals(EthernetChannel channel1, EthernetChannel channel2) {
    return channel1.getTargetIP().equals(channel2.getTargetIP());
  }

  private boolean usingSameLoggerPort(EthernetChannel channel1, EthernetChannel channel2) {
    return channel1.getLoggerPort() == channel2.getLoggerPort()
        && channel1.isServedByLogger() && channel2.isServedByLogger();
  }

  private boolean usingSameProtocol(EthernetChannel channel1, EthernetChannel channel2) {
    // A null protocol on channel1 never matches, even when channel2's protocol is null too.
    return channel1.getProtocol() != null
        && channel1.getProtocol().equals(channel2.getProtocol());
  }

  private boolean usingSameTargetPort(EthernetChannel channel1, EthernetChannel channel2) {
    return channel1.getTargetPort() == channel2.getTargetPort()
        && !channel1.isServedByLogger() && !channel2.isServedByLogger();
  }

  private String createErrorMessageTargetIpPortInUse(EthernetChannel channel) {
    // Placeholders {0}, {1} and {2} receive the target IP, the target port and the channel's
    // string form.
    return MessageFormat.format(
        BUNDLE.getString("TargetIPValidator.targetIpPortInUse"), channel.getTargetIP(),
        channel.getTargetPort(), channel.toString());
  }

  private String createErrorMessageSameAddressOnLoggerPort(EthernetChannel channel) {
    return MessageFormat.format(
        BUNDLE.getString("TargetIPValidator.sameAddressOnLoggerPort"), channel.getTargetIP(),
        channel.getLoggerPort(), channel.toString());
  }

  private ConfigFileList<EthernetCommonInterface> getEthernetCommonConfigFiles(ConfigUIModel uiModel) {
    return new ConfigFileList<>(uiModel.lookupAll(EthernetCommonInterface.class));
  }
}
