/*
 * Holds the ordered list of trigger property objects for one variant, caps its size at the
 * variant's trigger maximum and keeps each trigger's index equal to its list position. New
 * triggers come from the properties factory and go through add, which renumbers the triggers and
 * notifies reorder listeners. Removing a trigger whose action is an ActionRCMonitor also drops its
 * entry from the RC monitor container. The container also finds triggers by session UUID or
 * predefined event name, and filters which actions may still be chosen using per-group and
 * per-action entry limits counted over the current triggers.
 */
package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.config.gui.NodeMutation;
import de.braveto.bpng.client.configmanager.api.CTVariant;
import de.braveto.bpng.client.configmanager.api.interfaces.CTAction;
import de.braveto.bpng.client.configmanager.api.interfaces.CTActionGroup;
import de.braveto.bpng.client.log.ctevent.action.ActionRCMonitor;
import de.braveto.bpng.client.log.ctevent.action.rcmonitor.RCMonitorsContainer;
import de.braveto.bpng.client.log.ctevent.event.complex.EventComplex;
import de.braveto.bpng.client.log.ctevent.event.predefined.EventPredefined;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import javax.swing.event.ChangeListener;
import javax.xml.ws.Holder;

import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.observablecollections.ObservableList;
import org.openide.util.ChangeSupport;

/**
 * Manages a list of ComplexTrigger objects.
 */
public class ComplexTriggerContainer<T extends CTProperties> implements CTContainer<T>{

  /**
   * Supplies the trigger maximum read by getVariantTriggerMax and canAddMoreTriggers.
   */
  private final CTVariant ctVariant;
  /**
   * Observable wrapper around an ArrayList; once updateIndices has run, each trigger's list
   * position is its index.
   */
  private final ObservableList<T> triggerList;
  /**
   * Loses an entry, selected by the ActionRCMonitor index, whenever such a trigger is removed, and
   * is emptied together with the trigger list in clear.
   */
  private final RCMonitorsContainer rcMonitors;
  private final PropertiesFactory<T> triggerFactory;
  /**
   * Notifies listeners after every renumbering and after clear, with this container as the event
   * source.
   */
  private final ChangeSupport reorderChangeSupport = new ChangeSupport(this);

  /**
   * Starts with an empty trigger list and an empty monitor container; the factory is used by every
   * later addNewCT and addCTCopy.
   */
  public ComplexTriggerContainer(
      final PropertiesFactory factory,
      final CTVariant variant
    ){
    this.ctVariant = variant;
    this.rcMonitors = new RCMonitorsContainer();
    this.triggerFactory = factory;
    this.triggerList = ObservableCollections.observableList(new ArrayList<T>());
  }

  /**
   * Returns the live list, so changes made directly on it neither renumber triggers nor fire
   * reorder events.
   */
  @Override
  public ObservableList<T> getCTList() {
    return triggerList;
  }

  /**
   * Compares by equals, takes matching triggers out of the list along with any RC monitor entry,
   * then renumbers what is left.
   */
  @Override
  public void removeCT(final CTProperties trigger){
    for (int i = 0; i < this.triggerList.size(); i++) {
      if(this.triggerList.get(i).equals(trigger)) {
        final CTProperties removedTrigger= this.triggerList.remove(i);
        if (removedTrigger.getAction() instanceof ActionRCMonitor){
          final ActionRCMonitor triggerAction = (ActionRCMonitor) removedTrigger.getAction();
          this.rcMonitors.remove(triggerAction.getIndex());
        }
      }
    }
    // Renumbering runs even when nothing matched, so listeners get a reorder event on every call.
    this.updateIndices();
  }

  /**
   * Goes through add, so the new trigger gets the next index and listeners are notified.
   */
  @Override
  public void addNewCT(){
    this.add(this.triggerFactory.createNew());
  }

  @Override
  public void addCTCopy(final T sourceTrigger){
    this.add(this.triggerFactory.createDuplicated(sourceTrigger));
  }

  @Override
  public int getVariantTriggerMax(){
    return this.ctVariant.getMaxTriggers();
  }

  /**
   * True while the list is below the variant maximum; for example, with a maximum of 8 and 8
   * triggers it returns false.
   */
  public boolean canAddMoreTriggers(){
    return this.triggerList.size() < getVariantTriggerMax();
  }

  /**
   * Finds the first trigger whose event uses the named predefined event, either directly or inside
   * a complex event. On a hit the holder receives that trigger's name and the result is true;
   * otherwise the holder is left untouched and the result is false.
   */
  public boolean isPDEventUsedByTrigger(final String pdEventName, final Holder<String> triggerName){
    boolean retVal = false;
    for (final T properties : this.triggerList) {
        if (properties.getEvent() instanceof EventPredefined) {
            if (!((EventPredefined) properties.getEvent()).getEventName().equals(pdEventName)) {
              continue;
            }
            triggerName.value= properties.getName();
            retVal = true;
        }
        else {
            // Triggers with any other event type are skipped.
            if (!(properties.getEvent() instanceof EventComplex)
                || !((EventComplex) properties.getEvent()).isPredefinedEventExisting(pdEventName)) {
              continue;
            }
            triggerName.value = properties.getName();
            retVal = true;
        }
        // Reached only after a match, because every miss continues above, so the search stops at
        // the first user.
        break;
    }
    return retVal;
  }

