/*
 * "canfdDataBaudrate" property holding the CAN FD data-phase rate as an HsCanFdDataBaudRate. It is
 * writable only when CAN FD is supported and active and BTR mode is off. Its value is null unless
 * FD is supported and active. The editor's tags are the channel's allowed FD rates, each decoded
 * from its toString as a number and formatted. setAsText parses typed or picked text back into a
 * rate from that list. The property name matches the event CANChannelTableNode fires when
 * "canfdActive" changes, so the cell refreshes along with that flag.
 */
package de.braveto.bpng.client.log.can;

import de.braveto.bpng.client.app.util.LocalDecimalFormatter;
import de.braveto.bpng.client.configmanager.api.interfaces.CANChannel;
import de.braveto.bpng.client.log.global.HsCanFdDataBaudRate;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.openide.nodes.PropertySupport;

/**
 * Property to represent the "fdBaudrate" feature.
 *
 */
public class CANChannelFDBaudrateProperty extends PropertySupport.ReadWrite<HsCanFdDataBaudRate> {

	private final CANChannel canChannel;

	public CANChannelFDBaudrateProperty(CANChannel canChannel, String displayName, String shortDescription) {
		super("canfdDataBaudrate", HsCanFdDataBaudRate.class, displayName, shortDescription);
		this.canChannel = canChannel;
	}

	@Override
	public boolean canWrite() {
		return canChannel.isCanfdSupported() && canChannel.isCanfdActive() && !canChannel.isBtrModeActive();
	}

	@Override
	public HsCanFdDataBaudRate getValue() throws IllegalAccessException, InvocationTargetException {
		if (canChannel.isCanfdSupported() && canChannel.isCanfdActive()) {
			return canChannel.getCanfdDataBaudrate();
		} else {
			// A null value leaves the table cell blank whenever FD is unavailable or switched off.
			return null;
		}
	}

	@Override
	public void setValue(HsCanFdDataBaudRate baudrate) throws IllegalAccessException,
			IllegalArgumentException, InvocationTargetException {
		canChannel.setCanfdDataBaudrate(baudrate);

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
			for (HsCanFdDataBaudRate baudrate : canChannel.getCanfdDataBaudrateList()) {
				// Each rate's toString must be a decimal number string; otherwise Long.decode
				// throws NumberFormatException.
				result.add(LocalDecimalFormatter.formatValue(Long.decode(baudrate.toString()).longValue()));
	            }
	            return result;
	        }

	        @Override
	        public String getAsText() {
			if(canChannel.isBtrModeActive()){
				// In BTR mode the text shows the BTR data rate, even when getValue returns null.
				return String.format("%g kbit/s",canChannel.getBtrDataBaudrate());
			} else if (canChannel.isCanfdSupported() && canChannel.getCanfdDataBaudrate() != null) {
				return LocalDecimalFormatter.formatValue(Long.decode(canChannel.getCanfdDataBaudrate().toString()));
	            } else {
	                return "";
	            }
	        }

	        @Override
	        public void setAsText(String baudrateStr) {
	                try {
				// Separators are stripped, the text is decoded to an Integer and turned back into
				// a plain string for convert; for example "2.000.000" becomes 2000000, then
				// "2000000".
				HsCanFdDataBaudRate baudrate = HsCanFdDataBaudRate.convert(Integer.decode(baudrateStr.replace(".", "").replace(",", "")).toString());
				if (baudrate != null && canChannel.getCanfdDataBaudrateList().contains(baudrate)) {
					setValue(baudrate);
	                        } else {
						// Rejects text that converts to no rate or to a rate this channel does not
						// offer.
						throw new IllegalArgumentException();
	                        }
	                } catch (NumberFormatException ex) {
	                        throw new IllegalArgumentException(ex);
	                }
	        }
	    };
	}

}
