/*
 * Runs one data conversion through the native client and reports its outcome. convert first
 * registers the progress listener on a helper thread that it waits for. It then fills a
 * ConversionSet from the channel-format selections and the data spans, calls convertData, and
 * turns the return value, warnings and error codes into dialogs, log lines and notifications.
 * Afterwards it removes the listener, closes the progress handle and releases the client. An
 * instance serves at most one conversion, guarded by the inherited startedOnce flag.
 */
package de.braveto.bpng.client.downloadconversion;

import de.braveto.bpng.client.app.util.DataSpan;
import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.app.util.NotificationService;
import de.braveto.bpng.client.app.util.NotificationService.NotificationBuilder;
import de.braveto.bpng.client.downloadconversion.DownloadConversionListener.ListenerType;
import de.braveto.bpng.client.downloadconversion.gui.DownloadConversionLogOutput;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.nativelib.BPNGClientProperties2;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface.BPNGErrCode;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface.BPNGError;
import de.braveto.bpng.client.nativelib.ConversionSet;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.openide.util.Lookup;
import org.openide.util.NbBundle;

class ConversionProcess extends TransferProcess{

	private final boolean convertFromDevice;
	
	private final ArrayList<DataSpan> spans;
	
	private final ArrayList<ChannelFormatSelection> channelFormats;
	
