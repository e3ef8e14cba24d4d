/*
 * Drives the FlexRay variant of the database signal panel: it supplies FlexRay filter models and
 * fills the FlexRay labels of the signal info panel. When signals are selected,
 * updateSignalInfoPanel collects each attribute of every signal, and of every one of its position
 * fields, into sets so that repeated values collapse. It hands those sets to
 * FlexRaySignalInfoPanelCollection, which turns each set into one display string. The private
 * overload then lets the base class fill the shared labels before it sets the six FlexRay labels,
 * which resetSignalInfoPanelInternal puts back to "-".
 */
package de.braveto.bpng.client.dbsignal.flexray.ui;

import de.braveto.bpng.client.dbsignal.BusDBController;
import de.braveto.bpng.client.dbsignal.DBFilterModel;
import de.braveto.bpng.client.dbsignal.DBPanelController;
import de.braveto.bpng.client.app.util.ValueType;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBSignal;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayPositionField;
import de.braveto.bpng.client.dbsignal.xml.model.FlexRayType;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.openide.util.NbBundle;

class FlexRayDBPanelController extends DBPanelController<FlexRayDBPanel, FlexRayDBSignalInfoPanel, FlexRayDBSignal> {

  /**
   * The info panel is created here, so each controller owns its own FlexRayDBSignalInfoPanel and
   * hands it to the base class.
   */
  public FlexRayDBPanelController(FlexRayDBPanel panel, BusDBController controller, boolean singleSelection, boolean showFormatPanel, boolean showSignalPanel, boolean showSignals) {
    super(panel, controller, new FlexRayDBSignalInfoPanel(), singleSelection, showFormatPanel, showSignalPanel, showSignals);
  }

  @Override
  protected DBFilterModel createDBFilterModel(BusDBController controller, boolean showSignals) {
    return new FlexRayDBFilterModel(controller, showSignals);
  }

  /**
   * Variant that also passes a channel id on to the FlexRay filter model.
   */
  @Override
  protected DBFilterModel createDBFilterModel(BusDBController controller, boolean showSignals, int channelId) {
    return new FlexRayDBFilterModel(controller, showSignals, channelId);
  }

  @Override
  protected void resetSignalInfoPanelInternal() {
    // Resets only the six FlexRay-specific labels to "-"; labels shared with other bus types are
    // not touched by this method.
    this.getSignalInfoPanel().getDataTypeLabel().setText("-");
    this.getSignalInfoPanel().getFrameBaseCycleLabel().setText("-");
    this.getSignalInfoPanel().getFrameCycleRepetitionLabel().setText("-");
    this.getSignalInfoPanel().getFrameSlotIdLabel().setText("-");
    this.getSignalInfoPanel().getFrameTypeLabel().setText("-");
    this.getSignalInfoPanel().getUpdateBitLabel().setText("-");
  }

