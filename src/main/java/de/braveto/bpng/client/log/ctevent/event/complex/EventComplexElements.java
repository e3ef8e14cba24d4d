package de.braveto.bpng.client.log.ctevent.event.complex;

import de.braveto.bpng.client.app.util.pair.IntegerPair;
import de.braveto.bpng.client.configmanager.api.CTContext;
import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.ad.AnalogDBInput;
import de.braveto.bpng.client.dbsignal.ad.DigitalDBInput;
import de.braveto.bpng.client.dbsignal.can.CanDBSignal;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetDBSignal;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBSignal;
import de.braveto.bpng.client.dbsignal.gps.GpsDBSignal;
import de.braveto.bpng.client.dbsignal.lin.LinDBSignal;
import de.braveto.bpng.client.dbsignal.logger.LoggerDBSignal;
import de.braveto.bpng.client.log.ctevent.CompleteViewText;
import de.braveto.bpng.client.log.dbcanconfig.DBConfigFile;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.xml.ws.Holder;

/**
 * This is the main class for managing complex event element. The event elements the event itself and operations on these elements are handled here.
 * All other classes are used by this class.
 */
public class EventComplexElements {

    private final CompleteViewText completeViewText = new CompleteViewText();
    private final ElementContainer elementContainer;
    /**
     * This mirrors the container's config text after every updateViewText call. The copy
     * constructor does not set it, so a copy starts with the empty string until its first update.
     */
    private String iniString = "";   //ini String is also saved here
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    EventComplexElements(CTContext context) {
        this.elementContainer = new ElementContainer(context);
    }

    // This copy constructor is used to create new instance during deep copy.
    EventComplexElements(EventComplexElements elements) {
        // Only the element container is copied. The view text object, the listeners and the ini
        // string of the source are not taken over.
        this.elementContainer = elements.elementContainer.copyInstance();
    }

    String getHtmlText() {
        return new StringBuilder("<html>")
                .append(elementContainer.getViewTextString())
                .append("</html>").toString();
    }

    String getConfigText() {
        return elementContainer.getConfigText();
    }

    /**
     * Add a open bracket into the element list.
     *
     * @param newCursorPos         The new cursor position will be returned in this param.
     * @param currentCaretPosition Current cursor position.
     * @return True by successful adding, otherwise false
     */
    public final boolean addBracketOpen(Holder<Integer> newCursorPos, int currentCaretPosition) {
        ElementBase element = new ElementOpenBracket(currentCaretPosition);
        boolean retVal = true;

        // Every add method follows the same pattern. At the end of the content, the element is
        // appended; otherwise it is inserted before the element found by a forward search from the
        // caret. The cursor then moves forward by the element's view text size, and the view and
        // ini string are rebuilt.
        if (elementContainer.shouldAppendElement(currentCaretPosition)) {
            elementContainer.add(element);
        } else {
            int elementPos = elementContainer.findElementByViewIndex(currentCaretPosition, ElementContainer.SearchDir.FORWARD_SEARCH);
            elementContainer.add(elementPos, element);
        }
        // The cursor lands just after the new element, for example at caret 3 plus a view size of
        // 1, giving 4.
        newCursorPos.value = currentCaretPosition + element.getViewTextSize();
        updateViewText();
        return retVal;
    }

    /**
     * To update view text string and fire event, which indicates the composite field should be updated
     */
    void updateViewText() {
        // Validation has to run before the view text and error message are read, so the syntax
        // status matches the current element list.
        elementContainer.validate();
        String oldValue = completeViewText.toString();
        completeViewText.setViewText(getViewText());
        completeViewText.setErrorMessage(getSyntaxStatus());
        // The ini string is rebuilt from the config text after every change, and its own
        // "iniString" event is fired from setIniString.
        setIniString(elementContainer.getConfigText()); // This update the internal Ini String.

        // This event carries the old and new plain view strings. If they are equal,
        // PropertyChangeSupport does not notify the listeners.
        pcs.firePropertyChange("viewTextString", oldValue, completeViewText.toString()); // To update view text field
        // The old value is null, so listeners are always notified that
        // the CompleteViewText object has changed and should be updated.
        pcs.firePropertyChange("COMPLEX_PROPERTY_UPDATE", null, completeViewText);
    }

    private void setIniString(String iniString) {
        String oldValue = this.iniString;
        this.iniString = iniString;
        // PropertyChangeSupport skips this notification when the old and new strings are equal.
        // The first change from the initial empty string is therefore reported only if the config
        // text is not empty.
        pcs.firePropertyChange("iniString", oldValue, this.iniString);
    }

    public String getIniString() {
        return iniString;
    }

    public String getViewTextString() {
        return completeViewText.toString();
    }

    /**
     * This refreshes the view text and error message on each call, but leaves the ini string and
     * property listeners untouched.
     */
    public CompleteViewText getCompleteViewText() {
        elementContainer.validate();
        completeViewText.setViewText(getViewText());
        completeViewText.setErrorMessage(getSyntaxStatus());
        // Note: That ini string is not updated in the CompleteViewTextObject.

        return completeViewText;
    }

    public List<ElementRemoteControlFunctionKey> getElementFunctionKeys() {
        List<ElementRemoteControlFunctionKey> list;
        // An empty container returns an immutable empty list, so callers must not try to add to
        // the result.
        if (elementContainer == null || elementContainer.isEmpty()) {
            list = Collections.emptyList();
        } else {
            list = elementContainer.getElementFunctionKeys();
        }
        return list;
    }

