package com.android.app.whatsappmedia.utilys;

import com.android.app.whatsappmedia.adapter.ListOfDetails;
import com.android.app.whatsappmedia.constants.MyConstants;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;

public class FTPUtilys {

	/**
	 * Lists the files of a server folder in server order, each with its HTTP URL. The client must
	 * be logged in. Entries without an extension are left out, as the viewers pick by extension.
	 */
	public static ArrayList<ListOfDetails> listDirectory(FTPClient ftpClient, String directory)
			throws IOException {
		ArrayList<ListOfDetails> fileList = new ArrayList<ListOfDetails>();
		for (FTPFile file : ftpClient.listFiles(directory)) {
			if (file.isFile() && file.getName().contains(".")) {
				fileList.add(new ListOfDetails(file, MyConstants.HTTP_BASE_URL + directory + file.getName()));
			}
		}
		return fileList;
	}
}
