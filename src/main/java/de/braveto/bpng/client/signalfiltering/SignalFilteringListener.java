/*
 * Carries native filtering callbacks into the IDE. Progress goes to an output window, a progress
 * handle and the logger, status messages are printed with a timestamp, and overwrite questions are
 * put to the user in a dialog. The callback objects are built in the constructor and read the
 * output, progress handle and stop flag that the setters fill in, so those setters and start
 * should run before filtering begins. A stop request reaches the native side only through the
 * progress callback's return value.
 */
package de.braveto.bpng.client.signalfiltering;

import de.braveto.bpng.client.downloadconversion.gui.OverwritingPermissionDialog;
import de.braveto.bpng.client.nativelib.BPNGClientListener;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;
import de.braveto.bpng.client.nativelib.ClientLogForwarder;

import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;
import javax.xml.ws.Holder;

import org.netbeans.api.progress.ProgressHandle;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;
import org.openide.windows.InputOutput;
import org.openide.windows.WindowManager;

public class SignalFilteringListener extends BPNGClientListener {

    //Output panel to write to
    private InputOutput inout = null;
    private ProgressHandle progressHandle = null;
    //remember last progress update to avoid flooding the log
    private int lastProgress = -1;
    //format timestamps
    private final SimpleDateFormat timestampDateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
    
    /**
     * Set by setStopRequest and cleared by start; the progress callback reports it back as 0.
     */
    private boolean stopRequest;

    //Class for client logging offline and live in this case
    private ClientLogForwarder.ClientLogParameters loggingParameter;
    
    private Logger log = Logger.getLogger(SignalFilteringListener.class.getSimpleName());
    
    /**
     * Constructor
     * Reroutes Progressupdates as well as status messages to a stored
     * inputoutput
     */
    public SignalFilteringListener() {
        // Returns 1 to continue and 0 to stop; with no output or progress handle attached it
        // answers 1 and reports nothing. Negative percentages are skipped. A line is printed and
        // logged only when the value changes: 10, 10, 11 prints two lines but moves the handle
        // three times.
        progressConversion = new BpngClientLibInterface.ListenerFunctions.OnProgressConversionFunction() {
            @Override
            public int callback(int percentCompleted, String status) {
                if (inout != null && progressHandle != null) {
                    if (percentCompleted >= 0) {
                        if (percentCompleted != lastProgress) {
                            StringBuilder sb = new StringBuilder();
                            Date now = new Date();
                            sb.append(timestampDateFormat.format(now)).append(" ");
                            sb.append(NbBundle.getMessage(SignalFilteringListener.class, "SignalFilteringTopComponent.title"));
                            sb.append(", ").append(percentCompleted).append("%");
                            inout.getOut().println(sb.toString());
                            log.log(Level.INFO, sb.toString(), loggingParameter);
                        }
                        lastProgress = percentCompleted;
                        progressHandle.progress(percentCompleted);
                    }
                    return stopRequest ? 0 : 1;
                }
                return 1;
            }
        };
        statusMessage = new BpngClientLibInterface.ListenerFunctions.OnStatusMessageFunction() {

            @Override
            public void callback(String statusMsg) {
                if (inout != null) {
                    StringBuilder sb = new StringBuilder();
                    Date now = new Date();
                    sb.append(timestampDateFormat.format(now)).append(" ");
                    sb.append(statusMsg);
                    inout.getOut().println(sb.toString());
                }
            }
        };
        this.overwritingPermission = new BpngClientLibInterface.ListenerFunctions.GetOverwritingPermission() {
            @Override
            public int callback(String filePath) {
                // The native thread blocks in invokeAndWait while the dialog runs on the EDT; the
                // holder carries the dialog's answer back out of the Runnable.
                Holder<Integer> holder = new Holder<>();
                try {
                    final String fp = filePath;
                    SwingUtilities.invokeAndWait(new Runnable() {
                        @Override
                        public void run() {
                            final int r = OverwritingPermissionDialog.showOverwritingDialog(WindowManager.getDefault().getMainWindow(), 
                                    NbBundle.getMessage(SignalFilteringListener.class, "SignalFilteringListener.OverwriteTitle"), 
                                    NbBundle.getMessage(SignalFilteringListener.class, "SignalFilteringListener.OverwriteQuestion", fp));
                            holder.value = r;
                        }
                    });

                } catch (InterruptedException | InvocationTargetException ex) {
                    Exceptions.printStackTrace(ex);
                }
                return holder.value;
            }
        };        
    }

    /**
     * Clears any earlier stop request and brings the output tab to the front on the EDT.
     */
    public void start() {
        stopRequest = false;
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                if(inout != null) {
                    inout.select();
                }
            }
        });
    }
    
    void setStopRequest() {
        stopRequest = true;
    }

    /**
     * Called by SignalFilteringController.addListener with the client's logging parameters, which
     * go along with each progress log entry.
     */
    void setLogParam(ClientLogForwarder.ClientLogParameters loggingParameter) {
        this.loggingParameter = loggingParameter;
    }
    
    void setInputOutout(InputOutput inout) {
        this.inout = inout;
    }
    
    void setProgressHandle(ProgressHandle progressHandle) {
        this.progressHandle = progressHandle;
    }
    
}
