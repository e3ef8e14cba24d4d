package de.braveto.bpng.client.dbsignal.xml.model;

import de.braveto.bpng.client.dbsignal.PositionField;

import java.util.ArrayList;
import java.util.List;

/**
 * The internal representation of an <code>&lt;signal&gt;</code> node.
 * 
 * <p>The <code>&lt;signal&gt;</code> consists of the signal's name and the user defined name.</p>
 * 
 * <p>The <code>&lt;signal&gt;</code> also describes the data format of the information
 * transferred by the signal. Via the value type the signal data can be interpreted as signed or unsigned 
 * integer or as float or double. It further holds the unit, scale, offset, byte order, multiplexing
 * information and the position fields of the signal.</p>
 *
 */
public class Signal<T extends PositionField> {

	/**
	 * the property name of a signal
	 */
	private String name;
	
	/**
	 * the bus channel id
	 */
	private byte channel;
	
	/**
	 * the type of the signal value, e.g. signed, unsigned, float, double
	 */
	private SignalValueType valueType;
	
	/**
	 * Holds the start bit as long as no position field has been added.
	 */
	@Deprecated
	private final PositionField tempPositionField = new PositionField() {
		
		// The identifier -1 sets this placeholder apart from real position fields.
		@Override
		public long getIdentifier() {
			return -1;
		}
		
		@Override
		protected void fireFullChangedInternal() {}

		@Override
		public boolean hasPduId() {
			return false;
		}
		
		@Override
		public long getPduID() {
			// Callers must check hasPduId() first, which always returns false here.
			throw new UnsupportedOperationException("Cannot retrieve pdu id");
		}
		
	};
	
	/**
	 * the length of the signal value in bits 
	 */
	private byte bits;
	
	/**
	 * an optional unit for documentation
	 */
	private String unit;
	
	/**
	 * an optional scaling parameter
	 */
	private Double scale;
	
	/**
	 * an optional offset
	 */
	private Double offset;
	
	/**
	 * the byte order of the signal
	 */
	private SignalByteOrder byteOrder;
		
	/**
	 * flag if the signal is a multiplexer signal
	 */
	private Boolean multiplexer;
	
	/**
	 * flag if the signal is a multiplexed signal
	 */
	private Boolean multiplexed;
	
	/**
	 * The multiplexer id of this signal
	 */
	private Long mux;
	
	/**
	 * The property "user defined name" describes a human readable name of this signal, e.g. NODEA.DATA1
	 */
	private String userDefinedName;

	/**
	 * Null until first accessed; the getters create it lazily, while the setter may store null or
	 * a shared list.
	 */
	private List<T> positionList;

	public String getName() {
		// Each getter with a default stores that default on first read, so a later read returns
		// the stored value and not null.
		if (this.name == null) {
			this.name = "";
		}
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public byte getChannel() {
		return channel;
	}

	public void setChannel(byte channel) {
		this.channel = channel;
	}

	public SignalValueType getValueType() {
		if (this.valueType == null) {
			this.valueType = SignalValueType.SIGNED;
		}
		return this.valueType;
	}

	public void setValueType(SignalValueType valueType) {
		this.valueType = valueType;
	}

	/**
	 * @deprecated use {@link #getFirstPositionField(PositionField)} instead
	 */
	@Deprecated
	public int getStartBit() {
		// Reads from the first position field once one exists, otherwise from the placeholder that
		// holds the start bit in the meantime.
		if (positionList != null && !positionList.isEmpty()) {
			// Passing null is enough here because the list is already known to be non-empty, so
			// the argument is never used.
			return getFirstPositionField(null).getStartBit();
		} else {
			return tempPositionField.getStartBit();
		}
	}

	/**
	 * @deprecated use {@link PositionField#setStartBit(int)} instead on the
	 *             position field returned by {@link #getFirstPositionField(PositionField)}
	 */
	@Deprecated
	public void setStartBit(final int startBit) {
		// Before any position field exists, the start bit is kept in the placeholder until
		// getFirstPositionField copies it over.
		if (positionList != null && !positionList.isEmpty()) {
			T positionField = getFirstPositionField(null);
			positionField.setStartBit(startBit);
		} else {
			tempPositionField.setStartBit(startBit);
		}
	}

	public byte getBits() {
		return bits;
	}

	public void setBits(byte bits) {
		this.bits = bits;
	}

	public String getUnit() {
		if (this.unit == null) {
			this.unit = "";
		}
		return this.unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public Double getScale() {
		if (this.scale == null){
			this.scale = 1.0;
		}
		return this.scale;
	}

	public void setScale(Double scale) {
		this.scale = scale;
	}

	public Double getOffset() {
		if (this.offset == null){
			this.offset = 0.0;
		}
		return this.offset;
	}

	public void setOffset(Double offset) {
		this.offset = offset;
	}
	
	public SignalByteOrder getByteOrder() {
		if (this.byteOrder == null) {
			this.byteOrder = SignalByteOrder.BIG_ENDIAN;
		}
		return this.byteOrder;
	}
	
	public void setByteOrder(SignalByteOrder byteOrder) {
		this.byteOrder = byteOrder;
	}
	
	public Boolean getMultiplexer() {
		if (multiplexer == null) {
			multiplexer = Boolean.FALSE;
		}
		return multiplexer;
	}

	public void setMultiplexer(Boolean multiplexer) {
		this.multiplexer = multiplexer;
	}

	public Boolean getMultiplexed() {
		if (multiplexed == null) {
			multiplexed = Boolean.FALSE;
		}
		return multiplexed;
	}

	public void setMultiplexed(Boolean multiplexed) {
		this.multiplexed = multiplexed;
	}

	public Long getMux() {
		if (mux == null) {
			// A missing mux reads as 0, so it cannot be told apart from an explicit mux of 0.
			mux = Long.valueOf(0);
		}
		return mux;
	}

	public void setMux(Long mux) {
		this.mux = mux;
	}

	public String getUserDefinedName() {
		return userDefinedName;
	}

	public void setUserDefinedName(String userDefinedName) {
		this.userDefinedName = userDefinedName;
	}

	/**
	 * Returns the live list, so changes made by the caller change this signal.
	 */
	public List<T> getPositionFields() {
		if( positionList == null) {
			positionList = new ArrayList<T>();
		}
		return positionList;
	}
	
	public void setPositionFields(List<T> positionFields) {
		this.positionList = positionFields;
	}

	/**
	 * Returns the first {@link PositionField} object. If the list is still empty, the given position field
	 * takes over the start bit of the temporary {@link PositionField} of this signal (if one was set) and is
	 * added to the internal list that represents the PositionFields for this signal.
	 */
	@Deprecated
	public T getFirstPositionField(T everyPositionField) {
		// The given field is used only when the list is empty; otherwise it is ignored and the
		// existing first entry is returned.
		if( positionList == null) {
			positionList = new ArrayList<T>();
		}
		if( positionList.isEmpty()) {
			// A start bit of -1 counts as unset, so it is not copied over; a null argument with an
			// empty list fails here or is added as null.
			if(tempPositionField.getStartBit() != -1) {
				everyPositionField.setStartBit(tempPositionField.getStartBit());
			}
			positionList.add(everyPositionField);
		}
		return positionList.get(0);
	}

}
