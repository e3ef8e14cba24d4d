/*
 * Declares no methods, so implementing it only tags a type.
 */
package de.braveto.bpng.client.configmanager.files;

public interface FPGADescriptionConfigFile {
}
