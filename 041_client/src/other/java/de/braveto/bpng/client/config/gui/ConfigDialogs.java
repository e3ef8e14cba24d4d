/*
 * Collects the configuration module's dialogs: error messages, optional warnings and
 * confirmations, and file choosers for loading and saving config archives. It also opens a logger
 * selection dialog. Error and info messages go through the NetBeans DialogDisplayer, while some
 * confirmations and the file choosers use JOptionPane and JFileChooser parented to the activated
 * top component. The warning and confirmation dialogs share the "ShowWarningDialogs" preference of
 * the ConfigurationOptionsPanel module. Each offers a checkbox that turns that preference off,
 * after which they return at once without asking. The last directory chosen for saving is kept in
 * this module's preferences and reused as the starting folder for both load and save.
 */
package de.braveto.bpng.client.config.gui;

import de.braveto.bpng.client.app.ui.ConfigDialogsAccess;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.configmanager.ConfigInfo;
import de.braveto.bpng.client.configmanager.ConfigWriter;
import de.braveto.bpng.client.configmanager.api.ConfigReaderInfo;
import de.braveto.bpng.client.configmanager.files.DeviceConfig;

import java.awt.Component;
import java.awt.Dimension;
import java.io.File;
import java.util.MissingResourceException;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.text.html.HTMLEditorKit;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;
import org.openide.windows.WindowManager;

/**
 *
 * Dialogs for config
 *
 *
 */
public class ConfigDialogs implements ConfigDialogsAccess {

    private static final Logger LOG = Logger.getLogger(ConfigDialogs.class.getName());

    /**
     * Preference key for the last directory used when saving a config archive.
     */
    private static final String KEY_CONFIG_PATH = "configPath";

    /**
     * Single-button option set, so the warning dialog offers only one choice.
     */
    private static final Object[] options = {"OK"};

    private static Preferences preferences() {
        return NbPreferences.forModule(ConfigDialogs.class);
    }
    
    public void showWriteConfigFailed(String detailedReason) {
        showErrorDialog("ConfigDialogs.writeConfigFailed", detailedReason);
    }

    void showResetToDefaultFailed(String detailedReason) {
        showErrorDialog("ConfigDialogs.resetToDefaultFailed", detailedReason);
    }
    
    void showWritePwFailed(final String detailedReason) {
        showErrorDialog("ConfigDialogs.writePwFailed", detailedReason);
    }

    
    /**
     * Uses the localized default warning title.
     */
    public void showWarning(String message) {
        showWarning(message, NbBundle.getMessage(ConfigDialogs.class, "STR_WARNING"));
    }

    
    /**
     * Does nothing when warning dialogs are turned off. Otherwise it shows the message with a
     * checkbox, and a ticked checkbox turns off this and later warnings by writing false to the
     * shared preference.
     */
    public void showWarning(String message, String title) {
        //Are there popups enabled?
        if (!(NbPreferences.forModule(ConfigurationOptionsPanel.class).getBoolean("ShowWarningDialogs", true))) {
            return;
        }

        JCheckBox showWarningDialogsCheckBox = new JCheckBox(NbBundle.getMessage(ConfigDialogs.class, "ConfigDialogsshowWarningDialogsCheckBox.text"));
        Object[] params = {message, showWarningDialogsCheckBox};

        JOptionPane.showOptionDialog(getActiveTopComponent(), params, title, JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);
        if (showWarningDialogsCheckBox.isSelected()) {
            NbPreferences.forModule(ConfigurationOptionsPanel.class).putBoolean("ShowWarningDialogs", false);
        }
    }
    
    boolean canCloseConfigTopComponentWarning() {
        return showConfirmConfigWarning(NbBundle.getMessage(ConfigDialogs.class, "ConfigDialogs.canCloseConfigTopComponent"));
    }
    
    /**
     * Returns true without asking when warning dialogs are turned off, so callers proceed as if
     * confirmed. Otherwise it returns true only for OK, and a ticked checkbox still turns off
     * later warnings whichever button was pressed.
     */
    public boolean showConfirmConfigWarning(String message) {
        //Are there popups enabled?
        if (!(NbPreferences.forModule(ConfigurationOptionsPanel.class).getBoolean("ShowWarningDialogs", true))) {
            return true;
        }

        JCheckBox showWarningDialogsCheckBox = new JCheckBox(NbBundle.getMessage(ConfigDialogs.class, "ConfigDialogsshowWarningDialogsCheckBox.text"));
        Object[] params = {message, showWarningDialogsCheckBox};
        NotifyDescriptor descriptor = new NotifyDescriptor.Confirmation(params, NotifyDescriptor.OK_CANCEL_OPTION, NotifyDescriptor.WARNING_MESSAGE);

        boolean retValue = NotifyDescriptor.OK_OPTION.equals(DialogDisplayer.getDefault().notify(descriptor));
        if (showWarningDialogsCheckBox.isSelected()) {
            NbPreferences.forModule(ConfigurationOptionsPanel.class).putBoolean("ShowWarningDialogs", false);
        }
        return retValue;
    }
    
