/*
 * Checks once per wait interval, one minute by default, starting one interval after run() begins.
 * In embedded mode, while no license content is loaded, it notifies the controller's listeners
 * with code 127. The loop ends only after setStop(true), once the current sleep finishes.
 */
package org.belrerio.setppsanda.anzeige.utils;

import org.belrerio.setppsanda.anzeige.AnzeigeController;
import org.belrerio.setppsanda.anzeige.beans.AnzeigeMaster;

public class LicenceCheckThread implements Runnable{

	private int wait=1*60000; //1min
	private boolean stop=false;
	private AnzeigeController controller;
	
	public LicenceCheckThread(AnzeigeController controller){this.controller=controller;}
	
	public void run() {
		
		while (!stop)
		{
			 try {
				 Thread.sleep(wait);
			 } catch (InterruptedException e) {}
			 if (AnzeigeMaster.getInstance().getLicenseContent()==null)
			 {
				 if (AnzeigeMaster.getInstance().isIsembedded())
				 {
					 controller.notifyListeners(127, "");
				 }
			 }
		}
	}
	public int getWait() {
		return wait;
	}
	public void setWait(int wait) {
		this.wait = wait;
	}
	public boolean isStop() {
		return stop;
	}
	public void setStop(boolean stop) {
		this.stop = stop;
	}
	
	
}
