/*
 * Static helper that opens one read stream and one write stream at a time, over files in the app's
 * internal files directory or a directory on mounted external storage. Init must run first: it
 * records the context, checks the storage state and builds both base paths. The Read and Write
 * open methods then replace the shared stream field. readBuffer, writeBuffer and writeStringUTF
 * use whichever stream is open until the matching close method runs. Failures are printed and
 * reported through the boolean return, not thrown.
 */
package com.game.JewelsStar2.Data;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class CCFile 
{
	public static String externalPath;
	public static String externalDir;
	public static String internalPath;
	private static DataInputStream readStream;
	private static DataOutputStream writeStream;
	
	private static Context context;
	public static boolean sdCardAvailable;
	
	public static void Init(Context c, String dir)
	{
		context = c;
		
		// External paths are set only when storage is mounted; otherwise the Ex methods return
		// false without touching any file.
		sdCardAvailable = Environment.getExternalStorageState().equals( Environment.MEDIA_MOUNTED );
				
		if(sdCardAvailable)
		{
			externalDir = Environment.getExternalStorageDirectory().getPath();
			externalPath = externalDir + "//" + dir;
			
			File f = new File(externalPath);
			if(!f.exists())
			{
				// Creates the directory and any missing parents, so later opens beneath it can
				// succeed.
				f.mkdirs();
			}
		}
		
		internalPath = context.getFilesDir().getPath();
		
		readStream = null;
		writeStream = null;
	}
	
	public static boolean ReadExFile(String name)
	{
		boolean opened = false;
		if(sdCardAvailable)
		{
			opened = ReadFile(externalPath+"//"+name);
		}
		return opened;
	}
	
	private static boolean ReadFile(String path)
	{
		boolean opened = false;
		
		try
		{
			File file = new File(path);
			FileInputStream fis = new FileInputStream(file);
			// Opening replaces readStream, so closeReadFile should run before another file is
			// opened.
			readStream = new DataInputStream(new BufferedInputStream(fis));
			opened = true;
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		return opened;
	}
	
	public static boolean ReadInFile(String name)
	{
		return ReadFile(internalPath+"//"+name);
	}
	
	public static boolean WriteExFile(String name)
	{
		boolean opened = false;
		if(sdCardAvailable)
		{
			opened = WriteFile(externalPath+"//"+name);
		}
		return opened;
	}
	
	private static boolean WriteFile(String path)
	{
		boolean opened = false;
		
		try
		{
			File file = new File(path);
			// FileOutputStream creates the file or truncates an existing one.
			FileOutputStream fos = new FileOutputStream(file);
	        writeStream = new DataOutputStream(new BufferedOutputStream(fos));
	        opened = true;
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		return opened;
	}
	
	public static boolean WriteInFile(String name)
	{
		return WriteFile(internalPath+"//"+name);
	}
	
	public static void closeReadFile()
	{
		if(readStream!=null)
		{
			try
			{
				readStream.close();
				readStream=null;
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}
	
	public static void closewriteFile()
	{
		if(writeStream!=null)
		{
			try
			{
				// Flushes buffered bytes before closing; the field is cleared only if both steps
				// succeed.
				writeStream.flush();
				writeStream.close();
				writeStream=null;
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}
	
	public static void readBuffer(byte[] s)
	{
		try
		{
			// Reads up to s.length bytes into s; with no open stream the call throws
			// NullPointerException, which is caught and printed.
			readStream.read(s);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	public static void writeBuffer(byte[] s)
	{
		try
		{
			writeStream.write(s);
			// Each buffer is flushed right after writing, so the data reaches the file before
			// closewriteFile runs.
			writeStream.flush();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	public static void writeStringUTF(String s)
	{
		try
		{
			// Writes a two-byte length followed by modified UTF-8 bytes, the DataOutputStream
			// format that readUTF reads back.
			writeStream.writeUTF(s);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
}
