package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.nativelib.BpngClientLibInterface;
import java.io.IOException;

/**
 * An error reported by the native client library, carried as an exception. It is an
 * {@link IOException}, so it passes through the reading methods of the logger connection.
 */
public class BPNGErrorException extends IOException {

    private final BpngClientLibInterface.BPNGError error;

    public BPNGErrorException(BpngClientLibInterface.BPNGError error) {
        // The exception message is the library's own message text.
        super(error.msg);
        this.error = error;
    }

    public BpngClientLibInterface.BPNGError getError() {
        return error;
    }

    public BpngClientLibInterface.BPNGErrCode getErrorCode() {
        // The numeric code is used directly as an array index, so a code outside the array throws
        // ArrayIndexOutOfBoundsException.
        return BpngClientLibInterface.BPNG_ERROR_CODES[error.code];
    }
}
