package de.braveto.bpng.client.log.trigger.imp;

import de.braveto.bpng.client.configmanager.ConfigReaderFactory;
import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.log.trigger.TriggerConfig;

import java.io.File;
import java.io.IOException;
import java.util.NoSuchElementException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.event.ChangeListener;

import org.openide.WizardDescriptor;
import org.openide.WizardValidationException;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;

/**
 * Steps of the trigger import: choose a configuration archive, choose its triggers, map their
 * channels. The wizard properties "OriginalTriggerConfig" and "ImportedOfflineConfig" are set by
 * the first step; the later steps read them.
 */
public class ImportWizardIterator implements WizardDescriptor.Iterator<WizardDescriptor> {

    /**
     * Property name in the wizard for the trigger config the triggers are imported into.
     */
    public static final String PROP_ORIGINAL_TRIGGER_CONFIG = "OriginalTriggerConfig";
    /**
     * Property name in the wizard for the configuration read from the chosen archive.
     */
    public static final String PROP_IMPORTED_OFFLINE_CONFIG = "ImportedOfflineConfig";

    /**
     * Fixed order: choose archive, choose triggers, map channels; index starts at 0 and always
     * stays between 0 and panels.length - 1.
     */
    private final WizardDescriptor.Panel<WizardDescriptor>[] panels;
    private int index;

    @SuppressWarnings("unchecked")
    public ImportWizardIterator(TriggerConfig triggerConfig, ConfigurationUIService uiService) {
        panels = new WizardDescriptor.Panel[]{
            new Step1ChooseConfigWizard(triggerConfig),
            new Step2ChooseTriggerWizard(uiService),
            new Step3ChannelsWizard()
        };
        // The step list on the left side of the wizard shows the names of all panels; each panel
        // marks its own position in it.
        String[] steps = new String[panels.length];
        // All names are collected first, because every panel receives the full step list.
        for (int i = 0; i < panels.length; i++) {
            // Calling getComponent here creates each panel's component when the iterator is built.
            steps[i] = panels[i].getComponent().getName();
        }
        for (int i = 0; i < panels.length; i++) {
            // The cast requires every panel component to be a JComponent, since client properties
            // exist only there.
            JComponent component = (JComponent) panels[i].getComponent();
            // Zero-based position of this panel, used to highlight it in the step list.
            component.putClientProperty(WizardDescriptor.PROP_CONTENT_SELECTED_INDEX, i);
            component.putClientProperty(WizardDescriptor.PROP_CONTENT_DATA, steps);
            component.putClientProperty(WizardDescriptor.PROP_AUTO_WIZARD_STYLE, true);
            component.putClientProperty(WizardDescriptor.PROP_CONTENT_DISPLAYED, true);
            component.putClientProperty(WizardDescriptor.PROP_CONTENT_NUMBERED, true);
        }
    }

    @Override
    public WizardDescriptor.Panel<WizardDescriptor> current() {
        return panels[index];
    }

    @Override
    public String name() {
        // Passes the 1-based step number and the total, e.g. 2 and 3 on the second of three steps.
        return NbBundle.getMessage(ImportWizardIterator.class, "ImportWizardIterator.name", index + 1, panels.length);
    }

    @Override
    public boolean hasNext() {
        // With three panels this is true for index 0 and 1 only.
        return index < panels.length - 1;
    }

    @Override
    public boolean hasPrevious() {
        return index > 0;
    }

    @Override
    public void nextPanel() {
        // Guards the bounds so index never leaves the panel array.
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        index++;
    }

    @Override
    public void previousPanel() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        index--;
    }

    /**
     * No listeners are kept, because the panel list never changes.
     */
    @Override
    public void addChangeListener(ChangeListener l) {
    }

    @Override
    public void removeChangeListener(ChangeListener l) {
    }

    /**
     * First step: reads the chosen configuration archive offline when the user goes on, and
     * stores it together with the original trigger config in the wizard.
     */
    static class Step1ChooseConfigWizard implements WizardDescriptor.ValidatingPanel<WizardDescriptor> {

        private static final Logger LOG = Logger.getLogger(Step1ChooseConfigWizard.class.getName());
        private final TriggerConfig originalTriggerConfig;
        /**
         * Created on first use by getComponent; validate reaches it only through getComponent.
         */
        private Step1ChooseConfigPanel component;
        /**
         * importedConfig and importedFile are set only together, after a read that passed every
         * check; both stay null until then.
         */
        private Config importedConfig;
        private File importedFile;

        Step1ChooseConfigWizard(TriggerConfig originalTriggerConfig) {
            this.originalTriggerConfig = originalTriggerConfig;
        }

        @Override
        public Step1ChooseConfigPanel getComponent() {
            if (component == null) {
                component = new Step1ChooseConfigPanel();
            }
            return component;
        }

        @Override
        public HelpCtx getHelp() {
            return HelpCtx.DEFAULT_HELP;
        }

        @Override
        public boolean isValid() {
            // The file is checked and read in validate(), when the user goes on.
            return true;
        }

        @Override
        public void addChangeListener(ChangeListener l) {
        }

        @Override
        public void removeChangeListener(ChangeListener l) {
        }

        @Override
        public void readSettings(WizardDescriptor wiz) {
            // Putting the original config in on entry makes it available even before storeSettings
            // runs.
            wiz.putProperty(PROP_ORIGINAL_TRIGGER_CONFIG, originalTriggerConfig);
        }

        @Override
        public void storeSettings(WizardDescriptor wiz) {
            wiz.putProperty(PROP_ORIGINAL_TRIGGER_CONFIG, originalTriggerConfig);
            // importedConfig is still null if validate never succeeded.
            wiz.putProperty(PROP_IMPORTED_OFFLINE_CONFIG, importedConfig);
        }

        /**
         * Reads the chosen archive; the same file is read only once, so going back and on again
         * keeps the configuration read before.
         */
        @Override
        public void validate() throws WizardValidationException {
            File file = getComponent().getSelectedImportFile();
            // A missing path or a directory is rejected before any read is tried.
            if (!file.isFile()) {
                String msg = NbBundle.getMessage(ImportWizardIterator.class, "ImportWizardIterator.fileDoesNotExist", file.getPath());
                throw new WizardValidationException(getComponent().getFileComboBox(), msg, msg);
            }
            // File.equals compares path names, so the same archive reached through a different
            // path is read again.
            if (importedConfig != null && file.equals(importedFile)) {
                return;
            }
            Config config;
            try {
                config = ConfigReaderFactory.readOfflineConfig(file);
            } catch (IOException ex) {
                LOG.log(Level.INFO, "Could not read the configuration " + file, ex);
                config = null;
            }
            if (config == null) {
                String msg = NbBundle.getMessage(ImportWizardIterator.class, "ImportWizardIterator.couldNotReadConfig", file.getPath());
                throw new WizardValidationException(getComponent().getFileComboBox(), msg, msg);
            }
            // Only the presence of some trigger configuration is checked here; step 2 picks the
            // package whose triggers are shown.
            if (config.lookup(TriggerConfig.class) == null) {
                String msg = NbBundle.getMessage(ImportWizardIterator.class, "ImportWizardIterator.noTriggers", file.getPath());
                throw new WizardValidationException(getComponent().getFileComboBox(), msg, msg);
            }
            // The cache is replaced only after all checks pass, so a rejected file keeps the
            // previously read configuration.
            importedConfig = config;
            importedFile = file;
        }
    }
}