    /**
     * Shows the message as HTML in a read-only editor pane. It returns true only when the custom
     * OK button closes the dialog, or at once when warning dialogs are turned off. Cancel or
     * closing the window returns false.
     */
    boolean showPwEmptyWarning(String message) {
        //Are there popups enabled?
        if (!(NbPreferences.forModule(ConfigurationOptionsPanel.class).getBoolean("ShowWarningDialogs", true))) {
            return true;
        }
        
        JEditorPane result = new JEditorPane();
        result.setEditorKit(new HTMLEditorKit());
        result.putClientProperty(javax.swing.JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
        result.setText(message);
        result.setBackground(UIManager.getColor("control"));
        result.setEditable(false);
        // Giving the pane a 500 pixel width before asking for its preferred size makes the HTML
        // wrap at that width. The height is then fitted to the wrapped text, and the width is
        // fixed at 500.
        result.setSize(new Dimension(500, java.lang.Short.MAX_VALUE));
        Dimension preferredSize = result.getPreferredSize();
        result.setPreferredSize(new Dimension(500, preferredSize.height));

        NotifyDescriptor notification = new NotifyDescriptor.Confirmation("", NotifyDescriptor.OK_CANCEL_OPTION, NotifyDescriptor.WARNING_MESSAGE);
        JButton okButton = new JButton(NbBundle.getMessage(ConfigWriterService.class, "ConfigWriterService.password.okButton.text"));
        JCheckBox showWarningDialogsCheckBox = new JCheckBox(NbBundle.getMessage(ConfigDialogs.class, "ConfigDialogsshowWarningDialogsCheckBox.text"));
        notification.setMessage(new Object[]{result, showWarningDialogsCheckBox});
        
        // A custom OK button replaces the standard option, so the result is checked by comparing
        // against this button rather than NotifyDescriptor.OK_OPTION.
        notification.setOptions(new Object[]{okButton, NotifyDescriptor.CANCEL_OPTION});
        Object retVal = DialogDisplayer.getDefault().notify(notification);
        
        if (showWarningDialogsCheckBox.isSelected()) {
            NbPreferences.forModule(ConfigurationOptionsPanel.class).putBoolean("ShowWarningDialogs", false);
        }
        if (!okButton.equals(retVal)) {
            return false;
        }
        
        return true;
    }

    private void showErrorDialog(String bundleKey, Object... messageParameters) {
        showDialog(NotifyDescriptor.ERROR_MESSAGE, bundleKey, messageParameters);
    }

    /**
     * The bundle text is formatted with the given parameters, so each error key's text is expected
     * to carry a placeholder for the detailed reason.
     */
    private void showDialog(int messageType, String bundleKey, Object... messageParameters) {
        String msg = NbBundle.getMessage(ConfigDialogs.class,
                bundleKey, messageParameters);
        NotifyDescriptor.Message errorMessage = new NotifyDescriptor.Message(msg, messageType);
        DialogDisplayer.getDefault().notify(errorMessage);
    }

    void showLoadConfigFailed(String detailedReason) {
        showErrorDialog("ConfigDialogs.loadConfigFailed", detailedReason);
    }

    /**
     * Shows nothing when the reader reported no messages; otherwise each message becomes one item
     * of an HTML list under a localized heading.
     */
    void showConfigReaderInfos(ConfigReaderInfo readerInfos) {
        if (!readerInfos.getMessages().isEmpty()) {
            StringBuilder builder = new StringBuilder("<html>");
            builder.append(NbBundle.getMessage(ConfigDialogs.class, "ConfigDialogs.readConfigInfo.head"));
            builder.append("<ul>");
            for (String readerInfo : readerInfos.getMessages()) {
                builder.append("<li>");
                builder.append(readerInfo);
                builder.append("</li>");
            }
            builder.append("</ul>");
            builder.append("</html>");
            NotifyDescriptor.Message errorMessage = new NotifyDescriptor.Message(builder.toString(), NotifyDescriptor.INFORMATION_MESSAGE);
            DialogDisplayer.getDefault().notify(errorMessage);
        }
    }


    /**
     * The TSL and standard variants differ only in message text; the result is true only for YES.
     */
    boolean shouldResetToDefault(boolean isTSL) {
        String message;
        if(isTSL){
            message = NbBundle.getMessage(ConfigDialogs.class, "ConfigDialogs.resetToDefault.tsl.text");
        }else{
            message = NbBundle.getMessage(ConfigDialogs.class, "STR_RESET_TO_DEFAULT_CONFIG_MESSAGE");
        }

        int retValue = JOptionPane.showConfirmDialog(getActiveTopComponent(), message, NbBundle.getMessage(ConfigDialogs.class, "STR_CONFIG"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        return retValue == JOptionPane.YES_OPTION;
    }

    /**
     * Accepts only .zip files. It starts in the saved config directory, falling back to the user's
     * home, and returns null when cancelled. Unlike saving, loading does not update the stored
     * directory.
     */
    File chooseFileToLoad() throws MissingResourceException {
        String defaultPath = preferences().get(KEY_CONFIG_PATH, System.getProperty("user.home"));
        FileNameExtensionFilter filter = new FileNameExtensionFilter(NbBundle.getMessage(ConfigDialogs.class, "ConfigDialogs.loggerConfigArchive"), "zip");
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle(NbBundle.getMessage(ConfigDialogs.class, "ConfigDialogs.loadLoggerConfig"));
        chooser.setAcceptAllFileFilterUsed(false);
        chooser.setCurrentDirectory(new File(defaultPath));
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setFileFilter(filter);
        if (chooser.showOpenDialog(getActiveTopComponent()) == JFileChooser.APPROVE_OPTION) {
            return chooser.getSelectedFile();
        }
        return null;
    }

    /**
     * Shows the save chooser until the user cancels or picks a usable path. Cancelling or
     * declining an overwrite returns an empty string, and any other result is the absolute path
     * ending in ".zip".
     */
    public String chooseFileToSave(DeviceConfig deviceConfig, ConfigInfo readConfigInfo) {
        
        String defaultPath = preferences().get(KEY_CONFIG_PATH, System.getProperty("user.home"));
        FileNameExtensionFilter filter = new FileNameExtensionFilter(NbBundle.getMessage(ConfigDialogs.class, "ConfigDialogs.loggerConfigArchive"), "zip");
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle(NbBundle.getMessage(ConfigDialogs.class, "ConfigDialogs.saveLoggerConfig"));
        chooser.setAcceptAllFileFilterUsed(false);
        chooser.setCurrentDirectory(new File(defaultPath));
        chooser.setFileFilter(filter);
        chooser.setSelectedFile(new File(ConfigWriter.getSaveNameSuggestion(deviceConfig, readConfigInfo)));
        while (chooser.showSaveDialog(getActiveTopComponent()) == JFileChooser.APPROVE_OPTION) {
            String iniFullpath = chooser.getSelectedFile().getAbsolutePath();
            // An invalid network path reopens the chooser instead of returning.
            if (CommonFunctions.isInvalidNetworkPath(iniFullpath)) {
                continue; // show save dialog again
            }
            // The parent directory is stored before the overwrite question, so it is remembered
            // even if the user then declines.
            String dir = chooser.getSelectedFile().getParent();
            if (dir != null) {
                LOG.log(Level.INFO, "Selected directory() : {0}", new Object[]{dir});
                preferences().put(KEY_CONFIG_PATH, dir);
            }
            String filename = chooser.getSelectedFile().getName();
            // The extension is appended when missing. The overwrite message still uses the name as
            // typed, so entering "cfg" checks and returns ".../cfg.zip" while the question names
            // "cfg".
            if (!iniFullpath.endsWith(".zip")) {
                iniFullpath = iniFullpath + ".zip";
            }
            String msgX = NbBundle.getMessage(ConfigTopComponent.class, "QUESTION_OVERWRITE", filename);
            String title = NbBundle.getMessage(ConfigTopComponent.class, "STR_OVERWRITE") + "?";
            int option = JOptionPane.YES_NO_OPTION;
            int msgType = JOptionPane.WARNING_MESSAGE;
            File f = new File(iniFullpath);
            // An existing file is deleted as soon as overwrite is confirmed, before the caller
            // writes anything.
            if (f.exists()) {
                if (JOptionPane.showConfirmDialog(null, msgX, title, option, msgType) == JOptionPane.YES_OPTION) {
                    CommonFunctions.deleteFile(f);
                } else {
                    return "";
                }
            }
            return iniFullpath;
        }
        LOG.info("*** EVENT: FILE CHOOSER_CANCEL_BUTTON_PRESSED ***");
        return "";
    }

    
    /**
     * Logs the currently loaded config's IP and opens the logger detector over the active window.
     * It returns the detector's selected logger info, or null when no logger was chosen.
     */
    String selectLoggerIP(boolean onlyTSL, final ConfigInfo configInfo) {
        LOG.log(Level.INFO, "Currently loaded config: {0}", configInfo.getIP());
        LoggerDetector dlg = new LoggerDetector(onlyTSL, JOptionPane.getFrameForComponent(getActiveTopComponent()));
        dlg.setLocationRelativeTo(getActiveTopComponent());
        dlg.setVisible(true);
        int retVal = dlg.getReturnValue();
        if (retVal == LoggerDetector.LOGGER_IP_SELECTED) {
            return dlg.getSelectedLoggerInfo();
        } else {
            LOG.log(Level.INFO, "No logger IP selected");
            return null;
        }
    }

    /**
     * The activated top component may be null, in which case JOptionPane falls back to its default
     * frame.
     */
    private Component getActiveTopComponent() {
        return WindowManager.getDefault().getRegistry().getActivated();
    }
}
