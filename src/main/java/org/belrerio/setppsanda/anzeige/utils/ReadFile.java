/*
 * Wraps a BufferedReader for line-by-line text reading, opened by constructors that differ in how
 * the path and character set are given. A failed open, including an unknown encoding name, sets
 * closed instead of throwing. After that, readLine returns null at once, the same as at end of
 * file.
 */
package org.belrerio.setppsanda.anzeige.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class ReadFile
{
  private BufferedReader reader;
  /**
   * True after a failed open or after close(); readLine checks it before touching reader.
   */
  private boolean        closed;

  public ReadFile(String path, String name)
  {
    try
    {
    	File file = new File(path, name);      
      reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF8"));
      closed   = false;
    }
    catch(IOException e) { closed = true; }
  }

  public ReadFile(String path, String name, String encoding)
  {
    try
    {
    	File file = new File(path, name);
      reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), encoding));
      closed   = false;
    }
    catch(IOException e) { closed = true; }
  }
  
  public ReadFile(String pathfull)
  {
    try
    {
    	// FileReader uses the platform default charset, unlike the constructors that name UTF-8.
    	reader = new BufferedReader(new FileReader(new File(pathfull)));
    	closed   = false;
    }
    catch(IOException e) { closed = true; }
  }

  public ReadFile(String pathfull, boolean utf8)
  {
    try
    {
      if (utf8) reader = new BufferedReader(new InputStreamReader(new FileInputStream(pathfull), "UTF8"));
      else reader = new BufferedReader(new FileReader(new File(pathfull)));
      closed   = false;
    }
    catch(IOException e) { closed = true; }
  }
  
  public String readLine()
  {
    if(closed) return null;
    String s = null;
    // An IOException here also yields null, so callers cannot tell a read error from end of input.
    try { s = reader.readLine(); }
    catch(IOException e) { }
    return s;
  }

  public void close()
  {
    try
    {
      closed = true;
      reader.close();
    }
    catch(IOException e) { }
  }
}
