/*
 * Module lifecycle hooks for the download-conversion module. On startup it loads the native
 * conversion plugins and the SQLite JDBC driver. On shutdown it asks every open offline-creation
 * and conversion window whether it may close, then closes them.
 */
package de.braveto.bpng.client.downloadconversion;

import de.braveto.bpng.client.downloadconversion.gui.ConversionTopComponent;
import de.braveto.bpng.client.downloadconversion.gui.OfflineDataCreationTopComponent;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;

import java.util.logging.Logger;

import org.openide.modules.ModuleInstall;
import org.openide.windows.TopComponent;

public class Installer extends ModuleInstall
{

    @Override
    public void restored()
    {
        try
        {
            BpngClientLibInterface.loadConversionPlugins();
            // Loading the class by name runs the SQLite driver's static setup, so later JDBC code
            // can find it.
            Class.forName("org.sqlite.JDBC");
        }
        catch(ClassNotFoundException ex)
        {
            // A missing driver is only logged as severe on the root logger, and startup carries
            // on.
            Logger.getLogger("").severe(ex.getMessage());
        }
    }

    @Override
    public boolean closing()
    {
        // Closing is vetoed if any conversion or offline-creation window refuses; the windows get
        // componentClosed only once all of them agreed.
        for(TopComponent tc : TopComponent.getRegistry().getOpened())
        {
            if(tc instanceof OfflineDataCreationTopComponent)
            {
                if(!((OfflineDataCreationTopComponent)tc).canClose())
                    return false;
            }
            else if(tc instanceof ConversionTopComponent)
            {
                if(!((ConversionTopComponent)tc).canClose())
                    return false;
            }
        }
        for(TopComponent tc : TopComponent.getRegistry().getOpened())
        {
            if(tc instanceof OfflineDataCreationTopComponent)
                ((OfflineDataCreationTopComponent)tc).componentClosed();
            else if(tc instanceof ConversionTopComponent)
                ((ConversionTopComponent)tc).componentClosed();
        }
        // Returning true lets the platform continue shutting down.
        return true;
    }
}
