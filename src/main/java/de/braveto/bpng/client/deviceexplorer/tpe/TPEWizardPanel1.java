/*
 * First wizard step: on entry it connects to the Log Unit in the background, reads its licenses
 * and reports each outcome in its visual panel. When the user tries to move on, it refuses until
 * the shared manager is connected and a TPE license was found. readSettings starts the worker only
 * while the manager is disconnected, and validate checks the same manager state the worker
 * produces.
 */
package de.braveto.bpng.client.deviceexplorer.tpe;

import de.braveto.bpng.client.images.ImageGetter;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.SwingWorker;
import javax.swing.event.ChangeListener;

import org.openide.WizardDescriptor;
import org.openide.WizardValidationException;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;

/**
 * The first panel of the wizard. Shows a bit information and performs the initialization of the BpngClient.
 */
public class TPEWizardPanel1 extends TPEWizardPanel implements WizardDescriptor.ValidatingPanel<WizardDescriptor> {

    /**
     * The visual component that displays this panel. If you need to access the
     * component from this class, just use getComponent().
     */
    private TPEVisualPanel1 component;

    public TPEWizardPanel1(TPEWizardManager manager) {
        super(manager);
    }

    @Override
    public TPEVisualPanel1 getComponent() {
        // Built once and reused, so the manual hint gets exactly one listener and the worker's
        // repeated getComponent calls update the panel the user sees.
        if (component == null) {
            component = new TPEVisualPanel1();
            component.getFeatureManualHint().addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    // Browsing is attempted only when the desktop and its BROWSE action are
                    // supported; otherwise the click has no effect.
                    Desktop desktop = Desktop.isDesktopSupported() ? Desktop.getDesktop() : null;
                    if (desktop != null && desktop.isSupported(Desktop.Action.BROWSE)) {
                        try {
                            desktop.browse(new URI(NbBundle.getMessage(TPEWizardPanel1.class, "TPE.ManualLink")));
                        } catch (IOException | URISyntaxException ex) {
                            // A bad link or browser failure is only printed and the wizard stays
                            // open.
                            ex.printStackTrace();
                        }
                    }
                }
            });
        }
        return component;
    }

    @Override
    public HelpCtx getHelp() {
        // Show no Help button for this panel:
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    public boolean isValid() {
        // It is always OK to press Next or Finish
        return true;
    }

    @Override
    public void addChangeListener(ChangeListener l) {
        // The panel is always valid, so there is nothing to notify
    }

    @Override
    public void removeChangeListener(ChangeListener l) {
    }

    @Override
    public void readSettings(WizardDescriptor wiz) {
        // Runs each time the panel is shown, so after a failed connect, returning to this step
        // retries, while a connected manager is left alone.
        if (!manager.isConnected()) {
            initBpngClient();
        }
    }

    @Override
    public void storeSettings(WizardDescriptor wiz) {
    }

    @Override
    public void validate() throws WizardValidationException {
        // The connection is checked first because licenses are read only after a successful
        // connect, so a disconnected manager would otherwise be reported as missing a license.
        if (!manager.isConnected()) {
            throw new WizardValidationException(null, NbBundle.getMessage(TPEWizardPanel1.class, "TPEVisualPanel1.notConnectedYet.text"), null);
        } else if (!manager.isTPEReady()) {
            throw new WizardValidationException(null, NbBundle.getMessage(TPEWizardPanel1.class, "TPEVisualPanel1.noLicense.text"), null);
        }
    }

    /**
     * Connects to the Log Unit and checks for an available TPE License
     */
    private void initBpngClient() {
        SwingWorker<Void, Void> initBpngClientSW = new SwingWorker<Void, Void>() {

            @Override
            protected Void doInBackground() throws Exception {
                // The boolean from connect is not used; isConnected decides which branch runs.
                manager.connect();
                if (manager.isConnected()) {
                    getComponent().setInformationText(NbBundle.getMessage(TPEWizardPanel1.class, "TPEVisualPanel1.connected.text"));
                    // The progress bar is hidden only on success; after a failed connect it stays
                    // visible next to the failure text.
                    getComponent().getConnectionProgressBar().setVisible(false);
                    manager.readLicenses();
                    if (manager.isTPEReady()) {
                        getComponent().setInformationText(NbBundle.getMessage(TPEWizardPanel1.class, "TPEVisualPanel1.licenseFound.text"));
                        // The warning is switched on only in the license-found branch.
                        getComponent().showWarning(true);
                    } else {
                        getComponent().setInformationText(NbBundle.getMessage(TPEWizardPanel1.class, "TPEVisualPanel1.noLicense.text"),
                                ImageGetter.getIcon("error.png"));
                    }
                } else {
                    getComponent().setInformationText(NbBundle.getMessage(TPEWizardPanel1.class, "TPEVisualPanel1.connectionFailed.text"));
                }
                return null;
            }
        };
        initBpngClientSW.execute();
    }
}
