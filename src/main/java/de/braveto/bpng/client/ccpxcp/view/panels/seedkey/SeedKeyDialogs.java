/*
 * Shows a file chooser for picking a seed/key DLL. It starts in the path remembered in module
 * preferences, or in originalPath when nothing has been stored yet. On approval it remembers the
 * selection and returns the chosen file. On cancel it returns a File for originalPath, so the
 * caller gets its previous value back.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.seedkey;

import java.io.File;
import java.util.ResourceBundle;
import java.util.prefs.Preferences;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.openide.util.NbPreferences;
import org.openide.windows.WindowManager;

public class SeedKeyDialogs {
    
    private static final Preferences PREF = NbPreferences.forModule(SeedKeyDialogs.class);
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(SeedKeyDialogs.class.getPackage().getName().replace(".", "/").concat("/Bundle"));

    public File browseForDLL(String originalPath) {
        String dllFolder = PREF.get("dllFolder", originalPath);
        JFileChooser fileChooser = new JFileChooser(dllFolder);
        fileChooser.setDialogTitle(BUNDLE.getString("SeedKeyDialogs.dialogTitle"));
        // Adding the filter makes it the selected one, while the accept-all filter stays available
        // in the list.
        fileChooser.addChoosableFileFilter(new FileNameExtensionFilter(BUNDLE.getString("SeedKeyDialogs.fileFilter.description"), "dll"));
        int option = fileChooser.showOpenDialog(WindowManager.getDefault().getMainWindow());

        if (option == JFileChooser.APPROVE_OPTION) {
            // The full path of the selected file is stored, and the next call passes it to the
            // chooser as its starting path.
            PREF.put("dllFolder", fileChooser.getSelectedFile().getAbsolutePath());
            return fileChooser.getSelectedFile();
        } else {
            return new File(originalPath);
        }
    }
}
