package de.braveto.bpng.client.autosar.model;

/**
 * Interface marking all Autosar Objects which can be checked for their integrity.
 *
 */
public interface Validateable {

	/**
	 * Lets callers check an element after parsing; each class sets its own rules, and several
	 * always return true.
	 */
	public boolean isValid();
}
