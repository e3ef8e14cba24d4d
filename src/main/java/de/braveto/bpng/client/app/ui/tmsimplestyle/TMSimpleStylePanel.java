/*
 * A Swing panel draws its own window frame around a content panel: a blue title bar with a yellow
 * strip and a close label, and a corner grip for resizing. It moves, resizes and disposes whatever
 * window is passed to setTopLevelWindow, so until that call, dragging and resizing do nothing and
 * closing only fires the event. A press on the title bar or grip records screen positions in the
 * drag fields, and the matching drag handler reads them to place or size the window. Clicking the
 * close label fires TM_CLOSE_X_PRESSED through propertySupport before disposing the window.
 */
package de.braveto.bpng.client.app.ui.tmsimplestyle;

import de.braveto.bpng.client.app.ui.TMColors;
import de.braveto.bpng.client.images.ImageGetter;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import org.openide.util.NbBundle;

public class TMSimpleStylePanel extends javax.swing.JPanel {
	
	/**
	 * Stays null until the constructor assigns it, which is why addPropertyChangeListener checks
	 * it before use.
	 */
	private final PropertyChangeSupport propertySupport;

	private Window topLevelWindow = null;
	/**
	 * Property name carried by the event fired when the close label is clicked; listeners compare
	 * the event's name against it.
	 */
	public static String TM_CLOSE_X_PRESSED = "tmSimpleStylePanelXPressed";
	/**
	 * Mouse and window screen positions captured on a title bar press and read by
	 * titleBarMouseDragged to compute the offset.
	 */
	private Point startDraggingPoint = null;
	private Point tlwPosStartDragging = null;
	/**
	 * Mouse position and window size captured on a grip press and read by resizeAreaMouseDragged.
	 */
	private Point tlwDragStartPoint = null;
	private Dimension tlwDragStartSize = null;
	
	/**
	 * Chooses which branch resizeAreaMouseDragged takes: height-driven with width scaled, or both
	 * axes free.
	 */
	private boolean fixedRatio = false;
	
	
	public TMSimpleStylePanel() {
		propertySupport = new PropertyChangeSupport(this);
		initComponents();
	}
	
	/**
	 * @see java.beans.PropertyChangeSupport#addPropertyChangeListener(java.beans.PropertyChangeListener)
	 */
	@Override
	public void addPropertyChangeListener(
			PropertyChangeListener listener) {
		// The listener goes on the component and, once it exists, on propertySupport. The close
		// event is fired only through propertySupport, so this override is the only way to receive it.
		super.addPropertyChangeListener(listener);
		if (propertySupport != null) {
			propertySupport.addPropertyChangeListener(listener);
		}
	}

	/**
	 * @see java.beans.PropertyChangeSupport#removePropertyChangeListener(java.beans.PropertyChangeListener)
	 */
	@Override
	public void removePropertyChangeListener(
			PropertyChangeListener listener) {
		super.removePropertyChangeListener(listener);
		propertySupport.removePropertyChangeListener(listener);
	}
	
	public void setFixedRatio(boolean b) {
		fixedRatio = b;
	}
	
	public void setTopLevelWindow(Window tlw) {
		topLevelWindow = tlw;
	}
	
	/**
	 * The panel is added to contentPanel, whose line-axis BoxLayout puts a second call's panel
	 * beside the first. The frame's background takes the panel's colour so the margins around it
	 * match.
	 */
	public void setContentPanel(JPanel panel) {
		contentPanel.add(panel);
		backgroundPanel.setBackground(panel.getBackground());
		doLayout();
	}

	public JLabel getResizeArea() {
		return resizeArea;
	}

	/**
	 * The icon is loaded only when showing the grip; hiding it keeps whatever icon was set.
	 */
	public void displayResizeArea(boolean b) {
		if (b) {
			resizeArea.setIcon(ImageGetter.getIcon("resizeCorner.png"));
		}
		resizeArea.setVisible(b);
	}
	
	private void closeXLabel1MouseClicked(MouseEvent evt) {
		// Fires before dispose so listeners see the event while the window still exists; old false
		// and new true always differ, so every click fires.
		propertySupport.firePropertyChange(TM_CLOSE_X_PRESSED, false, true);
		
		if(topLevelWindow!=null) {
			topLevelWindow.dispose();
		}
	}
	
	private void titleBarMousePressed(MouseEvent evt) {
		if(topLevelWindow!=null) {
			startDraggingPoint = evt.getLocationOnScreen();
			tlwPosStartDragging = topLevelWindow.getLocationOnScreen();
		}
	}

