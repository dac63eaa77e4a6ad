/*
 * Base for database access: stores the path to one file in the app's database directory and lazily
 * opens an SQLiteDatabase on it. Subclasses call validDatabase and then reopenDatabase before each
 * query, and formDatabaseFile to copy a bundled asset of the same name into place. Failures are
 * absorbed: reopening returns false and a failed copy only prints its stack trace.
 */
package com.tr.melvono.mealkarsilastir.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.tr.melvono.mealkarsilastir.utils.FileOperations;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseHandler {
	
	protected SQLiteDatabase mDatabase = null;
	protected String mDatabasePath = null;

	public DatabaseHandler(String databaseName) throws SQLException {
		// The path is fixed once here; the constructor does not open or create the file.
		mDatabasePath = FileOperations.getQuranDatabaseDirectory() + File.separator + databaseName;
	}
	
	/**
	 * Closes the connection when the handler is garbage-collected, if it is still open.
	 */
	@Override
	protected void finalize() throws Throwable {
		closeDatabase();
		super.finalize();
	}
	
	public boolean validDatabase() {
		return (mDatabase == null) ? false : mDatabase.isOpen();
	}
	
	public boolean reopenDatabase() {
		boolean opened = false;
		try {
			// Flags give read-write access without localized collators; without
			// CREATE_IF_NECESSARY a missing file throws, which is caught so the method returns
			// false.
			mDatabase = SQLiteDatabase.openDatabase(mDatabasePath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
			if (mDatabase != null)
				opened = true;
		} catch (Exception ex) {			
		}
		return opened;
	}
	
	/**
	 * Setting the field to null makes validDatabase false, so the next operation reopens the file.
	 */
	public void closeDatabase() {
		if (mDatabase != null) {
			mDatabase.close();
			mDatabase = null;
		}
	}
	
	protected void formDatabaseFile(Context c, String dbDir, String fileName) {
		try { 
            //open the bundled db asset as the input stream
            InputStream myinput = c.getAssets().open(fileName); 
            // Set the output stream to the database file path 
            String outfilename = dbDir + File.separator + fileName; 
            //Open the output stream 
            OutputStream myoutput = new FileOutputStream(outfilename); 
            // Copies in 1024-byte chunks until read returns 0 or -1 at end of stream.
            byte[] buffer = new byte[1024]; 
            int length; 
            //transfer bytes from input to output 
            while ((length = myinput.read(buffer))>0){ 
                    myoutput.write(buffer, 0, length); 
            } 
            //Close the streams 
            myoutput.flush(); 
            myoutput.close(); 
            myinput.close(); 
        } catch (IOException e) { 
            e.printStackTrace(); 
        } 
	}
	
	protected boolean checkDatabaseFileOnDisk(String dbDir, String fileName) {
		boolean checkdb=false; 
		try { 
			String myPath = dbDir + File.separator + fileName; 
			File dbfile = new File(myPath); 
			// Only existence is tested, not size or content.
			checkdb = dbfile.exists(); 
		} catch(Exception e) { 
			System.out.println("Database doesn't exist"); 
		} 
		return checkdb;
	}

}
