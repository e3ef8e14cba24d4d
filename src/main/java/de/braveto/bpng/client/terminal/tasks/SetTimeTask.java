/*
 * Sets a logger unit's clock to the host's current time as a terminal task. The background worker
 * checks that the device is available, connects using all of the unit's IP addresses, sends the
 * current time in whole seconds, and restarts units that report isTSL after a successful set. done
 * then applies the final state. The task reports that it is never offline, cannot be aborted while
 * running, and does not start immediately.
 */
package de.braveto.bpng.client.terminal.tasks;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface.BPNGError;
import de.braveto.bpng.client.terminal.LogLevel;
import de.braveto.bpng.client.terminal.TerminalAdmin;

import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;

import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

public class SetTimeTask extends TerminalTask
{
        /**
         * The worker is built once in the constructor and returned by getSwingWorker. A
         * SwingWorker executes only once, so each task instance sets the time once.
         */
        private final SwingWorker<TerminalTask.State, Void> worker;
        
        public SetTimeTask(LoggerUnit device) 
        {
                super(TerminalTask.Type.TTT_SETTIME, device);
                this.worker = new SetTimeSwingWorker();
        }
        
        @Override
        public SwingWorker getSwingWorker()
        {
                return this.worker;
        }

        @Override
        public boolean canAbort() 
        {
                // Abort is allowed only while the state is not a running state.
                return !this.state.isRunningState();
        }
        
        @Override
        public boolean isOfflineTask() {
                return false;
        }

        @Override
        public boolean includeExcludedLogger() {
                return true;
        }

        @Override
        public boolean startExecutionImmediately() {
                return false;
        }
        
        private class SetTimeSwingWorker extends SwingWorker<TerminalTask.State, Void> 
        {
                public SetTimeSwingWorker()
                {
                }
                
                @Override
                protected State doInBackground() throws Exception 
                {
                        if (!TerminalAdmin.getInstance().isDeviceAvailable(SetTimeTask.this.loggerUnit))
                        {
                                SetTimeTask.this.addProcessLog(
                                        NbBundle.getMessage(SetTimeTask.class, "TerminalTask.LogMessage.deviceNotAvailable"));
                                SetTimeTask.this.addProcessLog(
                                        NbBundle.getMessage(SetTimeTask.class, "SetTimeTask.LogMessage.setTimeFailed"));
                                return State.TTS_DONE_NOK;
                        }

                        SetTimeTask.this.setState(State.TTS_IN_PROGRESS);
                        SetTimeTask.this.addProcessLog(
                                NbBundle.getMessage(SetTimeTask.class, "SetTimeTask.LogMessage.setTimeStarted"));
                        
                        // Unlike the resume tasks, the connection is given getAllIP rather than
                        // the single getIP address.
                        final BpngClient client = BpngClientFactory.getDefaultBpngClientForTerminalTask(
                                SetTimeTask.this.loggerUnit, true, "Terminal:SetTime", 
                                SetTimeTask.this.loggerUnit.getAllIP());
                        if (!client.connectLogger())
                        {
                                BPNGError err = client.getLastError();
                                SetTimeTask.this.addProcessLog(LogLevel.LL_ERROR,
                                                        BpngClientLibInterface.getBPNGErrorMessage(err));
                                client.release();
                                return State.TTS_DONE_NOK;
                        }
                        
                        // Integer division drops the milliseconds before the cast to int. For
                        // example, 5,250 ms becomes 5 seconds.
                        int sysTime = (int) (System.currentTimeMillis() / 1000);
                        int ret = client.setTime(sysTime);
                        
                        State retState;
                        
                        // Only a return value of 1 counts as success. Every other value logs the
                        // client's last error and then the failure message.
                        if (ret == 1)
                        {
                                SetTimeTask.this.addProcessLog(
                                        NbBundle.getMessage(SetTimeTask.class, "SetTimeTask.LogMessage.setTimeSuccess"));
                                // The restart runs only on TSL units, after the success message
                                // and before the done message.
                                if (SetTimeTask.this.loggerUnit.isTSL())
                                {
                                       client.restartDevice(true);
                                }
                                SetTimeTask.this.addProcessLog(
                                        NbBundle.getMessage(SetTimeTask.class, "SetTimeTask.LogMessage.setTimeDone"));
                                retState = State.TTS_DONE_OK;;
                        }
                        else
                        {
                                SetTimeTask.this.addProcessLog(LogLevel.LL_ERROR,
                                        BpngClientLibInterface.getBPNGErrorMessage(client.getLastError()));
                                SetTimeTask.this.addProcessLog(LogLevel.LL_ERROR,
                                        NbBundle.getMessage(SetTimeTask.class, "SetTimeTask.LogMessage.setTimeFailed"));
                                retState = State.TTS_DONE_NOK;
                        }
                        
                        // The client is released on both the success and the failure path once the
                        // result has been logged.
                        client.release();
                	return retState;
                }

                @Override
                protected void done()
                {
                        State state;
                        
                        try 
                        {   
                                state = get();
                                SetTimeTask.this.setState(state);
                                // super.done() is reached only when get() succeeds. A background
                                // exception sets TTS_DONE_NOK instead.
                                super.done();
                        }
                        catch (InterruptedException | ExecutionException ex) 
                        {
                                Exceptions.printStackTrace(ex);
                                SetTimeTask.this.setState(TerminalTask.State.TTS_DONE_NOK);
                        }
                }
        }
}