	private void titleBarMouseDragged(MouseEvent evt) {
		if(topLevelWindow!=null) {
			// Deltas are start minus current, so they are subtracted from the start position; e.g.
			// start mouse (100,50), window (300,200), mouse now (130,40) gives deltas -30 and 10
			// and moves the window to (330,190).
			int xdelta = startDraggingPoint.x-evt.getLocationOnScreen().x;
			int ydelta = startDraggingPoint.y-evt.getLocationOnScreen().y;
			topLevelWindow.setLocation(tlwPosStartDragging.x-xdelta, tlwPosStartDragging.y-ydelta);
		}
	}

	private void resizeAreaMouseEntered(MouseEvent evt) {
		resizeArea.setCursor(new Cursor(Cursor.SE_RESIZE_CURSOR));
	}

	private void resizeAreaMouseExited(MouseEvent evt) {
		resizeArea.setCursor(null);
	}

	private void resizeAreaMousePressed(MouseEvent evt) {
		if(topLevelWindow!=null) {
			tlwDragStartPoint = evt.getLocationOnScreen();
			tlwDragStartSize = topLevelWindow.getSize();
		}
	}

	private void resizeAreaMouseDragged(MouseEvent evt) {
		if(topLevelWindow!=null) {
			Point curPos = evt.getLocationOnScreen();
			int newWidth = 0;
			int newHeight = 0;
			if(fixedRatio) {
				// width follows the height, keeping the size ratio from the start of the drag
				newHeight = tlwDragStartSize.height+curPos.y-tlwDragStartPoint.y;
				// Horizontal mouse movement is ignored here; e.g. a 400x300 start size dragged
				// down 30 gives height 330 and width 400*330/300 = 440, with any fraction dropped
				// by the int cast.
				newWidth = (int) ((double) tlwDragStartSize.width * newHeight / tlwDragStartSize.height);
			}
			else {
				// Each axis follows the mouse: a 400x300 start with the mouse moved by (+20,+30)
				// gives 420x330.
				newHeight = tlwDragStartSize.height+curPos.y-tlwDragStartPoint.y;
				newWidth = tlwDragStartSize.width+curPos.x-tlwDragStartPoint.x;
			}
			Dimension newSize = new Dimension(newWidth, newHeight);
			// Each axis is clamped to the window's minimum separately, so in fixed-ratio mode a
			// clamped side can break the ratio.
			if(newSize.height < topLevelWindow.getMinimumSize().height) {
				newSize.height = topLevelWindow.getMinimumSize().height;
			}
			if(newSize.width < topLevelWindow.getMinimumSize().width) {
				newSize.width = topLevelWindow.getMinimumSize().width;
			}
			topLevelWindow.setSize(newSize);
		}
	}

