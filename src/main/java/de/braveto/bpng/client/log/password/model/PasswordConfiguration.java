package de.braveto.bpng.client.log.password.model;

import de.braveto.bpng.client.configmanager.api.interfaces.ConfigItem;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.observablecollections.ObservableList;
import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;

/**
 * model of the password protection configuration
 * 
 */
public class PasswordConfiguration implements ConfigItem, IUnmarshallable, IMarshallable {

    /**
     * Fixed name reported for the administrator entry.
     */
    private final String ADMIN_NAME = "admin";; // admin config item
    /** name of active property */
    public static final String PROP_ACTIVE = "active";
    /**
     * Upper bound on users that getMaxUser reports; addUser does not enforce it.
     */
    private final int maxUser = 20;

    private boolean protectionActive = false;
    private byte[] adminPasswordHash;
    private byte[] adminPasswordSalt;

    private ObservableList<User> userList;

    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    /**
     * Grows by one for each created user and is never reset, so IDs stay unique within one
     * configuration (0, 1, 2, ...).
     */
    private int nextUserID = 0;

    private String version = "1.0";
    private String schemaLocation;

    private final Set<UserPrivilegeCategory> privilegeCategories = new TreeSet<UserPrivilegeCategory>();
    private final List<UserPrivilege> userPrivilegeList = new ArrayList<UserPrivilege>();

    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.password.model.JiBX_bindingFactory|";

    /**
     * construct an new password configuration item
     */
    public PasswordConfiguration() {
        // Every configuration starts with all privilege categories in enum natural order and all
        // privileges in declaration order.
        privilegeCategories.addAll(Arrays.asList(UserPrivilegeCategory.values()));
        userPrivilegeList.addAll(Arrays.asList(UserPrivilege.values()));
    }

    /**
     * create a new user list used for unmarshalling
     * 
     * @return the new user list
     */
    public static ObservableList<User> createNewUserList() {
        return ObservableCollections.observableList(new ArrayList<User>());
    }

    /**
     * create a new default user used for unmarshalling
     * 
     * @param ctx
     *            password configuration object on the current stack used
     *            internally
     * @return the new default user
     */
    static User createUser(IUnmarshallingContext ctx) {
        // Index 1 must be this configuration: the user list sits at index 0 while users are
        // unmarshalled.
        final PasswordConfiguration passwordConfiguration = (PasswordConfiguration) ctx
                .getStackObject(1);
        return passwordConfiguration.createUser();
    }

    /**
     * @return the adminName
     */
    public String getAdminName() {
        return ADMIN_NAME;
    }

    /**
     * @return true if the protection is active
     */
    public boolean isActive() {
        return protectionActive;
    }

    /**
     * @param active
     *            true to activated the protection
     */
    public void setActive(final boolean active) {
        final boolean oldValue = protectionActive;
        protectionActive = active;
        // Fires only when the value really changes, because PropertyChangeSupport ignores equal
        // old and new values.
        pcs.firePropertyChange(PROP_ACTIVE, oldValue, protectionActive);
    }

    /**
     * @return the adminPasswortHash
     */
    public byte[] getAdminPasswordHash() {
        return adminPasswordHash;
    }

    private int packageId;

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(final int packageId) {
        this.packageId = packageId;
    }

    /**
     * @param adminPasswortHash
     *            the adminPasswortHash to set
     */
    public void setAdminPasswordHash(final byte[] adminPasswortHash) {
        adminPasswordHash = adminPasswortHash;
    }

    /**
     * @return the adminPasswordSalt
     */
    byte[] getAdminPasswordSalt() {
        return adminPasswordSalt;
    }

    /**
     * @param adminPasswortSalt
     *            the adminPasswortSalt to set
     */
    public void setAdminPasswordSalt(final byte[] adminPasswortSalt) {
        adminPasswordSalt = adminPasswortSalt;
    }

    /**
     * @return the user list
     */
    public ObservableList<User> getUserList() {
        // Created lazily, so this never returns null even after setUserList(null).
        if (userList == null) {
            userList = createNewUserList();
        }
        return userList;
    }

    /**
     * set the user list, used for unmarshalling
     * 
     * @param userList
     */
    public void setUserList(final ObservableList<User> userList) {
        this.userList = userList;
    }

    /**
     * @return a list of all available privileges
     */
    public List<UserPrivilege> getAllPrivileges() {
        return userPrivilegeList;
    }

    /**
     * @return a list of all user privileges in a category
     * 
     * @param category
     *            user privilege category of interest
     * @return a list of all available privileges
     */
    public List<UserPrivilege> getAllPrivilegesForCategory(final UserPrivilegeCategory category) {
        // Returns a new list each call; changing it does not affect the stored privileges.
        final List<UserPrivilege> allCategoryPrivilegeList = new ArrayList<UserPrivilege>();
        for (final UserPrivilege p : userPrivilegeList) {
            if (p.getCategory().equals(category)) {
                allCategoryPrivilegeList.add(p);
            }
        }
        return allCategoryPrivilegeList;
    }

    /**
     * @return the categories all privileges are assigned to
     */
    public Set<UserPrivilegeCategory> getPrivilegeCategories() {
        return privilegeCategories;
    }

    /**
     * store a already existing user to user list
     * 
     * @param newUser
     *            the existing user you want to store
     */
    public void addUser(final User newUser) {
        getUserList().add(newUser);
    }

    /**
     * remove a user from user list
     * 
     * @param removeUser
     *            the user you want to remove
     */
    public void removeUser(final User removeUser) {
        getUserList().remove(removeUser);
    }

    /**
     * @return max user
     */
    public int getMaxUser() {
        return maxUser;
    }

    /**
     * @return a new User, to be added to the user list
     */
    public User createUser() {
        // Does not add the user to the list; call addUser to store it.
        return new User(nextUserID());
    }

    /**
     * find the user associated with userID
     * 
     * @param userID
     * @return the associated user or NULL
     */
    public User findUserByID(final Integer userID) {
        for (final User user : getUserList()) {
            // The Integer argument is unboxed here, so a null ID throws NullPointerException.
            if (user.getUserID() == userID) {
                return user;
            }
        }
        return null;
    }

    private int nextUserID() {
        final int result = nextUserID;
        nextUserID++;
        return result;
    }

    /**
     * @return the version
     */
    public String getVersion() {
        return version;
    }

    /**
     * @param version
     *            the version to set
     */
    public void setVersion(final String version) {
        this.version = version;
    }

    /**
     * @return the schemaLocation
     */
    public String getSchemaLocation() {
        return schemaLocation;
    }

    /**
     * @param schemaLocation
     *            the schemaLocation to set
     */
    public void setSchemaLocation(final String schemaLocation) {
        this.schemaLocation = schemaLocation;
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
     * Goes through the registered unmarshaller, which fills this instance rather than making a new
     * one.
     */
    public void unmarshal(final IUnmarshallingContext ctx) throws JiBXException {
        ctx.getUnmarshaller("de.braveto.bpng.client.log.password.model.PasswordConfiguration").unmarshal(this, ctx);
    }

    public String JiBX_getName() {
        return "de.braveto.bpng.client.log.password.model.PasswordConfiguration";
    }

    public String JiBX_className() {
        return "de.braveto.bpng.client.log.password.model.PasswordConfiguration";
    }

    public void marshal(final IMarshallingContext ctx) throws JiBXException {
        ctx.getMarshaller("de.braveto.bpng.client.log.password.model.PasswordConfiguration").marshal(this, ctx);
    }
}
