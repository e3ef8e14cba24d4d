/*
 * Opens the conversion view either for a live device, given by an IP string, or for an offline
 * data file, by looking up the matching ConversionTopComponent and activating it. Both open
 * variants return true only when a component was found and activated.
 */
package de.braveto.bpng.client.downloadconversion;

import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.downloadconversion.gui.ConversionTopComponent;
import de.braveto.bpng.client.nativelib.TMClientAction;
import de.braveto.bpng.client.nativelib.TMFileTypes;

import java.io.File;

public class ConversionLoggerOpenAction extends TMClientAction
{
    @Override
    public boolean open(String ip)
    {
        // A missing component yields false without any report. An exception from the lookup or
        // activation is passed to the default ErrorHandler and also yields false, so callers see
        // the same failure signal in both cases.
        try
        {
            ConversionTopComponent tc = ConversionTopComponent.get(ip);
            if (tc == null)
            {
                return false;
            }
            else
            {
                tc.requestActive();
                return true;
            }
        }
        catch (Exception e)
        {
            ErrorHandler.getDefault().handle("ConversionLoggerOpenAction", e);
            return false;
        }
    }

    @Override
    public boolean open(File offlineData, TMFileTypes.FILETYPES fileType)
    {
        try
        {
            ConversionTopComponent tc = ConversionTopComponent.get(offlineData);
            if (tc == null)
            {
                return false;
            }
            else
            {
                tc.requestActive();
                return true;
            }
        }
        catch (Exception e)
        {
            ErrorHandler.getDefault().handle("ConversionLoggerOpenAction", e);
            return false;
        }
    }

    @Override
    public TMClientActionType getType()
    {
        return TMClientActionType.CONVERSION;
    }
}
