/*
 * Integer "baudrate" property of a CAN channel, paired with a combo-box editor. While BTR mode is
 * active, the value comes from getBtrBaudrate and writing is blocked; otherwise it is the integer
 * of the channel's CanBaudRate. The editor lists the channel's allowed rates, formatted by
 * LocalDecimalFormatter, as tags. setAsText strips grouping characters, checks that the rate
 * converts and is in the channel's list, then hands the number to setValue, which converts it
 * again.
 */
package de.braveto.bpng.client.log.can;

import de.braveto.bpng.client.app.util.LocalDecimalFormatter;
import de.braveto.bpng.client.configmanager.api.interfaces.CANChannel;
import de.braveto.bpng.client.log.global.CanBaudRate;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.openide.nodes.PropertySupport;

/**
 * Property to represent the "baudrate" feature.
 *
 */
public class CANChannelBaudrateProperty extends PropertySupport.ReadWrite<Integer> {

	private final CANChannel canChannel;

	public CANChannelBaudrateProperty(CANChannel canChannel, String displayName, String shortDescription) {
		super("baudrate", Integer.class, displayName, shortDescription);
		this.canChannel = canChannel;
	}

	@Override
	public boolean canWrite() {
		// In BTR mode the shown rate is derived from getBtrBaudrate rather than a CanBaudRate, so
		// edits are refused.
		return !canChannel.isBtrModeActive();
	}

	@Override
	public Integer getValue() throws IllegalAccessException, InvocationTargetException {
		if (canChannel.isBtrModeActive()) {
			// Math.round yields an int here, so getBtrBaudrate is a float; for example 500.4
			// becomes 500 and 500.5 becomes 501.
			return Math.round(canChannel.getBtrBaudrate());
		} else {
			return canChannel.getBaudrate().toInteger();
		}
	}

	@Override
	public void setValue(Integer baudrate) throws IllegalAccessException,
			IllegalArgumentException, InvocationTargetException {
		// A number that matches no known CanBaudRate converts to null and is silently ignored,
		// leaving the channel unchanged.
		CanBaudRate rate = CanBaudRate.convert(baudrate.toString());
		if(rate!=null){
			canChannel.setBaudrate(rate);
		}

	}

	@Override
	public PropertyEditor getPropertyEditor() {
	    return new PropertyEditorSupport() {

	        @Override
	        public boolean supportsCustomEditor() {
	                return false;
	        }

	        @Override
	        public String[] getTags() {
        		List<String> baudrateList = getBaudrateList();
        		return baudrateList.toArray(new String[baudrateList.size()]);
	        }

	        private List<String> getBaudrateList() {
	            List<String> result = new ArrayList<>();
			for (CanBaudRate baudrate : canChannel.getBaudrateList()) {
				result.add(LocalDecimalFormatter.formatValue(baudrate.toInteger()));
	            }
	            return result;
	        }

	        @Override
	        public String getAsText() {
			if (canChannel.isBtrModeActive()) {
			
				// %g prints six significant digits, so 500.0 appears as "500.000 kbit/s".
				return String.format("%g kbit/s",canChannel.getBtrBaudrate());
				
			} else {
				// A channel with no rate set shows an empty cell instead of failing on toInteger.
				if (canChannel.getBaudrate() == null)
					return "";
				
				return LocalDecimalFormatter.formatValue(canChannel.getBaudrate().toInteger());
			}
	        }

	        @Override
	        public void setAsText(String baudrateStr) {
	                try {
				// Removing both '.' and ',' lets formatted tags parse back in either locale; for
				// example "1.000.000" or "1,000,000" becomes "1000000".
				CanBaudRate baudRate=CanBaudRate.convert(baudrateStr.replace(".", "").replace(",", ""));
				if (baudRate != null && canChannel.getBaudrateList().contains(baudRate)) {
					setValue(Integer.decode(baudrateStr.replace(".", "").replace(",", "")));
	                        } else {
						// Rates that are unknown or not offered by this channel are rejected even
						// if CanBaudRate knows them.
						throw new IllegalArgumentException();
	                        }
	                } catch (NumberFormatException ex) {
	                        // Parse failures are rethrown as IllegalArgumentException, so callers
	                        // see one exception type for any bad input.
	                        throw new IllegalArgumentException(ex);
	                }
	        }
	    };
	}

}
