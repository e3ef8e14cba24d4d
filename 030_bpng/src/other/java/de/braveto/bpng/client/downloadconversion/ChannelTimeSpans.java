/*
 * Plain data holder with public mutable fields and no behavior; being package-private, it is
 * reachable only from this package.
 */
package de.braveto.bpng.client.downloadconversion;

import de.braveto.bpng.ReferenceDatabase.ConversionChannel;
import de.braveto.bpng.ReferenceDatabase.TimeSpan;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable verzameling tijdspannes van een conversiekanaal.
 */
class ChannelTimeSpans implements Serializable {

public ConversionChannel channel;
	
public ArrayList<TimeSpan> timsSpans;
}
