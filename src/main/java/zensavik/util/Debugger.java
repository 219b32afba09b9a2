/*
 * Each logging method takes a location and a message and returns without doing anything.
 */
package zensavik.util;

public class Debugger
{
  public static void err(String location, String msg) { }
  public static void dbg(String location, String msg) { }
  public static void log(String location, String msg) { }
  public static void warn(String location,String msg) { }
}
