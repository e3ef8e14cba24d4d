/*
 * Cross-panel check that no two active CAN transports on the same channel share a master ID, or a
 * slave ID, with the same frame type. The public validate takes the CCPXCPModel from the UI
 * model's lookup and hands it to the private overload. That overload compares pairs of active
 * transports and stops at the first clash. It then selects the matching device node in the UI and
 * returns a fatal error naming the feature.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.transport.can;

import de.braveto.bpng.client.ccpxcp.model.CCPXCPModel;
import de.braveto.bpng.client.ccpxcp.model.configuration.AbstractCANTransport;
import de.braveto.bpng.client.ccpxcp.model.configuration.DeviceConfig;
import de.braveto.bpng.client.ccpxcp.model.configuration.Transport;
import de.braveto.bpng.client.config.model.globals.CanType;
import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigUIModel;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.MultiPanelValidator;

import java.text.MessageFormat;
import java.util.List;
import java.util.ResourceBundle;

import org.netbeans.validation.api.Severity;

public class CANIDsNotEqualValidator implements MultiPanelValidator {

    @Override
    public boolean performValidation(boolean import2doc) {
        // Always true, so the check runs whatever the import2doc flag says.
        return true;
    }

    @Override
    public ConfigError validate(ConfigUIModel configUIModel, ConfigurationUIService uiService) {
        CCPXCPModel model = configUIModel.lookup(CCPXCPModel.class);

        // Without a CCPXCPModel in the lookup there is nothing to compare, so no error is
        // reported.
        if (model == null) {
            return ConfigError.NO_ERROR;
        } else {
            String featureName = model.getFeatureDisplayName();
            return validate(model, uiService, featureName);
        }
    }

    /**
     * Looks the device up by the number it is given; the private validate passes a transport ID
     * here.
     */
    public DeviceConfig findDeviceConfig(CCPXCPModel model, int deviceID) {
        return model.getConfiguration().findDeviceConfig(deviceID);
    }

    /**
     * Überprüft, ob alle CAN IDs von den verschiedenen Master/-Slave-Kombinationen verschieden sind.
     */
    private ConfigError validate(CCPXCPModel model, ConfigurationUIService uiService, String featureName) {

        List<Transport> activeTransports = model.getConfiguration().getActiveTransports();

        // Both indices cover the whole list, so each unordered pair is visited twice; pairs that
        // are equal, or where either side is not an AbstractCANTransport, are skipped.
        for (int i = 0; i < activeTransports.size(); i++) {
            for (int j = 0; j < activeTransports.size(); j++) {
                if (!activeTransports.get(i).equals(activeTransports.get(j)) &&
                        activeTransports.get(i) instanceof AbstractCANTransport && activeTransports.get(j) instanceof AbstractCANTransport) {
                    AbstractCANTransport firstCCP = (AbstractCANTransport) activeTransports.get(i);
                    AbstractCANTransport secondCCP = (AbstractCANTransport) activeTransports.get(j);

                    if (channelEquals(firstCCP, secondCCP)) {
                        // The master check runs first, so when both IDs clash only the master
                        // error is returned, and one transport's master ID is never compared with
                        // another's slave ID. For example, two transports on channel 0 with master
                        // 0x7E0 STANDARD clash, while 0x7E0 STANDARD against 0x7E0 EXTENDED does
                        // not and falls through to the slave check.
                        if (idMasterEquals(firstCCP, secondCCP)) {
                            // The node of the second transport in the pair is selected, looked up
                            // through its transport ID.
                            uiService.selectNodeByLookupContent(findDeviceConfig(model,
                                    secondCCP.getTransportID()));
                            return ConfigError.create(MessageFormat.format(
                                    BUNDLE.getString("CANIDsNotEqualValidator.masterIDAlreadyUsed"), featureName),
                                    Severity.FATAL);
                        } else if (idSlaveEquals(firstCCP, secondCCP)) {
                            uiService.selectNodeByLookupContent(findDeviceConfig(model,
                                    secondCCP.getTransportID()));
                            return ConfigError.create(MessageFormat.format(
                                    BUNDLE.getString("CANIDsNotEqualValidator.slaveIDAlreadyUsed"), featureName),
                                    Severity.FATAL);
                        }
                    }
                }
            }
        }

        return ConfigError.NO_ERROR;
    }

    private boolean channelEquals(AbstractCANTransport firstCCP, AbstractCANTransport secondCCP) {
        return numberEquals(firstCCP.getChannel(), secondCCP.getChannel());
    }

    private boolean idMasterEquals(AbstractCANTransport firstCCP, AbstractCANTransport secondCCP) {
        return numberEquals(firstCCP.getIdMaster(), secondCCP.getIdMaster()) && canTypeEquals(firstCCP.getIdMasterType(), secondCCP.getIdMasterType());
    }

    private boolean idSlaveEquals(AbstractCANTransport firstCCP, AbstractCANTransport secondCCP) {
        return numberEquals(firstCCP.getIdSlave(), secondCCP.getIdSlave()) && canTypeEquals(firstCCP.getIdSlaveType(), secondCCP.getIdSlaveType());
    }

    private boolean numberEquals(Number first, Number second) {
        // Two nulls count as equal and a null never equals a value, so transports with no channel
        // or ID set can clash with each other.
        return first == null ? second == null : first.equals(second);
    }

    private boolean canTypeEquals(CanType first, CanType second) {
        return first == null ? second == null : first.equals(second);
    }

    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(CANIDsNotEqualValidator.class.getPackage()
            .getName().replace(".", "/") + "/Bundle");
}
