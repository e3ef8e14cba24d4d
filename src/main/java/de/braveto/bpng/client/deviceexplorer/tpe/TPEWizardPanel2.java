/*
 * Shows a wizard step for the TPE state that a shared TPEWizardManager reports, and records
 * whether the user wants that state changed. On entry, readSettings either starts the manager's
 * initialisation on a SwingWorker or, if the manager is already initialised, fills in the label
 * and checkbox texts. validate keeps the wizard from leaving this step until the manager reports
 * it is initialised. storeSettings then passes the checkbox choice back to the manager.
 */
package de.braveto.bpng.client.deviceexplorer.tpe;

import javax.swing.SwingWorker;
import javax.swing.event.ChangeListener;

import org.openide.WizardDescriptor;
import org.openide.WizardValidationException;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;

public class TPEWizardPanel2 extends TPEWizardPanel implements WizardDescriptor.ValidatingPanel<WizardDescriptor> {

    /**
     * The visual component that displays this panel. If you need to access the
     * component from this class, just use getComponent().
     */
    private TPEVisualPanel2 component;


    public TPEWizardPanel2(TPEWizardManager manager) {
        super(manager);
    }

    @Override
    public TPEVisualPanel2 getComponent() {
        // Created on first request and reused afterwards, so readSettings, storeSettings and
        // setInformationLabel all work on the same panel instance.
        if (component == null) {
            component = new TPEVisualPanel2();
        }
        return component;
    }

    @Override
    public HelpCtx getHelp() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    public boolean isValid() {
        // Always reports valid, so the Next button stays enabled; the initialisation check is made
        // in validate when the user tries to move on.
        return true;
    }

    @Override
    public void addChangeListener(ChangeListener l) {
        // not needed
    }

    @Override
    public void removeChangeListener(ChangeListener l) {
        // not needed
    }

    @Override
    public void readSettings(WizardDescriptor wiz) {
        if (!manager.isInitialized()) {
            // initialise the client in the background
            initBpngClient();
        } else {
            // update information shown in label
            setInformationLabel();
        }
    }

    @Override
    public void storeSettings(WizardDescriptor wiz) {
        // A selected checkbox means the user asked to flip the current TPE state, which the
        // manager receives as its change mode.
        manager.setChangeTPEMode(getComponent().getTpeCheckBox().isSelected());
    }

    @Override
    public void validate() throws WizardValidationException {
        if (!manager.isInitialized()) {
            // Throwing keeps the wizard on this step and shows the bundled message until
            // initialisation has finished.
            throw new WizardValidationException(
                            null,
                            NbBundle.getMessage(TPEWizardPanel2.class, "TPEVisualPanel2.notInitializedYet.text"),
                            null);
        }
    }

    private void initBpngClient() {
        SwingWorker<Void, Void> initBpngClientSW = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                // If there is no connection, initialize is never called, so validate keeps
                // rejecting this step.
                if (manager.isConnected()) { // when not connected we cannot do anything ...
                    manager.initialize();
                    setInformationLabel(); // reset label after initialisation
                }
                return null;
            }
        };
        initBpngClientSW.execute();
    }

    private void setInformationLabel() {
        // For example, if TPE is active the label reads as active and the checkbox offers to
        // deactivate it.
        if (manager.isTPEActive()) {
            getComponent().getTpeActiveLabel().setText(NbBundle.getMessage(TPEWizardPanel2.class, "TPEVisualPanel2.tpeActiveLabel.active.text"));
            getComponent().getTpeCheckBox().setText(NbBundle.getMessage(TPEWizardPanel2.class, "TPEVisualPanel2.tpeCheckBox.deactivate.text"));
        } else {
            getComponent().getTpeActiveLabel().setText(NbBundle.getMessage(TPEWizardPanel2.class, "TPEVisualPanel2.tpeActiveLabel.inactive.text"));
            getComponent().getTpeCheckBox().setText(NbBundle.getMessage(TPEWizardPanel2.class, "TPEVisualPanel2.tpeCheckBox.activate.text"));
        }
        // The checkbox is made visible only here, once the manager's TPE state is known.
        getComponent().getTpeCheckBox().setVisible(true);
    }

}
