package de.braveto.bpng.client.deviceexplorer.tpe;

import de.braveto.bpng.client.app.util.NotificationService;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.nativelib.BpngClient;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.WizardDescriptor;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;

/**
 * Action resource that handles clicks on the menu items related to the TPE Wizard
 */
public final class TPEWizardAction implements ActionListener {

    // The manager shared by all panels of the wizard
    private final TPEWizardManager manager;
    /**
     * Set only when the wizard finished and the user confirmed the license hint; finishAction
     * reads it to decide whether to switch the mode.
     */
    private boolean change;

    /**
     * Default constructor
     * 
     * @param bpngClient The JNI interface to the Log Unit
     */
    public TPEWizardAction(BpngClient bpngClient) {
        // One manager per action, shared by both panels, so connection state and the chosen
        // decision carry across steps.
        manager = new TPEWizardManager(bpngClient);
        change = false;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        // The order of this list is the order of the wizard steps.
        List<WizardDescriptor.Panel<WizardDescriptor>> panels = new ArrayList<WizardDescriptor.Panel<WizardDescriptor>>();
        panels.add(new TPEWizardPanel1(manager));
        panels.add(new TPEWizardPanel2(manager));
        String[] steps = new String[panels.size()];
        for (int i = 0; i < panels.size(); i++) {
            Component c = panels.get(i).getComponent();
            // Default step name to component name of panel.
            steps[i] = c.getName();
            if (c instanceof JComponent) { // assume Swing components
                JComponent jc = (JComponent) c;
                // Step #.
                jc.putClientProperty(WizardDescriptor.PROP_CONTENT_SELECTED_INDEX, i);
                // Step name (actually the whole list for reference).
                jc.putClientProperty(WizardDescriptor.PROP_CONTENT_DATA, steps);
                // Turn on subtitle creation on each step.
                jc.putClientProperty(WizardDescriptor.PROP_AUTO_WIZARD_STYLE, true);
                // Show steps on the left side with the image on the background and a zoom on the steps.
                jc.putClientProperty(WizardDescriptor.PROP_CONTENT_DISPLAYED, true);
                // Turn on numbering of all steps.
                jc.putClientProperty(WizardDescriptor.PROP_CONTENT_NUMBERED, true);
            }
        }
        // The same manager is used again on a second run, so a connection made earlier is kept and
        // reused.
        WizardDescriptor wiz = new WizardDescriptor(new WizardDescriptor.ArrayIterator<WizardDescriptor>(panels));
        wiz.setTitleFormat(new MessageFormat("{0}"));
        wiz.setTitle(NbBundle.getMessage(TPEWizardAction.class, "TPEWizard.title.text"));
        change = false;

        // Cancelling or closing the wizard leaves change false, so finishAction then only releases
        // the client.
        if (DialogDisplayer.getDefault().notify(wiz) == WizardDescriptor.FINISH_OPTION) {
            if (manager.isChangeTPEMode()) {
                // show a final dialog including the license hint if the TPE mode should be changed and ask for the confirmation
                JLabel label = new JLabel(NbBundle.getMessage(TPEWizardAction.class, "TPEWizard.finalDialog.hint.text"));
                JScrollPane pane = new JScrollPane(label);
                NotifyDescriptor descriptor = new NotifyDescriptor.Confirmation(pane,
                        NotifyDescriptor.OK_CANCEL_OPTION, NotifyDescriptor.WARNING_MESSAGE);
                // Any answer other than OK, including closing the dialog, keeps the mode
                // unchanged.
                if (NotifyDescriptor.OK_OPTION.equals(DialogDisplayer.getDefault().notify(descriptor))) {
                    change = true;
                }
            }
        }

    }

    /**
     * Will change the TPE Mode, show notifications and release the manager
     */
    public void finishAction() {
        // Does nothing when called on the event dispatch thread
        if (!SwingUtilities.isEventDispatchThread()) {
            if (change) {

                // The state is read before the switch so the notification can say whether TPE was
                // turned off or on.
                boolean wasActivated = manager.isTPEActive();

                if (manager.changeTPESetting()) {
                    Lookup.getDefault().lookup(NotificationService.class).notification(
                            new NotificationService.NotificationBuilder("Info", ImageGetter.getIcon("information.png"),
                                    NbBundle.getMessage(TPEWizardAction.class, "TPEWizardAction.setTPEMode.success",
                                            wasActivated ? NbBundle.getMessage(TPEWizardAction.class,
                                                            "TPEWizardAction.setTPEMode.success.off")
                                                    : NbBundle.getMessage(TPEWizardAction.class,
                                                            "TPEWizardAction.setTPEMode.success.on")))
                    );
                } else {
                    Lookup.getDefault().lookup(NotificationService.class).notification(
                            new NotificationService.NotificationBuilder("Info", ImageGetter.getIcon("error.png"),
                                    NbBundle.getMessage(TPEWizardAction.class, "TPEWizardAction.setTPEMode.error")));
                }

            }
            // Runs whether or not a change was made; after this the manager's client is
            // disconnected and released.
            manager.release();
        }
    }

}
