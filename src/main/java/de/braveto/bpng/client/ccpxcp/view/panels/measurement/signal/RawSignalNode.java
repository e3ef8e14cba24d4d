/*
 * Leaf node for one raw signal that carries the signal in its lookup, so selection listeners can
 * retrieve it. Validity comes from the given validator. revalidate caches it in a flag that
 * chooses between the normal and greyed icon and between the plain and italic grey HTML name. The
 * tooltip asks the validator afresh on every call.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.measurement.signal;

import de.braveto.bpng.client.ccpxcp.model.RawSignal;
import de.braveto.bpng.client.ccpxcp.model.measurement.RawSignalValidator;
import de.braveto.bpng.client.images.ImageGetter;

import java.awt.Image;
import java.beans.IntrospectionException;

import javax.swing.Action;

import org.netbeans.validation.api.Problem;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.lookup.Lookups;

/**
 * A {@link org.openide.nodes.Node} that represents a {@code RawSignal} in an
 * explorer view.
 *
 */
public class RawSignalNode extends AbstractNode {

	private final RawSignal rawSignal;
	private final Action preferedAction;
	private static final Image ICON = ImageGetter.getImage("signal.png");
	private static final Image ICON_INVALID = ImageGetter.getImage("signal_inactive.png");
	private final RawSignalValidator rawSignalValidator;
	/**
	 * Starts true but is overwritten by the revalidate call in the constructor.
	 */
	private boolean valid = true;

	public RawSignalNode(RawSignal rawSignal, RawSignalValidator validator, Action preferedAction) throws IntrospectionException {
		super(Children.LEAF, Lookups.singleton(rawSignal));
		this.rawSignal = rawSignal;
		this.rawSignalValidator = validator;
		this.preferedAction = preferedAction;
		// Run in the constructor so icon and name match the validator before the node is first
		// shown.
		revalidate();
	}

	public final void revalidate() {
		Problem problem = rawSignalValidator.validateRawSignal(rawSignal);
		if (problem == null) {
			valid = true;
			setShortDescription("");
		} else {
			valid = false;
			setShortDescription(problem.getMessage());
		}
		// This is a trick to update visibility in the ui:
		setDisplayName("");
		setDisplayName(rawSignal.getName());
		fireIconChange();
	}

	public RawSignal getRawSignal() {
		return rawSignal;
	}

	@Override
	public Image getIcon(int type) {
		if (valid) {
			return ICON;
		} else {
			return ICON_INVALID;
		}
	}

	@Override
	public Action getPreferredAction() {
		return preferedAction;
	}

	@Override
	public String getShortDescription() {
		// Asks the validator on every call instead of using the value set in revalidate, so the
		// tooltip reflects the current state even if revalidate has not run.
		Problem problem = rawSignalValidator.validateRawSignal(rawSignal);
		if (problem != null) {
			return problem.getMessage();
		} else {
			return "";
		}
	}

	@Override
	public String getHtmlDisplayName() {
		if (valid) {
			return super.getHtmlDisplayName();
		} else {
			// The bang-prefixed colour is a UIManager key understood by the NetBeans HTML
			// renderer.
			return String.format("<i><font color='!inactiveCaptionText'>%s</font></i>", getDisplayName());
		}
	}
}
