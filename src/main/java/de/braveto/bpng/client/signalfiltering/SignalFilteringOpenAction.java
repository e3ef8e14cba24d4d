/*
 * Opens the signal filtering window for an offline data file, returning false when no window can
 * be made or any exception occurs, which is passed to the error handler.
 */
package de.braveto.bpng.client.signalfiltering;

import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.nativelib.TMClientAction;
import de.braveto.bpng.client.nativelib.TMFileTypes;

import java.io.File;

public class SignalFilteringOpenAction extends TMClientAction{
  
    @Override
    public TMClientActionType getType() {
        return TMClientActionType.OFFLINE_FILTERING;
    }

    @Override
    public boolean open(File offlineData, TMFileTypes.FILETYPE fileType) {
       try {
            // A null window means the data could not be opened; fileType is not consulted.
            SignalFilteringTopComponent tc = SignalFilteringTopComponent.get(offlineData);
            if(tc == null) {
               return false;
            }
            tc.requestActive();
            tc.setVisible(true);
        } catch (Exception e) {
            ErrorHandler.getDefault().handle("SignalFilteringOpenAction", e);
            return false;
        }
        return true;
    }
}
