/*
 * getInstallationId writes the file with writeId only when it is missing, reads it back with
 * readId and caches the string in a static field. Both steps run under the class lock, so
 * concurrent first calls in one process create the file at most once.
 */
package com.dalranix.fleafinder.util;

import android.content.Context;
import android.provider.Settings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * Provides an ID for this installation of the app.
 * 
 * To create the ID, this class takes the Android ID and concatenates it with a
 * random UUID. The result is written to a file, so that the next time the app
 * calls this method, the same ID is used and it isn't recreated.
 */
public class InstallationId
{
  /**
   * Shared by all callers and never cleared once set, so after a successful read the file is not
   * read again in this process.
   */
  private static String cachedId = null;

  /**
   * Returns the unique installation ID of this app. If this is the first time
   * this method is called, the ID is internally created. Otherwise, the
   * created ID is returned.
   * 
   * @param context
   *            Needed for creating the ID the very first time, and for
   *            caching it from file.
   * @return The unique installation ID for this app.
   */
  public static synchronized String getInstallationId(Context context)
  {
    if (cachedId == null)
    {
      File installation = new File(context.getFilesDir(), "INSTALLATION");
      try
      {
        if (!installation.exists())
          writeId(context, installation);

        cachedId = readId(installation);
      }
      catch (Exception ex)
      {
        // Any I/O failure is rethrown unchecked and cachedId stays null, so the next call tries
        // again.
        throw new RuntimeException(ex);
      }
    }

    return cachedId;
  }

  private static String readId(File installation) throws IOException
  {
    RandomAccessFile f = new RandomAccessFile(installation, "r");
    byte[] bytes = new byte[(int) f.length()];
    f.readFully(bytes);
    f.close();
    // Decoded with the platform default charset, the same one writeId encoded with, so the text
    // round-trips.
    return new String(bytes);
  }

  private static void writeId(Context context, File installation) throws IOException
  {
    FileOutputStream out = new FileOutputStream(installation);
    StringBuffer buf = new StringBuffer();
    
    String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    // A null Android ID is appended as the text "null", which gives "null-<uuid>".
    buf.append(id).append("-").append(UUID.randomUUID().toString());
    
    out.write(buf.toString().getBytes());
    out.close();
  }
}
