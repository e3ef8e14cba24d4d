package de.braveto.bpng.client.downloadconversion;

import de.braveto.bpng.client.app.util.DataSpan;
import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.app.util.NotificationService;
import de.braveto.bpng.client.downloadconversion.gui.DataSelectionType;
import de.braveto.bpng.client.downloadconversion.gui.DownloadConversionLogOutput;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.nativelib.BPNGClientProperties2;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;
import de.braveto.bpng.client.nativelib.ConversionSet;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.windows.WindowManager;

/**
 * Die Klasse dient zur Konvertierung von Daten eines {@code ConversionPacket} mit der libBPNGClient.
 * Je nach {@code DataSelectionType} wird eine Konvertierung oder ein Testbericht erzeugt.
 * Das Starten übernimmt die {@link #convert()} Methode, die pro Instanz nur einmal aufgerufen werden kann.
 */
class ConversionProcess extends TransferProcess {

	private final List<DataSpan> spans;
	private final ConversionPacket packet;

	/**
	 * @param admin Referenz auf ein TransferAdmin Objekt
	 * @param packet Referenz auf ein Conversionpacket
	 * @param spans Referenz auf ein Liste von {@code DataSpans}
	 * @param client Mit welchem Steuergerät soll konvertiert werden
	 */
	public ConversionProcess(TransferAdmin admin, ConversionPacket packet, List<DataSpan> spans, BpngClient client) {
		super(TransferProcess.TransferProcessType.TP_CONVERSION, admin, packet.getPacketName(), packet.getTopComponentTitle(),
				packet.getTargetDir(), client);
		this.spans = spans;
		this.packet = packet;
		this.log = Logger.getLogger(ConversionProcess.class.getSimpleName() + "_" + Integer.toHexString(hashCode()));
		log.log(Level.INFO, "ConversionProcess {0} created with BPNG_LIB_INSTANCE_{1}",
				new Object[]{packet.getPacketName(), client.getInstanceId(), clp});
	}

