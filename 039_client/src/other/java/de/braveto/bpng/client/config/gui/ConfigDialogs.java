/*
 * Shows the configuration dialogs: localized error notices, the config reader's notes, a yes/no
 * reset question, zip file choosers for loading and saving, and the logger selection dialog.
 * Message texts come from the package Bundle. The directory of the last save is kept in module
 * preferences under configPath and is the start directory of both choosers. Dialogs are parented
 * on the window the window manager reports as activated.
 */
package de.braveto.bpng.client.config.gui;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.configmanager.ConfigWriter;
import de.braveto.bpng.client.configmanager.api.ConfigReaderInfo;

import java.awt.Component;
import java.io.File;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;
import org.openide.windows.WindowManager;

/**
 * Contains all "system" pop-up/ dialog implementations;
 */
public class ConfigDialogs {

    /**
     * Bundle base name comes from the package path, e.g.
     * "de/braveto/bpng/client/config/gui/Bundle".
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(ConfigDialogs.class.getPackage().
            getName().replace(".", "/").concat("/Bundle"));
    private static final Logger LOG = Logger.getLogger(ConfigDialogs.class.getName());
    private static final String KEY_CONFIG_PATH = "configPath";

    /**
     * Looked up on every call instead of being cached in a field.
     */
    private static Preferences preferences() {
        return NbPreferences.forModule(ConfigDialogs.class);
    }

    public ConfigDialogs() {}

    public void showWriteConfigFailed(String detailedReason) {
        showErrorDialog("ConfigDialogs.writeConfigFailed", detailedReason);
    }

    void showResetToDefaultFailed(String detailedReason) {
        showErrorDialog("ConfigDialogs.resetToDefaultFailed", detailedReason);
    }

    private void showErrorDialog(String bundleKey, Object... messageParameters) {
        showDialog(NotifyDescriptor.ERROR_MESSAGE, bundleKey, messageParameters);
    }

    private void showInfoDialog(String bundleKey, Object... messageParameters) {
        showDialog(NotifyDescriptor.INFORMATION_MESSAGE, bundleKey, messageParameters);
    }

    /**
     * The bundle text is used as a MessageFormat pattern; for example, a pattern containing {0}
     * with the reason "disk full" puts that reason in place of {0}. A missing key throws
     * MissingResourceException.
     */
    private void showDialog(int messageType, String bundleKey, Object... messageParameters) {
        String msg = MessageFormat.format(BUNDLE.getString(bundleKey), messageParameters);
        NotifyDescriptor.Message errorMessage = new NotifyDescriptor.Message(msg, messageType);
        DialogDisplayer.getDefault().notify(errorMessage);
    }

    void showLoadConfigFailed(String detailedReason) {
        showErrorDialog("ConfigDialogs.loadConfigFailed", detailedReason);
    }
    /**
     * Shows the informational messages collected by the config reader, if any.
     *
     * @param readerInfos
     */
    void showConfigReaderInfos(ConfigReaderInfo readerInfos) {
        // With no messages, no dialog appears.
        if (readerInfos.getMessages().isEmpty()) {
            return;
        }
        StringBuilder builder = new StringBuilder("<html>");
        builder.append(NbBundle.getMessage(ConfigDialogs.class, "ConfigDialogs.readConfigInfo.head"));
        builder.append("<ul>");
        // Each reader message becomes one list item in the HTML text that the notify dialog
        // renders.
        for (String readerInfo: readerInfos.getMessages()) {
            builder.append("<li>").append(readerInfo).append("</li>");
        }
        builder.append("</ul>");
        builder.append("</html>");

        NotifyDescriptor.Message errorMessage = new NotifyDescriptor.Message(builder.toString(), NotifyDescriptor.INFORMATION_MESSAGE);
        DialogDisplayer.getDefault().notify(errorMessage);
    }

    boolean shouldResetToDefault() {
        int retValue = JOptionPane.showConfirmDialog(getActiveTopComponent(),
                BUNDLE.getString("STR_RESET_TO_DEFAULT_CONFIG_MESSAGE"),
                BUNDLE.getString("STR_CONFIG"), JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE);
        // Only an explicit Yes counts; No or closing the dialog returns false.
        return retValue == JOptionPane.YES_OPTION;
    }

