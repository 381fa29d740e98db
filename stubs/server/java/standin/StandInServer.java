/*
 * STAND-IN for the app's own server, which can't be had. Not part of the app.
 * One data folder served on 127.0.0.1 only:
 *  - FTP (Apache FtpServer) with one user, rooted in the data folder (the app uploads here);
 *  - HTTP (the JDK's HttpServer), the same folder read-only, plus the config file the app reads
 *    at /apps/cfg/aos/wam_aos_config_live.js, written from this server's own addresses;
 *  - the SMS gateway: every code file stored under /WAM/OTP/ prints "SMS to <number>: <code>".
 * Start: mvn -q test-compile exec:java -Dexec.args="[dataDir] [ftpPort] [httpPort]"
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.ftpserver.DataConnectionConfigurationFactory;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.DefaultFtplet;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.Ftplet;
import org.apache.ftpserver.ftplet.FtpRequest;
import org.apache.ftpserver.ftplet.FtpSession;
import org.apache.ftpserver.ftplet.FtpletResult;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class StandInServer {

	public static final String HOST = "127.0.0.1";
	public static final String USER = "wam";
	public static final String PASSWORD = "wam";
	public static final String CONFIG_PATH = "/apps/cfg/aos/wam_aos_config_live.js";
	static final String[] FOLDERS = { "WAM/Home/LatestArrival", "WAM/Home/MostShared", "WAM/Public",
			"WAM/Private", "WAM/Text", "WAM/OTP" };
	static final Map<String, String> PAGES = Map.of(
			"WAM/terms.html", "<html><body><h1>Terms &amp; Conditions</h1><p>Share only what you may share.</p></body></html>",
			"WAM/about.html", "<html><body><h1>About</h1><p>Share and edit pictures, sounds, videos and texts.</p></body></html>",
			"WAM/contact.html", "<html><body><h1>Contact us</h1><p>Write to the team that runs this server.</p></body></html>",
			"WAM/Text/texts.js", "[]");

	private final File root;
	private FtpServer ftp;
	private HttpServer http;
	private int ftpPort;

	private StandInServer(File root) {
		this.root = root;
	}

	/** Starts both servers over {@code root}; a port of 0 takes a free one. */
	public static StandInServer start(File root, int ftpPort, int httpPort) throws IOException, FtpException {
		StandInServer s = new StandInServer(root);
		for (String folder : FOLDERS) {
			new File(root, folder).mkdirs();
		}
		for (Map.Entry<String, String> page : PAGES.entrySet()) {
			File f = new File(root, page.getKey());
			if (!f.exists()) {
				Files.write(f.toPath(), page.getValue().getBytes(StandardCharsets.UTF_8));
			}
		}
		s.startFtp(ftpPort);
		s.startHttp(httpPort);
		return s;
	}

	private void startFtp(int port) throws FtpException {
		FtpServerFactory factory = new FtpServerFactory();
		ListenerFactory listener = new ListenerFactory();
		listener.setServerAddress(HOST);
		listener.setPort(port);
		DataConnectionConfigurationFactory data = new DataConnectionConfigurationFactory();
		data.setPassiveAddress(HOST);
		data.setPassiveExternalAddress(HOST);
		listener.setDataConnectionConfiguration(data.createDataConnectionConfiguration());
		factory.addListener("default", listener.createListener());

		BaseUser user = new BaseUser();
		user.setName(USER);
		user.setPassword(PASSWORD);
		user.setHomeDirectory(root.getAbsolutePath());
		user.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
		factory.setUserManager(new PropertiesUserManagerFactory().createUserManager());
		factory.getUserManager().save(user);
		factory.setFtplets(new HashMap<String, Ftplet>(Collections.singletonMap("sms", new SmsGateway())));

		ftp = factory.createServer();
		ftp.start();
		ftpPort = factory.getListener("default").getPort();
	}

	private void startHttp(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress(HOST, port), 0);
		http.createContext("/", this::serve);
		http.start();
	}

	private void serve(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		byte[] body = null;
		String type = "application/octet-stream";
		if (CONFIG_PATH.equals(path)) {
			body = config().getBytes(StandardCharsets.UTF_8);
			type = "application/json";
		} else {
			File f = file(path);
			if (f.isFile() && f.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator)) {
				body = Files.readAllBytes(f.toPath());
				String guessed = URLConnection.guessContentTypeFromName(f.getName());
				type = guessed != null ? guessed : type;
			}
		}
		if (body == null) {
			ex.sendResponseHeaders(404, -1);
		} else {
			ex.getResponseHeaders().set("Content-Type", type);
			ex.sendResponseHeaders(200, body.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
		}
		ex.close();
	}

	/** The config the app reads: its keys are the names of the app's MyConstants fields. */
	public String config() {
		return "{\"HOST_NAME\":\"" + HOST + "\",\"PORT_NO\":" + ftpPort + ",\"USER_NAME\":\"" + USER
				+ "\",\"PASSWORD\":\"" + PASSWORD + "\",\"HTTP_BASE_URL\":\"" + httpBase() + "\"}";
	}

	/** The local file behind a server path such as /WAM/Public/a.jpg. */
	public File file(String serverPath) {
		return new File(root, serverPath);
	}

	public int ftpPort() {
		return ftpPort;
	}

	public String httpBase() {
		return "http://" + HOST + ":" + http.getAddress().getPort();
	}

	public String configUrl() {
		return httpBase() + CONFIG_PATH;
	}

	public void stop() {
		ftp.stop();
		http.stop(0);
	}

	/** Stands in for the SMS gateway: prints the code of each file stored under /WAM/OTP/. */
	class SmsGateway extends DefaultFtplet {
		@Override
		public FtpletResult onUploadEnd(FtpSession session, FtpRequest request) throws FtpException, IOException {
			String name = request.getArgument();
			String dir = session.getFileSystemView().getWorkingDirectory().getAbsolutePath();
			String path = name.startsWith("/") ? name : dir + (dir.endsWith("/") ? "" : "/") + name;
			if (path.startsWith("/WAM/OTP/")) {
				File f = file(path);
				String number = f.getName().replaceFirst("\\.txt$", "");
				String code = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).trim();
				System.out.println("SMS to " + number + ": " + code);
			}
			return FtpletResult.DEFAULT;
		}
	}

	public static void main(String[] args) throws Exception {
		File root = new File(args.length > 0 ? args[0] : "target/standin-data").getAbsoluteFile();
		StandInServer s = start(root, args.length > 1 ? Integer.parseInt(args[1]) : 2121,
				args.length > 2 ? Integer.parseInt(args[2]) : 8080);
		System.out.println("Stand-in server: data " + root + ", FTP " + HOST + ":" + s.ftpPort()
				+ " (user " + USER + ", password " + PASSWORD + "), HTTP " + s.httpBase());
		System.out.println("Start the app with -Dwam.config.url=" + s.configUrl());
		Thread.currentThread().join();
	}
}
