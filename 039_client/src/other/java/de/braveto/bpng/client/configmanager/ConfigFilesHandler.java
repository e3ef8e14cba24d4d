package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.AbstractFile;

import java.util.List;

/**
 * Defines method that should be implemented by objects that need handling config files
 *
 */
interface ConfigFilesHandler {
	/**
	 * The returned order is the order in which the files are transformed, validated and archived.
	 */
	List<ConfigFileHandler> getActiveFiles(WritingStrategy writingStrategy, ConfigPackage target);

	/**
	 * Types of config files that belong to features marked new by the strategy.
	 */
	List<ConfigFileType> getNewFileTypes(WritingStrategy writing);
	
	AbstractFile.ArchiveType getConfigType();

}
