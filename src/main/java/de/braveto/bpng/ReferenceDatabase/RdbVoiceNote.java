/*
 * Public fields for a voice note's path, time span and marker, defaulting to empty or zero.
 */
package de.braveto.bpng.ReferenceDatabase;

public class RdbVoiceNote {

  public String path = "";
  public long startTime = 0;
  public long endTime = 0;
  public long markerIndex = 0;
  public String markerID = "";

}
