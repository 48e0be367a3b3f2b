/*
 * Keeps three groups of event listeners, each a map from an int mode to a list, and broadcasts an
 * event code with a message to them. notifyListeners walks the Imp map, then the plain map, then
 * the Last map, and queues one update call per listener on a single worker thread, so updates run
 * one at a time after the call returns. Listeners are registered by adding to the live list a
 * getter returns, and that list is created on first use. The delayed variants start a thread that
 * sleeps and then broadcasts, and lasttime is a value callers read and overwrite.
 */
package org.belrerio.setppsanda.anzeige;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.belrerio.setppsanda.anzeige.interfaces.IAnzeigeEventListener;
import org.belrerio.setppsanda.anzeige.matchtime.MatchtimeHelper;

public class AnzeigeController {
	
	private ConcurrentHashMap<Integer,CopyOnWriteArrayList<IAnzeigeEventListener>> listenersImp = new ConcurrentHashMap<>();
	private ConcurrentHashMap<Integer,CopyOnWriteArrayList<IAnzeigeEventListener>> listeners = new ConcurrentHashMap<>();
	private ConcurrentHashMap<Integer,CopyOnWriteArrayList<IAnzeigeEventListener>> listenersLast = new ConcurrentHashMap<>();
	
	/**
	 * One worker thread runs every queued update, so a slow listener holds back all updates queued
	 * after it.
	 */
	private ExecutorService executor =  Executors.newSingleThreadExecutor();
	
	/**
	 * Starts as MatchtimeHelper.getMatchtime() times 1000, read once when the controller is built.
	 */
	private long lasttime=MatchtimeHelper.getMatchtime()*1000;
	
	/**
	 * Each call starts its own thread that sleeps 1000 ms and then notifies; an interrupt only
	 * ends the sleep early.
	 */
	public void notifyListenersDelay(final int event, final String message) {
		Thread t = new Thread() {
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException ie){
					
				}
				notifyListeners(event, message);
			}
		};
		t.start();
	}
	
	/**
	 * Like the one-second version but sleeps delay milliseconds, which must not be negative or
	 * Thread.sleep throws before notifying.
	 */
	public void notifyListenersDelay(final int event, final String message, final int delay) {
		Thread t = new Thread() {
			public void run() {
				try {
					Thread.sleep(delay);
				} catch (InterruptedException ie){
					
				}
				notifyListeners(event, message);
			}
		};
		t.start();
	}
	
	/**
	 * Synchronized so that all of one broadcast's updates are queued before another broadcast's.
	 * The listeners are not called here, and an exception thrown by update stays in its Future.
	 */
	public synchronized void notifyListeners(final int event, final String message) { 
		Set<Integer> setimp = listenersImp.keySet();
		List<IAnzeigeEventListener> list;
		Iterator<Integer> itimp = setimp.iterator();
		while (itimp.hasNext()) {
			list = listenersImp.get(itimp.next());
			Iterator<IAnzeigeEventListener> itlist = list.iterator();
			while (itlist.hasNext()) {
				try {
					IAnzeigeEventListener alistener = itlist.next();
					executor.submit(() ->{
						alistener.update(event, message);
					});
				} catch (Exception e) {
					// A failure to take or submit the next listener skips the rest of this mode's
					// list, but the other modes are still visited.
					break;
				}
			}
		}
		
		Set<Integer> set = listeners.keySet();
		Iterator<Integer> it = set.iterator();
		while (it.hasNext()) {
			list = listeners.get(it.next());
			Iterator<IAnzeigeEventListener> itlist = list.iterator();
			while (itlist.hasNext()) {
				try {
					IAnzeigeEventListener alistener = itlist.next();
					executor.submit(() ->{
						alistener.update(event, message);
					});
				} catch (Exception e) {
					break;
				}
			}
		}
		
		
		Set<Integer> setlast = listenersLast.keySet();
		Iterator<Integer> itlast = setlast.iterator();
		while (itlast.hasNext()) {
			list = listenersLast.get(itlast.next());
			Iterator<IAnzeigeEventListener> itlist = list.iterator();
			while (itlist.hasNext()) {
				try {
					IAnzeigeEventListener alistener = itlist.next();
					executor.submit(() ->{
						alistener.update(event, message);
					});
				} catch (Exception e) {
					break;
				}
			}
		}
	}
	
	/**
	 * Returns the live list for the mode, creating and storing an empty one first, so adding to
	 * the result registers a listener.
	 */
	public List<IAnzeigeEventListener> getListeners(int mode) {
		if (listeners.containsKey(mode)) {
			return listeners.get(mode);
		}
		
		CopyOnWriteArrayList<IAnzeigeEventListener> list = new CopyOnWriteArrayList<IAnzeigeEventListener>();
		listeners.put(mode,list);
		return listeners.get(mode);
	}
	
	public List<IAnzeigeEventListener> getListenersImp(int mode) {
		if (listenersImp.containsKey(mode)) {
			return listenersImp.get(mode);
		}
		
		CopyOnWriteArrayList<IAnzeigeEventListener> list = new CopyOnWriteArrayList<IAnzeigeEventListener>();
		listenersImp.put(mode,list);
		return listenersImp.get(mode);
	}
	
	public List<IAnzeigeEventListener> getListenersLast(int mode) {
		if (listenersLast.containsKey(mode)) {
			return listenersLast.get(mode);
		}
		
		CopyOnWriteArrayList<IAnzeigeEventListener> list = new CopyOnWriteArrayList<IAnzeigeEventListener>();
		listenersLast.put(mode,list);
		return listenersLast.get(mode);
	}
	
	/**
	 * Does nothing when the mode or the listener is absent; on removal it prints the listener's
	 * class name.
	 */
	public void removeFromListenersLast(int mode, IAnzeigeEventListener ial) {
		if (listenersLast.containsKey(mode)) {
			try {
			if (listenersLast.get(mode).contains(ial)) {
				listenersLast.get(mode).remove(ial);
				System.out.println("Remove from AnzeigeController: "+ial.getClass().getName());
			}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		} 
	}
	
	/**
	 * Hands out the live map, so changes by the caller change who gets notified.
	 */
	public ConcurrentHashMap<Integer,CopyOnWriteArrayList<IAnzeigeEventListener>> getAllLists() {
		return listeners;
	}
	
	public ConcurrentHashMap<Integer,CopyOnWriteArrayList<IAnzeigeEventListener>> getAllListsImp() {
		System.out.println("remove all imp");
		return listenersImp;
	}
	
	public ConcurrentHashMap<Integer,CopyOnWriteArrayList<IAnzeigeEventListener>> getAllListsLast() {
		return listenersLast;
	}

	public long getLasttime() {
		return lasttime;
	}

	public void setLasttime(long lasttime) {
		this.lasttime = lasttime;
	}
}
