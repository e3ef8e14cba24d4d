/*
 * Holds the two abstract file names, file name filters that match each one exactly, and a parser
 * that pulls the value of the first "type" line out of abstract file text.
 */
package de.braveto.bpng.client.imageexplorer;

import java.io.File;
import java.io.FilenameFilter;

public class AbstractManager {
	
	public static String ABSTRACT_FILENAME = "abstract.txt";
	public static String ABSTRACT_TSL_FILENAME = "abstract_TSL.txt";
	
	
	//Filter to identify abstract.txt file files.
	public static FilenameFilter abstractFilter = new FilenameFilter() {
		public boolean accept(File dir, String name) {
			if(name.equals(ABSTRACT_FILENAME)) {
				return true;
			} else {
				return false;
			}
		}
	};
	
	/**
	 * Matches only the exact, case-sensitive name in ABSTRACT_TSL_FILENAME; the directory is
	 * ignored.
	 */
	public static FilenameFilter abstractTSLFilter = new FilenameFilter() {
		public boolean accept(File dir, String name) {
			if(name.equals(ABSTRACT_TSL_FILENAME)) {
				return true;
			} else {
				return false;
			}
		}
	};
	
	/**
	 * Finds a type inside an abstract.txt content
	 * @return String of type or null
	 */
	public static String readDataTypeValue(String abstractTxtFileContent) {
		// Lines split on "\n" only, so a trailing "\r" survives until trim removes it from the
		// value.
		String[] lines = abstractTxtFileContent.split("\n");
		for (String line : lines) {
			if (line.startsWith("type")) {
				// The first line starting with "type" wins; "type = image" yields "image", while a
				// line with no "=" throws ArrayIndexOutOfBoundsException.
				return line.split("=")[1].trim();
			}
		}
		// Reached when no line starts with "type", including empty content.
		return null;
	}

}
