package com.android.app.whatsappmedia.utilys;

import android.content.Context;

import com.android.app.whatsappmedia.adapter.ListOfDetails;
import com.android.app.whatsappmedia.constants.MyConstants;
import com.android.app.whatsappmedia.preferancehandler.PreferenceHandler;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;
import org.apache.commons.net.io.CopyStreamListener;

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

	/**
	 * Connects and logs in to the server of the config, passive and binary; false when none is
	 * known or it refuses.
	 */
	public static boolean connect(FTPClient ftpClient) throws IOException {
		if (MyConstants.HOST_NAME == null || MyConstants.PORT_NO == 0) {
			return false;
		}
		ftpClient.connect(MyConstants.HOST_NAME, MyConstants.PORT_NO);
		if (!FTPReply.isPositiveCompletion(ftpClient.getReplyCode())
				|| !ftpClient.login(MyConstants.USER_NAME, MyConstants.PASSWORD)) {
			return false;
		}
		ftpClient.enterLocalPassiveMode();
		ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
		return true;
	}

	public static void disconnect(FTPClient ftpClient) {
		try {
			if (ftpClient.isConnected()) {
				ftpClient.logout();
				ftpClient.disconnect();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stores the file as folder + name, making each level of the folder first. The file is opened
	 * only once connected; where it is gone, the last of files is sent instead (a saved video is
	 * moved while it uploads). KEY_FILE_LENGTH holds its length
	 * meanwhile, for the audio editor's progress. A file stored in the public folder is recorded
	 * in KEY_HASHMAP_PUBLIC_CONTENT.
	 */
	public static boolean storeFile(Context context, FTPClient ftpClient, CopyStreamListener listener,
			String folder, String name, File... files) {
		boolean stored = false;
		synchronized (ftpClient) {
			try {
				if (connect(ftpClient)) {
					String level = "";
					for (String part : folder.split("/")) {
						if (part.length() > 0) {
							level += "/" + part;
							ftpClient.makeDirectory(level);
						}
					}
					FileInputStream in;
					try {
						in = new FileInputStream(files[0]);
					} catch (FileNotFoundException e) {
						in = new FileInputStream(files[files.length - 1]);
					}
					try {
						PreferenceHandler.storeStringToPreference(context, MyConstants.KEY_FILE_LENGTH,
								String.valueOf(Math.max(1, in.getChannel().size())));
						ftpClient.setCopyStreamListener(listener);
						stored = ftpClient.storeFile(folder + name, in);
					} finally {
						in.close();
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				disconnect(ftpClient);
			}
		}
		if (stored && folder.equals(MyConstants.UPLOADPATH_PUBLIC)) {
			Gson gson = new Gson();
			HashMap<String, Boolean> publicContent = new HashMap<String, Boolean>();
			String json = PreferenceHandler.getfavouriteFromPreference(context, MyConstants.KEY_HASHMAP_PUBLIC_CONTENT);
			if (json != null) {
				publicContent = gson.fromJson(json, TypeToken.getParameterized(HashMap.class, String.class, Boolean.class).getType());
			}
			publicContent.put(name, true);
			PreferenceHandler.storeFavouriteToPrefernce(context, MyConstants.KEY_HASHMAP_PUBLIC_CONTENT, gson.toJson(publicContent));
		}
		return stored;
	}
}
