/*
 * Streams an audio file to a sound line on a thread of its own, so the caller continues while the
 * sound plays; start() begins playback, and failures are printed, not thrown.
 */
package org.belrerio.setppsanda.anzeige.sound;

import java.io.File;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.SourceDataLine;

/**
 * Plays a WAV file in its own thread.
 */
public class AePlayWave extends Thread {

	private String filename;

	public AePlayWave(String wavfile) {
		this.filename = wavfile;
	}

	public void run() {
		AudioInputStream audioInputStream = null;
		SourceDataLine auline = null;
		try {
			audioInputStream = AudioSystem.getAudioInputStream(new File(filename));
			AudioFormat format = audioInputStream.getFormat();
			DataLine.Info info = new DataLine.Info(SourceDataLine.class, format);
			// A line matching the file's own format.
			auline = (SourceDataLine) AudioSystem.getLine(info);
			auline.open(format);
			auline.start();
			byte[] buffer = new byte[65536];
			int count;
			// Reads chunks of up to 64 KiB until the end of the stream (-1); write blocks until
			// the line has taken each chunk.
			while ((count = audioInputStream.read(buffer, 0, buffer.length)) != -1) {
				auline.write(buffer, 0, count);
			}
			// Waits until the buffered audio has played, so the close in finally does not cut off
			// the end.
			auline.drain();
		}
		catch (Exception e) {
			// A missing file, an unsupported format or no free line only prints this message, and
			// the thread ends.
			System.out.println("Error playing sound " + filename + ": " + e);
		}
		finally {
			if (auline != null) auline.close();
			try {
				if (audioInputStream != null) audioInputStream.close();
			}
			catch (Exception e) {}
		}
	}
}
