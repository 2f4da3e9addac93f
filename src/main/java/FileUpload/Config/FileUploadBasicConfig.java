package FileUpload.Config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/*
 * File Upload Basic Information Configuration
 * 
 */

public class FileUploadBasicConfig {
	private static Map<String, Integer> UploadFileStatus = new ConcurrentHashMap<>();
	
	/* set file upload status monitoring information */ 
	public static void setFileUploadStatus(String FileName, int FileStatus) {
		UploadFileStatus.put(FileName, FileStatus);
	}
	
	/* get file upload status monitoring information (0 once it is removed) */
	public static int getFileUploadStatus(String FileName) {
		return UploadFileStatus.getOrDefault(FileName, 0);
	}
	
	/* remove file upload status monitoring information */
	public static void removeFileUploadStatus(String FileName) {
		UploadFileStatus.remove(FileName);
	}
}
