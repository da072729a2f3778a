package com.valtarex.avworks.nmm.common.model;

import com.valtarex.avworks.nmm.common.Appliance;
import com.valtarex.avworks.nmm.common.BadFieldValueException;
import com.valtarex.avworks.nmm.common.ExceptionAsmpRequestFailed;
import com.valtarex.avworks.nmm.common.InterfaceValueObject;
import com.valtarex.lib.debug.Trace;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Default manager feature support.
 * 
*/
public class DefaultFeatureSupport implements FeatureSupport
{
   protected HashMap constants = new HashMap();

   /** reference to appliance */
   protected Appliance appliance;
   
   /** have values been initialized */
   protected boolean initialized = false;

   /* contains [0] = snmp name [1] = field id [2] = resourceName for label [3] = value converter */
   protected HashMap fieldsByName = new HashMap();

   /* field/oid list */
   protected ArrayList fieldList = new ArrayList();

   public DefaultFeatureSupport(Appliance am)
   {
      appliance = am;
   }

   protected void add(String snmpName, String fieldName, String resourceName, ValueConverter converter)
   {
      Object[] members = {snmpName, fieldName, resourceName, converter};
      fieldList.add(members);
      fieldsByName.put(fieldName, members);
   }

   public void loadValues() throws ExceptionAsmpRequestFailed, Exception
   {
      initialized = false;
      ArrayList snmpName_ArrayList = new ArrayList();
      ArrayList oid_ArrayList = new ArrayList();

      for (int i = 0; (i < fieldList.size()); i++)
      {
         Object[] oa = (Object[])fieldList.get(i);
         if (oa != null)
         {
            if (oa[0] != null)
            {
               snmpName_ArrayList.add(oa[0]);
               oid_ArrayList.add(new Integer(i));
            }
         }
      }

      Object[] snmpName_array = snmpName_ArrayList.toArray(new Object[snmpName_ArrayList.size()]);
      Integer[] oid_array = (Integer[]) oid_ArrayList.toArray(new Integer[oid_ArrayList.size()]);

      InterfaceValueObject[] ivoa = appliance.getSnmpValues(snmpName_array);

      for (int j = 0; j < ivoa.length; j++)
      {
         Object v = ivoa[j].getValue();

         Object[] oa1 = (Object[])fieldList.get(oid_array[j].intValue());

         // run converter
         if (oa1[3] != null)
         {
            v = ((ValueConverter)oa1[3]).convertForReceive(oa1[1].toString(), v);
         }

         appliance.setValue(oa1[1], v);
      }

      initialized = true;
   }
   
   /**
    * Loads table-formatted set of values.
    * 
    * @param    tableOidNames OIDs list for the table (columns)
    * @param    tableOidFields field names for the table (columns)
    * @return   Number of rows in table loaded
    */
   protected int loadTableValues(String[] tableOidNames, String[] tableOidFields) 
      throws ExceptionAsmpRequestFailed, Exception
   {
      InterfaceValueObject[][] tableValues = appliance.getSnmpTableValues(tableOidNames);
      for (int rowCnt=0; rowCnt<tableValues.length; rowCnt++)
      {
         for (int colCnt=0; colCnt<tableValues[rowCnt].length; colCnt++)
         {
            Object v = tableValues[rowCnt][colCnt].getValue();
            Object[] oa1 = (Object[])fieldsByName.get(tableOidFields[colCnt]);
            if (oa1 != null)
            {
               // run converter
               if (oa1[3] != null)
               {
                  v = ((ValueConverter)oa1[3]).convertForReceive(tableOidFields[colCnt], v);
               }
               
               appliance.setValue(new StringBuffer().append(tableOidFields[colCnt]).append("").append(rowCnt).append("").toString(), v);
            }
            else
            {
               throw new Exception(new StringBuffer().append(unscramble("")).append(tableOidFields[colCnt]).toString());
            }
         }
      }
      
      return tableValues.length;
   }      
   
