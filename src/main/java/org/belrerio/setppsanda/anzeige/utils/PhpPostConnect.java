/*
 * Wraps one URL, either for a form POST and its answer or for saving the URL's body to a file.
 * send must run before read: send opens the connection and writes the body, and read takes the
 * answer from that same connection and then disconnects it. downloadFile opens its own stream and
 * needs neither.
 */
package org.belrerio.setppsanda.anzeige.utils;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

public class PhpPostConnect {

	private URL url;
	/**
	 * Set by send and used by read; it is null until send has run.
	 */
	private HttpURLConnection connection;

	public PhpPostConnect(URL url) {
		this.url = url;
	}

	/**
	 * Sends the form body (already URL encoded) by POST.
	 */
	public void send(String data) throws IOException {
		// Each send opens a new connection, replacing the previous one.
		connection = (HttpURLConnection) url.openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		// Closing the writer finishes the body before read asks for the answer.
		try (OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream(), "UTF-8")) {
			writer.write(data);
		}
	}

	/**
	 * Reads the answer to the data sent.
	 */
	public String read() throws IOException {
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
			StringBuilder answer = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				// Every line, the last included, ends with \n, so an answer "ok" comes back as
				// "ok\n".
				answer.append(line).append("\n");
			}
			return answer.toString();
		} finally {
			// Disconnects even when reading fails.
			connection.disconnect();
		}
	}

	/**
	 * Saves the body of the URL to the file; append false overwrites the file.
	 */
	public void downloadFile(String path, boolean append) throws IOException {
		// Uses its own stream on the URL, independent of send and read; both streams close even on
		// failure.
		try (InputStream in = url.openStream(); OutputStream out = new FileOutputStream(path, append)) {
			byte[] buffer = new byte[4096];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
		}
	}
}
