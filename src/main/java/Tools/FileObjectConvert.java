package Tools;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

/*
 * FileInfo: "FileName" (String), "FileData" (byte[]), "FileSize" (int: bytes of FileData to write)
 * The file is FileName in the folder RootPath + FilePath
 * 
 */

public class FileObjectConvert {
	
	/* create (or overwrite) the file and write the data */
	public void ToFile(String RootPath, String FilePath, Map<String, Object> FileInfo) throws IOException {
		WriteFile(RootPath + FilePath, FileInfo, false);
	}
	
	/* append the data to the file */
	public void AddToFile(String RootPath, String FilePath, Map<String, Object> FileInfo) throws IOException {
		WriteFile(RootPath + FilePath, FileInfo, true);
	}
	
	private void WriteFile(String Path, Map<String, Object> FileInfo, boolean Append) throws IOException {
		try (FileOutputStream StreamFO = new FileOutputStream(Path + FileInfo.get("FileName"), Append)) {
			StreamFO.write((byte[]) FileInfo.get("FileData"), 0, (int) FileInfo.get("FileSize"));
		}
	}
}
