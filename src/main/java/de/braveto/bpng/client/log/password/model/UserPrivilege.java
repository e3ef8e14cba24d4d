/*
 * Defines the fixed set of user privileges. Each one carries a wire id, a category, a localized
 * display name and description, and the set of privileges it directly includes.
 * deserializeUserPrivilege maps an id back to its constant and returns null for unknown ids, so
 * callers can skip them. getSuperPrivileges inverts the inclusion sets but looks only one level
 * deep. The JiBX serialize hooks pass the conversion on to the binding adapter.
 */
package de.braveto.bpng.client.log.password.model;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jibx.runtime.JiBXException;
import org.openide.util.NbBundle;

/**
 * describes all the actions that a user can perform
 */
public enum UserPrivilege {

    RM_DATA("rm_data", UserPrivilegeCategory.TRACE_DATA,
            "UserPrivilege.enum.rmData.displayName.text",
            "UserPrivilege.enum.rmData.shortDescription.text"),

    SET_TIME("set_time", UserPrivilegeCategory.TRACE_DATA,
            "UserPrivilege.enum.setTime.displayName.text",
            "UserPrivilege.enum.setTime.shortDescription.text"),

    SET_EVENT("set_event", UserPrivilegeCategory.TRACE_DATA,
            "UserPrivilege.enum.setEvent.displayName.text",
            "UserPrivilege.enum.setEvent.shortDescription.text"),
    
    RECONFIG_COMPLEX_FILTER("reconfig_complex_filter", UserPrivilegeCategory.CONFIG,
            "UserPrivilege.enum.reconfigComplexFilter.displayName.text",
            "UserPrivilege.enum.reconfigComplexFilter.shortDescription.text"),

    /**
     * RECONFIG directly includes RECONFIG_COMPLEX_FILTER. An included constant must be declared
     * above the constant that includes it, because naming a later constant here is an illegal
     * forward reference.
     */
    RECONFIG("reconfig", UserPrivilegeCategory.CONFIG,
            "UserPrivilege.enum.reconfig.displayName.text",
            "UserPrivilege.enum.reconfig.shortDescription.text",
            Collections.singleton(RECONFIG_COMPLEX_FILTER)),

    /**
     * Inclusion is not expanded: RECONFIG_PW lists only RECONFIG and does not list
     * RECONFIG_COMPLEX_FILTER.
     */
    RECONFIG_PW("reconfig_pw", UserPrivilegeCategory.CONFIG,
            "UserPrivilege.enum.reconfigPW.displayName.text",
            "UserPrivilege.enum.reconfigPW.shortDescription.text",
            Collections.singleton(RECONFIG)),

    UPLOAD_WINE_DLLS("upload_wine_dlls", UserPrivilegeCategory.CONFIG,
            "UserPrivilege.enum.uploadSeedKeyDlls.displayName.text",
            "UserPrivilege.enum.uploadSeedKeyDlls.shortDescription.text"),

    UPDATE_FW("update_fw", UserPrivilegeCategory.FWUPDATE,
            "UserPrivilege.enum.updateFW.displayName.text",
            "UserPrivilege.enum.updateFW.shortDescription.text"),

    CHANGE_LICENSES("change_licenses", UserPrivilegeCategory.FWUPDATE,
            "UserPrivilege.enum.changeLicenses.dispplayName.text",
            "UserPrivilege.enum.changeLicenses.shortDescription.text");

    private static final Logger LOG = Logger.getLogger(UserPrivilege.class.getName());

    private final String privilegeId;
    private final UserPrivilegeCategory category;
    private final String displayName;
    private final String shortDesc;
    /**
     * Holds only the direct sub privileges. The constants pass an immutable singleton or empty
     * set, and getIncludedPrivileges hands that set out as is.
     */
    private final Set<UserPrivilege> includedPrivileges;

    /**
     * Searches all constants in order and compares ids exactly, so case matters. An unknown id is
     * logged at INFO and yields null, while a null id throws IllegalArgumentException.
     */
    public static UserPrivilege deserializeUserPrivilege(String privilegeId) {
        if (privilegeId == null) {
            throw new IllegalArgumentException("Null value not allowed for privilegeId");
        }
        for (UserPrivilege privilege : UserPrivilege.values()) {
            if (privilegeId.equals(privilege.getPrivilegeId())) {
                return privilege;
            }
        }
        LOG.log(Level.INFO, "Ignoring unsupported privilegeID \"{0}\"", privilegeId);
        return null;
    }

    /**
     * get privileges that include the given privilege as sub privilege
     */
    public static Set<UserPrivilege> getSuperPrivileges(UserPrivilege privilege) {
        // Scans each constant's direct inclusion set, so the result reaches only one level up. For
        // RECONFIG_COMPLEX_FILTER the result is {RECONFIG}, without RECONFIG_PW. A privilege that
        // no constant includes gives an empty, mutable set.
        Set<UserPrivilege> result = new HashSet<UserPrivilege>();
        for (UserPrivilege currentPrivilege : UserPrivilege.values()) {
            if (currentPrivilege.getIncludedPrivileges().contains(privilege)) {
                result.add(currentPrivilege);
            }
        }
        return result;
    }

    /**
     * Constants without sub privileges all share the immutable empty set.
     */
    UserPrivilege(final String privilegeId, final UserPrivilegeCategory category, final String displayNameKey, final String shortDescKey) {
        this(privilegeId, category,  displayNameKey, shortDescKey, Collections.<UserPrivilege>emptySet());
    }
    
    UserPrivilege(final String privilegeId, final UserPrivilegeCategory category, final String displayNameKey, final String shortDescKey, final Set<UserPrivilege> includedPrivileges)
    {
        this.privilegeId = privilegeId;
        this.category = category;
        // Both texts are resolved from the package bundle once, when the enum class is
        // initialized, so they keep the locale that was active at that time.
        this.displayName = NbBundle.getMessage(UserPrivilege.class, displayNameKey);
        this.shortDesc = NbBundle.getMessage(UserPrivilege.class, shortDescKey);
        this.includedPrivileges = includedPrivileges;
    }

    public String getPrivilegeId() {
        return privilegeId;
    }

    public UserPrivilegeCategory getCategory() {
        return category;
    }

    public Set<UserPrivilege> getIncludedPrivileges() {
        return includedPrivileges;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    /**
     * Hook used by the JiBX binding when writing; the binding adapter class does the conversion.
     */
    public static String _jibx_serialize(UserPrivilege privilege) {
        return JiBX_bindingMungeAdapter._de_braveto_bpng_client_log_password_model_UserPrivilege_jibx_serialize(privilege);
    }

    /**
     * Counterpart hook used when reading; the adapter may throw JiBXException.
     */
    public static UserPrivilege _jibx_deserialize(String value) throws JiBXException {
        return JiBX_bindingMungeAdapter._de_braveto_bpng_client_log_password_model_UserPrivilege_jibx_deserialize(value);
    }
}
