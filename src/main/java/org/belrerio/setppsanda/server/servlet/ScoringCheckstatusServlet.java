/*
 * Answers a scoring device's status poll over GET. Request parameters are mapped into a
 * ScoringAuthObject, validated, and the IMEI/referee pair is checked against AnzeigeMaster's
 * assignment lists. An assigned pair gets either its referee's current red and blue points as a
 * JSON text (when request_type is present) or the value of getServletScoringUrlIP. A known but
 * unassigned pair gets 202 "Waiting for assignment", and every other case gets 400 with a reason,
 * as does every POST.
 */
package org.belrerio.setppsanda.server.servlet;

import java.io.IOException;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.belrerio.setppsanda.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppsanda.anzeige.beans.ScoringAuthObject;

public class ScoringCheckstatusServlet extends HttpServlet {

	public static final String SERVLET_URL = "scoringCheckStatus";
	
	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		try {
			  Map<String,String[]> paramap = request.getParameterMap();
			  // An empty parameter map goes straight to the 400 "No parameters sent" branch below.
			  if (paramap.size()>0) {
				  ScoringAuthObject sao = new ScoringAuthObject();
				  sao.mapObjectSimple(paramap);
				  sao.printObjectSimple();
				  if (sao.isValidObjectSimple()) {
					// check if assigned to Imei and Referee
					if (AnzeigeMaster.getInstance().hasAssignedImeiReferee(sao.getImei(),sao.getRefnr())) {
						
						// Only the presence of the request_type key matters; its value is never
						// read.
						if (paramap.containsKey("request_type")) {
							response.setContentType("text/json");
							// The score reply uses status 201, unlike the 200 of the URL reply in
							// the else branch.
							response.setStatus(201);
							// default init server scores
							String scores = "0:0";
							int akascore = 0;
							int aoscore = 0;
							String scoreinfo = "";
							try {
								// Refnr arrives as text; a non-numeric value makes parseInt throw,
								// the empty catch swallows it, and the body is an empty line with
								// status 201.
								int referee = Integer.parseInt(sao.getRefnr());
								// Referees 1 to 5 map to list indexes 0 to 4, e.g. refnr "3" reads
								// index 2; 6 and above leave scoreinfo empty, and 0 or below gives
								// index -1, which throws and is swallowed.
								if (referee < 6) {
									scores = String.valueOf(AnzeigeMaster.getInstance().getAnzeige().getJudgePointsComponent().getAkapoints().get(referee - 1)) + ":" +
											String.valueOf(AnzeigeMaster.getInstance().getAnzeige().getJudgePointsComponent().getAopoints().get(referee - 1));
									akascore = AnzeigeMaster.getInstance().getAnzeige().getJudgePointsComponent().getAkapoints().get(referee - 1);
									aoscore = AnzeigeMaster.getInstance().getAnzeige().getJudgePointsComponent().getAopoints().get(referee - 1);
									// The JSON is built by string concatenation: scores and
									// realscores carry the same two numbers, round and category
									// are always empty, and istie is always "0".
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
							response.getWriter().println(scoreinfo);
						} else {
							response.setContentType("text/html");
							response.setStatus(HttpServletResponse.SC_OK);
							response.getWriter().println(AnzeigeMaster.getInstance().getServletScoringUrlIP());
						}
					} else {
						// The pair is known but not yet assigned, so the reply is 202 and the
						// device can poll again.
						if (AnzeigeMaster.getInstance().hasImeiReferee(sao.getImei(),sao.getRefnr())) {
							response.setContentType("text/html");
							response.setStatus(HttpServletResponse.SC_ACCEPTED);
							response.getWriter().println("Waiting for assignment");
						} else {
							response.setContentType("text/html");
							response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
							response.getWriter().println("Imei and referee not in assigment list");
						}
					}
				  } else {
					response.setContentType("text/html");
					response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
					// The body is the validation message that ScoringAuthObject kept from
					// isValidObjectSimple.
					response.getWriter().println(sao.getComment());    
				  }
			  } else {
				response.setContentType("text/html");
				response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
				response.getWriter().println("No parameters sent");    
			  }
		  } catch (Exception e) {
				// Any exception thrown while handling the request, including from AnzeigeMaster,
				// gets the same 400 text as a request with no parameters.
				response.setContentType("text/html");
				response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
				response.getWriter().println("No parameters sent");    
		  }
	}
	
	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// POST is not supported for "/scoringCheckStatus"
		response.setContentType("text/html");
		response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
		response.getWriter().println("Scoring Check Status POST is not Implemented");          
	}
	
}
