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
			UploadFileStatus = (new File(UploadFilePath + UploadFileName).length()*100 / FileUploadBasicConfig.getFileUploadStatus(UploadFileName)) + "%";
		}
		
		return UploadFileStatus;
	}
}
