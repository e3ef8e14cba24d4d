package de.braveto.bpng.client.configmanager.api.model;

/**
 * Interface represents a single Analog In channel
 * 
 * 
 */
public interface AIChannel extends Channel {
}