  @Override
  protected void updateSignalInfoPanel(List<FlexRayDBSignal> signals) {
    // Each attribute goes into a set, so signals that share a value contribute it only once; with
    // an empty signal list every set stays empty.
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


    for (FlexRayDBSignal signal : signals) {
      // Signal info
      names.add(signal.getName());
      valueTypes.add(signal.getValueType());

      // Frame attributes come from every position field, so a signal placed in several frames adds
      // one entry for each distinct frame value.
      for (FlexRayPositionField position : signal.getPositionList()) {
        startBits.add(Integer.toString(position.getStartBit()));
        frameNames.add(position.getMessage());
        frameBaseCycles.add(Byte.toString(position.getBaseCycle()));
        frameCycleRepetitions.add(position.getCycleRepetition().xmlValue());
        // Slot ids are shown as uppercase hex padded to three digits, e.g. slot 42 becomes
        // "0x02A"; a slot of 4096 or more gets four or more digits.
        frameSlotIds.add("0x" + String.format("%03X", position.getSlot()));
        ecuNames.add(position.getSenderName());

        // A missing update bit is recorded as "-", so positions with and without an update bit
        // still count as two distinct values.
        if (position.getUpdateBit() != null) {
          updateBits.add(Integer.toString(position.getUpdateBit()));
        } else {
          updateBits.add("-");
        }

        // Only DYNAMIC maps to the dynamic text; every other FlexRay type is shown with the static
        // text.
        if (position.getFlexRayType().equals(FlexRayType.DYNAMIC)) {
          frameTypes.add(NbBundle.getMessage(FlexRayDBPanelController.class, "FlexRayDBSignalInfoPanel.flexRayType.dynamic.text"));
        } else {
          frameTypes.add(NbBundle.getMessage(FlexRayDBPanelController.class, "FlexRayDBSignalInfoPanel.flexRayType.static.text"));
        }

      }

      byteOrders.add(getStringForByteOrder(signal.isByteOrderLE()));
      signalLenghts.add(Integer.toString(signal.getLength()));
      functions.add(getFunction(signal));

      // Null or empty units are skipped, so the unit set holds only non-empty unit strings and
      // stays empty when no signal has a unit.
      if (signal.getUnit() != null && !signal.getUnit().isEmpty()) {
        units.add(signal.getUnit());
      }

    }
    // The argument's static type makes Java pick the private overload below rather than the
    // base-class method.
    this.updateSignalInfoPanel(new FlexRaySignalInfoPanelCollection(names, valueTypes, startBits, byteOrders, signalLenghts, functions, units,
            frameNames, frameTypes, frameBaseCycles, frameCycleRepetitions, frameSlotIds, ecuNames, updateBits));
  }

  /**
   * Calls the base class first so that the shared labels are filled, then sets the FlexRay labels
   * from the strings already resolved in the collection.
   */
  private void updateSignalInfoPanel(FlexRaySignalInfoPanelCollection collection){
    super.updateSignalInfoPanel(collection);

    this.getSignalInfoPanel().getDataTypeLabel().setText(collection.valueType);
    this.getSignalInfoPanel().getFrameBaseCycleLabel().setText(collection.frameBaseCycle);
    this.getSignalInfoPanel().getFrameCycleRepetitionLabel().setText(collection.frameCycleRepetition);
    this.getSignalInfoPanel().getFrameSlotIdLabel().setText(collection.frameSlotId);
    this.getSignalInfoPanel().getFrameTypeLabel().setText(collection.frameType);
    this.getSignalInfoPanel().getUpdateBitLabel().setText(collection.updateBit);
  }

  /**
   * Adds the FlexRay fields to the shared collection; each set is turned into its display string
   * once, at construction, and an update bit that resolves to "-1" is stored as "-".
   */
  private class FlexRaySignalInfoPanelCollection extends SignalInfoPanelCollection{
    final String valueType;
    final String frameType;
    final String frameBaseCycle;
    final String frameCycleRepetition;
    final String frameSlotId;
    final String updateBit;

    public FlexRaySignalInfoPanelCollection(Set<String> names, Set<ValueType> valueTypes, Set<String> startBits, Set<String> byteOrders, Set<String> signalLengths, Set<String> functions, Set<String> units, Set<String> frameNames, Set<String> frameTypes, Set<String> frameBaseCycles, Set<String> frameCycleRepetitions, Set<String> frameSlotIds, Set<String> ecuNames, Set<String> updateBits) {
      super(names, startBits, byteOrders, signalLengths, functions, units, frameNames, ecuNames);

      this.valueType = resolveValueType(valueTypes);
      this.frameType = resolve(frameTypes);
      this.frameBaseCycle = resolve(frameBaseCycles);
      this.frameCycleRepetition = resolve(frameCycleRepetitions);
      this.frameSlotId = resolve(frameSlotIds);

      String uBit = resolve(updateBits);
      this.updateBit = uBit.equals("-1") ? "-" : uBit;
    }
  }

}
