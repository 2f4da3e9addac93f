package FileUpload.CallFunction;

import FileUpload.Config.FileUploadBasicConfig;
import FileUpload.Config.FileUploadPathConfig;

import Tools.FileObjectConvert;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class FileUpload_2 {
	private BufferedInputStream SocketBufferIS;
	private String HTTPPackage;
	private byte[] PostPackageByte;
	private int PostPackageTotalSize;

	public FileUpload_2() {
		// Null Constructor
	}

	public FileUpload_2(BufferedInputStream inSocketBufferIS, String inHTTPPackage, byte[] inPostPackageByte, int inPostPackageTotalSize) {
		this.SocketBufferIS = inSocketBufferIS;
		this.HTTPPackage = inHTTPPackage;
		this.PostPackageByte = inPostPackageByte;
		this.PostPackageTotalSize = inPostPackageTotalSize;
	}

	public String doUpload() {

		String Result = "";

		/* Initial Variables */
		String FileName = "";
		String UploadFilePath = FileUploadPathConfig.getUploadFilePath();
		int FileSize = PostPackageByte.length;

		/* Initial Hash Map Form File Information */
		Map<String, Object> FileInfo = new HashMap<>();

		/* Transfer Timeouts Limit (Unit: Millisecond) */
		int TimeoutLimit = 30000;
		int TimeoutCount = 0;

		/* Initial File Path */
		try {
			if (!new File(UploadFilePath).exists()) {
				new File(UploadFilePath).mkdirs();
			}

			/* Get File Name */
			FileName = URLDecoder.decode(HTTPPackage.split("\r\n")[0].split("POST ")[1], "UTF-8").split("/")[2].split(";")[0];
			FileInfo.put("FileName", FileName);

			/* Save A Block Of Data */
			FileInfo.put("FileData", PostPackageByte);
			FileInfo.put("FileSize", PostPackageByte.length);
			new FileObjectConvert().ToFile("", UploadFilePath, FileInfo);

			/* Cache File Transfer */
			while ((FileSize < PostPackageTotalSize) & (TimeoutCount < TimeoutLimit)) {
				byte[] FileDataBuffer = new byte[SocketBufferIS.available()];
				SocketBufferIS.read(FileDataBuffer);
				FileSize += FileDataBuffer.length;

				/* Save A Block Of Data */
				FileInfo.put("FileData", FileDataBuffer);
				FileInfo.put("FileSize", FileDataBuffer.length);
				new FileObjectConvert().AddToFile("", UploadFilePath, FileInfo);

				/*
				 * Cache File Transfer Timeout Monitor
				 * If the cache file does not have data to transfer when
				 * accumulating over the specified period, the timeout is
				 * triggered
				 */
				TimeoutCount =0;
				while ((SocketBufferIS.available()==0) & (FileSize < PostPackageTotalSize) & (TimeoutCount < TimeoutLimit)) {
					Thread.sleep(1);
					TimeoutCount++;
				}
			}

			/*
			 * Confirm that file upload is complete
			 * Remove upload status monitoring information for this file
			 */
			if(TimeoutCount < TimeoutLimit) {
				Result = "UploadOK";
				FileUploadBasicConfig.removeFileUploadStatus(FileName);
			} else {
				new File(UploadFilePath+FileName).delete();
			}
		} catch (IOException | InterruptedException e) {
			e.printStackTrace();
		}

		return Result;
	}

}
