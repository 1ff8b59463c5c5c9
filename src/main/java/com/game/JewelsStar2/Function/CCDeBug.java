/*
 * Debug helpers: the Log overloads write a number or text to the Android error log under the tag
 * DEBUG, and saveLog dumps an exception's text and stack frames to a file on external storage.
 */
package com.game.JewelsStar2.Function;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CCDeBug {
    public static void Log(int locate) {
        Log.e("DEBUG", String.valueOf(locate));
    }

    public static void Log(String locate) {
        Log.e("DEBUG", locate);
    }

    public static void saveLog(Exception exception) {
        String msg = new String();
        File dir = new File("/sdcard/temp/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File("/sdcard/temp/error.txt");
        // Deleting the old file first leaves only the latest exception in it.
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        try {
            StackTraceElement[] sts = exception.getStackTrace();
            msg += exception.toString() + "\n";
            for (StackTraceElement st : sts) {
                msg += "at " + st.toString() + "\n";
            }
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[msg.length()];
            char[] chars = msg.toCharArray();
            // Each char is cast to a byte, keeping only its low 8 bits, so characters above 255
            // come out garbled.
            for (int i = 0; i < msg.length(); ++i)
                buffer[i] = (byte) chars[i];
            out.write(buffer);
            out.flush();
            out.close();
        }
        catch (Exception exc2) {
            exc2.printStackTrace();
        }
    }
}
