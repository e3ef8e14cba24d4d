package de.braveto.bpng.client.nativelib;

import de.braveto.bpng.client.app.util.ErrorHandler;

import org.openide.util.NbBundle;

/**
 * Thrown when the native client library cannot create a client object: it returned no handles
 * or the call ended in an invalid memory access.
 */
public class BpngClientLibOutOfMemoryException extends Exception {

    /**
     * The message text is fixed and no cause is attached, so the native failure detail is not
     * carried in this exception.
     */
    public BpngClientLibOutOfMemoryException() {
        super("The client library could not create a client object: not enough memory");
    }

    /**
     * Tells the user in a modal error dialog that the client library is out of memory, and logs
     * it.
     */
    public void showDialog() {
        // The dialog text is looked up under this key in the Bundle of this class's package, so
        // renaming the key means renaming the bundle entry too.
        ErrorHandler.getDefault().handleCritical(
                NbBundle.getMessage(BpngClientLibOutOfMemoryException.class, "BpngClientLibOutOfMemoryException.dialog.text"), this);
    }
}