   protected Object loadValue(Object fieldName) throws ExceptionAsmpRequestFailed, Exception
   {
      for (int i = 0; i < fieldList.size(); i++)
      {
         Object[] fields = (Object[])fieldList.get(i);

         if (fields[1].equals(fieldName))
         {
            Object[] oids = new Object[1];
            
            oids[0] = fields[0];
            
            InterfaceValueObject[] ivoa = appliance.getSnmpValues(oids);
            Object v = ivoa[0].getValue();
                        
            // run converter
            if (fields[3] != null)
            {
               v = ((ValueConverter)fields[3]).convertForReceive(fields[1].toString(), v);
            }
            
            appliance.setValue(fields[1], v);
            
            return v;
         }
         
      }
      
      throw new Exception(new StringBuffer().append(unscramble("")).append(fieldName).toString());
   }
   
   /**
    * Clear pending changes in table.
    * 
    */
   public void clearModifications()
   {
      for (int i = 0; i < fieldList.size(); i++)
      {
         Object[] oo = (Object[])fieldList.get(i);
         appliance.clearAmpValue(oo[1]);                  
      }
   }      
   
   /*
    * Apply pending changes in table to snmp request
    * @param    set request 
    * @return   success
    */
   public boolean applyValues(ApplianceRequest sr) throws BadFieldValueException, Exception
   {
      for (int i = 0; i < fieldList.size(); i++)
      {
         Object[] oo = (Object[])fieldList.get(i);

         // verify
         Object obj = appliance.getValue(oo[1]);

         if (obj != null)
         {
            Object newVal = obj;
            
            // run converter
            if ((ValueConverter)oo[3] != null)
            {
               newVal = ((ValueConverter)oo[3]).convertForSend(oo[0].toString(), obj);
            }
            
            // add to request
            Object s = (newVal instanceof String ? ((String)newVal).trim() : newVal);
            sr.add((String)oo[1], (String)oo[0], s);
         }
      }
      
      return true;
   }

   /*
    * Apply pending changes in table to snmp request
    * @param    set request 
    * @param    field ID
    * @return   success
    */
   public boolean addToRequest(ApplianceRequest sr, String field) throws Exception
   {
      Object[] oo = (Object[])fieldsByName.get(field);
      if (oo == null)
      {
	     Trace.logError(unscramble(""), new StringBuffer().append(unscramble("")).append(field).toString());
         return true;
      }
      
      // verify
      Object obj = appliance.getValue(oo[1]);
      
      if (obj == null)
      {
         return true;
      }
      
      Object newVal = obj;
      
      // run converter
      if ((ValueConverter)oo[3] != null)
      {
         newVal = ((ValueConverter)oo[3]).convertForSend(oo[0].toString(), obj);
      }
      
      // add to request
      Object s = (newVal instanceof String ? ((String)newVal).trim() : newVal);
      sr.add((String)oo[1], (String)oo[0], s);
      
      return true;
   }

   /**
    * Returns a named appliance constant.
    * 
    * @param  name
    * @return  value
    */
   public Object getConstant(String name)
   {
      return constants.get(name);
   }
   
   /*
    * Gets resource name to use as a label for field
    * @param    field field ID
    * @result   resource name
    */
   public String getFieldResourceKey(Object field)
   {
      Object[] oo = (Object[])fieldsByName.get(field);
      return (oo == null) ? null : (String)oo[2]; 
   }

   /**
    * Have values been initialized.
    * 
    * @return boolean
    */
   public boolean getIsInitialized()
   {
      return initialized;
   }

   private static String unscramble(String s)
   {
      char[] buf = s.toCharArray();
      
      for (int i = 0, count = buf.length; i < count; i++)
      {
         switch (i % 5)
         {
            case  0:
               buf[i] ^= 0x50;
               break;
               
            case  1:
               buf[i] ^= 0x48;
               break;
               
            case  2:
               buf[i] ^= 0x03;
               break;
               
            case  3:
               buf[i] ^= 0x73;
               break;
               
            case  4:
            default:
               buf[i] ^= 0x70;
               break;
         }
      }
      
      return new String(buf);
   }

}