	/**
	 * Öffnet das Log-Fenster in einem eigenen Thread, stellt das ConversionSet aus den gewählten Channels und Spans
	 * zusammen und startet die Konvertierung bzw. den Testbericht. Fehler werden im Log-Fenster ausgegeben.
	 * Kann nur einmal pro Instanz ausgeführt werden.
	 */
	public void convert() {

		// A second call only reports an error; listener, windows and the client are already
		// released after the first run.
		if (startedOnce) {
			ErrorHandler.getDefault()
					.handleCritical("Convert() can only be called once for each instance of ConversionProcess");
			return;
		}
		startedOnce = true;


		/*
		 * In order to avoid blocking the asynchronous conversion request an extra thread is started to handle 
		 * the opening of the conversion log window
		 */
		Runnable listenerRun = () -> {
			DownloadConversionLogOutput logOut = admin.getLogOutputHandler();
			String progressLogger = libInstanceName + "_progress";
			logOut.initLogOutput(progressLogger, processName, admin, windowTooltip);

			Logger headerLog = Logger.getLogger(libInstanceName);
			headerLog.log(Level.INFO, " ", clp);
			headerLog.log(Level.INFO, "<<<<<<<<<<<<<<<<<<<<<< Konvertierung gestartet >>>>>>>>>>>>>>>>>>>>>>", clp);
			headerLog.log(Level.INFO, " ", clp);

			bpngClient.addListener(listener);
		};

		Thread listenerThread = new Thread(listenerRun, "ConversionProcess.listenerRun");
		listenerThread.start();

		// The log window must be open and the listener registered before conversion starts, or
		// early progress messages would be lost.
		try {
			// this join is necessary to be sure the log window and all necessary listeners are ready
			listenerThread.join();
		} catch (InterruptedException ex) {
			ErrorHandler.getDefault().handle("Exception while conversion listener thread join", ex);
			return;
		}

		log.log(Level.INFO, "Convert data from: {0}",  new Object[]{ bpngClient.getInternalLoggingName(), clp});

		ConversionSet convSet = new ConversionSet();

		// Every selection is assumed to carry a channel; a spy-group-only selection would throw
		// here.
		for (ChannelFormatSelection cfs : packet.getConversionFormats()) {
			convSet.addChannel(
					cfs.getChannel().getChannelType(),
					cfs.getChannel().getIndex(),
					cfs.getFormatId(),
					cfs.getFileId(),
					cfs.getChannel().getOffset(),
					cfs.getChannel().getMainboardnumber(),
					cfs.getChannel().isMappingActive(),
					cfs.getChannel().getMappedChannelId()
			);
			log.log(Level.INFO, "Add channel to ConversionSet: {0}_#{1} -> {2} ({3})", new Object[]{
				cfs.getChannel().getChannelType(),
				cfs.getChannel().getIndex()
				+ (cfs.getChannel().getOffset() > 0 ? (cfs.getChannel().getOffset() - 1) : 0),
				cfs.getFormatId(),
				cfs.getFileId(), clp
			});
		}

		for (DataSpan span : spans) {
			// Type 0 spans are RDB id ranges, all other types are time spans that also carry the
			// span id.
			if (span.type == 0) {
				convSet.addRdbIdRange(span.start, span.end);
			} else {
				convSet.addTimeSpan(span.start, span.end, span.id);
			}
			String type = (span.type == 0) ? "ID_SPAN" : "TIME_SPAN";
			log.log(Level.INFO, "Add span to ConversionSet: {0} {1} - {2}", new Object[]{ type, span.start, span.end, clp });
		}

		// The current default properties are handed to the client right before the run so it
		// converts with the latest settings.
		BPNGClientProperties2 props = BPNGClientProperties2.getDefault();
		bpngClient.setClientProperties(props);

		int libreturn;
		// A test-drive selection produces a test report instead of converted files, written to the
		// same target directory.
		if (packet.getDataSelectionType().equals(DataSelectionType.TESTDRIVE_SELECTION)) {
			libreturn = bpngClient.createTestReport(convSet, targetDir);
		} else {
			libreturn = bpngClient.convertData(convSet, targetDir);
		}

		// The dialog runs later on the Swing thread; the warning is read and reset here, while the client is still valid.
		if (bpngClient.isWarning()) {
			final Object warning = bpngClient.getWarning();
			bpngClient.resetWarning();
			SwingUtilities.invokeLater(() -> {
				JOptionPane.showMessageDialog(WindowManager.getDefault().getMainWindow(),
						warning,
						NbBundle.getMessage(ConversionProcess.class, "Attention.text"),
						JOptionPane.WARNING_MESSAGE);
			});
		}

		// Return 0 means the library stopped with an error; the last error tells whether
		// individual conversion errors were collected.
		if (libreturn == 0) {
			// Check for errors that have been returned by the conversion function
			BpngClientLibInterface.BPNGError err = bpngClient.getLastError();
			if (BpngClientLibInterface.BPNGErrCode.getErrorCode(err.code).equals(
					BpngClientLibInterface.BPNGErrCode.BPNG_CONVERSION_ERRORS)) {
				boolean critical = false;
				final int numErr = bpngClient.getNumConversionErrors();
				for (int i = 0; i < numErr; i++) {
					BpngClientLibInterface.BPNGError convErr = bpngClient.getConversionError(i);
					// Any single error outside the tolerated message and format codes makes the
					// summary message the critical variant.
					if (coversionAbortedError(convErr.code)) {
						critical = true;
					}
					Logger.getLogger(listener.getProgressLogId()).info(
							BpngClientLibInterface.getBPNGErrorMessage(convErr));
				}

				if (critical) {
					ErrorHandler.getDefault().handleCritical(
							NbBundle.getMessage(ConversionProcess.class,
							"DownloadConversionListener.conversionErrors.critical.text"));
				} else {
					ErrorHandler.getDefault().handleCritical(
							NbBundle.getMessage(ConversionProcess.class, "DownloadConversionListener.conversionErrors.text"));
				}
			} 
			else if (err.code != 0) {
				String msg = BpngClientLibInterface.getBPNGErrorMessage(err);
				String[] split = msg.split("\n");
				for (String s : split) {
					Logger.getLogger(listener.getProgressLogId()).info(s);
				}
				Logger.getLogger(listener.getProgressLogId()).info(
						NbBundle.getMessage(ConversionProcess.class, "Conversion.cancelled.text"));
				ErrorHandler.getDefault().handleCritical(msg);
			}
		} else if (libreturn == -1) {
			// conversion is cancelled => print error messages, but no errorbox
			log.log(Level.INFO, "Conversion cancelled", clp);

			NotificationService n = Lookup.getDefault().lookup(NotificationService.class);
			n.notification(new NotificationService.NotificationBuilder(
					NbBundle.getMessage(ConversionProcess.class, "Information.text"),
					ImageGetter.getIcon("information.png"),
					NbBundle.getMessage(ConversionProcess.class, "Conversion.cancelled.text")));

			final int numErr = bpngClient.getNumConversionErrors();
			for (int i = 0; i < numErr; i++) {
				BpngClientLibInterface.BPNGError convErr = bpngClient.getConversionError(i);
				Logger.getLogger(listener.getProgressLogId()).info(BpngClientLibInterface.getBPNGErrorMessage(convErr));
			}
		}

		// Remote connections are closed after every run, successful or not.
		if (bpngClient.isRemoteConnection()) {
			bpngClient.disconnectLogger();
		}

		LogRecord lr = new LogRecord(Level.INFO,
				NbBundle.getMessage(ConversionProcess.class, "ConversionProcess.OpenConvDirInBrowser.action.text"));
		lr.setParameters(new String[]{"OpenConversionDir", targetDir});
		lr.setLoggerName(listener.getProgressLogId());

		// The link to open the target directory is only logged when conversion did not end with
		// return 0.
		if (libreturn != 0) {
			Logger.getLogger(listener.getProgressLogId()).log(lr);
		}

		// The listener is removed before the progress handle is closed and the client is released;
		// the client must not be used afterwards.
		bpngClient.removeListener(listener);

		listener.closeProgressHandle();
		bpngClient.release();
	}