	/**
	 * Tags the inherited listener as a conversion listener and gives each instance its own logger,
	 * named by class and identity hash, so several processes log apart.
	 */
	public ConversionProcess(TransferAdmin admin, String processName, ArrayList<DataSpan> spans, ArrayList<ChannelFormatSelection> channelFormats, String target, BpngClient client, boolean convertFromDevice, String progressWindowTooltip)
	{
		super(admin, processName, progressWindowTooltip, target, client);
		this.convertFromDevice = convertFromDevice;
		this.spans = spans;
		this.channelFormats = channelFormats;
		listener.setListenerType(ListenerType.CONV_LISTENER);
                log = Logger.getLogger(ConversionProcess.class.getSimpleName()+"_"+
                  Integer.toHexString(this.hashCode()));
                log.log(Level.INFO, "ConversionProcess {0} created with BPNG_LIB_INSTANCE_{1}",
                  new Object[]{processName, client.getInstanceId(), clp});

	}
	
	
	/**
	 * Blocks the calling thread until the native conversion returns; a second call only reports a
	 * critical error and does nothing else.
	 */
	public void convert()
	{
		if(startedOnce)
		{
			ErrorHandler.getDefault().handleCritical("Convert() can only be called once for each instance of ConversionProcess");
			return;
		}
		startedOnce = true;

		// Log output and listener registration run on a separate thread that is joined at once, so
		// both are in place before the conversion starts. If the join is interrupted, the method
		// returns without converting and without releasing the client, and the instance cannot be
		// started again.
		Runnable listenerRun = new Runnable() {
			public void run() {
				DownloadConversionLogOutput logOut = admin.getLogOutputHandler();
				String progressLogger = libInstanceName+"_progress";
				logOut.initLogOutput(progressLogger, processName, admin,  windowTooltip);

                                //Eintrag in allgemeinen Log-File 
                                Logger headerLog = Logger.getLogger(libInstanceName);
                                headerLog.log(Level.INFO, " ", clp);
				headerLog.log(Level.INFO, "<<<<<<<<<<<<<<<<<<<<<< Konvertierung gestartet >>>>>>>>>>>>>>>>>>>>>>", clp);
                                headerLog.log(Level.INFO, " ", clp);

				bpngClient.addListener(listener);
			}
		};

		Thread listenerThread = new Thread(listenerRun);
		listenerThread.start();
		try 
		{
			listenerThread.join();
		} catch (InterruptedException ex) 
		{
			ErrorHandler.getDefault().handle("Exception while conversion listener thread join", ex);
			return;
		}
		
		log.log(Level.INFO, "Convert data from: {0}", new Object[]{bpngClient.getKey(), clp});
		
		ConversionSet convSet = new ConversionSet();

		for(ChannelFormatSelection cfs : channelFormats)
		{
                	// Each selection becomes one channel entry carrying its type, index, format
                	// id, file id, offset, mainboard number and mapping settings.
                	convSet.addChannel(cfs.channel.getType(), cfs.channel.getIndex(), cfs.formatid, cfs.fileId,
					cfs.channel.getOffset(), cfs.channel.getMainboardnumber(),
					cfs.channel.isMappingActive(), cfs.channel.getMappedChannelId());
                        
                        // The logged number shifts the index by offset minus one when the offset
                        // is positive: index 3 with offset 5 logs as 7, while offset 0 or 1 leaves
                        // it at 3.
                        log.log(Level.INFO, "Add channel to ConversionSet: {0}_#{1} -> {2} ({3})",
                          new Object[]{cfs.channel.getType(), cfs.channel.getIndex()+
                            (cfs.channel.getOffset()>0?cfs.channel.getOffset()-1:0), cfs.formatid, cfs.fileId, clp});
		}
		
		// Span type 0 is added as an ID range, any other type as a time span; both keep start and
		// end as given.
		for(DataSpan span : spans)
		{
			//type 0 = ID-Span, sonst Zeit-Span
			if(span.type == 0)
				convSet.addRdbIdRange(span.start, span.end);
			else
                        {
				convSet.addTimeSpan(span.start, span.end);
                        }
                        String type = span.type == 0?"ID_SPAN":"TIME_SPAN";
			log.log(Level.INFO, "Add span to ConversionSet: {0} {1} - {2}",
                          new Object[]{type, span.start, span.end, clp});
		}
		
		//set the current version of the BPNGClientProperties.
                bpngClient.setClientProperties(BPNGClientProperties2.getDefault());
		
		// Return 0 means failure and -1 means cancelled; any other value takes neither branch and
		// is handled as success.
		int libreturn = bpngClient.convertData(convSet, targetDir);
                // A warning is shown in a modal dialog before the outcome is evaluated, then reset
                // so it is not reported again.
                if(bpngClient.isWarning())
                {
                    	String warning = bpngClient.getWarning();
                        JOptionPane.showMessageDialog(null,
                                warning,
                                NbBundle.getMessage(ConversionProcess.class,"ATTENTION"),
                                JOptionPane.WARNING_MESSAGE);
                        bpngClient.resetWarning();
                }
		if(libreturn==0 )
                {
                        // For the conversion-errors code, every single error is logged to the
                        // progress log, and one aborting error is enough to pick the critical
                        // message. Any other code has its message logged line by line and shown as
                        // critical.
                        BPNGError err = bpngClient.getLastError(); 
                        
                        // The error code is used as an index into the enum, so a code outside the
                        // enum range is treated as a general error.
                        if(err.code >= 0 && err.code < BPNGErrCode.values().length
                                && BPNGErrCode.values()[err.code] == BPNGErrCode.BPNG_CONVERSION_ERRORS) {
                                boolean critical = false;
                                int numErr = bpngClient.getNumConversionErrors();
                                for(int i=0; i< numErr; i++) {
                                        BPNGError convErr = bpngClient.getConversionError(i);
                                        if(coversionAbortedError(convErr.code)) {
                                                critical = true;
                                        }
                                        Logger.getLogger(listener.getProgressLogId()).info(BpngClientLibInterface.getBPNGErrorMessage(convErr));
                                }
                                if(critical) {
                                        ErrorHandler.getDefault().handleCritical(NbBundle.getMessage(ConversionProcess.class,"CONVERSION_ERRORS_OCCURRED_CRITICAL"));
                                } else {
                                        ErrorHandler.getDefault().handleCritical(NbBundle.getMessage(ConversionProcess.class,"CONVERSION_ERRORS_OCCURRED"));
                                }
                                
                        }else {
                                //allgemeine bpng-Error
                                String msg = BpngClientLibInterface.getBPNGErrorMessage(err);
                                String [] split = msg.split("\n");
                                for(String s : split) 
                                {
                                Logger.getLogger(listener.getProgressLogId()).info(s);
                                }
                                Logger.getLogger(listener.getProgressLogId()).info(NbBundle.getMessage(ConversionProcess.class,"CONVERSION_CANCELLED"));
                                ErrorHandler.getDefault().handleCritical(msg);
                        }
                        
                }	
                else if(libreturn == -1) //abgebrochen
                {
                        log.log(Level.INFO, "Conversion cancelled", clp);
                        // Cancellation is announced through the notification service, and the
                        // errors gathered up to the cancel are still logged.
                        NotificationService nServ = Lookup.getDefault().lookup(NotificationService.class);
                        nServ.notification(new NotificationBuilder(NbBundle.getMessage(ConversionProcess.class,"INFO"),ImageGetter.getIcon("information.png"), 
                                        NbBundle.getMessage(ConversionProcess.class,"CONVERSION_CANCELLED")));
                        int numErr = bpngClient.getNumConversionErrors();
                        for(int i=0; i< numErr; i++) {
                                BPNGError convErr = bpngClient.getConversionError(i);
                                Logger.getLogger(listener.getProgressLogId()).info(BpngClientLibInterface.getBPNGErrorMessage(convErr));
                        }
                }
                if(convertFromDevice)
                {
                        bpngClient.disconnectLogger();
                }
                
                // The record carries the marker OpenConversionDir and the last offline path as
                // parameters. It is logged only when the return value is not 0, so after success
                // or cancellation but not after failure.
                LogRecord lr = new LogRecord(Level.INFO,  NbBundle.getMessage(ConversionProcess.class,"ConversionProcess.OpenConvDirInBrowser.action.text"));
                String [] para = new String [2];
                para[0] = "OpenConversionDir";
                para[1] = bpngClient.getLastDownloadedOfflinePath();
                lr.setParameters(para);
                lr.setLoggerName(listener.getProgressLogId());
                if(libreturn != 0)
                {
                        Logger.getLogger(listener.getProgressLogId()).log(lr);
                }
		
		// Cleanup runs on every path that gets here, whatever the result; the early returns above
		// skip it.
		bpngClient.removeListener(listener);
		listener.closeProgressHandle();
                
                bpngClient.release();

	}
        
        /**
         * Decides whether an error stops the conversion: a code beyond the enum counts as
         * aborting, the listed format and message errors do not, and every other known code does.
         * For example, a code equal to the enum length returns true.
         */
        private boolean coversionAbortedError(int codeValue) {
                if(codeValue >= BPNGErrCode.values().length)
                        return true; //unbekannter Fehlercode gilt als Abbruch
                BPNGErrCode code = BPNGErrCode.values()[codeValue];
                return  !(code == BPNGErrCode.BPNG_TMT_FILE_ID_ERROR
                        || code == BPNGErrCode.BPNG_TMT_FORMAT_ERROR_VERSION
                        || code == BPNGErrCode.BPNG_TMT_FORMAT_ERROR_TS
                        || code == BPNGErrCode.BPNG_INVALID_MESSAGE_ERROR
                        || code == BPNGErrCode.BPNG_INVALID_MESSAGE_ID
                        || code == BPNGErrCode.BPNG_INVALID_MESSAGE_TS
                        || code == BPNGErrCode.BPNG_INVALID_MESSAGE_SUBID
                        || code == BPNGErrCode.BPNG_INVALID_MESSAGE_LEN
                        || code == BPNGErrCode.BPNG_CONV_FORMAT_ERROR);
        }
	

}
