/*
 * Offers a menu action that runs an import wizard and, when the user finishes it, parses the
 * chosen configuration package into the trigger configuration. The action's enabled state follows
 * the trigger limit: it is re-checked whenever the observed trigger list gains or loses an
 * element. On finish, a SwingWorker starts a progress handle and a progress cursor, then reads the
 * mappings and package the wizard left as properties. It runs the parse on the event thread. In
 * done it compares the resulting count with the count taken before the wizard opened, so it can
 * tell the user when nothing was imported.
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

/**
 * Action to add imported trigger to the active project.
 *
 */
public class ImportTriggerAction extends AbstractAction {

    /** Resource Bundle */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(ImportTriggerAction.class.getPackage().getName().replace(".", "/").concat("/Bundle"));

    /* Trigger configuration the imported triggers are added to. */
    private final TriggerConfig triggerConfig;

    /**
     * Preference key for the import directory.
     */
    public static final String PREF_IMPORT_DIR = "importDir"; // NOI18N

    /**
     * UI service handed to the import wizard iterator each time the action runs.
     */
    private final ConfigurationUIService uiService;

    /**
     *
     * @param configFile settings of trigger configuration in XML file
     */
    public ImportTriggerAction(final TriggerConfig configFile, final ConfigurationUIService uiService) {
        super(BUNDLE.getString("ImportTriggerAction.contextMenu.import.item"));
        this.triggerConfig = configFile;
        this.uiService = uiService;

        // The enabled state only changes when the list changes. With a maximum of 10, adding the
        // tenth trigger gives 10 < 10, which is false, and disables the action; removing one
        // re-enables it.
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
        // Captured before the wizard can touch the configuration, so done() can tell whether the
        // import added any triggers.
        final int oldTriggerCount = triggerConfig.getNumTriggers();
        final WizardDescriptor wiz = new WizardDescriptor(new ImportWizardIterator(triggerConfig, uiService));
        wiz.setTitleFormat(new MessageFormat("{0} ({1})")); // NOI18N
        wiz.setTitle(NbBundle.getMessage(ImportTriggerAction.class, "ImportTriggerAction.dialog.title")); // NOI18N
        // Only the Finish option starts the import; cancelling or closing the wizard leaves the
        // configuration as it was.
        if (DialogDisplayer.getDefault().notify(wiz) == WizardDescriptor.FINISH_OPTION) {
            // Constructing the worker already starts the progress bar and sets the cursor, before
            // execute schedules the background step.
            final SwingWorkerImpl worker = new SwingWorkerImpl(wiz, oldTriggerCount);
            worker.execute();
        }
    }

    /**
     * Parses the import file on the event thread, driven from this worker, and returns the trigger
     * count after parsing.
     */
    private class SwingWorkerImpl extends SwingWorker<Integer, Void> {

        private final ImportChannelMappings channelMap;
        private final TopComponent component;
        private final ConfigPackage configPackage;
        private final int oldTriggerCount;
        private final ImportTriggerMappings triggerMap;
        private final WizardDescriptor wiz;
        /**
         * Shown with no initial delay, started in the constructor and finished in done().
         */
        private final ProgressHandle progHandle = ProgressHandleFactory
                .createHandle(NbBundle.getMessage(ImportTriggerAction.class, "ImportTriggerAction.importTriggers"));

        public SwingWorkerImpl(WizardDescriptor wiz, int oldTriggerCount) {
            this.wiz = wiz;
            this.oldTriggerCount = oldTriggerCount;
            progHandle.setInitialDelay(0);
            progHandle.start();
            // The component activated when the import starts gets the progress cursor, and done()
            // resets the cursor on this same component.
            component = WindowManager.getDefault().getRegistry().getActivated();
            component.setCursor(Utilities.createProgressCursor(component));
            // These values are read from the wizard's properties by key. A key that was never set
            // yields null, and a value of another type throws ClassCastException here.
            triggerMap = (ImportTriggerMappings) wiz.getProperty("ImportTriggerMap"); // NOI18N
            channelMap = (ImportChannelMappings) wiz.getProperty("ImportChannelMap"); // NOI18N
            configPackage = (ConfigPackage) wiz.getProperty("SelectedConfigPackage"); // NOI18N
        }

        /**
         * Runs on a worker thread, but all real work happens inside invokeAndWait, which blocks
         * this thread until the event thread has finished the parse.
         */
        @Override
        protected Integer doInBackground() throws Exception {
            // The parse adds triggers to the shared container, so it runs on the EDT.
            SwingUtilities.invokeAndWait(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The import parser writes into triggerConfig and resolves names through
                        // an ImportState that bundles the trigger and channel mappings from the
                        // wizard.
                        TriggerConfigParser parser = TriggerConfigParser.createForImport(new ConfigReaderInfo(), triggerConfig,
                                new ImportState(triggerMap, channelMap));
                        ConfigSAXHandler.parseImportFile(configPackage, parser);

                        // assign the package id to all triggers
                        for (TriggerProperties prop : triggerConfig.getTriggerContainer().getCTList()) {
                            prop.setPackageId(triggerConfig.getPackageId());
                        }
                    } catch (IOException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                }
            });
            // Read after invokeAndWait returns, so it includes whatever the parse added.
            return triggerConfig.getNumTriggers();
        }

        @Override
        protected void done() {
            try {
                progHandle.finish();
                // Restores the default cursor; this and finishing the progress run before get(),
                // so they happen even if get() throws.
                component.setCursor(null);

                // Here get() does not block, because done runs after completion; it rethrows a
                // failure from doInBackground as ExecutionException. For example, 3 triggers
                // before and 3 after shows the notification, while 3 before and 5 after stays
                // silent.
                if (oldTriggerCount == get()) {
                    // show popup if no trigger has been imported
                    ((NotificationService) Lookup.getDefault().lookup(NotificationService.class))
                            .notification(BUNDLE.getString("ImportTriggerAction.noImportPopup.text"),
                                    ImageGetter.getIcon("information.png"));
                }
            } catch (InterruptedException | ExecutionException ex) {
                // Interruption and execution failures are only printed; no notification is shown
                // in that case.
                Exceptions.printStackTrace(ex);
            }
        }
    }
}
