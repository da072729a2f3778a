package com.valtarex.avworks.nmm.common.model;

import com.valtarex.lib.gui.renderers.NameValue;

public class BooleanToYesNo implements ValueConverter
{
   int trueValue;
   int falseValue;
   boolean defaultTrue;
   boolean explicit = false;
   
   /**
    * Construct a new boolean to yes/no converter.
    * 
    * @param  the value of true
    * @param  the value of false
    * @param  use the true value for inputs that match no mapping
    */
   public BooleanToYesNo(int trueVal, int falseVal, boolean defaultTrue)
   {
      trueValue = trueVal;
      falseValue = falseVal;
      this.defaultTrue = defaultTrue;
      
      explicit = true;
   }   
   
   /**
    * Construct a new boolean to yes/no converter.
    * 
    * @param  the value of true
    * @param  the value of false
    */   
   public BooleanToYesNo(int trueVal, int falseVal)
   {
      trueValue = trueVal;
      falseValue = falseVal;
      explicit = false;
   }
   
   /**
    * Modify object value for transmission.
    * 
    * @param  field name
    * @param  current value
    * @return  new value
   */
   public Object convertForSend(String field, Object obj) throws Exception
   {
      int newVal;
      
      if (obj instanceof Boolean)
      {
         newVal = ((Boolean)obj).booleanValue() ? trueValue : falseValue;
      }
           
      else if (obj instanceof String)
      {
         String n = obj.toString().trim();
         
         if ((n.equalsIgnoreCase(unscramble(""))) || (n.equalsIgnoreCase(unscramble(""))))
         {
            newVal = trueValue;
         }
         else if ((n.equalsIgnoreCase(unscramble("")) || (n.equalsIgnoreCase(unscramble("")))))
         {
            newVal = falseValue;
         }
         else
         {
            throw new Exception(new StringBuffer().append(unscramble("")).append(obj).append(unscramble("")).append(field).append(unscramble("")).toString());
         }
      }
      
      else if (explicit)
      {
         // neither boolean nor string: use the configured default
         if (defaultTrue)
         {
            newVal = trueValue;
         }
         else
         {
            newVal = falseValue;
         }
      }
      else
      {
         throw new Exception(new StringBuffer().append(unscramble("")).append(obj).append(unscramble("")).append(field).append(unscramble("")).toString());
      }
      
      return new Integer(newVal);
   }
   
   /**
    * Modify object value for pannel format.
    * 
    * @param  field name
    * @param  current value
    * @return  new value
    */
   public Object convertForReceive(String field, Object obj) throws Exception
   {
      int newVal;

      if (obj instanceof Integer)
      {
         newVal = (Integer)obj;
      }
      else if (obj instanceof NameValue)
      {
         newVal = (Integer)((NameValue)obj).getValue();
      }
      else
      {
         throw new Exception(new StringBuffer().append(unscramble("")).append(obj.getClass().getName()).append(unscramble("")).append(field).append(unscramble("")).toString());
      }
  		         
      if ((newVal != trueValue) && (newVal != falseValue))
      {
         // did not match above: explicit mappings fall back to the configured default
         if (explicit)
         {
            newVal = defaultTrue ? trueValue : falseValue;
         }
         else
         {
            throw new Exception(new StringBuffer().append(unscramble("")).append(trueValue).append(unscramble("")).append(falseValue).append(unscramble("")).append(newVal).append(unscramble("")).append(field).append(unscramble("")).toString());
         }
      }
      
      return new Boolean(newVal == trueValue);
   }
   
   private static String unscramble(String s)
   {
      char[] buf = s.toCharArray();
      
      for (int i = 0, count = buf.length; i < count; i++)
      {
         switch (i % 5)
         {
            case  0:
               buf[i] ^= 0x3f;
               break;
               
            case  1:
               buf[i] ^= 0x6a;
               break;
               
            case  2:
               buf[i] ^= 0x28;
               break;
               
            case  3:
               buf[i] ^= 0x46;
               break;
               
            case  4:
            default:
               buf[i] ^= 0x60;
               break;
         }
      }
      
      return new String(buf);
   }
}
