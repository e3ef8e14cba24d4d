/*
 * Contract for a parser service that reads a FIBEX FlexRay database file into a list of frames.
 */
package de.braveto.bpng.client.parser;

import de.braveto.bpng.client.parser.common.flexray.FlexRayDBFrame;

import java.io.File;
import java.io.IOException;
import java.util.List;

public interface FIBEXFlexRayDBFactory {
  
  List<FlexRayDBFrame> createFlexRayDBFrames(File source) throws IOException;
  
}
