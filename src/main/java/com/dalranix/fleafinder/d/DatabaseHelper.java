/*
 * Keeps one shared SQLite connection to "fleafinder.sqlite" in ShowData.databaseDir and puts a
 * copy of the bundled asset there when the file cannot be opened. The constructor stores its
 * context statically so getDatabase can fall back to the application's files directory when no
 * directory is set. ensureDatabase probes the file, sets its version to 1 if it is lower, and
 * copies the asset only when the probe fails. ShowData.databaseDir must be set before
 * ensureDatabase, because the probe and the copy read it directly.
 */
package com.dalranix.fleafinder.d;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalranix.fleafinder.data.ShowData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the single SQLite file "fleafinder.sqlite" in the directory held by ShowData.databaseDir,
 * copying it from the app assets when it is missing.
 */
public class DatabaseHelper extends SQLiteOpenHelper
{
    /**
     * Shared by every caller; null until the first getDatabase call, and reopened there after
     * anyone closes it.
     */
    public static SQLiteDatabase database;
    
    /**
     * getDatabase casts this to Activity, so the fallback directory only works when the helper was
     * built with an Activity.
     */
    private static Context appContext = null;
    public static String quote = "'";
    public static String separator = ",";
    public static String basePath = "";
    private final Context context;

    public DatabaseHelper(Context context)
    {
    		super(context, "fleafinder.sqlite", null, 1);
        this.context = context;
        appContext = this.context;
    }
    
    public static SQLiteDatabase getDatabase()
    {
    		// The trailing slash matters because the file name is appended to the directory with
    		// no separator.
    		if (((ShowData.databaseDir == null) || ShowData.databaseDir.equalsIgnoreCase(""))
    				&& (appContext != null))
    		{
    			ShowData.databaseDir = ((Activity) appContext).getApplication().getFilesDir().toString() + "/";
    		} 
    		
    		try
        { 
        	// Reached only when no context has been stored yet, so basePath supplies the
        	// directory.
        	if (ShowData.databaseDir == null)
        		ShowData.databaseDir = basePath;
        	
	        if (database == null)
	        {
	        		// CREATE_IF_NECESSARY makes a missing file come back as a new empty database
	        		// instead of an exception.
	        		database = SQLiteDatabase.openDatabase(ShowData.databaseDir + "fleafinder.sqlite", null, 
	        				SQLiteDatabase.CREATE_IF_NECESSARY);
	        }
	        else if (!database.isOpen())
	        {
	        		database = SQLiteDatabase.openDatabase(ShowData.databaseDir + "fleafinder.sqlite", null, 
	        				SQLiteDatabase.CREATE_IF_NECESSARY);
	        }
        }
        catch (Exception ex)
        {
        		ex.printStackTrace();
        }
    		
        return database;    	
    }
    
    private boolean databaseExists()
    {
        SQLiteDatabase tempDatabase = null;
        
        try
        {  
            String myPath = ShowData.databaseDir + "fleafinder.sqlite";
            
            File file = new File(myPath);
            
            // If the open fails, tempDatabase stays null and the method reports false, so
            // ensureDatabase overwrites the file from assets.
            if (file != null && file.exists())
            {
                //database does exist, so open it
                tempDatabase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
            }
            
            // A file whose stored version is below 1, such as 0, is raised to 1 through onUpgrade.
            if ((tempDatabase != null) && (tempDatabase.getVersion() < 1))
            {
                ShowData.dataLoaded = true;
                onUpgrade(tempDatabase, tempDatabase.getVersion(), 1);
            }
        }
        catch (SQLiteException sle)
        {

        }
        catch (Exception ex)
        {

        }
        
        // The probe closes its own connection; getDatabase opens a separate one.
        if (tempDatabase != null)
        {
        		tempDatabase.close();
        }
        
        return tempDatabase != null;
    }
    
    public void ensureDatabase()
    {
        // Unchecked exceptions from the copy reach the caller unchanged.
        if (!databaseExists())
        {
            try
            {
                copyDatabaseFromAssets();
            }
            catch (Exception ex)
            {
                throw ex;
            }
        }
    }
    
    public void copyDatabaseFromAssets()
    {
        // Both streams are closed however the copy ends.
        try (InputStream in = context.getAssets().open("fleafinder.sqlite");
             OutputStream out = new FileOutputStream(ShowData.databaseDir + "fleafinder.sqlite"))
        {
            // Copies in 2048-byte chunks until read returns -1 at end of stream, overwriting any
            // existing file.
            byte[] buff = new byte[2048];
            int len;
            while ((len = in.read(buff)) > 0)
            {
            	out.write(buff, 0, len);
            }
            
            out.flush();
        }
        catch (Throwable e)
        {
            // rethrow never returns; writing throw lets the compiler accept the method without a
            // throws clause, even for IOException.
            throw rethrow(e);
        }
    }

	/**
	 * No schema is created here; tables come from the copied asset.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) 
	{
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
	{
		// Only the version number changes; no schema changes are made.
		db.setVersion(newVersion);
	}

	// Rethrows any throwable, checked or not, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		// The cast to T is erased at runtime, so checked exceptions pass through unchecked.
		throw (T) thrown;
	}
}
