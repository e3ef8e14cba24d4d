package de.braveto.bpng.client.log.ctevent.action;

import de.braveto.bpng.client.app.util.pair.IntegerPair;
import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.ad.AnalogDBInput;
import de.braveto.bpng.client.dbsignal.ad.DigitalDBInput;
import de.braveto.bpng.client.log.ctevent.CompleteViewText;
import de.braveto.bpng.client.log.dbcanconfig.DBConfigFile;

import java.beans.PropertyChangeListener;

import javax.xml.ws.Holder;

/**
 * Row model behind the signal text editor, mixing plain chars with signal and input placeholders.
 * Caret arguments are passed as Holder so an implementation can hand the moved caret back through
 * the same object while the boolean return reports the outcome. The remove and move methods take
 * the caret by value and return the new position instead, using the Boolean holder to say whether
 * the step should become an undo entry.
 */
public interface SignalTextModel {

    /**
     * returns the CompleteViewText object which contains all text elements for a
     * row with given index
     *
     * @param index
     * @return CompleteViewText object with all text elements in row with given index
     */
    public CompleteViewText getCompleteViewText(int index);

    /**
     * adds a signal to the
     * <code>SignalTextModel</code> at a given caret position
     *
     * @param signal signal configuration settings
     * @param caretPosition defines the caret position
     * @param lineOffset defines the line offset
     * @param indent defines the text indent level
     */
    public boolean addSignal(DBSignalConfigEntry signal, Holder<Integer> caretPosition, int lineOffset, int indent);

    /**
     * adds an AD input to
     * <code>SignalTextModel</code> at a given caret position
     *
     * @param xmlInput AD input configuration settings
     * @param caretPosition defines the caret position
     * @param lineOffset defines the line offset
     * @param indent defines the text indent level
     */
    public boolean addAnalogIn(DBSignalConfigEntry<AnalogDBInput> xmlInput, Holder<Integer> caretPosition, int lineOffset, int indent);

    /**
     * adds an DI input to
     * <code>SignalTextModel</code> at a given caret position
     *
     * @param xmlInput DI input configuration settings
     * @param caretPosition defines the caret position
     * @param lineOffset defines the line offset
     * @param indent defines the text indent level
     */
    public boolean addDigitalIn(DBSignalConfigEntry<DigitalDBInput> xmlInput, Holder<Integer> caretPosition, int lineOffset, int indent);

    /**
     * adds a char to
     * <code>SignalTextModel</code> at a given caret position
     *
     * @param c char to add
     * @param caretPosition defines the caret position
     * @param lineOffset defines the line offset
     * @param indent defines the text indent level
     */
    public boolean addChar(char c, Holder<Integer> caretPosition, int lineOffset, int indent);

    /**
     * removes the element at the caret position and stores the previous element
     * into the current caret value
     *
     * @param caretPosition defines the caret position, value may be changed
     * @param lineOffset defines the line offset
     * @param offsAddon defines the global offset
     * @return previous caret position
     */
    public int removePreviousElement(Holder<Boolean> addUndoableHolder, int caretPosition, int lineOffset, int offsAddon);

    /**
     * removes the following element at the caret position and stores the current
     * caret position
     *
     * @param caretPosition defines the caret position, value may be changed
     * @param lineOffset defines the line offset
     * @param offsAddon defines the global offset
     * @return old caret position
     */
    public int removeFollowingElement(Holder<Boolean> addUndoableHolder, int caretPosition, int lineOffset, int offsAddon);

    /**
     * moves the caret to the left and returns the new caret position
     *
     * @param caretPosition current caret position
     * @param lineOffset defines the line offset
     * @return new caret position
     */
    public int moveCaretLeft(Holder<Boolean> addUndoableHolder, int caretPosition, int lineOffset);

    /**
     * moves the caret to the right and returns the new caret position
     *
     * @param caretPosition current caret position
     * @param lineOffset defines the line offset
     * @return new caret position
     */
    public int moveCaretRight(Holder<Boolean> addUndoableHolder, int caretPosition, int lineOffset);

    /**
     * updates all CAN signals from database configuration, automatically fires a
     * changeEvent to move the editors carret position
     *
     * @param canConfig current CAN configuration
     */
    public void updateFromDatabase(DBConfigFile canConfig);

    /**
     * removes the elements between two caret positions and returns the deleted number of chars
     *
     * @param caretPosition1 first caret position of the selection
     * @param caretPosition2 second caret position of the selection
     * @param lineOffset defines the line offset
     * @return the deleted number of chars
     */
    public int removeSelectedElements(int caretPosition1, int caretPosition2, int lineOffset);

    /**
     * calculates and returns next caret position after a change of the complete
     * element string
     *
     * @param rowIndex current row index
     * @param lineOffset defines the line offset
     * @return next caret position
     */
    public IntegerPair getNextCaretPosition(int rowIndex, int addOnOffset, int lineOffset);

    /**
     * Listeners receive the change events fired by updateFromDatabase, which the editor uses to
     * reposition its caret after signal names change length.
     */
    public void addPropertyChangeListener(PropertyChangeListener changeListener);

    /**
     * Should be given the same listener instance that was added, so the editor stops getting caret
     * updates once it is closed.
     */
    public void removePropertyChangeListener(PropertyChangeListener changeListener);
}
