/*
 * Converts between PasswordConfiguration object trees and their XML form through static helpers
 * that the JiBX contexts call. Reading starts at unmarshal_1_6, which fills the configuration's
 * own fields. unmarshal_1_5 then reads each user element, unmarshal_1_4 fills one User and
 * unmarshal_1_3 collects that user's privilege elements, while the newinstance methods supply the
 * object or list each step fills. Writing runs the same path downward from marshal_1_9 through
 * marshal_1_8, marshal_1_7 and marshal_1_6, emitting child elements in the order the readers
 * expect. Every step pushes its target onto the context's object stack and pops it before
 * returning, and user creation relies on that stack order.
 */
package de.braveto.bpng.client.log.password.model;

import de.braveto.bpng.client.app.util.HexBinarySerializer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdesktop.observablecollections.ObservableList;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.WhitespaceConversions;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public abstract class JiBX_bindingMungeAdapter {
    /**
     * Turns a privilege into its privilege ID for use as XML text; null gives null.
     */
    public static String _de_braveto_bpng_client_log_password_model_UserPrivilege_jibx_serialize(
            UserPrivilege valueToConvert) {
        if (valueToConvert == null) {
            return null;
        }
        return valueToConvert.getPrivilegeId();
    }
    
    /**
     * Maps text back to the UserPrivilege whose privilege ID equals it, scanning values() from
     * last to first; null text gives null, and text that matches no ID throws JiBXException rather
     * than returning null.
     */
    public static UserPrivilege _de_braveto_bpng_client_log_password_model_UserPrivilege_jibx_deserialize(
            String valueToConvert) throws JiBXException {
        if (valueToConvert == null) {
            return null;
        }
        UserPrivilege[] vals = UserPrivilege.values();
        for (int i = vals.length; --i >= 0;) {
            if (valueToConvert.equals(vals[i].getPrivilegeId())) {
                return vals[i];
            }
        }
        throw new JiBXException("No match found for value '" + valueToConvert +
            "' in enum class de.braveto.bpng.client.log.password.model.UserPrivilege");
    }
    
    /**
     * Supplies the configuration to fill: an instance the caller passes in is kept, otherwise a
     * new one with default fields is built.
     */
    public static PasswordConfiguration JiBX_binding_newinstance_1_0(PasswordConfiguration a_ret,
            UnmarshallingContext ctx) throws JiBXException {
        if (a_ret == null) {
            a_ret = new PasswordConfiguration();
        }
        return a_ret;
    }
    
    public static PasswordConfiguration JiBX_binding_unmarshalAttr_1_0(
            PasswordConfiguration a_pat, UnmarshallingContext ctx) throws JiBXException {
        
        ctx.pushTrackedObject(a_pat);
        // schemaLocation is an optional attribute in the xsi namespace and defaults to null;
        // version on the next line is read with no default.
        a_pat.setSchemaLocation(ctx.attributeText("http://www.w3.org/2001/XMLSchema-instance",
            "schemaLocation", null));
        a_pat.setVersion(ctx.attributeText((String)null, "version"));
        ctx.popObject();
        return a_pat;
    }
    
    /**
     * True when a user element comes next, which decides whether the user list is read at all.
     */
    public static boolean JiBX_binding_test_1_0(UnmarshallingContext ctx) throws JiBXException {
        IUnmarshallingContext ctx2 = (IUnmarshallingContext)ctx;
        return ctx2.isAt(null, "user");
    }
    
    /**
     * Receives the configuration's current user list, so users that are read get appended to it;
     * only a null list is replaced by a fresh observable one.
     */
    public static ObservableList JiBX_binding_newinstance_1_1(ObservableList a_ret,
            UnmarshallingContext ctx) throws JiBXException {
        if (a_ret == null) {
            a_ret = PasswordConfiguration.createNewUserList();
        }
        return a_ret;
    }
    
    public static User JiBX_binding_newinstance_1_2(User a_ret, UnmarshallingContext ctx)
            throws JiBXException {
        if (a_ret == null) {
            // createUser(ctx) treats the object one level below the stack top as the owning
            // PasswordConfiguration. That holds only because unmarshal_1_6 pushed the
            // configuration and unmarshal_1_5 pushed the list above it. Each new User takes that
            // configuration's next sequential ID, so three users read into a fresh configuration
            // get IDs 0, 1 and 2.
            a_ret = PasswordConfiguration.createUser(ctx);
        }
        return a_ret;
    }
    
    public static boolean JiBX_binding_test_1_2(UnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "privilege");
    }
    
    /**
     * Receives the User's existing privilege list, so privileges that are read get appended to it.
     */
    public static List JiBX_binding_newinstance_1_3(List a_ret, UnmarshallingContext ctx)
            throws JiBXException {
        if (a_ret == null) {
            a_ret = new ArrayList();
        }
        return a_ret;
    }
    
    public static List JiBX_binding_unmarshal_1_3(List a_list, UnmarshallingContext ctx)
            throws JiBXException {
        
        String text;
        ctx.pushTrackedObject(a_list);
        // Reads consecutive privilege elements; each trimmed text becomes a UserPrivilege, and a
        // null text adds a null entry, which User.setPrivileges removes once the list is set.
        for (; ctx.isAt(null, "privilege"); a_list.add(text == null ? null :
                UserPrivilege.deserializeUserPrivilege(text))) {
            text = WhitespaceConversions.trim(ctx.parseElementText(null, "privilege"));
        }
        ctx.popObject();
        return a_list;
    }
    
    public static User JiBX_binding_unmarshal_1_4(User a_ret, UnmarshallingContext ctx)
            throws JiBXException {
        
        String text;
        ctx.pushTrackedObject(a_ret);
        // Child elements must appear in this fixed order: active, name, passwordHash,
        // passwordSalt, then optional privileges. marshal_1_7 writes them in the same order, so
        // changing one requires changing the other.
        a_ret.setActive(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null,
            "active"))));
        a_ret.setName(ctx.parseElementText(null, "name"));
        text = WhitespaceConversions.trim(ctx.parseElementText(null, "passwordHash"));
        // Hash and salt are stored as hex text decoded by HexBinarySerializer; null text leaves
        // the field null.
        a_ret.setPasswordHash(text == null ? null : HexBinarySerializer.deserializeHexBinary(text));
        text = WhitespaceConversions.trim(ctx.parseElementText(null, "passwordSalt"));
        a_ret.setPasswordSalt(text == null ? null : HexBinarySerializer.deserializeHexBinary(text));
        // With no privilege element next, the privileges are set to null, which setPrivileges
        // turns into an empty list; an empty list written by marshal_1_6 therefore reads back as
        // empty.
        a_ret.setPrivileges(!JiBX_binding_test_1_2(ctx) ? null : JiBX_binding_unmarshal_1_3(
            JiBX_binding_newinstance_1_3(a_ret.getPrivileges(), ctx), ctx));
        ctx.popObject();
        return a_ret;
    }
    
    public static ObservableList JiBX_binding_unmarshal_1_5(ObservableList a_list,
            UnmarshallingContext ctx) throws JiBXException {
        
        User user;
        ctx.pushTrackedObject(a_list);
        // Each pass consumes one complete user element (start tag, content and end tag) and
        // appends the resulting User; the loop stops at the first sibling that is not a user
        // element.
        for (; ctx.isAt(null, "user"); a_list.add(user)) {
            ctx.parsePastStartTag(null, "user");
            user = JiBX_binding_unmarshal_1_4(JiBX_binding_newinstance_1_2(null, ctx), ctx);
            ctx.parsePastCurrentEndTag(null, "user");
        }
        ctx.popObject();
        return a_list;
    }
    
    public static PasswordConfiguration JiBX_binding_unmarshal_1_6(PasswordConfiguration a_obj,
            UnmarshallingContext ctx) throws JiBXException {
        
        String text;
        ctx.pushObject(a_obj);
        // The order here matches marshal_1_9: active, adminPasswordHash, adminPasswordSalt, then
        // any user elements.
        a_obj.setActive(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null,
            "active"))));
        text = WhitespaceConversions.trim(ctx.parseElementText(null, "adminPasswordHash"));
        a_obj.setAdminPasswordHash(text == null ? null : HexBinarySerializer.deserializeHexBinary(
            text));
        text = WhitespaceConversions.trim(ctx.parseElementText(null, "adminPasswordSalt"));
        a_obj.setAdminPasswordSalt(text == null ? null : HexBinarySerializer.deserializeHexBinary(
            text));
        // If no user element follows, the list is left null; getUserList creates an empty one on
        // its next call.
        a_obj.setUserList(!JiBX_binding_test_1_0(ctx) ? null : JiBX_binding_unmarshal_1_5(
            JiBX_binding_newinstance_1_1(a_obj.getUserList(), ctx), ctx));
        ctx.popObject();
        return a_obj;
    }
    
    public static void JiBX_binding_marshalAttr_1_6(PasswordConfiguration a_obj,
            MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(a_obj);
        MarshallingContext mctx = ctx;
        // schemaLocation is written only when set, under namespace index 2, the xsi entry of the
        // factory's namespace table; version is always written, under index 0, which has no
        // namespace.
        if (a_obj.getSchemaLocation() != null) {
            mctx = mctx.attribute(2, "schemaLocation", a_obj.getSchemaLocation());
        }
        mctx = mctx.attribute(0, "version", a_obj.getVersion());
        ctx.popObject();
    }
    
    /**
     * Writes one privilege element per entry, in list order; every entry must be a UserPrivilege
     * or the cast fails, and an empty list writes nothing.
     */
    public static void JiBX_binding_marshal_1_6(List a_obj, MarshallingContext ctx)
            throws JiBXException {
        ctx.pushObject(a_obj);
        MarshallingContext mctx = ctx;
        Iterator iter = a_obj.iterator();
        while (iter.hasNext()) {
            UserPrivilege privilege = (UserPrivilege)iter.next();
            mctx = mctx.element(0, "privilege", UserPrivilege._jibx_serialize(privilege));
        }
        ctx.popObject();
    }
    
    public static void JiBX_binding_marshal_1_7(User a_obj, MarshallingContext ctx)
            throws JiBXException {
        ctx.pushObject(a_obj);
        ctx.element(0, "active", Utility.serializeBoolean(a_obj.isActive())).element(0, "name",
            a_obj.getName()).element(0, "passwordHash",
            HexBinarySerializer.serializeHexBinary(a_obj.getPasswordHash())).element(0,
            "passwordSalt",
            HexBinarySerializer.serializeHexBinary(a_obj.getPasswordSalt()));
        List privileges = a_obj.getPrivileges();
        if (privileges != null) {
            JiBX_binding_marshal_1_6(privileges, ctx);
        }
        ctx.popObject();
    }
    
    public static void JiBX_binding_marshal_1_8(ObservableList a_obj, MarshallingContext ctx)
            throws JiBXException {
        ctx.pushObject(a_obj);
        Iterator iter = a_obj.iterator();
        while (iter.hasNext()) {
            User user = (User)iter.next();
            // Each user element declares the tmng and xsi prefixes, at namespace indexes 3 and 2,
            // before its content is written.
            ctx.startTagNamespaces(0, "user", new int[] { 3, 2 },
                new String[] { "tmng", "xsi" }).closeStartContent();
            JiBX_binding_marshal_1_7(user, ctx);
            ctx.endTag(0, "user");
        }
        ctx.popObject();
    }
    
    /**
     * Writes the configuration's child elements after marshalAttr_1_6 has written its attributes;
     * a null user list would write no user elements.
     */
    public static void JiBX_binding_marshal_1_9(PasswordConfiguration a_obj, MarshallingContext ctx)
            throws JiBXException {
        ctx.pushObject(a_obj);
        ctx.element(0, "active", Utility.serializeBoolean(a_obj.isActive())).element(0,
            "adminPasswordHash",
            HexBinarySerializer.serializeHexBinary(a_obj.getAdminPasswordHash())).element(0,
            "adminPasswordSalt",
            HexBinarySerializer.serializeHexBinary(a_obj.getAdminPasswordSalt()));
        ObservableList userList = a_obj.getUserList();
        if (userList != null) {
            JiBX_binding_marshal_1_8(userList, ctx);
        }
        ctx.popObject();
    }
    
    /**
     * True if the cursor is at any element a User can hold; the factory's user mapping names this
     * method as its presence test.
     */
    public static boolean JiBX_binding_test_1_9(UnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "active") || ctx.isAt(null, "name") ||
            ctx.isAt(null, "passwordHash") || ctx.isAt(null, "passwordSalt") ||
            JiBX_binding_test_1_2(ctx);
    }
}
