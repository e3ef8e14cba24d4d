package de.braveto.bpng.client.app.ui;

import java.awt.Component;
import java.io.File;
import java.util.prefs.Preferences;

import javax.swing.JFileChooser;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.NbPreferences;

/**
 * Shows the application's message, question and file chooser dialogs.
 */
public final class Dialoger {

    public static final Object YES = NotifyDescriptor.YES_OPTION;

    private Dialoger() {
    }

    public static void error(String message) {
        notify(message, NotifyDescriptor.ERROR_MESSAGE);
    }

    public static void warn(String message) {
        notify(message, NotifyDescriptor.WARNING_MESSAGE);
    }

    public static void info(String message) {
        notify(message, NotifyDescriptor.INFORMATION_MESSAGE);
    }

    private static void notify(String message, int messageType) {
        DialogDisplayer.getDefault().notify(new NotifyDescriptor.Message(message, messageType));
    }

    /**
     * Asks a yes/no question and returns {@link #YES} or {@link #NO} (or the closed option).
     */
    public static Object ask(String message) {
        return DialogDisplayer.getDefault().notify(
                new NotifyDescriptor.Confirmation(message, NotifyDescriptor.YES_NO_OPTION, NotifyDescriptor.QUESTION_MESSAGE));
    }

    public static Object ask(String message, String title) {
        return DialogDisplayer.getDefault().notify(
                new NotifyDescriptor.Confirmation(message, title, NotifyDescriptor.YES_NO_OPTION, NotifyDescriptor.QUESTION_MESSAGE));
    }

    public static int showFileChooserWithPrefStorage(JFileChooser chooser, String prefKey, String defaultPath, int dialogType) {
        return showFileChooserWithPrefStorage(chooser, prefKey, defaultPath, dialogType, null);
    }

    /**
     * Shows the chooser starting at the path last chosen under prefKey (defaultPath when none is
     * stored yet) and stores the approved selection under prefKey again.
     */
    public static int showFileChooserWithPrefStorage(JFileChooser chooser, String prefKey, String defaultPath, int dialogType, Component parent) {
        final Preferences prefs = NbPreferences.forModule(Dialoger.class);
        final String path = prefs.get(prefKey, defaultPath);
        if (path != null && !path.isEmpty()) {
            final File file = new File(path);
            if (file.isDirectory()) {
                chooser.setCurrentDirectory(file);
            } else {
                chooser.setSelectedFile(file);
            }
        }
        final int ret = (dialogType == JFileChooser.SAVE_DIALOG) ? chooser.showSaveDialog(parent) : chooser.showOpenDialog(parent);
        if (ret == JFileChooser.APPROVE_OPTION && chooser.getSelectedFile() != null) {
            prefs.put(prefKey, chooser.getSelectedFile().getAbsolutePath());
        }
        return ret;
    }
}
