package de.braveto.bpng.client.downloadconversion;

import de.braveto.bpng.client.downloadconversion.gui.ConversionTopComponent;
import de.braveto.bpng.client.downloadconversion.gui.DataDownloadTopComponent;

import java.util.logging.Logger;

import org.openide.modules.ModuleInstall;
import org.openide.windows.TopComponent;

public class Installer extends ModuleInstall {

    public void restored(){
        // force SQLite JDBC driver class to be loaded
        try {
            // Loading the class registers the SQLite JDBC driver with DriverManager; a missing
            // driver is only logged, so the module still starts.
            Class.forName("org.sqlite.JDBC");
        } catch(ClassNotFoundException ex) {
            Logger.getLogger("").severe(ex.getMessage());
        }
    }

    @Override
    public boolean closing() {
            // Any open download or conversion window that refuses to close vetoes application
            // shutdown; windows checked earlier in the loop may already have been closed by then.
            for (TopComponent tc : TopComponent.getRegistry().getOpened()) {
                if (tc instanceof DataDownloadTopComponent) {
                    if (!((DataDownloadTopComponent) tc).canClose()) {
                        return false;
                    }
                    ((DataDownloadTopComponent) tc).componentClosed();
                }
                else if(tc instanceof ConversionTopComponent){
                    if (!((ConversionTopComponent) tc).canClose()) {
                        return false;
                    }
                    ((ConversionTopComponent) tc).componentClosed();
                }
            }

            return true;
    }
}
