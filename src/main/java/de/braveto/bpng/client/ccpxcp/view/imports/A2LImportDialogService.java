/*
 * Shows the A2L import's modal dialogs: error and warning messages, a yes/no question, and file
 * choosers for A2L and ETAS files. Texts come from the package bundle; most are filled with
 * String.format, so their patterns use %s placeholders, while askActivateAll uses MessageFormat
 * with {0}-style ones. Both choosers remember their last pick in the module preferences of
 * AbstractA2LImportHelper. showImportInfo alone posts its dialog to the event thread, because it
 * is called during the background import.
 */
package de.braveto.bpng.client.ccpxcp.view.imports;

import de.braveto.bpng.client.ccpxcp.model.io.ImportInfo;
import de.braveto.bpng.client.ccpxcp.view.imports.info.ImportInfoPanel;

import java.awt.EventQueue;
import java.io.File;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.NbPreferences;
import org.openide.windows.WindowManager;

public class A2LImportDialogService {

    /**
     * Preference key for the last file chosen in the A2L chooser; the stored value is that file's
     * path, not its folder.
     */
    private static final String LAST_A2L = "LastA2LSearchPath"; // NOI18N

    /**
     * Kept apart from the A2L key, so each chooser reopens where it was last used.
     */
    private static final String LAST_ETAS = "LastETASSearchPath"; // NOI18N

    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(A2LImportDialogService.class.getPackage().getName().replace(".", "/").concat("/Bundle"));

    public void showNoImporterError() {
        NotifyDescriptor nd = new NotifyDescriptor.Message(BUNDLE.getString("MsgNoImportProvider"), NotifyDescriptor.ERROR_MESSAGE);
        DialogDisplayer.getDefault().notify(nd);
    }

    public void showFileNotFound(String filePath) {
        NotifyDescriptor nd = new NotifyDescriptor.Message(String.format(BUNDLE.getString("MsgFileNotFound"), filePath), NotifyDescriptor.ERROR_MESSAGE);
        DialogDisplayer.getDefault().notify(nd);
    }

    public void showImportFailed(String filename) {
        NotifyDescriptor nd = new NotifyDescriptor.Message(String.format(BUNDLE.getString("MsgImportFailed"), filename), NotifyDescriptor.ERROR_MESSAGE);
        DialogDisplayer.getDefault().notify(nd);
    }

    public void showNotA2L(String filename) {
        NotifyDescriptor nd = new NotifyDescriptor.Message(String.format(BUNDLE.getString("MsgNotA2L"), filename), NotifyDescriptor.ERROR_MESSAGE);
        DialogDisplayer.getDefault().notify(nd);
    }

    public void showImportInterrupted() {
        NotifyDescriptor nd = new NotifyDescriptor.Message(BUNDLE.getString("MsgImportInterrupted"), NotifyDescriptor.ERROR_MESSAGE);
        DialogDisplayer.getDefault().notify(nd);
    }

    public boolean askActivateAll(String moduleName) {
        NotifyDescriptor.Confirmation dialog = new NotifyDescriptor.Confirmation(MessageFormat.format(BUNDLE.getString("AskActivateAll"), moduleName), NotifyDescriptor.YES_NO_OPTION, NotifyDescriptor.QUESTION_MESSAGE);
        Object result = DialogDisplayer.getDefault().notify(dialog);
        // Any answer other than Yes, including closing the dialog, counts as no.
        return NotifyDescriptor.YES_OPTION.equals(result);
    }

    public File browseForA2LFile() {
        // Null on first use, so the chooser starts in its default directory; later it gets the
        // saved file path, and JFileChooser then opens that file's parent folder.
        String path = NbPreferences.forModule(AbstractA2LImportHelper.class).get(LAST_A2L, null);
        JFileChooser jfi = new JFileChooser(path);
        jfi.addChoosableFileFilter(new FileNameExtensionFilter(BUNDLE.getString("A2LFileFilter"), "a2l"));
        int retVal = jfi.showOpenDialog(WindowManager.getDefault().getMainWindow());
        if (retVal == JFileChooser.APPROVE_OPTION) {
            File file = jfi.getSelectedFile();
            // The path is saved before the extension check, so a rejected pick still sets where
            // the chooser reopens.
            NbPreferences.forModule(AbstractA2LImportHelper.class).put(LAST_A2L, file.getPath());
            // Accepts .a2l and .txt in any letter case, such as "ENGINE.A2L"; anything else shows
            // an error and opens the chooser again, recursing until a valid file is picked or the
            // user cancels.
            if (!endsWithIgnoreCase(file.getName(), ".a2l") && !endsWithIgnoreCase(file.getName(), ".txt")) {
                showNotA2L(file.getName());
                return browseForA2LFile();
            } else {
                return file;
            }
        }

        return null;
    }

