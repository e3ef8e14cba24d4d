/*
 * Shows the configuration module's user dialogs: error and information messages built from the
 * NetBeans message bundle, warnings and confirmations, a prompt when the password is empty, reset
 * and reader-info notices, and zip file choosers for loading and saving. Warnings and
 * confirmations share the preference flag ShowWarningDialogs, and each of them offers a check box
 * to switch it off; once it is off, these dialogs are skipped and the confirmations return true.
 * Both file choosers start in a directory remembered in this module's preferences, which only the
 * save chooser updates. Logger selection reopens its detector dialog while a confirmed choice
 * comes back empty.
 */
package de.braveto.bpng.client.config.gui;

import de.braveto.bpng.client.app.ui.ConfigDialogsAccess;
import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.configmanager.ConfigInfo;
import de.braveto.bpng.client.configmanager.api.ConfigReaderInfo;

import java.awt.Component;
import java.awt.Dimension;
import java.io.File;
import java.util.List;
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
 * Dialogs to interact/notify with users
 */
public class ConfigDialogs implements ConfigDialogsAccess {

    private static final Logger LOG = Logger.getLogger(ConfigDialogs.class.getName());
    /**
     * Preference key for the last directory chosen in the save dialog; both choosers start there
     * and fall back to the user's home directory.
     */
    private static final String KEY_CONFIG_PATH = "configPath";
    /**
     * Single custom button for showWarning's option dialog, also used as its initial value.
     */
    private static final Object[] options = { "OK" };

    /**
     * Preferences scoped to this class's NetBeans module, looked up on every call rather than
     * cached.
     */
    private static Preferences preferences() {
        return NbPreferences.forModule(ConfigDialogs.class);
    }

    /**
     * show an error dialog that writing the configuration failed
     *
     * @param detailedReason reason as text block
     */
    public void showWriteConfigFailed(String detailedReason) {
        showErrorDialog("ConfigDialogs.writeConfigFailed", detailedReason);
    }

    void showResetToDefaultFailed(String detailedReason) {
        showErrorDialog("ConfigDialogs.resetToDefaultFailed", detailedReason);
    }

    void showWritePwFailed(String detailedReason) {
        showErrorDialog("ConfigDialogs.writePwFailed", detailedReason);
    }

    public void showWarning(String message) {
        showWarning(message, NbBundle.getMessage(ConfigDialogs.class, "ConfigDialogs.warning.text"));
    }

    public void showWarning(String message, String title) {
        // Skipped entirely when the user has disabled warnings; the flag lives in
        // ConfigurationOptionsPanel's module preferences and defaults to true.
        if (NbPreferences.forModule(ConfigurationOptionsPanel.class).getBoolean("ShowWarningDialogs", true)) {
            final JCheckBox showWarningDialogsCheckBox = new JCheckBox(NbBundle.getMessage(ConfigDialogs.class, "ConfigDialogsshowWarningDialogsCheckBox.text")); // NOI18N
            final Object[] params = { message, showWarningDialogsCheckBox };
            // The message and the check box are passed together as the dialog content so both
            // appear; the button that closed the dialog is not used.
            JOptionPane.showOptionDialog(getActiveTopComponent(), params, title, JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE,
                    null, options, options[0]);
            // Ticking the box turns off this dialog and every other warning or confirmation that
            // reads the same flag.
            if (showWarningDialogsCheckBox.isSelected()) {
                NbPreferences.forModule(ConfigurationOptionsPanel.class).putBoolean("ShowWarningDialogs", false);
            }
        }
    }

    /**
     * check, if the configuration top component can be closed
     * 
     * @return true, if the user confirms closing
     */
    boolean canCloseConfigTopComponentWarning() {
        return showConfirmConfigWarning(
                NbBundle.getMessage(ConfigDialogs.class, "ConfigDialogs.canCloseConfigTopComponent")); // NOI18N
    }

    /**
     * display hint that the configuration top component cannot be closed while a load is in progress
     */
    void cannotCloseConfigTopComponentWhileLoadInProgressHint() {
        showDialog(JOptionPane.INFORMATION_MESSAGE, "ConfigDialogs.loadInProgress.messageDialog.message");
    }

