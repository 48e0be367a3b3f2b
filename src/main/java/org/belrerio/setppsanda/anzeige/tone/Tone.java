/*
 * Plays a sine tone on the default audio output as a Runnable. Each of the runs repetitions fills
 * a buffer of signed 8-bit mono samples, writes it to one SourceDataLine and drains it, so run()
 * blocks until playback ends. The defaults are 2 seconds, 8000 Hz sampling, a 2000 Hz tone and one
 * run. Errors are printed, not thrown.
 */
package org.belrerio.setppsanda.anzeige.tone;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.SourceDataLine;

public class Tone implements Runnable {

	int seconds=2;
	int sampleRate = 8000;
	double frequency=2000.0;
	double twoPi = 2 * Math.PI;
	int runs=1;

	public Tone(){}
	
	public Tone(int seconds, int runs){this.seconds=seconds; this.runs=runs;}
	
	public Tone(int seconds,int sampleRate, double frequency){this.seconds=seconds; this.frequency=frequency; this.sampleRate=sampleRate;}
	
	public void run(){
	try {
	    AudioFormat af = new AudioFormat(sampleRate, 8, 1, true, true);
	    DataLine.Info info = new DataLine.Info(SourceDataLine.class, af);
	    SourceDataLine source = (SourceDataLine) AudioSystem.getLine(info);
	    source.open(af);
	    for (int k=0; k<runs; k++) {
	    	if (k>0) {try{Thread.sleep(100);    // small pause before next tone streaming
	    	}catch (Exception e) {}
		    	if(source.isRunning()){
			    source.drain();
			    source.stop();
		    	}
	    	}
	    	source.start();
		    // One byte per sample: at 8000 Hz for 2 seconds this is 16000 bytes.
		    byte[] buf = new byte[ sampleRate * seconds];
		    for (int i=0;i<buf.length;i++) {
		      buf[i]=(byte)(Math.sin(twoPi*frequency/sampleRate*i)*127);
		    }
		    source.write(buf,0,buf.length);
		    source.drain();
		    source.stop();
	    }
	    source.close();
	    source = null;
	  }
	  catch(Exception e) {
	    System.out.println(e);
	  }
	}
}
