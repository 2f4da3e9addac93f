package FileUpload.Config;

import java.util.HashMap;
import java.util.Map;

/*
 * File Upload Basic Information Configuration
 * 
 */

public class FileUploadBasicConfig {
	private static Map<String, Integer> UploadFileStatus = new HashMap<>();
	
	/* set file upload status monitoring information */ 
	public static void setFileUploadStatus(String FileName, int FileStatus) {
		UploadFileStatus.put(FileName, FileStatus);
	}
	
	/* get file upload status monitoring information */
	public static int getFileUploadStatus(String FileName) {
		return UploadFileStatus.get(FileName);
	}
	
	/* remove file upload status monitoring information */
	public static void removeFileUploadStatus(String FileName) {
		UploadFileStatus.remove(FileName);
	}
}
