/*
 * Reports upload progress for one file as a percentage string, comparing the file's current length
 * on disk with the expected size stored in FileUploadBasicConfig.
 */
package FileUpload.CallFunction;

import FileUpload.Config.FileUploadBasicConfig;
import FileUpload.Config.FileUploadPathConfig;

import java.io.File;

public class FileUploadStatusCheck {
	
	public FileUploadStatusCheck() {
		//Null Constructor
	}
	
	public String doStatusCheck(byte[] PostPackageByte) {
		String UploadFileName = new String(PostPackageByte);
		String UploadFilePath = FileUploadPathConfig.getUploadFilePath();
		
		String UploadFileStatus = "0%";
		
		if (new File(UploadFilePath + UploadFileName).exists()) {
			// Example: 512 bytes on disk against a recorded 2048 gives 512*100/2048, reported as
			// 25%.
			int UploadFileSize = FileUploadBasicConfig.getFileUploadStatus(UploadFileName);
			// A complete upload has no status left, and an empty file is complete
			UploadFileStatus = (UploadFileSize == 0 ? 100 : new File(UploadFilePath + UploadFileName).length()*100 / UploadFileSize) + "%";
		}
		
		return UploadFileStatus;
	}
}
