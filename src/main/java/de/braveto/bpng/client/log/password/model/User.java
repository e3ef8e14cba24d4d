package de.braveto.bpng.client.log.password.model;

import de.braveto.bpng.client.configmanager.api.interfaces.ActivatableItem;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.observablecollections.ObservableList;

/**
 * A mutable password protection user with an immutable user ID
 */
public class User implements ActivatableItem {

    /**
     * Loads the Bundle resources from this package's path, for example .../password/model/Bundle.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(User.class.getPackage()
            .getName().replace(".", "/").concat("/Bundle"));

    public static final String PROP_INDEX = "index";

    /**
     * New users start active, with an empty name and no privileges.
     */
    private boolean active = true;
    private String name = "";
    private byte[] passwordHash;
    private byte[] passwordSalt;
    private int packageId;
    private ObservableList<UserPrivilege> privileges = ObservableCollections
            .observableList(new ArrayList<UserPrivilege>());

    /**
     * Transient so listeners are not carried along if the object is serialized.
     */
    protected final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.password.model.JiBX_bindingFactory|";

    /**
     * Package-private: users are made through PasswordConfiguration.createUser so that their IDs
     * stay unique.
     */
    User(final int userID) {
        this.userID = userID;
    }

    private int index;

    private final int userID;

    /**
     * @return the user ID
     */
    public int getUserID() {
        return userID;
    }

    /**
     * @return the active
     */
    @Override
    public boolean isActive() {
        return active;
    }

    /**
     * @param active
     *            the active to set
     */
    @Override
    public void setActive(final boolean active) {
        final boolean oldValue = this.active;
        this.active = active;
        pcs.firePropertyChange("active", oldValue, this.active);
    }

    /**
     * @param userName
     *            the name to set
     */
    @Override
    public void setName(final String userName) {
        final String oldName = name;
        name = userName;
        pcs.firePropertyChange("name", oldName, name);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(BUNDLE.getString("User.NodePreText.text"));
        sb.append(" #");
        // Index is zero-based, but the label is one-based: index 0 shows "#1".
        sb.append(getIndex() + 1);
        sb.append(" ");
        sb.append("(");
        sb.append(name);
        sb.append(")");
        return sb.toString();
    }

    /**
     * @return the passwordHash
     */
    public byte[] getPasswordHash() {
        return passwordHash;
    }

    /**
     * @param passwordHash
     *            the passwordHash to set
     */
    public void setPasswordHash(final byte[] passwordHash) {
        this.passwordHash = passwordHash;
    }

    /**
     * @param salt
     *            the passwordSalt to set
     */
    public void setPasswordSalt(final byte[] salt) {
        passwordSalt = salt;

    }

    /**
     * @return the password salt
     */
    byte[] getPasswordSalt() {
        return passwordSalt;
    }

    /**
     * @return the privileges
     */
    public List<UserPrivilege> getPrivileges() {
        return privileges;
    }

    /**
     * @return the privileges
     */
    public ObservableList<UserPrivilege> getOberservablePrivileges() {
        return privileges;
    }

    /**
     * @param privList
     *            the privileges to set
     */
    public void setPrivileges(List<UserPrivilege> privList) {
        // Null, for example when XML has no privileges, becomes an empty list, so privileges is
        // never null.
        if (privList == null) {
            privList = new ArrayList<UserPrivilege>();
        }

        // remove never allowed null elements
        for (final Iterator<UserPrivilege> i = privList.iterator(); i.hasNext();) {
            if (i.next() == null) {
                i.remove();
            }
        }

        // Wraps the given list without copying it, so later changes to privList also show up here.
        privileges = ObservableCollections.observableList(privList);
    }

    /**
     * @param privilegeId
     * @return true if the special user has the given privilege
     */
    public boolean hasPrivilege(final String privilegeId) {
        for (final UserPrivilege privilege : privileges) {
            // Throws if a null privilege has been added through addPrivilege or the observable
            // list.
            if (privilege.getPrivilegeId().equals(privilegeId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * add a privilege to user
     * 
     * @param privilege
     *            the privilege to add
     */
    public void addPrivilege(final UserPrivilege privilege) {

        // check if privilege already exists
        if (privileges.contains(privilege)) {
            return;
        }

        // add privilege to user
        privileges.add(privilege);
        // check if privilege depends on other privileges
        for (final UserPrivilege dependendPrivilege : privilege.getIncludedPrivileges()) {
            addPrivilege(dependendPrivilege);
        }
    }

    /**
     * remove a privilege from user
     * 
     * @param privilege
     *            the privilege for deletion
     */
    public void removePrivilege(final UserPrivilege privilege) {
        privileges.remove(privilege);
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(final int packageId) {
        this.packageId = packageId;
    }

    /**
     * register a property change listener
     * 
     * @param listener
     *            the listener to be registered
     */
    public void addPropertyChangeListener(final PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    /**
     * unregister a property change listener
     * 
     * @param listener
     *            property change listener to be removed
     */
    public void removePropertyChangeListener(final PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    /**
     * @param index
     *            the index to set
     */
    public void setIndex(final int index) {
        final int oldValue = this.index;
        this.index = index;
        pcs.firePropertyChange(PROP_INDEX, oldValue, this.index);
    }

    /**
     * @return the index
     */
    public int getIndex() {
        return index;
    }
}
