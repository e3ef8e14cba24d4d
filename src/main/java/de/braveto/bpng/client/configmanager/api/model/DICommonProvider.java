package de.braveto.bpng.client.configmanager.api.model;

/**
 * Interface provides a DICommon
 * 
 */
public interface DICommonProvider {

	/**
	 * @return the DICommon
	 */
	public DICommon getDICommon();

	/**
	 * Provides default values for a DICommon.
	 * 
	 * @return the default values
	 */
	public DICommonDefaults getDICommonDefaults();

	/**
	 * Gets package id (not the channel id) of this DICommonProvider.
	 * 
	 * @return package id
	 */
	public int getPackageId();
}
