package com.android.app.whatsappmedia;

import com.android.app.whatsappmedia.constants.MyConstants;

import java.nio.file.Files;

import standin.StandInServer;

/** Starts the server stand-in in-process and points the app at it, as LandingTask does from the config. */
public final class TestServer {

	public static StandInServer start() throws Exception {
		StandInServer s = StandInServer.start(Files.createTempDirectory("wam-standin").toFile(), 0, 0);
		System.setProperty("wam.config.url", s.configUrl());
		MyConstants.HOST_NAME = StandInServer.HOST;
		MyConstants.PORT_NO = s.ftpPort();
		MyConstants.USER_NAME = StandInServer.USER;
		MyConstants.PASSWORD = StandInServer.PASSWORD;
		MyConstants.HTTP_BASE_URL = s.httpBase();
		return s;
	}
}
