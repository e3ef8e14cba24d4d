/*
 * Finds a PDF manual among the branding module's installed files, using the link the subclass
 * supplies, and opens it in the desktop's default viewer. If the file is not installed or the
 * desktop API is unavailable, a warning naming the link is shown instead.
 */
package de.braveto.bpng.client.branding;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.modules.InstalledFileLocator;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

/**
 * Opens a product manual: the document named by the manual link in the installation's manual
 * folder ("manual/&lt;link&gt;.pdf"), with the desktop's viewer.
 */
public abstract class ManualAction implements ActionListener {

    private final String manualLink;

    protected ManualAction(String manualLink) {
        this.manualLink = manualLink;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // A link "intro" resolves to manual/intro.pdf; false skips the search for localized
        // variants.
        File manual = InstalledFileLocator.getDefault().locate("manual/" + manualLink + ".pdf", "de.braveto.bpng.client.branding", false);
        if (manual == null || !Desktop.isDesktopSupported()) {
            DialogDisplayer.getDefault().notify(new NotifyDescriptor.Message(
                    NbBundle.getMessage(ManualAction.class, "ManualAction.notFound", manualLink), NotifyDescriptor.WARNING_MESSAGE));
            return;
        }
        try {
            Desktop.getDesktop().open(manual);
        } catch (IOException ex) {
            // A failure to open is only reported through the platform's exception handler; no
            // warning dialog follows.
            Exceptions.printStackTrace(ex);
        }
    }
}
