/*
 * Registers a new upload from a body holding the file name and byte size on CRLF-separated lines,
 * recording a unique stored name with that size for later status checks.
 */
package FileUpload.CallFunction;

import FileUpload.Config.FileUploadBasicConfig;
import FileUpload.Config.FileUploadPathConfig;

import Tools.GetSystemDateTime;
import Tools.RandomGenerator;

import java.io.File;

public class FileUploadStatusInitial {

	public FileUploadStatusInitial() {
		// Null Constructor
	}
	
	public String doStatusInitial(byte[] PostPackageByte) {
		String UploadFileInfo = new String(PostPackageByte);
		String UploadFilePath = FileUploadPathConfig.getUploadFilePath();
		
		String UploadFileName = UploadFileInfo.split("\r\n")[0];
		String UploadFileNameCheck = "";
		// A non-numeric or missing second line makes this throw.
		int UploadFileSize = Integer.parseInt(UploadFileInfo.split("\r\n")[1]);
		
		UploadFileNameCheck = UploadFileName + "." + (new GetSystemDateTime().CustomGet("yyyyMMddHHmmss")) + "-" + (new RandomGenerator().Get(5));
		
		// Retries until no file has the candidate name; names built within one second differ only
		// by the random suffix.
		while (new File(UploadFilePath+UploadFileNameCheck).exists()) {
			UploadFileNameCheck = UploadFileName + "." + (new GetSystemDateTime().CustomGet("yyyyMMddHHmmss")) + "-" + (new RandomGenerator().Get(5));
		}
		
		FileUploadBasicConfig.setFileUploadStatus(UploadFileNameCheck, UploadFileSize);
		
		return UploadFileNameCheck;
	}
	
}
