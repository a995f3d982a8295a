/*
 * Builds the entry lists that the local-storage browser shows, and deletes local files and
 * folders. queryRootFileList checks that external storage is mounted and creates four fixed
 * folders under /sdcard/WDisk. It lists those folders, then the default storage directory and each
 * further mount point that GetMountDir reports. queryFileList lists one directory, gives each file
 * a numeric type string by its extension, and returns folders before files, each group sorted by
 * lower-case name. The static extSdcardList is shared by all instances: queryRootFileList clears
 * it, it fills as storage roots are added, and isExist and getPathIdx read it, so they reflect the
 * last root listing.
 */
package com.wd.dao;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.wd.bean.FileinfoBean;
import com.wd.common.UtilTools;
import com.wd.mount.GetMountDir;
import com.wd.mount.MountDir;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import taiwan.iodata.wd.activities.R;

public class LocalHandleDaoImpl implements MainHandleDao {
	
	private Context mContext;
	/**
	 * Root paths of storage entries added so far. Being static, every instance and the static
	 * helpers see the same list. It is added to only by the four-argument addItemFile,
	 * addFileInfoMount2 and addFIB.
	 */
	public static ArrayList<String> extSdcardList = new ArrayList<String>();
	/**
	 * Exact string match against each recorded root; false when the list is empty.
	 */
	public static boolean isExist(String extSdcard){
		boolean flags = false;
		for (int j = 0; j < extSdcardList.size(); j++) {  
			if(extSdcardList.get(j).equals(extSdcard)){
				flags = true;
				break;
			}
        }
		return flags;
	}
	
