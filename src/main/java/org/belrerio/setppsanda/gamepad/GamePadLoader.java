/*
 * Finds the computer's input controllers through JInput, wraps each stick or gamepad (and mice, if
 * a property allows it) in a GamePad, and starts polling them. Each controller's referee id and
 * its red and blue score components are saved to a properties string and restored from it. The
 * constructor registers the loader as a listener of the AnzeigeController for its mode, and event
 * 195 triggers a save. loadRefereesFromProps matches saved entries by list position and controller
 * name, so it needs searchForControllers to have filled the list first.
 */
package org.belrerio.setppsanda.gamepad;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

import net.java.games.input.Component;
import net.java.games.input.Controller;
import net.java.games.input.ControllerEnvironment;

import org.belrerio.setppsanda.anzeige.AnzeigeController;
import org.belrerio.setppsanda.anzeige.interfaces.IAnzeigeEventListener;
import org.belrerio.setppsanda.anzeige.properties.helper.AnzeigePropertiesHelper;

/**
 * Klasse laedt die gamepads des Rechners
 */
public class GamePadLoader implements IAnzeigeEventListener {
	
	/**
	 * The position of each pad in this list equals the index it was given at construction
	 * (gamePads.size() at that moment), and the saved configuration relies on that order.
	 */
	private ArrayList<GamePad> gamePads;
	
	private AnzeigeController anzeigeController;
	
	private int mode; 
	
	public GamePadLoader(AnzeigeController anzeigeController, int mode) {
		this.anzeigeController = anzeigeController;
		this.mode = mode;
		this.gamePads = new ArrayList<GamePad>();
		this.registerPanel();
	}
	
	/**
	 * Sucht die am Computer angeschlossenen Controller
	 */
	public void searchForControllers() {
		try {
			// On a repeated search, the old pads stop polling and are unregistered before the new
			// list is built.
			if (gamePads.size()>0) {
				stopAllGamepads();
				this.removeAllControllers();
			}
			// A new DefaultControllerEnvironment is built by reflection on every search instead of
			// using the shared default environment.
			Controller[] controllers = createControllerEnvironment().getControllers();
			for(int i=0;i<controllers.length;i++){
				 Controller controller = controllers[i];
					// Mouse devices qualify only when this property is exactly the string "true";
					// otherwise only stick and gamepad types are taken.
					if (AnzeigePropertiesHelper.getPpwakolcenablemousedevices().equals("true")) {
						if(controller.getType()==Controller.Type.STICK||
								controller.getType()==Controller.Type.GAMEPAD||
								controller.getType()==Controller.Type.MOUSE) { 
							// In one-gamepad mode the first qualifying controller becomes four
							// GamePads: a master with index 0, then indices 1, 2 and 3 that get
							// the master as a constructor argument. The break then ends the scan,
							// so later controllers are skipped.
							if (AnzeigePropertiesHelper.getPpwakolconegamepadmode().equals("true")) {
								GamePad gpmaster = new GamePad(controller,anzeigeController, mode, gamePads.size(), null);
								this.gamePads.add(gpmaster);
								this.gamePads.add(new GamePad(controller,anzeigeController, mode, gamePads.size(), gpmaster));
								this.gamePads.add(new GamePad(controller,anzeigeController, mode, gamePads.size(), gpmaster));
								this.gamePads.add(new GamePad(controller,anzeigeController, mode, gamePads.size(), gpmaster));
								break;
							} else {
								this.gamePads.add(new GamePad(controller,anzeigeController, mode, gamePads.size(), null));
							}
						} 
					} else {
						if(controller.getType()==Controller.Type.STICK||
								controller.getType()==Controller.Type.GAMEPAD) {
							if (AnzeigePropertiesHelper.getPpwakolconegamepadmode().equals("true")) {
								GamePad gpmaster = new GamePad(controller,anzeigeController, mode, gamePads.size(), null);
								this.gamePads.add(gpmaster);
								this.gamePads.add(new GamePad(controller,anzeigeController, mode, gamePads.size(), gpmaster));
								this.gamePads.add(new GamePad(controller,anzeigeController, mode, gamePads.size(), gpmaster));
								this.gamePads.add(new GamePad(controller,anzeigeController, mode, gamePads.size(), gpmaster));
								break;
							} else {
								this.gamePads.add(new GamePad(controller,anzeigeController, mode, gamePads.size(), null));
							}
						}
					}
				 
			}
			startControllers();
		} catch (Exception ex) {
			// After an exception, startControllers is not reached, and any pads already added stay
			// in the list.
			ex.printStackTrace();
		}
	}
	
	public void removeAllControllers() {
		if (gamePads.size()>0) {
			for(int i=0;i<gamePads.size();i++){
				// Each pad's sub-gamepad list is cleared and its panel is unregistered before the
				// list itself is emptied.
				this.gamePads.get(i).getSubgamepads().clear();
				this.gamePads.get(i).unregisterPanel();
			}
			gamePads.clear();
		}
	}
	
	private static ControllerEnvironment createControllerEnvironment() throws ReflectiveOperationException{
		// Takes the first declared constructor of the class, makes it accessible and calls it with
		// no arguments.
		Constructor<ControllerEnvironment> constructor = (Constructor<ControllerEnvironment>) Class
				.forName("net.java.games.input.DefaultControllerEnvironment").getDeclaredConstructors()[0];
		constructor.setAccessible(true);
		return constructor.newInstance();
	}

	public ArrayList<GamePad> getFoundControllers() {
		return gamePads;
	}

	public void setFoundControllers(ArrayList<GamePad> foundControllers) {
		this.gamePads = foundControllers;
	}
	
