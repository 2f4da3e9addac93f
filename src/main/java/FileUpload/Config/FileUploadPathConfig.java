/*
 * Holds the process-wide upload directory that status checks, initialisation and uploads prefix
 * onto file names; it starts empty.
 */
package FileUpload.Config;

/*
 * File Upload Path Configuration
 * 
 */

public class FileUploadPathConfig {
	private static String UploadFilePath = "";
	
	public static void setUploadFilePath (String UploadFilePath) {
		FileUploadPathConfig.UploadFilePath = UploadFilePath;
	}
	
	public static String getUploadFilePath() {
		return UploadFilePath;
	}
}
