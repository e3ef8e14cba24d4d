/*
 * Returns the parsed bus specification and keeps it cached, reloading only when the file's
 * modification time differs from the timestamp stored in the cached spec. The file is located
 * again on every call. When it is absent or not a regular file, BusSpec.EMPTY is returned and the
 * cache is left unchanged.
 */
package de.braveto.bpng.client.configmanager.busspec;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class BusSpecService {

	/**
	 * Null until the first load; after that it holds the most recently parsed spec.
	 */
	private BusSpec busSpec;

	public BusSpec getBusSpec() throws IOException {
		File busSpecFile = findBusSpecFile();
		if (!isBusSpecFileExisting(busSpecFile)) {
			return BusSpec.EMPTY;
		}
		if (isBusSpecModified(busSpecFile)) {
			busSpec = loadBusSpec(busSpecFile);
		}
		return busSpec;
	}

	private boolean isBusSpecFileExisting(File busSpecFile) {
		return busSpecFile != null && busSpecFile.isFile();
	}

	private boolean isBusSpecModified(File busSpecFile) {
		return busSpec == null || busSpec.getLastModifiedTimeStamp() != busSpecFile.lastModified();
	}

	private BusSpec loadBusSpec(File busSpecFile) throws IOException {
			if (busSpecFile != null && busSpecFile.isFile()) {
				// Each load builds a new parser, entry factory and entry reader.
				// Try-with-resources closes the stream after parsing, even when parsing throws.
				try (FileInputStream inStream = new FileInputStream(busSpecFile)) {
					BusSpecParser parser = new BusSpecParser(new BusSpecEntryFactory(new BusSpecEntryReader()));
					return parser.loadBusSpec(inStream, busSpecFile);
				}
			}
		return BusSpec.EMPTY;
	}

	private File findBusSpecFile() {
		BusSpecFinder finder = new BusSpecFinderClientLib();
		return finder.findBusSpecFile();

	}
}