    /**
     * 
     * @param message the warning to show
     * @return true, if user wants to continue
     */
    @Override
    public boolean showConfirmConfigWarning(String message) {
        // With warnings disabled the user is not asked, and the caller goes on as if OK had been
        // chosen.
        if (!NbPreferences.forModule(ConfigurationOptionsPanel.class).getBoolean("ShowWarningDialogs", true)) {
            return true;
        }
        final JCheckBox showWarningDialogsCheckBox = new JCheckBox(NbBundle.getMessage(ConfigDialogs.class, "ConfigDialogsshowWarningDialogsCheckBox.text")); // NOI18N
        final Object[] params = { message, showWarningDialogsCheckBox };
        final NotifyDescriptor descriptor = new NotifyDescriptor.Confirmation(params, NotifyDescriptor.OK_CANCEL_OPTION,
                NotifyDescriptor.WARNING_MESSAGE);
        // Only OK yields true; Cancel or closing the dialog gives false. The check box is saved
        // afterwards, whatever the answer was.
        boolean retValue = NotifyDescriptor.OK_OPTION.equals(DialogDisplayer.getDefault().notify(descriptor));
        if (showWarningDialogsCheckBox.isSelected()) {
            NbPreferences.forModule(ConfigurationOptionsPanel.class).putBoolean("ShowWarningDialogs", false);
        }
        return retValue;
    }

    boolean showPwEmptyWarning(String message) {
        if (!NbPreferences.forModule(ConfigurationOptionsPanel.class).getBoolean("ShowWarningDialogs", true)) {
            return true;
        }
        final JEditorPane result = new JEditorPane();
        result.setEditorKit(new HTMLEditorKit());
        // Makes the HTML pane use the component's font and foreground colour instead of the HTML
        // defaults.
        result.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
        result.setText(message);
        result.setBackground(UIManager.getColor("control")); // NOI18N
        result.setEditable(false);
        // Laying the pane out at width 500 with an almost unbounded height lets getPreferredSize
        // report the height of the wrapped text, which is then fixed as the preferred height at
        // that width.
        result.setSize(new Dimension(500, Short.MAX_VALUE));
        final Dimension preferredSize2 = result.getPreferredSize();
        result.setPreferredSize(new Dimension(500, preferredSize2.height));

        // Created with an empty message, which setMessage replaces below together with the
        // options.
        final NotifyDescriptor notification = new NotifyDescriptor.Confirmation("", NotifyDescriptor.OK_CANCEL_OPTION,
                NotifyDescriptor.WARNING_MESSAGE); // NOI18N
        final JButton okButton = new JButton(
                NbBundle.getMessage((ConfigWriterService.class), "ConfigWriterService.password.okButton.text")); // NOI18N

        final JCheckBox showWarningDialogsCheckBox = new JCheckBox(NbBundle.getMessage(ConfigDialogs.class, "ConfigDialogsshowWarningDialogsCheckBox.text")); // NOI18N
        notification.setMessage(new Object[] { result, showWarningDialogsCheckBox });
        notification.setOptions(new Object[] { okButton, NotifyDescriptor.CANCEL_OPTION });
        final Object retVal = DialogDisplayer.getDefault().notify(notification);
        if (showWarningDialogsCheckBox.isSelected()) {
            NbPreferences.forModule(ConfigurationOptionsPanel.class).putBoolean("ShowWarningDialogs", false);
        }
        // Only the custom OK button counts as consent; Cancel or closing the window returns false.
        if (!okButton.equals(retVal)) {
            return false;
        }
        return true;
    }

    private void showErrorDialog(String bundleKey, Object... messageParameters) {
        showDialog(JOptionPane.ERROR_MESSAGE, bundleKey, messageParameters);
    }

