package de.braveto.bpng.client.configmanager.api;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;

/**
 * Opens a directory in the system's file explorer, for example from the link of a notification
 * after a file was saved.
 */
public class BrowseDirAction extends AbstractAction {

    private static final Logger LOG = Logger.getLogger(BrowseDirAction.class.getName());

    private final File dir;

    /**
     * @param dir the directory to open
     */
    public BrowseDirAction(File dir) {
        this.dir = dir;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        try {
            // Only IOException is logged. Desktop.open throws IllegalArgumentException for a
            // directory that does not exist, and that exception reaches the caller.
            Desktop.getDesktop().open(dir);
        } catch (IOException ex) {
            LOG.log(Level.WARNING, String.format("Could not open folder \"%s\" with system's file explorer", dir.getAbsolutePath()), ex);
        }
    }
}
