/*
 * Finds the conversion logger window for either a live connection or an offline data file and
 * brings it to the front. It returns true only when a window was found and activated. The action
 * reports itself as a conversion action.
 */
package de.braveto.bpng.client.downloadconversion;

import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.downloadconversion.gui.ConversionTopComponent;
import de.braveto.bpng.client.nativelib.TMClientAction;
import de.braveto.bpng.client.nativelib.TMFileTypes;

import java.io.File;

public class ConversionLoggerOpenAction extends TMClientAction {

    @Override
    public boolean open(ConnectionOpenInfo cinfo) {
        try {
            ConversionTopComponent logger = ConversionTopComponent.get(cinfo);
            // A null window means nothing can be shown, so the caller gets false.
            if (logger == null) {
                return false;
            }
            logger.requestActive();
            return true;
        } catch (Exception ex) {
            ErrorHandler.getDefault().handle("ConversionLoggerOpenAction", ex);
            return false;
        }
    }

    @Override
    public boolean open(File offlineData, TMFileTypes.FILETYPES type) {
        try {
            ConversionTopComponent logger = ConversionTopComponent.get(offlineData);
            if (logger == null) {
                return false;
            }
            logger.requestActive();
            return true;
        } catch (Exception ex) {
            ErrorHandler.getDefault().handle("ConversionLoggerOpenAction", ex);
            return false;
        }
    }

    @Override
    public TMClientActionType getType() {
        return TMClientActionType.CONVERSION;
    }
}
