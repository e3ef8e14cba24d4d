package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.configmanager.api.LoggerConnection;

import java.io.File;

/**
 * A logger connection that can upload, delete and list the EAP certificate files of a config
 * package on the logger.
 */
public interface LoggerConnectionEAPCertificate extends LoggerConnection {

    /**
     * The file is passed as a local File on upload but by name on delete, matching the names from
     * getEAPFileList.
     */
    boolean uploadEAPFile(int packageId, File eapFile);

    boolean deleteEAPFile(int packageId, String eapFile);

    /**
     * @return the names of the EAP files on the logger, separated by blanks
     */
    String getEAPFileList(int packageId);
}
