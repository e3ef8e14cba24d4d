/*
 * Adapts Step2ChooseTriggerPanel to a NetBeans wizard step. readSettings takes the original
 * trigger config and the imported config from wizard properties, builds a new
 * ImportTriggerMappings sized from the original's trigger counts, and passes it to the panel.
 * Change events from that object are forwarded so the wizard calls isValid again. storeSettings
 * publishes the mappings and the chosen package under the two public keys, where the next step
 * reads them.
 */
package de.braveto.bpng.client.log.trigger.imp;

import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.log.ctevent.ImportTriggerMappings;
import de.braveto.bpng.client.log.trigger.TriggerConfig;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.openide.WizardDescriptor;
import org.openide.util.ChangeSupport;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;

public class Step2ChooseTriggerWizard implements WizardDescriptor.Panel<WizardDescriptor> {
    public final static String PROP_IMPORT_TRIGGER_MAP = "ImportTriggerMap";
    public final static String PROP_SELECTED_CONFIG_PACKAGE = "SelectedConfigPackage";
    private final ChangeSupport changeSupport = new ChangeSupport(this);
    private Step2ChooseTriggerPanel component;
    private ImportTriggerMappings importMap;
    private TriggerConfig originalTriggerConfig;
    private WizardDescriptor wiz;

    @Override
    public Step2ChooseTriggerPanel getComponent() {
        // Created once and reused; each readSettings call reconfigures the same panel.
        if (component == null) {
            component = new Step2ChooseTriggerPanel();
        }
        return component;
    }

    @Override
    public HelpCtx getHelp() {
        return HelpCtx.DEFAULT_HELP;
    }

    /**
     * Needs readSettings to have run, because importMap, originalTriggerConfig and wiz are set
     * there. Example: the original holds 6 triggers with 10 allowed. Selecting 3 gives 9, which
     * fits, and is valid. Selecting 5 gives 11, which reports tooManyTriggers with 11 and 10.
     * Selecting none fits but reports selectOneTrigger.
     */
    @Override
    public boolean isValid() {
        int triggerCount = importMap.countSelected() + originalTriggerConfig.getNumTriggers();
        int allowed = originalTriggerConfig.getTotalNumTriggers();
        if (triggerCount <= allowed) {
            if (importMap.countSelected() >= 1) {
                wiz.putProperty(WizardDescriptor.PROP_ERROR_MESSAGE, null);
                return true;
            }
            wiz.putProperty(WizardDescriptor.PROP_ERROR_MESSAGE,
                            NbBundle.getMessage(Step2ChooseTriggerWizard.class,
                                                "Step2ChooseTriggerWizard.selectOneTrigger"));
            return false;
        }
        wiz.putProperty(WizardDescriptor.PROP_ERROR_MESSAGE,
                        NbBundle.getMessage(Step2ChooseTriggerWizard.class,
                                            "Step2ChooseTriggerWizard.tooManyTriggers",
                        triggerCount, allowed));
        return false;
    }

    @Override
    public void addChangeListener(ChangeListener l) {
        changeSupport.addChangeListener(l);
    }

    @Override
    public void removeChangeListener(ChangeListener l) {
        changeSupport.removeChangeListener(l);
    }

    @Override
    public void readSettings(WizardDescriptor wiz) {
        this.wiz = wiz;
        originalTriggerConfig = (TriggerConfig)wiz.getProperty("OriginalTriggerConfig");

        Config importedConfig = (Config)wiz.getProperty("ImportedOfflineConfig");
        // A fresh mappings object on every visit, sized from the original's current and total
        // trigger counts.
        importMap = new ImportTriggerMappings(originalTriggerConfig.getNumTriggers(),
                                              originalTriggerConfig.getTotalNumTriggers());
        // Looked up without a package id as an initial fill; setConfig resets the map again from
        // the chosen package when that package has a TriggerConfig.
        TriggerConfig triggerConfig = importedConfig.lookup(TriggerConfig.class);
        if(triggerConfig != null)
            importMap.reset(triggerConfig.getTriggerContainer());
        ConfigPackage selectedPackage = (ConfigPackage)wiz.getProperty(PROP_SELECTED_CONFIG_PACKAGE);
        getComponent().setConfig(originalTriggerConfig, importedConfig, selectedPackage, importMap);
        // Added after setConfig, so the resets done while the panel loads are not forwarded to the
        // wizard through this listener.
        importMap.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent ce) {
                changeSupport.fireChange();
            }
        });
    }

    @Override
    public void storeSettings(WizardDescriptor wiz) {
        wiz.putProperty(PROP_IMPORT_TRIGGER_MAP, importMap);
        // Uses the field directly; readSettings has already created the panel through
        // getComponent.
        wiz.putProperty(PROP_SELECTED_CONFIG_PACKAGE,component.getSelectedPackage());
    }
}
