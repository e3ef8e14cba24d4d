/*
 * Contract for a parser service that reads an AUTOSAR FlexRay database file into a list of frames.
 */
package de.braveto.bpng.client.parser;

import de.braveto.bpng.client.parser.common.flexray.FlexRayDBFrame;

import java.io.File;
import java.io.IOException;
import java.util.List;

public interface AutosarFlexRayDBFactory {
    
  List<FlexRayDBFrame> createFlexRayDBFrames(File source) throws IOException;
  
}
