package com.android.app.whatsappmedia.pojo;

import org.apache.commons.net.ftp.FTPFile;

/**
 * A listed audio file and its full URL, which is also its favourites key.
 */
public class ListOfAudioDetails {
	FTPFile ftpFile;
	String path;

	public ListOfAudioDetails(FTPFile ftpFile, String path) {
		this.ftpFile = ftpFile;
		this.path = path;
	}

	public FTPFile getFtpFile() {
		return ftpFile;
	}

	public String getPath() {
		return path;
	}
}
