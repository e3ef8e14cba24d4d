/*
 * Opens the offline data creation window, either for a connection or for an existing offline data
 * file, and brings it to the front. Both open methods return false when no window is obtained or
 * an exception is caught, and true once the window is activated.
 */
package de.braveto.bpng.client.downloadconversion;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.downloadconversion.gui.OfflineDataCreationTopComponent;
import de.braveto.bpng.client.nativelib.TMClientAction;
import de.braveto.bpng.client.nativelib.TMFileTypes;

import java.io.File;

/**
 * Client action that opens the offline data creation window.
 */
public class OfflineDataCreationOpenAction extends TMClientAction {


	public OfflineDataCreationOpenAction() {
		
	}




	@Override
	public boolean open(LoggerUnit connectionInfo) {
		try {			
			OfflineDataCreationTopComponent tc = OfflineDataCreationTopComponent.get(connectionInfo);
			// A null window returns false without any error report here.
			if(tc == null){
				// an error occurred
				return false;
			}

			tc.requestActive();
		} catch (Exception e) {
			// Failures on the connection path are reported as critical.
			ErrorHandler.getDefault().handleCritical("DownloadLoggerOpenAction", e);
			return false;			
		}

		return true;
	}




	@Override
	public boolean open(File offlineData, TMFileTypes.FILETYPE fileType) {
		try {			
			OfflineDataCreationTopComponent tc = OfflineDataCreationTopComponent.get(offlineData, fileType);
			if(tc == null){
				// an error occurred
				return false;
			}

			tc.requestActive();
		} catch (Exception e) {
			// Failures on the file path use the ordinary error handling.
			ErrorHandler.getDefault().handle("ConversionLoggerOpenAction", e);
			return false;			
		}

		return true;
	}


	@Override	
	public TMClientActionType getType(){
		return TMClientActionType.OFFLINE_SET_CREATION;
	}


}
