/*
 * Provides the five feature supports an Appliance hands out. Each authentication method is an Auth
 * that maps named fields to scalar objects under its own base OID through DefaultFeatureSupport.
 * An Auth reads its licence object separately after the inherited load and reports enabled from
 * the loaded enabled value. Local, Radius and Ldap differ only in method number and in the option
 * fields they add; the SSH and SNMP supports map nothing.
 */
package example;

import com.valtarex.avworks.nmm.common.Appliance;
import com.valtarex.avworks.nmm.common.model.AuthSupport;
import com.valtarex.avworks.nmm.common.model.BooleanToYesNo;
import com.valtarex.avworks.nmm.common.model.DefaultFeatureSupport;
import com.valtarex.avworks.nmm.common.model.LdapSupport;
import com.valtarex.avworks.nmm.common.model.LocalAuthSupport;
import com.valtarex.avworks.nmm.common.model.RadiusSupport;
import com.valtarex.avworks.nmm.common.model.SSHSupport;
import com.valtarex.avworks.nmm.common.model.SnmpSupport;
import com.valtarex.avworks.nmm.common.model.ValueConverter;

/**
 * The example appliance's supports. The authentication methods keep their
 * values in the appliance's objects 1.3.6.1.4.1.99998.1.&lt;method&gt;.&lt;n&gt;.0
 * (method 1 local, 2 RADIUS, 3 LDAP; rows of example/device.properties):
 * n 1 licensed, 2 enabled (1 yes, 2 no), 3 priority, then the options.
 * The SSH and SNMP supports hold no values.
 */
public class ExampleAuthSupports
{
    protected Auth local;
    protected Radius radius;
    protected Ldap ldap;
    protected Ssh ssh;
    protected Snmp snmp;

    /**
     * All supports are created once here, and the getters below return these same instances.
     */
    public ExampleAuthSupports(Appliance appliance)
    {
        local = new Local(appliance);
        radius = new Radius(appliance);
        ldap = new Ldap(appliance);
        ssh = new Ssh(appliance);
        snmp = new Snmp(appliance);
    }

    public LdapSupport getLdapSupport() { return ldap; }
    public AuthSupport getLocalAuthSupport() { return local; }
    public RadiusSupport getRadiusSupport() { return radius; }
    public SSHSupport getSSHSupport() { return ssh; }
    public SnmpSupport getSnmpSupport() { return snmp; }

    /** An authentication method; the licence is read with the values and never written. */
    static class Auth extends DefaultFeatureSupport implements AuthSupport
    {
        /**
         * OID prefix of the method, e.g. "1.3.6.1.4.1.99998.1.2." for RADIUS. It must be set
         * before the first add, which appends to it.
         */
        protected String base;
        protected String enabledField;
        /**
         * False until loadValues has read the licence object.
         */
        protected boolean licensed;

        Auth(Appliance appliance, int method, String enabledField, String priorityField)
        {
            super(appliance);
            base = "1.3.6.1.4.1.99998.1." + method + ".";
            this.enabledField = enabledField;
            // Object 2 goes through BooleanToYesNo(1, 2); object 3, the priority, is kept
            // unconverted.
            add(2, enabledField, new BooleanToYesNo(1, 2));
            add(3, priorityField, null);
        }

        /** Maps the field to object n of the method; the field name is the resource key of its label. */
        protected void add(int n, String field, ValueConverter converter)
        {
            // Example: in method 2, n 4 gives "1.3.6.1.4.1.99998.1.2.4.0". The field is passed
            // twice, once as the value key and once as the label key.
            add(base + n + ".0", field, field, converter);
        }

        public void loadValues() throws Exception
        {
            super.loadValues();
            // Object 1 is read on its own after the mapped values, and only a value of exactly 1
            // counts as licensed.
            licensed = appliance.getSnmpValues(new Object[] { base + "1.0" })[0].getInteger() == 1;
        }

        public boolean getIsEnabled()
        {
            // Anything other than Boolean.TRUE, including a value not loaded yet, counts as
            // disabled.
            return Boolean.TRUE.equals(appliance.getValue(enabledField));
        }

        public boolean getIsLicensed()
        {
            return licensed;
        }
    }

    static class Local extends Auth implements LocalAuthSupport
    {
        Local(Appliance appliance)
        {
            super(appliance, 1, ENABLED, PRIORITY);
        }
    }

    static class Radius extends Auth implements RadiusSupport
    {
        Radius(Appliance appliance)
        {
            super(appliance, 2, ENABLED, PRIORITY);
            String[] fields = { PRIMARY_SERVER, SECONDARY_SERVER, PRIMARY_SECRET, SECONDARY_SECRET, PRIMARY_ACCESS_RIGHTS,
                    SECONDARY_ACCESS_RIGHTS, PRIMARY_PORT, SECONDARY_PORT, PRIMARY_TIMEOUT, SECONDARY_TIMEOUT,
                    PRIMARY_RETRIES, SECONDARY_RETRIES };
            // Options follow the priority: the twelve fields take objects 4 to 15 in array order.
            // Reordering the array moves fields onto other objects.
            for (int i = 0; i < fields.length; i++)
                add(4 + i, fields[i], null);
        }
    }

    static class Ldap extends Auth implements LdapSupport
    {
        Ldap(Appliance appliance)
        {
            super(appliance, 3, ENABLED, PRIORITY);
            String[] fields = { PRIMARY_SERVER, SECONDARY_SERVER, PRIMARY_PORT, SECONDARY_PORT, PRIMARY_TYPE, SECONDARY_TYPE,
                    SEARCH_DN, SEARCH_PASSWORD, SEARCH_BASE, UID_MASK, SWITCH_MODE, SERVER_MODE, GROUP_CONTAINER,
                    GROUP_MASK, TARGET_MASK, ACCESS_CONTROL };
            // The sixteen fields take objects 4 to 19. The two yes/no options after them are
            // placed explicitly at 20 and 21.
            for (int i = 0; i < fields.length; i++)
                add(4 + i, fields[i], null);
            add(20, AUTH_ONLY, new BooleanToYesNo(1, 2));
            add(21, SCHEMA_EXTENSION, new BooleanToYesNo(1, 2));
        }

        public boolean isLdapForAuthOnly(boolean refresh) throws Exception
        {
            // With refresh, only this one value is reloaded from the appliance; otherwise the last
            // loaded value is used.
            if (refresh)
                loadValue(AUTH_ONLY);
            return Boolean.TRUE.equals(appliance.getValue(AUTH_ONLY));
        }

        /**
         * The standard LDAP and LDAPS ports.
         */
        public int getDefaultLdapPort() { return 389; }
        public int getDefaultLdapsPort() { return 636; }
        public int getMaxFieldLength() { return 255; }
        public boolean isLdapForAuthOnlyBrandingEnabled() { return false; }
        public boolean isSchemaExtensionBrandingEnabled() { return false; }
    }

    static class Ssh extends DefaultFeatureSupport implements SSHSupport
    {
        Ssh(Appliance appliance)
        {
            super(appliance);
        }
    }

    static class Snmp extends DefaultFeatureSupport implements SnmpSupport
    {
        Snmp(Appliance appliance)
        {
            super(appliance);
        }
    }
}
