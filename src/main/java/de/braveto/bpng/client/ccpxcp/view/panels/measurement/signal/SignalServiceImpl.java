/*
 * Runs the add-signal wizard for a device and turns the signal nodes the user picks into
 * measurement signals. addSignals builds a wizard iterator for the device, or reuses the cached
 * one, and wraps it in a fresh WizardDescriptor that the panel listeners and FinishAction reach
 * through the shared currentWizardDescriptor field. It shows the dialog and, on Finish, adds each
 * selected RawSignal through addRawSignal. Dialog size, location and a format version are kept in
 * NbPreferences between sessions. Stored size and location are used only once version 1.1 has been
 * written.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.measurement.signal;

import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.ccpxcp.model.CCPXCPModel;
import de.braveto.bpng.client.ccpxcp.model.RawSignal;
import de.braveto.bpng.client.ccpxcp.model.configuration.DeviceConfig;
import de.braveto.bpng.client.ccpxcp.model.measurement.AbstractDeviceT;
import de.braveto.bpng.client.ccpxcp.model.measurement.Daq;
import de.braveto.bpng.client.ccpxcp.model.measurement.EventT;
import de.braveto.bpng.client.ccpxcp.model.measurement.ModeT;
import de.braveto.bpng.client.ccpxcp.model.measurement.PredefinedEvent;
import de.braveto.bpng.client.ccpxcp.model.measurement.SignalManager;
import de.braveto.bpng.client.ccpxcp.model.measurement.SignalT;
import de.braveto.bpng.client.ccpxcp.view.common.SignalService;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.WeakHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.openide.DialogDisplayer;
import org.openide.WizardDescriptor;
import org.openide.nodes.Node;
import org.openide.util.NbPreferences;

public class SignalServiceImpl implements SignalService {
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(SignalServiceImpl.class.getPackage().getName().replace(".", "/") + "/Bundle");
    private static final Logger LOG = Logger.getLogger(SignalServiceImpl.class.getName());

    /**
     * Set at the start of each addSignals call and cleared at its end, so FinishAction only has a
     * descriptor to act on while a wizard is open.
     */
    private transient WizardDescriptor currentWizardDescriptor = null;
    /**
     * Both the device key and the iterator are held weakly, so an entry can vanish once the device
     * or the iterator is no longer in use; addSignals then builds a new iterator.
     */
    private final transient Map<AbstractDeviceT, WeakReference<AddSignalWizardIterator>> iteratorCache = new WeakHashMap<>();

    public List<SignalT> addSignals(final AbstractDeviceT raw, final CCPXCPModel model) {
        return addSignals(raw, model, null);
    }

    /**
     * daq may be null; it is passed on to addRawSignal, and a null value there selects the default
     * mode for each new signal.
     */
    public List<SignalT> addSignals(final AbstractDeviceT raw, final CCPXCPModel model, final Daq daq) {
        DeviceConfig deviceConfig = model.getConfiguration().findDeviceConfig(raw.getDeviceID());

        WeakReference<AddSignalWizardIterator> iteratorRef = iteratorCache.get(raw);
        AddSignalWizardIterator iterator;
        // A missing entry and an iterator that has been collected both lead to new panels, so the
        // wizard state is rebuilt from scratch in either case.
        if (iteratorRef == null || iteratorRef.get() == null) {
            final AddSignalWizardPanel1 panel1 = new AddSignalWizardPanel1(model, deviceConfig);
            final AddSignalWizardPanel2 panel2 = new AddSignalWizardPanel2(raw, new FinishAction());
            initPanels(panel1, panel2);
            iterator = new AddSignalWizardIterator(raw, panel1, panel2);
            // Panel 2 reads its saved user settings once, when it is created; a reused iterator
            // keeps the settings it already has.
            panel2.readUserSettings();
            iteratorCache.put(raw, new WeakReference<AddSignalWizardIterator>(iterator));
        } else {
            iterator = iteratorRef.get();
        }
        // A new descriptor is made for every call, even with a cached iterator, so the Finish or
        // Cancel value of an earlier dialog never carries over.
        this.currentWizardDescriptor = new WizardDescriptor(iterator);
        iterator.initDescriptor(currentWizardDescriptor);
        currentWizardDescriptor.setTitle(BUNDLE.getString("AddSignalWizardAction.name"));
        final AddSignalWizardPanel1 panel1 = (AddSignalWizardPanel1)iterator.getPanels()[0];
        panel1.addChangeListener(new ChangeListener() {

            @Override
            public void stateChanged(final ChangeEvent e) {
                // Copies the first panel's current error text into the wizard's error line each
                // time that panel reports a change.
                currentWizardDescriptor.putProperty("WizardPanel_errorMessage", panel1.getErrorMsg());
            }
        });
        // Refresh the signal nodes before the dialog is shown.
        final AddSignalWizardPanel2 panel2 = (AddSignalWizardPanel2)iterator.getPanels()[1];
        panel2.checkSelectedNodes();
        panel2.updateNodes();
        // With no stored version the default "1.0" is used, so the first run falls back to the
        // dialog's preferred size and location.
        TMVersionNumber version = readSignalServiceVersion("1.0");
        Dialog dialog = DialogDisplayer.getDefault().createDialog(currentWizardDescriptor);            
        dialog.setSize(readSignalDialogSize(dialog.getPreferredSize(), version));
        dialog.setLocation(readSignalDialogLocation(dialog.getLocation(), version)); // set the location from the last session
        // The lines after this read the option the user chose, so this call must block until the
        // dialog closes, as it does for a modal dialog.
        dialog.setVisible(true);
        dialog.toFront();
        ArrayList<SignalT> result = new ArrayList<>();
        // Any closing value other than FINISH_OPTION, including a closed window, counts as
        // cancelled and gives an empty list.
        boolean cancelled = currentWizardDescriptor.getValue() != WizardDescriptor.FINISH_OPTION;
        if (!cancelled) {
            Node[] nodes = (Node[])currentWizardDescriptor.getProperty("selectedSignalNodes");
            result.ensureCapacity(nodes.length);
            for (Node node : nodes) {
                RawSignal signal = node.getLookup().lookup(RawSignal.class);
                // Signals get a disabled start when the device config does not support short
                // upload. A failed signal comes back as null and is added to the list as it is.
                result.add(addRawSignal(signal, raw, daq, !deviceConfig.supportsShortUpload()));
            }
            // Called once after the whole batch, because the signals themselves are added
            // silently.
            raw.getMeasurement().addFinished();
            ((AddSignalWizardPanel2)iterator.getPanels()[1]).writeUserSettings();
        }
        // Size and location are saved whether the wizard was finished or cancelled.
        writeSignalDialogSize(dialog.getSize());// Write last settings
        writeSignalDialogLocation(dialog.getLocation());// Write last settings
        // Writing "1.1" makes every later call use the stored size and location instead of the
        // preferred ones.
        writeSignalServiceVersion("1.1");
        currentWizardDescriptor = null;
        return result;
    }


    private Dimension readSignalDialogSize(final Dimension preferredSize, TMVersionNumber version) {
        // Example: a stored version of "1.0" returns preferredSize unchanged. With "1.1", each
        // dimension comes from preferences and falls back to the preferred value if its key is
        // missing.
        if (version.isLess(new TMVersionNumber("1.1"))) {
            return preferredSize;
        }
        final int width = NbPreferences.forModule(SignalServiceImpl.class).getInt("SignalDialogSizeWidth", preferredSize.width);
        final int height = NbPreferences.forModule(SignalServiceImpl.class).getInt("SignalDialogSizeHeight", preferredSize.height);
        return new Dimension(width, height);
    }

    private Point readSignalDialogLocation(final Point preferredLocation, TMVersionNumber version) {
        if (version.isLess(new TMVersionNumber("1.1"))) {
            return preferredLocation;
        }
        final int x = NbPreferences.forModule(SignalServiceImpl.class).getInt("SignalDialogLocationX", preferredLocation.x);
        final int y = NbPreferences.forModule(SignalServiceImpl.class).getInt("SignalDialogLocationY", preferredLocation.y);
        return new Point(x, y);
    }

    private TMVersionNumber readSignalServiceVersion(final String preferredVersion) {
        return new TMVersionNumber(NbPreferences.forModule(SignalServiceImpl.class).get("SignalService.version", preferredVersion));
    }
    
    private void writeSignalDialogSize(final Dimension size) {
        NbPreferences.forModule(SignalServiceImpl.class).putInt("SignalDialogSizeWidth", size.width);
        NbPreferences.forModule(SignalServiceImpl.class).putInt("SignalDialogSizeHeight", size.height);
    }
    
    private void writeSignalDialogLocation(final Point location) {
        NbPreferences.forModule(SignalServiceImpl.class).putInt("SignalDialogLocationX", location.x);
        NbPreferences.forModule(SignalServiceImpl.class).putInt("SignalDialogLocationY", location.y);
    }
    
    private void writeSignalServiceVersion(final String version) {
        NbPreferences.forModule(SignalServiceImpl.class).put("SignalService.version", version);
    }


    /**
     * Returns the new signal, or null if newRaw is null or adding it throws. In both null cases
     * the failure is only logged.
     */
    private SignalT addRawSignal(RawSignal newRaw, AbstractDeviceT parent, Daq daq, boolean signalDisabled) {
        if (newRaw != null) {
            try {
                SignalT signal = parent.getMeasurement().addSignalSilently(newRaw, daq);
                // Only signals added without an explicit Daq get the default mode and the possible
                // OFF start event.
                if (daq == null) {
                    SignalManager manager = new SignalManager(parent);
                    manager.setDefaultMode(signal);
                    // When signalDisabled is true, only non-cyclic signals have their start event
                    // set to OFF. Cyclic signals keep the start event given by the default mode.
                    if (signalDisabled && !ModeT.CYCLIC.equals(signal.getExecution().getMode())) {
                        signal.setStartEvent(PredefinedEvent.getInstance(EventT.OFF));
                    }
                }
                return signal;
            } catch (final Exception ex) {
                LOG.log(Level.SEVERE, String.format("Cannot create node for signal \"%s\".", newRaw.getName()), ex);
            }
        } else {
            LOG.log(Level.SEVERE, "Creation of signal failed.");
        }
        return null;
    }

    /**
     * Gives every panel the same steps array and its own index, so the wizard can list all step
     * names and highlight the current one.
     */
    private void initPanels(final WizardDescriptor.Panel... panels) {
        // Make sure list of steps is accurate.
        final String[] steps = new String[panels.length];
        for (int i = 0; i < panels.length; i++) {
            final Component c = panels[i].getComponent();
            // Default step name to component name of panel.
            // Mainly useful for getting the name of the target
            // chooser to appear in the list of steps.
            steps[i] = c.getName();
            if (c instanceof JComponent) { // assume Swing components
                final JComponent jc = (JComponent)c;
                // Sets step number of a component
                jc.putClientProperty(WizardDescriptor.PROP_CONTENT_SELECTED_INDEX, Integer.valueOf(i));
                // Sets steps names for a panel
                jc.putClientProperty(WizardDescriptor.PROP_CONTENT_DATA, steps);
                // Turn on subtitle creation on each step
                jc.putClientProperty(WizardDescriptor.PROP_AUTO_WIZARD_STYLE, Boolean.TRUE);
                // Show steps on the left side with the image on the background
                jc.putClientProperty(WizardDescriptor.PROP_CONTENT_DISPLAYED, Boolean.TRUE);
                // Turn on numbering of all steps
                jc.putClientProperty(WizardDescriptor.PROP_CONTENT_NUMBERED, Boolean.TRUE);
            }
        }
    }

    private class FinishAction extends AbstractAction {

        @Override
        public void actionPerformed(ActionEvent e) {
            // The finish click is deferred to a later event-queue run instead of being made inside
            // the action handler. If the dialog has already ended and cleared the descriptor by
            // then, nothing happens.
            EventQueue.invokeLater(new Runnable() {

                @Override
                public void run() {
                    assert currentWizardDescriptor != null;
                    if (currentWizardDescriptor != null) {
                        currentWizardDescriptor.doFinishClick();
                    }
                }
            });

        }
    }
}
