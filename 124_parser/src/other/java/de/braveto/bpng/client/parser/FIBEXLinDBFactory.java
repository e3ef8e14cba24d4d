/*
 * Contract for a parser service that reads a FIBEX LIN database file into a list of LIN frames.
 */
package de.braveto.bpng.client.parser;

import de.braveto.bpng.client.parser.common.lin.LinDBFrame;

import java.io.File;
import java.io.IOException;
import java.util.List;

public interface FIBEXLinDBFactory {
  
  List<LinDBFrame> createLinDBFrames(File source) throws IOException;
  
}