	public boolean allGamePadsAlive() {
		for (int i=0;i<gamePads.size();i++) {
			// Returns false at the first pad that cannot poll; an empty list gives true.
			if (!gamePads.get(i).canPoll())
				return false;
		}
		return true;
	}
	
	public void stopAllGamepads() {
		for (int i=0;i<gamePads.size();i++)
			gamePads.get(i).setKeeprunning(false);
	}

	
	@Override
	public void registerPanel() {
			anzeigeController.getListenersLast(mode).add(this);
	}

	@Override
	public void update(int event, String message) {
		if (event==195) { 
			//Speichern der Konfiguration
			saveControllerConfig();
		}
	}

	/**
	 * Starts all controllers
	 */
	public void startControllers() {
		for (int i=0;i<this.getFoundControllers().size();i++) {
			this.getFoundControllers().get(i).startPoll();
		}
	}

	/**
	 * Assigns a referee id to a controller. Ids other than 0 and 6
	 * may only be used by one controller.
	 * @param index Index of Controller
	 * @param refereeid Referee id to assign
	 * @return false if another controller already uses the id
	 */
	public boolean updateRefereeID(int index, int refereeid) {
		// Ids 0 and 6 are always set. For other ids: if pad 1 has referee 3, updateRefereeID(2,3)
		// returns false and pad 2 keeps its id. The configuration is saved in every case, and a
		// bad index is swallowed by the catch.
		boolean isok=true;
		if (refereeid == 0) {
			try {
				this.getFoundControllers().get(index).setReferee(refereeid);
			} catch (Exception e) {}
		} else {
			if (refereeid == 6) {
				try {
					this.getFoundControllers().get(index).setReferee(refereeid);
				} catch (Exception e) {}
			} else {
				for (int i=0;i<this.getFoundControllers().size();i++) 
				if (i!=index) 
					if (this.getFoundControllers().get(i).getReferee()==refereeid) {
						isok=false;
						break;	
					}
				if (isok) { 
					try {
						this.getFoundControllers().get(index).setReferee(refereeid);
					} catch (Exception e) {}
				}
			}
		} 
		saveControllerConfig();
		return isok;
	}
	/**
	 * Saves the controller configuration.
	 */
	public void saveControllerConfig() {
		// The format is entries joined by ';', each with the fields
		// index,name,referee,redComponent,blueComponent; a missing component leaves its field
		// empty, for example "0,Pad,2,Button 1,".
		String refprops = "";
		for (int i=0;i<this.getFoundControllers().size();i++) {
			if (i>0) {
				refprops += ";";
			}
			refprops+=this.getFoundControllers().get(i).getIndex()+","+
					this.getFoundControllers().get(i).getController().getName()+","+
					this.getFoundControllers().get(i).getReferee();
			if (this.getFoundControllers().get(i).getRedscorecomp()!=null)
				refprops+=","+this.getFoundControllers().get(i).getRedscorecomp().getIdentifier().getName();
			else
				refprops+=",";
			if (this.getFoundControllers().get(i).getBluescorecomp()!=null)
				refprops+=","+this.getFoundControllers().get(i).getBluescorecomp().getIdentifier().getName();
			else
				refprops+=",";
		}
		AnzeigePropertiesHelper.setPpgamepadconfig(refprops);
		AnzeigePropertiesHelper.saveAnzeigeProps();
	}
	
	/**
	 *  Assign GamePad devices to Referees
	 */
	public void loadRefereesFromProps() {
		if (!AnzeigePropertiesHelper.getPpgamepadconfig().trim().equals("")) {
			try { 
				String[] refprops = AnzeigePropertiesHelper.getPpgamepadconfig().split(";");
				for (int i=0;i<refprops.length;i++) {
					String[] refprop = refprops[i].split(",");
					// Entry i applies only to the pad at list position i, and only if field 1
					// equals that controller's name; otherwise the entry is skipped.
					if ((i<this.getFoundControllers().size()) && (this.getFoundControllers().get(i).getController().getName().equals(refprop[1]))) {
						System.out.println("Fount controller name "+i+" "+refprop[1]);
						try {
							// A referee field that cannot be parsed leaves the pad's referee
							// unchanged.
							int referee = Integer.parseInt(refprop[2]);
							this.getFoundControllers().get(i).setReferee(referee);
						} catch (Exception e) {
						}
						Component[] components = this.getFoundControllers().get(i).getController().getComponents();
						try {
							// The length check is needed because split drops trailing empty
							// strings: "0,Pad,2,," yields only three fields.
							if ((refprop.length>=4) && (!refprop[3].trim().equals(""))) {
								// A component that is already set is kept; otherwise the first
								// component whose identifier name matches the saved name is used.
								if (this.getFoundControllers().get(i).getRedscorecomp()==null) {
									for (int j=0;j<components.length;j++) {
										if (components[j].getIdentifier().getName().equals(refprop[3])) {
											this.getFoundControllers().get(i).setRedscorecomp(components[j]);
											break;
										}
									}
								}
							}
						} catch (Exception e2) {}
						try {
							if ((refprop.length>=5) && (!refprop[4].trim().equals(""))) {
								if (this.getFoundControllers().get(i).getBluescorecomp()==null) {
									for (int j=0;j<components.length;j++) {
										if (components[j].getIdentifier().getName().equals(refprop[4])) {
											this.getFoundControllers().get(i).setBluescorecomp(components[j]);
											break;
										}
									}	
								}		
							}
						} catch (Exception e) {}
					}
				}
			} catch (Exception e){
				e.printStackTrace();
			}
		}
	}
}