    public boolean isPDEventExist(String eventName) {
        return elementContainer.isPredefinedEventExist(eventName);
    }

    public int getElementSize() {
        return elementContainer.size();
    }

    /**
     * Add a close bracket into the element list.
     *
     * @param newCursorPos         The new cursor position will be returned in this param.
     * @param currentCaretPosition Current cursor position.
     * @return True by successful adding, otherwise false
     */
    public final boolean addBracketClose(Holder<Integer> newCursorPos, int currentCaretPosition) {
        ElementBase element = new ElementCloseBracket(currentCaretPosition);
        boolean retVal = true;

        if (elementContainer.shouldAppendElement(currentCaretPosition)) {
            elementContainer.add(element);
        } else {
            int elementPos = elementContainer.findElementByViewIndex(currentCaretPosition, ElementContainer.SearchDir.FORWARD_SEARCH);
            elementContainer.add(elementPos, element);
        }
        newCursorPos.value = currentCaretPosition + element.getViewTextSize();
        updateViewText();
        return retVal;
    }

    /**
     * Add compare operator into the element list.
     *
     * @param compareOperator      The compare operator to add.
     * @param newCursorPos         The new cursor position will be returned in this param.
     * @param currentCaretPosition Current cursor position.
     * @return True by successful adding, otherwise false
     */
    public final boolean addCompareOperator(char compareOperator, Holder<Integer> newCursorPos, int currentCaretPosition) {

        ElementBase element;
        int elementPos;
        boolean retVal = true;

        switch (compareOperator) {
            case '=':
                if (!elementContainer.isEmpty()) {
                    // first search for previous element, this is needed to decide with compare operator shall be added.
                    elementPos = elementContainer.findElementByViewIndex(currentCaretPosition, ElementContainer.SearchDir.REVERSE_SEARCH);
                    // When the element before the caret is '<', '>' or '!', typing '=' merges with
                    // it into one two-character operator instead of adding a separate '=' element.
                    // When no element precedes the caret, elementPos is -1 and a plain '=' is added.
                    if (elementPos != -1 && elementContainer.get(elementPos).getElementType() == ElementBase.ElementType.ET_COMPARE
                            && ((ElementCompareOperator) elementContainer.get(elementPos)).getOpertatorType()
                            == ElementCompareOperator.OperatorType.LESS) {
                        // The caret moves back to where the merged operator starts, so the new
                        // operator takes the old one's place. Example: '<' starts at view index 4
                        // with the caret at 5; the caret becomes 4, "<=" is inserted at 4, and the
                        // new cursor is 4 plus the size of "<=".
                        currentCaretPosition = elementContainer.get(elementPos).getStartIndexInView();
                        // previous compare is '<', remove the '<' element and add '<=' element.
                        elementContainer.remove(elementPos);
                        element = new ElementCompareOperator(currentCaretPosition, ElementCompareOperator.OperatorType.LEQUAL);
                        if (elementContainer.shouldAppendElement(currentCaretPosition)) {
                            elementContainer.add(element);
                        } else {
                            elementPos = elementContainer.findElementByViewIndex(currentCaretPosition, ElementContainer.SearchDir.FORWARD_SEARCH);
                            elementContainer.add(elementPos, element);
                        }
                        newCursorPos.value = currentCaretPosition + element.getViewTextSize();
                    } else if (elementPos != -1 && elementContainer.get(elementPos).getElementType() == ElementBase.ElementType.ET_COMPARE
                            && ((ElementCompareOperator) elementContainer.get(elementPos)).getOpertatorType()
                            == ElementCompareOperator.OperatorType.GREATER) {
                        // This is the same merge as for '<', but it turns '>' into ">=" starting
                        // at the old element's view index.
                        currentCaretPosition = elementContainer.get(elementPos).getStartIndexInView();
                        // previous compare is '>', remove the '>' element and add '>=' element.
                        elementContainer.remove(elementPos);
                        element = new ElementCompareOperator(currentCaretPosition, ElementCompareOperator.OperatorType.GEQUAL);
                        if (elementContainer.shouldAppendElement(currentCaretPosition)) {
                            elementContainer.add(element);
                        } else {
                            elementPos = elementContainer.findElementByViewIndex(currentCaretPosition, ElementContainer.SearchDir.FORWARD_SEARCH);
                            elementContainer.add(elementPos, element);
                        }
                        newCursorPos.value = currentCaretPosition + element.getViewTextSize();
                    } else if (elementPos != -1 && elementContainer.get(elementPos).getElementType() == ElementBase.ElementType.ET_NOT) {
                        // A preceding '!' is a NOT element, not a compare element. Merging it with
                        // '=' replaces it by a "!=" compare operator at the same start index.
                        currentCaretPosition = elementContainer.get(elementPos).getStartIndexInView();
                        // previous compare is '!', remove the '!' element and add '!=' element.
                        elementContainer.remove(elementPos);
                        element = new ElementCompareOperator(currentCaretPosition, ElementCompareOperator.OperatorType.NEQUAL);
                        if (elementContainer.shouldAppendElement(currentCaretPosition)) {
                            elementContainer.add(element);
                        } else {
                            elementPos = elementContainer.findElementByViewIndex(currentCaretPosition, ElementContainer.SearchDir.FORWARD_SEARCH);
                            elementContainer.add(elementPos, element);
                        }
                        newCursorPos.value = currentCaretPosition + element.getViewTextSize();
                    } else {
                        // previous element is neither <, > nor !, compare operator shall be '='
                        element = new ElementCompareOperator(currentCaretPosition, ElementCompareOperator.OperatorType.EQUAL);
                        if (elementContainer.shouldAppendElement(currentCaretPosition)) {
                            elementContainer.add(element);
                        } else {
                            elementPos = elementContainer.findElementByViewIndex(currentCaretPosition, ElementContainer.SearchDir.FORWARD_SEARCH);
                            elementContainer.add(elementPos, element);
                        }
                        newCursorPos.value = currentCaretPosition + element.getViewTextSize();
                    }
                } else {
                    // With no elements there is nothing to merge with, so '=' always becomes an
                    // equality operator.
                    element = new ElementCompareOperator(currentCaretPosition, ElementCompareOperator.OperatorType.EQUAL);
                    if (elementContainer.shouldAppendElement(currentCaretPosition)) {
                        elementContainer.add(element);
                    } else {
                        elementPos = elementContainer.findElementByViewIndex(currentCaretPosition, ElementContainer.SearchDir.FORWARD_SEARCH);
                        elementContainer.add(elementPos, element);
                    }
                    newCursorPos.value = currentCaretPosition + element.getViewTextSize();
                }
                break;
            case '>':
                // Here '>' and '<' are always added as single-character operators. A following '='
                // may later merge with them through the '=' branch above.
                element = new ElementCompareOperator(currentCaretPosition, ElementCompareOperator.OperatorType.GREATER);
                if (elementContainer.shouldAppendElement(currentCaretPosition)) {
                    retVal = elementContainer.add(element);
                } else {
                    elementPos = elementContainer.findElementByViewIndex(currentCaretPosition, ElementContainer.SearchDir.FORWARD_SEARCH);
                    elementContainer.add(elementPos, element);
                }
                newCursorPos.value = currentCaretPosition + element.getViewTextSize();

                // To avoid call updateViewText()second time
                updateViewText();
                return retVal;
            case '<':
                element = new ElementCompareOperator(currentCaretPosition, ElementCompareOperator.OperatorType.LESS);
                if (elementContainer.shouldAppendElement(currentCaretPosition)) {
                    retVal = elementContainer.add(element);
                } else {
                    elementPos = elementContainer.findElementByViewIndex(currentCaretPosition, ElementContainer.SearchDir.FORWARD_SEARCH);
                    elementContainer.add(elementPos, element);
                }
                newCursorPos.value = currentCaretPosition + element.getViewTextSize();

                // To avoid call updateViewText()second time
                updateViewText();
                return retVal;
            default:
                // Any other character changes nothing, but the view is still refreshed, and the
                // cursor stays where it was.
                newCursorPos.value = currentCaretPosition;
                break;
        }
        updateViewText();
        return true;
    }