    File chooseFileToLoad() throws MissingResourceException {

        // Falls back to the user's home directory until a save has stored a path; loading reads
        // that setting but never updates it.
        String defaultPath = preferences().get(KEY_CONFIG_PATH, System.getProperty("user.home"));
        FileNameExtensionFilter filter = new FileNameExtensionFilter(BUNDLE.getString("ConfigDialogs.loggerConfigArchive"), "zip");
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle(BUNDLE.getString("ConfigDialogs.loadLoggerConfig"));
        // Only files with the zip extension can be picked, and directories cannot.
        chooser.setAcceptAllFileFilterUsed(false);
        chooser.setCurrentDirectory(new File(defaultPath));
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setFileFilter(filter);
        if (chooser.showOpenDialog(getActiveTopComponent()) == JFileChooser.APPROVE_OPTION) {
            return chooser.getSelectedFile();
        }
        // Null means the user cancelled or closed the chooser.
        return null;
    }

    /**
     * Shows a file chooser to select the archive the current config is saved to;
     *
     * @return desired filename or empty string if cancelled;
     */
    public String chooseFileToSave(ConfigInfo readConfigInfo) {

        String defaultPath = preferences().get(KEY_CONFIG_PATH, System.getProperty("user.home"));
        FileNameExtensionFilter filter = new FileNameExtensionFilter(BUNDLE.getString("ConfigDialogs.loggerConfigArchive"), "zip");
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle(BUNDLE.getString("ConfigDialogs.saveLoggerConfig"));
        chooser.setAcceptAllFileFilterUsed(false);
        chooser.setCurrentDirectory(new File(defaultPath));
        chooser.setFileFilter(filter);
        // The chooser opens with a file name suggested by ConfigWriter from the config info.
        chooser.setSelectedFile(new File(ConfigWriter.getSaveNameSuggestion(readConfigInfo)));
        if (chooser.showSaveDialog(getActiveTopComponent()) == JFileChooser.APPROVE_OPTION) {
            String iniFullpath = chooser.getSelectedFile().getAbsolutePath();
            // may need it after dialog will be closed:
            String dir = chooser.getSelectedFile().getParent();
            // getParent is null for a file without a parent path; the stored directory is then
            // left unchanged.
            if (dir != null) {
                LOG.log(Level.INFO, "Selected directory() : {0}", dir);
                preferences().put(KEY_CONFIG_PATH, dir);
            }
            // Taken before .zip is appended, so the overwrite question names the file as the user
            // typed it.
            String filename = chooser.getSelectedFile().getName();
            // auto attach .zip
            if (!iniFullpath.endsWith(".zip")) {
                // For example, "configs/logger" becomes "configs/logger.zip"; a name already
                // ending in .zip is kept.
                iniFullpath = iniFullpath + ".zip";
            }
            String msgX = NbBundle.getMessage(ConfigTopComponent.class, "QUESTION_OVERWRITE", filename);
            String title = NbBundle.getMessage(ConfigTopComponent.class, "STR_OVERWRITE") + "?";
            int option = JOptionPane.YES_NO_OPTION;
            int msgType = JOptionPane.WARNING_MESSAGE;

            // The existence check uses the path with the extension, so it tests the file that
            // would be written.
            File f = new File(iniFullpath);
            if (f.exists()) {
                int ret = JOptionPane.showConfirmDialog(null, msgX, title, option, msgType);
                // cancel?
                if (ret != JOptionPane.YES_OPTION) {
                    return "";
                }
                // After the user confirms, the existing file is deleted here, before the path is
                // returned to the caller.
                CommonFunctions.deleteFile(f);
            }
            return iniFullpath;
        } else {
            LOG.info("*** EVENT: FILE CHOOSER_CANCEL_BUTTON_PRESSED ***");
            return "";
        }
    }

    String selectLoggerIP(boolean onlyTSL, ConfigInfo configInfo) {
        LOG.log(Level.INFO, "Currently loaded config: {0}", configInfo.getID());
        // Returns the logger info chosen in the detector dialog, or null for any other result of
        // that dialog.
        int retVal = LoggerDetector.showLoggerDetectorDialog(onlyTSL, getActiveTopComponent());
        if (retVal == LoggerDetector.LOGGER_IP_SELECTED) {
            return LoggerDetector.getSelectedLoggerInfo();
        } else {
            LOG.log(Level.INFO, "No logger IP selected");
            return null;
        }

    }

    /**
     * Can be null when no window is activated; JOptionPane and JFileChooser then fall back to a
     * default parent.
     */
    private Component getActiveTopComponent() {
        return WindowManager.getDefault().getRegistry().getActivated();
    }
}
