/*
 * Writes UTF-8 text lines or raw text to a file through a PrintWriter, ignoring every error.
 */
package org.belrerio.setppsanda.anzeige.utils;

import java.io.PrintWriter;

public class WriteFile
{
  /**
   * Static, so all instances share one writer, and each constructor call replaces it.
   */
  static PrintWriter writer;

  public WriteFile(String path)
  {
    try { writer = new PrintWriter(path, "UTF8"); }
    catch(Exception e) { }
  }

  public void write(String Zeile)
  {
    try { writer.println(Zeile); }
    catch(Exception e) { }
  }

  public void write2(String alltext)
  {
    try { writer.print(alltext); }
    catch(Exception e) { }
  }

  public void close()
  {
    try { writer.close(); }
    catch(Exception e) { }
  }
}
