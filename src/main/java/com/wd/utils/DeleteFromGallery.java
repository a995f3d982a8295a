package com.wd.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

public class DeleteFromGallery{
	
	private Context 	context;
	private String		strPath;
	
	public DeleteFromGallery( Context context , String strPath ){
		this.context = context;
		this.strPath = strPath;
	}
	
	/**
	 * Scans every row of the external image table and compares paths in Java rather than in a
	 * selection clause, so cost grows with the whole gallery size.
	 */
	public void deletePicFromGallery(){
        String  CONTENT_URI_PATH;
        String  ID;
        
        String[] ImageColumns = { "_id", MediaStore.Images.ImageColumns.DATA};  
        
        Cursor cur = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 
                                                        ImageColumns, null, null, null);
        
        // query may return null, in which case this line throws; the cursor is closed after the
        // scan.
        while(cur.moveToNext()) {
            ID  			= cur.getString(cur.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
            CONTENT_URI_PATH= cur.getString(cur.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
            
            // Exact path match only; unlike deleteVideoAndPicFromGallery, a folder path deletes
            // nothing. Each matching row is deleted by its _ID, one delete call per match.
            if( strPath.equals(CONTENT_URI_PATH) )
                context.getContentResolver().delete( MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 
                                                     MediaStore.Images.ImageColumns._ID + "=" + ID , null);  
        }
        cur.close();
	}
	
	public void deleteVideoFromGallery(){
        String  CONTENT_URI_PATH;
        String  ID;
        
        // MediaStore.Images.Media.DATA and the video DATA column both resolve to the "_data"
        // column name, so this projection works against the video table.
        String[] VideoColumns = { "_id", MediaStore.Images.Media.DATA};  
        
        Cursor cur = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 
                                                        VideoColumns, null, null, null);
        
        while(cur.moveToNext()) {
            ID  			= cur.getString(cur.getColumnIndexOrThrow(MediaStore.Video.VideoColumns._ID));
            CONTENT_URI_PATH= cur.getString(cur.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATA));
            
            if( strPath.equals(CONTENT_URI_PATH) )
                context.getContentResolver().delete( MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 
                                                     MediaStore.Video.VideoColumns._ID + "=" + ID , null);  
        }
        cur.close();
	}
	
	/**
	 * Pictures are scanned and deleted before videos; both cursors are opened up front and each is
	 * closed after its scan.
	 */
	public void  deleteVideoAndPicFromGallery(){
		
		
		
        String CONTENT_URI_PATH = null;
        String ID 				= null;
        
        String[] VideoColumns = { "_id", MediaStore.Images.Media.DATA};  
        String[] ImageColumns = { "_id", MediaStore.Images.ImageColumns.DATA}     ;  
        
        Cursor videocursor = context.getContentResolver().query( MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 
                                                                 VideoColumns, null, null, null);
        Cursor picturecursor = context.getContentResolver().query( MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 
                                                        ImageColumns, null, null, null);

        /*	delete picture	*/
        while(picturecursor.moveToNext()) {
            ID  			= picturecursor.getString(picturecursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
            CONTENT_URI_PATH= picturecursor.getString(picturecursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
            
            // A match here is the path itself or a path under it: every picture whose stored path
            // is strPath or begins with strPath + "/" is removed, so a directory path clears
            // everything under it but not a sibling whose name merely begins with the same text.
            // An empty strPath would match every absolute path. A row with a null DATA value
            // throws here.
            if( CONTENT_URI_PATH.equals(strPath) || CONTENT_URI_PATH.indexOf(strPath + "/") == 0 )
                context.getContentResolver().delete( MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 
                                                     MediaStore.Images.ImageColumns._ID + "=" + ID , null);  
        }   	
        picturecursor.close();
        
        /*	delete video	*/
        while(videocursor.moveToNext()) {
            ID  			= videocursor.getString(videocursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns._ID));
            CONTENT_URI_PATH= videocursor.getString(videocursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATA));
            
            if( CONTENT_URI_PATH.equals(strPath) || CONTENT_URI_PATH.indexOf(strPath + "/") == 0 )
                context.getContentResolver().delete( MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 
                                                     MediaStore.Video.VideoColumns._ID + "=" + ID , null);  
        }   	
        videocursor.close();
	}

}
