package de.braveto.bpng.client.log.password.ui;

import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.log.password.model.PasswordConfiguration;

import java.awt.EventQueue;
import java.awt.Image;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.Action;

import org.jdesktop.observablecollections.ObservableList;
import org.jdesktop.observablecollections.ObservableListListener;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.openide.util.actions.SystemAction;

/**
 * we are using this temporary node for the given "add row" interface inside
 * the table - of course we can only simulate an addRow button with this node
 * and a given action
 * 
 * this node ask the PasswordConfiguration if the configured list of users is changed
 * and depending on this information the node updates its display-nam
 * 
 * if the number of users inside the config reaches the MaxUsers
 * there is no chance to add an user (the AddUserAction is disabled)
 * 
 * this node also updates its html code so that in case of "no new users allowed" the whole
 * node is grey colored 
 * 
 */
public class AddNewUserNode extends AbstractNode {

    /**
     * Built from the package path, for example ".../password/ui/Bundle", so the bundle must sit in
     * this class's package.
     */
    private final static ResourceBundle BUNDLE = ResourceBundle.getBundle(AddNewUserNode.class.getPackage().getName().replace(".", "/").concat("/Bundle"));
   
	// stored PasswordConfig
	private final PasswordConfiguration pwConfig;
	
	/**
	 * public constructor
	 */
	public AddNewUserNode(final PasswordConfiguration passwordConfig)
	{
	    // as this is a simple "Button" for adding Users, this node is a LEAF node without any children
	    super(Children.LEAF);
	
	    // store the config
		this.pwConfig = passwordConfig;
		
		// init the name
		updateName();
		
		// Adding or removing users refreshes the counter text; replacements and property changes
		// keep the count the same and are ignored.
		this.pwConfig.getUserList().addObservableListListener(new ObservableListListener() {
            
            @Override
            public void listElementsRemoved(ObservableList ol, int i, List list) {
                updateName();
            }
            
            @Override
            public void listElementsAdded(ObservableList ol, int i, int i1) {
                updateName();
            }
            
            @Override
            public void listElementReplaced(ObservableList ol, int i, Object o) {
            }
            
            @Override
            public void listElementPropertyChanged(ObservableList ol, int i) {
            }
        });
	}
	
	final public void updateName()
	{
	    // Deferred to the event dispatch thread because list events may come from another thread;
	    // the size is read when the task runs, not when the event fired.
	    EventQueue.invokeLater(new Runnable() {
            @Override
            public void run()
            {
                // The limit text is chosen once the count reaches the maximum, for example 5 of
                // maxUser 5; it matches the check in AddUserAction.enable.
                if(pwConfig.getUserList().size() >= pwConfig.getMaxUser())
                {
                    // if there are no more users allowed - show an apropriate message
                    setDisplayName(NbBundle.getMessage(AddNewUserNode.class, "AddNewUserNode.name.limitReached", pwConfig.getUserList().size()));
                } else {
                    // normally we show the simple message that the user has to select an action 
                    setDisplayName(NbBundle.getMessage(AddNewUserNode.class, "AddNewUserNode.Node.text", pwConfig.getUserList().size(), pwConfig.getMaxUser()));
                }
            }
        });
	}
	
	@Override
	public Action getPreferredAction()
	{
	    // access the "global" instance of AddUserAction and store the pwConfig inside the action for the use
	    // within performAction()
        AddUserAction action = (SystemAction.get(AddUserAction.class));
        // The action is a shared singleton, so the config is set again each time, and the last
        // node asking for the action decides which config gets the new user.
        action.setConfigFile(pwConfig);
        // return this action
        return action;
	}
	
    @Override
    public String getHtmlDisplayName()
    {
        // Rechecked on every repaint rather than cached, so the grey state follows the current
        // list size.
        if(pwConfig.getUserList().size() >= pwConfig.getMaxUser())
        {
            // if we reached the user limt we show this node greyed out
            return String.format("<html><font color='!inactiveCaptionText'>%s</font></html>", getDisplayName());
        }
        return super.getHtmlDisplayName();
    }

	@Override
	public Image getIcon(int type)
	{
        // we return just a getScaledImage
	    return ImageGetter.getScaledImage("add.png", 16, 16);
	}
}
