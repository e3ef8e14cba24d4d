/*
 * Imports triggers from a configuration package into the current trigger configuration through a
 * wizard. The constructor ties the action's enabled state to the trigger list, so it is usable
 * only while there are fewer triggers than the configured total. After the wizard finishes, a
 * SwingWorker shows progress and a busy cursor and parses the selected package with the trigger
 * and channel mappings the wizard collected. In done it compares the trigger count with the count
 * taken before the wizard and reports when nothing was imported.
 */
package de.braveto.bpng.client.log.trigger;

import de.braveto.bpng.client.app.binding.ObservableListAdapter;
import de.braveto.bpng.client.app.util.NotificationService;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.ConfigReaderInfo;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.model.Trigger;
import de.braveto.bpng.client.configmanager.baseapi.ConfigSAXHandler;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.log.ctevent.ImportChannelMappings;
import de.braveto.bpng.client.log.ctevent.ImportState;
import de.braveto.bpng.client.log.ctevent.ImportTriggerMappings;
import de.braveto.bpng.client.log.trigger.imp.ImportWizardIterator;

import java.awt.event.ActionEvent;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.concurrent.ExecutionException;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.DialogDisplayer;
import org.openide.WizardDescriptor;
import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.Utilities;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

public class ImportTriggerAction extends AbstractAction {

    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(
            ImportTriggerAction.class.getPackage()
            .getName()
            .replace(".", "/")
            .concat("/Bundle"));

    private final TriggerConfig triggerConfig;

    public static final String PREF_IMPORT_DIR = "importDir";
    private final ConfigurationUIService uiService;

    public ImportTriggerAction(final TriggerConfig configFile, ConfigurationUIService uiService) {
        super(BUNDLE.getString("ImportTriggerAction.contextMenu.import.item"));
        this.triggerConfig = configFile;
        this.uiService = uiService;
        // Re-evaluates enablement after every add and remove. If getTotalNumTriggers returns 10,
        // the action turns off once an add brings getNumTriggers to 10 and turns on again when a
        // removal brings it to 9.
        triggerConfig.getTriggerContainer().getCTList().addObservableListListener(new ObservableListAdapter<Trigger>() {
            @Override
            protected void elementAdded(Trigger addedElement) {
                ImportTriggerAction.this.setEnabled(triggerConfig.getNumTriggers() < triggerConfig.getTotalNumTriggers());
            }

            @Override
            protected void elementRemoved(Trigger removedElement) {
                ImportTriggerAction.this.setEnabled(triggerConfig.getNumTriggers() < triggerConfig.getTotalNumTriggers());
            }
        });
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        // Taken before the wizard runs, so that done can detect an import that added nothing.
        final int oldTriggerCount = triggerConfig.getNumTriggers();
        WizardDescriptor wiz = new WizardDescriptor(new ImportWizardIterator(triggerConfig, uiService));
        // The title format shows the wizard title followed by the current step name in
        // parentheses.
        wiz.setTitleFormat(new MessageFormat("{0} ({1})"));
        wiz.setTitle(NbBundle.getMessage(ImportTriggerAction.class, "ImportTriggerAction.dialog.title"));
        // The worker is created only on Finish, so cancelling the wizard leaves the configuration
        // untouched.
        if (DialogDisplayer.getDefault().notify(wiz) == WizardDescriptor.FINISH_OPTION) {
            SwingWorkerImpl worker = new SwingWorkerImpl(wiz, oldTriggerCount);
            worker.execute();
        }
    }

    /**
     * Its result is the trigger count after the import, and nothing is published in between.
     */
    private class SwingWorkerImpl extends SwingWorker<Integer, Void> {

        private final ImportChannelMappings channelMap;
        private final TopComponent component;
        private final ConfigPackage configPackage;
        private final int oldTriggerCount;
        private final ImportTriggerMappings triggerMap;
        private final WizardDescriptor wiz;
        private final ProgressHandle progHandle = ProgressHandleFactory.createHandle(
                NbBundle.getMessage(ImportTriggerAction.class, "ImportTriggerAction.importTriggers"));

        // set up the GUI in the constructor
        public SwingWorkerImpl(WizardDescriptor wiz, int oldTriggerCount) {
            this.wiz = wiz;
            this.oldTriggerCount = oldTriggerCount;
            // set up the progress bar
            progHandle.setInitialDelay(0);
            // The constructor runs on the thread that calls actionPerformed, so the progress bar
            // starts and the busy cursor appears before any parsing begins.
            progHandle.start();
            component = WindowManager.getDefault().getRegistry().getActivated();
            component.setCursor(Utilities.createProgressCursor(component));
            // Reads the values the wizard stored under these keys. A value of another type fails
            // the cast here, before the worker starts.
            triggerMap = (ImportTriggerMappings) wiz.getProperty("ImportTriggerMap");
            channelMap = (ImportChannelMappings) wiz.getProperty("ImportChannelMap");
            configPackage = (ConfigPackage) wiz.getProperty("SelectedConfigPackage");
        }

        /**
         * The background thread only waits while the parse runs, then reads the new count. An
         * IOException is printed and still yields the current count, so done treats a failed parse
         * like an empty import.
         */
        @Override
        protected Integer doInBackground() throws Exception {
            // The parse adds triggers to the shared container, so it runs on the EDT.
            SwingUtilities.invokeAndWait(new Runnable() {
                @Override
                public void run() {
                    try {
                        // parse the config
                        TriggerConfigParser parser = TriggerConfigParser.createForImport(new ConfigReaderInfo(), triggerConfig, new ImportState(triggerMap, channelMap));
                        ConfigSAXHandler.parseImportFile(configPackage, parser);
                        // Stamps the configuration's package id on every trigger in the container,
                        // including triggers that were there before the import.
                        for (TriggerProperties prop : triggerConfig.getTriggerContainer().getCTList()) {
                            prop.setPackageId(triggerConfig.getPackageId());
                        }
                    } catch (IOException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                }
            });
            return triggerConfig.getNumTriggers();
        }

        @Override
        protected void done() {
            // Progress and cursor are cleared before the result is checked. get returns the count
            // from doInBackground: 4 before and 4 after shows the "nothing imported" notification,
            // while 4 before and 6 after shows nothing.
            try {
                progHandle.finish();
                component.setCursor(null);
                if (oldTriggerCount == get()) {
                    ((NotificationService) Lookup.getDefault().lookup(NotificationService.class)).notification(
                            BUNDLE.getString("ImportTriggerAction.noImportPopup.text"), ImageGetter.getIcon("information.png"));
                }
            } catch (InterruptedException | ExecutionException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

}