    /**
     * Add compare operator into the element list.
     *
     * @param compareOperator      The compare operator to add.
     * @param newCursorPos         The new cursor position will be returned in this param.
     * @param currentCaretPosition Current cursor position.
     * @return True by successful adding, otherwise false
     */
    public final boolean addCompareOperator(String compareOperator, Holder<Integer> newCursorPos, int currentCaretPosition) {
        // A null or unknown operator string leaves the cursor unchanged. Listeners are still
        // notified through updateViewText.
        if (null != compareOperator) {
            switch (compareOperator) {
                case "==":
                    return createCompareOperator(currentCaretPosition, newCursorPos, ElementCompareOperator.OperatorType.EQUAL);
                case ">":
                    return createCompareOperator(currentCaretPosition, newCursorPos, ElementCompareOperator.OperatorType.GREATER);
                case "<":
                    return createCompareOperator(currentCaretPosition, newCursorPos, ElementCompareOperator.OperatorType.LESS);
                case ">=":
                    return createCompareOperator(currentCaretPosition, newCursorPos, ElementCompareOperator.OperatorType.GEQUAL);
                case "<=":
                    return createCompareOperator(currentCaretPosition, newCursorPos, ElementCompareOperator.OperatorType.LEQUAL);
                default:
                    newCursorPos.value = currentCaretPosition;
                    break;
            }
        }
        updateViewText();
        return true;
    }

    /**
     * This inserts a finished operator of the given type at the caret, with no merging. The return
     * value reflects the container's add result only when appending. Inserting in the middle
     * always reports true.
     */
    private boolean createCompareOperator(int currentCaretPosition, Holder<Integer> newCursorPos, ElementCompareOperator.OperatorType operatorType) {
        boolean retVal = true;
        ElementBase element = new ElementCompareOperator(currentCaretPosition, operatorType);
        if (elementContainer.shouldAppendElement(currentCaretPosition)) {
            retVal = elementContainer.add(element);
        } else {
            int elementPosition = elementContainer.findElementByViewIndex(currentCaretPosition, ElementContainer.SearchDir.FORWARD_SEARCH);
            elementContainer.add(elementPosition, element);
        }
        newCursorPos.value = currentCaretPosition + element.getViewTextSize();

        updateViewText();
        return retVal;
    }

