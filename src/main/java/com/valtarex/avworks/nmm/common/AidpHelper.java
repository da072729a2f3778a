package com.valtarex.avworks.nmm.common;

import com.valtarex.avworks.services.AVWorksBranding;
import com.valtarex.lib.debug.Trace;
import com.valtarex.protocols.aidp.AidpSession;
import com.valtarex.protocols.snmp.SnmpRequest;
import com.valtarex.protocols.snmp.VarBind;
import com.valtarex.protocols.snmp.VarBindList;

import java.net.InetAddress;

/**
 * utility routines for using AIDP SNMP
 */
public class AidpHelper implements InterfaceSnmpConstants {
    
    /**
     * private
     */
    private AidpHelper() {
    }
    
    /**
     * get a string snmp attribute.
     * @param target name or IP address of target
     * @param attr name of attribute
     * @param defValue default value
     * @return attribute value or defValue if it can't be obtained
     */
    public static String getStringSnmpAttribute(String target, String attr, String defValue) {
        String value = defValue;
        try {
            InetAddress targ = InetAddress.getByName(target);
            AidpSession ses = new AidpSession(targ);
            VarBindList vb = new VarBindList();
            vb.addVarBind(new VarBind(attr));
            SnmpRequest req = new SnmpRequest(vb,
                null,
                "",
                160,
                0,0);
            int connStatus = ses.snmpRequest(req);
            if (connStatus == 0 && req.getErrorStatus() == 0) {
                VarBindList responses = req.getVarBindList();
                if (responses.size() == 1) {
                    value = responses.varbindAt(0).getStringValue();
                    Trace.logInfo(decodeString(""), decodeString("") + attr + decodeString("") + value);
                }
                else {
                    Trace.logInfo(decodeString(""), decodeString("") + responses.size());
                }
            }
            else {
                Trace.logInfo(decodeString(""), decodeString("") + connStatus + decodeString("") + req.getErrorStatusMessage());
            }
        }
        catch (Exception e) {
            Trace.logError(decodeString(""), decodeString("") + attr, e);
        }
        return value;
    }

    // XOR-decodes an obfuscated string literal with a repeating five-value key
    private static String decodeString(String encoded) {
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 34;
                    break;
                case 1:
                    key = 10;
                    break;
                case 2:
                    key = 59;
                    break;
                case 3:
                    key = 6;
                    break;
                default:
                    key = 28;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
    
    protected static Object[] brandingArgs = { AVWorksBranding.getApplianceName(true) };
    
    protected static String community = decodeString("");
}
