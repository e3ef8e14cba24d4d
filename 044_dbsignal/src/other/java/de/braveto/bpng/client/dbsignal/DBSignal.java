/*
 * Contract for a signal: its name, channel, bus, position fields, scaling, value type,
 * multiplexing and display format. It also carries two helpers, one that mirrors a bit within its
 * byte and a comparator that orders identifier strings by their hex value.
 */
package de.braveto.bpng.client.dbsignal;

import de.braveto.bpng.client.app.util.ValueType;
import de.braveto.bpng.client.app.util.BusId;
import de.braveto.bpng.client.app.util.FormatType;
import de.braveto.bpng.client.app.util.PropertyChangeable;

import java.math.BigInteger;
import java.util.Comparator;
import java.util.List;

public interface DBSignal<T extends PositionField> extends PropertyChangeable {

	String getName();

	int getChannelID();

	DBSignal getCopy();

	List<T> getPositionList();

	T getFirstPositionField();

	T getLastPositionField();

	boolean isByteOrderLE();

	BusId getBusId();

	void setFormatType(FormatType formatType);

	FormatType getFormatType();

	void setNumPrecision(short numPrecision);

	short getNumPrecision();

	String getEventElementString();

	boolean isManuallyDefined();

	String getUnit();

	void setUnit(String unit);

	int getLength();

	BigInteger getMaxRawValue();

	void invalidateSignal();

	String getContainerName(boolean shortName);

	String getMessageNames();

	String getSenderNames();

	Integer[] getIdentifiers();

	double getOffset();

	double getScale();

	ValueType getValueType();

	long getMultiplexValue();

	boolean isMultiplexer();

	boolean isMultiplexed();

	DBValueDescTable getValueTable();

	public static class StartBitConverter {

		/**
		 * Mirrors a bit position within its byte, so bit 7 becomes 0, 6 becomes 1,
		 * 15 becomes 8 and so on.
		 */
		public static int bitSwitch(final int bit) {
			// bit / 8 * 8 keeps the start of the byte and 7 - bit % 8 mirrors the offset inside
			// it. For bit 13 that is 8 + 7 - 5 = 10, and mirroring 10 gives 13 again, so applying
			// it twice returns the input.
			return bit / 8 * 8 + 7 - bit % 8;
		}
	}

	public static class DBSignalIdComparator implements Comparator<String> {

		@Override
		public int compare(final String o1, final String o2) {
			// Both ids are read as hex, using the text after the first x or X when there is one,
			// so 0x1A is 26 and 1B is 27, and 0x1A sorts first. A value above 7FFFFFFF overflows
			// int and falls to the catch branch. Null arguments throw NullPointerException, which
			// is not caught.
			try {
				int number1;
				int number2;

				if (o1.toLowerCase().contains("x")) {
					number1 = Integer.parseInt(o1.substring(o1.toLowerCase().indexOf("x") + 1), 16);
				} else {
					number1 = Integer.parseInt(o1, 16);
				}
				if (o2.toLowerCase().contains("x")) {
					number2 = Integer.parseInt(o2.substring(o2.toLowerCase().indexOf("x") + 1), 16);
				} else {
					number2 = Integer.parseInt(o2, 16);
				}

				return Integer.compare(number1, number2);
			} catch (final NumberFormatException nEx) {
				// Ids that parse come first; ids that do not parse are ordered as plain strings.
				final boolean valid = parsesAsId(o1);
				if (valid != parsesAsId(o2)) {
					return valid ? -1 : 1;
				}
				return o1.compareTo(o2);
			}
		}

		/**
		 * Repeats the parse from compare for a single id, so the catch branch can tell which of
		 * the two ids failed.
		 */
		private static boolean parsesAsId(final String s) {
			try {
				Integer.parseInt(s.toLowerCase().contains("x") ? s.substring(s.toLowerCase().indexOf("x") + 1) : s, 16);
				return true;
			} catch (final NumberFormatException nEx) {
				return false;
			}
		}
	}
}