    /**
     * Add logic operator into the element list.
     *
     * @param logicOperator        The logic operator to add.
     * @param newCursorPos         The new cursor position will be returned in this param.
     * @param currentCaretPosition Current cursor position.
     * @return True by successful adding, otherwise false
     */
    public final boolean addLogicOperator(char logicOperator, Holder<Integer> newCursorPos, int currentCaretPosition) {
        ElementBase element;
        boolean retVal = true;

        if (logicOperator == '&') {
            element = new ElementLogicOperator(currentCaretPosition, ElementLogicOperator.OperatorType.AND);
            if (elementContainer.shouldAppendElement(currentCaretPosition)) {
                retVal = elementContainer.add(element);
            } else {
                int elementPos = elementContainer.findElementByViewIndex(currentCaretPosition, ElementContainer.SearchDir.FORWARD_SEARCH);
                elementContainer.add(elementPos, element);
            }
            newCursorPos.value = currentCaretPosition + element.getViewTextSize();
        } else if (logicOperator == '|') {
            element = new ElementLogicOperator(currentCaretPosition, ElementLogicOperator.OperatorType.OR);
            if (elementContainer.shouldAppendElement(currentCaretPosition)) {
                retVal = elementContainer.add(element);
            } else {
                int elementPos = elementContainer.findElementByViewIndex(currentCaretPosition, ElementContainer.SearchDir.FORWARD_SEARCH);
                elementContainer.add(elementPos, element);
            }
            newCursorPos.value = currentCaretPosition + element.getViewTextSize();
        }
        updateViewText();
        return retVal;
    }

    /**
     * Add not operator into the element list.
     *
     * @param newCursorPos         The new cursor position will be returned in this param.
     * @param currentCaretPosition Current cursor position.
     * @return True by successful adding, otherwise false
     */
    public final boolean addNotOperator(Holder<Integer> newCursorPos, int currentCaretPosition) {
        boolean retVal = true;
        ElementBase element = new ElementNotOperator(currentCaretPosition);

        if (elementContainer.shouldAppendElement(currentCaretPosition)) {
            retVal = elementContainer.add(element);
        } else {
            int elementPos = elementContainer.findElementByViewIndex(currentCaretPosition, ElementContainer.SearchDir.FORWARD_SEARCH);
            elementContainer.add(elementPos, element);
        }
        newCursorPos.value = currentCaretPosition + element.getViewTextSize();
        updateViewText();
        return retVal;
    }

    /**
     * Add Digit into the element list.
     *
     * @param digit                The digit to add.
     * @param newCursorPos         The new cursor position will be returned in this param.
     * @param currentCaretPosition Current cursor position.
     * @return True by successful adding, otherwise false
     */
    public final boolean addDigit(char digit, Holder<Integer> newCursorPos, int currentCaretPosition) {
        boolean retVal = true;
        ElementBase element = new ElementDigit(currentCaretPosition, digit);

        if (elementContainer.shouldAppendElement(currentCaretPosition)) {
            retVal = elementContainer.add(element);
        } else {
            int elementPos = elementContainer.findElementByViewIndex(currentCaretPosition, ElementContainer.SearchDir.FORWARD_SEARCH);
            elementContainer.add(elementPos, element);
        }
        newCursorPos.value = currentCaretPosition + element.getViewTextSize();
        updateViewText();
        return retVal;
    }

    /**
     * Add Point into the element list.
     *
     * @param newCursorPos         The new cursor position will be returned in this param.
     * @param currentCaretPosition Current cursor position.
     * @return True by successful adding, otherwise false
     */
    public boolean addPoint(Holder<Integer> newCursorPos, int currentCaretPosition) {
        boolean retVal = true;
        ElementBase element = new ElementPoint(currentCaretPosition);

        if (elementContainer.shouldAppendElement(currentCaretPosition)) {
            retVal = elementContainer.add(element);
        } else {
            int elementPos = elementContainer.findElementByViewIndex(currentCaretPosition, ElementContainer.SearchDir.FORWARD_SEARCH);
            elementContainer.add(elementPos, element);
        }
        newCursorPos.value = currentCaretPosition + element.getViewTextSize();
        updateViewText();
        return retVal;
    }

    /**
     * Add Sign into the element list.
     *
     * @param newCursorPos         The new cursor position will be returned in this param.
     * @param currentCaretPosition Current cursor position.
     * @return True by successful adding, otherwise false
     */
    public final boolean addSignOperator(Holder<Integer> newCursorPos, int currentCaretPosition) {
        boolean retVal = true;
        ElementBase element = new ElementSignOperator(currentCaretPosition);

        if (elementContainer.shouldAppendElement(currentCaretPosition)) {
            retVal = elementContainer.add(element);
        } else {
            int elementPos = elementContainer.findElementByViewIndex(currentCaretPosition, ElementContainer.SearchDir.FORWARD_SEARCH);
            elementContainer.add(elementPos, element);
        }
        newCursorPos.value = currentCaretPosition + element.getViewTextSize();
        updateViewText();
        return retVal;
    }

