/*
 * Deletes recorded sections through the native client, selected by start-up ids taken from the
 * spans. The constructor attaches the inherited listener to the client at once. delete() runs once
 * per instance: it opens the log window on a helper thread, waits for it, sends one batch delete,
 * then detaches the listener. Errors are reported as critical unless the login was cancelled.
 */
package de.braveto.bpng.client.downloadconversion;

import de.braveto.bpng.client.app.util.DataSpan;
import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.downloadconversion.gui.DownloadConversionLogOutput;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DeletionProcess extends TransferProcess {

	List<DataSpan> spans;

	public DeletionProcess(TransferAdmin admin, String procName, String procNamePrefix, BpngClient client, List<DataSpan> spans) {

		// No target directory is passed because delete() never uses one.
		super(TransferProcess.TransferProcessType.TP_DELETION, admin, procName, procNamePrefix, "", client);
		this.log = Logger.getLogger(ConversionProcess.class.getSimpleName() + "_" + Integer.toHexString(hashCode()));
		this.spans = spans;
		log.log(Level.INFO, "DeletionProcess created with BPNG_LIB_INSTANCE_{0}",
				new Object[]{client.getInstanceId(), clp});
		
		// The listener is attached here, not in delete(). It is removed only when delete() runs
		// through to its end; the early returns leave it attached.
		bpngClient.addListener(listener);
	}

	public void delete() {

		// startedOnce is inherited state. A second call only reports a critical error.
		if (startedOnce) {
			ErrorHandler.getDefault()
					.handleCritical("Delete() can only be called once for each instance of DeletionProcess");
			return;
		}
		startedOnce = true;


		/*
		 * In order to avoid blocking the asynchronous deletion request an extra thread is started to handle 
		 * the opening of the log window
		 */
		Runnable listenerRun = new Runnable() {

			@Override
			public void run() {
				DownloadConversionLogOutput logOut = admin.getLogOutputHandler();
				String progressLogger = libInstanceName + "_progress";
				logOut.initLogOutput(progressLogger, processName, admin, windowTooltip);

				Logger headerLog = Logger.getLogger(libInstanceName);
				headerLog.log(Level.INFO, " ", clp);
				headerLog.log(Level.INFO, "<<<<<<<<<<<<<<<<<<<<<< Loeschung gestartet >>>>>>>>>>>>>>>>>>>>>>", clp);
				headerLog.log(Level.INFO, " ", clp);
			}
		};

		Thread listenerThread = new Thread(listenerRun, "DeletionProcess.listenerRun");
		listenerThread.start();

		// Joining ensures the header lines are logged before the delete request. If interrupted,
		// nothing is deleted.
		try {
			// this join is necessary to be sure the log window is ready
			listenerThread.join();
		} catch (InterruptedException ex) {
			ErrorHandler.getDefault().handle("Exception while conversion listener thread join", ex);
			return;
		}

		// Only each span's start is used; end and type are ignored. Spans starting at 4 and 9 give
		// {4, 9}. An empty span list still sends an empty array.
		long[] startUpIds = new long[spans.size()];
		for (int i = 0; i < spans.size(); ++i) {
			startUpIds[i] = spans.get(i).start;
		}

		if (!bpngClient.deleteSectionsByStartUpIds(startUpIds.length, startUpIds)) {
			BpngClientLibInterface.BPNGError err = bpngClient.getLastError();
			// A cancelled login produces no error box.
			if(!BpngClient.wasLoginCanceled(err))
				ErrorHandler.getDefault().handleCritical(BpngClientLibInterface.getBPNGErrorMessage(err));
		}

		bpngClient.removeListener(listener);
	}

	/**
	 * Gives callers the listener's progress logger name so they can write into that log.
	 */
	String getProgressLogId(){
		return listener.getProgressLogId();
	}
}
