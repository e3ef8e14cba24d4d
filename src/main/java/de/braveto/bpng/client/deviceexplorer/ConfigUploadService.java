package de.braveto.bpng.client.deviceexplorer;

import de.braveto.bpng.client.app.products.InvalidProductException;
import de.braveto.bpng.client.app.util.OnlineLoggerInfo;
import de.braveto.bpng.client.nativelib.BpngClientLibOutOfMemoryException;

import java.io.File;
import java.io.IOException;

/**
 * Service interface for configuration upload from other modules
 * 
 */
public interface ConfigUploadService {
    /**
     * Initiates upload of configuration on device
     * @param f File object with configuration
     * @param ol OnlineLoggerInfo object representing target device
     * @return true, if upload was successfully, false otherwise
     * @throws IOException on I/O problems
     * @throws BpngClientLibOutOfMemoryException on memory problems in the client library
     * @throws InvalidProductException on an invalid product
     */
    boolean uploadConfig (File f, OnlineLoggerInfo ol) throws IOException, BpngClientLibOutOfMemoryException, InvalidProductException;
}
