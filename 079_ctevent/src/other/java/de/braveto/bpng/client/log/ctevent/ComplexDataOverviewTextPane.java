package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.app.util.CanDBSignal;
import de.braveto.bpng.client.app.util.CanDBSignalEntry;
import de.braveto.bpng.client.app.util.TMPair;
import de.braveto.bpng.client.log.ctevent.action.ActionDataOverviewEntry;
import de.braveto.bpng.client.log.ctevent.event.complex.CompleteViewText;
import de.braveto.bpng.client.log.ctevent.event.complex.ElementViewText;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.event.CaretEvent;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.xml.ws.Holder;

/**
 *
 * This class is the text pane of the complex trigger dialog.
 * In this class, the logic is implemented for user input of a complex trigger.
 */
public class ComplexDataOverviewTextPane extends javax.swing.JPanel implements PropertyChangeListener {
	private static final Logger LOG = Logger.getLogger(ComplexDataOverviewTextPane.class.getName());

	private ActionDataOverviewEntry complexAction = null;
	private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

	public static final String PROPERTY_SYNTAX_ERROR_MESSAGE = "SyntaxErrorMessage";

	private int currentCaretPosition = 0;
	private int currentSelectionEndPosition = 0;
	private boolean isShiftKeyPressed = false;

	public ComplexDataOverviewTextPane() {
		initComponents();
		complexTriggerPane.setDocument(new StyledDocument());
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	@SuppressWarnings("unchecked")
	private void initComponents() {

		jScrollPane1 = new javax.swing.JScrollPane();
		complexTriggerPane = new javax.swing.JTextPane();

		complexTriggerPane.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseReleased(java.awt.event.MouseEvent evt) {
				complexTriggerPaneMouseReleased(evt);
			}
		});
		complexTriggerPane.addCaretListener(new javax.swing.event.CaretListener() {
			public void caretUpdate(javax.swing.event.CaretEvent evt) {
				complexTriggerPaneCaretUpdate(evt);
			}
		});
		complexTriggerPane.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				complexTriggerPaneKeyPressed(evt);
			}
			public void keyReleased(java.awt.event.KeyEvent evt) {
				complexTriggerPaneKeyReleased(evt);
			}
			public void keyTyped(java.awt.event.KeyEvent evt) {
				complexTriggerPaneKeyTyped(evt);
			}
		});
		jScrollPane1.setViewportView(complexTriggerPane);

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 610, Short.MAX_VALUE));
		layout.setVerticalGroup(
				layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 36, javax.swing.GroupLayout.PREFERRED_SIZE));
	}

	/**
	 * Only printable ASCII from 32 to 126 is passed to the action, except the double quote. Enter
	 * is consumed so it never reaches the pane.
	 */
	private void complexTriggerPaneKeyTyped(java.awt.event.KeyEvent evt) {
		Character keyType = evt.getKeyChar();
		// The action fills nextCaretPos. A value of -1 leaves the caret where it is, see
		// setCursorPosition.
		Holder<Integer> nextCaretPos = new Holder<Integer>();
		if (keyType == '\n') {
			evt.consume();
			return;
		}
		int val = (int) keyType;
		if (((val > 31) && (val < 127)) && (keyType != '\"')) {
			// A selection is removed first so the typed character replaces it and is inserted at
			// the resulting caret position.
			removeSelectedElements();			
			complexAction.addChar(keyType, nextCaretPos, currentCaretPosition);
			setCursorPosition(nextCaretPos.value);
		}
	}

	/**
	 * Dot and mark are tracked here because the handlers pass them to the action as caret and
	 * selection end. They differ while text is selected.
	 */
	private void complexTriggerPaneCaretUpdate(CaretEvent evt) {
		this.currentCaretPosition = evt.getDot();
		this.currentSelectionEndPosition = evt.getMark();
	}

	/**
	 * Backspace and Delete are always consumed so the pane never edits the text itself. The action
	 * decides what is removed and where the caret goes.
	 */
	private void complexTriggerPaneKeyPressed(java.awt.event.KeyEvent evt) {
		if (evt.getKeyCode() == KeyEvent.VK_BACK_SPACE) {
			Holder<Boolean> mark = new Holder<Boolean>();
			int nextCaretPos = complexAction.removePreviousElement(mark, currentCaretPosition, currentSelectionEndPosition);
			// When the action reports a selection (mark), the caret is moved while keeping the
			// mark, which extends the selection instead of collapsing it.
			if (mark.value) {
				if (nextCaretPos != -1) {
					complexTriggerPane.moveCaretPosition(nextCaretPos);
				}
				evt.consume();
			} else {
				setCursorPosition(nextCaretPos);
				evt.consume();
			}
			evt.consume();
			return;
		} else if (evt.getKeyCode() == KeyEvent.VK_DELETE) {
			Holder<Boolean> mark = new Holder<Boolean>();
			int nextCaretPos = complexAction.removeFollowingElement(mark, currentCaretPosition, currentSelectionEndPosition);
			if (mark.value) {
				if (nextCaretPos != -1) {
					complexTriggerPane.moveCaretPosition(nextCaretPos);
				}
				evt.consume();
			} else {
				setCursorPosition(nextCaretPos);
				evt.consume();
			}
			evt.consume();
			return;
		} else if (evt.getKeyCode() == KeyEvent.VK_LEFT || evt.getKeyCode() == KeyEvent.VK_KP_LEFT) {
			// Without shift, the caret jumps by the action's step. At position 0 the default
			// handling is kept.
			if (isShiftKeyPressed != true) {
				if (currentCaretPosition == 0) {
					return;
				}
				Holder<Boolean> isViewTextSizeGreaterThanOne = new Holder<Boolean>();
				int nextCaretPosition = complexAction.moveCaretLeft(isViewTextSizeGreaterThanOne, currentCaretPosition);
				// If the action reports no multi-character element, the event is not consumed and
				// Swing moves the caret by one character.
				if (isViewTextSizeGreaterThanOne.value) {
					setCursorPosition(nextCaretPosition);
					evt.consume();
				}
			} else if (isShiftKeyPressed == true) {
				Holder<Boolean> isViewTextSizeGreaterThanOne = new Holder<Boolean>();
				int nextCaretPosition = complexAction.moveCaretLeft(isViewTextSizeGreaterThanOne, currentCaretPosition);
				if (isViewTextSizeGreaterThanOne.value) {
					if (nextCaretPosition != -1) {
						complexTriggerPane.moveCaretPosition(nextCaretPosition);
					}
					evt.consume();
				}
			}
		} else if (evt.getKeyCode() == KeyEvent.VK_RIGHT || evt.getKeyCode() == KeyEvent.VK_KP_RIGHT) {
			if (isShiftKeyPressed != true) {
				Holder<Boolean> isViewTextSizeGreaterThanOne = new Holder<Boolean>();
				int nextCaretPosition = complexAction.moveCaretRight(isViewTextSizeGreaterThanOne, currentCaretPosition);
				if (isViewTextSizeGreaterThanOne.value && isViewTextSizeGreaterThanOne.value) {
					setCursorPosition(nextCaretPosition);
					evt.consume();
				}
			} else if (isShiftKeyPressed == true) {
				Holder<Boolean> isViewTextSizeGreaterThanOne = new Holder<Boolean>();
				int nextCaretPosition = complexAction.moveCaretRight(isViewTextSizeGreaterThanOne, currentCaretPosition);
				if (isViewTextSizeGreaterThanOne.value) {
					if (nextCaretPosition != -1) {
						complexTriggerPane.moveCaretPosition(nextCaretPosition);
					}
					evt.consume();
				}
			}
		} else if (evt.getKeyCode() == KeyEvent.VK_HOME) {
			complexTriggerPane.setCaretPosition(0);
		} else if (evt.getKeyCode() == KeyEvent.VK_END) {
			complexTriggerPane.setCaretPosition(complexTriggerPane.getText().length());
		} else if (evt.getKeyCode() == KeyEvent.VK_SHIFT) {
			this.isShiftKeyPressed = true;
		}
	}

	/**
	 * After a click or drag, the selection is snapped to the bounds the action returns, so partial
	 * elements are never selected.
	 */
	private void complexTriggerPaneMouseReleased(java.awt.event.MouseEvent evt) {
		TMPair<Integer, Integer> nextCaretPosition = complexAction.getNextCaretPosition(currentCaretPosition, currentSelectionEndPosition);
		complexTriggerPane.select(nextCaretPosition.getFirst(), nextCaretPosition.getSecond());
	}

	private void complexTriggerPaneKeyReleased(java.awt.event.KeyEvent evt) {
		if (evt.getKeyCode() == KeyEvent.VK_SHIFT) {
			this.isShiftKeyPressed = false;
		}
	}

	private javax.swing.JTextPane complexTriggerPane;
	private javax.swing.JScrollPane jScrollPane1;

	/**
	 * if we have to updates Data Overview Text, 
	 * this method is called for updating the Data Overview Text-Panel.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// Only the update property triggers a redraw. Its new value must be a CompleteViewText.
		if (evt.getPropertyName().equals("INFO_PROPERTY_UPDATE")) {
			refreshGuiText((CompleteViewText) evt.getNewValue());
		}
	}

	/**
	 * Method for writing the text into the complex trigger text-panel.  
	 * First, the complex trigger text-panel is cleared.    
	 * Then the elements of the given view text are inserted with their colors
	 * and the syntax error message is fired to the listeners.
	 * @param viewText the complete view text of the complex trigger
	 * 
	 */
	public void refreshGuiText(CompleteViewText viewText) {
		// The document ignores inserts and removes, so refreshViewText clears the pane itself and
		// reinserts the elements from the view text at their own start indices.
		((StyledDocument) complexTriggerPane.getStyledDocument()).refreshViewText(viewText);
		// The old value "null" is a string, not null. The event is still suppressed whenever the
		// new error message equals that string.
		pcs.firePropertyChange(ComplexDataOverviewTextPane.PROPERTY_SYNTAX_ERROR_MESSAGE, "null", viewText.getErrorMessage());
	}

	/**
	 * Document that rejects all typed or pasted text, so the model in complexAction stays the only
	 * source of the displayed text. The pane's content always mirrors the last CompleteViewText
	 * that was rendered.
	 */
	private class StyledDocument extends DefaultStyledDocument {
		public StyledDocument() {
			super();
		}

		// Direct text input and removal are ignored; the text is only written by refreshViewText.
		@Override
		public void insertString(int offset, String text, AttributeSet attributes) {
			return;
		}

		@Override
		public void remove(int offset, int length) {
		}

		public void refreshViewText(CompleteViewText completeViewText) {
			try {
				super.remove(0, getLength());
				// Each element is placed at its own start index. An index beyond the current
				// document length throws BadLocationException, which stops the remaining elements
				// and leaves the text partly drawn.
				for (ElementViewText viewText : completeViewText.getViewText()) {
					SimpleAttributeSet attributeSet = new SimpleAttributeSet();
					StyleConstants.setFontFamily(attributeSet, "SansSerif");
					StyleConstants.setFontSize(attributeSet, 12);
					// An element with a color other than BLACK, RED or BLUE gets no foreground set
					// and is drawn in the pane's default color.
					if (viewText.getColor() == ElementViewText.TextColor.BLACK) {
						StyleConstants.setForeground(attributeSet, Color.BLACK);
					} else if (viewText.getColor() == ElementViewText.TextColor.RED) {
						StyleConstants.setForeground(attributeSet, Color.RED);
					} else if (viewText.getColor() == ElementViewText.TextColor.BLUE) {
						StyleConstants.setForeground(attributeSet, Color.BLUE);
					}
					// Uses super.insertString because the overridden insertString drops every
					// insert. Calling the overridden one here would leave the pane empty.
					super.insertString(viewText.getStartIndexInView(), viewText.getViewText(), attributeSet);
				}
			} catch (BadLocationException ble) {
				LOG.log(Level.INFO, "Could not refresh view text ", ble);
			}
		}
	}

	/**
	 * A value of -1 means no caret change. Otherwise the selection is collapsed by setting the end
	 * to the caret, and the focus is restored before the caret is placed.
	 */
	private void setCursorPosition(int caretPosition) {
		if (caretPosition != -1) {
			this.currentCaretPosition = caretPosition;
			this.currentSelectionEndPosition = currentCaretPosition;
			complexTriggerPane.requestFocusInWindow();
			complexTriggerPane.setCaretPosition(currentCaretPosition);
		}
	}

	/**
	 * Does nothing without a selection, since dot equals mark.
	 */
	private void removeSelectedElements() {
		if (currentSelectionEndPosition != currentCaretPosition) {
			int nextCaretPosition = complexAction.removeSelectedElements(currentCaretPosition, currentSelectionEndPosition);
			if (nextCaretPosition != -1) {
				complexTriggerPane.setCaretPosition(nextCaretPosition);
			}			
		}
	}


	/**
	 * Remove a {@link PropertyChangeListener} from this object
	 *
	 * @param l - the {@link PropertyChangeListener} that gets removed from this
	 *          Control
	 */
	@Override
	public synchronized void removePropertyChangeListener(PropertyChangeListener l) {
		pcs.removePropertyChangeListener(l);
	}

	/**
	 * Add a {@link PropertyChangeListener} to this object
	 *
	 * @param l - the {@link PropertyChangeListener} is added to this Control
	 */
	@Override
	public synchronized void addPropertyChangeListener(PropertyChangeListener l) {
		if (pcs != null) {
			pcs.addPropertyChangeListener(l);
		}
	}

	/**
	 * Writes the given CAN signal at the caret position into the edit text panel of the complex trigger,
	 * replacing the current selection.
	 */
	public void addCANSignalElement(CanDBSignal signal, int channel) {
		Holder<Integer> nextCaretPos = new Holder<Integer>();
		removeSelectedElements();
		CanDBSignalEntry entry = new CanDBSignalEntry(channel, signal);
		complexAction.addCanSignal(entry, nextCaretPos, currentCaretPosition);		
		setCursorPosition(nextCaretPos.value);
	}

	/**
	 * It sets a new action. 
	 * Such an action is the complex trigger.
	 * This pane is registered as listener of the new action and the Guitext gets refreshed.
	 * 
	 * @param action the complex trigger action
	 */
	public void setActionComplex(ActionDataOverviewEntry action) {
		if (complexAction != null) {
			this.complexAction.removePropertyChangeListener(this);
		}
		this.complexAction = action;
		complexAction.addPropertyChangeListener(this);
		refreshGuiText(action.getCompleteViewText());
	}

	/**
	 * Returns the complex trigger action, also called complexAction.
	 */
	public ActionDataOverviewEntry getActionComplex() {
		return complexAction;
	}

	/**
	 * Call this when the pane is discarded so the action keeps no reference to it through its
	 * listener list.
	 */
	public void deregisterAllListeners() {
		if (complexAction != null) {
			complexAction.removePropertyChangeListener(this);
		}
	}
}
