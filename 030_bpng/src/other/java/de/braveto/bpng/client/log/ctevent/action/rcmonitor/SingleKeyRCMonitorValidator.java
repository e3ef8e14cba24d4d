/*
 * Checks the complex trigger configuration so that no two active triggers with RC-dependent
 * actions use the same remote control key. validate collects every CTProperties from the UI model
 * and passes it to validateTriggers, which remembers the first trigger seen for each key.
 * performValidation returns true without checking anything.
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

public class SingleKeyRCMonitorValidator implements MultiPanelValidator {

  @Override
  public boolean performValidation(boolean sendToLogger) {
    return true;
  }

  @Override
  public ConfigError validate(ConfigUIModel uiModel, ConfigurationUIService uiService) {
    return validateTriggers(uiModel.lookupAll(CTProperties.class), uiService);
  }

  public ConfigError validateTriggers(Collection<? extends CTProperties> triggerList, ConfigurationUIService uiService) {
    Map<RCKey, CTProperties> eventKeys = new HashMap<>();

    for (CTProperties prop : triggerList) {
      if (prop.isActive()) {
        RCKey key = findKey(prop);

        if (key != null) {
          // Only non-null keys are checked, so triggers without a key never cause an error. The
          // put below still stores them under the null key, which HashMap allows.
          if (eventKeys.containsKey(key)) {            
            // The second trigger with the key is selected in the UI before the FATAL error naming
            // the first trigger, the key's short name and the trigger's type is returned.
            uiService.selectNodeByLookupContent(prop);
            return createDuplicateKeyError(eventKeys.get(key), key);
          }
        }
        eventKeys.put(key, prop);
      }
    }

    return ConfigError.NO_ERROR;
  }

  private ConfigError createDuplicateKeyError(final CTProperties firstEntry, RCKey key) {

    return ConfigError.create(NbBundle.getMessage(SingleKeyRCMonitorValidator.class,
                                                  "SingleKeyRCMonitorValidator.duplicateKeyFound",
                                                  firstEntry.getName(), key.getShortName(), firstEntry.getTypeDisplayText()),
                              Severity.FATAL);


  }

  /**
   * Gives a key only for RC-dependent actions. An EventRCF gives its own key. An EventComplex
   * gives a key only when it has exactly one element and exactly one function key, looked up by
   * that key's index. A complex event with two elements gives null and is not checked.
   */
  private RCKey findKey(CTProperties prop) {
    if (prop.getAction().isRCDependent()) {
      if (prop.getEvent() instanceof EventRCF) {
        return ((EventRCF) prop.getEvent()).getKey();
      } else if (prop.getEvent() instanceof EventComplex) {
        EventComplex event = (EventComplex) prop.getEvent();
        List<ElementRemoteControlFunctionKey> keys = event.getElementFunctionKeys();

        if (event.getElementSize() == 1 && keys.size() == 1) {
          int index = event.getElementFunctionKeys().get(0).getIndex();

          return RCKey.getFunctionKeyByIndex(index);
        }
      }
    }

    return null;
  }
}