	/**
	 * Returns the length of the first recorded root that prefixes path, or -1 when none does. For
	 * example, with root /storage/ext1 recorded, /storage/ext1/a.txt gives 13, the index where the
	 * part below the root begins. The test is a plain string prefix, so /storage/ext10/x also
	 * matches that root.
	 */
	public static int getPathIdx(String path){
		int idx = -1;
		String extpath;
		for (int i = 0; i < extSdcardList.size(); i++) {
			extpath = extSdcardList.get(i);
			if(path.startsWith(extpath)){
				idx = extpath.length();
				break;
			}
		}
		return idx;
	}
	
	
	/**
	 * Fixed absolute paths of the four mapped folders; isFolderMap compares against them by exact
	 * string.
	 */
	private String documentsfolder;
	private String muiscfolder;
	private String photosfolder;
	private String videosfolder;
	public LocalHandleDaoImpl(Context context){
		this.mContext = context;
		
		documentsfolder = "/sdcard/WDisk/Documents";
		muiscfolder = "/sdcard/WDisk/Music";
		photosfolder = "/sdcard/WDisk/Photos";
		videosfolder = "/sdcard/WDisk/Videos";
		
	
	}
	
	
	/**
	 * Returns false, leaving both lists as they were, when external storage is not mounted.
	 * Otherwise it rebuilds file_info_list from scratch: first the four mapped folders, each
	 * created if absent, then the storage roots from addFileInfoMount, whose result is returned.
	 */
	public boolean queryRootFileList(List<FileinfoBean> file_info_list)
	{
		
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))  
        {  
            return false;  
        }  else{
        	// Clearing here means the duplicate checks in addFileInfoMount see only roots added
        	// during this call.
        	extSdcardList.clear();
        	file_info_list.clear();
        	
        	//create folder
        	{
        		// The three-argument addItemFile marks these entries as mapped folders and does
        		// not record their paths in extSdcardList.
        		createFolderInSdcard(documentsfolder);
            	addItemFile(file_info_list,documentsfolder,"Documents");
        	}
        	
        	{
        		createFolderInSdcard(muiscfolder);
            	addItemFile(file_info_list,muiscfolder,"Music");
        	}
        	
        	{
        		createFolderInSdcard(photosfolder);
            	addItemFile(file_info_list,photosfolder,"Photos");
        	}
        	
        	{
        		createFolderInSdcard(videosfolder);
            	addItemFile(file_info_list,videosfolder,"Videos");
        	}

        	return addFileInfoMount(file_info_list);
        }  
		
	}

	/**
	 * Adds a root entry for each mount point from GetMountDir that is not already in
	 * extSdcardList. The point equal to the default external storage directory is named sdcard
	 * with ExSdcard 0; any other is named ExtendSD with 1. Each added point is recorded, so a
	 * point repeated in the same result is skipped. Always returns true.
	 */
	private boolean addFileInfoMount2(List<FileinfoBean> file_info_list)
	{
		GetMountDir getMountdir=new GetMountDir();
		
		ArrayList<MountDir> mountDir=getMountdir.getMountDirs();
		
		// not add already exist mount-dir
		String[] strDirs=new String[mountDir.size()];
		for (int k = 0; k < strDirs.length; k++)
		{
			// Get the available external storage directory(SD card and External SD card)
			strDirs[k]=mountDir.get(k).getMountPoint();
			
			// Check one by one
			boolean isExit = false;
			for(int i=0;i<extSdcardList.size();i++)
			{
	        	if(strDirs[k].equals(extSdcardList.get(i)))
	        	{
	        		isExit = true;
	        		break;
	        	}
			}
			
			// Already add mount-device not add again
			if(!isExit)
			{
				FileinfoBean item = new FileinfoBean();  
            	String defaultSDCard = Environment.getExternalStorageDirectory().toString();
            	if(strDirs[k].equals(defaultSDCard))
            	{
            		item.setmFName("sdcard");  
                	item.setExSdcard(0);
            	}
            	else
            	{
            		item.setmFName("ExtendSD");
            		item.setExSdcard(1);
            	}
            	
            	item.setmFType("0");  
            	item.setmFPath(strDirs[k]);
            	item.setmFLimit("r");
            	item.setmFPlaying(false);
            	item.setmFSelect(false);
            	item.setmFEdit(false);
            	
            	/// ADD ROOT DIR FLAG
            	item.setRootDir(true);
            	file_info_list.add(item);
            	extSdcardList.add(strDirs[k]);
			}
		}
		
		return true;
	}
	
	/**
	 * Adds the default external storage directory as the sdcard root (ExSdcard 0), then each other
	 * mount point as an extend-card root (ExSdcard 1) named by the extend_card string. A point is
	 * skipped when it equals the default directory or is already in extSdcardList. It is also
	 * skipped when CanonicalFile judges it the same storage as the default directory. Always
	 * returns true.
	 */
	private boolean addFileInfoMount(List<FileinfoBean> file_info_list)
	{
		FileinfoBean item = new FileinfoBean();  
    	String defaultSDCard = Environment.getExternalStorageDirectory().toString();
    	item.setmFPath(defaultSDCard);
    	
    	addItemFile(file_info_list,defaultSDCard,"sdcard",0);
    	
		GetMountDir getMountdir=new GetMountDir();
		
		ArrayList<MountDir> mountDir=getMountdir.getMountDirs();
	
		for(int i = 0; i<mountDir.size(); i++)
		{
			String strDir = mountDir.get(i).getMountPoint();
			if(!strDir.equals(defaultSDCard))
			{
				// Check one by one
				boolean isExit = false;
				for(int j=0;j<extSdcardList.size();j++)
				{
		        	if(strDir.equals(extSdcardList.get(j)))
		        	{
		        		isExit = true;
		        		break;
		        	}
				}
				
				// Already add mount-device not add again
				if(!isExit)
				{
					// Only reached for points not yet recorded. A mount that lists as many entries
					// and reports the same memory size as the default card is taken as a second
					// view of it and left out.
					isExit = CanonicalFile(strDir,defaultSDCard);
				}
				
				if(!isExit)
				{//add item to list
					addItemFile(file_info_list,strDir,mContext.getString(R.string.extend_card),1);
				}
				
			}
		}
		
        	   			
		return true;
	}
	
	/**
	 * Builds a storage-root entry with folder type 0, read-only limit r and the root flag set.
	 * Unlike the three-argument overload it records filepath in extSdcardList, so later duplicate
	 * checks and getPathIdx see it.
	 */
	private void addItemFile(List<FileinfoBean> file_info_list,String filepath,String filename,int exSd)
	{              	
	    FileinfoBean item = new FileinfoBean();  
    	item.setmFName(filename);
    	item.setExSdcard(exSd);
    	
    	item.setmFType("0");  
    	item.setmFPath(filepath);
    	item.setmFLimit("r");
    	item.setmFPlaying(false);
    	item.setmFSelect(false);
    	item.setmFEdit(false);
    	/// ADD ROOT DIR FLAG
    	item.setRootDir(true);
    	
    	file_info_list.add(item);
    	extSdcardList.add(filepath);
	}
	/**
	 * True when any mount in arrayList reports exactly availablesize as its available size.
	 */
	private boolean isAdd(ArrayList<MountDir> arrayList,long availablesize)
	{
		boolean res=false;
		for(int j=0;j<arrayList.size();j++)
		{
			if(availablesize == arrayList.get(j).getAvailableSize())
			{
				res=true;
				break;
			}
		}
		return res;
		
	}
		/**
		 * Compares path with each entry's name, not its path; passing sdcard finds the entry named
		 * sdcard.
		 */
		private boolean isExistFileInfo(List<FileinfoBean> file_info_list,String path)
	{
		boolean isExistSdcard = false;
		for(int i=0;i<file_info_list.size();i++)
		{
			if(file_info_list.get(i).getmFName().equals(path))
			{
				isExistSdcard = true;
				break;
			}
		}
		return isExistSdcard;
	}
	/**
	 * Builds root entries by running the mount command and handing each output line to addFIB.
	 * Lines containing secure or asec are skipped. Lines containing fat may become external cards,
	 * while other lines containing fuse can only yield the sdcard entry. Afterwards a fixed
	 * /sdcard entry is appended if no entry is named sdcard. The list is not cleared first, and
	 * the method returns false when reading the command output throws.
	 */
	private boolean addFileInfo(List<FileinfoBean> file_info_list)
	{
		
    	Process proc;
        InputStream is;
        InputStreamReader isr;
        BufferedReader br;
        
    	try
    	{
	    	proc = Runtime.getRuntime().exec("mount");
	
	    	is = proc.getInputStream();
	
	    	isr = new InputStreamReader(is);
	
	    	String line;
	
	    	String mount = new String();
	
	    	br = new BufferedReader(isr);
	
	    	while ((line = br.readLine()) != null) {
	
	
				if (line.contains("secure")) continue;
				if (line.contains("asec")) continue;
	
				FileinfoBean item = null;
				
				
				if (line.contains("fat")) {
					System.out.println(line);
	
					Log.i("sdcad",line);
					
					item = addFIB(line, true);
	
				} else if (line.contains("fuse")) {
					
					Log.i("sdcad","fuse");
					Log.i("sdcad",line);
					
					item = addFIB(line, false);
				}
				
				if(item != null ){
					file_info_list.add(item);
				}
	
	    	}
	
	    	isr.close();
	
	    	is.close();
	
	    	proc.destroy();
	
	    	Log.v("MNTLOG",mount);
	    	
	    	boolean isExistSdcard = false;
			for(int i=0;i<file_info_list.size();i++)
			{
				if(file_info_list.get(i).getmFName().equals("sdcard"))
				{
					isExistSdcard = true;
					break;
				}
			}
				
			if(!isExistSdcard)
			{
				FileinfoBean item = new FileinfoBean();  
		    	
		    	item.setmFType("0");  
		    	item.setmFName("sdcard");
		    	item.setmFPath("/sdcard");
		    	item.setmFLimit("r");
		    	item.setmFPlaying(false);
		    	item.setmFSelect(false);
		    	item.setmFEdit(false);
		    	/// ADD ROOT DIR FLAG
		    	item.setRootDir(true);
		        
		    	file_info_list.add(item);
			}
			
			return true;
    	}
    	catch (FileNotFoundException e) 
    	{
    		e.printStackTrace();
			return false;
		}
    	catch (IOException e) 
    	{
    		e.printStackTrace();
			return false;
		}
	}
	
	/***
	 * 封装函数
	 * @param line 一整行
	 */
	private FileinfoBean addFIB(String line,boolean flag){
		
		// Turns one mount output line into an entry, or null. The line is split on single spaces
		// and the second column is taken as the mount point; lines with fewer than two columns
		// give null. A point containing sdcard yields the sdcard entry with fixed path /sdcard.
		// Otherwise, when flag is true and the point does not contain firmware, it yields an
		// extend-card entry at that point and records it in extSdcardList. For example, with flag
		// true a second column of /mnt/ext_sd gives an extend-card entry for /mnt/ext_sd.
		FileinfoBean item = null;
		String mount = new String();
		String[] columns = line.split(" ");
        
		if (columns != null && columns.length > 1) 
        {  
        	mount.concat("*" + columns[1] + "\n");  
        	
        	item = new FileinfoBean();  
        	
        	item.setmFType("0");  
        	Log.i("sdcad",Boolean.toString(columns[1].contains("sdcard")));
        	if(columns[1].contains("sdcard")){
        		// 通常第一个路徑就是 internal SD card
        		item.setmFName("sdcard");
        		item.setmFPath("/sdcard");
        		item.setmFLimit("r");
        		item.setmFPlaying(false);
        		item.setmFSelect(false);
        		item.setmFEdit(false);
        		item.setRootDir(true);
        	}else if(flag){// external SD card
        		 if(columns[1].contains("firmware")){
        			item = null;
        		 }
        		 else
        		 {
		         	Log.i("sdcad", "Extend SD");
		         	item.setmFName(mContext.getString(R.string.extend_card));
		         	item.setExSdcard(1);
		         	item.setmFPath(columns[1]);
		         	item.setmFLimit("r");
		         	item.setmFPlaying(false);
		         	item.setmFSelect(false);
		         	item.setmFEdit(false);
		         	item.setRootDir(true);
		         	extSdcardList.add(columns[1]);
        		 }
        	}
        	else
        	{
        		item = null;
        	}
        }
		return item;
	}
	
	
	/**
	 * Lists the directory browse_path into file_info_list, which is cleared first. Returns false
	 * and leaves the list untouched when external storage is not mounted; a missing or unreadable
	 * directory gives an empty list and true. Hidden entries and folders named tmp are skipped.
	 * Files follow the folders only when isAddFolder is false. When isOnlyAddMP3 is true, only
	 * files of audio type 2 are kept, which covers every audio extension in the table, not just
	 * mp3. isMap is copied onto each entry.
	 */
	public boolean queryFileList(String browse_path,List<FileinfoBean> file_info_list,boolean isAddFolder,boolean isMap,boolean isOnlyAddMP3)
	{
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))  
        {  
            return false;  
        }  else{
        	
        	file_info_list.clear();
        	String extensionstr;
        	
        	List<FileinfoBean> device_folder_list = new ArrayList<FileinfoBean>();
        	List<FileinfoBean> device_file_list = new ArrayList<FileinfoBean>();
			
			
			File mDirectory = new File(UtilTools.getInfoUTF8toStr(browse_path));
			
			File[] files = mDirectory.listFiles();
			FileinfoBean item = null;
			
			
			if(files!=null)
			{
				for (File f : files)
				{
					if(f.isHidden())
					{
						continue;
					}
					
					item = new FileinfoBean();  
			
		           	// Type codes: 0 folder, 1 video, 2 audio, 3 image, 4 txt, 5 htm, 6 apk, 7 swf,
		           	// 8 pdf, 9 chm, 10 doc or docx, 11 xls or xlsx, 12 ppt or pptx, 13 anything
		           	// else.
		           	if(f.isFile()){
		           			// The extension is the text after the last dot, lower-cased. With no
		           			// dot, lastIndexOf gives -1 and the whole name is used. For example
		           			// Song.MP3 gives mp3 and type 2, while README gives readme and falls
		           			// through to type 13.
		           			extensionstr = (f.getName());
			           		int pos = extensionstr.lastIndexOf('.');
			           		extensionstr = extensionstr.substring(pos+1).toLowerCase();
			           		
			           		// 檢查video file 格式類型
		           			if (extensionstr.equals("mp4") || extensionstr.equals("3gp") ||extensionstr.equals("mpg")||
		           				extensionstr.equals("mkv") || extensionstr.equals("avi") || extensionstr.equals("asf") ||
		           				extensionstr.equals("wmv") || extensionstr.equals("mpeg")|| extensionstr.equals("mov") ||
		           				extensionstr.equals("rmvb")|| extensionstr.equals("flv") || extensionstr.equals("vob") ||
		           				extensionstr.equals("amv") || extensionstr.equals("ts") || extensionstr.equals("tp") ||
		           				extensionstr.equals("dat") || extensionstr.equals("ram")|| extensionstr.equals("nsv") ||
		           				extensionstr.equals("rm") || extensionstr.equals("m4v")|| extensionstr.equals("divx")||
		           				extensionstr.equals("ogm"))
		           			{
		           				item.setmFType("1");
		           			}
		           			else if (extensionstr.equals("mp3") || extensionstr.equals("wma") || extensionstr.equals("ogg")||
		           					extensionstr.equals("aac") || extensionstr.equals("aac+")  || extensionstr.equals("aac-lc")||
		           					extensionstr.equals("amr-nb") || extensionstr.equals("wav") || extensionstr.equals("midi")||
		           					extensionstr.equals("ape") || extensionstr.equals("flac")|| extensionstr.equals("aiff") ||
		           					extensionstr.equals("asx") || extensionstr.equals("dts") || extensionstr.equals("fla") ||
		           					extensionstr.equals("lse")|| extensionstr.equals("m4a") || extensionstr.equals("mid")) 
		           			{
		           				item.setmFType("2");
		           			}
		           			else if (extensionstr.equals("jpg") || extensionstr.equals("jpeg") || extensionstr.equals("png")||
		           					 extensionstr.equals("bmp") || extensionstr.equals("jpe") || extensionstr.equals("gif") ||
		           					 extensionstr.equals("tif") || extensionstr.equals("pcx") ) 
		           			{
		           				item.setmFType("3");
		           			}
		           			else if (extensionstr.equals("swf"))
		           			{
		           				item.setmFType("7");
		           			}
		           			else if (extensionstr.equals("txt"))
		           			{
		           				item.setmFType("4");
		           			}
		           			else if (extensionstr.equals("htm"))
		           			{
		           				item.setmFType("5");
		           			}
		           			else if (extensionstr.equals("pdf"))
		           			{
		           				item.setmFType("8");
		           			}
		           			else if (extensionstr.equals("chm"))
		           			{
		           				item.setmFType("9");
		           			}
		           			else if (extensionstr.equals("doc")||extensionstr.equals("docx"))
		           			{
		           				item.setmFType("10");
		           			}
		           			else if (extensionstr.equals("xls")||extensionstr.equals("xlsx"))
		           			{
		           				item.setmFType("11");
		           			}
		           			else if (extensionstr.equals("ppt")||extensionstr.equals("pptx"))
		           			{
		           				item.setmFType("12");
		           			}
		           			else if (extensionstr.equals("apk"))
		           			{
		           				item.setmFType("6");
		           			}
		           			else
		           			{
		           				item.setmFType("13");
		           			}
		           		
		           	}
		           	else{
		           		 
		           		 item.setmFType("0"); 
		           	}
					// The formatted size and the raw byte count stored just below both come from
					// File.length, which for a folder is not the size of its contents.
					item.setmFSize(UtilTools.FormetFileSize(String.valueOf(f.length())));
					item.setmFName(f.getName());
	    			// do_sort compares this lower-case name, so it must be set on every listed
	    			// entry.
	    			item.setmFNameLowerCase(f.getName().toLowerCase());
					
					item.setmFPath(f.getAbsolutePath());
					item.setmFPlaying(false);
					item.setmFSelect(false);
					item.setmFEdit(false);
					item.setmIsFolderMap(isMap);
				//增加處理目錄大小的資訊---------------------------------------------------------------------
					item.setmFLSize(f.length());
					
					if(item.getmFType().equals("3"))
					{
					}
					
					// Limit is rw when the process can write the entry, else r.
					if(f.canWrite()==true){
						item.setmFLimit("rw");
					}else{
						item.setmFLimit("r");
					}
					
					if(item.getmFType().equals("0"))
					{
						// NOT ADD THE FOLDER WHICH NAME IS 'tmp'
						if(!item.getmFName().equals("tmp"))
						{
							device_folder_list.add(item);
						}
						
					}
					else
					{
						if(isOnlyAddMP3)
						{
							if(item.getmFType().equals("2"))
							{
								device_file_list.add(item);
							}
						}
						else
						{
							device_file_list.add(item);
						}
					}
				}
			}
			
			// Each group is sorted on its own so folders stay ahead of files in the merged list.
			do_sort("",device_file_list);
			do_sort("",device_folder_list);
			
			for(int i=0;i<device_folder_list.size();i++)
			{
				file_info_list.add(device_folder_list.get(i));
			}
			
			if(!isAddFolder)
			{
				for(int i=0;i<device_file_list.size();i++)
				{
					file_info_list.add(device_file_list.get(i));
				}
			}
			
			return true;
        }
	}
	
	/**
	 * Builds a mapped-folder entry with folder type 0, limit wr, and both the mapped and root
	 * flags set. Unlike the four-argument overload it does not record the path in extSdcardList.
	 */
	private void addItemFile(List<FileinfoBean> file_info_list,String filepath,String filename)
	{              	
	    FileinfoBean item = new FileinfoBean();  
    	
    	item.setmFType("0");  
    	item.setmFName(filename);
    	item.setmFNameLowerCase(filename);
    	item.setmFPath(filepath);
    	item.setmFLimit("wr");
    	item.setmFPlaying(false);
    	item.setmFSelect(false);
    	item.setmFEdit(false);
    	item.setmIsFolderMap(true);
    	/// ADD ROOT DIR FLAG
    	item.setRootDir(true);
    	
    	file_info_list.add(item);
	}
	/**
	 * True only for an exact match with one of the four mapped paths; a trailing slash or another
	 * spelling of the same folder gives false.
	 */
	public boolean isFolderMap(String path){
		
		return (path.equals(documentsfolder)||path.equals(muiscfolder)||path.equals(photosfolder)||path.equals(videosfolder));
	}
	
	
	//===================================self function=====================================
	private boolean createFolderInSdcard(String createdir)
	{
		// Returns true when the folder was absent and mkdirs was called, false when it already
		// existed.
		boolean ret = false;
		
        File downfolder = new File(createdir);
        if(!downfolder.exists())
        {
        	downfolder.mkdirs();
        	ret = true;
        }
        else
        {
        	ret = false;
        }

        return ret;
	}


	/**
	 * Sorts in place by lower-case name, so the order ignores case; an empty list is left alone.
	 * Every entry must have its lower-case name set.
	 */
	private void do_sort(String bywhat,List<FileinfoBean> device_File_info){
		
		if(!device_File_info.isEmpty())
	    {
			Collections.sort(device_File_info, new Comparator<FileinfoBean>() {  
		    	//排序用相同格式（相同字母）相互轉換
		    	public int compare(FileinfoBean object1, FileinfoBean object2) { 
		    		
		              return object1.getmFNameLowerCase().compareTo(object2.getmFNameLowerCase());		              
		        }  
		    });  
	    } 
	}
	
	//删除文件; true when the path is gone afterwards
	public boolean deleteFile(String currentpath) 
	{
		File file = new File(currentpath);
		        // A file is deleted directly. Anything else, including a missing path, goes
		        // through folderDel, which empties the folder and then removes it.
		        if (file.isFile()) 
		        {
		            file.delete();
		        } 
		        else 
		        {
		            folderDel(currentpath);

		        }
		return !file.exists();
	}
	//遞迴刪除指定目錄
	public void fileAllDel(String path)
	{
		
		    // Removes everything inside path but leaves path itself, and returns at once if path
		    // is missing or not a folder. Files are deleted directly. Each subfolder is emptied
		    // recursively and then removed through folderDel, because File.delete does not remove
		    // a folder that still has contents.
		    File file = new File(path);
		    if(!file.exists() || !file.isDirectory()) return;
		    String[] tempList = file.list();
		    File temp = null;
		    for(int i = 0;i<tempList.length;i++)
		    {
			       // Adds a separator only when path does not already end with one; for example
			       // /a/ plus b gives /a/b.
			       if(path.endsWith(File.separator))
			       {temp = new File(path + tempList[i]);}
			       else{temp = new File(path + File.separator +tempList[i]);}
			       if(temp.isFile())
			       {temp.delete();}
			       if(temp.isDirectory())
			       {
			    	   fileAllDel(path + "/" + tempList[i]);
				       folderDel(path + "/" + tempList[i]);
			    	   }
		    	
		    }
		
	}
	
	/**
	 * Empties folderPath through fileAllDel before deleting it, since the delete succeeds only on
	 * an empty folder. Any exception is printed and swallowed, so callers learn of failure only by
	 * checking whether the path still exists.
	 */
	private void folderDel(String folderPath)
	{
		try
		{
			
			fileAllDel(folderPath);
			File myFilePath = new File(folderPath);
			myFilePath.delete();
				
		}
		catch(Exception e )
		{
			System.out.println("selete folder unsuccessfully");
			e.printStackTrace();
		}
	}
	
	private boolean findDirExists(String path)
	{
		// True when anything exists at path, file or folder.
		File file = new File(path);
		return file.exists();
	}
	
	/**
	 * Treats two directories as the same storage when both can be listed, hold the same number of
	 * top-level entries, and UtilTools.getCardMemorySize reports the same value for both. An empty
	 * compareDir gives false without listing anything.
	 */
	private boolean CanonicalFile(String strDir,String compareDir)
	{
		boolean sameFile = false;

		if(!compareDir.equals(""))
		{
			File[] f1 = new File(strDir).listFiles();
			File[] f2 = new File(compareDir).listFiles();
			
			if(f1 != null && f2 != null && (f1.length == f2.length) &&
				(UtilTools.getCardMemorySize(strDir) == UtilTools.getCardMemorySize(compareDir)))
			{
				sameFile = true;
			}
		}
		return sameFile;
	}
}
