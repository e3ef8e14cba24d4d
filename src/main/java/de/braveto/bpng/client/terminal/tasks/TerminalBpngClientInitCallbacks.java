/*
 * Turns the native client's initialization callbacks into process log entries on one terminal
 * task. Memory, client and init failures are logged as errors, an online warning as a warning, and
 * a new client UUID is ignored.
 */
package de.braveto.bpng.client.terminal.tasks;

import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;
import de.braveto.bpng.client.nativelib.BpngClientLibOutOfMemoryException;
import de.braveto.bpng.client.terminal.LogLevel;

import org.openide.util.NbBundle;

public class TerminalBpngClientInitCallbacks implements BpngClient.BpngClientInitCallbacks
{
    private final TerminalTask task;

    public TerminalBpngClientInitCallbacks(TerminalTask task)
    {
        this.task = task;
    }

    public void onMemoryException(BpngClientLibOutOfMemoryException ex)
    {
        task.addProcessLog(LogLevel.LL_ERROR, ex.getMessage());
    }

    public void onBPNGError(BpngClientLibInterface.BPNGError err)
    {
        // The text always starts with the name of BPNG_NOT_CONNECTED rather than the code in err;
        // a non-empty err.msg is added on its own line, so an empty message leaves just the code
        // name.
        StringBuilder builder = new StringBuilder(BpngClientLibInterface.BPNGErrCode.BPNG_NOT_CONNECTED.toString());
        if (!err.msg.isEmpty())
        {
            builder.append("\n");
            builder.append(err.msg);
        }
        task.addProcessLog(LogLevel.LL_ERROR, builder.toString());
    }

    public void onInitError(BpngClientLibInterface.BPNGError lastError, String deviceName)
    {
        // Places the device name between two bundle texts, then lets getBPNGErrorMessage combine
        // that text with lastError.
        String emsg = NbBundle.getMessage(TerminalBpngClientInitCallbacks.class, "TerminalBpngClientInitCallbacks.initialization.failed.text1") + deviceName + NbBundle.getMessage(TerminalBpngClientInitCallbacks.class, "TerminalBpngClientInitCallbacks.failed.append.text");
        emsg = BpngClientLibInterface.getBPNGErrorMessage(emsg, lastError);

        task.addProcessLog(LogLevel.LL_ERROR, emsg);
    }

    public void onInitOnlineWarning(String warning)
    {
        task.addProcessLog(LogLevel.LL_WARNING, warning);
    }

    public void onNewClientAvailable(String clientUUID)
    {
        // intentionally left blank
    }
}
