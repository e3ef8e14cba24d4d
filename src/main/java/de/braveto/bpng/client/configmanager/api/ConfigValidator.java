package de.braveto.bpng.client.configmanager.api;

/**
 * Interface used universally by any ConfigValidator type.
 */
public interface ConfigValidator {

}