    /**
     * Lets the user pick an ETAS experiment (.exp) or label (.lab) file; the last folder is
     * remembered like the A2L one. Returns null when the chooser is cancelled.
     */
    public File browseForETASFile() {
        String path = NbPreferences.forModule(AbstractA2LImportHelper.class).get(LAST_ETAS, null);
        JFileChooser jfi = new JFileChooser(path);
        jfi.addChoosableFileFilter(new FileNameExtensionFilter(BUNDLE.getString("ETASFileFilter"), "exp", "lab"));
        int retVal = jfi.showOpenDialog(WindowManager.getDefault().getMainWindow());
        if (retVal == JFileChooser.APPROVE_OPTION) {
            File file = jfi.getSelectedFile();
            // Unlike the A2L chooser, no extension is checked, so a file picked under the
            // all-files filter is returned as is.
            NbPreferences.forModule(AbstractA2LImportHelper.class).put(LAST_ETAS, file.getPath());
            return file;
        }
        return null;
    }

    private boolean endsWithIgnoreCase(String str, String end) {
        if (str == null || end == null) {
            return false;
        }
        // Example: "data.A2L" (8 chars) and ".a2l" (4) give 4, and the tail ".A2L" matches; a name
        // shorter than the suffix gives a negative index and false.
        int strEndStartIdx = str.length() - end.length();
        if (strEndStartIdx >= 0) {
            return str.substring(strEndStartIdx).equalsIgnoreCase(end);
        }

        return false;
    }

    void showDeviceLimitReached(String deviceName) {
        // Warning about one named device, whereas the no-argument overload below reports that no
        // more imports are possible at all.
        NotifyDescriptor nd = new NotifyDescriptor.Message(String.format(BUNDLE.getString("MsgDeviceLimitReached"), deviceName), NotifyDescriptor.WARNING_MESSAGE);
        DialogDisplayer.getDefault().notify(nd);
    }

    void showDeviceNotFoundInA2L(String deviceInfo) {
        NotifyDescriptor nd = new NotifyDescriptor.Message(String.format(BUNDLE.getString("MsgDeviceNotFoundInA2L"), deviceInfo), NotifyDescriptor.ERROR_MESSAGE);
        DialogDisplayer.getDefault().notify(nd);
    }

    void showWrongA2LProject(String currentProject, String deviceModuleName, String deviceProjectName) {
        NotifyDescriptor nd = new NotifyDescriptor.Message(String.format(BUNDLE.getString("MsgWrongProject"), currentProject, deviceModuleName, deviceProjectName), NotifyDescriptor.ERROR_MESSAGE);
        DialogDisplayer.getDefault().notify(nd);
    }

    void showWrongVersion() {
        NotifyDescriptor nd = new NotifyDescriptor.Message(BUNDLE.getString("MsgWrongVersion"), NotifyDescriptor.ERROR_MESSAGE);
        DialogDisplayer.getDefault().notify(nd);
    }

    /**
     * A2LImportService shows this before the chooser opens when the model's device limit is
     * already reached.
     */
    void showDeviceLimitReached() {
        NotifyDescriptor nd = new NotifyDescriptor.Message(BUNDLE.getString("MsgNoMoreImports"), NotifyDescriptor.WARNING_MESSAGE);
        DialogDisplayer.getDefault().notify(nd);
    }

    void showImportInfo(final ImportInfo importInfo) {
        // The panel and dialog are built on the event thread because the caller runs in the import
        // worker's background thread.
        EventQueue.invokeLater(new Runnable() {

            @Override
            public void run() {
                NotifyDescriptor notifyDescriptor = new NotifyDescriptor.Message(new ImportInfoPanel(importInfo), NotifyDescriptor.PLAIN_MESSAGE);
                DialogDisplayer.getDefault().notify(notifyDescriptor);
            }
        });
    }
}
