/*
 * Orders messages by the value of one chosen column, taken after each message's raw bytes are
 * split into key/value columns. Each compare call converts both messages again, so nothing
 * converted is kept between calls.
 */
package de.braveto.bpng.client.onlinemonitor;

import de.braveto.bpng.client.nativelib.KeyValueListImpl;
import de.braveto.bpng.client.nativelib.MessageConverter;
import de.braveto.bpng.client.onlinemonitor.messages.ColumnizedMessage;
import de.braveto.bpng.client.onlinemonitor.messages.Message;

import java.util.Comparator;

/**
 * Compares two messages by comparing their ColumnizedMessage's column values
 * which refers to the ColumnKey which was passed as argument.
 */
class ColumnizedMessageComparator implements Comparator<Message> {

		private final MessageConverter converter;
		private final ColumnKey key;

		/**
		 * The converter is built once from the observer and reused for every comparison.
		 */
		public ColumnizedMessageComparator(final ColumnKey key, OnlineSessionObserver observer) {
			this.converter = OMMessageConverter.createOMMessageConverter(observer);
			this.key = key;
		}

		@Override
		public int compare(final Message o1, final Message o2) {
			final KeyValueListImpl list = this.converter.columnize(o1.getByteArray());
			final ColumnizedMessage m1 = new ColumnizedMessage(o1, list);
			final KeyValueListImpl list2 = this.converter.columnize(o2.getByteArray());
			final ColumnizedMessage m2 = new ColumnizedMessage(o2,list2);
			// The sign of the column values' own compareTo decides which message sorts first.
			return m1.getValueOf(this.key).compareTo(m2.getValueOf(this.key));
		}

	};
