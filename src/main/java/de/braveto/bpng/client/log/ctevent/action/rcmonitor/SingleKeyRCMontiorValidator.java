/*
 * Checks that no two triggers in the same package are bound to the same remote-control key, acting
 * as a MultiPanelValidator. validate collects every CTProperties from the UI model and passes them
 * to validateTriggers. For each package id, validateTriggers keeps a map from each key to the
 * first trigger seen with it. The first clash selects the later trigger's node in the UI and
 * returns a fatal error naming the earlier trigger; if there is no clash, NO_ERROR is returned.
 */
package de.braveto.bpng.client.log.ctevent.action.rcmonitor;

import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigUIModel;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.MultiPanelValidator;
import de.braveto.bpng.client.log.ctevent.CTProperties;
import de.braveto.bpng.client.log.ctevent.event.complex.ElementRemoteControlFunctionKey;
import de.braveto.bpng.client.log.ctevent.event.complex.EventComplex;
import de.braveto.bpng.client.log.ctevent.event.rcf.EventRCF;
import de.braveto.bpng.client.log.ctevent.event.rcf.RCKey;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.netbeans.validation.api.Severity;
import org.openide.util.NbBundle;

public class SingleKeyRCMontiorValidator implements MultiPanelValidator {

    /**
     * Always reports true, whatever sendToLogger is.
     */
    @Override
    public boolean performValidation(boolean sendToLogger) {
        return true;
    }

    @Override
    public ConfigError validate(ConfigUIModel uiModel, ConfigurationUIService uiService) {
        Collection<? extends CTProperties> triggers =  uiModel.lookupAll(CTProperties.class); 
        return validateTriggers(triggers, uiService);
    }

    public ConfigError validateTriggers(Collection<? extends CTProperties> triggerList, ConfigurationUIService uiService) {
        Map<Integer, Map<RCKey,CTProperties>> eventKeys = new HashMap<>();
        for (CTProperties prop : triggerList) {
            RCKey key = findKey(prop);
            int packageId = prop.getPackageId();
            // Triggers with a null key are stored but never compared, because the clash test needs
            // a non-null key. Validation stops at the first duplicate, so only one clash is
            // reported per run.
            if (key != null && eventKeys.containsKey(packageId) && eventKeys.get(packageId).containsKey(key)) {
                uiService.selectNodeByLookupContent(prop);
                return createDuplicateKeyError(eventKeys.get(packageId).get(key), key);
            } else {
                if (!eventKeys.containsKey(packageId)) {
                    eventKeys.put(packageId, new HashMap<RCKey, CTProperties>());
                }
                eventKeys.get(packageId).put(key, prop);
            }
        }
        return ConfigError.NO_ERROR;
    }

    /**
     * Builds the message from the class's resource bundle, using the first trigger's name, the
     * key's short name and the trigger's type text, with FATAL severity.
     */
    private ConfigError createDuplicateKeyError(CTProperties firstEntry, RCKey key) {
        return ConfigError.create(NbBundle.getMessage(SingleKeyRCMontiorValidator.class,
                    "SingleKeyRCMonitorValidator.duplicateKeyFound", firstEntry.getName(), key.getShortName(), firstEntry.getTypeDisplayText()), Severity.FATAL);
    }

    /**
     * Determines the key of an event. Returns also simple relevant key events
     * (e.g. EventRCF with function Key, EventComplex with only one function Key)
     *
     * @param prop the trigger properties
     * @return the key, or null if there is none
     */
    private RCKey findKey(CTProperties prop) {
        // Triggers whose action does not depend on the remote control get no key, so they can
        // never clash.
        if (prop.getAction().isRCDependent()) {
            if (prop.getEvent() instanceof EventRCF) {
                return ((EventRCF) prop.getEvent()).getKey();
            } else if (prop.getEvent() instanceof EventComplex) {
                EventComplex event = (EventComplex) prop.getEvent();
                List<ElementRemoteControlFunctionKey> keys = event.getElementFunctionKeys();
                // A complex event counts only when it has exactly one element and exactly one
                // function key; that key's index is mapped to an RCKey, and any other shape gives
                // null.
                if (event.getElementSize() == 1 && keys.size() == 1) {
                    int index = event.getElementFunctionKeys().get(0).getIndex();
                    return RCKey.getFunctionKeyByIndex(index);
                }
            }
        }
        return null;
    }

}
