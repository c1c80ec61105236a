package io.toro.martini.util;

import groovy.lang.GString;

import java.io.Serializable;
import java.util.Map;

import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;

/**
 * Provides basic JMS utilities
 */
public final class JMSUtils
{
  private JMSUtils()
  {
    throw new AssertionError("Intentionally unimplemented");
  }

  /**
   * Add message properties contained in the map to the target message
   *
   * @param message -  The message to set properties to
   * @param properties - The properties in a map
   * @return a message with properties set
   * @throws JMSException thrown when internal JMS error occurs
   */
  public static Message setMessageProperties(Message message, Map<String, Object> properties) throws JMSException
  {
    // The same message instance is mutated and returned; a null or empty map leaves it untouched.
    if (properties == null || properties.isEmpty()) return message;
    for (Map.Entry e : properties.entrySet())
    {
      final Object keyObj = e.getKey();
      // The map is iterated raw, so non-String keys can appear at runtime; they are skipped
      // silently.
      if (!(keyObj instanceof String)) continue;
      final String key = (String) keyObj;
      if (e.getValue() instanceof Boolean)
      {
        message.setBooleanProperty(key, (Boolean) e.getValue());
      }
      else if (e.getValue() instanceof Byte)
      {
        message.setByteProperty(key, (Byte) e.getValue());
      }
      else if (e.getValue() instanceof Double)
      {
        message.setDoubleProperty(key, (Double) e.getValue());
      }
      else if (e.getValue() instanceof Float)
      {
        message.setFloatProperty(key, (Float) e.getValue());
      }
      else if (e.getValue() instanceof Integer)
      {
        message.setIntProperty(key, (Integer) e.getValue());
      }
      else if (e.getValue() instanceof Long)
      {
        message.setLongProperty(key, (Long) e.getValue());
      }
      else if (e.getValue() instanceof Short)
      {
        message.setShortProperty(key, (Short) e.getValue());
      }
      else if (e.getValue() instanceof String)
      {
        message.setStringProperty(key, (String) e.getValue());
      }
      else if (e.getValue() instanceof GString)
      {
        message.setStringProperty(key, e.getValue().toString());
      }
      else
      {
        // Anything else, including Character, goes to setObjectProperty, which JMS rejects with
        // MessageFormatException for non-primitive objects.
        message.setObjectProperty(key, e.getValue());
      }
    }
    return message;
  }

  /**
   * Populate a mapMessage with the key-values set in the map
   *
   * @param message The JMS message to populate
   * @param map the map to populate with
   * @return the message with the map populated
   * @throws JMSException
   */
  public static MapMessage populateMapMessage(MapMessage message, Map<String, Serializable> map) throws JMSException
  {
    // The map must not be null. An empty map leaves the message unchanged, and the same instance
    // is returned.
    for (Map.Entry<String, Serializable> e : map.entrySet())
    {
      final String key = e.getKey();
      if (e.getValue() instanceof Boolean)
      {
        message.setBoolean(key, (Boolean) e.getValue());
      }
      else if (e.getValue() instanceof Byte)
      {
        message.setByte(key, (Byte) e.getValue());
      }
      else if (e.getValue() instanceof byte[])
      {
        // byte[] needs its own branch; it is the only non-primitive, non-String value a MapMessage
        // stores directly.
        message.setBytes(key, (byte[]) e.getValue());
      }
      else if (e.getValue() instanceof Character)
      {
        message.setChar(key, (Character) e.getValue());
      }
      else if (e.getValue() instanceof Double)
      {
        message.setDouble(key, (Double) e.getValue());
      }
      else if (e.getValue() instanceof Float)
      {
        message.setFloat(key, (Float) e.getValue());
      }
      else if (e.getValue() instanceof Integer)
      {
        message.setInt(key, (Integer) e.getValue());
      }
      else if (e.getValue() instanceof Long)
      {
        message.setLong(key, (Long) e.getValue());
      }
      else if (e.getValue() instanceof Short)
      {
        message.setShort(key, (Short) e.getValue());
      }
      else if (e.getValue() instanceof String)
      {
        message.setString(key, (String) e.getValue());
      }
      else if (e.getValue() instanceof GString)
      {
        message.setString(key, e.getValue().toString());
      }
      else
      {
        message.setObject(key, e.getValue());
      }
    }
    return message;
  }
}