	/**
	 * Builds the layout: backgroundPanel, with a black line border, stacks the title bar, an
	 * 18-pixel gap, contentPanel and the grip at the bottom right, and this panel's GroupLayout
	 * stretches backgroundPanel to fill it.
	 */
	private void initComponents() {
		backgroundPanel = new JPanel();
		titleBar = new JPanel();
		closeXLabel1 = new JLabel();
		yellowBar1 = new JPanel();
		resizeArea = new JLabel();
		contentPanel = new JPanel();

		backgroundPanel.setBorder(BorderFactory.createLineBorder(new Color(0,
				0, 0)));
		backgroundPanel.setPreferredSize(new Dimension(400, 20));

		titleBar.setBackground((TMColors.TM_BLUE_OLD.getColor(true)));
		titleBar.setPreferredSize(new Dimension(400, 18));
		titleBar.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent evt) {
				titleBarMousePressed(evt);
			}
		});
		titleBar.addMouseMotionListener(new MouseMotionAdapter() {
			public void mouseDragged(MouseEvent evt) {
				titleBarMouseDragged(evt);
			}
		});
		titleBar.setLayout(new GridBagLayout());

		closeXLabel1.setBackground(new Color(255, 255, 255));
		closeXLabel1.setFont(new Font("Corbel", 1, 12));
		closeXLabel1.setForeground(new Color(255, 255, 255));
		closeXLabel1.setText(NbBundle.getMessage(
				TMSimpleStylePanel.class, "TMSimpleStylePanel.closeXLabel1.text"));
		closeXLabel1.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				closeXLabel1MouseClicked(evt);
			}
		});
		// The close label sits in column 3 anchored east with weight 0.75, and the yellow strip in
		// column 0 with weight 0.25 and horizontal fill. Extra width is split 3:1 between them,
		// keeping the X at the right edge.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.weightx = 0.75;
		gridBagConstraints.insets = new Insets(2, 0, 0, 4);
		titleBar.add(closeXLabel1, gridBagConstraints);

		yellowBar1.setBackground(TMColors.TM_YELLOW_OLD.getColor(true));
		yellowBar1.setPreferredSize(new Dimension(10, 18));

		GroupLayout yellowBar1Layout = new GroupLayout(yellowBar1);
		yellowBar1.setLayout(yellowBar1Layout);
		// The yellow strip has no children, so these gaps alone set its size: at least 0,
		// preferably 69 wide and 18 high, stretchable without limit.
		yellowBar1Layout.setHorizontalGroup(yellowBar1Layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGap(0, 69, Short.MAX_VALUE));
		yellowBar1Layout.setVerticalGroup(yellowBar1Layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGap(0, 18, Short.MAX_VALUE));

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 0.25;
		titleBar.add(yellowBar1, gridBagConstraints);

		resizeArea.setText(NbBundle.getMessage(
				TMSimpleStylePanel.class, "TMSimpleStylePanel.resizeArea.text"));
		resizeArea.setIconTextGap(0);
		// Minimum, preferred and maximum all 12x12 keep the grip a fixed square whatever the
		// window size.
		resizeArea.setMaximumSize(new Dimension(12, 12));
		resizeArea.setMinimumSize(new Dimension(12, 12));
		resizeArea.setPreferredSize(new Dimension(12, 12));
		resizeArea.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent evt) {
				resizeAreaMouseEntered(evt);
			}
			public void mouseExited(MouseEvent evt) {
				resizeAreaMouseExited(evt);
			}
			public void mousePressed(MouseEvent evt) {
				resizeAreaMousePressed(evt);
			}
		});
		resizeArea.addMouseMotionListener(new MouseMotionAdapter() {
			public void mouseDragged(MouseEvent evt) {
				resizeAreaMouseDragged(evt);
			}
		});

		contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.LINE_AXIS));

		GroupLayout backgroundPanelLayout = new GroupLayout(backgroundPanel);
		backgroundPanel.setLayout(backgroundPanelLayout);
		// Horizontally the title bar spans the full width, while contentPanel and the grip sit
		// inside container gaps, with the grip aligned to the trailing edge.
		backgroundPanelLayout.setHorizontalGroup(backgroundPanelLayout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addComponent(titleBar,
				GroupLayout.DEFAULT_SIZE, 258,
				Short.MAX_VALUE).addGroup(
				backgroundPanelLayout.createSequentialGroup().addContainerGap().addGroup(
				backgroundPanelLayout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addComponent(resizeArea,
				GroupLayout.Alignment.TRAILING,
				GroupLayout.PREFERRED_SIZE,
				GroupLayout.DEFAULT_SIZE,
				GroupLayout.PREFERRED_SIZE).addGroup(
				backgroundPanelLayout.createSequentialGroup().addComponent(contentPanel,
				GroupLayout.DEFAULT_SIZE, 238, Short.MAX_VALUE).addContainerGap()))));
		// Vertically: title bar at preferred height, fixed 18-pixel gap, contentPanel taking the
		// extra height, a related-component gap, then the grip.
		backgroundPanelLayout.setVerticalGroup(backgroundPanelLayout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				backgroundPanelLayout.createSequentialGroup().addComponent(titleBar,
				GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
				GroupLayout.PREFERRED_SIZE).addGap(18, 18, 18).addComponent(contentPanel,
				GroupLayout.DEFAULT_SIZE, 133, Short.MAX_VALUE).addPreferredGap(
				LayoutStyle.ComponentPlacement.RELATED).addComponent(
				resizeArea, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
				GroupLayout.PREFERRED_SIZE)));

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addComponent(backgroundPanel,
				GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE));
		layout.setVerticalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addComponent(backgroundPanel,
				GroupLayout.DEFAULT_SIZE, 189,
				Short.MAX_VALUE));
	}
	
	/**
	 * Components created by initComponents, which the constructor runs before any other method can
	 * touch them.
	 */
	private JPanel backgroundPanel;
	private JLabel closeXLabel1;
	private JPanel contentPanel;
	private JLabel resizeArea;
	private JPanel titleBar;
	private JPanel yellowBar1;
	
}