  public boolean isEmpty(){
    return this.triggerList.isEmpty();
  }

  /**
   * Linear search by session UUID; returns the first match, or null when no trigger has it.
   */
  public T getTrigger(final UUID uuid){
    T trigger = null;
    for (final T t : this.triggerList) {
      if (t.getSessionUuid().equals(uuid)) {
        trigger = t;
        break;
      }
    }
    return trigger;
  }

  /**
   * Empties both collections and fires a reorder event without renumbering, since no triggers are
   * left.
   */
  public void clear(){
    this.triggerList.clear();
    this.rcMonitors.clear();
    this.reorderChangeSupport.fireChange();
  }

  /**
   * NodeMutation computes the new order from the current list, then the list is rebuilt from it;
   * listeners get one event from clear and one from addAll.
   */
  public void reorder(final int[] mutatedIndices, final int nodesBefore, final int nodesAfter){
    final NodeMutation<T> mutator = new NodeMutation<>(this.triggerList);
    mutator.setNodesBefore(nodesBefore);
    mutator.setNodesAfter(nodesAfter);
    final List<T> mutatedList = mutator.mutateList(mutatedIndices);
    clear();
    this.addAll(mutatedList);
  }

  /**
   * Has to be called as soon as some CT-S change their order so we get consistent indices.
   */
  private void updateIndices(){
    // Example: after the middle one of three triggers is removed, the remaining two get indices 0
    // and 1.
    int index=0;
    for (T trigger : this.triggerList) {
      trigger.setIndex(index);
      index++;
    }
    this.reorderChangeSupport.fireChange();
  }

  public int size() {
    return this.triggerList.size();
  }

  /**
   * Appends and renumbers, so the new trigger's index equals the previous size.
   */
  public void add(T prop) {
    this.triggerList.add(prop);
    this.updateIndices();
  }

  public void addAll(Collection<? extends T> newVal) {
    this.triggerList.addAll(newVal);
    this.updateIndices();
  }

  public boolean contains(T trigger){
    return this.triggerList.contains(trigger);
  }

  @Override
  public RCMonitorsContainer getRcMonitors(){
    return this.rcMonitors;
  }

  /**
   * Keeps an action if it is in the same group as the selected action, or if both its group and
   * the action itself are still below their maximum entry counts over all triggers.
   */
  @Override
  public List<CTAction> filterAvailableActions(final CTAction selectedAction, final List<CTAction> allActions){

    final List<CTAction> result = new ArrayList<>();

    for(CTAction action : allActions){
      final CTActionGroup group = action.getActionGroup();
      // Example: with a group maximum of 2 and two triggers already using that group, the other
      // actions of the group are dropped unless the selected action belongs to the group, so the
      // current choice stays selectable.
      if(actionGroupIsEqual(action, selectedAction)
          || ((getActionCountOfGroup(group) < group.getMaxEntries())
          && getActionCount(action) < action.getMaxEntries())){

        result.add(action);
      }
    }

    return result;
  }

  public void addReorderEventListener(final ChangeListener changeListener){
    this.reorderChangeSupport.addChangeListener(changeListener);
  }

  public void removeReorderEventListener(final ChangeListener changeListener){
    this.reorderChangeSupport.removeChangeListener(changeListener);
  }

  /**
   * Two null actions count as equal; one null and one non-null action do not.
   */
  private boolean actionGroupIsEqual(final CTAction firstAction, final CTAction secondAction){
    boolean result;
    if(firstAction != null && secondAction != null){
      result = firstAction.getActionGroup().equals(secondAction.getActionGroup());
    }
    else{
      result = firstAction == null && secondAction == null;
    }
    return result;
  }

  /**
   * Counts triggers whose action is set and belongs to the given group.
   */
  private int getActionCountOfGroup(final CTActionGroup actionGroup){
    int result = 0;
    for (final CTProperties properties : this.triggerList) {
      if ((properties.getAction() != null) && properties.getAction().getActionGroup().equals(actionGroup)){
        result++;
      }
    }

    return result;
  }

  /**
   * Counts triggers whose action equals the given one; triggers without an action are skipped.
   */
  private int getActionCount(final CTAction action){
   int result = 0;

   for (final CTProperties properties : this.triggerList) {
    if ((properties.getAction() != null) && properties.getAction().equals(action)){
      result++;
    }
   }

   return result;
 }
}
