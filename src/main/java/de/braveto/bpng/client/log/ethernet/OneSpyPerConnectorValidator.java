/*
 * Ensures that, within each package, at most one active spy-mode channel uses each Ethernet
 * connector. validate walks all Ethernet channels and keeps a map from package id to interface to
 * the first spy channel seen there. On the first repeat it selects the offending channel's node
 * and returns a fatal error. When ETH0 and ETH1 are bridged in a package, both count as the ETH0
 * connector.
 */
package de.braveto.bpng.client.log.ethernet;

import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigUIModel;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.MultiPanelValidator;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetCommonInterface;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.log.global.EthernetInterface;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.netbeans.validation.api.Severity;
import org.openide.util.NbBundle;

public class OneSpyPerConnectorValidator implements MultiPanelValidator {

    @Override
    public boolean performValidation(boolean sendToLogger) {
        return true;
    }

    @Override
    public ConfigError validate(ConfigUIModel uiModel, ConfigurationUIService uiService) {
        // The outer key is the package id, and the inner map records which interfaces already hold
        // a spy; only active spy channels are entered.
        Map<Integer, Map<EthernetInterface, EthernetChannel>> ifMap = new HashMap<>();
        // The common config files are wrapped in a ConfigFileList so each channel's package
        // settings can be found by id.
        ConfigFileList<? extends EthernetCommonInterface> commons = getEthernetCommonConfigFiles(uiModel);

        for (EthernetChannel channel : uiModel.lookupAll(EthernetChannel.class)) {
            if (channel.isActive() && channel.isSpyMode()) {
                EthernetInterface lookupInterface = channel.getEthernetInterface();

                // Bridging folds the interface onto ETH0, so a spy on ETH0 and another on ETH1 in
                // the same bridged package conflict; a common config must exist for each spy
                // channel's package, because the result is dereferenced directly.
                if (commons.getConfigWithPackageId(channel.getPackageId()).isEth0Eth1Bridged()) {
                    lookupInterface = EthernetInterface.ETH0;
                }

                // The error names the channel found second, together with its connector, name and
                // protocol.
                if (ifMap.containsKey(channel.getPackageId()) && ifMap.get(channel.getPackageId()).containsKey(lookupInterface)) {
                    uiService.selectNodeByLookupContent(channel);
                    return ConfigError.create(NbBundle.getMessage(OneSpyPerConnectorValidator.class,
                            "OneSpyPerConnectorValidator.multipleSpysError",
                            lookupInterface,
                            channel.getName(),
                            channel.getProtocol()),
                            Severity.FATAL);
                }

                // Creates the per-package interface map the first time a package is seen.
                if (!ifMap.containsKey(channel.getPackageId())) {
                    ifMap.put(channel.getPackageId(), new EnumMap<>(EthernetInterface.class));
                }
                ifMap.get(channel.getPackageId()).put(lookupInterface, channel);
            }
        }

        return ConfigError.NO_ERROR;
    }

    private ConfigFileList<? extends EthernetCommonInterface> getEthernetCommonConfigFiles(ConfigUIModel uiModel) {
        return new ConfigFileList<>(uiModel.lookupAll(EthernetCommonInterface.class));
    }

}
