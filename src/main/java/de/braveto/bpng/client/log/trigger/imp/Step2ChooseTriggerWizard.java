/*
 * Second page of the trigger import wizard, where the user picks which triggers from the imported
 * configuration to take over. readSettings reads the original and imported configs from wizard
 * properties, builds an ImportTriggerMappings seeded with the current trigger count and limit, and
 * hands it to the panel. Selection changes in the mapping are forwarded as change events,
 * prompting the wizard to re-run isValid. storeSettings publishes the mapping and the chosen
 * package for the next step.
 */
package de.braveto.bpng.client.log.trigger.imp;

import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.log.ctevent.ImportTriggerMappings;
import de.braveto.bpng.client.log.trigger.TriggerConfig;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.openide.WizardDescriptor;
import org.openide.util.ChangeSupport;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;

/**
 * This class defines step 2 of the trigger import.
 */
public class Step2ChooseTriggerWizard implements WizardDescriptor.Panel<WizardDescriptor> {

    /**
     * Property name in the wizard for the ImportTriggerMappings object.
     */
    public static final String PROP_IMPORT_TRIGGER_MAP = "ImportTriggerMap";
    /**
     * Property name in the wizard for the selected config package.
     */
    public static final String PROP_SELECTED_CONFIG_PACKAGE = "SelectedConfigPackage";
    
    private final ChangeSupport changeSupport;
    private WizardDescriptor wiz;
    private Step2ChooseTriggerPanel component;

    private TriggerConfig originalTriggerConfig;
    private ImportTriggerMappings importMap;
    private final ConfigurationUIService uiService;
    
    /**
     * Constructor.
     *
     * @param uiService UIService instance to be used.
     */
    public Step2ChooseTriggerWizard(final ConfigurationUIService uiService) {
        this.changeSupport = new ChangeSupport(this);
        this.uiService = uiService;
    }

    @Override
    public Step2ChooseTriggerPanel getComponent() {
        if (component == null) {
            component = new Step2ChooseTriggerPanel();
        }
        return component;
    }

    @Override
    public HelpCtx getHelp() {
        // Show no Help button for this panel:
        return HelpCtx.DEFAULT_HELP;
    }

    /**
     * Depends on readSettings having set wiz, importMap and originalTriggerConfig.
     */
    @Override
    public boolean isValid() {
        // The prospective total is existing plus selected triggers: 48 existing and 3 selected
        // give 51, which exceeds a maximum of 50 and reports both numbers, while 48 plus 2 passes.
        final int triggerCount = importMap.countSelected() + this.originalTriggerConfig.getNumTriggers();
        final int allowed = this.originalTriggerConfig.getVariantTriggerMax();
        if (triggerCount <= allowed) {
            // Within the limit at least one selection is still required, so an empty choice shows
            // a prompt instead of passing.
            if (importMap.countSelected() >= 1) {
                // Clearing the property removes any error left from an earlier check.
                wiz.putProperty(WizardDescriptor.PROP_ERROR_MESSAGE, null);
                return true;
            }
            wiz.putProperty(WizardDescriptor.PROP_ERROR_MESSAGE, NbBundle.getMessage(Step2ChooseTriggerWizard.class,
                    "Step2ChooseTriggerWizard.selectOneTrigger"));
            return false;
        }

        wiz.putProperty(WizardDescriptor.PROP_ERROR_MESSAGE, NbBundle.getMessage(Step2ChooseTriggerWizard.class,
                "Step2ChooseTriggerWizard.tooManyTriggers", triggerCount, allowed));
        return false;
    }

    @Override
    public void addChangeListener(final ChangeListener l) {
        changeSupport.addChangeListener(l);
    }

    @Override
    public void removeChangeListener(final ChangeListener l) {
        changeSupport.removeChangeListener(l);
    }

    @Override
    public void readSettings(final WizardDescriptor wiz) {
        this.wiz = wiz;
        // The original and imported configs are read under fixed property names that must be set
        // before this page is shown.
        this.originalTriggerConfig = (TriggerConfig) wiz.getProperty("OriginalTriggerConfig");

        final Config importedConfig = (Config)wiz.getProperty("ImportedOfflineConfig");
        // A fresh mapping is built on every visit, discarding the one from an earlier visit to
        // this page.
        importMap = new ImportTriggerMappings(originalTriggerConfig.getNumTriggers(), originalTriggerConfig.getVariantTriggerMax());
        final TriggerConfig triggerConfig = importedConfig.lookup(TriggerConfig.class);
        // If the imported config has no trigger configuration, the mapping is not filled from it.
        if (triggerConfig != null) {
            importMap.reset(triggerConfig.getTriggerContainer());
        }
        final ConfigPackage selectedPackage = (ConfigPackage)wiz.getProperty(PROP_SELECTED_CONFIG_PACKAGE);
        getComponent().setConfig(originalTriggerConfig, importedConfig, selectedPackage, importMap, uiService);
        // Each visit registers a listener on the new mapping, so any change in selection fires
        // this page's change event.
        importMap.addChangeListener(new ChangeListener() {

            @Override
            public void stateChanged(final ChangeEvent ce) {
                changeSupport.fireChange();

            }
        });
    }

    @Override
    public void storeSettings(final WizardDescriptor wiz) {
        // Step 3 reads the mapping and the package back under these property names.
        wiz.putProperty(PROP_IMPORT_TRIGGER_MAP, importMap);
        wiz.putProperty(PROP_SELECTED_CONFIG_PACKAGE, component.getSelectedPackage());
    }
}
