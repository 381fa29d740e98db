/*
 * Stand-in for LoadJNI of the ffmpeg4android library (outside code that can't be had here).
 * It runs Debian's ffmpeg (on PATH) with the caller's arguments as given and writes its output
 * to workDir/vk.log, ending with the exit code. It checks no licence and makes none.
 */
package com.netcompss.loader;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class LoadJNI {

	public void run(String[] args, String workDir, Context ctx) throws IOException, InterruptedException {
		File log = new File(workDir, "vk.log");
		ProcessBuilder builder = new ProcessBuilder(args);
		builder.redirectInput(new File("/dev/null"));
		builder.redirectErrorStream(true);
		builder.redirectOutput(log);
		int code = builder.start().waitFor();
		FileWriter writer = new FileWriter(log, true);
		writer.write("\nffmpeg exit code: " + code + "\n");
		writer.close();
	}
}
