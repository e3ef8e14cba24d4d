/*
 * Adapts the generic database panel controller to FlexRay: it builds FlexRay filter models and
 * fills the FlexRay-specific labels of the signal info panel. When the shown signals change,
 * updateSignalInfoPanel(List) collects each displayed attribute of every signal, and of each of
 * its positions, into a set. It wraps the sets in an inner collection whose constructor reduces
 * each set to one display string through the base class's resolve helpers. The private overload
 * then hands that collection to the base class and writes the remaining strings to the FlexRay
 * labels. resetSignalInfoPanelInternal sets every FlexRay label back to a dash.
 */
package de.braveto.bpng.client.dbsignal.flexray.ui;

import de.braveto.bpng.client.app.util.BusDBController;
import de.braveto.bpng.client.dbsignal.DBFilterModel;
import de.braveto.bpng.client.dbsignal.DBPanelController;
import de.braveto.bpng.client.app.util.ValueType;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBSignal;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayPduPositionField;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayPositionField;
import de.braveto.bpng.client.dbsignal.xml.model.FlexRayType;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.openide.util.NbBundle;

/**
 * The constructor and the factory methods use BusDBController and DBFilterModel without type
 * arguments, so these warnings are suppressed.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
class FlexRayDBPanelController
		extends
		DBPanelController<FlexRayDBPanel, FlexRayDBSignalInfoPanel, FlexRayDBSignal> {
	
	public FlexRayDBPanelController(
			FlexRayDBPanel dbPanel,
			BusDBController dbController,
			boolean isSingleSelectionMode,
			boolean showChannelAndFormatSelection,
			boolean showSignalInfos,
			boolean showValidSignals) {
		// A new info panel is created per controller, so each controller works on its own
		// FlexRayDBSignalInfoPanel.
		super(dbPanel, dbController, new FlexRayDBSignalInfoPanel(),
			isSingleSelectionMode,
			showChannelAndFormatSelection,
			showSignalInfos,
			showValidSignals);
	}
	
	@Override
	protected DBFilterModel createDBFilterModel(BusDBController dbController,
			boolean isSingleSelectionMode) {
		// This overload builds a model over every channel the controller reports.
		return new FlexRayDBFilterModel(dbController, isSingleSelectionMode);
	}

	@Override
	protected DBFilterModel createDBFilterModel(BusDBController dbController,
			boolean isSingleSelectionMode, int channelList) {
		// Despite its name, channelList is a single channel id, and the model is limited to that
		// channel.
		return new FlexRayDBFilterModel(dbController, isSingleSelectionMode, channelList);
	}

	@Override
	protected void resetSignalInfoPanelInternal() {
		// Only the FlexRay-specific labels are reset here: the same seven labels that the private
		// updateSignalInfoPanel overload fills.
		getSignalInfoPanel().getDataTypeLabel().setText("-");
		getSignalInfoPanel().getFrameBaseCycleLabel().setText("-");
		getSignalInfoPanel().getFrameCycleRepetitionLabel().setText("-");
		getSignalInfoPanel().getFrameSlotIdLabel().setText("-");
		getSignalInfoPanel().getFrameTypeLabel().setText("-");
		getSignalInfoPanel().getUpdateBitLabel().setText("-");
		getSignalInfoPanel().getPduIdLabel().setText("-");
	}

	@Override
	protected void updateSignalInfoPanel(List<FlexRayDBSignal> signalList) {
		
		// Sets collapse duplicates, so when all listed signals share a value, that set holds one
		// element.
		Set<String> names = new HashSet<String>();
		Set<ValueType> valueTypes = new HashSet<ValueType>();
		Set<String> startBits = new HashSet<String>();
		Set<String> byteOrders = new HashSet<String>();
		Set<String> signalLenghts = new HashSet<String>();
		Set<String> functions = new HashSet<String>();
		Set<String> units = new HashSet<String>();
		Set<String> frameNames = new HashSet<String>();
		Set<String> frameTypes = new HashSet<String>();
		Set<String> frameBaseCycles = new HashSet<String>();
		Set<String> frameCycleRepetitions = new HashSet<String>();
		Set<String> frameSlotIds = new HashSet<String>();
		Set<String> ecuNames = new HashSet<String>();
		Set<String> updateBits = new HashSet<String>();
		Set<String> pduId = new HashSet<String>();
		
		for (FlexRayDBSignal sortedSignal : signalList) {
			names.add(sortedSignal.getName());
			valueTypes.add(sortedSignal.getValueType());
			
			// Frame-related values come from every position of a signal, so a signal placed in
			// several frames adds several entries to these sets.
			for (FlexRayPositionField position : sortedSignal.getPositionList()) {
				startBits.add(Integer.toString(position.getStartBit()));
				frameNames.add(position.getMessage());
				frameBaseCycles.add(Byte.toString(position.getBaseCycle()));
				frameCycleRepetitions.add(position.getCycleRepetition().xmlValue());
				// The slot is shown as hex padded to three digits; for example, slot 26 becomes
				// 0x01A.
				frameSlotIds.add("0x" + String.format("%03X", position.getSlot()));
				ecuNames.add(position.getSenderName());
				// A missing update bit is recorded as a dash rather than skipped, so mixing
				// positions with and without one leaves two entries in the set.
				if (position.getUpdateBit() != null)
					updateBits.add(
							Integer.toString(position.getUpdateBit().intValue()));
				else
					updateBits.add("-");
				// Any type other than DYNAMIC gets the static text from the resource bundle.
				if(position.getFlexRayType().equals(FlexRayType.DYNAMIC)) {
					frameTypes.add(NbBundle.getMessage(FlexRayDBPanelController.class, "FlexRayDBSignalInfoPanel.flexRayType.dynamic.text"));
				} else  {
					frameTypes.add(NbBundle.getMessage(FlexRayDBPanelController.class, "FlexRayDBSignalInfoPanel.flexRayType.static.text"));
				}
				
				// Only PDU positions carry a PDU id; any other position adds a dash, following the
				// same pattern as the update bit.
				if (position instanceof FlexRayPduPositionField) {
					pduId.add(Long.toString(((FlexRayPduPositionField)position).getPduID()));
				} else {
					pduId.add("-");
				}
				
			}
			
			byteOrders.add(getStringForByteOrder(sortedSignal.isByteOrderLE()));
			signalLenghts.add(Integer.toString(sortedSignal.getLength()));
			functions.add(getFunction(sortedSignal));
			// Null or empty units add nothing, unlike update bits and PDU ids, which add a dash.
			if (sortedSignal.getUnit() != null && !sortedSignal.getUnit().isEmpty())
				units.add(sortedSignal.getUnit());
				
		}
		
		// Overload resolution picks the private method below, because the argument is the inner
		// collection type.
		updateSignalInfoPanel(new FlexRaySignalInfoPanelCollection(names,
				valueTypes,
				startBits,
				byteOrders,
				signalLenghts,
				functions,
				units,
				frameNames,
				frameTypes,
				frameBaseCycles,
				frameCycleRepetitions,
				frameSlotIds,
				ecuNames,
				updateBits,
				pduId));
		
	}
	
	// Holds the reduced FlexRay-only strings; the attributes shared with other buses go to the
	// base collection through super.
	private class FlexRaySignalInfoPanelCollection extends SignalInfoPanelCollection {
		final private String valueType;
		final private String frameType;
		final private String frameBaseCycle;
		final private String frameCycleRepetition;
		final private String frameSlotId;
		final private String updateBit;
		final private String pduId;

		public FlexRaySignalInfoPanelCollection(Set<String> names,
				Set<ValueType> valueTypes, Set<String> startBits,
				Set<String> byteOrders, Set<String> signalLengths,
				Set<String> functions, Set<String> units,
				Set<String> frameNames, Set<String> frameTypes,
				Set<String> frameBaseCycles, Set<String> frameCycleRepetitions,
				Set<String> frameSlotIds, Set<String> ecuNames,
				Set<String> updateBits, Set<String> pduIds) {
			super(names,
					startBits,
					byteOrders,
					signalLengths,
					functions,
					units,
					frameNames,
					ecuNames);
			// Value types are resolved with their own helper because this set holds ValueType
			// objects, not strings.
			valueType = FlexRayDBPanelController.this.resolveValueType(valueTypes);
			frameType = FlexRayDBPanelController.this.resolve(frameTypes);
			frameBaseCycle = FlexRayDBPanelController.this.resolve(frameBaseCycles);
			frameCycleRepetition = FlexRayDBPanelController.this.resolve(frameCycleRepetitions);
			frameSlotId = FlexRayDBPanelController.this.resolve(frameSlotIds);
			
			final String uBit =  FlexRayDBPanelController.this.resolve(updateBits);
			// An update bit that resolves to "-1" is also shown as a dash.
			updateBit = uBit.equals("-1") ? "-" : uBit;
			pduId = FlexRayDBPanelController.this.resolve(pduIds);
		}
	}

	private void updateSignalInfoPanel(
			FlexRaySignalInfoPanelCollection signalInfoPanelCollection) {
		// The base class is given the collection first; the seven FlexRay fields are written to
		// their labels afterwards.
		super.updateSignalInfoPanel(signalInfoPanelCollection);
		
		getSignalInfoPanel().getDataTypeLabel().setText(
				signalInfoPanelCollection.valueType);
		getSignalInfoPanel().getFrameBaseCycleLabel().setText(
				signalInfoPanelCollection.frameBaseCycle);
		getSignalInfoPanel().getFrameCycleRepetitionLabel().setText(
				signalInfoPanelCollection.frameCycleRepetition);
		getSignalInfoPanel().getFrameSlotIdLabel().setText(
				signalInfoPanelCollection.frameSlotId);
		getSignalInfoPanel().getFrameTypeLabel().setText(
				signalInfoPanelCollection.frameType);
		getSignalInfoPanel().getUpdateBitLabel().setText(
				signalInfoPanelCollection.updateBit);
		getSignalInfoPanel().getPduIdLabel().setText(
				signalInfoPanelCollection.pduId);
	}
	
}