    /**
     * Add signal into the element list.
     *
     * @param entry                The DB signal entry.
     * @param newCursorPos         The new cursor position will be returned in this param.
     * @param currentCaretPosition Current cursor position.
     * @return True by successful adding, otherwise false
     */
    public final boolean addSignal(DBSignalConfigEntry entry, Holder<Integer> newCursorPos, int currentCaretPosition) {
        boolean retVal = true;
        ElementBase element = ElementBusSignal.getElementBusSignalIntance(currentCaretPosition, entry, false);

        if (elementContainer.shouldAppendElement(currentCaretPosition)) {
            retVal = elementContainer.add(element);
        } else {
            int elementPos = elementContainer.findElementByViewIndex(currentCaretPosition, ElementContainer.SearchDir.FORWARD_SEARCH);
            elementContainer.add(elementPos, element);
        }
        newCursorPos.value = currentCaretPosition + element.getViewTextSize();
        updateViewText();
        return retVal;
    }

    /**
     * Add digital input into the element list.
     *
     * @param status               The digital input status.
     * @param entry                The DB signal entry.
     * @param newCursorPos         The new cursor position will be returned in this param.
     * @param currentCaretPosition Current cursor position.
     * @return True by successful adding, otherwise false
     */
    public final boolean addDigitalInput(int status, DBSignalConfigEntry<DigitalDBInput> entry, Holder<Integer> newCursorPos, int currentCaretPosition) {
        boolean retVal = true;
        ElementBase element = null;

        // Status 0 maps to NOT_ACTIVE and 1 maps to ACTIVE. The element is only built for these
        // two values.
        switch (status) {
            case 0:
                element = new ElementDigitalInput(currentCaretPosition, ElementDigitalInput.ActiveStatus.NOT_ACTIVE, entry, false);
                break;
            case 1:
                element = new ElementDigitalInput(currentCaretPosition, ElementDigitalInput.ActiveStatus.ACTIVE, entry, false);
                break;
            default:
                break;
        }

        if (elementContainer.shouldAppendElement(currentCaretPosition)) {
            retVal = elementContainer.add(element);
        } else {
            int elementPos = elementContainer.findElementByViewIndex(currentCaretPosition, ElementContainer.SearchDir.FORWARD_SEARCH);
            elementContainer.add(elementPos, element);
        }
        newCursorPos.value = currentCaretPosition + element.getViewTextSize();
        updateViewText();
        return retVal;
    }

    /**
     * Add analog input into the element list.
     *
     * @param entry                The DB signal entry.
     * @param newCursorPos         The new cursor position will be returned in this param.
     * @param currentCaretPosition Current cursor position.
     * @return True by successful adding, otherwise false
     */
    public final boolean addAnalogInput(DBSignalConfigEntry<AnalogDBInput> entry, Holder<Integer> newCursorPos, int currentCaretPosition) {
        boolean retVal = true;
        ElementAnalogInput element = new ElementAnalogInput(currentCaretPosition, entry, false);

        if (elementContainer.shouldAppendElement(currentCaretPosition)) {
            retVal = elementContainer.add(element);
        } else {
            int elementPos = elementContainer.findElementByViewIndex(currentCaretPosition, ElementContainer.SearchDir.FORWARD_SEARCH);
            elementContainer.add(elementPos, element);
        }
        newCursorPos.value = currentCaretPosition + element.getViewTextSize();
        updateViewText();
        return retVal;
    }

    /**
     * Add logger signal into the element list.
     *
     * @param signal               The signal name.
     * @param comparator           The comparator.
     * @param value                The value.
     * @param valueViewText        The value to be shown on view.
     * @param newCursorPos         The new cursor position will be returned in this param.
     * @param currentCaretPosition Current cursor position.
     * @return True by successful adding, otherwise false
     */
    public boolean addLoggerSignalElement(String signal, String comparator, String value, String valueViewText,
                                          Holder<Integer> newCursorPos, int currentCaretPosition) {
        boolean retVal = true;
        ElementLoggerSignal element = new ElementLoggerSignal(currentCaretPosition, signal, comparator, value,
                valueViewText, false);

        if (elementContainer.shouldAppendElement(currentCaretPosition)) {
            retVal = elementContainer.add(element);
        } else {
            int elementPos = elementContainer.findElementByViewIndex(currentCaretPosition, ElementContainer.SearchDir.FORWARD_SEARCH);
            elementContainer.add(elementPos, element);
        }
        newCursorPos.value = currentCaretPosition + element.getViewTextSize();
        updateViewText();
        return retVal;
    }

    /**
     * Add GPS signal into the element list.
     *
     * @param signal               The signal name.
     * @param comparator           The comparator.
     * @param value                The value.
     * @param valueViewText        The value to be shown on view.
     * @param newCursorPos         The new cursor position will be returned in this param.
     * @param currentCaretPosition Current cursor position.
     * @return True by successful adding, otherwise false
     */
    public boolean addGPSElement(String signal, String comparator, String value, String valueViewText,
                                 Holder<Integer> newCursorPos, int currentCaretPosition) {
        boolean retVal = true;

        ElementGPSSignal element = new ElementGPSSignal(currentCaretPosition, signal, comparator, value,
                valueViewText, false);

        if (elementContainer.shouldAppendElement(currentCaretPosition)) {
            retVal = elementContainer.add(element);
        } else {
            int elementPos = elementContainer.findElementByViewIndex(currentCaretPosition, ElementContainer.SearchDir.FORWARD_SEARCH);
            elementContainer.add(elementPos, element);
        }
        newCursorPos.value = currentCaretPosition + element.getViewTextSize();
        updateViewText();
        return retVal;
    }