	/**
	 * True for every error code not in the tolerated list, including unknown codes.
	 */
	private boolean coversionAbortedError(int codeValue) {
		BpngClientLibInterface.BPNGErrCode code = BpngClientLibInterface.BPNGErrCode.getErrorCode(codeValue);
		return (code != BpngClientLibInterface.BPNGErrCode.BPNG_TMT_FILE_ID_ERROR
				&& code != BpngClientLibInterface.BPNGErrCode.BPNG_TMT_FORMAT_ERROR_VERSION
				&& code != BpngClientLibInterface.BPNGErrCode.BPNG_TMT_FORMAT_ERROR_TS
				&& code != BpngClientLibInterface.BPNGErrCode.BPNG_INVALID_MESSAGE_ERROR
				&& code != BpngClientLibInterface.BPNGErrCode.BPNG_INVALID_MESSAGE_ID
				&& code != BpngClientLibInterface.BPNGErrCode.BPNG_INVALID_MESSAGE_TS
				&& code != BpngClientLibInterface.BPNGErrCode.BPNG_INVALID_MESSAGE_SUBID
				&& code != BpngClientLibInterface.BPNGErrCode.BPNG_INVALID_MESSAGE_LEN
				&& code != BpngClientLibInterface.BPNGErrCode.BPNG_TMT_CHECKSUM_ERROR
				&& code != BpngClientLibInterface.BPNGErrCode.BPNG_CONV_FORMAT_ERROR);
	}
}
