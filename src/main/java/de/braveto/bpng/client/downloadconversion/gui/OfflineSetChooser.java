/*
 * File chooser for naming a new offline set, which is stored either as a zip archive or as a
 * folder depending on the selected filter. The constructor installs the two filters, and the one
 * set last is selected when the chooser opens. approveSelection checks the chosen path before the
 * chooser may close. An existing file triggers an overwrite warning and is deleted if the user
 * answers yes, while an existing non-empty folder is refused with an error.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.client.app.util.CommonFunctions;

import java.io.File;
import java.util.ResourceBundle;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

class OfflineSetChooser extends JFileChooser {

    private static final String bundlePath = "de/braveto/bpng/client/downloadconversion/gui/Bundle";

    public OfflineSetChooser(boolean defaultIsZip) {
        this.setDialogTitle(ResourceBundle.getBundle(bundlePath).getString("ENTER_OFFLINE_SET_NAME_MSG"));
        // Without the accept-all filter, only the zip and folder filters are offered.
        setAcceptAllFileFilterUsed(false);

        // The filter set last becomes the current one, so defaultIsZip decides which filter is
        // preselected.
        if (defaultIsZip) {
            setFileFilter(new FileNameExtensionFilter(ResourceBundle.getBundle(bundlePath).getString("FOLDER"), "üüüüüüü"));
            setFileFilter(new FileNameExtensionFilter(ResourceBundle.getBundle(bundlePath).getString("ZIP_ARCHIVE"), "zip"));
        } else {
            setFileFilter(new FileNameExtensionFilter(ResourceBundle.getBundle(bundlePath).getString("ZIP_ARCHIVE"), "zip"));
            setFileFilter(new FileNameExtensionFilter(ResourceBundle.getBundle(bundlePath).getString("FOLDER"), "üüüüüüü"));
        }

        setFileSelectionMode(JFileChooser.FILES_ONLY);
    }

    @Override
    public void approveSelection() {

        //Get new Offline Set's properties
        boolean storeAsZip = getFileFilter().getDescription().contains("ZIP");
        // storeAsZip is true when the current filter's description contains "ZIP", so it depends
        // on the localized ZIP_ARCHIVE text.
        String fullpath = getSelectedFile().getAbsolutePath();
        String fullpath2 = fullpath;

        //Resolve automatically .ZIP extension if needed   
        if (storeAsZip && !fullpath.endsWith(".zip")) { //Zip without proposal from file chooser
            fullpath2 = "_#1.zip";
            // A name without the suffix gets it appended, so "set" becomes "set.zip". The selected
            // file is replaced so the caller receives the suffixed name.
            fullpath += ".zip";
            setSelectedFile(new File(fullpath));
        } else if (storeAsZip) { //Zip with proposal from filechooser
            // For ".../set.zip", fullpath2 becomes ".../set_#1.zip"; fullpath itself is left
            // unchanged.
            fullpath2 = fullpath.substring(0, fullpath.lastIndexOf('.')) + "_#1.zip";
        }

        String filename = getSelectedFile().getName();
        String msgX = null;
        String title = null;
        int option = JOptionPane.YES_NO_OPTION;
        int msgType = JOptionPane.OK_OPTION;


        if (storeAsZip) {
            // The zip case asks a yes/no overwrite question; the folder case only shows an error,
            // so the folder branch never sets option.
            msgX = ResourceBundle.getBundle(bundlePath).getString("FILE_EXISTS_MSG_1") + filename + ResourceBundle.getBundle(bundlePath).getString("FILE_EXISTS_MSG_2");
            title = ResourceBundle.getBundle(bundlePath).getString("OVERWRITE_QUESTION");
            option = JOptionPane.YES_NO_OPTION;
            msgType = JOptionPane.WARNING_MESSAGE;
        } else {
            msgX = ResourceBundle.getBundle(bundlePath).getString("FOLDER_EXISTS_MSG_1") + filename + ResourceBundle.getBundle(bundlePath).getString("FOLDER_EXISTS_MSG_2");
            title = ResourceBundle.getBundle(bundlePath).getString("ERROR");
            msgType = JOptionPane.ERROR_MESSAGE;
        }

        File f = new File(fullpath);
        File f2 = null;

        if (storeAsZip) {
            f2 = new File(fullpath2);
        }

        // existing file: ask before overwriting
        if (f.isFile() && (f.exists() || (f2 != null && f2.exists()))) {
            int ret = JOptionPane.showConfirmDialog(this,
                    msgX,
                    title,
                    option, msgType);
            // 0 is YES_OPTION. Any other answer, including closing the prompt, returns without
            // calling super, so the chooser stays open for a new choice.
            if (ret != 0) {
                return;
            }
            // On yes, the existing file is deleted before the selection is approved.
            CommonFunctions.deleteFile(f);
            // check if user tries to overwrite existing folder which is not empty
        } else if (f.isDirectory() && f.exists() && f.listFiles().length != 0) {
                // An existing directory that has entries is refused; an empty or missing one goes
                // on to approval.
                JOptionPane.showMessageDialog(this,
                        msgX,
                        title,
                        msgType);
                return;
            }   
        // Reached only when nothing blocked the choice; this approves it and closes the chooser
        // with the selected file.
        super.approveSelection();
}

}
