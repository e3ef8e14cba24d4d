package de.braveto.bpng.crash.analyser;

import javax.swing.JOptionPane;

/**
 * A class to display messages
 * 
 */
public class Tools {

    /**
     * Display an error box.
     * @param title the title of the box
     * @param description the description of the box
     */
    public static void error_msg(String title, String description){
        // All dialogs are attached to the parent of the single top component instance, so they are
        // centred over the main window and block it until closed.
        JOptionPane.showMessageDialog(CrashAnalyserTopComponent.findInstance().getParent(), description, title, JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Display a warning box.
     * @param title the title of the box
     * @param description the description of the box
     */
    public static void warning_msg(String title, String description){
        JOptionPane.showMessageDialog(CrashAnalyserTopComponent.findInstance().getParent(), description, title, JOptionPane.WARNING_MESSAGE);
    }

    /**
     * Display an information box.
     * @param title the title of the box
     * @param description the description of the box
     */
    public static void info_msg(String title, String description){
        JOptionPane.showMessageDialog(CrashAnalyserTopComponent.findInstance().getParent(), description, title, JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Process a question box.
     * @param title the title of the box
     * @param description the description of the box
     * @return true if user chose Yes, false either.
     */
    public static boolean ask_msg(String title, String description){
        // A closed dialog gives CLOSED_OPTION, and No gives NO_OPTION; both count as no. The error
        // icon is used for the question.
        int result = JOptionPane.showConfirmDialog(CrashAnalyserTopComponent.findInstance().getParent(), description, title, JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE);
        return (result == JOptionPane.YES_OPTION);
    }

}
