/*
 * Module lifecycle hooks. On start, restored() loads the SQLite JDBC driver class by name, so the
 * driver registers itself with DriverManager. On shutdown, closing() vetoes the exit if any open
 * offline-data-creation or conversion window refuses to close; only when all agree does it call
 * componentClosed on each of them.
 */
package de.braveto.bpng.client.downloadconversion;

import de.braveto.bpng.client.downloadconversion.gui.ConversionTopComponent;
import de.braveto.bpng.client.downloadconversion.gui.OfflineDataCreationTopComponent;

import java.util.logging.Logger;

import org.openide.modules.ModuleInstall;
import org.openide.windows.TopComponent;

public class Installer extends ModuleInstall {

    @Override
    public void restored(){
        // Load sqlite-jdbc library
        try{
        Class.forName("org.sqlite.JDBC");
        }catch (ClassNotFoundException ex){
            Logger.getLogger("").severe(ex.getMessage());
        }
    }

    @Override
    public boolean closing(){
        for(TopComponent tc : TopComponent.getRegistry().getOpened()){
            if(tc instanceof OfflineDataCreationTopComponent){
                if (!((OfflineDataCreationTopComponent) tc).canClose()) {
                    return false;
                }
            }else if(tc instanceof ConversionTopComponent){
                if (!((ConversionTopComponent) tc).canClose()) {
                    return false;
                }
            }
        }
        // A second pass is needed so that no window gets componentClosed unless every window
        // agreed to close in the first pass.
        for(TopComponent tc : TopComponent.getRegistry().getOpened()){
            if(tc instanceof OfflineDataCreationTopComponent){
                ((OfflineDataCreationTopComponent)tc).componentClosed();
            }else if(tc instanceof ConversionTopComponent){
                ((ConversionTopComponent)tc).componentClosed();
            }
        }
        return true;
    }

}