    /**
     * Add Function key into the element list.
     *
     * @param keyStatus            The function key status.
     * @param index                The function key index.
     * @param newCursorPos         The new cursor position will be returned in this param.
     * @param currentCaretPosition Current cursor position.
     * @return True by successful adding, otherwise false
     */
    public final boolean addRemoteControlFunctionKey(int keyStatus, int index, Holder<Integer> newCursorPos, int currentCaretPosition) {
        boolean retVal = true;
        ElementBase element = null;

        // Key status 0 means PRESSED and 1 means RELEASED. The element is only built for these two
        // values.
        switch (keyStatus) {
            case 0:
                element = new ElementRemoteControlFunctionKey(currentCaretPosition, ElementRemoteControlFunctionKey.KeyCondition.PRESSED, index);
                break;
            case 1:
                element = new ElementRemoteControlFunctionKey(currentCaretPosition, ElementRemoteControlFunctionKey.KeyCondition.RELEASED, index);
                break;
            default:
                break;
        }

        if (elementContainer.shouldAppendElement(currentCaretPosition)) {
            retVal = elementContainer.add(element);
        } else {
            int elementPos = elementContainer.findElementByViewIndex(currentCaretPosition, ElementContainer.SearchDir.FORWARD_SEARCH);
            elementContainer.add(elementPos, element);
        }
        newCursorPos.value = currentCaretPosition + element.getViewTextSize();
        updateViewText();
        return retVal;
    }

    /**
     * Add predefined event into the element list.
     *
     * @param name                 The predefined event name.
     * @param newCursorPos         The new cursor position will be returned in this param.
     * @param currentCaretPosition Current cursor position.
     * @return True by successful adding, otherwise false
     */
    public final boolean addPredefinedEvent(String name, Holder<Integer> newCursorPos, int currentCaretPosition) {
        boolean retVal = true;
        ElementBase element = new ElementPredefinedEvent(currentCaretPosition, name);

        if (elementContainer.shouldAppendElement(currentCaretPosition)) {
            retVal = elementContainer.add(element);
        } else {
            int elementPos = elementContainer.findElementByViewIndex(currentCaretPosition, ElementContainer.SearchDir.FORWARD_SEARCH);
            elementContainer.add(elementPos, element);
        }
        newCursorPos.value = currentCaretPosition + element.getViewTextSize();
        updateViewText();
        return retVal;
    }

    /**
     * This method is a deliberate no-op kept for callers.
     */
    public void updatePropertiesFromCANSignals() {
        // Intentionally empty.
    }

    /**
     * Remove the previous element.
     *
     * @param mark                   The mark will be returned so it indicates if the operation should be redone.
     * @param currentCaretPosition   Current cursor position.
     * @param selectionEndPosition   The end selection position.
     * @return Position index. -1 means nothing has been changed so the last operation is invalid.
     */
    public int removePreviousElement(Holder<Boolean> mark, int currentCaretPosition, int selectionEndPosition) {

        // The removal methods return -1 when nothing was removed. When mark is true, nothing was
        // removed; the caller receives the range of a selectable element instead.
        int deletingElementViewSize;
        int deletingElementEndPosition;
        int caretNextPosition = -1;
        mark.value = false;

        // With no selection, only the single element ending before the caret is considered. With a
        // selection, the whole selected range is removed.
        if (currentCaretPosition == selectionEndPosition) {
            int elemPos = elementContainer.findElementByViewIndex(currentCaretPosition, ElementContainer.SearchDir.REVERSE_SEARCH);
            if (elemPos != -1) {

                deletingElementEndPosition = currentCaretPosition;

                // A selectable element is not deleted on the first backspace. Its start is
                // returned as the caret and mark is set, so the caller can select it and repeat
                // the removal.
                if (elementContainer.get(elemPos) instanceof ElementInterface) {
                    // If it is selectable, mark the RemoveElement operation for redo
                    if (((ElementInterface) elementContainer.get(elemPos)).isSelectable()) {
                        // Example: a signal element that is 12 characters wide and ends at caret
                        // 20 gives a new caret of 8, which is the element's start.
                        caretNextPosition = deletingElementEndPosition - ((ElementInterface) elementContainer.get(elemPos)).getViewTextSize();
                        mark.value = true;
                    } else {
                        deletingElementViewSize = ((ElementInterface) elementContainer.get(elemPos)).getViewTextSize();
                        elementContainer.remove(elemPos);
                        // A non-selectable element is removed at once, and the caret moves back by
                        // its view size.
                        caretNextPosition = deletingElementEndPosition - deletingElementViewSize;
                        mark.value = false; // Just to make sure setting the mark to false.
                        updateViewText();
                    }
                }
            }
        } else if (selectionEndPosition != currentCaretPosition) {
            caretNextPosition = removeSelectedElements(currentCaretPosition, selectionEndPosition);
            mark.value = false; // Just to make sure setting the mark to false.
        }
        return caretNextPosition;
    }