    private void showDialog(final int messageType, String bundleKey, Object... messageParameters) {
        // The parameters fill the {0}-style placeholders of the bundle text; for example, the
        // detailed reason is placed into the write-failure message.
        String msg = NbBundle.getMessage(ConfigDialogs.class, bundleKey, messageParameters);
        final NotifyDescriptor.Message errorMessage = new NotifyDescriptor.Message(msg, messageType);
        DialogDisplayer.getDefault().notify(errorMessage);
    }

    void showLoadConfigFailed(String detailedReason) {
        showErrorDialog("ConfigDialogs.loadConfigFailed", detailedReason);
    }

    /**
     * show Warnings while reading the configuration (normally not severe)
     * 
     * @param readerInfos the messages collected while reading
     */
    void showConfigReaderInfos(ConfigReaderInfo readerInfos) {
        // Nothing is shown when the reader collected no messages. Otherwise an HTML text is built
        // from the bundle heading, an optional header after a space, and one list item per
        // message; for example, two messages give <ul><li>first</li><li>second</li></ul>.
        if (!readerInfos.getMessages().isEmpty()) {
            StringBuilder builder = new StringBuilder("<html>");
            builder.append(NbBundle.getMessage(ConfigDialogs.class, "ConfigDialogs.readConfigInfo.head"));
            if (readerInfos.hasHeader()) {
                builder.append(' ').append(readerInfos.getHeader());
            }
            builder.append("<ul>");
            for (String readerInfo : readerInfos.getMessages()) {
                builder.append("<li>");
                builder.append(readerInfo);
                builder.append("</li>");
            }
            builder.append("</ul>");
            builder.append("</html>");
            final NotifyDescriptor.Message errorMessage = new NotifyDescriptor.Message(builder.toString(), NotifyDescriptor.INFORMATION_MESSAGE);
            DialogDisplayer.getDefault().notify(errorMessage);
        }
    }

