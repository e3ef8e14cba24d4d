/*
 * restored() loads the SQLite JDBC driver class when the module starts and logs a severe message
 * on the root logger if the class is missing. closing() lets the application exit only when every
 * open download and conversion window agrees to close.
 */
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
            // Loading the class by name runs its static initialisation, which for a JDBC driver
            // registers it with DriverManager.
            Class.forName("org.sqlite.JDBC");
        } catch(ClassNotFoundException ex) {
            Logger.getLogger("").severe(ex.getMessage());
        }
    }

    @Override
    public boolean closing() {
            // Any open download or conversion window that refuses to close vetoes application
            // shutdown; the windows are closed only once all of them agreed.
            for (TopComponent tc : TopComponent.getRegistry().getOpened()) {
                // Top components of any other type are ignored and never block shutdown.
                if (tc instanceof DataDownloadTopComponent) {
                    if (!((DataDownloadTopComponent) tc).canClose()) {
                        return false;
                    }
                }
                else if(tc instanceof ConversionTopComponent){
                    if (!((ConversionTopComponent) tc).canClose()) {
                        return false;
                    }
                }
            }
            for (TopComponent tc : TopComponent.getRegistry().getOpened()) {
                if (tc instanceof DataDownloadTopComponent) {
                    ((DataDownloadTopComponent) tc).componentClosed();
                }
                else if(tc instanceof ConversionTopComponent){
                    ((ConversionTopComponent) tc).componentClosed();
                }
            }

            return true;
    }
}