    /**
     * Remove the following element.
     *
     * @param mark                   The mark will be returned so it indicates if the operation should be redone.
     * @param currentCaretPosition   Current cursor position.
     * @param selectionEndPosition   The end selection position.
     * @return Position index. -1 means nothing has been changed so the last operation is invalid.
     */
    public int removeFollowingElement(Holder<Boolean> mark, int currentCaretPosition, int selectionEndPosition) {

        int deletingElementStartPosition;
        int caretNextPosition = -1;
        mark.value = false;
        deletingElementStartPosition = currentCaretPosition;

        if (currentCaretPosition == selectionEndPosition) {
            // Delete looks forward from the caret, while backspace searches in reverse.
            int elemPos = elementContainer.findElementByViewIndex(currentCaretPosition, ElementContainer.SearchDir.FORWARD_SEARCH);
            if ((elemPos != -1) && elementContainer.get(elemPos) instanceof ElementInterface) {
                // If it is selectable, mark the RemoveElement operation for redo
                if (((ElementInterface) elementContainer.get(elemPos)).isSelectable()) {
                    // For a selectable element, the caret jumps to the element's end so the caller
                    // can select it.
                    caretNextPosition = currentCaretPosition + ((ElementInterface) elementContainer.get(elemPos)).getViewTextSize();
                    mark.value = true;
                } else {
                    elementContainer.remove(elemPos);
                    // After a forward delete, the caret stays at its start position because the
                    // following text shifts left.
                    caretNextPosition = deletingElementStartPosition;
                    mark.value = false; // Just to make sure setting the mark to false.
                    updateViewText();
                }
            }
        } else if (selectionEndPosition != currentCaretPosition) {
            caretNextPosition = removeSelectedElements(currentCaretPosition, selectionEndPosition);
            mark.value = false; // Just to make sure setting the mark to false.
        }
        return caretNextPosition;
    }

    /**
     * Remove the selected elements.
     *
     * @param caretPos               The caret position.
     * @param selectionEndPosition   The end selection position.
     * @return Next caret position.
     */
    public int removeSelectedElements(int caretPos, int selectionEndPosition) {
        int nextCaretPosition; // To set the new caret position

        // The selection may run in either direction. The element range always goes from the first
        // element at the lower view index to the last element at the higher one, and the end index
        // of removeRange is exclusive, so one is added.
        if (caretPos > selectionEndPosition) {
            int elemPosStart = elementContainer.findElementByViewIndex(selectionEndPosition, ElementContainer.SearchDir.FORWARD_SEARCH);
            int elemPosEnd = elementContainer.findElementByViewIndex(caretPos, ElementContainer.SearchDir.REVERSE_SEARCH);
            // The returned caret is the start of the first removed element, which is also where
            // the remaining text continues.
            nextCaretPosition = elementContainer.get(elemPosStart).getStartIndexInView();

            if (elemPosStart != -1 && elemPosEnd != -1) {
                elementContainer.removeRange(elemPosStart, elemPosEnd + 1);
                updateViewText();
            }
        } else {
            int elemPosStart = elementContainer.findElementByViewIndex(caretPos, ElementContainer.SearchDir.FORWARD_SEARCH);
            nextCaretPosition = elementContainer.get(elemPosStart).getStartIndexInView();
            int elemPosEnd = elementContainer.findElementByViewIndex(selectionEndPosition, ElementContainer.SearchDir.REVERSE_SEARCH);

            if (elemPosStart != -1 && elemPosEnd != -1) {
                elementContainer.removeRange(elemPosStart, elemPosEnd + 1);
                updateViewText();
            }
        }
        return nextCaretPosition;
    }

    /**
     * Move the caret to left.
     *
     * @param isViewTextSizeGreaterThanOne   Indicates that the caret position is changed.
     * @param currentCaretPosition           The caret position.
     * @return Next caret position.
     */
    public int moveCaretLeft(Holder<Boolean> isViewTextSizeGreaterThanOne, int currentCaretPosition) {
        // The flag is true only when the caret jumps over a whole element wider than one
        // character. In that case the caller uses the returned position; otherwise the result is
        // -1 and normal one-character movement applies.
        isViewTextSizeGreaterThanOne.value = false; // To set the flag for the method caller
        int elemPos;
        int nextCursorPosition = -1;

        elemPos = elementContainer.findElementByViewIndex(currentCaretPosition, ElementContainer.SearchDir.REVERSE_SEARCH);
        if (elemPos != -1 && ((ElementInterface) elementContainer.get(elemPos)).getViewTextSize() > 1) {
            nextCursorPosition = elementContainer.get(elemPos).getStartIndexInView();
            isViewTextSizeGreaterThanOne.value = true;
        }
        return nextCursorPosition;
    }

    /**
     * Move the caret to right.
     *
     * @param isViewTextSizeGreaterThanOne   Indicates that the caret position is changed.
     * @param currentCaretPosition           The caret position.
     * @return Next caret position.
     */
    public int moveCaretRight(Holder<Boolean> isViewTextSizeGreaterThanOne, int currentCaretPosition) {
        isViewTextSizeGreaterThanOne.value = false; // To set the flag for the method caller
        int elemPos;
        int strText = -1;

        elemPos = elementContainer.findElementByViewIndex(currentCaretPosition, ElementContainer.SearchDir.FORWARD_SEARCH);
        if (elemPos != -1 && ((ElementInterface) elementContainer.get(elemPos)).getViewTextSize() > 1) {
            // Moving right over a multi-character element places the caret at that element's end
            // index in the view.
            strText = elementContainer.get(elemPos).getEndIndexInView();
            isViewTextSizeGreaterThanOne.value = true;
        }
        return strText;
    }

