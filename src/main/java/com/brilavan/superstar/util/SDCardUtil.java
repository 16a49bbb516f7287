/*
 * Static helpers around Android external storage, used for space checks and for reading, writing
 * and deleting files. The space, save, load and delete methods first check that the storage state
 * is MEDIA_MOUNTED and return 0, false or null, or do nothing, when it is not. Space queries and
 * saves build paths from getSDCardPath, which roots them under a fixed package folder. Loads and
 * deletes take their path or File exactly as given. Stream failures are printed and turned into a
 * false or null result rather than thrown.
 */
package com.brilavan.superstar.util;

import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 	SDCard存储操作封装类 
 * 	负责检查SDCard是否挂载
 * 	负责获取其空间大小、当前空闲空间
 * 	负责向SDCard中写数据
 * 	负责从SDCard中读取数据
 * 	详见以下的方法说明。
 */
public class SDCardUtil {
	/**
	 * Log tag used by the progress messages in saveFileToSDCard.
	 */
	private static String TAG = SDCardUtil.class.getSimpleName();
	
	/**
	 * 获取SD卡是否在用
	 * @return
	 */
	public static boolean hasSdcard()
	{
		// Same MEDIA_MOUNTED comparison as isSDCardMounted, which is true only when the storage is
		// mounted with read and write access.
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
	/**
	 * 
	 * 判断SDCard是否存在 [当没有外挂SD卡时，内置ROM也被识别为存在sd卡]
	 * 
	 */
	public static boolean isSDCardMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}
	
	/**
	 * 
	 * 获取应用数据目录下的完整路径，未挂载时返回null
	 * 
	 * @return
	 */
	public static String getSDCardPath(String path) {
		// Returns null when external storage is not mounted, even though the path itself is built
		// from Environment.getExternalStorageDirectory() plus a fixed package folder, with path
		// appended as given.
		if (isSDCardMounted()) {
			File sdcardDir = Environment.getExternalStorageDirectory();
			return sdcardDir.getAbsolutePath() + "/data/com.newbankit.shibei" + path;
		}
		return null;
	}
	
	
	/**
	 * 
	 * 获取SD卡的完整空间大小，返回MB
	 * 
	 * @return
	 */
	public static long getSDCardSize() {
		if (isSDCardMounted()) {
			// Measures the file system holding the app folder. count and size are longs, so their
			// product cannot overflow an int. Example: 1,000,000 blocks of 4096 bytes give
			// 4,096,000,000 bytes, and two integer divisions by 1024 turn that into 3906 MB,
			// dropping the fraction.
			StatFs fs = new StatFs(getSDCardPath(""));
			long count = fs.getBlockCount();
			long size = fs.getBlockSize();
			return count * size / 1024 / 1024;
		}
		return 0;
	}

	
	/**
	 * 
	 * 获取SD卡的剩余空间大小，返回MB
	 * 
	 * @return
	 */
	public static long getSDCardFreeSize() {
		if (isSDCardMounted()) {
			StatFs fs = new StatFs(getSDCardPath(""));
			// Counts only the blocks the app may use instead of the total, with the same MB
			// conversion as getSDCardSize.
			long count = fs.getAvailableBlocks();
			long size = fs.getBlockSize();
			return count * size / 1024 / 1024;
		}
		return 0;
	}

	
	/**
	 * 
	 * 将数据写入SD卡上的文件中
	 * 
	 * @return
	 */
	public static boolean saveFileToSDCard(byte[] datas, String fileDir,
			String fileName) {
		boolean success = false;
		if (isSDCardMounted()) {
			Log.i(TAG,"==isSDCardMounted==TRUE");
			// The target directory is the app folder plus fileDir. mkdirs creates any missing
			// parents, and its result is only logged.
			File file = new File(getSDCardPath("")+File.separator+fileDir);
		
			Log.i(TAG,"==file:"+file.toString()+""+file.exists());
			if(!file.exists())
			{
				synchronized (file) {
					boolean f =file.mkdirs();
					Log.i(TAG,"==创建文件夹:"+f);
				}
			}
			File targetFile = new File(file, fileName);
			BufferedOutputStream bos = null;
			try {
				// A FileOutputStream opened without append mode replaces any existing file of that
				// name.
				bos = new BufferedOutputStream(new FileOutputStream(targetFile));
				bos.write(datas, 0, datas.length);
				bos.flush();
				// success becomes true only after both write and flush complete; any exception
				// leaves it false.
				success = true;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (bos != null) {
					try {
						bos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return success;
	}

	/**
	 * 
	 * 从SD卡上读取文件
	 * 
	 * @return
	 */
	public static byte[] loadFileFromSDCard(String filepath) {
		byte[] buffer = null;
		if (isSDCardMounted()) {
			
			// filepath is used as given and is not resolved against getSDCardPath.
			File file = new File(filepath);
			if (file.exists()) {
				BufferedInputStream bis = null;
				ByteArrayOutputStream baos = null;
				try {
					baos = new ByteArrayOutputStream();
					bis = new BufferedInputStream(new FileInputStream(file));
					// Copies the file in 8 KB chunks into memory, so the whole file ends up in one
					// array. read returns -1 at end of file.
					byte[] buf = new byte[1024 * 8];
					int c = 0;
					while ((c = bis.read(buf)) != -1) {
						baos.write(buf, 0, c);
						baos.flush();
					}
					// buffer stays null if storage is unmounted, the file is missing or reading
					// throws.
					buffer = baos.toByteArray();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (bis != null) {
						try {
							bis.close();
							baos.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
		return buffer;
	}

	/**
	 * 从SD卡上删除文件，目录则递归删除
	 */
	public static void deleteFile(File file) {
		if (isSDCardMounted()) {
			if (file.exists()) {
				if (file.isFile()) {
					file.delete();
			    }else if (file.isDirectory()) {
				    // Directories are emptied depth-first by recursion before the final delete,
				    // because a directory that still has entries cannot be deleted.
				    File files[] = file.listFiles();
					for (int i = 0; i < files.length; i++) {
						deleteFile(files[i]);
					}
				}
				file.delete();
			}
		}
	}

	/**
	 * 返回指定目录下（不含子目录）文件的个数
	 * 
	 * @return
	 */
	public static int GetFiles(String Path, String Extension, boolean IsIterative)
	{
	      int lstFile = 0;
	      File path = new File(Path);
	      File[] files =path.listFiles();
	      // listFiles returns null when Path does not exist or is not a directory, which gives a
	      // count of 0.
	      if (files == null) {
	    	  return lstFile;
	      }
	      
	      for (int i = 0; i < files.length; i++) {
			  File file = files[i];
			if (!file.isDirectory()) {
				lstFile++;
			}
		}

	      return lstFile;
	  }
	
	/**
	 * Does not look at the storage state, and any exception thrown while checking is reported as
	 * false.
	 */
	public static boolean fileIsExists(String filepathtemp){
		try{
			File f=new File(filepathtemp);
			return f.exists();
		}catch (Exception e) {
			return false;
		}
	}


}
