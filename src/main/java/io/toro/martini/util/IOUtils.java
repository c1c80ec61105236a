/*
 * Closes the values of a caller's map and removes AutoCloseable and Sql entries after closing
 * them. Failures while closing an AutoCloseable are ignored.
 */
package io.toro.martini.util;

import groovy.sql.Sql;

import java.io.Closeable;
import java.util.Iterator;
import java.util.Map;

public final class IOUtils extends org.apache.commons.io.IOUtils
{
  private IOUtils()
  {
    throw new AssertionError("Do not construct");
  }

  public static void cleanUpCloseable(Map<?, Object> map)
  {
    for (Iterator<?> iterator = map.keySet().iterator(); iterator.hasNext();)
    {
      final Object key = iterator.next();
      final Object o = map.get(key);
      if (o instanceof AutoCloseable)
      {
        try
        {
          ((AutoCloseable) o).close();
        }
        catch (Exception e)
        {
          // suppress
        }
        // Removing through the key-set iterator writes through to the map without breaking the
        // loop.
        iterator.remove();
      }
      else if (o instanceof Sql)
      {
        ((Sql) o).close();
        iterator.remove();
      }
      else if (o instanceof Closeable)
      {
        IOUtils.closeQuietly((Closeable) o);
      }
    }
  }
}
