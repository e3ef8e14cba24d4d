/*
 * Lets the user pick an offline dataset, as a zip archive or a folder, and opens it with the
 * default handler for its detected file type. The chooser is shown through Dialoger with the
 * preference key "LastDataSetUsed". The selection is then classified with
 * OfflineDataNode.getFileTypeForFile and handled in one of three ways: dispatched, rejected with a
 * fragment-specific message, or rejected with an error message chosen by whether a folder or a
 * file was picked.
 */
package de.braveto.bpng.client.imageexplorer;

import de.braveto.bpng.client.app.ui.Dialoger;
import de.braveto.bpng.client.nativelib.TMFileTypes;
import de.braveto.bpng.client.nativelib.TMFileTypes.FILETYPE;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;

public final class DataSetOpenAction implements ActionListener {

    public void actionPerformed(ActionEvent e) {
    	
        JFileChooser fileChooser = new JFileChooser();
        fileChooser.setDialogTitle(NbBundle.getMessage(DataSetOpenAction.class, "DataSetOpenAction.chooseOfflineSet"));
        // Only the two filters below are offered, and directories stay selectable through
        // FILES_AND_DIRECTORIES.
        fileChooser.setAcceptAllFileFilterUsed(false);
        fileChooser.setFileFilter(new FileNameExtensionFilter(NbBundle.getMessage(DataSetOpenAction.class, "DataSetOpenAction.zipArchive"), "zip"));
        fileChooser.setFileFilter(new FileNameExtensionFilter(NbBundle.getMessage(DataSetOpenAction.class, "DataSetOpenAction.folder"), "\u00fc\u00fc\u00fc\u00fc\u00fc\u00fc\u00fc"));
        fileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);

        int ret = Dialoger.showFileChooserWithPrefStorage(fileChooser, "LastDataSetUsed", "", JFileChooser.OPEN_DIALOG);
        // Only an explicit cancel returns here; any other result continues and relies on the null
        // check below.
        if (ret == JFileChooser.CANCEL_OPTION) {
            return;
        }

        File selected = fileChooser.getSelectedFile();
        if (selected == null) {
            return;
        }

        // The message is chosen before the type check so that both failure branches below can use
        // it.
        String errMsg;
        FILETYPE fileType = OfflineDataNode.getFileTypeForFile(selected);
        if (selected.isDirectory()) {
            errMsg = NbBundle.getMessage(DataSetOpenAction.class, "DataSetOpenAction.failedToOpen");
        } else {
            errMsg = NbBundle.getMessage(DataSetOpenAction.class, "DataSetOpenAction.failedToOpenZip");
        }

        if (fileType == null || fileType == TMFileTypes.FILETYPE.INVALID) {
            Dialoger.error(errMsg);
            return;
        }

        // These are the same seven types that enable ActionLoad.
        if (fileType == FILETYPE.DATA
                || fileType == FILETYPE.CONFIG
                || fileType == FILETYPE.BUGREPORT
                || fileType == FILETYPE.BUGREPORT_WITH_DATA
                || fileType == FILETYPE.TMT
                || fileType == FILETYPE.BUGREPORT_TSL
                || fileType == FILETYPE.CONFIG_TSL) {
            TMFileTypes.doDefaultActionForType(fileType, selected);
        } else if (fileType == FILETYPE.CONFIG_FRAGMENT) {
            // A configuration fragment cannot be opened on its own; notifyLater queues the message
            // instead of blocking this handler.
            NotifyDescriptor descriptor = new NotifyDescriptor.Message(NbBundle.getMessage(DataSetOpenAction.class, "DataSetOpenAction.failedToOpenFragment"), NotifyDescriptor.ERROR_MESSAGE);
            DialogDisplayer.getDefault().notifyLater(descriptor);
            return;
        } else {
            // Any other recognized type is refused with the folder or zip message chosen above.
            Dialoger.error(errMsg);
        }

    }
}
