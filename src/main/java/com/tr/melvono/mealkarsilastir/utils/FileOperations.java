package com.tr.melvono.mealkarsilastir.utils;

import android.os.Environment;

import com.tr.melvono.mealkarsilastir.common.Constants;

import java.io.File;

public class FileOperations {

	/**
	 * returns whether the external storage is available for read and write
	 * @return true if the external storage is available for read and write
	 */
	public static boolean isSDCardMounted(){
		boolean bMounted = false;
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
		    bMounted = true;
		}
		return bMounted; 
	}
	
	
	/**
	 * Makes the quran databases directory 
	 * @return true if directory exists or created successfully 
	 */
	public static boolean makeQuranDatabaseDirectory(){
		boolean bCreated = false;
		
		String strQuranDbDirectory = getQuranDatabaseDirectory();
		// Null here means external storage is not mounted, so nothing is created and false is
		// returned.
		if(strQuranDbDirectory != null) {
			// If a regular file already sits at this path, mkdirs fails and false is returned.
			File f = new File(strQuranDbDirectory);
			
			// if exists
			if (f.exists() && f.isDirectory())  
				bCreated = true;
			// create it
			else if(f.mkdirs())
				bCreated = true;
		}
		
		return bCreated;
	}
	
	

	/**
	 * If external storage is writable, returns the base directory of quran data, which is
	 * located under external storage 
	 * @return  the quran database base directory if external storage is writable. Null otherwise
	 */	
	public static String getQuranBaseDirectory(){

		String strQuranDbBaseDir = null;
		
		String state = Environment.getExternalStorageState();
		
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			 // The storage root File becomes its path string and the constant is appended as is,
			 // so the constant has to start with a separator.
			 strQuranDbBaseDir = Environment.getExternalStorageDirectory() + Constants.QURAN_DB_BASE_DIR;
		}
		
		return strQuranDbBaseDir; 
	}

	
	/**
	 * If external storage is writable, returns the directory where quran databases are located 
	 * under external storage 
	 * @return the quran database directory if external storage is writable. Null otherwise 
	 */
	public static String getQuranDatabaseDirectory(){

		String strQuranDbDir = null;
		
		String strQuranDbBaseDirectory = getQuranBaseDirectory();
		if(strQuranDbBaseDirectory != null)
			strQuranDbDir = strQuranDbBaseDirectory + Constants.QURAN_DB_DIR;
		
		return strQuranDbDir; 
	}
}
