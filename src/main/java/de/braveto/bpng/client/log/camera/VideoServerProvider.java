/*
 * Package-private contract for any object that can supply a VideoServer.
 */
package de.braveto.bpng.client.log.camera;

interface VideoServerProvider {
    public VideoServer getVideoServer();
}
