/*
 * Holds stream handles and read and write positions; the input stream is static and shared by
 * every instance, and the other fields belong to each object.
 */
package com.game.JewelsStar2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;

public class DataAccess {

	public static DataInputStream input=null;
	File file = null;
	public int readPos = 0;
	public DataOutputStream output=null;
	public int writePos =0;

}
