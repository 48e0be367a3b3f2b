/*
 * Receives score events from referee apps as a one-line JSON POST body, turns each into a
 * ScoringObject with Gson, and dispatches on its scoreName and on whether the wa-kolc point mode
 * property is "true". Outside that mode, "point" and "SITCLIENT" events pass per-referee red or
 * blue scores to the display control through notifyScorePoints, but only while a clock-based gate
 * allows scoring. In wa-kolc mode, "resultinput" stores a referee's result while the clock is
 * stopped, and "point" or "SITCLIENT" add single manual points into the shared getRefereesPoints
 * map while it runs. "kick" and "SITCLIENT_KICK" are handled in both modes. SITCLIENT_KICK never
 * checks the IMEI/referee assignment, and SITCLIENT skips that check outside wa-kolc mode.
 */
package org.belrerio.setppsanda.server.servlet;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.belrerio.setppsanda.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppsanda.anzeige.beans.ScoringObject;
import org.belrerio.setppsanda.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppsanda.anzeige.utils.DateUtils;

public class ScoringServlet extends HttpServlet {

	public static final String SERVLET_URL = "scoring";
	
	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		response.setContentType("text/html");
		response.setStatus(HttpServletResponse.SC_OK);
		// GET reads no state and answers this fixed text with 200.
		response.getWriter().println("Scoring Request GET 200");
	}
	
	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		
		try {
			
			// get InputStream from Request
			BufferedReader br = new BufferedReader(
					new InputStreamReader(request.getInputStream()));

			// init message from request
			String message = "";

			// read one line of the request body
			if (br != null) {
				// Only the first line of the body is read, so a JSON document spread over several
				// lines is parsed from its first line alone.
				message = br.readLine();
			}

			// parse Message if not null and contains keyword: "ScoreAction"
			if (message != null && !message.trim().equals("") && message.indexOf("ScoreAction") > -1) {
				// The guard above only looks for "ScoreAction" anywhere in the line as a
				// substring; it is not a field check, so the parse below can still fail and fall
				// into the catch.
				Gson gson = new Gson();
				JsonParser jsonParser = new JsonParser();
				// Parsing and re-serialising normalises the text before Gson maps it;
				// getAsJsonObject throws when the top level is not an object, and the catch then
				// answers 400 "Error processing scoring".
				String json = jsonParser.parse(message).getAsJsonObject().toString();
				ScoringObject obj = gson.fromJson(json, ScoringObject.class);

                // read battery level
                if (json.indexOf("batterylevel") > -1) {
                    // This runs before any scoreName check, so the battery level is forwarded as
                    // "batterylevel,<referee>,<level>" even for events that are rejected later;
                    // the test is again a substring search on the normalised JSON.
                    AnzeigeMaster.getInstance().getAnzeige().getAcontrol().
                        notifyListeners(
                            113, 
                            "batterylevel," + obj.getReferee() + "," +obj.getBatterylevel());
                }
                
				obj.printObject();
                // Each recognised scoreName branch sets this flag; if none matched, the block at
                // the end answers 400 "Request Json not valid".
                boolean hasvalidscorer = false;
				
                // not in wa-kolc mode
                if (! AnzeigePropertiesHelper.getPpwakolcenablepointmode().equals("true")) {
					// A missing scoreName makes equals throw a NullPointerException, which ends in
					// the catch with "Error processing scoring".
					if (obj.getScoreName().equals("point")) {
                        hasvalidscorer = true;
						if (AnzeigeMaster.getInstance().hasAssignedImeiReferee(obj.getImei(),""+obj.getReferee())) {
						   // Scores reach the display only if the after-clock-stop property is
						   // "true" and the clock seconds are non-zero, or the clock is running,
						   // or DateUtils accepts the event's generated time; e.g. a stopped clock
						   // at 0 seconds with an event time DateUtils rejects sends nothing, yet
						   // the reply below is still 200 with the current scores.
						   if (((AnzeigePropertiesHelper.getPpsandascoreafterclockstop().equals("true")) && (AnzeigeMaster.getInstance().getAnzeige().getClock().getSecoundsactNormal() != 0))  || AnzeigeMaster.getInstance().getAnzeige().getClock().isRunningTrue() || DateUtils.isValidAppRequestByDateOfRunningClock(obj.getGenerated())) {
 							   notifyScorePoints(obj);
						    }
                            // default init server scores
                            String scores = "0:0";
                            int akascore = 0;
                            int aoscore = 0;
                            String scoreinfo = "";
                            try {
                                // The same 1-to-5 referee to index 0-to-4 mapping as the status
                                // servlet; these lists are read after notifyScorePoints has been
                                // called for this event.
                                if (obj.getReferee() < 6) {
                                    scores = String.valueOf(AnzeigeMaster.getInstance().getAnzeige().getJudgePointsComponent().getAkapoints().get(obj.getReferee() - 1)) + ":" +
                                            String.valueOf(AnzeigeMaster.getInstance().getAnzeige().getJudgePointsComponent().getAopoints().get(obj.getReferee() - 1));
                                    akascore = AnzeigeMaster.getInstance().getAnzeige().getJudgePointsComponent().getAkapoints().get(obj.getReferee() - 1);
                                    aoscore = AnzeigeMaster.getInstance().getAnzeige().getJudgePointsComponent().getAopoints().get(obj.getReferee() - 1);
                                    scoreinfo = "{" + 
                                            "\"type\":\"scoreinfo\"," +
                                            "\"scores\":\"" + scores + "\"," +
                                            "\"realscores\":\"" + akascore + ":" + aoscore + "\"," +
                                            "\"scoresRed\":\"" + akascore + "\"," +
                                            "\"scoresBlue\":\"" + aoscore + "\"," +
                                            "\"round\":\"\"," +
                                            "\"category\":\"\"," +
                                            "\"istie\":\"0\" " +
                                            "}";
                                }
                            } catch (Exception e) {
                                
                            }
                            
                            // The body holds the scoreinfo JSON but is labelled text/html; it is
                            // an empty line when the referee is 6 or more or the list lookup
                            // threw.
                            response.setContentType("text/html");
                            response.setStatus(HttpServletResponse.SC_OK);
                            response.getWriter().println(scoreinfo);                            
                            
						} else {
							// The pair is not assigned, so nothing is scored and no scores are
							// returned.
							response.setContentType("text/html");
							response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
							response.getWriter().println("No assignment for imei and referee");                    
						}
					}
					// Unlike "point", SITCLIENT is not checked against the assignment list, and it
					// answers 200 whether or not the clock gate let the score through.
					if (obj.getScoreName().equals("SITCLIENT")) {
                        hasvalidscorer = true;
						if (((AnzeigePropertiesHelper.getPpsandascoreafterclockstop().equals("true")) && (AnzeigeMaster.getInstance().getAnzeige().getClock().getSecoundsactNormal() != 0))  || AnzeigeMaster.getInstance().getAnzeige().getClock().isRunningTrue() || DateUtils.isValidAppRequestByDateOfRunningClock(obj.getGenerated())) {
 						   notifyScorePoints(obj);
  					    }
						response.setContentType("text/html");
						response.setStatus(HttpServletResponse.SC_OK);
						response.getWriter().println("Scoring request successfully processed");                    
					}
				}
				
				// in wa-kolc mode
                if (AnzeigePropertiesHelper.getPpwakolcenablepointmode().equals("true")) {
                    // in wa-kolc mode -> processing point info
                    if (obj.getScoreName().equals("resultinput")) {
                    	// Marks the event as recognised before the assignment check, so an
                    	// unassigned device gets the assignment error rather than "Request Json
                    	// not valid".
                    	hasvalidscorer = true;
						if (AnzeigeMaster.getInstance().hasAssignedImeiReferee(obj.getImei(),""+obj.getReferee())) {
 						   // Results are taken only while the clock is stopped; put replaces any
 						   // earlier entry for this referee with this object.
 						   if (! AnzeigeMaster.getInstance().getAnzeige().getClock().isRunningTrue()) {
    						    // not running
                                // add referee points
                                AnzeigeMaster.getInstance().getRefereesPoints().put(obj.getReferee(), obj);
                                // Show Points of Referee
                                AnzeigeMaster.getInstance().showRefereePointsWindow();
                                // return status OK 200 to App
                                response.setContentType("text/html");
                                response.setStatus(HttpServletResponse.SC_OK);
                                response.getWriter().println("Scoring request successfully processed");                    

                            } else {
                                // return status BAD REQUEST 400 to App
                                // running
                                response.setContentType("text/html");
                                // A running clock rejects a result entry with 400.
                                response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
                                response.getWriter().println("Not allowed to score");                    
                            }
                            
                            
						} else {
							// return status BAD REQUEST 400 to App
							// by condition: No assignment for imei and referee
							response.setContentType("text/html");
							response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
							response.getWriter().println("No assignment for imei and referee");                    
						}	
                    }
                    // in wa-kolc mode -> processing manual points info
					if ( (obj.getScoreName().equals("point") ) || (obj.getScoreName().equals("SITCLIENT"))) {
						// In wa-kolc mode point and SITCLIENT share one path, and both must be
						// assigned, unlike SITCLIENT outside this mode.
						hasvalidscorer = true;
						if (AnzeigeMaster.getInstance().hasAssignedImeiReferee(obj.getImei(),""+obj.getReferee())) {
 						   // Manual points are the reverse of result entries: they are accepted
 						   // only while the clock runs.
 						   if (AnzeigeMaster.getInstance().getAnzeige().getClock().isRunningTrue()) {
    						    // is running
                                // check for scorer ident
                                if (obj.getScorer().indexOf("RED") > -1) {
                                    // RED turns the event into one red point (1, 0) and BLUE into
                                    // one blue point (0, 1), whatever values were sent; a scorer
                                    // containing both ends as (0, 1) since BLUE is checked second,
                                    // and one with neither keeps its parsed values.
                                    obj.setScoreValue(1);
                                    obj.setScoreValue2(0);
                                }
                                if (obj.getScorer().indexOf("BLUE") > -1) {
                                    obj.setScoreValue(0);
                                    obj.setScoreValue2(1);
                                }
                                // change scoreName as Result
                                obj.setScoreName("resultinput_manual");
                                
                                // Locking the shared map keeps the read-add-write on a referee's
                                // entry from interleaving with another request that locks the same
                                // map; e.g. a saved 2:1 plus a RED point becomes 3:1.
                                synchronized (AnzeigeMaster.getInstance().getRefereesPoints()) {
                                if (AnzeigeMaster.getInstance().getRefereesPoints().containsKey(obj.getReferee())) {
                                    ScoringObject savedPoints = AnzeigeMaster.getInstance().getRefereesPoints().get(obj.getReferee());
                                    // The stored object is changed in place, so a result stored by
                                    // "resultinput" keeps collecting later manual points.
                                    savedPoints.setScoreValue(savedPoints.getScoreValue() + obj.getScoreValue());
                                    savedPoints.setScoreValue2(savedPoints.getScoreValue2() + obj.getScoreValue2());
                                } else {
                                    // add single points of Referee
                                    AnzeigeMaster.getInstance().getRefereesPoints().put(obj.getReferee(), obj);
                                }
                                }
                                // Show Points of Referee
                                AnzeigeMaster.getInstance().showRefereePointsWindow();
                                // return status OK 200 to App
                                response.setContentType("text/html");
                                response.setStatus(HttpServletResponse.SC_OK);
                                response.getWriter().println("Scoring request successfully processed");                    
                            } else {
                                // return status BAD REQUEST 400 to App
                                // not running
                                response.setContentType("text/html");
                                // A stopped clock rejects manual points with 400.
                                response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
                                response.getWriter().println("Not allowed to score");                    
                            }

                            
						} else {
							// return status BAD REQUEST 400 to App
							// by condition: No assignment for imei and referee
							response.setContentType("text/html");
							response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
							response.getWriter().println("No assignment for imei and referee");                    
						}	
                    }
                    
                }

				// Kicks are checked after both mode blocks and use the same clock gate as points;
				// RED sends request 180, BLUE sends 182, and the reply is 200 even when the gate
				// blocked them.
				if (obj.getScoreName().equals("kick")) {
                    hasvalidscorer = true;
					if (AnzeigeMaster.getInstance().hasAssignedImeiReferee(obj.getImei(),""+obj.getReferee())) {
						if (((AnzeigePropertiesHelper.getPpsandascoreafterclockstop().equals("true")) && (AnzeigeMaster.getInstance().getAnzeige().getClock().getSecoundsactNormal() != 0))  || AnzeigeMaster.getInstance().getAnzeige().getClock().isRunningTrue() || DateUtils.isValidAppRequestByDateOfRunningClock(obj.getGenerated())) {
							if (obj.getScorer().indexOf("RED") > -1) {
								AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(180, "");
							}
						    if (obj.getScorer().indexOf("BLUE") > -1) {
								AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(182, "");
							}
						}
						response.setContentType("text/html");
						response.setStatus(HttpServletResponse.SC_OK);
						response.getWriter().println("Scoring request successfully processed");                            
					} else {
						// Unassigned devices are refused without sending any kick.
						response.setContentType("text/html");
						response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
						response.getWriter().println("No assignment for imei and referee");                    
					}
				}
				
				// Behaves like "kick" but with no assignment check.
				if (obj.getScoreName().equals("SITCLIENT_KICK")) {
                    hasvalidscorer = true;
                    if (((AnzeigePropertiesHelper.getPpsandascoreafterclockstop().equals("true")) && (AnzeigeMaster.getInstance().getAnzeige().getClock().getSecoundsactNormal() != 0))  || AnzeigeMaster.getInstance().getAnzeige().getClock().isRunningTrue() || DateUtils.isValidAppRequestByDateOfRunningClock(obj.getGenerated())) {
						if (obj.getScorer().indexOf("RED") > -1) {
							AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(180, "");
						}
					    if (obj.getScorer().indexOf("BLUE") > -1) {
							AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(182, "");
						}
					}
					response.setContentType("text/html");
					response.setStatus(HttpServletResponse.SC_OK);
					response.getWriter().println("Scoring request successfully processed");                            
				}

                // Reached for unknown names and for names that exist only in the other mode, e.g.
                // "resultinput" while wa-kolc mode is off.
                if (!hasvalidscorer) {
                    // return status BAD REQUEST 400 to App
                    response.setContentType("text/html");
                    response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
                    response.getWriter().println("Request Json not valid");
                }
				
                
			} else {
				// return status BAD REQUEST 400 to App
				response.setContentType("text/html");
				// Also covers an empty or missing first line and a line without "ScoreAction".
				response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
				response.getWriter().println("Request Json not valid");
			}
		
		} catch (Exception e) {
			// return status BAD REQUEST 400 to App
			try {
				// Any exception from parsing, null fields or the display calls ends here; an
				// IOException while writing this reply is swallowed.
				response.setContentType("text/html");
				response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
				response.getWriter().println("Error processing scoring");
			} catch (IOException e1) {
			}
		}
		
		
	}



	/**
	 * Sends the rounded score value of the given referee to the display control
	 * for the red or blue side, followed by request 41.
	 */
	private synchronized void notifyScorePoints(ScoringObject obj) {
		// Both notify methods are synchronized on the servlet instance, so a value message and its
		// following request 41 from one call are not interleaved with those of another call to
		// either method on the same instance.
		if (obj.getScorer().indexOf("RED") > -1) {
			// Math.round turns the sent value into a whole number, e.g. 1.5 becomes 2 and 2.4
			// becomes 2; the same getScoreValue feeds the blue side too, and getScoreValue2 is not
			// read here.
			int score = Math.round(obj.getScoreValue());
			// Each referee from 1 to 5 has its own request number per side, and referees outside
			// that range send nothing; a scorer containing both RED and BLUE sends both sides.
			if (obj.getReferee()==1) {
				AnzeigeMaster.getInstance().getAnzeige().getAcontrol().
                    notifyListeners(157, "" + score);
                AnzeigeMaster.getInstance().getAnzeige().getAcontrol().
                    notifyListeners(41, "");
            };
			if (obj.getReferee()==2) {
                AnzeigeMaster.getInstance().getAnzeige().getAcontrol().
                    notifyListeners(161, "" + score);
                AnzeigeMaster.getInstance().getAnzeige().getAcontrol().
                    notifyListeners(41, "");
            };
			if (obj.getReferee()==3) {
                AnzeigeMaster.getInstance().getAnzeige().getAcontrol().
                    notifyListeners(165, "" + score);
                AnzeigeMaster.getInstance().getAnzeige().getAcontrol().
                    notifyListeners(41, "");
            };
			if (obj.getReferee()==4) {
                AnzeigeMaster.getInstance().getAnzeige().getAcontrol().
                    notifyListeners(232, "" + score);
                AnzeigeMaster.getInstance().getAnzeige().getAcontrol().
                    notifyListeners(41, "");
            };
			if (obj.getReferee()==5) {
                AnzeigeMaster.getInstance().getAnzeige().getAcontrol().
                    notifyListeners(236, "" + score);
                AnzeigeMaster.getInstance().getAnzeige().getAcontrol().
                    notifyListeners(41, "");
            };
		}
		if (obj.getScorer().indexOf("BLUE") > -1) {
			// The blue score is also taken from getScoreValue, not getScoreValue2.
			int score = Math.round(obj.getScoreValue());
			if (obj.getReferee()==1) {
                AnzeigeMaster.getInstance().getAnzeige().getAcontrol().
                    notifyListeners(158, "" + score);
                AnzeigeMaster.getInstance().getAnzeige().getAcontrol().
                    notifyListeners(41, "");
            };
			if (obj.getReferee()==2) {
                AnzeigeMaster.getInstance().getAnzeige().getAcontrol().
                    notifyListeners(162, "" + score);
                AnzeigeMaster.getInstance().getAnzeige().getAcontrol().
                    notifyListeners(41, "");
            };
			if (obj.getReferee()==3) {
                AnzeigeMaster.getInstance().getAnzeige().getAcontrol().
                    notifyListeners(166, "" + score);
                AnzeigeMaster.getInstance().getAnzeige().getAcontrol().
                    notifyListeners(41, "");
            };
			if (obj.getReferee()==4) {
                AnzeigeMaster.getInstance().getAnzeige().getAcontrol().
                    notifyListeners(233, "" + score);
                AnzeigeMaster.getInstance().getAnzeige().getAcontrol().
                    notifyListeners(41, "");
            };
			if (obj.getReferee()==5) {
                AnzeigeMaster.getInstance().getAnzeige().getAcontrol().
                    notifyListeners(237, "" + score);
                AnzeigeMaster.getInstance().getAnzeige().getAcontrol().
                    notifyListeners(41, "");
            };
		}
	}

	/**
	 * Sends a single point of the given referee to the display control
	 * for the red or blue side, followed by request 41.
	 */
	private synchronized void notifySingleScorePoint(ScoringObject obj) {
		if (obj.getScorer().indexOf("RED") > -1) {
			// The value is fixed at 1 instead of the event's score, and the request numbers match
			// those of notifyScorePoints for the same referee and side.
			int score = 1;
			if (obj.getReferee()==1) {
                AnzeigeMaster.getInstance().getAnzeige().getAcontrol().
                    notifyListeners(157, "" + score);
                AnzeigeMaster.getInstance().getAnzeige().getAcontrol().
                    notifyListeners(41, "");
            };
			if (obj.getReferee()==2) {
                AnzeigeMaster.getInstance().getAnzeige().getAcontrol().
                    notifyListeners(161, "" + score);
                AnzeigeMaster.getInstance().getAnzeige().getAcontrol().
                    notifyListeners(41, "");
            };
			if (obj.getReferee()==3) {
                AnzeigeMaster.getInstance().getAnzeige().getAcontrol().
                    notifyListeners(165, "" + score);
                AnzeigeMaster.getInstance().getAnzeige().getAcontrol().
                    notifyListeners(41, "");
            };
			if (obj.getReferee()==4) {
                AnzeigeMaster.getInstance().getAnzeige().getAcontrol().
                    notifyListeners(232, "" + score);
                AnzeigeMaster.getInstance().getAnzeige().getAcontrol().
                    notifyListeners(41, "");
            };
			if (obj.getReferee()==5) {
                AnzeigeMaster.getInstance().getAnzeige().getAcontrol().
                    notifyListeners(236, "" + score);
                AnzeigeMaster.getInstance().getAnzeige().getAcontrol().
                    notifyListeners(41, "");
            };
		}
		if (obj.getScorer().indexOf("BLUE") > -1) {
			// The blue side likewise always sends 1 with the same per-referee request numbers as
			// notifyScorePoints.
			int score = 1;
			if (obj.getReferee()==1) {
                AnzeigeMaster.getInstance().getAnzeige().getAcontrol().
                    notifyListeners(158, "" + score);
                AnzeigeMaster.getInstance().getAnzeige().getAcontrol().
                    notifyListeners(41, "");
            };
			if (obj.getReferee()==2) {
                AnzeigeMaster.getInstance().getAnzeige().getAcontrol().
                    notifyListeners(162, "" + score);
                AnzeigeMaster.getInstance().getAnzeige().getAcontrol().
                    notifyListeners(41, "");
            };
			if (obj.getReferee()==3) {
                AnzeigeMaster.getInstance().getAnzeige().getAcontrol().
                    notifyListeners(166, "" + score);
                AnzeigeMaster.getInstance().getAnzeige().getAcontrol().
                    notifyListeners(41, "");
            };
			if (obj.getReferee()==4) {
                AnzeigeMaster.getInstance().getAnzeige().getAcontrol().
                    notifyListeners(233, "" + score);
                AnzeigeMaster.getInstance().getAnzeige().getAcontrol().
                    notifyListeners(41, "");
            };
			if (obj.getReferee()==5) {
                AnzeigeMaster.getInstance().getAnzeige().getAcontrol().
                    notifyListeners(237, "" + score);
                AnzeigeMaster.getInstance().getAnzeige().getAcontrol().
                    notifyListeners(41, "");
            };
		}
	}
	
}
