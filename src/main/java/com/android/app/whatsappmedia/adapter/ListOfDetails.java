package com.android.app.whatsappmedia.adapter;

import org.apache.commons.net.ftp.FTPFile;

/**
 * A server file and its HTTP URL. The home lists are cached as JSON of these.
 */
public class ListOfDetails {

	private FTPFile ftpFile;
	private String fullPath;

	public ListOfDetails(FTPFile ftpFile, String fullPath) {
		this.ftpFile = ftpFile;
		this.fullPath = fullPath;
	}

	public FTPFile getFtpFile() {
		return ftpFile;
	}

	public String getFullPath() {
		return fullPath;
	}
}
