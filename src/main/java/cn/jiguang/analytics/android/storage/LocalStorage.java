/*
 * Stores small pieces of app state in two ways. Long values go to a private SharedPreferences file
 * reached through a lazily created singleton. Objects and ArrayLists are written with Java
 * serialization to private files in the app's files directory. Singleton creation and putLong take
 * the shared lock object, while the static file methods synchronize on the class instead. A failed
 * load logs a warning and deletes the file.
 */
package cn.jiguang.analytics.android.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import cn.jiguang.analytics.android.log.LogFacade;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public final class LocalStorage {

	private static final String TAG = decode("");
	private static final String MSG_LOAD_OBJECT_ERROR = decode("");
	private static final String MSG_NULL_CONTEXT = decode("");
	private static final String SHARED_PREFS_NAME = decode("");
	private static final String MSG_SAVE_LIST = decode("");
	private static final String MSG_SAVE_LIST_FILE_ERROR = decode("");
	private static final String MSG_SAVE_LIST_IO_ERROR = decode("");
	private static final String MSG_NULL_LIST = decode("");
	private static final String MSG_LOAD_LIST_ERROR = decode("");

	/**
	 * Set once by getInstance and never cleared, so the first Context passed decides which
	 * preferences file is used.
	 */
	public static LocalStorage instance;
	
	private SharedPreferences prefs = null;    	
    
    private LocalStorage(Context context) {    	
        
    	if (prefs == null) {
    		// A null context throws a NullPointerException here.
    		prefs = context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);    		
        }
        
    }
    
    /**
     * This is a different monitor from the class monitor held by the synchronized static methods.
     */
    public static Object lock = new Object();

	// Reverses the XOR obfuscation applied to string constants.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 4;
					break;
				case 1:
					key = 44;
					break;
				case 2:
					key = 13;
					break;
				case 3:
					key = 107;
					break;
				default:
					key = 116;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

    public static LocalStorage getInstance(Context context) {	    	
    	synchronized (lock) {
    		// The null check sits inside the lock, so two racing first calls still create only one
    		// instance; later calls ignore their context.
    		if (instance == null) {

    			instance = new LocalStorage(context);	    				    			
    		}
    	}        
        return instance;
    }    
    
   
    public final void putLong(String sid, long time) {
    	
    	if (prefs != null) {
    		synchronized (lock) {
    			Editor editor = prefs.edit();
    			editor.putLong(sid, time);        		
    			// apply updates memory at once and writes to disk in the background, so an
    			// immediate getLong already sees the value.
    			editor.apply();
    		}
    		
    	}
    }
  
    public final long getLong(String sid, long curTime) {
	
    	if (prefs != null) {
    		// Gives curTime while the key is absent: getLong("k", 500) returns 500 until
    		// putLong("k", ...) has run.
    		return prefs.getLong(sid, curTime);     		
    	}
    	
    	return curTime;
}
    
    /**
     * Failures are only printed, so callers cannot detect a failed save; MODE_PRIVATE replaces any
     * existing file of that name.
     */
    public static synchronized void saveObject(Context context, String fileName, Object value) {
        ObjectOutputStream objectOut = null;
        try {
        	objectOut = new ObjectOutputStream(context.openFileOutput(fileName, Context.MODE_PRIVATE));
        	objectOut.writeObject(value);
        	objectOut.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (objectOut != null) {
				try {
					objectOut.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
       
    }

	/**
	 * Returns null for a null context or after any read failure, such as a missing file or an
	 * unknown class.
	 */
	public static synchronized Object loadObject(Context context, String fileName) {

		if(context ==null) {

			LogFacade.warn(TAG, MSG_NULL_CONTEXT) ;
			return null ;
		}

		Object object = null;
    	ObjectInputStream objectIn = null;
    	
    	try {
    		objectIn = new ObjectInputStream(context.openFileInput(fileName));
			object = objectIn.readObject();

		} catch (Exception e) {
			LogFacade.warn(TAG, MSG_LOAD_OBJECT_ERROR + e.getMessage());
			// The class monitor is already held here, and Java monitors are reentrant, so this
			// nested synchronized call does not block.
			deleteFile(context, fileName);

        } finally {
           if (objectIn != null) {
        	   try {
				objectIn.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
           }
        }
    	
		return object;
    }

	/**
	 * Elements must be Serializable, or writeObject throws an IOException that is only logged.
	 */
	public static synchronized<T extends Object> void saveList(Context context, String fileName, ArrayList<T> list) {
		LogFacade.verbose(TAG, MSG_SAVE_LIST);

		if(context ==null) {

			LogFacade.warn(TAG, MSG_NULL_CONTEXT) ;
			return ;
		}

		if(list ==null) {
			LogFacade.warn(TAG, MSG_NULL_LIST) ;

			return ;
		}


		ObjectOutputStream objectOut = null;
		try {
			objectOut = new ObjectOutputStream(context.openFileOutput(fileName, Context.MODE_PRIVATE));
			objectOut.writeObject(list);
			objectOut.close();
		} catch (FileNotFoundException e) {
			LogFacade.error(TAG, MSG_SAVE_LIST_FILE_ERROR+e.getMessage());//存储出错
		} catch (IOException e) {
			LogFacade.error(TAG, MSG_SAVE_LIST_IO_ERROR+e.getMessage());//IO出错
		} finally {
			if (objectOut != null) {
				try {
					objectOut.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static synchronized void deleteFile(Context context, String fileName) {

		if(context ==null) {

			LogFacade.warn(TAG, MSG_NULL_CONTEXT) ;
			return ;
		}

		File file = new File(context.getFilesDir(), fileName);
		if (file.exists()) {
			// The boolean result of delete is ignored.
			file.delete();
		}
	}


	public static synchronized<T extends Object> ArrayList<T> loadList(Context context, String fileName) {

		if(context ==null) {

			LogFacade.warn(TAG, MSG_NULL_CONTEXT) ;
			return null ;
		}
		// Starting with an empty list means a failed read returns an empty list rather than null;
		// only a null context gives null.
		ArrayList<T> list = new ArrayList<T>();
    	ObjectInputStream objectIn = null;
    	try {
    		objectIn = new ObjectInputStream(context.openFileInput(fileName));
    		// A file holding something other than an ArrayList fails this cast and is deleted;
    		// wrong element types surface only when the elements are used.
    		list = (ArrayList<T>) objectIn.readObject();

		} catch (Exception e) {
			LogFacade.warn(TAG, MSG_LOAD_LIST_ERROR + e.getMessage());
			deleteFile(context,fileName);
        } finally {
           if (objectIn != null) {
        	   try {
				objectIn.close();
			} catch (IOException e) {
				e.printStackTrace();				
			}
           }
        }
    	return list;
    }
}