    /**
     * ask user if config should be reset to default configuration
     * 
     * @return true, if the user chose yes
     */
    boolean shouldResetToDefault() {
        final int retValue = JOptionPane.showConfirmDialog(getActiveTopComponent(),
                NbBundle.getMessage(ConfigDialogs.class, "ConfigDialogs.resetToDefault.text"),
                NbBundle.getMessage(ConfigDialogs.class, "Config.text"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        // Only Yes returns true; No or closing the dialog returns false.
        return retValue == JOptionPane.YES_OPTION;
    }

    /**
     * select a config archive (zip) to load
     * 
     * @return the selected file, null if canceled
     * @throws MissingResourceException
     */
    File chooseFileToLoad() throws MissingResourceException {
        // Retrieve last path or get user dir by default
        final String defaultPath = preferences().get(KEY_CONFIG_PATH, System.getProperty("user.home"));
        final FileNameExtensionFilter filter = new FileNameExtensionFilter(
                NbBundle.getMessage(ConfigDialogs.class, "ConfigDialogs.loggerConfigArchive"), "zip"); // NOI18N
        final JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle(NbBundle.getMessage(ConfigDialogs.class, "ConfigDialogs.loadLoggerConfig")); // NOI18N
        // Only zip archives can be picked because the accept-all filter is removed; this dialog
        // reads the remembered directory but never updates it.
        chooser.setAcceptAllFileFilterUsed(false);

        chooser.setCurrentDirectory(new File(defaultPath));
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setFileFilter(filter);

        // Returns null when the user cancels or closes the dialog.
        if (chooser.showOpenDialog(getActiveTopComponent()) == JFileChooser.APPROVE_OPTION) {
            return chooser.getSelectedFile();
        }
        return null;
    }

    /**
     * 
     * @return the string name of the user input, an empty string if canceled
     * @throws MissingResourceException
     */
    public String chooseFileToSave(String saveNameSuggestion) {
        // Retrieve last path or get user dir by default
        final String defaultPath = preferences().get(KEY_CONFIG_PATH, System.getProperty("user.home"));
        final FileNameExtensionFilter filter = new FileNameExtensionFilter(
                NbBundle.getMessage(ConfigDialogs.class, "ConfigDialogs.loggerConfigArchive"), "zip"); // NOI18N
        final JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle(NbBundle.getMessage(ConfigDialogs.class, "ConfigDialogs.saveLoggerConfig")); // NOI18N
        chooser.setAcceptAllFileFilterUsed(false);
        chooser.setCurrentDirectory(new File(defaultPath));
        chooser.setFileFilter(filter);
        chooser.setSelectedFile(new File(saveNameSuggestion));
        // The loop reopens the save dialog whenever the chosen path is an invalid network path;
        // leaving the dialog in any way other than approving ends the loop and returns an empty
        // string.
        while (chooser.showSaveDialog(getActiveTopComponent()) == JFileChooser.APPROVE_OPTION) {
            final String iniFullpath = chooser.getSelectedFile().getAbsolutePath();
            if (CommonFunctions.isInvalidNetworkPath(iniFullpath)) {
                continue;
            }
            final String dir = chooser.getSelectedFile().getParent();
            // The parent directory is stored before the overwrite question, so it is remembered
            // even if the user then declines.
            if (dir != null) {
                LOG.log(Level.INFO, "Selected directory() : {0}", new Object[] { dir });
                preferences().put(KEY_CONFIG_PATH, dir);
            }
            final String filename = chooser.getSelectedFile().getName();

            String iniFullpath2 = iniFullpath;
            // The check is an exact suffix match, so "/data/setup" becomes "/data/setup.zip",
            // while a path already ending in .zip is kept as it is.
            if (!iniFullpath.endsWith(".zip")) {
                iniFullpath2 += ".zip";
            }
            final String msgX = NbBundle.getMessage(ConfigTopComponent.class, "ConfigDialogs.overwrite.question", filename); // NOI18N
            final String title = NbBundle.getMessage(ConfigTopComponent.class, "ConfigDialogs.overwrite.text") + "?"; // NOI18N
            final int option = JOptionPane.YES_NO_OPTION;
            final int msgType = JOptionPane.WARNING_MESSAGE;
            final File f = new File(iniFullpath2);
            // An existing target is deleted only after the user confirms overwriting; declining
            // returns an empty string instead of reopening the chooser.
            if (f.exists()) {
                if (JOptionPane.showConfirmDialog(WindowManager.getDefault().getMainWindow(), msgX, title, option,
                        msgType) != JOptionPane.YES_OPTION) {
                    return "";
                }
                CommonFunctions.deleteFile(f);
            }
            return iniFullpath2;
        }
        LOG.info("*** EVENT: FILE CHOOSER_CANCEL_BUTTON_PRESSED ***"); // NOI18N
        return "";
    }

    /**
     * Select a logger from the list of all available logger.
     * 
     * @return the selected logger unit, null if none was selected
     */
    public LoggerUnit selectLoggerUnit(boolean onlyTSL, ConfigInfo configInfo) {
        // configInfo must not be null, since its logger unit is read for logging before the dialog
        // opens.
        LOG.log(Level.INFO, "Currently loaded config: {0}", configInfo.getLoggerUnit().getIdKey());
        final LoggerDetector dlg = LoggerDetector.getForOfflineConfiguration(onlyTSL, JOptionPane.getFrameForComponent(getActiveTopComponent()));
        dlg.setLocationRelativeTo(getActiveTopComponent());
        dlg.setVisible(true);
        final int retVal = dlg.getReturnValue();
        // If the choice was confirmed but no unit was selected, the method calls itself and the
        // detector is shown again; any other return value yields null.
        if (retVal == LoggerDetector.LOGGER_IP_SELECTED) {
            final List<LoggerUnit> selectedLoggerUnits = dlg.getSelectedLoggerUnits();
            if (!selectedLoggerUnits.isEmpty()) {
                // When several units are selected, only the first one is returned.
                return selectedLoggerUnits.get(0);
            } else {
                return selectLoggerUnit(onlyTSL, configInfo);
            }
        }
        LOG.log(Level.INFO, "No logger IP selected");
        return null;
    }

    private Component getActiveTopComponent() {
        // The activated TopComponent serves as the parent of the dialogs; it can be null when
        // nothing is activated.
        return WindowManager.getDefault().getRegistry().getActivated();
    }

}
