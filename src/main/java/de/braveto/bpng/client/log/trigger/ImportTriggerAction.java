/*
 * Offers trigger import as an action whose enabled state follows the trigger count against the
 * variant's maximum. When the wizard finishes, a SwingWorker takes the mappings and the package
 * the wizard stored, and shows progress and a busy cursor. It then runs the parse on the event
 * thread while its own thread waits. Afterwards every trigger in the container is stamped with the
 * config's package id. If the count is unchanged, the user is told that nothing was imported.
 */
package de.braveto.bpng.client.log.trigger;

import de.braveto.bpng.client.app.binding.ObservableListAdapter;
import de.braveto.bpng.client.app.util.NotificationService;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.ConfigReaderInfo;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.Trigger;
import de.braveto.bpng.client.configmanager.baseapi.ConfigSAXHandler;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.log.ctevent.ImportChannelMappings;
import de.braveto.bpng.client.log.ctevent.ImportState;
import de.braveto.bpng.client.log.ctevent.ImportTriggerMappings;
import de.braveto.bpng.client.log.trigger.imp.ImportWizardIterator;

import java.awt.event.ActionEvent;
import java.io.IOException;
import java.text.MessageFormat;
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

/**
 * Runs the import wizard and then parses the chosen package into this trigger config on the
 * event thread, driven from a background worker.
 */
public class ImportTriggerAction extends AbstractAction {

    public static final String PREF_IMPORT_DIR = "importDir";
    private final TriggerConfig triggerConfig;
    private final ConfigurationUIService uiService;

    public ImportTriggerAction(TriggerConfig configFile, ConfigurationUIService uiService) {
        super(NbBundle.getMessage(ImportTriggerAction.class, "ImportTriggerAction.contextMenu.import.item"));
        this.triggerConfig = configFile;
        this.uiService = uiService;

        // The enabled flag is recomputed only when a trigger is added to or removed from the
        // container's list; the action is disabled once the count reaches getVariantTriggerMax().
        triggerConfig.getTriggerContainer().getCTList().addObservableListListener(new ObservableListAdapter<Trigger>() {
            @Override
            protected void elementAdded(Trigger addedElement) {
                setEnabled(triggerConfig.getNumTriggers() < triggerConfig.getVariantTriggerMax());
            }

            @Override
            protected void elementRemoved(Trigger removedElement) {
                setEnabled(triggerConfig.getNumTriggers() < triggerConfig.getVariantTriggerMax());
            }
        });
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        // Counted before the wizard runs, so the worker can tell afterwards whether anything was
        // added.
        final int oldTriggerCount = triggerConfig.getNumTriggers();
        WizardDescriptor wiz = new WizardDescriptor(new ImportWizardIterator(triggerConfig, uiService));
        // Wizard dialog titles show the title followed by the current step name in parentheses.
        wiz.setTitleFormat(new MessageFormat("{0} ({1})"));
        wiz.setTitle(NbBundle.getMessage(ImportTriggerAction.class, "ImportTriggerAction.dialog.title"));
        // Cancelling or closing the wizard imports nothing; only FINISH starts the worker.
        if (DialogDisplayer.getDefault().notify(wiz) == WizardDescriptor.FINISH_OPTION) {
            new SwingWorkerImpl(wiz, oldTriggerCount).execute();
        }

    }

    private class SwingWorkerImpl extends SwingWorker<Integer, Void> {

        private final ProgressHandle progHandle = ProgressHandleFactory.createHandle(NbBundle.getMessage(ImportTriggerAction.class, "ImportTriggerAction.importTriggers"));
        private final ImportTriggerMappings triggerMap;
        private final ImportChannelMappings channelMap;
        private final ConfigPackage configPackage;
        private final TopComponent component;
        private final int oldTriggerCount;

        /**
         * Created on the event thread by actionPerformed, so it can start the progress handle and
         * set the busy cursor on the window that is active at that moment. The three wizard
         * properties are read by name and cast, so they must hold exactly these types.
         */
        public SwingWorkerImpl(WizardDescriptor wiz, int oldTriggerCount) {
            progHandle.setInitialDelay(0);
            progHandle.start();
            this.oldTriggerCount = oldTriggerCount;
            component = WindowManager.getDefault().getRegistry().getActivated();
            component.setCursor(Utilities.createProgressCursor(component));
            triggerMap = (ImportTriggerMappings) wiz.getProperty("ImportTriggerMap");
            channelMap = (ImportChannelMappings) wiz.getProperty("ImportChannelMap");
            configPackage = (ConfigPackage) wiz.getProperty("SelectedConfigPackage");

        }

        /**
         * invokeAndWait keeps the worker thread blocked until the parse has finished, so the
         * returned count includes the imported triggers. An IOException is only printed, and the
         * current count is still returned.
         */
        @Override
        protected Integer doInBackground() throws Exception {
            // The parse adds triggers to the shared container, so it runs on the EDT.
            SwingUtilities.invokeAndWait(new Runnable() {
                @Override
                public void run() {
                    try {
                        TriggerConfigParser parser = TriggerConfigParser.createForImport(new ConfigReaderInfo(), triggerConfig, new ImportState(triggerMap, channelMap));
                        ConfigSAXHandler.parseImportFile(configPackage, parser);
                        // Every trigger in the container gets the config's package id, not just
                        // the imported ones.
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

        /**
         * Runs on the event thread after doInBackground returns or throws. Progress and cursor are
         * reset before get() is called, so they are reset even if get() throws.
         */
        @Override
        protected void done() {
            try {
                progHandle.finish();
                component.setCursor(null);
                // An unchanged count means the import added nothing; for example, 5 triggers
                // before and 5 after shows the no-import notification.
                if (oldTriggerCount == get()) {
                    NotificationService notifier = Lookup.getDefault().lookup(NotificationService.class);
                    notifier.notification(NbBundle.getMessage(ImportTriggerAction.class, "ImportTriggerAction.noImportPopup.text"),
                                          ImageGetter.getIcon("information.png"));

                }
            } catch (InterruptedException | ExecutionException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }
}
