/*
 * Brings an already open conversion window to the front, found either by logger unit or by offline
 * data file. Each open method returns true only when a window was found and activated. A missing
 * window gives false, and any exception is passed to the error handler and also gives false.
 */
package de.braveto.bpng.client.downloadconversion;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.downloadconversion.gui.ConversionTopComponent;
import de.braveto.bpng.client.nativelib.TMClientAction;
import de.braveto.bpng.client.nativelib.TMFileTypes;

import java.io.File;

public class ConversionLoggerOpenAction extends TMClientAction{

	public boolean open(LoggerUnit unit)
	{
		try
		{
			ConversionTopComponent tc = ConversionTopComponent.get(unit);
			if(tc == null )
				return false;
			
			tc.requestActive();
			return true;
		}catch (Exception e) {

			ErrorHandler.getDefault().handle("ConversionLoggerOpenAction", e);
		}
		return false;
	}
	
	public boolean open(File offlineData, TMFileTypes.FILETYPE fileType)
	{
		
		try
		{
			
			ConversionTopComponent tc = ConversionTopComponent.get(offlineData);
			if(tc == null)
				return false;
			
			tc.requestActive();
			return true;
		}catch (Exception e) {

			ErrorHandler.getDefault().handle("ConversionLoggerOpenAction", e);
		}
		return false;
	}

	/**
	 * Marks this action as the conversion kind of client action.
	 */
	@Override
	public TMClientActionType getType() {
		return TMClientAction.TMClientActionType.CONVERSION;
	}
}