    /**
     * After updating the view text it is necessary to refresh the cursor position.
     *
     * @param currentCaretPosition   The current cursor position.
     * @param selectionEndPosition   The end selection position.
     * @return The IntegerPair object.
     */
    public IntegerPair getNextCaretPosition(int currentCaretPosition, int selectionEndPosition) {
        // This snaps the caret or selection to element boundaries so it never sits inside a
        // multi-character element. The pair is the start and end of the new range.
        int elemPosStart, elemPosEnd, strStart = -1, strStartElem = -1;

        if (currentCaretPosition == selectionEndPosition) {
            Holder<Boolean> shouldCaretPositionChanged = new Holder<>();
            // Given a plain caret, the caret moves to the start of the element found forward from
            // it. If no element is found, the caret stays put.
            elemPosStart = elementContainer.findElementByViewIndex(currentCaretPosition, ElementContainer.SearchDir.FORWARD_SEARCH, shouldCaretPositionChanged);
            if (elemPosStart != -1) {
                strStart = elementContainer.get(elemPosStart).getStartIndexInView();
                return new IntegerPair(strStart, strStart);
            } else {
                strStart = currentCaretPosition;
                return new IntegerPair(strStart, strStart);
            }

        } else if (currentCaretPosition > selectionEndPosition) {
            elemPosEnd = elementContainer.findElementByViewIndex(currentCaretPosition, ElementContainer.SearchDir.REVERSE_SEARCH);
            elemPosStart = elementContainer.findElementByViewIndex(selectionEndPosition, ElementContainer.SearchDir.FORWARD_SEARCH);

            if (elemPosEnd != -1 && elemPosStart != -1) {
                strStart = elementContainer.get(elemPosEnd).getEndIndexInView();
                strStartElem = elementContainer.get(elemPosStart).getStartIndexInView();
                return new IntegerPair(strStartElem, strStart);
            } else {
                strStart = currentCaretPosition;
                strStartElem = selectionEndPosition;
                return new IntegerPair(strStart, strStartElem);
            }
        } else if (currentCaretPosition < selectionEndPosition) {
            elemPosStart = elementContainer.findElementByViewIndex(currentCaretPosition, ElementContainer.SearchDir.FORWARD_SEARCH);
            elemPosEnd = elementContainer.findElementByViewIndex(selectionEndPosition, ElementContainer.SearchDir.REVERSE_SEARCH);

            if (elemPosEnd != -1 && elemPosStart != -1) {
                strStart = elementContainer.get(elemPosStart).getStartIndexInView();
                strStartElem = elementContainer.get(elemPosEnd).getEndIndexInView();
                return new IntegerPair(strStart, strStartElem);
            } else {
                strStart = currentCaretPosition;
                strStartElem = selectionEndPosition;
                return new IntegerPair(strStart, strStartElem);
            }
        }
        // This is reached only when the comparisons above do not cover the inputs, and it returns
        // an empty range at 0.
        return new IntegerPair(0, 0);
    }

    public Set<String> getPredefinedEventNames() {
        return elementContainer.getPredefinedEventNames();
    }

    private List<ElementViewText> getViewText() {
        return elementContainer.getViewText();
    }

    private String getSyntaxStatus() {
        return elementContainer.getErrorMessage();
    }

    /**
     * The listener methods are synchronized on this object, while the events in updateViewText are
     * fired without that lock.
     */
    public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    public boolean isEmpty() {
        return elementContainer.isEmpty();
    }

    boolean isPredefinedEventExist(String eventName) {
        return elementContainer.isPredefinedEventExist(eventName);
    }

    Collection<? extends DBSignalConfigEntry<CanDBSignal>> getCanSignals() {
        return elementContainer.getCanSignals();
    }

    Collection<? extends DBSignalConfigEntry<LinDBSignal>> getLinSignals() {
        return elementContainer.getLinSignals();
    }

    Collection<? extends DBSignalConfigEntry<FlexRayDBSignal>> getFlexRaySignals() {
        return elementContainer.getFlexRaySignals();
    }

    Collection<? extends DBSignalConfigEntry<EthernetDBSignal>> getEthernetSpySignals() {
        return elementContainer.getEthernetSpySignals();
    }

    Collection<? extends DBSignalConfigEntry<GpsDBSignal>> getGPSSpySignals() {
        return elementContainer.getGPSSignals();
    }

    Collection<? extends DBSignalConfigEntry<LoggerDBSignal>> getLoggerSpySignals() {
        return elementContainer.getLoggerSignals();
    }

    Collection<? extends DBSignalConfigEntry<AnalogDBInput>> getAnalogInputs() {
        return elementContainer.getAnalogInputs();
    }

    Collection<? extends DBSignalConfigEntry<DigitalDBInput>> getDigitalInputs() {
        return elementContainer.getDigitalInputs();
    }

    /**
     * This forwards database changes to every element in the container. It does not refresh the
     * view text or fire events.
     */
    public void updateFromDatabase(DBConfigFile dbConfig) {
        elementContainer.updateFromDataBase(dbConfig);
    }
}
