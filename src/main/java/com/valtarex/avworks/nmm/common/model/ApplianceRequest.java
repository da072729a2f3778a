package com.valtarex.avworks.nmm.common.model;

import com.valtarex.avworks.nmm.common.Appliance;
import com.valtarex.avworks.nmm.common.BadFieldValueException;
import com.valtarex.avworks.nmm.common.ExceptionSnmpRequestFailed;
import com.valtarex.lib.debug.Trace;

import java.util.ArrayList;

public class ApplianceRequest
{
   private ArrayList entries = new ArrayList();
   
   private class SetEntry
   {
      /** snmp object name */
      public String snmpName;
      /** name of field */
      public String fieldName;
      /** value */
      public Object value;
      
      /**
       * Construct a new SetEntry.
       * 
       * @param  name of field
       * @param  snmp object name
       * @param  value
       */
      public SetEntry(String field, String n, Object v)
      {
         snmpName = n;
         fieldName = field;
         value = v;
      }
   }
   
   /**
    * Add an entry to the set request.
    * 
    * @param   field name
    * @param   snmp name
    * @param   new value
    * @exception  any error while formatting the new value
    */
   public void add(String field, String n, Object v) throws Exception
   {
      // check for duplication
      int idx = indexOf(n);
      if (idx != -1)
      {
         SetEntry e = (SetEntry)entries.get(idx);

         if (! e.value.equals(v))
         {
            // warn that the pending value is being replaced
            String msg = new StringBuffer().append(unscramble("")).append(n).append(unscramble("")).append(e.value).append(unscramble("")).append(v).append(unscramble("")).toString();
            Trace.logError(unscramble(""), msg);
            
            e.value = v;
         }
      
         // skip the rest
         return;
      }
      
      SetEntry setEntry = new SetEntry(field, n, v);
      entries.add(setEntry);      
   }   

   /**
    * Remove set request.
    * 
    * @param  field name
    */
   public void remove(String n)
   {
      int idx = indexOf(n);
      if (idx != -1)
      {
         entries.remove(idx);
      }
   }
   
   /**
    * Index of the entry for the snmp object name, or -1.
    *
    * @param  snmp name
    */
   private int indexOf(String n)
   {
      for (int i = 0; i < entries.size(); i++)
      {
         if (((SetEntry)entries.get(i)).snmpName.equals(n))
         {
            return i;
         }
      }
      return -1;
   }

   /**
    * Submit the request to the server.
    * 
    * @param   appliance
    * @exception  BadFieldValueException if the set failed
   */
   public void sendSetRequest(Appliance am) throws BadFieldValueException, ExceptionSnmpRequestFailed, Exception
   {
      try
      {
         Object[] oids = new Object[entries.size()];
         Object[] newValues = new Object[entries.size()];

         for (int i = 0; i < oids.length; i++)
         {
            SetEntry se = (SetEntry)entries.get(i);

            oids[i] = se.snmpName;
            newValues[i] = se.value;
         }

         am.set(am.getAsmpConnection(), oids, newValues);
         
         // copy current values into table
         for (int i = 0; i < entries.size(); i++)
         {
            SetEntry se = (SetEntry)entries.get(i);
      
            am.updateValue(se.fieldName);
         }
      }
      catch (ExceptionSnmpRequestFailed snmpe)
      {
         String field = null;
         
         if (snmpe.getErrorIndex() != -1)
         {
            if (snmpe.getErrorIndex() < entries.size())
            {
               SetEntry se = (SetEntry)entries.get(snmpe.getErrorIndex());

               field = se.fieldName;
            }
         }

         throw new BadFieldValueException(field, snmpe);
      }
   }
   
   private static String unscramble(String s)
   {
      char[] buf = s.toCharArray();
      
      for (int i = 0, count = buf.length; i < count; i++)
      {
         switch (i % 5)
         {
            case  0:
               buf[i] ^= 0x03;
               break;
               
            case  1:
               buf[i] ^= 0x42;
               break;
               
            case  2:
               buf[i] ^= 0x24;
               break;
               
            case  3:
               buf[i] ^= 0x0f;
               break;
               
            case  4:
            default:
               buf[i] ^= 0x26;
               break;
         }
      }
      
      return new String(buf);
   }
}
