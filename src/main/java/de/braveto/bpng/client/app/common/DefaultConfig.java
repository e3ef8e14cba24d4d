package de.braveto.bpng.client.app.common;

/**
 * Common type of the default values that a config page reads from its XSD; each page's
 * subclass holds its own values and ranges.
 */
public abstract class DefaultConfig {
}
