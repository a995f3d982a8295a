/*
 * Serializable holder for a list of audio file strings, plus a shared save-file name.
 */
package com.wd.audio;

import java.io.Serializable;
import java.util.ArrayList;

public class MySerializable implements Serializable{
	private static final long serialVersionUID = 1L;

	public static String save_list_file = "audiofilelist";
	public ArrayList<String> audio_File_info=null;
}
