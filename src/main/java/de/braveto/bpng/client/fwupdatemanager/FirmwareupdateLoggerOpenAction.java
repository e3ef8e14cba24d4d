/*
 * Brings the firmware-update view to the front for a logger unit by looking up its
 * FWUpdaterTopComponent and activating it. Any exception goes to the default ErrorHandler instead
 * of propagating.
 */
package de.braveto.bpng.client.fwupdatemanager;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.firmwareupdater.FWUpdaterTopComponent;
import de.braveto.bpng.client.nativelib.TMClientAction;

/**
 * Opens the Firmwareupdate-TopComponent
 */
public class FirmwareupdateLoggerOpenAction extends TMClientAction
{

    @Override
    public boolean open(final LoggerUnit info)
    {
        try
        {
            final FWUpdaterTopComponent tc = FWUpdaterTopComponent.get(info);
            // A null component means there is no view for this unit, so the action reports false.
            if (tc == null)
            {
                return false;
            }
            tc.requestActive();
            return true;
        } catch (final Exception e)
        {
            // A failed lookup or activation is logged here and falls through to the final false.
            ErrorHandler.getDefault().handle("FirmwareupdateLoggerOpenAction.open(): ", e);
        }
        return false;
    }

    @Override
    public TMClientActionType getType()
    {
        // The action always reports itself as the firmware-update type.
        return TMClientActionType.FW_UPDATE;
    }

}
